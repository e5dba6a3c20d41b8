/*
 * Runs a screen where an operator enters a customer's mobile number, the 12-digit number in
 * ed_adharNumber, a bank and, for withdrawals, an amount. It then captures a fingerprint through
 * an external RD service app and sends a balance enquiry, mini statement or cash withdrawal
 * request with Retrofit. A tap on btn_capture checks location permission, reads GPS, validates the
 * fields for the current tab and starts a capture intent. onActivityResult parses the returned PID
 * XML, and processCheckTrnxType routes it by txntype to one of three API calls. Each successful
 * reply opens a report dialog that stores Receipt_id, and that dialog's OK button fetches and
 * shows a receipt. Click and spinner listeners write the shared fields txntype, DeviceType and
 * Bank_IINNO, and the request reads them when it is built.
 */
package com.zallaza.UI.Fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.BankList_Adapter;
import com.zallaza.Adapter.Statement_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Permission.LocationPermission;
import com.zallaza.Custom.Toaster;
import com.zallaza.Custom.Utilities;
import com.zallaza.Model.AEPS_Model.BalanceEnquiry.AepsBEData;
import com.zallaza.Model.AEPS_Model.BalanceEnquiry.AepsBEDetails;
import com.zallaza.Model.AEPS_Model.CashWithdrwl.AepsCWData;
import com.zallaza.Model.AEPS_Model.CashWithdrwl.AepsCWDetails;
import com.zallaza.Model.AEPS_Model.MiniStatement.AepsMSData;
import com.zallaza.Model.AEPS_Model.MiniStatement.AepsMSDetails;
import com.zallaza.Model.AEPS_Model.MiniStatement.StatementDetails;
import com.zallaza.Model.AEPS_Model.Receipt.ReceiptData;
import com.zallaza.Model.AEPS_Model.Receipt.ReceptDetails;
import com.zallaza.Model.AadharPay_Model.AdharPayDetails;
import com.zallaza.Model.Bank_Model.BankData;
import com.zallaza.Model.Bank_Model.BankDetails;
import com.zallaza.Model.Bank_Model.BankListInfo;
import com.zallaza.Model.DeviceDataModel;
import com.zallaza.Model.ErrorData;
import com.zallaza.Model.ErrorInfo;
import com.zallaza.Model.LocalData_Model.Bank_Model;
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

/**
 * All screen state lives in plain fields of this fragment instance. onCreateView must run before
 * any handler, because every view field is assigned there and the listeners and dialogs use them
 * directly.
 */
public class AEPS extends Fragment {

    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int STORAGE_PERMISSION_CODE = 123;
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * Holds the amount field and the quick-add buttons. The withdrawal tab makes it visible, and
     * the other two tabs hide it again.
     */
    LinearLayout amount_layout;
    View rootView;
    Button btn_1000, btn_5000, btn_10000, btn_capture;
    TextView txt_bankName, txt_enquiry, txt_miniStatment, txt_withdrawl;
    RadioButton rb_morpho, rb_mantra, rb_other;
    TextInputEditText ed_mobileNumber, ed_adharNumber, ed_amount;
    SpinnerSelect spinnerSelect;
    /**
     * Bank identifier sent with every transaction request. It is null until the bank spinner first
     * reports a selection, "false" while the placeholder is selected, and otherwise the Bank_ID of
     * the chosen set_BankList entry; both validators reject null and "false".
     */
    String Bank_IINNO;
    private Statement_Adapter adapter;
    AdharPayDetails AEPSDetails;
    ErrorInfo errorInfo;
    ErrorData errorData;
    DialogLoader dialogLoader;
    /**
     * Bank entries behind the bank spinner. The "Select Bank" placeholder is added first, followed
     * by the server entries, so a spinner position indexes this list directly.
     */
    List<BankListInfo> set_BankList = new ArrayList<>();
    /**
     * Server bank list as returned by getAEPSBankList; GetBank copies its id and name into
     * set_BankList.
     */
    List<BankDetails> BankList = new ArrayList<>();
    /**
     * Built once while the fragment is constructed; getDevice reads no other fields, so it can run
     * before onCreateView. Device spinner positions map one-to-one onto this list.
     */
    List<FingerPrintDevice_Model> DeviceList = getDevice();
    BankList_Adapter bankList_adapter;
    Spinner spinner_bank, spinner_device;
    /**
     * Put_Amount holds the amount text last read by Add_Money. Receipt_id is the transaction id
     * that a report dialog stores for processReceipt to send later.
     */
    String mobile, aadhaar, Put_Amount,Receipt_id;
    /**
     * Read from GPS_Tracker each time btn_capture is tapped with permission granted, and sent as
     * strings with the transaction request; they stay 0.0 until the first such tap.
     */
    double GetLat, GetLng;
    List<String> SetBankList, SetDeviceList;
    private List<StatementDetails> StatementList = new ArrayList<>();
    /**
     * Selects the capture path. btn_capture sends the value set by rb_morpho to MorphoDevice, the
     * value set by rb_mantra to MantraFinger and anything else to StarTekFinger. The radio buttons
     * and the device spinner both write it, so whichever was touched last wins; "false" means the
     * spinner placeholder is selected.
     */
    String DeviceType = "Morpho";
    /**
     * Loopback address sent as the client IP parameter of every transaction request.
     */
    String IP_Address = "127.0.0.1";
    /**
     * Running sum that Add_Money builds from the amount field plus the quick-add amount, then
     * writes back to the field.
     */
    int Total_Amount = 0;
    public String transactionId = null;
    GPS_Tracker gps_tracker;
    /**
     * Device info parsed from the INFO result (request 108). The capture parse under request 109
     * takes it as input, so the 108 result must be handled before the 109 result.
     */
    private DeviceDataModel morphoDeviceData;
    LocationPermission locationPermission;

