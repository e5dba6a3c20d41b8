/*
 * Runs a two-step bill payment inside a full-screen dialog. The number card collects a policy
 * number and an email, and the confirm button fetches bill details from the API. The info card
 * then shows those details and takes an amount and an online or offline mode. Bill fields from the
 * fetch are kept in member fields and sent back unchanged with the pay request, so paying depends
 * on a fetch having succeeded first. A successful pay response opens a status dialog whose receipt
 * button fetches and shows a receipt, while is_number lets the back icon step back a card before
 * closing.
 */
package com.zallaza.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Permission.LocationPermission;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.LIC_Model.BillFetch;
import com.zallaza.Model.LIC_Model.LICDetails;
import com.zallaza.Model.LIC_Model.LICInfoData;
import com.zallaza.Model.LIC_Model.LICPayData;
import com.zallaza.Model.LIC_Model.Receipt.LICReciptData;
import com.zallaza.Model.LIC_Model.Receipt.ReceptLIC;
import com.zallaza.R;
import com.zallaza.Utlity.GPS_Tracker;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LIC_Pay_Dialog extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    ImageView img_back;

    /**
     * These formatters turn server dates into day-first display text. input reads full timestamps
     * in year-month-day order and output writes them back in day-month-year order with the time.
     * input2 and output2 do the same for date-only bill dates.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat output2 = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat input2 = new SimpleDateFormat("yyyy-MM-dd");


    CardView card_number,card_Info;
    TextInputEditText ed_Number,ed_email;
    EditText ed_amount;
    TextView txt_Number,txt_name,txt_monthlyAmount,txt_duedate,txt_mode;
    Button btn_confirm,btn_pay;
    Switch switch_mode;
    /**
     * Set from a successful pay response and read later by the receipt button in MsgDialog.
     */
    String  Recipt_ID;
    /**
     * Name, DueDate and Amount are only displayed. The bill_fetch values are stored by
     * DisplayLICInfo and passed back in processPayBill, and they stay null until a fetch has
     * succeeded.
     */
    String  Name,DueDate,Amount,BillNumber,BillAmount,BillNetAmount,BillDate,CellNumber,ValidationId,BillId;
    boolean AcceptPayment,AcceptPartPay;
    String DueFrom,DueTo;
    /**
     * Starts as "online" and is changed only by switch_mode. Only the pay request sends it,
     * because the fetch always sends "online".
     */
    String Mode = "online";
    /**
     * True while the info card is meant to be showing. It is set as soon as a fetch is started,
     * before its result arrives, and reset after any pay response.
     */
    boolean is_number = false;
    LocationPermission locationPermission;
    GPS_Tracker gps_tracker;
    /**
     * Read from the GPS tracker on each pay tap and sent as strings with the payment.
     */
    double GetLat,GetLng;


    /**
     * Passes no arguments, so everything comes from what the user types into the dialog.
     */
    public static DialogFragment newInstance() {
        return new LIC_Pay_Dialog() ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog window is built, to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.lic_info_dialog, container, false);

        // Both helpers are bound to the host activity, so they must be created after the fragment
        // is attached.
        dialogLoader = new DialogLoader(getActivity());
        locationPermission = new LocationPermission(getActivity());

        img_back=(ImageView)rootView.findViewById(R.id.img_back);
        card_number=(CardView) rootView.findViewById(R.id.card_number);
        card_Info=(CardView) rootView.findViewById(R.id.card_Info);

        ed_Number=(TextInputEditText)rootView.findViewById(R.id.ed_Number);
        ed_email=(TextInputEditText)rootView.findViewById(R.id.ed_email);
        ed_amount=(EditText)rootView.findViewById(R.id.ed_amount);

        txt_Number=(TextView)rootView.findViewById(R.id.txt_Number);
        txt_name=(TextView)rootView.findViewById(R.id.txt_name);
        txt_monthlyAmount=(TextView)rootView.findViewById(R.id.txt_monthlyAmount);
        txt_duedate=(TextView)rootView.findViewById(R.id.txt_duedate);


        btn_confirm=(Button)rootView.findViewById(R.id.btn_confirm);
        btn_pay=(Button)rootView.findViewById(R.id.btn_pay);
        switch_mode=(Switch)rootView.findViewById(R.id.switch_mode);
        txt_mode=(TextView) rootView.findViewById(R.id.txt_mode);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back acts in two steps: from the info card it returns to the number card, and
                // from the number card it closes the dialog.
                if(is_number){
                    card_Info.setVisibility(View.GONE);
                    card_number.setVisibility(View.VISIBLE);
                    is_number  = false;
                }else{
                    dismiss();
                }

            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is sent unless both number and email are filled in. The keyboard is
                // hidden before the loader appears.
                boolean isValidData = validateNumber();
                if(isValidData){
                    hideKeybaord(rootView);
                    processCheckBill();
                    is_number = true;
                }
            }
        });

        switch_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Checked means offline, unchecked means online. The label text and colour follow
                // the switch.
                if(isChecked)
                {
                    Mode = "offline";
                    txt_mode.setText("Offline");
                    txt_mode.setTextColor(getActivity().getResources().getColor(R.color.red));
                }
                else
                {
                    Mode = "online";
                    txt_mode.setText("Online");
                    txt_mode.setTextColor(getActivity().getResources().getColor(R.color.green));
                }
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // Without location permission no payment is sent. The helper is only recreated
               // here, so the user must tap pay again.
               if(locationPermission.verifyLocationPermission()){
                   gps_tracker = new GPS_Tracker(getActivity());
                   GetLat = gps_tracker.getLatitude();
                   GetLng = gps_tracker.getLongitude();

                   // Location is read before the amount is checked, so an empty amount still
                   // triggers a location read.
                   boolean isValidData = validateAmount();
                   if(isValidData){
                       hideKeybaord(rootView);
                       processPayBill();
                   }
               }else{
                   locationPermission = new LocationPermission(getActivity());
               }


            }
        });


        return rootView;
    }

    private void processCheckBill() {
        dialogLoader.showProgressDialog();
        // The number and email are trimmed before sending, and the mode is fixed to "online" here
        // whatever the switch says.
        Call<LICInfoData> call = APIClient.getAPIClient().getLICInfo(ed_Number.getText().toString().trim(),ed_email.getText().toString().trim(),"online");
        call.enqueue(new Callback<LICInfoData>() {
            @Override
            public void onResponse(Call<LICInfoData> call, Response<LICInfoData> response) {
                // The loader is hidden first on every path. A non-2xx response or a network
                // failure ends silently with no message.
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // A status of 1 marks a usable bill. Any other status shows the server's
                    // message and keeps the number card on screen.
                    if (response.body().getStatus() == 1) {
                        DisplayLICInfo(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<LICInfoData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Copies the fetched bill into fields so processPayBill can send it back, then switches from
     * the number card to the info card.
     */
    private void DisplayLICInfo(LICInfoData licInfoData) {
        LICDetails licDetails = licInfoData.getData();
        BillFetch bill_fetch = licDetails.getBill_fetch();

         Name = licDetails.getName();
         DueDate = licDetails.getDuedate();
         Amount = licDetails.getAmount();

         BillNumber = bill_fetch.getBillNumber();
         BillAmount = bill_fetch.getBillAmount();
         BillNetAmount = bill_fetch.getBillnetamount();
         BillDate = bill_fetch.getBilldate();
         AcceptPayment = bill_fetch.isAcceptPayment();
         AcceptPartPay = bill_fetch.isAcceptPartPay();
         CellNumber = bill_fetch.getCellNumber();
         ValidationId = bill_fetch.getValidationId();
         BillId = bill_fetch.getBillId();




        card_number.setVisibility(View.GONE);
        card_Info.setVisibility(View.VISIBLE);


        // Shows the number field's text untrimmed, as typed.
        txt_Number.setText("LIC Number: "+ed_Number.getText().toString());
        txt_name.setText(Name);
        txt_monthlyAmount.setText(getResources().getString(R.string.currency)+" "+Amount);
        txt_duedate.setText("Due Date: "+DueDate);

    }


    /**
     * Sends the typed fields, the mode, the coordinates and every stored bill field in one call.
     * The amount is sent as the raw trimmed string.
     */
    private void processPayBill() {
        dialogLoader.showProgressDialog();
        Call<LICPayData> call = APIClient.getAPIClient().getLICPay(ed_Number.getText().toString().trim(),ed_email.getText().toString().trim(),Mode,ed_amount.getText().toString().trim(),String.valueOf(GetLat),String.valueOf(GetLng),BillNumber,BillAmount,BillNetAmount,BillDate,AcceptPayment,AcceptPartPay,CellNumber,DueFrom,DueTo,ValidationId,BillId);
        call.enqueue(new Callback<LICPayData>() {
            @Override
            public void onResponse(Call<LICPayData> call, Response<LICPayData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // On success and on error alike, the view goes back to the number card and
                    // is_number is cleared. A new fetch is therefore needed before another
                    // payment.
                    if (response.body().getStatus() == 1) {
                        card_Info.setVisibility(View.GONE);
                        card_number.setVisibility(View.VISIBLE);
                        is_number = false;
                        Recipt_ID = response.body().getData().getId();
                        String msg = response.body().getMessage();
                        // The data's response_code, not the top-level status, decides what
                        // MsgDialog shows as the result.
                        int  resp_code = response.body().getData().getResponse_code();
                        MsgDialog(msg,resp_code);
                    } else {
                        card_Info.setVisibility(View.GONE);
                        card_number.setVisibility(View.VISIBLE);
                        is_number = false;
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<LICPayData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // A transport failure leaves the payment outcome unknown, so the message warns
                // against paying twice.
                Errormsg("Payment status unknown. Please check before paying again.");
            }
        });
    }

    /**
     * Shows the pay result in a custom alert that can only be left through its close icon or its
     * receipt button.
     */
    private void MsgDialog(String msg, int resp_code) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.success_dialog, null);

        TextView txt_reportType = (TextView) view.findViewById(R.id.txt_reportType);
        TextView txt_status = (TextView) view.findViewById(R.id.txt_status);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        Button btn_reciept = (Button) view.findViewById(R.id.btn_reciept);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        // resp_code 1 shows Success and 0 shows Failed. Any other value, for example 2, shows
        // Pending.
        if(resp_code ==1)
        {
            txt_status.setText("Success");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.success));
        }
        else if(resp_code ==0)
        {
            txt_status.setText("Failed");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.error));
        }
        else
        {
            txt_status.setText("Pending");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.warning));
        }

        txt_reportType.setText("LIC Payment");
        txt_msg.setText(msg);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closing dismisses the alert and then the whole payment fragment.
                dismiss();

            }
        });

        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Uses the Recipt_ID saved from the pay response that opened this alert.
                processRecipt(Recipt_ID);

            }
        });


        // Back presses and outside touches are ignored, so a button must be used.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Fetches the receipt for a pay record id. A status of 1 opens ReceiptDialog, and any other
     * status shows the message and closes the fragment.
     */
    private void processRecipt(String id) {
        dialogLoader.showProgressDialog();
        Call<LICReciptData> call = APIClient.getAPIClient().getLICRecipt(id);
        call.enqueue(new Callback<LICReciptData>() {
            @Override
            public void onResponse(Call<LICReciptData> call, Response<LICReciptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        ReceiptDialog(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<LICReciptData> call, Throwable t) {
                // On network failure the loader is hidden and the fragment stays open with nothing
                // further shown.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Fills the receipt layout from the fetched data. It converts the string status into a label
     * and reformats both dates when they parse.
     */
    private void ReceiptDialog(LICReciptData licReciptData) {

        ReceptLIC receptLIC = licReciptData.getData();

        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.lic_receipt_dialog, null);

        TextView txt_tnxType = (TextView) view.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = (TextView) view.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
        TextView txt_trnxID = (TextView) view.findViewById(R.id.txt_trnxID);

        TextView txt_number = (TextView) view.findViewById(R.id.txt_number);
        TextView txt_ackno = (TextView) view.findViewById(R.id.txt_ackno);
        TextView txt_email = (TextView) view.findViewById(R.id.txt_email);
        TextView txt_amount = (TextView) view.findViewById(R.id.txt_amount);
        TextView txt_bill_date = (TextView) view.findViewById(R.id.txt_bill_date);

        TextView txt_thank= (TextView) view.findViewById(R.id.txt_thank);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        TextView txt_done = (TextView) view.findViewById(R.id.txt_done);


        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        String date,trnx_Status,ref_id,Number,ack_no,email,amount,billDate,msg;

        date  = receptLIC.getDate();
        trnx_Status  = receptLIC.getStatus();
        ref_id  = receptLIC.getRef_id();

        Number  = receptLIC.getCanumber();
        ack_no  = receptLIC.getAckno();
        email  = receptLIC.getEmail();
        amount  = receptLIC.getAmount();
        billDate  = receptLIC.getBilldate();
        msg = receptLIC.getMessage();

        // The status arrives as a string: "1" shows Success and "0" shows Failed. Anything else
        // shows Pending, drawn in red like Failed.
        if(trnx_Status.equals("1"))
        {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        }
        else if(trnx_Status.equals("0"))
        {
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        else
        {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }

        // If parsing fails, the exception is only logged and the value stays null. The one that
        // did not parse is then shown as the raw server text.
        Date Report_date = null,BillDate = null;
        // Both parses share one try, so if the report date fails the bill date is never parsed,
        // and both fall back to raw text.
        try {
            Report_date = input.parse(date);
            BillDate = input2.parse(billDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        txt_trnxID.setText(ref_id);

        txt_number.setText(Number);
        txt_ackno.setText(ack_no);
        txt_email.setText(email);
        // The amount is shown as the currency string, a space, the raw amount text and " /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+amount+ " /-");
        txt_bill_date.setText(BillDate != null ? output2.format(BillDate) : billDate);
        txt_msg.setText(msg);

        txt_thank.setText("Thank you for using "+ getActivity().getResources().getString(R.string.app_name));


        // Done closes the receipt alert and the payment fragment together.
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dismiss();
            }
        });

        // Like the status alert, this receipt can only be left with its own button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }


    /**
     * Shows msg in an error toast. Callers pass the server message or a fixed text.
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
     * Checks the number first and then the email. Only the first empty field gets the error and
     * focus, so only one error appears at a time.
     */
    private boolean validateNumber() {
        if (ed_Number.getText().toString().trim().isEmpty()) {
            ed_Number.setError("Enter LIC Number!");
            ed_Number.requestFocus();
            return false;
        }

        if (ed_email.getText().toString().trim().isEmpty()) {
            ed_email.setError("Enter Email ID!");
            ed_email.requestFocus();
            return false;
        }

      return true;
    }

    /**
     * Only checks that some text is present. The amount is not parsed here, and the text is sent
     * as typed apart from trimming.
     */
    private boolean validateAmount() {
        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Uses the token of the window holding v with no flags, which closes the soft keyboard
     * whichever field has focus.
     */
    private void hideKeybaord(View v) {
        InputMethodManager  inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }
}
