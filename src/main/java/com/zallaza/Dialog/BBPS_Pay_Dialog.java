/*
 * A full-screen dialog fragment that runs one bill payment for a single operator. It fetches the
 * operator's extra input fields, checks the bill for the entered number, submits the payment and
 * then offers a receipt. The operator details come from the fragment arguments. Each server call
 * goes through Retrofit asynchronously, with the shared DialogLoader shown before the call and
 * hidden in both callbacks. The bill values that DisplayBBPSInfo stores in fields are the ones
 * processPayBill later sends, and is_number records whether the info card or the number card is
 * showing.
 */
package com.zallaza.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Permission.LocationPermission;
import com.zallaza.Custom.Toaster;
import com.zallaza.Custom.Utilities;
import com.zallaza.Model.BBPS_Model.BBPSBillDetails;
import com.zallaza.Model.BBPS_Model.BBPSFieldsData;
import com.zallaza.Model.BBPS_Model.BBPSFieldsListData;
import com.zallaza.Model.BBPS_Model.BBPSInfo;
import com.zallaza.Model.BBPS_Model.BBPSInfoData;
import com.zallaza.Model.BBPS_Model.BBPSPayData;
import com.zallaza.Model.BBPS_Model.Receipt.BBPSReciptData;
import com.zallaza.Model.BBPS_Model.Receipt.ReceptBBPS;
import com.zallaza.R;
import com.zallaza.Utlity.GPS_Tracker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance handles one operator; its state lives in instance fields that the button handlers
 * and network callbacks share.
 */
public class BBPS_Pay_Dialog extends DialogFragment {

    View rootView;

    /**
     * Four of these come from the fragment arguments in onCreateView; Amount is filled later from
     * the bill check response.
     */
    String OperatorID, Operator_Name, Display_Name, Category, View_Bill, Amount;
    DialogLoader dialogLoader;
    LocationPermission locationPermission;
    GPS_Tracker gps_tracker;

    ImageView img_back;
    TextView txt_title;

    /**
     * input parses server dates in the yyyy-MM-dd HH:mm:ss form and output rewrites them as
     * dd-MM-yyyy HH:mm:ss for the receipt.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Replaced wholesale by the list in the additional-fields response; its size decides how many
     * extra input rows are shown.
     */
    private List<BBPSFieldsListData> FielsList = new ArrayList<>();

    /**
     * No arguments are attached here, so the caller must set a Bundle with operator_id,
     * operator_name, category, view_bill and display_name before showing it; otherwise
     * getArguments() returns null and onCreateView throws.
     */
    public static DialogFragment newInstance() {
        BBPS_Pay_Dialog dialogFragment = new BBPS_Pay_Dialog();
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a frameless full-screen theme so the dialog covers the activity like a page.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bbps_pay_dialog, container, false);

        // A missing key yields null; view_bill in particular must be present, because
        // DisplayBBPSInfo calls equals on it.
        OperatorID = this.getArguments().getString("operator_id");
        Operator_Name = this.getArguments().getString("operator_name");
        Category = this.getArguments().getString("category");
        View_Bill = this.getArguments().getString("view_bill");
        Display_Name = this.getArguments().getString("display_name");

        dialogLoader = new DialogLoader(getActivity());
        // Kept so the pay button can check location permission before each payment.
        locationPermission = new LocationPermission(getActivity());

        img_back = rootView.findViewById(R.id.img_back);
        txt_title = rootView.findViewById(R.id.txt_title);
        /////////////Card Number
        til_field = rootView.findViewById(R.id.til_field);
        ed_Number = rootView.findViewById(R.id.ed_Number);
        btn_confirm = rootView.findViewById(R.id.btn_confirm);

        additional_layout = rootView.findViewById(R.id.additional_layout);
        add1_layout = rootView.findViewById(R.id.add1_layout);
        til_ad1field = rootView.findViewById(R.id.til_ad1field);
        ed_add1_data = rootView.findViewById(R.id.ed_add1_data);
        add2_layout = rootView.findViewById(R.id.add2_layout);
        til_ad2field = rootView.findViewById(R.id.til_ad2field);
        ed_add2_data = rootView.findViewById(R.id.ed_add2_data);
        add3_layout = rootView.findViewById(R.id.add3_layout);
        til_ad3field = rootView.findViewById(R.id.til_ad3field);
        ed_add3_data = rootView.findViewById(R.id.ed_add3_data);

