/*
 * Full-screen dialog telling the user their KYC is pending. The back key, the back image and the
 * OK button all run the same pair of steps: send a "kyc_status" broadcast via CheckKYC, then
 * dismiss. Because every way out goes through that pair, the host screen is asked to refresh its
 * KYC status whenever the dialog closes.
 */
package com.zallaza.Dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zallaza.R;

public class KycPending_Dailog extends DialogFragment {
    View rootView;
    Button btn_ok;
    ImageView img_back;

    public static DialogFragment newInstance() {
        return new KycPending_Dailog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.kyc_pending_dialog,container,false);
        initialize();
        return rootView;
    }
    private void initialize(){
        // The root view needs focus so the key listener can catch the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // The broadcast goes out before dismiss, while the fragment is still attached
                    // to its activity.
                    CheckKYC();
                    dismiss();
                    return true;
                }
                return false;
            }
        } );
        img_back = rootView.findViewById(R.id.img_back);
        btn_ok = rootView.findViewById(R.id.btn_ok);
        img_back.setOnClickListener(view -> {
            CheckKYC();
            dismiss();
        });
        btn_ok.setOnClickListener(view -> {
            CheckKYC();
            dismiss();
        });
    }

    // Asks the host screen to refresh the KYC status
    private void CheckKYC() {
        // The action string has to match the receiving side's filter exactly as spelled here, or
        // nothing receives it.
        Intent kyc = new Intent("Reciver");
        kyc.putExtra("type","kyc_status");
        getActivity().sendBroadcast(kyc);
    }
}