    /**
     * Must be hosted by Home: the activity is cast to Home to hide its bottom navigation and to
     * AppCompatActivity to set the action bar title. Wires every listener, fills the device
     * spinner from the local list and starts the asynchronous bank list load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_aeps, container, false);
        // Without this call onCreateOptionsMenu would not be invoked for this fragment, and the
        // scan and support items would stay visible.
        setHasOptionsMenu(true);
        locationPermission = new LocationPermission(getActivity());
        // One loader dialog shared by every network call here. Each call shows it before
        // enqueueing and hides it in both callbacks.
        dialogLoader = new DialogLoader(getActivity());
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);
        txt_enquiry = (TextView) rootView.findViewById(R.id.txt_enquiry);
        txt_miniStatment = (TextView) rootView.findViewById(R.id.txt_miniStatment);
        txt_withdrawl = (TextView) rootView.findViewById(R.id.txt_withdrawl);
        ed_mobileNumber = (TextInputEditText) rootView.findViewById(R.id.ed_mobileNumber);
        ed_adharNumber = (TextInputEditText) rootView.findViewById(R.id.ed_adharNumber);
        ed_amount = (TextInputEditText) rootView.findViewById(R.id.ed_amount);
        amount_layout = (LinearLayout) rootView.findViewById(R.id.amount_layout);
        rb_morpho = (RadioButton) rootView.findViewById(R.id.rb_morpho);
        rb_mantra = (RadioButton) rootView.findViewById(R.id.rb_mantra);
        rb_other = (RadioButton) rootView.findViewById(R.id.rb_other);
        spinner_bank = (Spinner) rootView.findViewById(R.id.spinner_bank);
        spinner_device = (Spinner) rootView.findViewById(R.id.spinner_device);
        btn_1000 = (Button) rootView.findViewById(R.id.btn_1000);
        btn_5000 = (Button) rootView.findViewById(R.id.btn_5000);
        btn_10000 = (Button) rootView.findViewById(R.id.btn_10000);
        btn_capture = (Button) rootView.findViewById(R.id.btn_capture);
        // Each label joins the currency string resource with the amount that button adds through
        // Add_Money.
        btn_1000.setText(getActivity().getResources().getString(R.string.currency) + " 1000");
        btn_5000.setText(getActivity().getResources().getString(R.string.currency) + " 5000");
        btn_10000.setText(getActivity().getResources().getString(R.string.currency) + " 10000");
        // The three text views act as a hand-built tab group. Each sets txntype, highlights itself
        // in white on purple_700 and greys the other two. This tab and the statement tab also
        // clear the amount and hide its container, so a leftover withdrawal amount is neither
        // shown nor sent.
        txt_enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // btn_capture reads this to pick the validator, and processCheckTrnxType reads it
                // to pick the API call.
                txntype = "BE";
                txt_enquiry.setTextColor(getActivity().getResources().getColor(R.color.white));
                txt_enquiry.setBackgroundColor(getActivity().getResources().getColor(R.color.purple_700));
                txt_miniStatment.setTextColor(getActivity().getResources().getColor(R.color.black));
                txt_miniStatment.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
                txt_withdrawl.setTextColor(getActivity().getResources().getColor(R.color.black));
                txt_withdrawl.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
                ed_amount.setText("");
                amount_layout.setVisibility(View.GONE);
            }
        });
        txt_miniStatment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Selects the statement request; the amount is cleared as for the enquiry tab.
                txntype = "MS";
                txt_miniStatment.setTextColor(getActivity().getResources().getColor(R.color.white));
                txt_miniStatment.setBackgroundColor(getActivity().getResources().getColor(R.color.purple_700));
                txt_withdrawl.setTextColor(getActivity().getResources().getColor(R.color.black));
                txt_withdrawl.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
                txt_enquiry.setTextColor(getActivity().getResources().getColor(R.color.black));
                txt_enquiry.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
                ed_amount.setText("");
                amount_layout.setVisibility(View.GONE);
            }
        });
        txt_withdrawl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Selects the withdrawal request. Unlike the other two tabs, it keeps any amount
                // already in the field.
                txntype = "CW";
                txt_withdrawl.setTextColor(getActivity().getResources().getColor(R.color.white));
                txt_withdrawl.setBackgroundColor(getActivity().getResources().getColor(R.color.purple_700));
                txt_enquiry.setTextColor(getActivity().getResources().getColor(R.color.black));
                txt_enquiry.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
                txt_miniStatment.setTextColor(getActivity().getResources().getColor(R.color.black));
                txt_miniStatment.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
                amount_layout.setVisibility(View.VISIBLE);
            }
        });
        // Makes the three radio buttons mutually exclusive by hand. The checked one turns bold
        // with the red outline, and the other two are unchecked and reset to normal text on the
        // white outline. Unchecking a button calls its own listener with isChecked false, which is
        // ignored, so the listeners do not loop.
        rb_morpho.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Making the checked button unclickable stops a second tap from unchecking it,
                    // so a tap can never leave all three cleared.
                    rb_morpho.setClickable(false);
                    rb_morpho.setTypeface(rb_morpho.getTypeface(), Typeface.BOLD);
                    rb_morpho.setTextColor(getActivity().getResources().getColor(R.color.font_color));
                    rb_morpho.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_red));
                    // Overwrites whatever the device spinner last set, because both controls share
                    // DeviceType.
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
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_mantra.setClickable(false);
                    rb_mantra.setTypeface(rb_mantra.getTypeface(), Typeface.BOLD);
                    rb_mantra.setTextColor(getActivity().getResources().getColor(R.color.font_color));
                    rb_mantra.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_red));
                    // Selects the MantraFinger path at the next capture.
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
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_other.setClickable(false);
                    rb_other.setTypeface(rb_other.getTypeface(), Typeface.BOLD);
                    rb_other.setTextColor(getActivity().getResources().getColor(R.color.font_color));
                    rb_other.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_red));
                    // Any value other than the first two sends the capture to StarTekFinger.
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
        // Each quick-add button adds its amount to the current field value rather than replacing
        // it; see Add_Money.
        btn_1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Add_Money(1000);
            }
        });
        btn_5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Add_Money(5000);
            }
        });
        btn_10000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Add_Money(10000);
            }
        });
        // The spinner shows SetBankList, which is built from set_BankList in the same order, so
        // position indexes set_BankList directly.
        spinner_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label must match the placeholder name added in GetBank. If either text
                // changed, the placeholder would be taken as a real bank, and Bank_IINNO would
                // become its Bank_ID "0", which passes validation.
                if (parent.getItemAtPosition(position).equals("Select Bank")) {
                    Bank_IINNO = "false";
                } else {
                    spinnerSelect = new SpinnerSelect();
                    // Example: with the placeholder plus two server banks, position 2 copies the
                    // second server bank's getBid value into Bank_IINNO.
                    spinnerSelect.Bank_IINNO = set_BankList.get(position).getBank_ID();
                    spinnerSelect.Bank_Name = set_BankList.get(position).getBank_Name();
                    Bank_IINNO = spinnerSelect.Bank_IINNO;
                    Log.e("Bank", spinnerSelect.Bank_Name);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // currently not necessary to implement
            }
        });
        // Position indexes DeviceList, because GetDevice built SetDeviceList from it in the same
        // order.
        spinner_device.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Must match the first entry's name in getDevice. "false" is the value both
                // validators reject with "Choose Device!".
                if (parent.getItemAtPosition(position).equals("Select Device")) {
                    DeviceType = "false";
                } else {
                    spinnerSelect = new SpinnerSelect();
                    spinnerSelect.ID = DeviceList.get(position).getID();
                    spinnerSelect.Name = DeviceList.get(position).getName();
                    // The entry's ID, not its name, becomes DeviceType. The last four entries all
                    // carry the ID "Other", so each of them takes the StarTekFinger path.
                    DeviceType = spinnerSelect.ID;
                    Log.e("Device", DeviceType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // currently not necessary to implement
            }
        });
        // Starts every transaction: location permission, then a GPS fix, then validation for the
        // current tab, then the capture path chosen by DeviceType. Nothing is sent from here; the
        // request starts only when a capture result comes back in onActivityResult.
        btn_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                boolean check_Location = locationPermission.verifyLocationPermission();
                if (check_Location) {
                    // A new tracker on each tap means the coordinates sent are the ones taken when
                    // the capture starts.
                    gps_tracker = new GPS_Tracker(getActivity());
                    GetLat = gps_tracker.getLatitude();
                    GetLng = gps_tracker.getLongitude();
                    // Withdrawal uses the stricter check, which also requires an amount; the
                    // statement and enquiry tabs share validateData.
                    if (txntype.equals("CW")) {
                        boolean validateDataAmount = validateDataAmount();
                        if (validateDataAmount) {
                            // Exact, case-sensitive comparison with the values set by rb_morpho
                            // and rb_mantra or the spinner IDs. Anything else, including "Other",
                            // falls to StarTekFinger.
                            if (DeviceType.equals("Morpho"))
                                MorphoDevice();
                            else if (DeviceType.equals("Mantra"))
                                MantraFinger();
                            else
                                StarTekFinger();
                        }
                    } else if (txntype.equals("MS")) {
                        boolean validate = validateData();
                        if (validate) {
                            if (DeviceType.equals("Morpho"))
                                MorphoDevice();
                            else if (DeviceType.equals("Mantra"))
                                MantraFinger();
                            else
                                StarTekFinger();
                        }
                    } else {
                        // Reached for "BE" and for any txntype other than "CW" or "MS".
                        boolean validate = validateData();
                        if (validate) {
                            if (DeviceType.equals("Morpho"))
                                MorphoDevice();
                            else if (DeviceType.equals("Mantra"))
                                MantraFinger();
                            else
                                StarTekFinger();
                        }
                    }
                } else {
                    // Without permission no capture starts on this tap; the user has to tap again
                    // after permission is granted.
                    locationPermission = new LocationPermission(getActivity());
                }
            }
        });
        // The device spinner is filled at once from the local list. The bank spinner stays empty
        // until the getAEPSBankList reply arrives.
        GetDevice();
        GetBankList();
        return rootView;
    }

    /**
     * Reads txntype when the capture result arrives, not when capture started, and routes the PID
     * XML to the matching request. Any value other than "CW" or "MS" goes to the balance enquiry.
     */
    private void processCheckTrnxType(String PID) {
        if (txntype.equals("CW")) {
            processCWAEPS(PID);
        } else if (txntype.equals("MS")) {
            processMSAEPS(PID);
        } else {
            processBEAEPS(PID);
        }
    }

