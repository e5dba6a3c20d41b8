/*
 * Shows a full-screen dialog that takes a FASTag number, fetches its bill and then pays it. The
 * back button, confirm button and pay button drive two cards: the number card and the info card,
 * with is_number recording which one is shown. Confirm validates the number and calls
 * processCheckBill, whose reply fills the bill fields through DisplayFastTagInfo. Pay reads the
 * device location, validates the amount and sends the number, the amount, the location and those
 * stored bill fields through processPayBill. processCheckBill must therefore run before
 * processPayBill, because the payment request reads the bill fields that DisplayFastTagInfo
 * stored.
 */
package com.zallaza.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Permission.LocationPermission;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.Fasttag_Model.FastTagBillDetails;
import com.zallaza.Model.Fasttag_Model.FastTagInfo;
import com.zallaza.Model.Fasttag_Model.FastTagInfoData;
import com.zallaza.Model.Fasttag_Model.FastTagPayData;
import com.zallaza.R;
import com.zallaza.Utlity.GPS_Tracker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects arguments with the keys operator_id, operator_name, category, view_bill and
 * display_name; view_bill must be non-null because DisplayFastTagInfo calls equals on it.
 */
public class Fasttag_Info_Dialog extends DialogFragment {

    View rootView;
    ImageView img_back;
    String Display_Name, OperatorID, Operator_Name, View_Bill, Category;
    TextView txt_title, txt_operator_name, txt_Number, txt_monthlyAmount, txt_duedate;
    TextInputLayout til_field;
    TextInputEditText ed_Number;
    Button btn_confirm, btn_pay;
    DialogLoader dialogLoader;
    CardView card_number, card_Info;
    LinearLayout details_layout;
    GPS_Tracker gps_tracker;
    LocationPermission locationPermission;
    EditText ed_amount;
    /**
     * Location read when pay is tapped and sent as text with the payment, e.g. 12.5 becomes
     * "12.5".
     */
    double GetLat, GetLng;
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Bill values kept from the last fetch so processPayBill can send them back with the payment.
     */
    String Name, DueDate, Amount, BillAmount, BillNetAmount, CellNumber, UserName;
    int MinBillAmount;
    boolean AcceptPayment, AcceptPartPay;