        //////////////CARD DETAILS
        card_number = rootView.findViewById(R.id.card_number);
        card_Info = rootView.findViewById(R.id.card_Info);
        txt_operator_name = rootView.findViewById(R.id.txt_operator_name);
        txt_Number = rootView.findViewById(R.id.txt_Number);
        txt_monthlyAmount = rootView.findViewById(R.id.txt_monthlyAmount);
        txt_customerName = rootView.findViewById(R.id.txt_customerName);
        txt_duedate = rootView.findViewById(R.id.txt_duedate);
        details_layout = rootView.findViewById(R.id.details_layout);

        ed_amount = rootView.findViewById(R.id.ed_amount);
        btn_pay = rootView.findViewById(R.id.btn_pay);
        switch_mode = rootView.findViewById(R.id.switch_mode);
        txt_mode = rootView.findViewById(R.id.txt_mode);

        txt_title.setText(Operator_Name);
        til_field.setHint(Display_Name);

        // Back works in two steps: from the info card it returns to the number card and clears
        // is_number; from the number card it hides the keyboard and closes the fragment.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_number) {
                    txt_title.setText(Operator_Name);
                    card_Info.setVisibility(View.GONE);
                    card_number.setVisibility(View.VISIBLE);
                    is_number = false;
                } else {
                    hideKeybaord(rootView);
                    dismiss();
                }

            }
        });

        // Only processPayBill reads Mode. Checked means "offline" (red label) and unchecked means
        // "online" (green label), with "online" as the field default.
        switch_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Mode = "offline";
                    txt_mode.setText("Offline");
                    txt_mode.setTextColor((getActivity().getResources().getColor(R.color.red)));

                } else {
                    Mode = "online";
                    txt_mode.setText("Online");
                    txt_mode.setTextColor((getActivity().getResources().getColor(R.color.green)));
                }

            }
        });

        // field holds the number of extra inputs that AdditionalFieldsList reported, and it picks
        // the matching validator. For example, field 2 checks the number and the first two extra
        // boxes, then copies their trimmed text into ad1 and ad2 before the check call.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no extra fields, ad1 to ad3 keep whatever AdditionalFieldsList assigned:
                // empty strings once an empty list has arrived.
                if (field == 0) {
                    boolean isValidData = validateNumber();
                    if (isValidData) {
                        hideKeybaord(rootView);
                        processCheckBill();
                        // is_number is set as soon as the check request is sent, not when it
                        // succeeds, so the back button treats the info card as open from that
                        // point.
                        is_number = true;
                    }
                } else if (field == 1) {
                    boolean isValidData1 = validateData1();
                    if (isValidData1) {
                        ad1 = ed_add1_data.getText().toString().trim();
                        hideKeybaord(rootView);
                        processCheckBill();
                        is_number = true;
                    }
                } else if (field == 2) {
                    boolean isValidData2 = validateData2();
                    if (isValidData2) {
                        ad1 = ed_add1_data.getText().toString().trim();
                        ad2 = ed_add2_data.getText().toString().trim();
                        hideKeybaord(rootView);
                        processCheckBill();
                        is_number = true;
                    }
                } else if (field == 3) {
                    boolean isValidData3 = validateData3();
                    if (isValidData3) {
                        ad1 = ed_add1_data.getText().toString().trim();
                        ad2 = ed_add2_data.getText().toString().trim();
                        ad3 = ed_add3_data.getText().toString().trim();
                        hideKeybaord(rootView);
                        processCheckBill();
                        is_number = true;
                    }

                }

            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinates are read from a new GPS_Tracker at click time and sent with the
                // payment; the amount is validated only after permission is confirmed.
                if (locationPermission.verifyLocationPermission()) {
                    gps_tracker = new GPS_Tracker(getActivity());

                    GetLat = gps_tracker.getLatitude();
                    GetLng = gps_tracker.getLongitude();

                    boolean isValidData = validateAmount();
                    if (isValidData) {
                        hideKeybaord(rootView);
                        processPayBill();
                    }


                } else {
                    // On this path no payment is sent; the user has to press pay again after
                    // permission is granted.
                    locationPermission = new LocationPermission(getActivity());
                }
            }
        });

        // The fields request is queued on the main looper 500 ms after the view is built, rather
        // than started from inside onCreateView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                processAdditionalFields();
            }
        }, 500);


        return rootView;

    }

    /**
     * Loads the operator's extra input definitions; a successful status hands the body to
     * AdditionalFieldsList, and any other status shows the server message.
     */
    private void processAdditionalFields() {
        dialogLoader.showProgressDialog();
        Call<BBPSFieldsData> call = APIClient.getAPIClient().getBBPSFields(OperatorID);
        call.enqueue(new Callback<BBPSFieldsData>() {
            @Override
            public void onResponse(Call<BBPSFieldsData> call, Response<BBPSFieldsData> response) {
                dialogLoader.hideProgressDialog();
                // An unsuccessful HTTP response and onFailure both just hide the loader, leaving
                // the field rows hidden and field at 0.
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    if (status == 1) {
                        String msg = response.body().getMessage();
                        AdditionalFieldsList(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BBPSFieldsData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Values typed into the extra boxes, captured on confirm and sent with the payment beside
     * their labels ad1_name to ad3_name.
     */
    String ad1;
    String ad2;
    String ad3;

    /**
     * Maps the server field list onto at most three fixed rows. An empty list blanks every label
     * and value and leaves the additional layout untouched. One or two entries show that many
     * rows, and three or more show all three using the first three entries. field is set to the
     * full list size either way, and each entry's pattern is stored next to its label.
     */
    private void AdditionalFieldsList(BBPSFieldsData body) {
        FielsList = body.getData();
        if (FielsList.size() <= 0) {
            ad1_name = "";
            ad1 = "";
            ad2_name = "";
            ad2 = "";
            ad3_name = "";
            ad3 = "";
        } else {
            additional_layout.setVisibility(View.VISIBLE);
            int size = FielsList.size();
            field = size;
            if (size == 1) {
                String displayName1 = FielsList.get(0).getDisplay_label();
                Pattern1 = FielsList.get(0).getPattern();
                ad1_name = displayName1;

                add1_layout.setVisibility(View.VISIBLE);
                add2_layout.setVisibility(View.GONE);
                add3_layout.setVisibility(View.GONE);
                til_ad1field.setHint(displayName1);
            } else if (size == 2) {
                String displayName1 = FielsList.get(0).getDisplay_label();
                Pattern1 = FielsList.get(0).getPattern();
                ad1_name = displayName1;
                String displayName2 = FielsList.get(1).getDisplay_label();
                Pattern2 = FielsList.get(1).getPattern();
                ad2_name = displayName2;


                add1_layout.setVisibility(View.VISIBLE);
                add2_layout.setVisibility(View.VISIBLE);
                add3_layout.setVisibility(View.GONE);
                til_ad1field.setHint(displayName1);
                til_ad2field.setHint(displayName2);

            } else {
                String displayName1 = FielsList.get(0).getDisplay_label();
                Pattern1 = FielsList.get(0).getPattern();
                ad1_name = displayName1;
                String displayName2 = FielsList.get(1).getDisplay_label();
                Pattern2 = FielsList.get(1).getPattern();
                ad2_name = displayName2;
                String displayName3 = FielsList.get(2).getDisplay_label();
                Pattern3 = FielsList.get(2).getPattern();
                ad3_name = displayName3;

                add1_layout.setVisibility(View.VISIBLE);
                add2_layout.setVisibility(View.VISIBLE);
                add3_layout.setVisibility(View.VISIBLE);
                til_ad1field.setHint(displayName1);
                til_ad2field.setHint(displayName2);
                til_ad3field.setHint(displayName3);
            }
        }

        // Focus and the keyboard go to the number box once the fields have arrived, whether or not
        // any extra rows appeared.
        ed_Number.requestFocus();
        Utilities.ShowKeyboard(getActivity());

    }

    /**
     * Checks the bill for the trimmed number and operator; the mode argument is always the literal
     * "online" here, whatever the switch shows.
     */
    private void processCheckBill() {
        dialogLoader.showProgressDialog();
        Call<BBPSInfoData> call = APIClient.getAPIClient().getBBPSCheckBill(ed_Number.getText().toString().trim(),
                OperatorID, "online");

        call.enqueue(new Callback<BBPSInfoData>() {
            @Override
            public void onResponse(Call<BBPSInfoData> call, Response<BBPSInfoData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    // Status 1 fills the info card; any other status only shows the server's
                    // message, and the number card stays visible.
                    if (status == 1) {
                        DisplayBBPSInfo(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BBPSInfoData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Bill details kept from the last check so processPayBill can send them; DisplayBBPSInfo
     * either fills them or resets them.
     */
    String DueDate, BillAmount, BillNetAmount, BillDate, Name, UserName, CellNumber;
    int MinBillAmount;
    boolean AcceptPayment, AcceptPartPay;

    /**
     * View references bound once in onCreateView and reused by every handler and callback.
     */
    CardView card_Info, card_number;
    TextInputLayout til_field, til_ad1field, til_ad2field, til_ad3field;
    TextInputEditText ed_Number, ed_add1_data, ed_add2_data, ed_add3_data;
    EditText ed_amount;
    Button btn_confirm, btn_pay;
    LinearLayout additional_layout, add1_layout, add2_layout, add3_layout;
    Switch switch_mode;

    TextView txt_operator_name, txt_Number, txt_monthlyAmount, txt_customerName, txt_duedate, txt_mode;

    LinearLayout details_layout;
    /**
     * Starts as "online" so a payment made without touching the switch is sent in online mode.
     */
    String Mode = "online";

    /**
     * When View_Bill is "1", it copies the customer name, due date, amount and the bill_fetch
     * details into fields and fills the info card. Any other value shows the card with its detail
     * rows hidden and resets the bill fields to empty strings, zero and false, so the payment
     * sends blanks.
     */
    private void DisplayBBPSInfo(BBPSInfoData body) {
        if (View_Bill.equals("1")) {
            BBPSInfo bbpsInfo = body.getData();
            BBPSBillDetails bill_fetch = bbpsInfo.getBill_fetch();
            Name = bbpsInfo.getName();
            DueDate = bbpsInfo.getDuedate();
            Amount = bbpsInfo.getAmount();

            BillAmount = bill_fetch.getBillAmount();
            BillNetAmount = bill_fetch.getBillnetamount();
            BillDate = bill_fetch.getBilldate();
            MinBillAmount = bill_fetch.getMinBillAmount();
            AcceptPayment = bill_fetch.isAcceptPayment();
            AcceptPartPay = bill_fetch.isAcceptPartPay();
            CellNumber = bill_fetch.getCellNumber();
            UserName = bill_fetch.getUserName();

            card_number.setVisibility(View.GONE);
            card_Info.setVisibility(View.VISIBLE);
            txt_title.setText(Category);
            txt_Number.setText(ed_Number.getText().toString());
            txt_operator_name.setText(Operator_Name);
            // The currency string from resources comes first; for example, an Amount of "450"
            // displays as the currency symbol, a space and 450.
            txt_monthlyAmount.setText(getResources().getString(R.string.currency) + " " + Amount);
            txt_customerName.setText("" + Name);
            txt_duedate.setText("Due Date: " + DueDate);
        } else {
            // The info card is shown without the detail rows, for the amount alone.
            card_number.setVisibility(View.GONE);
            card_Info.setVisibility(View.VISIBLE);
            details_layout.setVisibility(View.GONE);
            txt_duedate.setVisibility(View.GONE);
            DueDate = "";
            Amount = "";
            BillAmount = "";
            BillNetAmount = "";
            BillDate = "";
            MinBillAmount = 0;
            AcceptPayment = false;
            AcceptPartPay = false;
            CellNumber = "";
            UserName = "";
        }


    }

    /**
     * Sends every payment input in one call: the number, category, operator, mode, typed amount,
     * and coordinates converted with String.valueOf. It also sends View_Bill, the stored bill
     * fields, and the three extra label/value pairs. Those stored values are whatever the last
     * DisplayBBPSInfo left.
     */
    private void processPayBill() {
        dialogLoader.showProgressDialog();
        Call<BBPSPayData> call = APIClient.getAPIClient().getBBPSPayBill(ed_Number.getText().toString().trim(),
                Category, OperatorID, Mode, ed_amount.getText().toString().trim(), String.valueOf(GetLat),
                String.valueOf(GetLng), View_Bill, BillAmount, BillNetAmount, BillDate,
                DueDate, AcceptPayment, AcceptPartPay, CellNumber, UserName, ad1_name, ad1, ad2_name, ad2, ad3_name, ad3);

        call.enqueue(new Callback<BBPSPayData>() {
            @Override
            public void onResponse(Call<BBPSPayData> call, Response<BBPSPayData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    if (status == 1) {
                        // Both status branches return to the number card and clear is_number, so
                        // another bill can be entered; the typed number and amount are not
                        // cleared.
                        txt_title.setText(Operator_Name);
                        card_Info.setVisibility(View.GONE);
                        card_number.setVisibility(View.VISIBLE);
                        is_number = false;

                        // Kept in a field because the receipt button in MsgDialog fetches the
                        // receipt with this id after the response handler has returned.
                        Recipt_ID = response.body().getData().getId();
                        String msg = response.body().getMessage();
                        int resp_code = response.body().getData().getResponse_code();
                        MsgDialog(msg, resp_code);

                    } else {
                        txt_title.setText(Operator_Name);
                        card_Info.setVisibility(View.GONE);
                        card_number.setVisibility(View.VISIBLE);
                        is_number = false;

                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BBPSPayData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // On a network failure the payment may still have gone through, so the message
                // points the user to their history instead of prompting an immediate retry.
                Errormsg("Network error. The payment status could not be confirmed, please check your transaction history before retrying.");
            }
        });

    }

    int field = 0;
    boolean is_number = false;
    String Recipt_ID;

    /**
     * Shows the payment outcome in a custom alert. resp_code 1 means Success, 0 means Failed, and
     * any other value means Pending. The alert cannot be cancelled by back or an outside touch, so
     * it is left only through close, which also dismisses the fragment, or through the receipt
     * button.
     */
    private void MsgDialog(String msg, int resp_code) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.success_dialog, null);
        TextView txt_reportType, txt_status, txt_msg;
        ImageView img_close;
        Button btn_reciept;

        txt_reportType = dialogView.findViewById(R.id.txt_reportType);
        txt_status = dialogView.findViewById(R.id.txt_status);
        txt_msg = dialogView.findViewById(R.id.txt_msg);
        img_close = dialogView.findViewById(R.id.img_close);
        btn_reciept = dialogView.findViewById(R.id.btn_reciept);
        dialogphoto.setView(dialogView);

        final AlertDialog dialog = dialogphoto.create();
        // Requested before show, because window features must be set before the dialog installs
        // its content; the transparent background lets the layout's own shape show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        if (resp_code == 1) {
            txt_status.setText("Success");
            txt_status.setTextColor((getActivity().getResources().getColor(R.color.success)));
        } else if (resp_code == 0) {
            txt_status.setText("Failed");
            txt_status.setTextColor((getActivity().getResources().getColor(R.color.error)));
        } else {
            txt_status.setText("Pending");
            txt_status.setTextColor((getActivity().getResources().getColor(R.color.warning)));
        }
        txt_reportType.setText(Category + " Bill");
        txt_msg.setText(msg);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dismiss();
            }
        });

        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Only the alert closes here; the fragment stays open until the receipt flow ends.
                processRecipt(Recipt_ID);
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Fetches the receipt for the stored id. A non-1 status shows the message and closes the
     * fragment. A network failure only hides the loader, leaving the fragment open with no alert.
     */
    private void processRecipt(String recipt_id) {
        dialogLoader.showProgressDialog();
        Call<BBPSReciptData> call = APIClient.getAPIClient().getBBPSRecipt(recipt_id);

        call.enqueue(new Callback<BBPSReciptData>() {
            @Override
            public void onResponse(Call<BBPSReciptData> call, Response<BBPSReciptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    if (status == 1) {
                        ReceiptDialog(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<BBPSReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Fills the receipt layout from the response data and shows it as a non-cancellable alert;
     * done closes both the alert and the fragment.
     */
    private void ReceiptDialog(BBPSReciptData body) {
        ReceptBBPS receptBBPS = body.getData();
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.bbps_receipt_dialog, null);

        TextView txt_tnxType, txt_tnxStatus, txt_date, txt_trnxID, txt_circle, txt_ackno, txt_operator_name,
                txt_amount, txt_mobile, txt_thank, txt_done, txt_msg;

        txt_tnxType = dialogView.findViewById(R.id.txt_tnxType);
        txt_tnxStatus = dialogView.findViewById(R.id.txt_tnxStatus);
        txt_date = dialogView.findViewById(R.id.txt_date);
        txt_trnxID = dialogView.findViewById(R.id.txt_trnxID);
        txt_circle = dialogView.findViewById(R.id.txt_circle);
        txt_ackno = dialogView.findViewById(R.id.txt_ackno);
        txt_operator_name = dialogView.findViewById(R.id.txt_operator_name);
        txt_amount = dialogView.findViewById(R.id.txt_amount);
        txt_mobile = dialogView.findViewById(R.id.txt_mobile);
        txt_thank = dialogView.findViewById(R.id.txt_thank);
        txt_msg = dialogView.findViewById(R.id.txt_msg);
        txt_done = dialogView.findViewById(R.id.txt_done);

        dialogphoto.setView(dialogView);

        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String date = receptBBPS.getDate();
        String trnx_Status = receptBBPS.getStatus();
        String ref_id = receptBBPS.getReference_id();
        String category = receptBBPS.getCategory();
        String ack_no = receptBBPS.getAckno();
        String operator_name = receptBBPS.getOperator_name();
        String amount = receptBBPS.getAmount();
        String ca_number = receptBBPS.getCa_number();
        String msg = receptBBPS.getResponse_message();

        txt_tnxType.setText(category + " Bill");
        // The receipt status is a string: "1" shows Success in green, "0" Failed in red, and
        // anything else Pending, also in red.
        if (trnx_Status.equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor((getActivity().getResources().getColor(R.color.green)));
        } else if (trnx_Status.equals("0")) {
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor((getActivity().getResources().getColor(R.color.red)));
        } else {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor((getActivity().getResources().getColor(R.color.red)));
        }

        // A null date skips parsing; a parse failure is logged and leaves Report_date null. In
        // both cases the raw date string is shown as it came.
        Date Report_date = null;
        try {
            Report_date = date == null ? null : input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        txt_trnxID.setText(ref_id);
        txt_circle.setText(category);
        txt_ackno.setText(ack_no);
        txt_operator_name.setText(operator_name);
        // Formats as currency, space, amount and " /-"; an amount of "450" shows as the currency
        // symbol, then 450 /-.
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");
        txt_mobile.setText(ca_number);
        txt_msg.setText(msg);
        // The app name comes from resources, so the thank-you line follows whatever app_name is
        // set to.
        txt_thank.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void Errormsg(String msg) {
        // Every server-side or network error in this dialog goes through this one toast style with
        // a fixed title.
        new Toaster.Builder(getActivity()).setTitle("Error Message").setDescription(msg).setDuration(1).setStatus(Toaster.Status.ERROR).show();
    }

    private void hideKeybaord(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the window token of the view passed in; callers pass rootView so the keyboard
        // closes whichever box had focus.
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * Labels and patterns from the extra-field response; each label is sent beside its value and
     * used in the validation error text.
     */
    String ad1_name,ad2_name,ad3_name;
    String Pattern1;
    String Pattern2;
    String Pattern3;

    /**
     * Checks only that the number is not blank after trimming; on failure it marks the box and
     * moves focus to it.
     */
    private boolean validateNumber() {
        if (ed_Number.getText().toString().trim().isEmpty()) {
            ed_Number.setError("Enter " + Display_Name + "!");
            ed_Number.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The validators check boxes top to bottom and stop at the first blank one. For example, a
     * filled number with an empty first extra box flags that box and returns false before later
     * boxes are looked at.
     */
    private boolean validateData1() {
        if (ed_Number.getText().toString().trim().isEmpty()) {
            ed_Number.setError("Enter " + Display_Name + "!");
            ed_Number.requestFocus();
            return false;
        } else if (ed_add1_data.getText().toString().trim().isEmpty()) {
            ed_add1_data.setError("Enter " + ad1_name + "!");
            ed_add1_data.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validateData2() {
        if (ed_Number.getText().toString().trim().isEmpty()) {
            ed_Number.setError("Enter " + Display_Name + "!");
            ed_Number.requestFocus();
            return false;
        } else if (ed_add1_data.getText().toString().trim().isEmpty()) {
            ed_add1_data.setError("Enter " + ad1_name + "!");
            ed_add1_data.requestFocus();
            return false;
        } else if (ed_add2_data.getText().toString().trim().isEmpty()) {
            ed_add2_data.setError("Enter " + ad2_name + "!");
            ed_add2_data.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validateData3() {
        if (ed_Number.getText().toString().trim().isEmpty()) {
            ed_Number.setError("Enter " + Display_Name + "!");
            ed_Number.requestFocus();
            return false;
        } else if (ed_add1_data.getText().toString().trim().isEmpty()) {
            ed_add1_data.setError("Enter " + ad1_name + "!");
            ed_add1_data.requestFocus();
            return false;
        } else if (ed_add2_data.getText().toString().trim().isEmpty()) {
            ed_add2_data.setError("Enter " + ad2_name + "!");
            ed_add2_data.requestFocus();
            return false;
        } else if (ed_add3_data.getText().toString().trim().isEmpty()) {
            ed_add3_data.setError("Enter " + ad3_name + "!");
            ed_add3_data.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is checked; the amount string is sent as typed after trimming.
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
     * Filled from GPS_Tracker on each pay click and sent as strings with the payment.
     */
    double GetLat, GetLng;
}
