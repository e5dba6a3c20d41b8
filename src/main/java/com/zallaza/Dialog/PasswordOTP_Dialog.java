/*
 * Shows a full-screen dialog that collects a new password, its confirmation and an OTP, checks
 * them locally, then sends them to one of two server calls. onCreateView reads "msg" and "title"
 * from the fragment arguments, binds the views, and wires the back icon and the submit button.
 * Submit runs validateform first, and only when it passes does it choose processAccountPass for
 * the exact title "Account Password" or processAccountTxn for any other title. Both calls show a
 * progress loader and enqueue a Retrofit request. On status 1 they show a success toast and close
 * the dialog; otherwise they show the server message as an error toast.
 */
package com.zallaza.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.User_Model.UpdatePassword;
import com.zallaza.R;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordOTP_Dialog extends DialogFragment {
View rootView;
TextView txt_title,txt_msg;
ImageView img_back;
TextInputEditText ed_new_pass,ed_confirm_pass,ed_otp;
String ScreenTitle,Screen_msg;
DialogLoader dialogLoader;
Button btn_login;
/**
 * Returns an instance with no arguments, so the caller must attach a Bundle holding "msg" and
 * "title" before showing it, because onCreateView reads both keys from getArguments().
 */
public static DialogFragment newInstance() {
    return new PasswordOTP_Dialog();
}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style with the full-screen theme makes the dialog cover the whole screen
        // instead of floating as a window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
     rootView =inflater.inflate(R.layout.otp_password_dialog,container,false);
        dialogLoader=new DialogLoader(getActivity());

        Screen_msg = getArguments().getString("msg");
        // The title is both the heading text and the switch that decides which password endpoint
        // the submit button calls.
        ScreenTitle = getArguments().getString("title");

        img_back =rootView.findViewById(R.id.img_back);
        txt_title= rootView.findViewById(R.id.txt_title);
        txt_msg=rootView.findViewById(R.id.txt_msg);
        ed_new_pass=rootView.findViewById(R.id.ed_new_pass);
        ed_confirm_pass=rootView.findViewById(R.id.ed_confirm_pass);
        ed_otp=rootView.findViewById(R.id.ed_otp);
        btn_login =rootView.findViewById(R.id.btn_login);

        txt_title.setText(ScreenTitle);
        txt_msg.setText(Screen_msg);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isValidData=validateform();
                if(isValidData) {
                    // The match is exact and case-sensitive, so any other title text sends the
                    // request to the transaction-password call.
                    if(ScreenTitle.equals("Account Password")){
                        processAccountPass();
                    }else {
                        processAccountTxn();
                    }

                }
            }
        });
        return rootView;
    }

    private void processAccountPass() {
        dialogLoader.showProgressDialog();

        // Sends the trimmed new password, confirmation and OTP in that order; validateform has
        // already required the two passwords to match after trimming.
        Call<UpdatePassword> call= APIClient.getAPIClient().getChangePassword(
                ed_new_pass.getText().toString().trim(),ed_confirm_pass.getText().toString().trim(),
                ed_otp.getText().toString().trim()
        );
        call.enqueue(new Callback<UpdatePassword>() {
            @Override
            public void onResponse(Call<UpdatePassword> call, Response<UpdatePassword> response) {
                // The loader is hidden before the body is inspected, so it closes whatever the
                // server answers.
                dialogLoader.hideProgressDialog();
                // A non-2xx response shows nothing and leaves the dialog open with the typed
                // values still in place.
                if (response.isSuccessful()) {
                    // Status 1 counts as success: the server message is shown and the dialog
                    // closes. Any other status keeps it open so the user can correct the OTP and
                    // resubmit.
                    if(response.body().getStatus()==1){
                        String msg=response.body().getMessage();
                        Successmsg(msg);
                        dismiss();
                    }
                    else {
                        String msg=response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdatePassword> call, Throwable t) {
                // A network or conversion failure only closes the loader; no message appears and
                // the dialog stays open for another try.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void processAccountTxn() {
        dialogLoader.showProgressDialog();
        // Takes the same three fields as processAccountPass but calls the transaction-password
        // endpoint, and handles the response identically.
        Call<UpdatePassword> call= APIClient.getAPIClient().getTxnPassword(
                ed_new_pass.getText().toString().trim(),ed_confirm_pass.getText().toString().trim(),
                ed_otp.getText().toString().trim()
        );
        call.enqueue(new Callback<UpdatePassword>() {
            @Override
            public void onResponse(Call<UpdatePassword> call, Response<UpdatePassword> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if(response.body().getStatus()==1){
                        String msg=response.body().getMessage();
                        Successmsg(msg);
                        dismiss();
                    }
                    else {
                        String msg=response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdatePassword> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void Successmsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Success")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.SUCCESS)
                .show();
    }
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
    /**
     * Checks the fields in a fixed order and stops at the first failure, marking that field with
     * an error and focusing it, so only one error shows at a time.
     */
    private boolean validateform() {
        if (ed_new_pass.getText().toString().trim().isEmpty()) {
            ed_new_pass.setError("Enter new password!");
            ed_new_pass.requestFocus();
            return false;
        }else if (ed_new_pass.getText().toString().trim().length()<=5) {
            ed_new_pass.setError("Password contain more than 5 character");
            ed_new_pass.requestFocus();
            return false;
        }
        else if (ed_confirm_pass.getText().toString().trim().isEmpty()) {
            ed_confirm_pass.setError("Confirm your new password!");
            ed_confirm_pass.requestFocus();
            return false;
        }
        else if (!ed_confirm_pass.getText().toString().trim().equals(ed_new_pass.getText().toString().trim())) {
            ed_confirm_pass.setError("Password not matched!");
            ed_confirm_pass.requestFocus();
            return false;
        }
        else if (ed_otp.getText().toString().trim().isEmpty()) {
            ed_otp.setError("Enter OTP!");
            ed_otp.requestFocus();
            return false;
        }
        else if (ed_otp.getText().toString().trim().length()<=5) {
            ed_otp.setError("Enter Valid OTP!");
            ed_otp.requestFocus();
            return false;
        }
        else {
            return true;
        }

    }
}