    // true while the bill info card is shown instead of the number entry card
    boolean is_number = false;
    public static DialogFragment newInstance() {

        return new Fasttag_Info_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fasttag_info_dialog, container, false);
        OperatorID = getArguments().getString("operator_id");
        Operator_Name = getArguments().getString("operator_name");
        Category = getArguments().getString("category");
        View_Bill = getArguments().getString("view_bill");
        Display_Name = getArguments().getString("display_name");
        dialogLoader = new DialogLoader(getActivity());
        locationPermission = new LocationPermission(getActivity());
        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        til_field = (TextInputLayout) rootView.findViewById(R.id.til_field);
        ed_Number = (TextInputEditText) rootView.findViewById(R.id.ed_Number);
        btn_confirm = (Button) rootView.findViewById(R.id.btn_confirm);
        card_number = (CardView) rootView.findViewById(R.id.card_number);
        card_Info = (CardView) rootView.findViewById(R.id.card_Info);
        txt_operator_name = (TextView) rootView.findViewById(R.id.txt_operator_name);
        txt_Number = (TextView) rootView.findViewById(R.id.txt_Number);
        txt_monthlyAmount = (TextView) rootView.findViewById(R.id.txt_monthlyAmount);
        txt_duedate = (TextView) rootView.findViewById(R.id.txt_duedate);
        details_layout = (LinearLayout) rootView.findViewById(R.id.details_layout);
        ed_amount = (EditText) rootView.findViewById(R.id.ed_amount);
        btn_pay = (Button) rootView.findViewById(R.id.btn_pay);
        txt_title.setText(Operator_Name);
        til_field.setHint(Display_Name);
        // Back first steps from the info card to the number card; only from the number card does
        // it close the dialog.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(is_number) {
                    txt_title.setText(Operator_Name);
                    card_Info.setVisibility(View.GONE);
                    card_number.setVisibility(View.VISIBLE);
                    is_number = false;
                }
                else
                    dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_number is set as soon as the request is sent, not when the reply arrives, so
                // back after a failed fetch just shows the number card again.
                boolean isValidData = validateNumber();
                if(isValidData){
                    hideKeybaord(rootView);
                    processCheckBill();
                    is_number = true;
                }
            }
        });
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location is read before the amount is checked, so a rejected amount still builds
                // a GPS_Tracker.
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
                    // Without permission only a new LocationPermission is built; no payment
                    // request is sent.
                    locationPermission = new LocationPermission(getActivity());
                }

            }
        });
        return rootView;
    }

    private void processCheckBill(){
        dialogLoader.showProgressDialog();
        // The number is trimmed for the request, while DisplayFastTagInfo shows the untrimmed
        // text.
        Call<FastTagInfoData> call = APIClient.getAPIClient().getFastagInfo(ed_Number.getText().toString().trim(),OperatorID);
        call.enqueue(new Callback<FastTagInfoData>() {
            @Override
            public void onResponse(Call<FastTagInfoData> call, Response<FastTagInfoData> response) {
                dialogLoader.hideProgressDialog();
                // A dialog closed before the reply has nothing to show it on.
                if (!isAdded()) {
                    return;
                }
                // A non-successful HTTP reply and onFailure only hide the loader; the user sees no
                // message.
                if(response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayFastTagInfo(response.body());

                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }

                }
            }
            @Override
            public void onFailure(Call<FastTagInfoData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }
    private void DisplayFastTagInfo(FastTagInfoData data){
        // Only "1" means a bill is fetched and shown. Any other value shows the info card without
        // details_layout, for the amount alone. Name is not reset in that branch.
        if(View_Bill.equals("1")){
            FastTagInfo fastTagInfo = data.getData();
            FastTagBillDetails bill_fetch = fastTagInfo.getBill_fetch();
            Name = fastTagInfo.getName();
            DueDate = fastTagInfo.getDuedate();
            Amount = fastTagInfo.getAmount();

            BillAmount = bill_fetch.getBillAmount();
            BillNetAmount = bill_fetch.getBillnetamount();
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
            // Shows the currency string, a space, then Amount, e.g. Amount "500" gives the
            // currency text followed by " 500".
            txt_monthlyAmount.setText(getResources().getString(R.string.currency)+" "+Amount);
            txt_duedate.setText("Due Date: "+DueDate);


        }
        else {
            card_number.setVisibility(View.GONE);
            card_Info.setVisibility(View.VISIBLE);
            // Clearing every bill field stops processPayBill from sending values left over from an
            // earlier fetched bill; MinBillAmount 0 is sent as "0".
            details_layout.setVisibility(View.GONE);
            DueDate = "";
            Amount = "";
            BillAmount = "";
            BillNetAmount = "";
            MinBillAmount = 0;
            AcceptPayment = false;
            AcceptPartPay = false;
            CellNumber = "";
            UserName = "";
        }
    }
    private void processPayBill(){
        dialogLoader.showProgressDialog();
        // The amount is the trimmed text of ed_amount; Category, View_Bill and the bill fields are
        // passed as stored, so they are empty when no bill was fetched.
        Call<FastTagPayData> call = APIClient.getAPIClient().getFastagPay(ed_Number.getText().toString().trim(),OperatorID,Category,ed_amount.getText().toString().trim(),String.valueOf(GetLat),String.valueOf(GetLng),View_Bill,BillAmount,BillNetAmount,String.valueOf(MinBillAmount),DueDate,AcceptPayment,AcceptPartPay,CellNumber,UserName);
        call.enqueue(new Callback<FastTagPayData>() {
            @Override
            public void onResponse(Call<FastTagPayData> call, Response<FastTagPayData> response) {
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()) {
                    // Both outcomes reset to the number card and show the server message in a
                    // toast.
                    if (response.body().getStatus() == 1) {
                        txt_title.setText(Operator_Name);
                        card_Info.setVisibility(View.GONE);
                        card_number.setVisibility(View.VISIBLE);
                        is_number = false;
                        String msg = response.body().getMessage();
                        new Toaster.Builder(getActivity())
                                .setTitle("Success Message")
                                .setDescription(msg)
                                .setDuration(1)
                                .setStatus(Toaster.Status.SUCCESS).show();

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
            public void onFailure(Call<FastTagPayData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // A transport failure leaves the payment outcome unknown, so the user is told to
                // check history rather than retry.
                Errormsg("Could not confirm the payment. Please check your transaction history before trying again.");
            }
        });
    }

    /**
     * Shows msg in an error toast with duration 1; used for server rejections and the failed
     * payment call.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR).show();
    }

    /**
     * Hides the soft keyboard using the window token of the given view, here rootView.
     */
    private void hideKeybaord(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * The first failing check sets the error and focus on ed_Number; the trimmed number must have
     * at least 10 characters, so "123456789" (9) is rejected and "1234567890" passes.
     */
    private boolean validateNumber() {

        if (ed_Number.getText().toString().trim().isEmpty()) {
            ed_Number.setError("Enter FASTTag Number!");
            ed_Number.requestFocus();
            return false;
        } else if (ed_Number.getText().toString().trim().length() <= 9) {
            ed_Number.setError("Check FASTTag Number!");
            ed_Number.requestFocus();
            return false;
        }

        return true;
    }
    /**
     * Checks only that the amount is not blank; whether it is numeric or meets MinBillAmount is
     * not checked here.
     */
    private boolean validateAmount() {

        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        }
        return true;
    }
}
