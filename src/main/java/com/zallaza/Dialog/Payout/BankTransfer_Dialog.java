/*
 * Sends a bank payout to one saved beneficiary, whose details arrive in the fragment arguments,
 * through a full-screen dialog. The transfer button validates the amount, the transaction password
 * and the payment mode, then a confirmation popup leads to an OTP request. When the server reports
 * OTP as active, OTP_Dialog is shown and the code comes back as a local broadcast caught by
 * mReciver, which starts the actual transfer call. A successful transfer stores a receipt id, and
 * fetching the receipt ends in a popup whose done action closes that popup and this fragment.
 * Payment_Type, OTP and Recepit_ID are fields that carry state from one step to the next.
 */
package com.zallaza.Dialog.Payout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Dialog.OTP_Dialog;
import com.zallaza.Model.Payout_Model.AddAccountOTPData;
import com.zallaza.Model.Payout_Model.BankAccountOTPDetails;
import com.zallaza.Model.Payout_Model.PayoutTransferData;
import com.zallaza.Model.Payout_Model.Receipt.PayoutReceiptData;
import com.zallaza.Model.Payout_Model.Receipt.ReceptPayout;
import com.zallaza.R;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankTransfer_Dialog extends DialogFragment {

    public BankTransfer_Dialog() {

    }

    View rootView;
    Button btn_transfer, btn_1000, btn_5000, btn_10000;
    ImageView img_back;
    TextView txt_details, txt_limit;
    TextInputEditText ed_amount, ed_pass;
    BankAccountOTPDetails bankAccountOTPDetails;
    String OTP, Payment_Type, Recepit_ID;
    Spinner spinner_mode;
    /**
     * Backs the spinner adapter, so a spinner position is also an index into this list;
     * onItemSelected relies on that to read the chosen mode.
     */
    List<String> ModeList = new ArrayList<>();
    /**
     * Used with the input format below to rewrite receipt dates for display.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    DialogLoader dialogLoader;
    String Ben_ID, Name, Bank, Account, IFSC;
    int Amount;
    int Limit = 0;
    /**
     * Handles broadcasts with action "Reciver" while registered in onResume. A "type" extra of
     * "Bank_Transfer" carries the OTP entered in OTP_Dialog, and it starts the transfer. Other
     * types are ignored.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getStringExtra("type").contentEquals("Bank_Transfer")) {
                OTP = intent.getStringExtra("otp");

                processTransfer();
            }

        }
    };

    /**
     * Sets no arguments. The caller must call setArguments with "ben_id", "name", "bank",
     * "account" and "ifsc" before showing it, because onCreateView reads all five from
     * getArguments().
     */
    public static DialogFragment newInstance() {
        return new BankTransfer_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the full-screen theme makes the fragment fill the screen rather than
        // show as a framed popup.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bank_transfer_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());

        // These beneficiary values go into every transfer request and into the text shown on this
        // screen and on the confirmation popup.
        Ben_ID = getArguments().getString("ben_id");
        Name = getArguments().getString("name");
        Bank = getArguments().getString("bank");
        Account = getArguments().getString("account");
        IFSC = getArguments().getString("ifsc");


        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        txt_details = (TextView) rootView.findViewById(R.id.txt_details);
        ed_amount = (TextInputEditText) rootView.findViewById(R.id.ed_amount);
        ed_pass = (TextInputEditText) rootView.findViewById(R.id.ed_pass);
        spinner_mode = (Spinner) rootView.findViewById(R.id.spinner_mode);
        btn_transfer = (Button) rootView.findViewById(R.id.btn_transfer);

        txt_details.setText(Name + "\n"
                + Bank + "\n"
                + Account + "\n"
                + IFSC);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        spinner_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The placeholder entry at position 0 maps to the sentinel "false", which
                // validateData rejects. Any other position stores the mode text itself, for
                // example position 2 stores "NEFT".
                if (adapterView.getItemAtPosition(i).equals("Choose Payment Type")) {
                    Payment_Type = "false";
                } else {
                    Payment_Type = ModeList.get(i);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden and the confirmation shown only when every check passes.
                // On failure validateData has already flagged the field or shown an error toast.
                boolean isValidData = validateData();
                if (isValidData) {
                    hideKeybaord(rootView);
                    ConfirmDialog();
                }
            }
        });


        SpinnerList();
        return rootView;
    }

    /**
     * Builds a non-cancelable summary popup of beneficiary, amount and mode. Only its transfer
     * button moves the flow on to the OTP request. Cancel just closes the popup and leaves the
     * form as it was.
     */
    private void ConfirmDialog() {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.confirm_dialog, null);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_transfer = (Button) view.findViewById(R.id.btn_transfer);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        TextView txt_details = (TextView) view.findViewById(R.id.txt_details);
        TextView txt_amount = (TextView) view.findViewById(R.id.txt_amount);
        LinearLayout payment_layout = (LinearLayout) view.findViewById(R.id.payment_layout);
        TextView txt_mode = (TextView) view.findViewById(R.id.txt_mode);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        txt_title.setText("Confirm Bank Transfer");
        txt_details.setText(Name + "\n"
                + Bank + "\n"
                + Account + "\n"
                + IFSC);
        // Shows the trimmed amount text with the currency string in front. The number is not
        // parsed or reformatted.
        txt_amount.setText("" + getActivity().getResources().getString(R.string.currency) + " " + ed_amount.getText().toString().trim());
        payment_layout.setVisibility(View.VISIBLE);
        txt_mode.setText(Payment_Type);


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                processTransferOTP();
            }
        });

        // With both flags off, a tap outside or the back key can't close the popup. Only the two
        // buttons close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }


    /**
     * Asks the server to start the transfer and send an OTP, passing beneficiary id, amount, mode
     * and password. The OTP dialog is opened only when status is 1 and the returned data has OTP
     * active. An HTTP error or network failure only hides the loader and shows no message.
     */
    private void processTransferOTP() {

        dialogLoader.showProgressDialog();

        Call<AddAccountOTPData> call = APIClient.getAPIClient().getMonetTransferOTP(Ben_ID, ed_amount.getText().toString().trim(), Payment_Type, ed_pass.getText().toString().trim());
        call.enqueue(new Callback<AddAccountOTPData>() {
            @Override
            public void onResponse(Call<AddAccountOTPData> call, Response<AddAccountOTPData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    if (response.body().getStatus() == 1) {

                        bankAccountOTPDetails = response.body().getData();
                        String msg = response.body().getMessage();

                        if (bankAccountOTPDetails.isOtp_active()) {

                            Bundle args = new Bundle();
                            args.putString("msg", msg);
                            // This type string matches the one mReciver checks, so the OTP from
                            // this dialog is routed back to processTransfer.
                            args.putString("OTP_Type", "Bank_Transfer");
                            DialogFragment dialogFragment = OTP_Dialog.newInstance();
                            dialogFragment.setArguments(args);
                            dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                        }

                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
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
     * Called from mReciver once the OTP arrives. It rereads amount and password from the fields at
     * that moment and sends them with the stored OTP and mode.
     */
    private void processTransfer() {

        dialogLoader.showProgressDialog();
        Call<PayoutTransferData> call = APIClient.getAPIClient().getMonetTransfer(Ben_ID, ed_amount.getText().toString().trim(), Payment_Type, ed_pass.getText().toString().trim(), OTP);
        call.enqueue(new Callback<PayoutTransferData>() {
            @Override
            public void onResponse(Call<PayoutTransferData> call, Response<PayoutTransferData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    if (response.body().getStatus() == 1) {
                        // The id is kept in a field because the success popup's receipt button
                        // needs it later.
                        Recepit_ID = response.body().getData().getId();
                        String msg = response.body().getMessage();
                        SuccessDialog(msg);


                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    // An HTTP error or network failure leaves the outcome unknown, since the
                    // transfer may already have been processed. So the user is sent to the history
                    // rather than told it failed.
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
     * Shows the server's success message. The close icon dismisses only this popup and leaves the
     * transfer screen open. The receipt button fetches the receipt for Recepit_ID.
     */
    private void SuccessDialog(String msg) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.success_dialog, null);
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        Button btn_reciept = (Button) view.findViewById(R.id.btn_reciept);
        TextView txt_reportType = (TextView) view.findViewById(R.id.txt_reportType);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
        txt_reportType.setText("Bank Transfer ");
        txt_msg.setText(msg);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The receipt request runs asynchronously, so dismissing the popup right after it
                // does not stop the receipt from loading.
                processReceipt(Recepit_ID);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Same popup pattern as the success dialog, with a single OK button that only closes it.
     */
    private void FailedDialog(String msg) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.failed_dialog, null);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
        txt_msg.setText(msg);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }


    /**
     * Fetches the receipt for the given transaction id. It is shown only when status is 1, a
     * server error status shows its message, and an HTTP error or network failure only hides the
     * loader.
     */
    private void processReceipt(String id) {

        dialogLoader.showProgressDialog();

        Call<PayoutReceiptData> call = APIClient.getAPIClient().getPayoutReceipt(id);
        call.enqueue(new Callback<PayoutReceiptData>() {
            @Override
            public void onResponse(Call<PayoutReceiptData> call, Response<PayoutReceiptData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReciept(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }

            }

            @Override
            public void onFailure(Call<PayoutReceiptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Fills the receipt layout from the response data. The done action is the step in this flow
     * that also closes this transfer fragment.
     */
    private void DisplayReciept(PayoutReceiptData receiptData) {

        ReceptPayout ReceptDetails = receiptData.getData();

        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.payout_receipt_dialog, null);


        TextView txt_tnxType = (TextView) view.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = (TextView) view.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
        TextView txt_trnxID = (TextView) view.findViewById(R.id.txt_trnxID);
        TextView txt_ackno = (TextView) view.findViewById(R.id.txt_ackno);
        TextView txt_bankname = (TextView) view.findViewById(R.id.txt_bankname);
        TextView txt_amount = (TextView) view.findViewById(R.id.txt_amount);
        TextView txt_mode = (TextView) view.findViewById(R.id.txt_mode);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        TextView txt_thank = (TextView) view.findViewById(R.id.txt_thank);
        TextView txt_done = (TextView) view.findViewById(R.id.txt_done);


        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();


        String date = ReceptDetails.getDate();
        String trnx_Type = ReceptDetails.getMode();
        String trnx_Status = ReceptDetails.getStatus();
        String ref_id = ReceptDetails.getRefid();
        String ack_no = ReceptDetails.getAckno();
        String amount = ReceptDetails.getAmount();
        // Beneficiary details come from the receipt response, not from the fragment arguments, and
        // are joined one per line.
        String bankDetails = ReceptDetails.getAc_holder() + "\n" +
                ReceptDetails.getBank_name() + "\n" +
                ReceptDetails.getAccount_no() + "\n" +
                ReceptDetails.getIfsc();


        txt_tnxType.setText("Bank Transfer");

        // Only the exact string "1" counts as success. Any other value, including an empty string,
        // is shown as Pending in red.
        if (trnx_Status.equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }

        // The server date comes as "yyyy-MM-dd HH:mm:ss" and is shown as "dd-MM-yyyy HH:mm:ss",
        // for example "2020-03-05 14:07:09" becomes "05-03-2020 14:07:09". If parsing fails,
        // Report_date stays null and the raw date text is shown instead.
        Date Report_date = null;
        try {
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        txt_trnxID.setText(ref_id);
        // The empty-string prefix turns a null ack number into the text "null" instead of passing
        // null to setText. The same applies to the message below.
        txt_ackno.setText("" + ack_no);
        txt_mode.setText(trnx_Type);
        txt_bankname.setText(bankDetails);
        // Formats the amount as the currency string, a space, the amount text and a trailing "
        // /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");
        txt_msg.setText("" + ReceptDetails.getMessage());
        txt_thank.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closes the receipt popup and then this fragment, which ends the whole transfer
                // flow.
                BankTransfer_Dialog.this.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


    }

    /**
     * Hides the soft keyboard using the window token of the given view, so any view attached to
     * this dialog's window works.
     */
    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                v.getApplicationWindowToken(), 0);
    }

    /**
     * Fills the mode list in a fixed order with the placeholder at index 0, which onItemSelected
     * maps to "false".
     */
    private void SpinnerList() {

        ModeList.add("Choose Payment Type");
        ModeList.add("IMPS");
        ModeList.add("NEFT");
        ModeList.add("RTGS");


        spinner_mode.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, ModeList));
        // This adapter replaces the one set on the line above. It uses the app's spinner_layout
        // for the closed spinner and the platform drop-down layout for the open list.
        ArrayAdapter<String> devicelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, ModeList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_mode.setAdapter(devicelist);
    }

    /**
     * Shows an error toast titled "Error Message" with the given text. It is used both for server
     * messages and for local validation errors.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Checks run in order and stop at the first failure. First a non-empty amount, then a
     * non-empty password, then a password longer than five characters after trimming, so "12345"
     * is rejected and "123456" passes. Last comes a real payment mode. The amount is only checked
     * for being empty, not for its numeric value.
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
        } else if (Payment_Type.equals("false")) {
            Errormsg("Choose Payment Type!");
            return false;
        } else {
            return true;
        }

    }

    /**
     * Sends a package-restricted broadcast with action "Reciver" and type "UpdateBal_Dashboard".
     * mReciver ignores it because its type is not "Bank_Transfer".
     */
    private void Update_Balance() {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "UpdateBal_Dashboard");
        updates.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(updates);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so OTP broadcasts are
        // handled only while this fragment is resumed.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, such as the OTP
        // broadcast and the package-restricted balance update.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

    }
}
