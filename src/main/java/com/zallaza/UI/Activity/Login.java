/*
 * Logs a user in with a username and password, requests an OTP from the API, and moves to the Home
 * screen once a broadcast reports that the OTP was verified. A valid button press runs
 * validateSignIn and then processRequestOTP. When the server accepts the request and OTP is
 * active, processRequestOTP opens OTPVerification_Dialog with the same trimmed credentials. The
 * broadcast receiver is registered in onResume and unregistered in onPause, so the switch to Home
 * can only happen while this screen is in the foreground. The sign-up and web-login links open
 * pages in a browser instead of in the app.
 */
package com.zallaza.UI.Activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Dialog.ForgotPassword;
import com.zallaza.Dialog.OTPVerification_Dialog;
import com.zallaza.Model.Login_Model.RequestOTP_Data;
import com.zallaza.Model.Login_Model.RequestOTP_Details;
import com.zallaza.R;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity {
    Button btn_login;
    TextView txt_forgot, txt_signUp, txt_dis_login;
    TextInputEditText ed_name, ed_pass;
    DialogLoader dialogLoader;
    String OTP;
    /**
     * Filled from the data of the last response that had status 1; it is read only to check
     * whether OTP is active.
     */
    private RequestOTP_Details requestOTPDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the platform rejects
        // window features requested after the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        dialogLoader = new DialogLoader(Login.this);
        ed_name = findViewById(R.id.ed_name);
        ed_pass = findViewById(R.id.ed_pass);
        btn_login = findViewById(R.id.btn_login);
        txt_forgot = findViewById(R.id.txt_forgot);
        txt_signUp = findViewById(R.id.txt_signUp);
        txt_dis_login = findViewById(R.id.txt_dis_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network request is only sent when every local check passes, so invalid input
                // never reaches the API.
                boolean isValidData = validateSignIn();
                if (isValidData) {
                    processRequestOTP();
                }
            }
        });

        txt_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment = ForgotPassword.newInstance();
                dialogFragment.show(getSupportFragmentManager(), "dialog");
            }
        });

        txt_signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent first targets one fixed browser package; if that app is missing,
                // startActivity throws ActivityNotFoundException.
                Intent openBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/app/register"));
                openBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                openBrowser.setPackage("com.android.chrome");
                try {
                    startActivity(openBrowser);
                } catch (ActivityNotFoundException e) {
                    // Clearing the package lets any app that can view the page handle it, and the
                    // chooser asks the user which app to use.
                    openBrowser.setPackage(null);
                    startActivity(Intent.createChooser(openBrowser, "Select Browser"));
                }
            }
        });

        txt_dis_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same package-then-chooser fallback as the sign-up link, only for the
                // login page.
                Intent openBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/app/login"));
                openBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                openBrowser.setPackage("com.android.chrome");
                try {
                    startActivity(openBrowser);
                } catch (ActivityNotFoundException e) {
                    openBrowser.setPackage(null);
                    startActivity(Intent.createChooser(openBrowser, "Select Browser"));
                }
            }
        });


    }

    private void processRequestOTP() {
        // The loader is shown before enqueue, and both onResponse and onFailure hide it, so it
        // never stays up after the call ends.
        dialogLoader.showProgressDialog();
        // The same trimmed values that validateSignIn checked are sent, so "  bob " goes out as
        // "bob".
        final Call<RequestOTP_Data> call = APIClient.getAPIClient().getRequestOTP(ed_name.getText().toString().trim(), ed_pass.getText().toString().trim());
        call.enqueue(new Callback<RequestOTP_Data>() {
            @Override
            public void onResponse(Call<RequestOTP_Data> call, Response<RequestOTP_Data> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    Log.e("response",response.message());
                    // Status 1 means the OTP request was accepted; any other status shows the
                    // server's message in an error toast.
                    if (response.body().getStatus() == 1) {
                        requestOTPDetails = response.body().getData();
                        String msg = response.body().getMessage();
                        // When OTP is not active, a successful response does nothing more here.
                        if (requestOTPDetails.isOtp_active()) {
                            Bundle args=new Bundle();
                            args.putString("msg", msg);
                            // The credentials are read from the fields again when the response
                            // arrives, so the dialog gets whatever the fields hold at that moment.
                            args.putString("user_name",ed_name.getText().toString().trim());
                            args.putString("password",ed_pass.getText().toString().trim());
                            DialogFragment dialogFragment = OTPVerification_Dialog.newInstance();
                            dialogFragment.setArguments(args);
                            dialogFragment.show(getSupportFragmentManager(), "dialog");
                        }
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    // Non-2xx responses are only logged, and the user sees no message.
                    Log.e("response",response.message());
                }
            }

            @Override
            public void onFailure(Call<RequestOTP_Data> call, Throwable t) {
                // A transport failure only closes the loader.
                dialogLoader.hideProgressDialog();
            }
        });
    }


    private void Errormsg(String msg) {
        new Toaster.Builder(this)
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
    /**
     * Checks run in order and stop at the first failure, which sets an error on that field and
     * focuses it. The password must have at least 6 characters after trimming: "abc12" (5) fails
     * and "abc123" passes.
     */
    private boolean validateSignIn() {
        if (ed_name.getText().toString().trim().isEmpty()) {
            ed_name.setError("Enter Your Valid Username!");
            ed_name.requestFocus();
            return false;
        }
        if (ed_pass.getText().toString().trim().isEmpty()) {
            ed_pass.setError("Enter Password!");
            ed_pass.requestFocus();
            return false;
        }
        if (ed_pass.getText().toString().trim().length() <= 5) {
            ed_pass.setError("Password contain more than 5 character");
            ed_pass.requestFocus();
            return false;
        }
        return true;
    }
    //______________________________________OTP_Broadcasting__________________________________________
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "type" extra selects the action; broadcasts of any other type are ignored here.
            if (intent.getStringExtra("type").contentEquals("OTP_Success")) {
                String msg = intent.getStringExtra("msg");
                new Toaster.Builder(Login.this)
                        .setTitle(getResources().getString(R.string.app_fullname))
                        .setDescription(msg)
                        .setDuration(1)
                        .setStatus(Toaster.Status.SUCCESS)
                        .show();
                Intent HomeIntent = new Intent(Login.this, Home.class);
                startActivity(HomeIntent);
                finish();
                // overridePendingTransition is called straight after startActivity and finish so
                // that the slide animation applies to this transition.
                overridePendingTransition(R.anim.slide_up, R.anim.slide_bottom);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered exactly once for
        // each resumed period.
        unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver listens for the "Reciver" action and is not exported, so only broadcasts
        // from this app reach it.
        ContextCompat.registerReceiver(this, mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
