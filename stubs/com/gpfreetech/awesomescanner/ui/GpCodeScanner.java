// Stand-in for the AwesomeScanner library's code scanner (not on Maven Central). While the
// preview runs, it decodes the frame its ScannerView shows with zxing and hands the result to the
// decode callback; after a decode the preview stops until startPreview is called again, and each
// frame is decoded only once.
package com.gpfreetech.awesomescanner.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.gpfreetech.awesomescanner.util.DecodeCallback;

public class GpCodeScanner {

    private final ScannerView view;
    private DecodeCallback callback;
    private boolean previewing;

    public GpCodeScanner(Context context, ScannerView view) {
        this.view = view;
        view.scanner = this;
    }

    public void startPreview() {
        previewing = true;
        decode();
    }

    /** Stops the preview; there is no camera to close. */
    public void releaseResources() {
        previewing = false;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        this.callback = callback;
        decode();
    }

    void decode() {
        Bitmap frame = view.frame;
        if (!previewing || callback == null || frame == null) return;
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
        } catch (NotFoundException e) {
            return;
        }
        previewing = false;
        view.frame = null;
        callback.onDecoded(result);
    }
}
