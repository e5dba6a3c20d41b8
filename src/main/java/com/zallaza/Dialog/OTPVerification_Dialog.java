/*
 * Shows a full-screen dialog where the user types a six-digit one-time code, one digit per box,
 * and checks it with the server to open a login session. Text watchers on the boxes move focus
 * forward and back and keep the shared counter otplength, which decides when the keyboard hides
 * and whether submit goes on. Submit needs location permission and sends user name, password, code
 * and coordinates to the server. On status 1 it stores the factor-auth row and session, broadcasts
 * success and closes. A two-minute countdown gates the resend link, which clears the boxes and
 * requests a new code.
 */
package com.zallaza.Dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Permission.LocationPermission;
import com.zallaza.Custom.Session_management;
import com.zallaza.Custom.Toaster;
import com.zallaza.DatabaseHandler.Factor_Auth_DB;
import com.zallaza.Model.FactAuth_Model;
import com.zallaza.Model.Login_Model.RequestOTP_Data;
import com.zallaza.Model.Login_Model.RequestOTP_Details;
import com.zallaza.Model.Login_Model.UserLoginDetails;
import com.zallaza.Model.Login_Model.ValidateOTP_Data;
import com.zallaza.Model.Login_Model.ValidateOTP_Details;
import com.zallaza.R;
import com.zallaza.Utlity.GPS_Tracker;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPVerification_Dialog extends DialogFragment{

    View rootView;
    TextView txt_msg,txt_countdown,txt_resendDisable,txt_resend;
    Button btnsubmit;
    EditText et1,et2,et3,et4,et5,et6;

    DialogLoader dialogLoader;
    LocationPermission locationPermission;
    GPS_Tracker gps_tracker;
    Factor_Auth_DB factor_auth_db;
    Session_management session_management;

    /**
     * Msg, UserName and Password come from the arguments bundle in onCreateView. UserName and
     * Password are sent with every request and validation call.
     */
    String Msg;
    String UserName,Password,OTP,getOTP;
    /**
     * Each holds the last digit typed into its box. Boxes one to five keep their old digit when
     * cleared, and it is replaced only when a new digit is typed. OTP_e6 is overwritten on every
     * change to the sixth box, including when it is cleared.
     */
    String OTP_e1,OTP_e2,OTP_e3,OTP_e4,OTP_e5,OTP_e6;

    /**
     * Read from GPS_Tracker only on a submit tap that passes the permission check. They are sent
     * as text, so a latitude of 12.97 goes out as "12.97".
     */
    double GetLat,GetLng;


    private RequestOTP_Details responseData;
    private ValidateOTP_Details validateOTPDetails;
    private UserLoginDetails userLoginDetails;

    SimpleDateFormat df_date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    Calendar cal = Calendar.getInstance();
    /**
     * Worked out once, when the dialog object is built, as a day-month-year string in the default
     * locale, for example "05-03-2024". A dialog left open past midnight still stores the earlier
     * day.
     */
    String CurrentDate = df_date.format(cal.getTime());

    /**
     * Number of boxes that currently hold a digit. The watchers add one when a box reaches one
     * character and take one away when it empties. CheckField and CheckOTP both test it against 6.
     */
    int otplength=0;

    public OTPVerification_Dialog() { }

    /**
     * Sets no arguments. The caller must attach a bundle with the keys "msg", "user_name" and
     * "password" before showing the dialog, because onCreateView reads them from getArguments()
     * without a null check.
     */
    public static DialogFragment newInstance() {
        DialogFragment fragment = new OTPVerification_Dialog();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when it is called before the dialog is created, which is why
        // it runs in onCreate rather than onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.otp_verification_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());
        session_management = new Session_management(getActivity());
        factor_auth_db = new Factor_Auth_DB(getActivity());
        locationPermission = new LocationPermission(getActivity());

        Msg = getArguments().getString("msg");
        UserName = getArguments().getString("user_name");
        Password = getArguments().getString("password");

        // The root view has to be focusable and hold focus, or the key listener below never
        // receives key events.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the Back key is marked as handled by returning true. The
                // press event and every other key return false and pass through as usual.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                }
                return false;
            }
        });

        txt_msg = rootView.findViewById(R.id.txt_msg);
        txt_countdown = rootView.findViewById(R.id.txt_countdown);
        txt_resendDisable = rootView.findViewById(R.id.txt_resendDisable);
        txt_resend = rootView.findViewById(R.id.txt_resend);
        btnsubmit = rootView.findViewById(R.id.btnsubmit);
        et1 = rootView.findViewById(R.id.et1);
        et2 = rootView.findViewById(R.id.et2);
        et3 = rootView.findViewById(R.id.et3);
        et4 = rootView.findViewById(R.id.et4);
        et5 = rootView.findViewById(R.id.et5);
        et6 = rootView.findViewById(R.id.et6);

        txt_msg.setText(Msg);
        et1.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            // Typing a digit counts it, stores it and moves focus to the second box. Emptying the
            // first box only uncounts it, since there is no earlier box to move back to.
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    otplength ++;
                    OTP_e1 = s.toString();
                    et2.requestFocus();
                    CheckField();
                } else if (s.length() == 0) {
                    otplength --;
                    CheckField();
                }
            }
        });

        et2.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            // Boxes two to five follow the same pattern. A digit is counted, stored and moves
            // focus forward. Emptying the box uncounts it and moves focus back, so Backspace steps
            // through the boxes in reverse.
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    otplength ++;
                    OTP_e2 = s.toString();
                    et3.requestFocus();
                    CheckField();
                } else if (s.length() == 0) {
                    et1.requestFocus();
                    otplength --;
                    CheckField();
                }
            }
        });

        et3.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    otplength ++;
                    OTP_e3 = s.toString();
                    et4.requestFocus();
                    CheckField();
                } else if (s.length() == 0) {
                    et2.requestFocus();
                    otplength --;
                    CheckField();
                }
            }
        });

        et4.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    otplength ++;
                    OTP_e4 = s.toString();
                    et5.requestFocus();
                    CheckField();
                } else if (s.length() == 0) {
                    et3.requestFocus();
                    otplength --;
                    CheckField();
                }
            }
        });

        et5.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    otplength ++;
                    OTP_e5 = s.toString();
                    et6.requestFocus();
                    CheckField();
                } else if (s.length() == 0) {
                    et4.requestFocus();
                    otplength --;
                    CheckField();
                }
            }
        });

        et6.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            // The last box does not move focus forward on a digit. Any length other than one
            // uncounts the box and sends focus back to the fifth box.
            public void afterTextChanged(Editable s) {
                OTP_e6 = s.toString();
                if (s.length() == 1) {
                    otplength = otplength+1;
                    CheckField();
                } else {
                    et5.requestFocus();
                    otplength --;
                    CheckField();
                }
            }
        });

        txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resend link stays hidden until a new countdown finishes or the request
                // fails; processRequestOTP restarts the countdown only when the server reports the
                // OTP as active.
                txt_resend.setVisibility(View.GONE);
                txt_resendDisable.setVisibility(View.VISIBLE);

                // Clearing each box fires its watcher, which uncounts even a box that was empty,
                // so the count starts again from zero before the new OTP is requested.
                et1.setText("");
                et2.setText("");
                et3.setText("");
                et4.setText("");
                et5.setText("");
                et6.setText("");
                otplength = 0;
                processRequestOTP();
            }
        });

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission, nothing is sent on this tap. The LocationPermission object
                // is rebuilt and the user has to tap submit again.
                if(locationPermission.verifyLocationPermission()){
                    gps_tracker = new GPS_Tracker(getActivity());
                    // Coordinates are read before CheckOTP, so processValidateOTP always sends the
                    // position from this tap.
                    GetLat       = gps_tracker.getLatitude();
                    GetLng       = gps_tracker.getLongitude();
                    CheckOTP();
                }
                else {
                    locationPermission = new LocationPermission(getActivity());
                }
            }
        });

        StartCountdown();

        return rootView;
    }

    /**
     * Runs after every watcher change. The keyboard is hidden only at the moment all six boxes are
     * counted, for example right after the sixth digit is typed.
     */
    private void CheckField() {
        if(otplength == 6){
            hideKeybaord(rootView);
        }
    }

    private void StartCountdown() {
        // two-minute countdown before resend becomes available
        new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
                NumberFormat f = new DecimalFormat("00");
                // With 95000 ms left, min is 95000/60000 = 1 and sec is 95 % 60 = 35. The "00"
                // format pads each part, so the text reads "01:35 sec".
                long min = (millisUntilFinished / 60000) % 60;
                long sec = (millisUntilFinished / 1000) % 60;
                txt_countdown.setText(f.format(min) + ":" + f.format(sec) + " sec");
            }

            public void onFinish() {
                // INVISIBLE keeps the countdown's layout space, so the views around it do not
                // shift when the resend link appears.
                txt_countdown.setVisibility(View.INVISIBLE);
                txt_resend.setVisibility(View.VISIBLE);
                txt_resendDisable.setVisibility(View.GONE);
            }
        }.start();

    }

    private void hideKeybaord(View v) {
        // This needs the fragment to be attached, because getActivity() supplies the system
        // service. The keyboard is hidden through the window token of the view passed in.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    private void CheckOTP() {

        // The six stored digits are joined in box order, so boxes holding 4, 0, 9, 1, 7 and 3 give
        // "409173". The server call is made only when all six boxes are counted.
        OTP = OTP_e1 + OTP_e2 + OTP_e3 + OTP_e4 + OTP_e5 + OTP_e6;
        if(otplength == 6){
            processValidateOTP();
        }
        else{
            Errormsg("Enter Valid OTP!");
        }

    }

    private void processRequestOTP() {
        // The loader is hidden on every return path below, including non-2xx responses and network
        // failures.
        dialogLoader.showProgressDialog();
        Call<RequestOTP_Data> call = APIClient.getAPIClient().getRequestOTP(UserName,Password);

        call.enqueue(new Callback<RequestOTP_Data>() {
            @Override
            public void onResponse(Call<RequestOTP_Data> call, Response<RequestOTP_Data> response) {

                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {

                    // A status of 1 marks success; any other status shows the server's message. A
                    // non-2xx response or a network failure only hides the loader and shows the
                    // resend link, with no message to the user.
                    if (response.body().getStatus()==1) {
                        // The data object must be present whenever status is 1, because
                        // isOtp_active is read from it right away.
                        responseData = response.body().getData();

                        String Msg = response.body().getMessage();
                        boolean otp_status = responseData.isOtp_active();

                        // The countdown is shown again and restarted only when the server says the
                        // new OTP is active. Otherwise the resend link is shown again.
                        if(otp_status){
                            txt_countdown.setVisibility(View.VISIBLE);
                            StartCountdown();
                        } else {
                            showResend();
                        }
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        showResend();
                    }
                } else {
                    showResend();
                }
            }

            @Override
            public void onFailure(Call<RequestOTP_Data> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                showResend();
            }
        });
    }

    /**
     * Puts the resend link back and hides its disabled form, so the user can ask for another code
     * after a failure or an inactive response.
     */
    private void showResend() {
        txt_resend.setVisibility(View.VISIBLE);
        txt_resendDisable.setVisibility(View.GONE);
    }

    private void processValidateOTP() {
        // Like the resend request, this call runs without blocking, and the dialog stays open
        // until a status of 1 arrives. A non-2xx response or a network failure only hides the
        // loader and shows no message.
        dialogLoader.showProgressDialog();
        Call<ValidateOTP_Data> call = APIClient.getAPIClient().getValidateOTP(UserName,Password,OTP,String.valueOf(GetLat),String.valueOf(GetLng));

        call.enqueue(new Callback<ValidateOTP_Data>() {
            @Override
            public void onResponse(Call<ValidateOTP_Data> call, Response<ValidateOTP_Data> response) {

                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {

                    if (response.body().getStatus()==1) {
                        validateOTPDetails = response.body().getData();

                        String msg = response.body().getMessage();

                        String User_ID          = validateOTPDetails.getUser_id();
                        String User_NAME        = validateOTPDetails.getName();
                        String Email            = validateOTPDetails.getEmail_id();
                        String User_FIRM_NAME   = validateOTPDetails.getFirm_name();
                        String User_TOKEN       = validateOTPDetails.getToken();
                        String User_Mobile      = validateOTPDetails.getMobile();
                        String User_Profile_Img = validateOTPDetails.getProfile_image();
                        // The numeric status values are stored in the session as text, so a kyc
                        // status of 1 becomes "1". User_Fact_Auth is compared with "1" in that
                        // same text form.
                        String User_Kyc_status  = String.valueOf(validateOTPDetails.getKyc_status());
                        String User_Onboarding_status  = String.valueOf(validateOTPDetails.getOnboarding_status());
                        String User_Fact_Auth   = String.valueOf(validateOTPDetails.getFactor_auth());
                        String User_Fact_Reg   = String.valueOf(validateOTPDetails.getFactor_reg());

                        // The profile details object must be present when status is 1, since its
                        // getters are called without a null check.
                        userLoginDetails = validateOTPDetails.getProfile_details();

                        String father = userLoginDetails.getFather_name();
                        String gender = userLoginDetails.getGender();
                        String dob = userLoginDetails.getDob();
                        String address = userLoginDetails.getAddress();
                        String city = userLoginDetails.getCity();
                        String pincode = userLoginDetails.getPincode();
                        String gst_state_code = String.valueOf(userLoginDetails.getGst_state_code());

                        // Both branches clear the factor-auth table and then insert one row
                        // holding CurrentDate and the factor_auth text. This keeps the stored row
                        // tied to the date of this login.
                        if(User_Fact_Auth.equals("1")){
                            factor_auth_db.clear_Auth();
                            FactAuth_Model auth_model = new FactAuth_Model();
                            auth_model.setDate(CurrentDate);
                            auth_model.setStatus(User_Fact_Auth);
                            factor_auth_db.Insert_FactAuth(auth_model);
                        }
                        else{
                            factor_auth_db.clear_Auth();
                            FactAuth_Model auth_model = new FactAuth_Model();
                            auth_model.setDate(CurrentDate);
                            auth_model.setStatus(User_Fact_Auth);
                            factor_auth_db.Insert_FactAuth(auth_model);
                        }

                        // The arguments are positional. The firm name goes before the email, and
                        // an empty string fills the twelfth slot, so a change to the session
                        // method's signature must be matched here.
                        session_management.createLoginSession(User_ID, User_NAME, User_FIRM_NAME, Email, User_TOKEN,
                                User_Mobile, User_Profile_Img, User_Kyc_status, User_Onboarding_status, User_Fact_Auth,User_Fact_Reg,"",
                                father,gender,dob,address,city,pincode,gst_state_code);

                        // ShowSuccess is called only after the factor-auth row and the session
                        // have been written, so any listener that reacts to the broadcast can
                        // already read the new session.
                        ShowSuccess(msg);
                    } else {

                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ValidateOTP_Data> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Shows the server's message, or the fixed "Enter Valid OTP!" text, as an error toast. It
     * needs the fragment to be attached, because the builder takes getActivity().
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    private boolean validateOTP() {
        Log.e("OTP",getOTP);
        if (!getOTP.equals(String.valueOf(OTP))){
            new Toaster.Builder(getActivity())
                    .setTitle("OTP Not Mached")
                    .setDescription("Please Enter OTP Correctly.")
                    .setDuration(1)
                    .setStatus(Toaster.Status.WARNING)
                    .show();
            return false;
        }else{
            return true;
        }
    }

    private void ShowSuccess(String msg) {

        // Any receiver registered for the action string "Reciver" gets the extras type
        // "OTP_Success" and msg. The dialog is dismissed after sending, so the broadcast goes out
        // while the activity is still reachable.
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "OTP_Success");
        updates.putExtra("msg", msg);
        getActivity().sendBroadcast(updates);

        dismiss();
    }
}
