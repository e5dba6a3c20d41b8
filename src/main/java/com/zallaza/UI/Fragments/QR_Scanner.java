/*
 * Shows a camera QR scanner and hands each decoded text, as "upi_id", to a new UPI payment dialog.
 * The scanner starts only on API 23 and above when the camera permission check passes. A receiver
 * registered in onResume and removed in onPause restarts the preview when asked. onPause releases
 * the camera, and onResume restarts the preview only if the scanner was started before.
 */
package com.zallaza.UI.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import com.zallaza.Custom.Permission.CameraPermission;
import com.zallaza.Custom.Toaster;
import com.zallaza.Dialog.UPIPayment_Dialog;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;
import com.google.zxing.Result;
import com.gpfreetech.awesomescanner.ui.GpCodeScanner;
import com.gpfreetech.awesomescanner.ui.ScannerView;
import com.gpfreetech.awesomescanner.util.DecodeCallback;

public class QR_Scanner extends Fragment {

    View rootView;
    ScannerView scannerView;
    private GpCodeScanner mCodeScanner;
    /**
     * Set true only in StartScanner; onResume restarts the preview only when it is true.
     */
    private boolean mScannerStarted;

    TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_qr_scanner, container, false);

        ((Home) getActivity()).hideToolbar();

        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((Home) getActivity()).setnavigationback();
                    return true;
                } else return false;
            }
        });

        CameraPermission cameraPermission = new CameraPermission(getActivity());

        scannerView = rootView.findViewById(R.id.scanner_view);
        text = rootView.findViewById(R.id.text);

        mCodeScanner = new GpCodeScanner(getActivity(), scannerView);

        // Below API 23 this block is skipped, so neither the scanner nor the permission message is
        // started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (cameraPermission.verifyCameraPermission()) {
                StartScanner();

            } else {
                Errormsg("Error Message", "Camera Permission required");
            }
        }
        return rootView;
    }

    private void StartScanner() {

        mScannerStarted = true;
        mCodeScanner.startPreview();

        // Each decode builds and shows a new payment dialog; result + "" turns the Result into its
        // string form.
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {

                Log.e("Result", result + "");

                Bundle args = new Bundle();
                args.putString("upi_id", result + "");
                DialogFragment dialogFragment = UPIPayment_Dialog.newInstance();
                dialogFragment.setArguments(args);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
    }

    private void Errormsg(String msg_title, String msg_detail) {

        new Toaster.Builder(getActivity())
                .setTitle(msg_title)
                .setDescription(msg_detail)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }


    // Restarts the camera preview when asked to reset the scanner
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("type");
            // Only a "type" extra equal to "rest_scanner" restarts the preview; other values are
            // ignored.
            if (action.contentEquals("rest_scanner")) {
                mCodeScanner.startPreview();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, and releasing the scanner frees the camera
        // while the fragment is paused.
        getActivity().unregisterReceiver(mReciver);
        mCodeScanner.releaseResources();
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts with action "Reciver" sent from
        // within the app.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
        if (mScannerStarted) {
            mCodeScanner.startPreview();
        }
    }

}
