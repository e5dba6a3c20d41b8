/*
 * Shows a full-screen no-connection notice that stays until a retry finds a network. The back key
 * is consumed on release, so it does not close the dialog. A successful retry broadcasts the
 * change and dismisses the dialog, while a failed one shows an error toast and keeps the dialog
 * open.
 */
package com.zallaza.Dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.zallaza.Custom.Connectivity;
import com.zallaza.Custom.Toaster;
import com.zallaza.R;

public class No_Connection_Dialog extends DialogFragment {

    View rootView;
    Button btn_retry ;

    public static DialogFragment newInstance() {
        return new No_Connection_Dialog() ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.no_connection, container, false);


        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Returning true for the back release swallows it, so retry is the only
                        // way out.
                        return true;
                    }
                }
                return false;
            }
        });

        btn_retry=(Button)rootView.findViewById(R.id.btn_retry);

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckConnection();
            }
        });

        return rootView;
    }

    /**
     * Runs on each retry tap, and the check is repeated every time with no delay or counter.
     */
    private void CheckConnection() {
        boolean isConnected = Connectivity.isConnected();
        if(isConnected)
        {
            // The broadcast is sent before dismiss, while getActivity() still returns the host.
            Connected();
            dismiss();

        }
        else
        {
            new Toaster.Builder(getActivity())
                    .setTitle(getActivity().getResources().getString(R.string.no_connection))
                    .setDescription(getActivity().getResources().getString(R.string.current_alternative))
                    .setDuration(1)
                    .setStatus(Toaster.Status.ERROR)
                    .show();
        }
    }


    private void Connected() {
        // Listeners must register for the exact action "Reciver" and read the "type" extra, which
        // is "connection_success" here.
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "connection_success");
        getActivity().sendBroadcast(updates);
    }
}
