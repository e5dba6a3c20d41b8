// Stand-in for the AwesomeScanner library's camera preview view (not on Maven Central). There is
// no camera: the frame is a bitmap set with setImageBitmap, which the view shows and its
// GpCodeScanner decodes.
package com.gpfreetech.awesomescanner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScannerView extends ImageView {

    /** The frame not yet decoded; the scanner clears it once it has read a code from it. */
    Bitmap frame;
    GpCodeScanner scanner;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        frame = bm;
        if (scanner != null) scanner.decode();
    }
}
