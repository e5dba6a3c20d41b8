package com.zallaza.Dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zallaza.R;

/**
 * Asks for the OTP the server sent and hands it back to the opening dialog through the "Reciver"
 * broadcast, tagged with the "OTP_Type" argument ("Add_Bank", "UPI_Transfer", "Bank_Transfer").
 */
public class OTP_Dialog extends DialogFragment {
    View rootView;
    TextView txt_msg;
    EditText ed_otp;
    Button btn_submit;
    String OTP_Type;

    /**
     * The caller sets a Bundle with "msg" and "OTP_Type" before showing it.
     */
    public static DialogFragment newInstance() {
        return new OTP_Dialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.otp_dialog, container, false);

        OTP_Type = getArguments().getString("OTP_Type");

        txt_msg = rootView.findViewById(R.id.txt_msg);
        ed_otp = rootView.findViewById(R.id.ed_otp);
        btn_submit = rootView.findViewById(R.id.btn_submit);

        txt_msg.setText(getArguments().getString("msg"));

        btn_submit.setOnClickListener(view -> {
            String otp = ed_otp.getText().toString().trim();
            if (otp.isEmpty()) {
                ed_otp.setError("Enter OTP!");
                ed_otp.requestFocus();
                return;
            }
            Intent updates = new Intent("Reciver");
            updates.setPackage(getActivity().getPackageName());
            updates.putExtra("type", OTP_Type);
            updates.putExtra("otp", otp);
            getActivity().sendBroadcast(updates);
            dismiss();
        });
        return rootView;
    }
}
