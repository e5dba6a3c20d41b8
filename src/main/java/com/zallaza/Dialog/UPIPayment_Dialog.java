/*
 * Shows a full-screen dialog for sending money to a UPI ID, filled from a scanned code or typed in
 * by hand, with the amount and a transaction password. When the user taps Pay, the inputs are
 * checked and a confirmation dialog opens. Confirming sends an OTP request, and when the server
 * says an OTP is active, OTP_Dialog opens. The transfer itself starts only when a broadcast
 * carrying that OTP reaches mReciver, which is registered only while this fragment is resumed. On
 * success the dashboard balance is refreshed by broadcast and the dialog closes.
 */
package com.zallaza.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.ErrorData;
import com.zallaza.Model.ErrorInfo;
import com.zallaza.Model.Payout_Model.AddAccountOTPData;
import com.zallaza.Model.Payout_Model.BankAccountOTPDetails;
import com.zallaza.Model.Payout_Model.PayoutTransferData;
import com.zallaza.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UPIPayment_Dialog extends DialogFragment {

    View rootView;
    /**
     * Raw "upi_id" argument: either the literal "false" or the full text of a scanned payment
     * code.
     */
    String UPI_ID;
    /**
     * UPI ID pulled from the scanned text, then replaced by the field's trimmed text when Pay is
     * tapped, so the confirmation shows what the user last edited.
     */
    String Pay_UPI_ID;
    /**
     * Filled only by mReciver from the OTP broadcast and then passed to processUPITransfer.
     */
    String OTP;

    ImageView img_back;
    TextView txt_details;
    LinearLayout details_layout, upi_layout;

    TextInputEditText ed_upi_id, ed_amount, ed_pass;

    Button btn_pay;

    DialogLoader dialogLoader;
    ErrorData errorData;
    ErrorInfo errorInfo;

    /**
     * Data returned by the OTP request; only its otp-active flag decides whether OTP_Dialog opens.
     */
    BankAccountOTPDetails bankAccountOTPDetails;

    /**
     * No arguments are attached here, so the caller must set a "upi_id" argument before showing,
     * or getArguments() in onCreateView returns null.
     */
    public static DialogFragment newInstance() {
        DialogFragment frag = new UPIPayment_Dialog();
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.upi_payment_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());

        //get data...
        UPI_ID = getArguments().getString("upi_id");

        img_back = rootView.findViewById(R.id.img_back);

        txt_details = rootView.findViewById(R.id.txt_details);

        details_layout = rootView.findViewById(R.id.details_layout);
        upi_layout = rootView.findViewById(R.id.upi_layout);

        ed_upi_id = rootView.findViewById(R.id.ed_upi_id);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        ed_pass = rootView.findViewById(R.id.ed_pass);

        btn_pay = rootView.findViewById(R.id.btn_pay);

        // "false" means no code was scanned, so the UPI field stays for manual entry. Otherwise
        // the ID is parsed from the code, trying the "?pa=...&pn" form first and then the
        // "&pa=...&purpose=" form, and whatever the second attempt returns goes into the field.
        if (UPI_ID.equals("false")) {
            details_layout.setVisibility(View.GONE);
            upi_layout.setVisibility(View.VISIBLE);
        } else {
            upi_layout.setVisibility(View.VISIBLE);
            details_layout.setVisibility(View.GONE);

            Pay_UPI_ID = ExtractUPI(UPI_ID);
            if (Pay_UPI_ID == null || Pay_UPI_ID.isEmpty() || Pay_UPI_ID.equals("null")) {
                Pay_UPI_ID = ExtractUPI2(UPI_ID);
                if (Pay_UPI_ID == null || Pay_UPI_ID.isEmpty() || Pay_UPI_ID.equals("null")) {
                    ed_upi_id.setText(Pay_UPI_ID);

                } else {
                    ed_upi_id.setText(Pay_UPI_ID);
                }

            } else {
                ed_upi_id.setText(Pay_UPI_ID);
                Log.e("UPI", Pay_UPI_ID);

            }


            // Tells the scanner screen, by in-app broadcast, that its scan has been used.
            ResetScanner();
        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValidData = validateDataUPI();
                if (isValidData) {
                    hideKeybaord(rootView);
                    // The user may have edited the prefilled ID, so the value shown in the
                    // confirmation is re-read from the field.
                    Pay_UPI_ID = ed_upi_id.getText().toString().trim();
                    ConfirmDialog();
                }
            }
        });

        return rootView;
    }

    /**
     * Shows the payee ID and the amount with the currency symbol. Only Transfer moves on to the
     * OTP request, and Cancel leaves the form as it was.
     */
    private void ConfirmDialog() {
        final AlertDialog.Builder dailogphoto = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.confirm_dialog, null);

        Button btn_cancel = dialogLayout.findViewById(R.id.btn_cancel);
        Button btn_transfer = dialogLayout.findViewById(R.id.btn_transfer);

        TextView txt_title = dialogLayout.findViewById(R.id.txt_title);
        TextView txt_details = dialogLayout.findViewById(R.id.txt_details);
        TextView txt_amount = dialogLayout.findViewById(R.id.txt_amount);

        LinearLayout payment_layout = dialogLayout.findViewById(R.id.payment_layout);
        TextView txt_mode = dialogLayout.findViewById(R.id.txt_mode);

        dailogphoto.setView(dialogLayout);

        final AlertDialog dialog = dailogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        txt_title.setText("Confirm UPI Payment");

        txt_details.setText("UPI Details.\n" + Pay_UPI_ID);
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + ed_amount.getText().toString().trim());

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                processTransferOTP();
            }
        });

        // Back presses and outside touches are ignored, so the user must choose Cancel or
        // Transfer.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Asks the server for a transfer OTP using the current ID, amount and password; no money moves
     * in this step.
     */
    private void processTransferOTP() {
        dialogLoader.showProgressDialog();

        Call<AddAccountOTPData> call = APIClient.getAPIClient().getUPITransferOTP(ed_upi_id.getText().toString().trim(), ed_amount.getText().toString().trim(), ed_pass.getText().toString().trim());
        call.enqueue(new Callback<AddAccountOTPData>() {
            @Override
            public void onResponse(Call<AddAccountOTPData> call, Response<AddAccountOTPData> response) {

                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    if (response.body().getStatus() == 1) {
                        bankAccountOTPDetails = response.body().getData();
                        String msg = response.body().getMessage();

                        // If the server reports no active OTP, nothing more happens, and the
                        // transfer can then start only from an OTP broadcast.
                        if (bankAccountOTPDetails.isOtp_active()) {
                            Bundle args = new Bundle();
                            args.putString("msg", msg);
                            args.putString("OTP_Type", "UPI_Transfer");

                            DialogFragment fragment = OTP_Dialog.newInstance();
                            fragment.setArguments(args);
                            fragment.show(getActivity().getSupportFragmentManager(), "dialog");

                        }

                    } else {

                        String msg = response.body().getMessage();
                        errorData = response.body().getError();
                        // Error code 0 means a general failure, so the top-level message is shown;
                        // any other code shows the amount-specific message from the error details
                        // instead.
                        if (errorData.getErrorCode() == 0) {

                            Errormsg(msg);
                        } else {

                            errorInfo = errorData.getErrors();
                            msg = errorInfo.getAmount();

                            Errormsg(msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddAccountOTPData> call, Throwable t) {
                dialogLoader.hideProgressDialog();


            }
        });
    }

    /**
     * Second step: sends the same three inputs plus the OTP from the broadcast to perform the
     * actual transfer.
     */
    private void processUPITransfer() {
        dialogLoader.showProgressDialog();

        Call<PayoutTransferData> call = APIClient.getAPIClient().getUPITransfer(ed_upi_id.getText().toString().trim(), ed_amount.getText().toString().trim(), ed_pass.getText().toString().trim(), OTP);
        call.enqueue(new Callback<PayoutTransferData>() {
            @Override
            public void onResponse(Call<PayoutTransferData> call, Response<PayoutTransferData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    if (response.body().getStatus() == 1) {

                        String msg = response.body().getMessage();

                        SuccessDialog(msg);
                    } else {

                        String msg = response.body().getMessage();

                        Errormsg(msg);
                    }
                } else {
                    // An HTTP error or network failure after the request was sent may still have
                    // moved money, so the user is told to check history rather than simply retry.
                    Errormsg("Transfer status could not be confirmed. Please check your transaction history before trying again.");
                }
            }

            @Override
            public void onFailure(Call<PayoutTransferData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                Errormsg("Transfer status could not be confirmed. Please check your transaction history before trying again.");
            }
        });
    }

    /**
     * Non-cancelable success dialog; pressing OK is the only way out.
     */
    private void SuccessDialog(String msg) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.success_dialog, null);

        Button btn_ok = dialogLayout.findViewById(R.id.btn_ok);
        TextView txt_msg = dialogLayout.findViewById(R.id.txt_msg);

        dialogphoto.setView(dialogLayout);

        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        txt_msg.setText(msg);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the balance refresh broadcast while the activity is still attached, then
                // closes the success dialog and this fragment.
                Update_Balance();
                dialog.dismiss();
                dismiss();

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Every error shown by this dialog goes through this toast.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    public static String ExtractUPI(String UPI_ID) {
        String Id = null;
        Pattern pID = Pattern.compile(".*\\?pa= *(.*) *\\&pn.*");
        Matcher mID = pID.matcher(UPI_ID);
        if (mID.matches()) {
            Id = mID.group(1);
        }

        Log.e("Scan_ID", "" + Id);
        return Id;
    }

    public static String ExtractUPI2(String UPI_ID) {
        String Id = null;
        Pattern pID = Pattern.compile(".*\\&pa= *(.*) *\\&purpose=.*");
        Matcher mID = pID.matcher(UPI_ID);
        if (mID.matches()) {
            Id = mID.group(1);
        }

        Log.e("Scan_ID", "" + Id);
        return Id;
    }

    /**
     * Hides the soft keyboard before the confirmation dialog appears.
     */
    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * Checks run in order and stop at the first failure, putting the error and focus on that
     * field. The UPI ID, the amount and the password must be non-empty after trimming, and the
     * password needs at least 6 characters, because a length of 5 or less is rejected.
     */
    private boolean validateDataUPI() {
        if (ed_upi_id.getText().toString().trim().isEmpty()) {
            ed_upi_id.setError("Enter UPI ID!");
            ed_upi_id.requestFocus();

            return false;
        } else if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();

            return false;
        } else if (ed_pass.getText().toString().trim().isEmpty()) {
            ed_pass.setError("Enter Transaction Password!");
            ed_pass.requestFocus();

            return false;
        } else if (ed_pass.getText().toString().trim().length() <= 5) {
            ed_pass.setError("Enter Valid Transaction Password!");
            ed_pass.requestFocus();

            return false;
        }

        return true;
    }

    /**
     * Same checks as validateDataUPI without the UPI ID field.
     */
    private boolean validateData() {
        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();

            return false;
        } else if (ed_pass.getText().toString().trim().isEmpty()) {
            ed_pass.setError("Enter Transaction Password!");
            ed_pass.requestFocus();

            return false;
        } else if (ed_pass.getText().toString().trim().length() <= 5) {
            ed_pass.setError("Enter Valid Transaction Password!");
            ed_pass.requestFocus();

            return false;
        }

        return true;
    }

    /**
     * The outgoing scanner-reset and balance broadcasts also use the "Reciver" action, so only the
     * "UPI_Transfer" type is acted on. That broadcast must also carry an "otp" extra.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getStringExtra("type").contentEquals("UPI_Transfer")) {
                OTP = intent.getStringExtra("otp");

                processUPITransfer();
            }

        }
    };

    /**
     * Limited to this app's package by setPackage, so no other app receives it.
     */
    private void ResetScanner() {
        Intent p = new Intent("Reciver");
        p.putExtra("type", "rest_scanner");
        p.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(p);
    }

    /**
     * Asks the dashboard to reload the balance after a successful transfer.
     */
    private void Update_Balance() {
        Intent p = new Intent("Reciver");
        p.putExtra("type", "UpdateBal_Dashboard");
        p.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(p);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered whenever the fragment pauses, so an OTP broadcast sent while it is paused
        // is not seen.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered as not exported, so only broadcasts from this app can trigger a transfer.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
