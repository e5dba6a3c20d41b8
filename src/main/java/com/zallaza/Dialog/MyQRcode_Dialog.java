/*
 * Shows a QR image full screen from an image location passed as the "qrImg" argument. Glide loads
 * it with a cross-fade and falls back to the app icon if loading fails. Both the back key and the
 * back icon close the dialog.
 */
package com.zallaza.Dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zallaza.R;

public class MyQRcode_Dialog extends DialogFragment {

    View rootView;
    ImageView img_back,img_qrCode;
    TextView txt_userName;

    String QRImg;
    public static DialogFragment newInstance() {
        return new MyQRcode_Dialog() ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_qrcode, container, false);

        // newInstance sets no arguments, so a caller must call setArguments with a bundle holding
        // "qrImg" before showing. Otherwise getArguments() returns null here.
        QRImg=getArguments().getString("qrImg");

        // The root view must be focusable and focused to receive key events. The back key is then
        // handled on release and consumed by returning true.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();

                        return true;
                    }
                }
                return false;
            }
        });

       img_back=(ImageView)rootView.findViewById(R.id.img_back);
       img_qrCode=(ImageView)rootView.findViewById(R.id.img_qrCode);
       txt_userName=(TextView) rootView.findViewById(R.id.txt_userName);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        /*
        * QR Code *
        * */
        Glide.with(this)
                .load(QRImg)
                .error(R.mipmap.ic_icon_foreground)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img_qrCode);


        return rootView;
    }
}