    /**
     * Adds amount to the integer already in the field and writes the sum back. Example: an empty
     * field plus 1000 gives "1000", and pressing 5000 next gives "6000". Typed text must parse as
     * an int, since Integer.parseInt throws on anything else.
     */
    private void Add_Money(int amount) {
        Put_Amount = ed_amount.getText().toString();
        if (Put_Amount.isEmpty()) {
            // The reset matters because Total_Amount still holds the previous sum after the user
            // clears the field by hand.
            Total_Amount = 0;
            Total_Amount = Total_Amount + amount;
            ed_amount.setText(Integer.toString(Total_Amount));
        } else {
            // The field text, not Total_Amount, is the source, so amounts typed by hand are
            // included in the sum.
            Total_Amount = Integer.parseInt(ed_amount.getText().toString());
            Total_Amount = Total_Amount + amount;
            ed_amount.setText(Integer.toString(Total_Amount));
        }
    }

    //process Cash Withdwarl AEPS
    private void processCWAEPS(String pid_data) {
        // Sends mobile, ID number, bank, txntype, device type, PID XML, IP address, coordinates
        // and amount; the last argument is a fixed label for the request type.
        dialogLoader.showProgressDialog();
        Call<AepsCWData> call = APIClient.getAPIClient().getAEPSTransactionCW(
                ed_mobileNumber.getText().toString().trim(),
                ed_adharNumber.getText().toString().trim(),
                Bank_IINNO,
                txntype,
                DeviceType,
                pid_data,
                IP_Address,
                String.valueOf(GetLat),
                String.valueOf(GetLng),
                ed_amount.getText().toString().trim(),
                "Cash Withdrwal");
        // Both callbacks hide the loader first, so it never stays up. They then return early if
        // the fragment is detached, because showing dialogs or messages needs an attached
        // activity.
        call.enqueue(new Callback<AepsCWData>() {
            @Override
            public void onResponse(Call<AepsCWData> call, Response<AepsCWData> response) {
                dialogLoader.hideProgressDialog();
                // A screen left before the reply has nothing to show the result on.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // A body with status 1 carries the transaction details. Any other status shows
                    // the server's message as an error.
                    if (response.body().getStatus() == 1) {
                        DisplayReportCW(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Log.e("response", response.message());
                    // An HTTP error or a network failure does not tell whether money moved. The
                    // user is therefore sent to the transaction report before repeating a
                    // withdrawal.
                    Errormsg("Transaction status unknown. Please check the transaction report before retrying.");
                }
            }

            @Override
            public void onFailure(Call<AepsCWData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (!isAdded()) {
                    return;
                }
                Errormsg("Transaction status unknown. Please check the transaction report before retrying.");
            }
        });
    }

    /**
     * Details from the latest withdrawal reply, shown by DisplayReportCW.
     */
    AepsCWDetails aepsCWDetails;

    /**
     * Shows the withdrawal result dialog and stores the server id in Receipt_id for the OK
     * button's receipt request. A reply without a data object shows the server message as an error
     * instead.
     */
    private void DisplayReportCW(AepsCWData cwData) {
        aepsCWDetails = cwData.getData();
        String msg = cwData.getMessage();
        if (aepsCWDetails == null || aepsCWDetails.equals("null")) {
            Errormsg(msg);
        } else {
            aepsCWDetails.getResponse_code();
            // Must be set before the OK button can run processReceipt, which sends this shared
            // field.
            Receipt_id=aepsCWDetails.getId();
            String ack_no = aepsCWDetails.getAckno();
            String bank_rrno = aepsCWDetails.getBankrrn();
            // Unlike the string reference numbers, this one is an int; the empty-string
            // concatenation below prints it as a number.
            int client_refno = aepsCWDetails.getClientrefno();
            aepsCWDetails.getTxnstatus();
            // For this dialog getAmount gives the withdrawn amount, shown under the "Withdrawal
            // Amount" label.
            String balanceamount = aepsCWDetails.getAmount();
            final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
            View view = getLayoutInflater().inflate(R.layout.aeps_report_dialog, null);
            ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
            TextView txt_aepsType = (TextView) view.findViewById(R.id.txt_aepsType);
            TextView txt_amount = (TextView) view.findViewById(R.id.txt_amount);
            TextView txt_amount_type = (TextView) view.findViewById(R.id.txt_amount_type);
            TextView txt_ackno = (TextView) view.findViewById(R.id.txt_ackno);
            TextView txt_bankiin = (TextView) view.findViewById(R.id.txt_bankiin);
            TextView txt_bankrrn = (TextView) view.findViewById(R.id.txt_bankrrn);
            TextView txt_clientrefno = (TextView) view.findViewById(R.id.txt_clientrefno);
            TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
            Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
            dialogphoto.setView(view);
            final AlertDialog dialog = dialogphoto.create();
            // The window feature must be requested before show builds the content. The transparent
            // background lets the dialog layout draw its own edges.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
            txt_aepsType.setText("Cash Withdrawal");
            txt_amount_type.setText("Withdrawal Amount");
            txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + (balanceamount) + " /-");
            // Concatenating with "" turns a null value into the text "null" rather than throwing
            // inside setText.
            txt_ackno.setText("" + ack_no);
            txt_bankrrn.setText("" + bank_rrno);
            txt_clientrefno.setText("" + client_refno);
            txt_msg.setText("" + cwData.getMessage());
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // "CW_BE" selects the receipt endpoint that withdrawals and balance enquiries
                    // share.
                    processReceipt("CW_BE");
                }
            });
            // The dialog can only be closed with its own buttons, not with back or a tap outside.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    //process Mini Statement AEPS
    private void processMSAEPS(String pid_data) {
        dialogLoader.showProgressDialog();
        // Same parameters as the withdrawal request. The amount text is normally empty here,
        // because the statement tab clears it.
        Call<AepsMSData> call = APIClient.getAPIClient().getAEPSTransactionMS(
                ed_mobileNumber.getText().toString().trim(),
                ed_adharNumber.getText().toString().trim(),
                Bank_IINNO,
                txntype,
                DeviceType,
                pid_data,
                IP_Address,
                String.valueOf(GetLat),
                String.valueOf(GetLng),
                ed_amount.getText().toString().trim(),
                "Mini Statement");
        call.enqueue(new Callback<AepsMSData>() {
            @Override
            public void onResponse(Call<AepsMSData> call, Response<AepsMSData> response) {
                dialogLoader.hideProgressDialog();
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReportMS(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    // Unlike the withdrawal path, an HTTP error here is only logged and a network
                    // failure only hides the loader; the user sees no message.
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<AepsMSData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    AepsMSDetails aepsMSDetails;

    /**
     * Both branches on response_code build the same report dialog. Only when the code is 1 is the
     * statement list bound to the recycler view; otherwise list_layout is left as the layout
     * defines it.
     */
    private void DisplayReportMS(AepsMSData msData) {
        aepsMSDetails = msData.getData();
        String msg = msData.getMessage();
        if (aepsMSDetails == null || aepsMSDetails.equals("null")) {
            Errormsg(msg);
        } else {
            if (aepsMSDetails.getResponse_code() == 1) {
                Receipt_id=aepsMSDetails.getId();
                aepsMSDetails.getDatetime();
                String balanceamount = aepsMSDetails.getBalanceamount();
                String ack_no = String.valueOf(aepsMSDetails.getAckno());
                String bank_rr_no = aepsMSDetails.getBankrrn();
                String client_ref_no = String.valueOf(aepsMSDetails.getClientrefno());
                // Replaces the shared list with this reply's entries. An empty list hides
                // list_layout below.
                StatementList = aepsMSDetails.getMinistatement();
                final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
                View view = getLayoutInflater().inflate(R.layout.aeps_report_dialog, null);
                ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
                TextView txt_aepsType = (TextView) view.findViewById(R.id.txt_aepsType);
                TextView txt_amount = (TextView) view.findViewById(R.id.txt_amount);
                TextView txt_amount_type = (TextView) view.findViewById(R.id.txt_amount_type);
                TextView txt_ackno = (TextView) view.findViewById(R.id.txt_ackno);
                TextView txt_bankiin = (TextView) view.findViewById(R.id.txt_bankiin);
                TextView txt_bankrrn = (TextView) view.findViewById(R.id.txt_bankrrn);
                TextView txt_clientrefno = (TextView) view.findViewById(R.id.txt_clientrefno);
                TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
                Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
                LinearLayout list_layout = (LinearLayout) view.findViewById(R.id.list_layout);
                RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
                dialogphoto.setView(view);
                final AlertDialog dialog = dialogphoto.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.show();
                txt_aepsType.setText("Mini Statement");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(balanceamount));
                txt_ackno.setText(Utilities.ExtractValue(ack_no));
                txt_bankrrn.setText(Utilities.ExtractValue(bank_rr_no));
                txt_clientrefno.setText(Utilities.ExtractValue(client_ref_no));
                txt_msg.setText(msData.getMessage());
                if (StatementList.size() <= 0) {
                    list_layout.setVisibility(View.GONE);
                } else {
                    list_layout.setVisibility(View.VISIBLE);
                    // A new adapter is made for each dialog, because the recycler view lives
                    // inside the freshly inflated dialog layout.
                    adapter = new Statement_Adapter(StatementList);
                    rv_list.setAdapter(adapter);
                    rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    rv_list.setItemAnimator(new DefaultItemAnimator());
                    rv_list.setHasFixedSize(true);
                    rv_list.setItemViewCacheSize(10);
                    rv_list.setDrawingCacheEnabled(true);
                    rv_list.setNestedScrollingEnabled(true);
                    adapter.notifyDataSetChanged();
                }
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read again at tap time from the shared aepsMSDetails, which holds the
                        // latest statement reply.
                        Receipt_id=aepsMSDetails.getId();
                        // "MS" selects the statement receipt endpoint; any value other than
                        // "CW_BE" would do the same.
                        processReceipt("MS");
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            } else {
                // This branch fills the same header fields and the OK-to-receipt flow, but not the
                // statement list.
                Receipt_id=aepsMSDetails.getId();
                aepsMSDetails.getDatetime();
                String balanceamount = aepsMSDetails.getBalanceamount();
                String ack_no = String.valueOf(aepsMSDetails.getAckno());
                String bank_rr_no = aepsMSDetails.getBankrrn();
                String client_ref_no = String.valueOf(aepsMSDetails.getClientrefno());
                StatementList = aepsMSDetails.getMinistatement();
                final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
                View view = getLayoutInflater().inflate(R.layout.aeps_report_dialog, null);
                ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
                TextView txt_aepsType = (TextView) view.findViewById(R.id.txt_aepsType);
                TextView txt_amount = (TextView) view.findViewById(R.id.txt_amount);
                TextView txt_amount_type = (TextView) view.findViewById(R.id.txt_amount_type);
                TextView txt_ackno = (TextView) view.findViewById(R.id.txt_ackno);
                TextView txt_bankiin = (TextView) view.findViewById(R.id.txt_bankiin);
                TextView txt_bankrrn = (TextView) view.findViewById(R.id.txt_bankrrn);
                TextView txt_clientrefno = (TextView) view.findViewById(R.id.txt_clientrefno);
                TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
                Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
                LinearLayout list_layout = (LinearLayout) view.findViewById(R.id.list_layout);
                RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
                dialogphoto.setView(view);
                final AlertDialog dialog = dialogphoto.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.show();
                txt_aepsType.setText("Mini Statement");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(balanceamount));
                txt_ackno.setText(Utilities.ExtractValue(ack_no));
                txt_bankrrn.setText(Utilities.ExtractValue(bank_rr_no));
                txt_clientrefno.setText(Utilities.ExtractValue(client_ref_no));
                txt_msg.setText(msData.getMessage());
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Receipt_id=aepsMSDetails.getId();
                        processReceipt("MS");
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        }
    }

    //process Balance Enquiry AEPS
    private void processBEAEPS(String pid_data) {
        dialogLoader.showProgressDialog();
        // Same parameters as the other two requests except the amount, which this endpoint call
        // does not take.
        Call<AepsBEData> call = APIClient.getAPIClient().getAEPSTransactionBE(
                ed_mobileNumber.getText().toString().trim(),
                ed_adharNumber.getText().toString().trim(),
                Bank_IINNO,
                txntype,
                DeviceType,
                pid_data,
                IP_Address,
                String.valueOf(GetLat),
                String.valueOf(GetLng),
                "Balance Enquiry");
        call.enqueue(new Callback<AepsBEData>() {
            @Override
            public void onResponse(Call<AepsBEData> call, Response<AepsBEData> response) {
                dialogLoader.hideProgressDialog();
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReportBE(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    // As with the statement path, HTTP errors are only logged and failures only
                    // hide the loader.
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<AepsBEData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    AepsBEDetails aepsBEDetails;

    /**
     * Uses the same report dialog layout as the other paths and sets only its header fields, so
     * the statement area shows as the layout defines it.
     */
    private void DisplayReportBE(AepsBEData beData) {
        aepsBEDetails = beData.getData();
        String msg = beData.getMessage();
        if (aepsBEDetails == null || aepsBEDetails.equals("null")) {
            Errormsg(msg);
        } else {
            aepsBEDetails.getResponse_code();
            // Stored so that the OK button can request the receipt for this enquiry.
            Receipt_id=aepsBEDetails.getId();
            String balanceamount = aepsBEDetails.getBalanceamount();
            String ack_no = String.valueOf(aepsBEDetails.getAckno());
            String bank_rr_no = aepsBEDetails.getBankrrn();
            String client_ref_no = String.valueOf(aepsBEDetails.getClientrefno());
            final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
            View view = getLayoutInflater().inflate(R.layout.aeps_report_dialog, null);
            ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
            TextView txt_aepsType = (TextView) view.findViewById(R.id.txt_aepsType);
            TextView txt_amount = (TextView) view.findViewById(R.id.txt_amount);
            TextView txt_amount_type = (TextView) view.findViewById(R.id.txt_amount_type);
            TextView txt_ackno = (TextView) view.findViewById(R.id.txt_ackno);
            TextView txt_bankiin = (TextView) view.findViewById(R.id.txt_bankiin);
            TextView txt_bankrrn = (TextView) view.findViewById(R.id.txt_bankrrn);
            TextView txt_clientrefno = (TextView) view.findViewById(R.id.txt_clientrefno);
            TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
            Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
            LinearLayout list_layout = (LinearLayout) view.findViewById(R.id.list_layout);
            RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
            dialogphoto.setView(view);
            final AlertDialog dialog = dialogphoto.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
            txt_aepsType.setText("Balance Enquiry");
            txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(balanceamount));
            txt_ackno.setText(Utilities.ExtractValue(ack_no));
            txt_bankrrn.setText(Utilities.ExtractValue(bank_rr_no));
            txt_clientrefno.setText(Utilities.ExtractValue(client_ref_no));
            txt_msg.setText("" + beData.getMessage());
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the receipt request, then dismisses; the loader from processReceipt
                    // shows as the report closes.
                    processReceipt("CW_BE");
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    /**
     * Fetches the receipt for Receipt_id, which a report dialog set earlier. "CW_BE" picks the
     * withdrawal and enquiry endpoint, and any other value picks the statement endpoint. Status 1
     * opens DisplayReciept, and any other status shows the server message.
     */
    private void processReceipt(String Type) {
        dialogLoader.showProgressDialog();
        if(Type.equals("CW_BE")){
            Call<ReceiptData> call = APIClient.getAPIClient().getRecieptCWBE(Receipt_id);
            call.enqueue(new Callback<ReceiptData>() {
                @Override
                public void onResponse(Call<ReceiptData> call, Response<ReceiptData> response) {
                    dialogLoader.hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            DisplayReciept(response.body());
                        } else {
                            String msg = response.body().getMessage();
                            Errormsg(msg);
                        }
                    } else {
                        // An HTTP error is only logged, and onFailure only hides the loader.
                        Log.e("response", response.message());
                    }
                }

                @Override
                public void onFailure(Call<ReceiptData> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });
        } else {
            Call<ReceiptData> call = APIClient.getAPIClient().getRecieptMS(Receipt_id);
            call.enqueue(new Callback<ReceiptData>() {
                @Override
                public void onResponse(Call<ReceiptData> call, Response<ReceiptData> response) {
                    dialogLoader.hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            DisplayReciept(response.body());
                        } else {
                            String msg = response.body().getMessage();
                            Errormsg(msg);
                        }
                    } else {
                        Log.e("response", response.message());
                    }
                }

                @Override
                public void onFailure(Call<ReceiptData> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });
        }
    }

    /**
     * Receipt dates arrive as year-month-day with a 24-hour time and are shown as day-month-year
     * with the same time.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Shows the receipt dialog from server data, turning the transaction type and status codes
     * into labels. A reply without a data object shows the server message instead.
     */
    private void DisplayReciept(ReceiptData receiptData) {
        ReceptDetails ReceptDetails = receiptData.getData();
        String msg = receiptData.getMessage();
        if (ReceptDetails == null || ReceptDetails.equals("null")) {
            Errormsg(msg);
        } else {
            final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
            View view = getLayoutInflater().inflate(R.layout.aeps_receipt_dialog, null);
            TextView txt_tnxType = (TextView) view.findViewById(R.id.txt_tnxType);
            TextView txt_tnxStatus = (TextView) view.findViewById(R.id.txt_tnxStatus);
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            TextView txt_trnxID = (TextView) view.findViewById(R.id.txt_trnxID);
            TextView txt_rrno = (TextView) view.findViewById(R.id.txt_rrno);
            TextView txt_ackno = (TextView) view.findViewById(R.id.txt_ackno);
            TextView txt_bankname = (TextView) view.findViewById(R.id.txt_bankname);
            TextView txt_amount = (TextView) view.findViewById(R.id.txt_amount);
            TextView txt_bal_amount = (TextView) view.findViewById(R.id.txt_bal_amount);
            TextView txt_mobile = (TextView) view.findViewById(R.id.txt_mobile);
            TextView txt_aadhar_no = (TextView) view.findViewById(R.id.txt_aadhar_no);
            TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
            TextView txt_tahakyou = (TextView) view.findViewById(R.id.txt_tahakyou);
            TextView txt_done = (TextView) view.findViewById(R.id.txt_done);
            dialogphoto.setView(view);
            final AlertDialog dialog = dialogphoto.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();

            String date = ReceptDetails.getDate();
            String trnx_Type = ReceptDetails.getTransaction_type();
            String trnx_Status = ReceptDetails.getStatus();
            String ref_id = ReceptDetails.getReferenceno();
            String rr_no = ReceptDetails.getBankrrn();
            String ack_no = ReceptDetails.getAckno();
            String bank_name = ReceptDetails.getBankName();
            String amount = ReceptDetails.getAmount();
            String bal_amount = ReceptDetails.getBalanceamount();
            String mobile_no = ReceptDetails.getMobile_no();
            String aadhar_no = ReceptDetails.getAadhar_no();
            String res_msg = ReceptDetails.getResponse_message();

            // Amount and balance lines are set the same way for every type, and only the heading
            // differs. Any type other than "CW" or "MS" is labelled as a balance enquiry.
            if (trnx_Type.equals("CW")) {
                txt_tnxType.setText("Cash Withdwral");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(amount) + " /-");
                txt_bal_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(bal_amount) + " /-");
            } else if (trnx_Type.equals("MS")) {
                txt_tnxType.setText("Mini Statement");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(amount) + " /-");
                txt_bal_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(bal_amount) + " /-");
            } else {
                txt_tnxType.setText("Balance Enquiry");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(amount) + " /-");
                txt_bal_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(bal_amount) + " /-");
            }
            // Status arrives as a string: "1" shows Success in green, "2" Pending in orange, and
            // any other value Failed in red.
            if(trnx_Status.equals("1")){
                txt_tnxStatus.setText("Success");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            }else if (trnx_Status.equals("2")){
                txt_tnxStatus.setText("Pending");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.orange));
            }else {
                txt_tnxStatus.setText("Failed");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            // If the date fails to parse, the error is only logged and the date is shown as sent.
            Date Report_date = null;
            try {
                // SimpleDateFormat.parse reads from the start of the text and need not use all of
                // it, so extra text after the seconds does not cause an exception.
                Report_date = input.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A parsed date is rewritten with the output pattern; text that failed to parse is
            // shown exactly as received.
            txt_date.setText(Report_date == null ? date : output.format(Report_date));
            // The empty-string concatenations turn null values into the text "null" instead of
            // throwing.
            txt_trnxID.setText(""+ref_id);
            txt_rrno.setText(""+rr_no);
            txt_ackno.setText(""+ack_no);
            txt_bankname.setText(""+bank_name);
            txt_mobile.setText(""+mobile_no);
            txt_aadhar_no.setText(""+aadhar_no);
            txt_msg.setText(res_msg);
            // The closing line uses the app_name string resource.
            txt_tahakyou.setText("Thank you for using "+getActivity().getResources().getString(R.string.app_name));
            txt_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    /**
     * Builds the display names from DeviceList in list order, so spinner positions match list
     * indexes for the device listener.
     */
    private void GetDevice() {
        SetDeviceList = new ArrayList<>();
        for (int i = 0; i < DeviceList.size(); i++) {
            SetDeviceList.add(DeviceList.get(i).getName());
        }
        // The second setAdapter call below replaces this one, so the user sees the adapter that
        // uses spinner_layout.
        spinner_device.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetDeviceList));
        // Creating adapter for spinner
        ArrayAdapter<String> devicelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetDeviceList);
        // Drop down layout style - list view with radio button
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner_device.setAdapter(devicelist);
    }

    /**
     * Loads banks asynchronously, with the loader covering the screen until the reply or the
     * failure. A non-success HTTP reply and a failure both end without a message.
     */
    private void GetBankList() {
        dialogLoader.showProgressDialog();
        Call<BankData> call = APIClient.getAPIClient().getAEPSBankList();
        call.enqueue(new Callback<BankData>() {
            @Override
            public void onResponse(Call<BankData> call, Response<BankData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Only status 1 fills the spinner; otherwise the server message is shown and
                    // the bank spinner stays empty.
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

    /**
     * Appends the placeholder and then the server banks to set_BankList, and builds the name list
     * from it in the same order. The bank spinner listener depends on that order for its index
     * lookup.
     */
    private void GetBank(BankData data) {
        BankList = data.getData();
        BankListInfo list = new BankListInfo();
        list.setBank_ID("0");
        list.setBank_Name("Select Bank");
        // Uses Bank_ID "0" and the label that the bank spinner listener checks for.
        set_BankList.add(list);
        for (int i = 0; i < BankList.size(); i++) {
            list = new BankListInfo();
            list.setBank_ID(BankList.get(i).getBid());
            list.setBank_Name(BankList.get(i).getBankName());
            set_BankList.add(list);
        }
        SetBankList = new ArrayList<>();
        for (int i = 0; i < set_BankList.size(); i++) {
            SetBankList.add(set_BankList.get(i).getBank_Name());
        }
        spinner_bank.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetBankList));
        // Creating adapter for spinner
        ArrayAdapter<String> devicelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetBankList);
        // Drop down layout style - list view with radio button
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner_bank.setAdapter(devicelist);
    }

    /**
     * Every error path in this fragment goes through here, showing the message with the custom
     * Toaster under the title "Error Message" and an error status.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    private ArrayList<Bank_Model> getBank() {
        ArrayList<Bank_Model> bank_list = new ArrayList<>();
        Bank_Model list;
        list = new Bank_Model();
        list.setID("1");
        list.setName("Bank of India");
        bank_list.add(list);
        list = new Bank_Model();
        list.setID("2");
        list.setName("State Bank of India");
        bank_list.add(list);
        list = new Bank_Model();
        list.setID("3");
        list.setName("UCO Bank");
        bank_list.add(list);
        return bank_list;
    }

    /**
     * Index 0 is the placeholder. Next comes one entry for each of the first two capture paths,
     * then four entries that share the ID "Other" and all take StarTekFinger. The name is what the
     * spinner shows, and the ID is what becomes DeviceType.
     */
    private ArrayList<FingerPrintDevice_Model> getDevice() {
        ArrayList<FingerPrintDevice_Model> device_list = new ArrayList<>();
        FingerPrintDevice_Model list;

        list = new FingerPrintDevice_Model();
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

    /**
     * Holds the last captured PID XML, assigned inside the Log.e calls for requests 109 and 110.
     */
    private String PID_DATA = "";
    /**
     * PID options XML passed as the PID_OPTIONS extra to every capture intent in this fragment.
     */
    String PidData = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
    String selected_service = "BE";
    /**
     * Starts as "BE", so the enquiry validation and request run if no tab has been tapped.
     */
    String txntype = "BE";
    String bank_code = "";
    String amount = "";
    String device = "MANTRA_PROTOBUF";
    /**
     * Field initializers run when the fragment is constructed, so this is already set when
     * onCreateView uses it as the action bar title.
     */
    String Screen_Title = "AEPS";

    int REQ_CODE_AEPS = 1001;

    // 108: Morpho device info, 109: Morpho capture, 110: Mantra / other RD service capture
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read inside the try blocks. A result that comes back without an Intent throws
        // there, is only logged, and ends the flow.
        switch (requestCode) {
            case 108:
                try {
                    // This local shadows the PID_DATA field. It holds device info, not capture
                    // data, and is kept only as the parsed morphoDeviceData.
                    String PID_DATA = data.getStringExtra("DEVICE_INFO");
                    morphoDeviceData = new utils().morphoDeviceData(getActivity(), PID_DATA);
                    // The finger capture starts only when the parsed info error code equals "919";
                    // any other code ends the flow without a message.
                    if (morphoDeviceData.getErrCode().equalsIgnoreCase("919")) {
                        MorphoFinger();
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 109:
                try {
                    DeviceDataModel deviceData = new utils().morphoFingerData(getActivity(), data.getStringExtra("PID_DATA"), morphoDeviceData);
                    // Only error code "0" lets the transaction request go out.
                    if (deviceData.getErrCode().equalsIgnoreCase("0")) {
                        // The assignment inside the log call stores the capture in the PID_DATA
                        // field, so deleting this Log.e line would also drop the value passed on.
                        Log.e("Pid_data", PID_DATA = data.getStringExtra("PID_DATA"));
                        processCheckTrnxType(PID_DATA);
                    } else {
                        // The message is shown only when getPreferredPackage returns an empty
                        // string. That happens when the capture action resolves to the system
                        // chooser, to the named package itself, or to nothing, so the appended
                        // package text is empty whenever it is shown.
                        if (this.getPreferredPackage(getActivity(), "com.scl.rdservice").equalsIgnoreCase("")) {
                            String msg = deviceData.getErrCode() + " : Morpho " + deviceData.getErrMsg() + this.getPreferredPackage(getActivity(), "com.scl.rdservice");
                            showMsg(msg);
                        }
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            // Shared by MantraFinger and StarTekFinger, so every capture except the MorphoDevice
            // path is parsed with mantraData.
            case 110:
                try {
                    DeviceDataModel deviceData = new utils().mantraData(data.getStringExtra("PID_DATA"), getActivity());
                    if (deviceData.getErrCode().equalsIgnoreCase("0")) {
                        Log.e("Pid_data", PID_DATA = data.getStringExtra("PID_DATA"));
                        processCheckTrnxType(PID_DATA);
                    } else {
                        if (this.getPreferredPackage(getActivity(), "com.rentevan.rdservice").equalsIgnoreCase("")) {
                            String msg = deviceData.getErrCode() + " : Mantra " + deviceData.getErrMsg() + this.getPreferredPackage(getActivity(), "com.rentevan.rdservice");
                            showMsg(msg);
                        }
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * First half of a two-step flow: it asks the RD service for device info under 108, and only
     * that result starts the finger capture under 109. If the package is not installed, the user
     * is offered its download page instead.
     */
    private void MorphoDevice() {
        PackageManager manager = getActivity().getPackageManager();
        boolean found = isPackageInstalled("com.scl.rdservice", manager);
        if (found) {
            Intent intnt = new Intent("in.gov.uidai.rdservice.fp.INFO");
            // setPackage keeps the info request from resolving to any other app that handles the
            // same action.
            intnt.setPackage("com.scl.rdservice");
            startActivityForResult(intnt, 108);
        } else {
            this.serviceNotFoundDialog("Get Service",
                    "Morpho RD Services Not Found.Click OK to Download Now.",
                    "https://play.google.com/store/apps/details?id=com.scl.rdservice");
        }
    }

    /**
     * Names the capture activity by explicit component. Installation was already checked in
     * MorphoDevice before the info step.
     */
    private void MorphoFinger() {
        Intent intent2 = new Intent();
        intent2.setComponent(new ComponentName("com.scl.rdservice", "com.scl.rdservice.FingerCaptureActivity"));
        intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent2.putExtra("PID_OPTIONS", PidData);
        startActivityForResult(intent2, 109);
    }

    /**
     * Checks installation, then starts capture directly under 110; unlike MorphoDevice there is no
     * separate info step.
     */
    private void MantraFinger() {
        PackageManager manager = getActivity().getPackageManager();
        boolean found = isPackageInstalled("com.rentevan.rdservice", manager);
        if (found) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.rentevan.rdservice", "com.rentevan.rdservice.RDServiceActivity"));
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", PidData);
            startActivityForResult(intent, 110);
        } else {
            // The third argument is the store page that the dialog's OK button opens.
            this.serviceNotFoundDialog("Get Service",
                    "Mantra RD Services Not Found.Click OK to Download Now.",
                    "https://play.google.com/store/apps/details?id=com.rentevan.rdservice");
        }
    }

    private String PID_DATA2 = "dvdf";

    /**
     * Unlike the other two paths, this one names no package and checks no installation. Android
     * picks whatever app handles the capture action. If none does, the user is shown a message.
     * The result comes back under code 110, so it is parsed by the same path as the second RD
     * service.
     */
    private void StarTekFinger() {
        Intent intent = new Intent();
        intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent.putExtra("PID_OPTIONS", PidData);
        // startActivityForResult throws ActivityNotFoundException when no app handles the action,
        // which the catch below turns into a toast.
        try {
            startActivityForResult(intent, 110);
        } catch (ActivityNotFoundException e) {
            showMsg("RD Service Not Found. Please install the RD Service for your device.");
        }
    }

    /**
     * Returns true when getPackageInfo finds the package; NameNotFoundException maps to false.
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
     * The positive button opens uri with ACTION_VIEW. If no app can open it, the exception is
     * caught and a toast is shown instead; Cancel only dismisses.
     */
    private void serviceNotFoundDialog(String title, String message, final String uri) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                AEPS.this.startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(AEPS.this.getActivity(), "Something went wrong.Please try again later.", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Short Android toast, used for device and RD service messages, while server errors go through
     * Errormsg.
     */
    private void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the default handler for the capture action. It returns "" when that handler is the
     * system resolver ("android"), when it equals the given package, or when resolution fails;
     * otherwise it returns the other package's name.
     */
    public static String getPreferredPackage(Context context, String deviceMorphoMantra) {
        String data = "";
        try {
            final Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            final PackageManager pm = context.getPackageManager();
            final ResolveInfo resInfo = pm.resolveActivity(intent, 0);
            // resolveActivity returns null when nothing handles the action; the resulting
            // exception is caught and "" is returned.
            final String temp = resInfo.activityInfo.packageName;
            if (temp.equalsIgnoreCase("android") || temp.equalsIgnoreCase(deviceMorphoMantra)) {
                data = "";
            } else {
                data = temp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * Checks run in order and stop at the first failure, which gets the error text and focus.
     * Example: "98765" passes the empty check but fails the length check, since 5 <= 9.
     */
    private boolean validateData() {
        if (ed_mobileNumber.getText().toString().trim().isEmpty()) {
            ed_mobileNumber.setError("Enter 10 Digit Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_mobileNumber.getText().toString().trim().length() <= 9) {
            ed_mobileNumber.setError("Check Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_adharNumber.getText().toString().trim().isEmpty()) {
            ed_adharNumber.setError("Enter 12 Digit Adhar Number!");
            ed_adharNumber.requestFocus();
            return false;
        } else if (ed_adharNumber.getText().toString().trim().length() <= 11) {
            ed_adharNumber.setError("Check Adhar Number!");
            ed_adharNumber.requestFocus();
            return false;
        } else if (Bank_IINNO == null || Bank_IINNO.equals("false")) {
            Errormsg("Choose bank!");
            return false;
        } else if (DeviceType.equals("false")) {
            Errormsg("Choose Device!");
            return false;
        }
        return true;
    }

    /**
     * Same checks as validateData, with a non-empty amount required after the ID number. The
     * amount is not parsed or range-checked here.
     */
    private boolean validateDataAmount() {
        if (ed_mobileNumber.getText().toString().trim().isEmpty()) {
            ed_mobileNumber.setError("Enter 10 Digit Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_mobileNumber.getText().toString().trim().length() <= 9) {
            ed_mobileNumber.setError("Check Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_adharNumber.getText().toString().trim().isEmpty()) {
            ed_adharNumber.setError("Enter 12 Digit Adhar Number!");
            ed_adharNumber.requestFocus();
            return false;
        } else if (ed_adharNumber.getText().toString().trim().length() <= 11) {
            ed_adharNumber.setError("Check Adhar Number!");
            ed_adharNumber.requestFocus();
            return false;
        } else if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Withdrawal Amount!");
            ed_amount.requestFocus();
            return false;
        } else if (Bank_IINNO == null || Bank_IINNO.equals("false")) {
            Errormsg("Choose bank!");
            return false;
        } else if (DeviceType.equals("false")) {
            Errormsg("Choose Device!");
            return false;
        }
        return true;
    }

    /**
     * Runs because of setHasOptionsMenu(true) and hides two items of the activity's menu. Both
     * items must already be in the menu, since the findItem results are used without a null check.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item_scan = menu.findItem(R.id.nav_scan);
        MenuItem item_suport = menu.findItem(R.id.nav_support);
        item_scan.setVisible(false);
        item_suport.setVisible(false);
    }
}
