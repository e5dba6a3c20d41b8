/*
 * Runs a two-step password reset in a full-screen dialog. Continue checks that a user ID was
 * entered and requests an OTP for it; a status 1 reply hides the ID layout and shows the password
 * form. Submit checks the new password, its confirmation and the OTP, then sends them with the ID
 * field's current text; a status 1 reply shows a success toast and closes the dialog. Each request
 * shows the loader before it is sent and hides it in both callbacks.
 */
package com.zallaza.Dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.Login_Model.ForgetPass_validate_Data;
import com.zallaza.Model.Login_Model.RequestOTP_Data;
import com.zallaza.Model.Login_Model.RequestOTP_Details;
import com.zallaza.R;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword extends DialogFragment {
    /**
     * Holds the data from the last OTP reply with status 1.
     */
    private RequestOTP_Details requestOTPDetails;
    View rootView;
    ImageView img_back;
    LinearLayout forgot_ID_layout, forgot_layout;
    TextInputEditText ed_id, ed_pass, ed_confirm_pass, ed_pass_otp;
    Button btn_continue, btn_submit;
    DialogLoader dialogLoader;
    public static DialogFragment newInstance() {
        return new ForgotPassword();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_forgot_pass, container, false);
        dialogLoader = new DialogLoader(getActivity());

        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        forgot_ID_layout = (LinearLayout) rootView.findViewById(R.id.forgot_ID_layout);
        forgot_layout = (LinearLayout) rootView.findViewById(R.id.forgot_layout);
        ed_id = (TextInputEditText) rootView.findViewById(R.id.ed_id);
        ed_pass = (TextInputEditText) rootView.findViewById(R.id.ed_pass);
        ed_confirm_pass = (TextInputEditText) rootView.findViewById(R.id.ed_confirm_pass);
        ed_pass_otp = (TextInputEditText) rootView.findViewById(R.id.ed_pass_otp);
        btn_continue = (Button) rootView.findViewById(R.id.btn_continue);
        btn_submit = (Button) rootView.findViewById(R.id.btn_submit);



        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Continue sends the OTP request only when the ID field is not blank.
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValidData = validateUserID();
                if(isValidData){
                    processRequestOTP();
                }
            }
        });
        // Submit sends the change only after every check in validatePassword passes.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValidData = validatePassword();
                if(isValidData){
                    processChangePass();
                }
            }
        });

        return rootView;
    }


    private void processRequestOTP(){
        dialogLoader.showProgressDialog();
        Call<RequestOTP_Data> call = APIClient.getAPIClient().getForgotOTP(ed_id.getText().toString().trim());
        call.enqueue(new Callback<RequestOTP_Data>() {
            @Override
            public void onResponse(Call<RequestOTP_Data> call, Response<RequestOTP_Data> response) {
                dialogLoader.hideProgressDialog();
                // A non-successful HTTP reply is only logged, and onFailure only hides the loader,
                // so neither shows the user a message.
                if (response.isSuccessful()) {
                    Log.e("response", response.message());
                    if (response.body().getStatus() == 1) {

                        requestOTPDetails = response.body().getData();
                        String msg = response.body().getMessage();
                        if(requestOTPDetails.isOtp_active()){
                            forgot_ID_layout.setVisibility(View.GONE);
                            forgot_layout.setVisibility(View.VISIBLE);
                        }
                        else {
                            forgot_ID_layout.setVisibility(View.GONE);
                            forgot_layout.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
                else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<RequestOTP_Data> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }
    private void processChangePass(){
        dialogLoader.showProgressDialog();
        // ed_id is read again here, so the ID sent is whatever the field holds at submit time; the
        // OTP and the new password are trimmed.
        Call<ForgetPass_validate_Data> call = APIClient.getAPIClient().getForgotChange(ed_id.getText().toString().trim(),ed_pass_otp.getText().toString().trim(),ed_pass.getText().toString().trim(),ed_confirm_pass.getText().toString());
        call.enqueue(new Callback<ForgetPass_validate_Data>() {
            @Override
            public void onResponse(Call<ForgetPass_validate_Data> call, Response<ForgetPass_validate_Data> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    Log.e("response", response.message());
                    if (response.body().getStatus() == 1) {

                        String msg = response.body().getMessage();

                        // The toast is built with getActivity() before dismiss, while the dialog
                        // is still attached.
                        Successmsg(msg);
                        dismiss();
                    }
                    else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
                else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<ForgetPass_validate_Data> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }
    private void Successmsg(String msg){
        new Toaster.Builder(getActivity())
                .setTitle("Success Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.SUCCESS).show();
    }
    private void Errormsg(String msg){
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR).show();
    }
    /**
     * Rejects only a blank or whitespace-only ID; the format is left to the server.
     */
    private boolean validateUserID() {

        if (ed_id.getText().toString().trim().isEmpty()) {
            ed_id.setError("Enter Your Valid Username!");
            ed_id.requestFocus();
            return false;
        }

        return true;
    }
    /**
     * Checks run in order (password, confirmation, match, OTP) and stop at the first failure,
     * which sets the error and focus on that field. Trimmed password and OTP must each have at
     * least 6 characters: "abc12" (5) fails and "abc123" passes. The confirmation is compared
     * after trimming both fields.
     */
    private boolean validatePassword() {

        if (ed_pass.getText().toString().trim().isEmpty()) {
            ed_pass.setError("Enter Password!");
            ed_pass.requestFocus();
            return false;
        } else if (ed_pass.getText().toString().trim().length() <= 5) {
            ed_pass.setError("Password contain more than 5 character");
            ed_pass.requestFocus();
            return false;
        } else if (ed_confirm_pass.getText().toString().trim().isEmpty()) {
            ed_confirm_pass.setError("Confirm Password!");
            ed_confirm_pass.requestFocus();
            return false;
        } else if (!(ed_confirm_pass.getText().toString().trim().equals(ed_pass.getText().toString().trim()))) {
            ed_confirm_pass.setError("Confirm Password Not Matched!");
            ed_confirm_pass.requestFocus();
            return false;
        } else if (ed_pass_otp.getText().toString().trim().isEmpty()) {
            ed_pass_otp.setError("Enter OTP!");
            ed_pass_otp.requestFocus();
            return false;
        } else if (ed_pass_otp.getText().toString().trim().length() <= 5) {
            ed_pass_otp.setError("Enter Valid OTP!");
            ed_pass_otp.requestFocus();
            return false;
        }
        return true;
    }



}
