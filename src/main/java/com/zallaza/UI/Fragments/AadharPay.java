/*
 * Collects a customer's mobile number, Aadhaar number, bank and withdrawal amount, captures a
 * fingerprint through an external RD service app, and posts the result as an Aadhar Pay
 * transaction, then shows a report and, on request, a receipt. onCreateView wires the form. The
 * capture button validates input, reads GPS coordinates and starts a capture activity chosen by
 * DeviceType. onActivityResult parses the returned PID data and hands it to processAEPS, whose
 * success reply opens DisplayReport; that dialog's OK button leads to processReceipt and then
 * ReceiptDialog. Fields carry state between these steps: Bank_IINNO, DeviceType, GetLat/GetLng and
 * morphoDeviceData.
 */
package com.zallaza.UI.Fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.BankList_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Permission.LocationPermission;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.AadharPay_Model.AdharPayData;
import com.zallaza.Model.AadharPay_Model.AdharPayDetails;
import com.zallaza.Model.AadharPay_Model.Recepit.AadharPayReceptDetails;
import com.zallaza.Model.AadharPay_Model.Recepit.AadharPayReciptData;
import com.zallaza.Model.Bank_Model.BankData;
import com.zallaza.Model.Bank_Model.BankDetails;
import com.zallaza.Model.DeviceDataModel;
import com.zallaza.Model.LocalData_Model.FingerPrintDevice_Model;
import com.zallaza.Model.LocalData_Model.SpinnerSelect;
import com.zallaza.Model.utils;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;
import com.zallaza.Utlity.GPS_Tracker;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AadharPay extends Fragment {
    View rootView;
    TextInputEditText ed_mobileNumber,ed_adharNumber,ed_amount;
    RadioButton rb_morpho,rb_mantra,rb_other;
    Spinner spinner_bank,spinner_device;
    Button btn_1000,btn_5000,btn_10000,btn_capture;

    /**
     * Bank_IINNO is set by the bank spinner listener and sent with the transaction. It stays null
     * until a bank item is selected. Put_Amount is scratch storage for the amount text read by
     * Add_Money.
     */
    String mobile,aadhaar,Put_Amount,Bank_IINNO;
    /**
     * output and input are used only by ReceiptDialog, to turn the server's date text into the
     * displayed form.
     */
    SimpleDateFormat  output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String Screen_Title ="Aadhar Pay";
    GPS_Tracker gps_tracker;
    double GetLat, GetLng;
    /**
     * Starts empty and is replaced by the server list in GetBank. Its indexes must line up with
     * the bank spinner's positions, because the selection listener looks banks up by position.
     */
    List<BankDetails> BankList = new ArrayList<BankDetails>();
    List<String> SetBankList;
    /**
     * Built once, during construction, by getDevice, which reads no other field. Its order matches
     * the device spinner entries, so position i in the spinner is DeviceList.get(i), and position
     * 0 is the "Select Device" placeholder.
     */
    List<FingerPrintDevice_Model> DeviceList = getDevice();
    List<String> SetDeviceList;

    SpinnerSelect spinnerSelect;
    /**
     * DeviceType is written both by the radio buttons and by the device spinner, and the last one
     * to fire wins. It picks the capture path on click and is also sent to the server. The value
     * "false" marks the spinner placeholder and is rejected by validateDataAmount. IP_Address is a
     * fixed loopback string sent as the client address.
     */
    String txntype ="M" ,DeviceType ="Morpho",IP_Address = "127.0.0.1";
    /**
     * Running sum kept by Add_Money; it is recomputed from the amount field on every quick-amount
     * tap.
     */
    int Total_Amount = 0 ;
    /**
     * Holds the parsed device-info result from request 108 so that the capture result for request
     * 109 can be parsed against it.
     */
    private DeviceDataModel morphoDeviceData;
    private static final int FILECHOOSER_RESULTCODE =1;
    private static final int STORAGE_PERMISSION_CODE = 123;
    LocationPermission locationPermission;
    DialogLoader dialogLoader;
    BankList_Adapter bankList_adapter;
    AdharPayDetails adharPayDetails;
    private ValueCallback<Uri[]> mUploadMessage;

    int REQ_CODE_AEPS = 1001;
    public String     transactionId = null;

    private String PID_DATA = "";

    /**
     * Sent as the PID_OPTIONS extra on every capture intent: the Morpho, the Mantra and the
     * implicit one.
     */
    String PidData = "<?xml version=\"1.0\"?> " +
            "<PidOptions ver=\"1.0\"> " +
            "<Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" " +
            "format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" " +
            "env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";

    String selected_service = "BE";
    String bank_code = "";
    String amount = "";
    String device = "MANTRA_PROTOBUF";
    private String PID_DATA2 = "dvdf";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_aadhar_pay, container, false);
        // Needed so that onCreateOptionsMenu is called, which hides the scan and support items on
        // this screen.
        setHasOptionsMenu(true);
        locationPermission = new LocationPermission(getActivity());
        // One loader is shared by all three network calls, and each callback hides it. The two
        // casts that follow require the host to be Home and to have a support action bar; any
        // other host throws ClassCastException.
        dialogLoader = new DialogLoader(getActivity());
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);

        ed_mobileNumber = rootView.findViewById(R.id.ed_mobileNumber);
        ed_adharNumber = rootView.findViewById(R.id.ed_adharNumber);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        rb_morpho = rootView.findViewById(R.id.rb_morpho);
        rb_mantra = rootView.findViewById(R.id.rb_mantra);
        rb_other = rootView.findViewById(R.id.rb_other);
        spinner_bank = rootView.findViewById(R.id.spinner_bank);
        spinner_device = rootView.findViewById(R.id.spinner_device);
        btn_1000 = rootView.findViewById(R.id.btn_1000);
        btn_5000 = rootView.findViewById(R.id.btn_5000);
        btn_10000 = rootView.findViewById(R.id.btn_10000);
        btn_capture = rootView.findViewById(R.id.btn_capture);

        // Each label is the currency string followed by the amount; the click handlers below pass
        // the same amounts to Add_Money.
        btn_1000.setText(getActivity().getResources().getString(R.string.currency)+" 1000");
        btn_5000.setText(getActivity().getResources().getString(R.string.currency)+" 5000");
        btn_10000.setText(getActivity().getResources().getString(R.string.currency)+" 10000");

        // The three radio listeners keep the buttons mutually exclusive by hand. The checked one
        // turns bold, gets a red border and becomes unclickable, so it cannot be toggled off. The
        // other two are unchecked, restyled and made clickable again. Unchecking them re-enters
        // their own listeners with isChecked false, which does nothing.
        rb_morpho.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    rb_morpho.setClickable(false);
                    rb_morpho.setTypeface(rb_morpho.getTypeface(), Typeface.BOLD);
                    rb_morpho.setTextColor(getActivity().getResources().getColor(R.color.font_color));
                    rb_morpho.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_red));
                    // A later selection in the device spinner overwrites this value.
                    DeviceType = "Morpho";
                    rb_mantra.setClickable(true);
                    rb_mantra.setChecked(false);
                    rb_mantra.setTextColor(getActivity().getResources().getColor(R.color.black));
                    rb_mantra.setTypeface(rb_mantra.getTypeface(), Typeface.NORMAL);
                    rb_mantra.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                    rb_other.setClickable(true);
                    rb_other.setChecked(false);
                    rb_other.setTextColor(getActivity().getResources().getColor(R.color.black));
                    rb_other.setTypeface(rb_other.getTypeface(), Typeface.NORMAL);
                    rb_other.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                }
            }
        });
        rb_mantra.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    rb_mantra.setClickable(false);
                    rb_mantra.setTypeface(rb_mantra.getTypeface(), Typeface.BOLD);
                    rb_mantra.setTextColor(getActivity().getResources().getColor(R.color.font_color));
                    rb_mantra.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_red));
                    DeviceType = "Mantra";
                    rb_other.setClickable(true);
                    rb_other.setChecked(false);
                    rb_other.setTextColor(getActivity().getResources().getColor(R.color.black));
                    rb_other.setTypeface(rb_other.getTypeface(), Typeface.NORMAL);
                    rb_other.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                    rb_morpho.setClickable(true);
                    rb_morpho.setChecked(false);
                    rb_morpho.setTextColor(getActivity().getResources().getColor(R.color.black));
                    rb_morpho.setTypeface(rb_morpho.getTypeface(), Typeface.NORMAL);
                    rb_morpho.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                }
            }
        });
        rb_other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    rb_other.setClickable(false);
                    rb_other.setTypeface(rb_other.getTypeface(), Typeface.BOLD);
                    rb_other.setTextColor(getActivity().getResources().getColor(R.color.font_color));
                    rb_other.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_red));
                    DeviceType = "Other";
                    rb_morpho.setClickable(true);
                    rb_morpho.setChecked(false);
                    rb_morpho.setTextColor(getActivity().getResources().getColor(R.color.black));
                    rb_morpho.setTypeface(rb_morpho.getTypeface(), Typeface.NORMAL);
                    rb_morpho.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                    rb_mantra.setClickable(true);
                    rb_mantra.setChecked(false);
                    rb_mantra.setTextColor(getActivity().getResources().getColor(R.color.black));
                    rb_mantra.setTypeface(rb_mantra.getTypeface(), Typeface.NORMAL);
                    rb_mantra.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                }
            }
        });
        // Each quick button adds its amount to whatever is already in the field rather than
        // replacing it.
        btn_1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Add_Money(1000);
            }
        });
        btn_5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Add_Money(5000);
            }
        });
        btn_10000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Add_Money(10000);
            }
        });
        // Position i indexes BankList directly, which is why GetBank builds the spinner adapter
        // from that same list. Once an adapter is set, the spinner reports its first item, so
        // Bank_IINNO normally holds the first bank until the user changes it.
        spinner_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerSelect = new SpinnerSelect();
                spinnerSelect.Bank_IINNO = BankList.get(i).getBid();
                spinnerSelect.Bank_Name = BankList.get(i).getBankName();
                Bank_IINNO = spinnerSelect.Bank_IINNO;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_device.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder is recognised by its displayed text, not by its ID "0". Choosing
                // it stores "false", which blocks the capture in validateDataAmount.
                if (adapterView.getItemAtPosition(i).equals("Select Device")) {
                    DeviceType = "false";
                } else {
                    spinnerSelect = new SpinnerSelect();
                    // The IDs are "Morpho", "Mantra" or "Other", the same strings the radio
                    // buttons write. Four entries share "Other", so each of them leads to
                    // StarTekFinger.
                    spinnerSelect.ID = DeviceList.get(i).getID();
                    spinnerSelect.Name = DeviceList.get(i).getName();
                    DeviceType = spinnerSelect.ID;
                    Log.e("Device", DeviceType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btn_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Location permission must be granted before GPS is read. If it is not granted,
                // only a new LocationPermission is built and no capture starts, so the user has to
                // tap again.
                if (locationPermission.verifyLocationPermission()) {
                    gps_tracker = new GPS_Tracker(getActivity());
                    // Coordinates are stored even when validation then fails. processAEPS later
                    // reads whatever values the last click left here.
                    GetLat = gps_tracker.getLatitude();
                    GetLng = gps_tracker.getLongitude();
                    boolean validate = validateDataAmount();
                    if (validate) {
                        // "Morpho" requests device info first and captures afterwards; "Mantra"
                        // captures straight away with an explicit component; any other value uses
                        // the implicit capture intent.
                        if (DeviceType.equals("Morpho")){
                            MorphoDevice();
                        }else if(DeviceType.equals("Mantra")){
                            MantraFinger();
                        }else {
                            StarTekFinger();
                        }
                    }
                }else {
                    locationPermission = new LocationPermission(getActivity());
                }
            }
        });
        // The device spinner is filled synchronously from the fixed list, while the bank spinner
        // fills only when GetBankList's call returns.
        GetDevice();
        GetBankList();
        return rootView;
    }

    /**
     * Reads the current text, starts from 0 when it is empty, adds the tapped amount and writes
     * the sum back. Example: empty field, tap 1000, giving "1000"; tap 5000, giving "6000". Text
     * that is not a plain integer, such as "12.5", makes parseInt throw NumberFormatException.
     */
    private void Add_Money(int amount) {
        Put_Amount = ed_amount.getText().toString();
        if(Put_Amount.isEmpty()){
            Total_Amount = 0;
            Total_Amount =Total_Amount+amount;
            ed_amount.setText(Integer.toString(Total_Amount));
        }else{
            Total_Amount = Integer.parseInt(ed_amount.getText().toString());
            Total_Amount =Total_Amount+amount;
            ed_amount.setText(Integer.toString(Total_Amount));
        }
    }
    /**
     * Reached only from onActivityResult after a capture parses with error code "0". The mobile,
     * Aadhaar and amount fields are read at send time, so edits made during capture are included.
     */
    private void processAEPS(String pid_data) {
        dialogLoader.showProgressDialog();
        Call<AdharPayData> call = APIClient.getAPIClient().getAadharPayTransaction(
                ed_mobileNumber.getText().toString().trim(),
                ed_adharNumber.getText().toString().trim(),
                Bank_IINNO,
                txntype,
                DeviceType,
                pid_data,
               IP_Address,
                String.valueOf(GetLat),
                String.valueOf(GetLng),
                ed_amount.getText().toString().trim());
        call.enqueue(new Callback<AdharPayData>() {
            @Override
            public void onResponse(Call<AdharPayData> call, Response<AdharPayData> response) {
                dialogLoader.hideProgressDialog();
                // Status 1 opens the report. Any other status shows the server's own message as an
                // error.
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }else {
                    // A non-2xx reply is logged and the user is told the outcome is unknown, as
                    // in onFailure.
                    Log.e("response", response.message());
                    Errormsg("Transaction status unknown. Please check the transaction report before retrying.");
                }
            }

            @Override
            public void onFailure(Call<AdharPayData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                Errormsg("Transaction status unknown. Please check the transaction report before retrying.");
            }
        });
    }

    /**
     * The details are stored in the adharPayDetails field so that the OK button can read the
     * transaction id later. Null data shows the server message instead of the dialog.
     */
    private void DisplayReport(AdharPayData aepsData) {
        adharPayDetails = aepsData.getData();
        String msg = aepsData.getMessage();
        if (adharPayDetails == null || adharPayDetails.equals("null")) {
            Errormsg(msg);
        } else {
            adharPayDetails.getResponse_code();
            int ackno = adharPayDetails.getAckno();
            int amount = adharPayDetails.getAmount();
            String bankrrn = adharPayDetails.getBankrrn();
            String clientrefno = adharPayDetails.getClientrefno();

            AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
            LayoutInflater photoInflater = getLayoutInflater();
            View dialoglayoutphoto = photoInflater.inflate(R.layout.aeps_report_dialog, null);
            ImageView img_close = dialoglayoutphoto.findViewById(R.id.img_close);
            TextView txt_aepsType = dialoglayoutphoto.findViewById(R.id.txt_aepsType);
            TextView txt_amount = dialoglayoutphoto.findViewById(R.id.txt_amount);
            TextView txt_amount_type = dialoglayoutphoto.findViewById(R.id.txt_amount_type);
            TextView txt_ackno = dialoglayoutphoto.findViewById(R.id.txt_ackno);
            TextView txt_bankiin = dialoglayoutphoto.findViewById(R.id.txt_bankiin);
            TextView txt_bankrrn = dialoglayoutphoto.findViewById(R.id.txt_bankrrn);
            TextView txt_clientrefno = dialoglayoutphoto.findViewById(R.id.txt_clientrefno);
            Button btn_ok = dialoglayoutphoto.findViewById(R.id.btn_ok);
            TextView txt_msg = dialoglayoutphoto.findViewById(R.id.txt_msg);
            LinearLayout list_layout = dialoglayoutphoto.findViewById(R.id.list_layout);
            RecyclerView rv_list = dialoglayoutphoto.findViewById(R.id.rv_list);
            dialogphoto.setView(dialoglayoutphoto);
            AlertDialog dialog = dialogphoto.create();
            // Called after create() and before show(). The transparent window background lets the
            // layout's own shape be the visible frame.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            txt_aepsType.setText("Aadhar Pay");
            txt_amount_type.setText("Withdrawal Amount");
            txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");

            txt_ackno.setText(""+ackno);
            txt_bankrrn.setText(bankrrn);
            txt_clientrefno.setText(""+clientrefno);
            txt_msg.setText(""+aepsData.getMessage());

            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // OK dismisses the dialog and fetches the receipt using the id the server returned.
            // The close icon only dismisses, so no receipt is fetched.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    String ID = adharPayDetails.getId();
                            processReceipt(ID);
                }
            });


            // With both cancel paths off, back press and outside taps do nothing, and only the two
            // buttons close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }
    /**
     * Fetches the receipt for the transaction id. Status 1 opens ReceiptDialog and any other
     * status shows the server message. A non-2xx reply or a network failure only hides the loader
     * and shows nothing.
     */
    private void processReceipt( String id) {
        dialogLoader.showProgressDialog();
        Call<AadharPayReciptData> call = APIClient.getAPIClient().getAadharPayRecipt(id);
        call.enqueue(new Callback<AadharPayReciptData>() {
            @Override
            public void onResponse(Call<AadharPayReciptData> call, Response<AadharPayReciptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1) {
                        ReceiptDialog(response.body());
                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<AadharPayReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Fills the receipt layout from the reply's data object. Every value is displayed as the
     * string it came in, apart from the status mapping and the date conversion.
     */
    private void ReceiptDialog(AadharPayReciptData aadharPayReciptData) {
        AadharPayReceptDetails receptRecharge = aadharPayReciptData.getData();

        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        LayoutInflater photoInflater = getLayoutInflater();
        View dialoglayoutphoto = photoInflater.inflate(R.layout.aeps_receipt_dialog, null);
        TextView txt_tnxType = dialoglayoutphoto.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = dialoglayoutphoto.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = dialoglayoutphoto.findViewById(R.id.txt_date);
        TextView txt_trnxID = dialoglayoutphoto.findViewById(R.id.txt_trnxID);
        TextView txt_rrno = dialoglayoutphoto.findViewById(R.id.txt_rrno);
        TextView txt_ackno = dialoglayoutphoto.findViewById(R.id.txt_ackno);
        TextView txt_bankname = dialoglayoutphoto.findViewById(R.id.txt_bankname);
        TextView txt_amount = dialoglayoutphoto.findViewById(R.id.txt_amount);
        TextView txt_mobile = dialoglayoutphoto.findViewById(R.id.txt_mobile);
        TextView txt_aadhar_no = dialoglayoutphoto.findViewById(R.id.txt_aadhar_no);
        TextView txt_msg = dialoglayoutphoto.findViewById(R.id.txt_msg);
        TextView txt_done = dialoglayoutphoto.findViewById(R.id.txt_done);
        dialogphoto.setView(dialoglayoutphoto);
        AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String date = receptRecharge.getDate();
        receptRecharge.getTransaction_type();
        String trnx_Status = receptRecharge.getStatus();
        String ref_id =receptRecharge.getReferenceno();
        String rr_no = receptRecharge.getBankrrn();
        String ack_no = receptRecharge.getAckno();
        String bank_name = receptRecharge.getBank_name();
        String amount = receptRecharge.getAmount();
        String mobile_no = receptRecharge.getMobile_no();
        String aadhar_no = receptRecharge.getAadhar_no();

        txt_tnxType.setText("Request Completed");
        // Status "1" shows Success in green and "2" shows Pending in red. Any other value shows
        // Cancel in red.
        if (trnx_Status.equals("1")){
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        }else if (trnx_Status.equals("2")){
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }else {
            txt_tnxStatus.setText("Cancel");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }

        // The server date comes as yyyy-MM-dd HH:mm:ss and is shown as dd-MM-yyyy HH:mm:ss. If
        // parsing fails, Report_date stays null and the raw date text is shown instead.
        Date Report_date = null;
        try {
            Report_date = (Date)input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        txt_trnxID.setText(ref_id);
        txt_rrno.setText(rr_no);
        txt_ackno.setText(ack_no);
        txt_bankname.setText(bank_name);
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+amount+" /-");
        txt_mobile.setText(mobile_no);
        txt_aadhar_no.setText(aadhar_no);
        txt_msg.setText("Thank you for using "+getActivity().getResources().getString(R.string.app_name));

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Names are added in DeviceList order, so spinner position i maps to DeviceList.get(i). The
     * first adapter is replaced at once by the second, which uses spinner_layout for the closed
     * view, and that second adapter is the one in effect.
     */
    private void GetDevice() {
        SetDeviceList = new ArrayList<String>();
        for (int i = 0; i < DeviceList.size(); i++) {
            SetDeviceList.add((String) DeviceList.get(i).getName());
        }
        spinner_device.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetDeviceList));
        ArrayAdapter<String> devicelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetDeviceList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_device.setAdapter(devicelist);
    }
   // Get Bank
    private void GetBankList() {
        // On a non-2xx reply or a network failure only the loader is hidden. The bank spinner then
        // stays empty and Bank_IINNO stays null.
        dialogLoader.showProgressDialog();
        Call<BankData> call = APIClient.getAPIClient().getAEPSBankList();
        call.enqueue(new Callback<BankData>() {
            @Override
            public void onResponse(Call<BankData> call, Response<BankData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        GetBank(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BankData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void GetBank(BankData bankData) {
        // BankList is swapped in before the adapter is set, so the selection listener, which fires
        // once the adapter is set, indexes the new list.
        BankList = bankData.getData();
        SetBankList = new ArrayList<String>();
        for (int i = 0; i < BankList.size(); i++) {
            SetBankList.add((String) BankList.get(i).getBankName());
        }
        spinner_bank.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetBankList));
        ArrayAdapter<String> devicelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetBankList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_bank.setAdapter(devicelist);
    }
    /**
     * Shared error display for server messages, for the unknown-status case and for the device
     * placeholder check.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the startActivityForResult calls: 108 is the device-info step,
        // 109 the capture that follows it, and 110 is shared by the Mantra capture and the
        // implicit capture. Each case runs inside a try block, so a null Intent, for example when
        // the user backs out, or any parsing exception is only printed.
        switch (requestCode) {
            case 108:
                try {
                    morphoDeviceData = new utils().morphoDeviceData(getActivity(), data.getStringExtra("DEVICE_INFO"));
                    // Capture starts only when the device-info error code equals "919". Any other
                    // code ends the flow without a message.
                    if (morphoDeviceData.getErrCode().equalsIgnoreCase("919")) {
                        MorphoFinger();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 109:
                try {
                    DeviceDataModel fingerData = new utils().morphoFingerData(getActivity(), data.getStringExtra("PID_DATA"), morphoDeviceData);
                    // On error code "0" the raw PID_DATA extra, not the parsed model, is kept and
                    // sent to the server.
                    if (fingerData.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        Log.e("Pid_data", PID_DATA);
                        processAEPS(PID_DATA);
                    } else {
                        // The error toast appears only when getPreferredPackage returns an empty
                        // string, so the package text appended to the message is then empty.
                        if (getPreferredPackage(getActivity(), "com.scl.rdservice").equalsIgnoreCase("")) {
                            showMsg(fingerData.getErrCode() + " : Morpho " + fingerData.getErrMsg() + getPreferredPackage(getActivity(), "com.scl.rdservice"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 110:
                try {
                    DeviceDataModel fingerData = new utils().mantraData(data.getStringExtra("PID_DATA"), getActivity());
                    if (fingerData.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        Log.e("Pid_data", PID_DATA);
                        processAEPS(PID_DATA);
                    } else {
                        if (getPreferredPackage(getActivity(), "com.rentevan.rdservice").equalsIgnoreCase("")) {
                            showMsg(fingerData.getErrCode() + " : Mantra " + fingerData.getErrMsg() + getPreferredPackage(getActivity(), "com.rentevan.rdservice"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Checks that the package is installed, then asks it for device info under request 108; the
     * capture itself follows in onActivityResult. If the package is missing, the download dialog
     * is offered.
     */
    private void MorphoDevice() {
        PackageManager packageManager = getActivity().getPackageManager();
        if (isPackageInstalled("com.scl.rdservice", packageManager)) {
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.scl.rdservice");
            startActivityForResult(intent, 108);
        } else {
            serviceNotFoundDialog("Get Service", "Morpho RD Services Not Found.Click OK to Download Now.","https://play.google.com/store/apps/details?id=com.scl.rdservice");
        }
    }

    private void MorphoFinger() {
        Intent intent2 = new Intent();
        intent2.setComponent(new ComponentName("com.scl.rdservice", "com.scl.rdservice.FingerCaptureActivity"));
        intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent2.putExtra("PID_OPTIONS", PidData);
        startActivityForResult(intent2, 109);
    }

    /**
     * Unlike the Morpho path there is no device-info step: the explicit capture activity is
     * started directly under request 110.
     */
    private void MantraFinger() {
        PackageManager packageManager = getActivity().getPackageManager();
        if (isPackageInstalled("com.rentevan.rdservice", packageManager)) {
            Intent intent2 = new Intent();
            intent2.setComponent(new ComponentName("com.rentevan.rdservice", "com.rentevan.rdservice.RDServiceActivity"));
            intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent2.putExtra("PID_OPTIONS", PidData);
            startActivityForResult(intent2, 110);
        } else {
            serviceNotFoundDialog("Get Service", "Mantra RD Services Not Found.Click OK to Download Now.","https://play.google.com/store/apps/details?id=com.rentevan.rdservice");
        }
    }

    /**
     * Implicit capture intent with no package set, so any installed RD service that handles the
     * action may answer, or a chooser appears. If none is installed, the user is shown a message.
     */
    private void StarTekFinger() {
        Intent intent2 = new Intent();
        intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent2.putExtra("PID_OPTIONS", PidData);
        try {
            // Request code 110 sends this result through the same branch as Mantra, so it is
            // parsed with mantraData.
            startActivityForResult(intent2, 110);
        } catch (ActivityNotFoundException e) {
            showMsg("RD Service Not Found. Please install the RD Service for your device.");
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
     * is turned into false.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * OK opens the given address with ACTION_VIEW, and any failure there becomes a generic toast.
     * Cancel only dismisses.
     */
    private void serviceNotFoundDialog(String title, String msg, final String url) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Something went wrong.Please try again later.", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog.show();
    }

    private void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the activity that would handle the capture action and returns its package name. It
     * returns "" when the resolved package is "android", the system chooser used when several
     * handlers exist and none is the default, or when it equals deviceId. Example: if the only
     * handler is deviceId itself, the result is "". Any exception, such as a null ResolveInfo when
     * nothing handles the action, also leaves "".
     */
    public static String getPreferredPackage(Context context, String deviceId) {
        String data = "";
        try {
            String temp = "";
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
            temp = resolveInfo.activityInfo.packageName;
            if (!temp.equalsIgnoreCase("android") && !temp.equalsIgnoreCase(deviceId)) {
                data = temp;
            } else {
                data = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Checks run in order and stop at the first failure, which sets an error on that field and
     * focuses it. A mobile of 9 or fewer characters fails ("987654321" fails, "9876543210"
     * passes); there is no upper bound and no digit check. An Aadhaar of 11 or fewer characters
     * fails. The amount only has to be non-empty, so "0" passes. The bank selection is not
     * checked.
     */
    private boolean validateDataAmount() {

        if (ed_mobileNumber.getText().toString().trim().isEmpty()) {
            ed_mobileNumber.setError("Enter 10 Digit Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        }
        if (ed_mobileNumber.getText().toString().trim().length() <= 9) {
            ed_mobileNumber.setError("Check Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        }
        if (ed_adharNumber.getText().toString().trim().isEmpty()) {
            ed_adharNumber.setError("Enter 12 Digit Adhar Number!");
            ed_adharNumber.requestFocus();
            return false;
        }
        if (ed_adharNumber.getText().toString().trim().length() <= 11) {
            ed_adharNumber.setError("Check Adhar Number!");
            ed_adharNumber.requestFocus();
            return false;
        }
        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Withdrawal Amount!");
            ed_amount.requestFocus();
            return false;
        }
        if (DeviceType.equals("false")) {
            Errormsg("Choose device!");
            return false;
        }
        return true;
    }

    /**
     * Returns the fixed device entries in spinner order, with the "Select Device" placeholder
     * first. Four entries share ID "Other", so the chosen name has no effect on the capture path.
     */
    private ArrayList<FingerPrintDevice_Model> getDevice() {
        ArrayList<FingerPrintDevice_Model> device_list = new ArrayList<>();
        FingerPrintDevice_Model list = new FingerPrintDevice_Model();
        list.setID("0");
        list.setName("Select Device");
        device_list.add(list);

        list = new FingerPrintDevice_Model();
        list.setID("Morpho");
        list.setName("Morpho Device");
        device_list.add(list);

        list = new FingerPrintDevice_Model();
        list.setID("Mantra");
        list.setName("Mantra Device");
        device_list.add(list);

        list = new FingerPrintDevice_Model();
        list.setID("Other");
        list.setName("SecuGen Device");
        device_list.add(list);

        list = new FingerPrintDevice_Model();
        list.setID("Other");
        list.setName("Startek Device");
        device_list.add(list);

        list = new FingerPrintDevice_Model();
        list.setID("Other");
        list.setName("Precision Device");
        device_list.add(list);

        list = new FingerPrintDevice_Model();
        list.setID("Other");
        list.setName("Other Device");
        device_list.add(list);

        return device_list;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The host must already have inflated a menu containing both ids, or findItem returns null
        // and setVisible throws.
        MenuItem scan = menu.findItem(R.id.nav_scan);
        MenuItem support = menu.findItem(R.id.nav_support);
        scan.setVisible(false);
        support.setVisible(false);
    }
}
