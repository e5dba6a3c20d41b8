/*
 * Shows a full-screen money-transfer form for one beneficiary, taking the beneficiary details,
 * remitter data and allowed payment modes from the fragment arguments. Quick-amount buttons add to
 * the amount field, a spinner picks the payment mode and a date picker sets the DOB sent with the
 * request. Tapping transfer runs validateData, then ConfirmDialog, then processTransfer, which
 * posts the transfer and branches to SuccessDialog, FailedDialog or an error toast. From the
 * success dialog, OK fetches the receipt through processRecept and shows it in ReceiptDialog,
 * whose done button also closes this fragment. Payment_Type, DOB and the argument fields are
 * shared state that is read when the request is built.
 */
package com.zallaza.Dialog.DMT;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.DMT_Receipt_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Session_management;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.Bank_Model.DMTStateData;
import com.zallaza.Model.Bank_Model.DMTStateDetails;
import com.zallaza.Model.DMT_Model.Reciept.DMTReciptData;
import com.zallaza.Model.DMT_Model.Reciept.ReceptDMT;
import com.zallaza.Model.DMT_Model.Reciept.ReceptDMTDetails;
import com.zallaza.Model.DMT_Model.TransferData;
import com.zallaza.Model.ErrorData;
import com.zallaza.Model.ErrorInfo;
import com.zallaza.Model.LocalData_Model.SpinnerSelect;
import com.zallaza.Model.State_Model.StateListInfo;
import com.zallaza.R;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Transfer_Dialog extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    Session_management session_management;
    GridLayoutManager linearLayoutManager;

    Spinner spinner_mode, spinner_state;
    /**
     * Holds either the chosen mode string or the sentinel "false", which the spinner listener sets
     * for the placeholder entry and which validateData rejects.
     */
    String Payment_Type;
    /**
     * Replaced in onCreateView by the "payment_mode" argument list, which then backs the mode
     * spinner, so spinner position i maps to ModeList.get(i).
     */
    List<String> ModeList = new ArrayList<>();
    List<StateListInfo> set_StateList = new ArrayList<>();
    List<DMTStateDetails> StateList = new ArrayList<>();

    ImageView img_back;
    Button btn_1000, btn_5000, btn_10000, btn_transfer;
    TextView txt_limit, txt_details;
    /**
     * Address, Pincode and State_ID come from the arguments and are sent unchanged; DOB starts
     * from the "dob" argument and is overwritten each time a date is picked.
     */
    String Address, Pincode, State_ID, DOB;
    ErrorData errorData;
    ErrorInfo errorInfo;
    TextInputEditText ed_amount, ed_pass, ed_address, ed_pincode;
    String Remitter_mobile, Bene_ID, Bank_ID, Name, Bank, Account, IFSC, Recepit_ID;
    /**
     * Amount is set only when transfer is tapped; the request itself sends the amount field's
     * text, not this int.
     */
    int Amount, Limit = 0;
    SpinnerSelect spinnerSelect;
    LinearLayout otherDetails_layout, stateSpinner_layout, date_layout;

    TextView txt_date;
    /**
     * output renders the receipt date and also formats the DOB picked in Popup_Calender; input
     * parses the receipt date received from the server.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * One calendar serves the whole fragment: it seeds the date picker and keeps the last picked
     * date, so reopening the picker starts at that date rather than today.
     */
    Calendar c = Calendar.getInstance();
    SimpleDateFormat input1 = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat output1 = new SimpleDateFormat("dd/MM/yyyy");
    String Set_DOB;

    List<String> SetStateList;
    String StateCode;

    public static DialogFragment newInstance() {
        return(new Transfer_Dialog());
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the full-screen dialog theme without a frame, so the inflated layout fills the
        // window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every argument read below needs a Bundle to have been set before the fragment is shown;
        // a missing key yields a null String, which is then shown or sent as is.
        rootView = inflater.inflate(R.layout.transfer_dialog,container, false);

        dialogLoader = new DialogLoader(getActivity());
        session_management = new Session_management(getActivity());
        linearLayoutManager = new GridLayoutManager(getActivity(),1);

        Address = getArguments().getString("address");
        Pincode = getArguments().getString("pincode");
        DOB = getArguments().getString("dob");
        State_ID = getArguments().getString("state_code");

        Remitter_mobile = getArguments().getString("mobile");
        Bene_ID = getArguments().getString("bene_id");
        Bank_ID = getArguments().getString("bank_id");
        Name = getArguments().getString("name");
        Bank = getArguments().getString("bank");
        Account = getArguments().getString("account");
        IFSC = getArguments().getString("ifsc");
        // The serializable under "payment_mode" must be an ArrayList of String, otherwise the cast
        // throws.
        ModeList = (ArrayList<String>) getArguments().getSerializable("payment_mode");

        img_back = rootView.findViewById(R.id.img_back);
        spinner_mode = rootView.findViewById(R.id.spinner_mode);
        btn_1000 = rootView.findViewById(R.id.btn_1000);
        btn_5000 = rootView.findViewById(R.id.btn_5000);
        btn_10000 = rootView.findViewById(R.id.btn_10000);
        txt_limit = rootView.findViewById(R.id.txt_limit);
        txt_details = rootView.findViewById(R.id.txt_details);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        ed_pass = rootView.findViewById(R.id.ed_pass);
        btn_transfer= rootView.findViewById(R.id.btn_transfer);
        otherDetails_layout= rootView.findViewById(R.id.otherDetails_layout);
        stateSpinner_layout= rootView.findViewById(R.id.stateSpinner_layout);
        spinner_state= rootView.findViewById(R.id.spinner_state);
        date_layout = rootView.findViewById(R.id.date_layout);
        ed_address = rootView.findViewById(R.id.ed_address);
        ed_pincode = rootView.findViewById(R.id.ed_pincode);
        txt_date = rootView.findViewById(R.id.txt_date);


        // Builds a four-line summary: name, bank, account and IFSC.
        txt_details.setText(Name+"\n"+Bank+"\n"+Account+"\n"+IFSC);
        btn_1000.setText(getActivity().getResources().getString(R.string.currency)+" 1000");
        btn_5000.setText(getActivity().getResources().getString(R.string.currency)+" 5000");
        btn_10000.setText(getActivity().getResources().getString(R.string.currency)+" 10000");
        txt_limit.setText("Note: The Maximum Transaction Limit is "+getActivity().getResources().getString(R.string.currency)+" 25000.00/-");

        img_back.setOnClickListener(view -> dismiss());
        btn_1000.setOnClickListener(v -> Add_Money(1000));
        btn_5000.setOnClickListener(v -> Add_Money(5000));
        btn_10000.setOnClickListener(v -> Add_Money(10000));

        spinner_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder is recognised by its text, so the list entry must match "Choose
                // Payment Type" exactly for the "false" sentinel to be set.
                if (adapterView.getItemAtPosition(i).equals("Choose Payment Type")) {
                    Payment_Type = "false";
                } else {
                    // Because the adapter is built on ModeList, this is the same string that the
                    // spinner shows at position i.
                    Payment_Type = ModeList.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        date_layout.setOnClickListener(v -> Popup_Calender());

        btn_transfer.setOnClickListener(v -> {
            boolean isValidData = validateData();
            if (isValidData) {
                // Parsing happens only after validation, which checks emptiness; the field takes
                // digits only, though a value above the int range still throws
                // NumberFormatException here.
                Amount = Integer.parseInt(ed_amount.getText().toString().trim());
                hideKeybaord(rootView);
                // Nothing is sent yet; the request starts only when the user confirms in
                // ConfirmDialog.
                ConfirmDialog();
            }

        });

        // The listener is attached before the adapter, so when the spinner lays out its initial
        // position-0 selection it fires onItemSelected and sets Payment_Type.
        SpinnerList();
        return rootView;
    }

    /**
     * Shows a non-cancelable confirmation with the beneficiary details, the entered amount text
     * and the chosen mode. Cancel only closes it; transfer closes it and calls processTransfer.
     */
    private void ConfirmDialog() {

        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view1 = getLayoutInflater().inflate(R.layout.confirm_dialog, null);

        Button btn_cancel = view1.findViewById(R.id.btn_cancel);
        Button btn_transfer = view1.findViewById(R.id.btn_transfer);
        TextView txt_title = view1.findViewById(R.id.txt_title);
        TextView txt_details = view1.findViewById(R.id.txt_details);
        TextView txt_amount = view1.findViewById(R.id.txt_amount);
        LinearLayout payment_layout= view1.findViewById(R.id.payment_layout);
        TextView txt_mode = view1.findViewById(R.id.txt_mode);

        dialogphoto.setView(view1);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        txt_title.setText("Confirm Money Transfer");
        txt_details.setText("Bank Details.\n"+Name+"\n"+Bank+"\n"+Account+"\n"+IFSC);
        // Shows the trimmed field text, which is also the value processTransfer will send.
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+ed_amount.getText().toString().trim());
        payment_layout.setVisibility(View.VISIBLE);
        txt_mode.setText(Payment_Type);

        btn_cancel.setOnClickListener(v -> dialog.dismiss());

        btn_transfer.setOnClickListener(v -> {
            dialog.dismiss();
            processTransfer();
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void processTransfer() {
        dialogLoader.showProgressDialog();
        // Sends the trimmed amount text and trimmed password together with the argument fields,
        // DOB and Payment_Type as they stand at the moment of confirmation.
        Call<TransferData> call = APIClient.getAPIClient().getDMTTransfer(Remitter_mobile,
                Bene_ID, Name,ed_amount.getText().toString().trim(),DOB,
                Address,Pincode,State_ID,Payment_Type,Bank_ID,Account,IFSC,ed_pass.getText().toString().trim());
        call.enqueue(new Callback<TransferData>() {
            @Override
            public void onResponse(Call<TransferData> call, Response<TransferData> response) {
                dialogLoader.hideProgressDialog();
                // A non-2xx response only hides the loader, and no dialog or toast follows.
                if(response.isSuccessful()){
                    // The outcome is read at two levels: status 1 means the call was accepted, and
                    // txn_status 1 inside data means the transfer succeeded. For example, status 1
                    // with txn_status 2 leads to FailedDialog showing the server message.
                    if (response.body().getStatus()==1){
                        int trnx_status = response.body().getData().getTxn_status();
                        if (trnx_status == 1) {
                            // The transaction id is kept in Recepit_ID and passed to SuccessDialog
                            // so that its OK button can request the receipt.
                            Recepit_ID = response.body().getData().getId();
                            String remark = response.body().getData().getRemarks();
                            // This local Account shadows the field and holds the account echoed by
                            // the server.
                            String Account = response.body().getData().getAccount();
                            String amount = response.body().getData().getTxn_amount();
                            String utr = response.body().getData().getUtr();
                            String msg = remark+"\nAccount: "+Account+"\nAmount: "+amount+"\nRef No: "+utr;
                            SuccessDialog(msg,Recepit_ID);
                        }else {
                            String msg = response.body().getMessage();
                            FailedDialog(msg);
                        }
                    }else{
                        String msg;
                        // When status is not 1, the body is expected to carry an error object.
                        // Error code 1 selects the amount-specific message from its details; any
                        // other code falls back to the top-level message.
                        errorData = response.body().getError();
                        errorInfo = errorData.getErrors();
                        int errorCode = errorData.getErrorCode();
                        if(errorCode == 1) {
                            msg = errorInfo.getAmount();
                        }else {
                            msg = response.body().getMessage();
                        }
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<TransferData> call, Throwable t) {
                // On a network failure the outcome is unknown, so the user is asked to check the
                // transaction history before trying again.
                dialogLoader.hideProgressDialog();
                FailedDialog("Transfer status could not be confirmed. Please check your transaction history before trying again.");
            }
        });
    }

    /**
     * Non-cancelable success popup showing msg. Close dismisses both the popup and this fragment;
     * OK (btn_reciept) dismisses the popup and loads the receipt for id.
     */
    private void SuccessDialog(String msg, String id) {

        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view1 = getLayoutInflater().inflate(R.layout.success_dialog, null);

        Button btn_reciept = view1.findViewById(R.id.btn_reciept);
        TextView txt_reportType = view1.findViewById(R.id.txt_reportType);
        TextView txt_msg = view1.findViewById(R.id.txt_msg);
        ImageView img_close= view1.findViewById(R.id.img_close);

        dialogphoto.setView(view1);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        btn_reciept.setText("OK");
        txt_reportType.setText("DMT Transfer");
        txt_msg.setText(msg);

        img_close.setOnClickListener(v -> {
            dialog.dismiss();
            dismiss();
        });

        btn_reciept.setOnClickListener(v -> {
            dialog.dismiss();
            processRecept(id);
        });


        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Non-cancelable popup showing msg. OK closes only the popup, so the form stays open for
     * another attempt.
     */
    private void FailedDialog(String msg) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view1 = getLayoutInflater().inflate(R.layout.failed_dialog, null);

        Button btn_ok = view1.findViewById(R.id.btn_ok);
        TextView txt_msg = view1.findViewById(R.id.txt_msg);

        dialogphoto.setView(view1);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        txt_msg.setText(msg);

       btn_ok.setOnClickListener(v -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    /**
     * Fetches the receipt by transaction id; status 1 opens ReceiptDialog and any other status
     * shows the server message as a toast.
     */
    private void processRecept(String receipt_id) {
        dialogLoader.showProgressDialog();
        Call<DMTReciptData> call = APIClient.getAPIClient().getDMTReceipt(receipt_id);
        call.enqueue(new Callback<DMTReciptData>() {
            @Override
            public void onResponse(Call<DMTReciptData> call, Response<DMTReciptData> response) {
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()){
                    if (response.body().getStatus()==1){
                        ReceiptDialog(response.body());
                    }else
                    {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<DMTReciptData> call, Throwable t) {
                // On network failure only the loader is hidden, and the user stays on nothing
                // further after the success popup was closed.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Fills the receipt layout from the response data and replaces ReceiptDetails with its
     * transaction rows. Done dismisses the receipt and this fragment, ending the flow.
     */
    private void ReceiptDialog(DMTReciptData dmtReciptData) {
        ReceptDMT receptDMT = dmtReciptData.getData();
        ReceiptDetails = receptDMT.getTxn_details();

        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view1 = getLayoutInflater().inflate(R.layout.dmt_receipt_dialog, null);
        // The local txt_date here is the receipt's date view and shadows the field that shows the
        // picked DOB.
        TextView txt_tnxType,txt_date,txt_bankdetails,txt_mobile,txt_name,txt_msg,txt_tahakyou,txt_done;
        RecyclerView trnxList;

        txt_tnxType = view1.findViewById(R.id.txt_tnxType);
        txt_date = view1.findViewById(R.id.txt_date);
        txt_bankdetails = view1.findViewById(R.id.txt_bankdetails);
        txt_mobile = view1.findViewById(R.id.txt_mobile);
        txt_name = view1.findViewById(R.id.txt_name);
        txt_msg = view1.findViewById(R.id.txt_msg);
        txt_tahakyou = view1.findViewById(R.id.txt_tahakyou);
        txt_done = view1.findViewById(R.id.txt_done);
        trnxList = view1.findViewById(R.id.trnxList);

        dialogphoto.setView(view1);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String date = receptDMT.getDate();
        String trnx_Type = receptDMT.getTxntype();
        String bank_name = receptDMT.getBank_name();
        String bank_account = receptDMT.getAccount_no();
        String bank_ifsc = receptDMT.getIfsc();
        String benename = receptDMT.getBenename();
        String mobile_no = receptDMT.getMobile();
        String BankDetails = bank_name+"\n"+bank_account+"\n"+bank_ifsc;

        txt_name.setText(benename);
        txt_bankdetails.setText(BankDetails);
        txt_tnxType.setText(trnx_Type);
        txt_mobile.setText(mobile_no);

        // The list is given an adapter only when there is at least one row; with an empty list the
        // RecyclerView stays without one.
        if (ReceiptDetails.size() > 0) {
            trnxList.setAdapter(receipt_adapter = new DMT_Receipt_Adapter(ReceiptDetails));
            trnxList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            trnxList.setItemAnimator(new DefaultItemAnimator());
            trnxList.setHasFixedSize(true);
            trnxList.setItemViewCacheSize(10);
            trnxList.setDrawingCacheEnabled(true);
            trnxList.setNestedScrollingEnabled(true);
            receipt_adapter.notifyDataSetChanged();
        }

        // The receipt date is expected as yyyy-MM-dd HH:mm:ss and shown as dd-MM-yyyy HH:mm:ss.
        Date Report_date = null;
        try {
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
       // If parsing failed, Report_date is still null and the raw date text is shown here.
       txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        // Appends the app_name string resource to a thank-you line.
        txt_tahakyou.setText("Thank you for using "+getActivity().getResources().getString(R.string.app_name));

        txt_done.setOnClickListener(view -> {
            dialog.dismiss();
            dismiss();
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    // A quick-amount button adds to what the field holds; an empty field counts as 0.
    private void Add_Money(int amount) {
        String Put_Amount = ed_amount.getText().toString().trim();
        // Example: the field holds "2000" and the 5000 button is tapped, so 2000 + 5000 gives
        // "7000".
        ed_amount.setText(Integer.toString((Put_Amount.isEmpty() ? 0 : Integer.parseInt(Put_Amount)) + amount));
    }

    /**
     * Hides the soft keyboard using the window token of the given view, so that the confirmation
     * popup is not covered.
     */
    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }


    private void SpinnerList() {

        // Two adapters are set in turn; the second, with the custom item layout and the standard
        // dropdown layout, replaces the first and is the one in effect.
        spinner_mode.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, ModeList));
        ArrayAdapter<String> devicelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout,ModeList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_mode.setAdapter(devicelist);


    }

    /**
     * Loads the state list and hands a status-1 body to GetState; any other status shows the
     * message as a toast. Both callbacks hide the shared loader.
     */
    private void GetStateList() {
        Call<DMTStateData> call = APIClient.getAPIClient().getDMTStateList();
        call.enqueue(new Callback<DMTStateData>() {
            @Override
            public void onResponse(Call<DMTStateData> call, Response<DMTStateData> response) {
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()){
                    if (response.body().getStatus()==1){
                        String msg = response.body().getMessage();
                        GetState(response.body());
                    }else
                    {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<DMTStateData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Builds the state spinner with a "Select State" entry (GST code "0") first, followed by one
     * entry per server state. SetStateList is built in the same order as set_StateList, so spinner
     * position i maps to set_StateList.get(i); for example, position 1 is the first server state.
     */
    private void GetState(DMTStateData data) {

        StateList = data.getData();

        StateListInfo state = new StateListInfo();
        state.setSName("Select State");
        state.setGST_Code("0");
        state.setShort_Code("");
        set_StateList.add(state);

        for (int i=0; i < StateList.size(); i ++) {
            state = new StateListInfo();
            state.setSName(StateList.get(i).getSname());
            state.setGST_Code(StateList.get(i).getGst_code());
            state.setShort_Code(StateList.get(i).getShort_code());
            set_StateList.add(state);
        }

        SetStateList = new ArrayList<>();
        for (int j=0; j < set_StateList.size(); j ++) {
            SetStateList.add(set_StateList.get(j).getSName());
        }

        // As with the mode spinner, the second adapter replaces the first.
        spinner_state.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetStateList));
        ArrayAdapter<String> statelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout,SetStateList);
        statelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state.setAdapter(statelist);
    }

    /**
     * Opens a date picker capped at the current time, so no future date can be chosen.
     */
    private void Popup_Calender() {

        // Example: picking 5 March 1990 shows "05/03/1990" in the label, while DOB becomes
        // "05-03-1990 HH:mm:ss" through output. The time part is taken from whatever c already
        // holds.
        DatePickerDialog.OnDateSetListener Reqdate = (view, year, month, day) -> {
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);
            String myFormat = "dd/MM/yyyy";
            SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
            txt_date.setText(dateFormat.format(c.getTime()));
            DOB = output.format(c.getTime());
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c
                .get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }


    /**
     * Shows msg as an error toast with a fixed title; every server-side error message in this
     * class goes through here.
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
     * Checks in order and stops at the first failure, so only one error shows at a time: the
     * amount is non-empty, the password is non-empty, the trimmed password has at least 6
     * characters (for example "12345" fails), and a mode other than the placeholder is chosen.
     */
    private boolean validateData() {

        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        }
        if (ed_pass.getText().toString().trim().isEmpty()) {
            ed_pass.setError("Enter Transaction Password!");
            ed_pass.requestFocus();
            return false;
        }
        if (ed_pass.getText().toString().trim().length() <= 5) {
            ed_pass.setError("Enter Valid Transaction Password!");
            ed_pass.requestFocus();
            return false;
        }
        if (Payment_Type.equals("false")) {
            Errormsg("Choose Payment Type!");
            return false;
        }
        return true;
    }

    /**
     * Holds the rows of the last receipt shown; ReceiptDialog replaces it and passes it to
     * receipt_adapter.
     */
    private List<ReceptDMTDetails> ReceiptDetails = new ArrayList<>();
    DMT_Receipt_Adapter receipt_adapter;

}
