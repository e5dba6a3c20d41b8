/*
 * Runs a micro-ATM balance enquiry or cash withdrawal screen. The user picks a mode, enters a
 * mobile number (plus an amount for withdrawals) and a device, and submit validates the input,
 * reads GPS coordinates and posts an initiate request to the backend. A successful initiate
 * returns a reference number and a record id; the reference goes with the transaction details in
 * an Intent to the Hostnew activity, which is started for a result. onActivityResult parses the
 * JSON that comes back and shows a summary dialog, and that dialog's OK button fetches the stored
 * receipt by record id and shows it in a second dialog. The mode fields txntype, initiatetype and
 * Amount are shared state: the toggles and submit set them, and every later step reads them.
 */
package com.zallaza.UI.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Permission.BluetoothPermission;
import com.zallaza.Custom.Permission.LocationPermission;
import com.zallaza.Custom.Session_management;
import com.zallaza.Custom.Toaster;
import com.zallaza.Custom.Utilities;
import com.zallaza.Model.LocalData_Model.FingerPrintDevice_Model;
import com.zallaza.Model.LocalData_Model.SpinnerSelect;
import com.zallaza.Model.MicroATM_Model.ATMData;
import com.zallaza.Model.MicroATM_Model.ATMDetails;
import com.zallaza.Model.MicroATM_Model.Recipt.ATMReceptData;
import com.zallaza.Model.MicroATM_Model.Recipt.ATMReceptDetails;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;
import com.zallaza.Utlity.GPS_Tracker;
import com.google.android.material.textfield.TextInputEditText;
import com.service.finopayment.Hostnew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MicroATM extends Fragment {
    View rootView;
    /**
     * Links the startActivityForResult call in processMicroATM to the check in onActivityResult;
     * results that carry any other request code are ignored.
     */
    private static final int REQUEST_CODE = 999;
    LocationPermission locationPermission;
    DialogLoader dialogLoader;
    /**
     * Filled on each submit while location permission is granted, then sent as strings to both the
     * initiate API and the Hostnew intent; both stay 0.0 until the first such submit.
     */
    double GetLat,GetLng;
    GPS_Tracker gps_tracker;
    BluetoothAdapter bluetoothAdapter;
    TextInputEditText ed_mobileNumber,ed_amount;
    Spinner spinner_device;
    TextView txt_enquiry,txt_withdrawl;
    /**
     * User_ID comes from the session and is sent as both merchantCode and subMerchantId;
     * Put_Amount holds the raw amount text that Add_Money reads.
     */
    String User_ID,Put_Amount;
    Button btn_submit,btn_1000,btn_5000,btn_10000;
    LinearLayout amount_layout;
    List<String> SetDeviceList;
    /**
     * input matches the year-first timestamp in the receipt response; output reformats a parsed
     * value day-first for display in ReceiptDialog.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Session_management session_management;
    String Screen_Title="Micro ATM";
    /**
     * Built when the fragment is constructed, so the spinner's entries and their positions match
     * this list one to one; GetDevice copies the names in the same order.
     */
    List<FingerPrintDevice_Model> DeviceList = getDevice();
    SpinnerSelect spinnerSelect_;
    /**
     * Mode defaults to balance enquiry. initiatetype is sent to the initiate API, txntype is sent
     * to Hostnew and chooses the dialog branches, and Amount "00" is what an enquiry sends.
     */
    String initiatetype="BE";
    String txntype="ATMBE";
    String Amount="00";
    String Recepit_ID;
    /**
     * "0" means no device is chosen, and both validators reject it; the spinner listener replaces
     * it with the selected entry's ID.
     */
    String Device_ID="0";
    /**
     * Fixed loopback text sent as the IP field of the initiate request.
     */
    String IP_Address="127.0.0.1";
    ATMDetails atmDetails;
    /**
     * Refference_ID and Recepit_ID are set together from a successful initiate response; the first
     * goes to Hostnew, the second is used later to fetch the receipt.
     */
    String Refference_ID="";
    /**
     * Running sum for the quick-add amount buttons, recomputed from the field text on each press.
     */
    int Total_Amount=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_micro_atm, container, false);
        // Needed so onCreateOptionsMenu is called, which is where the scan and support items are
        // hidden for this screen.
        setHasOptionsMenu(true);
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);


        locationPermission =new LocationPermission(getActivity());
        dialogLoader=new DialogLoader(getActivity());
        session_management=new Session_management(getActivity());
        User_ID = (String) session_management.getUserDetails().get("user_id");
        // Null on hardware without Bluetooth; CheckBluetoothPermission tests for that before
        // touching the adapter.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        txt_enquiry=(TextView)rootView.findViewById(R.id.txt_enquiry);
        txt_withdrawl=(TextView)rootView.findViewById(R.id.txt_withdrawl);
        ed_mobileNumber=(TextInputEditText)rootView.findViewById(R.id.ed_mobileNumber);
        ed_amount=(TextInputEditText)rootView.findViewById(R.id.ed_amount);
        btn_submit=(Button) rootView.findViewById(R.id.btn_submit);
        btn_1000=(Button) rootView.findViewById(R.id.btn_1000);
        btn_5000=(Button) rootView.findViewById(R.id.btn_5000);
        btn_10000=(Button) rootView.findViewById(R.id.btn_10000);
        spinner_device=(Spinner)rootView.findViewById(R.id.spinner_device);
        amount_layout=(LinearLayout) rootView.findViewById(R.id.amount_layout);
        btn_1000.setText(getActivity().getResources().getString(R.string.currency)+" 1000");
        btn_5000.setText(getActivity().getResources().getString(R.string.currency)+" 5000");
        btn_10000.setText(getActivity().getResources().getString(R.string.currency)+" 10000");

        txt_enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both type fields are switched together, because submit branches on txntype while
                // the initiate call sends initiatetype.
                txntype="ATMBE";
                initiatetype="BE";
                txt_enquiry.setTextColor(getActivity().getResources().getColor(R.color.white));
                txt_enquiry.setBackgroundColor(getActivity().getResources().getColor(R.color.purple_700));
                txt_withdrawl.setTextColor(getActivity().getResources().getColor(R.color.black));
                txt_withdrawl.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));

                // Clearing the amount means the quick-add buttons start again from zero after
                // switching back to withdrawal, and a hidden old amount never reaches validation.
                ed_amount.setText("");
                amount_layout.setVisibility(View.GONE);
            }
        });

        txt_withdrawl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to withdrawal keeps any text already in the amount field and only
                // reveals its layout.
                txntype="ATMCW";
                initiatetype="CW";

                txt_withdrawl.setTextColor(getActivity().getResources().getColor(R.color.white));
                txt_withdrawl.setBackgroundColor(getActivity().getResources().getColor(R.color.purple_700));
                txt_enquiry.setTextColor(getActivity().getResources().getColor(R.color.black));
                txt_enquiry.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));

                amount_layout.setVisibility(View.VISIBLE);
            }
        });


        btn_1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Adds to whatever is in the field: an empty field becomes 1000, and a field
               // holding 5000 becomes 6000.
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

        spinner_device.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the ID is passed on, into Device_ID; the name kept in spinnerSelect_ is not
                // read anywhere in this class.
                spinnerSelect_=new SpinnerSelect();
                spinnerSelect_.ID=DeviceList.get(position).getID();
                spinnerSelect_.Name=DeviceList.get(position).getName();
                Device_ID=spinnerSelect_.ID;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is submitted without location permission; the else branch only builds a
                // new LocationPermission, and the user has to press submit again.
                if (locationPermission.verifyLocationPermission()) {
                    // A new tracker is made on every submit, so each request carries coordinates
                    // read at that moment.
                    gps_tracker = new GPS_Tracker(getActivity());
                    GetLat = gps_tracker.getLatitude();
                    GetLng = gps_tracker.getLongitude();

                    if(txntype.equals("ATMBE"))
                    {
                        boolean isValidData = validateNumber();
                        if (isValidData) {
                            // Resetting Amount to "00" keeps an amount from an earlier withdrawal
                            // from being sent with an enquiry.
                            Amount="00";
                            MicroATM_Initiate();

                        }
                    }
                    else
                    {
                        boolean isValidData = validateNumberAmount();
                        if (isValidData) {
                            // The trimmed text is sent exactly as typed; validateNumberAmount
                            // checks only that it is not empty, not its format or range.
                            Amount=ed_amount.getText().toString().trim();
                            MicroATM_Initiate();

                        }
                    }
                } else {
                    locationPermission = new LocationPermission(getActivity());
                }

            }
        });
        // Runs after the listeners are attached, so the selection the spinner reports once its
        // adapter is set reaches the listener and fills Device_ID.
        GetDevice();
        return rootView;
    }


    /**
     * On API 23 and later, with Bluetooth permission granted, flips the adapter state: it enables
     * Bluetooth when it is off and disables it when it is on. It returns silently if
     * BLUETOOTH_CONNECT is not granted and does nothing below API 23.
     */
    private void CheckBluetoothPermission() {
        BluetoothPermission bluetoothPermission=new BluetoothPermission(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(bluetoothPermission.verifyBluetoothPermission())
            {
                //Bluetooth Device or Enable
                if(bluetoothAdapter==null)
                {
                    Errormsg("Bluetooth Error","This device doesn't support Bluetooth");
                }
                else {
                    if (!bluetoothAdapter.isEnabled()) {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        bluetoothAdapter.enable();

                    } else {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        bluetoothAdapter.disable();
                    }
                }
            }
            else
            {
                Errormsg("Error Message","Bluetooth Permission required");
            }
        }
    }

    /**
     * Adds a preset to the current amount text. Empty text counts as zero; otherwise the text is
     * parsed with parseInt, so text that is not an integer, such as a decimal, throws
     * NumberFormatException.
     */
    private void Add_Money(int amount) {
        Put_Amount=ed_amount.getText().toString();
        if(Put_Amount.isEmpty())
        {
            Total_Amount=0;
            Total_Amount=Total_Amount+amount;
            ed_amount.setText(Integer.toString(Total_Amount));
        }
        else
        {
            Total_Amount=Integer.parseInt(ed_amount.getText().toString());
            Total_Amount=Total_Amount+amount;
            ed_amount.setText(Integer.toString(Total_Amount));

        }
    }

    /**
     * Digit pool for getRandomString; each of the ten characters is equally likely to be picked.
     */
    char[] chars = {'1','2', '3', '4', '5', '6', '7', '8', '9','0'};
    /**
     * Picks lengthOfPassword characters uniformly from chars, using a new Random for each pick;
     * for example, length 5 with the digit pool gives a five-digit string. Within this class its
     * only use is in the log line of processMicroATM.
     */
    public String getRandomString(int lengthOfPassword, char[] chars) {
        StringBuilder nonce = new StringBuilder();
        for (int i = 0; i < lengthOfPassword; i++) {
            int nounce_value = new Random().nextInt(chars.length);
            nonce.append(chars[nounce_value]);
        }
        return nonce.toString();
    }

    /**
     * Shows the loader, then enqueues the initiate request with the mobile number, initiatetype,
     * Device_ID, Amount, IP text and coordinates. Status 1 hands off to processMicroATM, and any
     * other status shows the server message. An unsuccessful HTTP response or a network failure
     * only hides the loader and shows no message.
     */
    private void MicroATM_Initiate() {
        dialogLoader.showProgressDialog();

        Call<ATMData> call
                = APIClient.getAPIClient()
                .getMicroInitiate(ed_mobileNumber.getText().toString(), initiatetype,Device_ID,Amount,IP_Address,String.valueOf(GetLat),String.valueOf(GetLng));
        call.enqueue(new Callback<ATMData>() {
            @Override
            public void onResponse(Call<ATMData> call, Response<ATMData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus()==1) {
                        atmDetails = response.body().getData();
                        response.body().getMessage();
                        // Both ids must be stored before processMicroATM runs: it reads
                        // Refference_ID at once, and Recepit_ID is kept for the receipt fetch
                        // after Hostnew returns.
                        Refference_ID=atmDetails.getReferenceno();
                        Recepit_ID=atmDetails.getId();
                        processMicroATM();

                    } else {
                        String msg =response.body().getMessage();
                        Errormsg("Error Message",msg);
                    }
                }

            }

            @Override
            public void onFailure(Call<ATMData> call, Throwable t) {
                dialogLoader.hideProgressDialog();

            }
        });
    }

    /**
     * Packs the transaction into extras under the key names Hostnew reads. TransactionType and the
     * coordinates are read from the fields at call time, User_ID fills both merchant extras, and
     * Device_ID goes in as deviceManufacturerId.
     */
    private void processMicroATM() {
        String PartnerID = "YOUR_PARTNER_ID";
        String ApiKey = "YOUR_API_KEY";
        String TransactionType = txntype;
        String Latitude = String.valueOf(GetLat);
        String Longitude = String.valueOf(GetLng);

        Log.e("ATM",PartnerID+"-"+TransactionType+"-"+Amount+"-"+User_ID+"-"+ed_mobileNumber.getText().toString()+"-"+getRandomString(5,chars)+"-"+Latitude+","+Longitude+"-"+Device_ID);
        Intent intent = new Intent(getActivity(), Hostnew.class);
        intent.putExtra("partnerId", PartnerID);
        intent.putExtra("apiKey", ApiKey);
        intent.putExtra("transactionType", TransactionType);
        intent.putExtra("amount", Amount);
        intent.putExtra("merchantCode", User_ID);
        intent.putExtra("remarks", "Live Transaction");
        intent.putExtra("mobileNumber", ed_mobileNumber.getText().toString());
        intent.putExtra("referenceNumber", Refference_ID);
        intent.putExtra("latitude", Latitude);
        intent.putExtra("longitude", Longitude);
        intent.putExtra("subMerchantId", User_ID);
        intent.putExtra("deviceManufacturerId", Device_ID);
        // Calling startActivityForResult on the fragment sends the result to this fragment's
        // onActivityResult rather than only to the host activity.
        startActivityForResult(intent, REQUEST_CODE);

    }

    /**
     * Handles only RESULT_OK with REQUEST_CODE. A true "status" extra leads to parsing JSONDATA
     * and showing the summary dialog; false shows only the message. Any missing JSON key makes
     * getString throw, and the JSONException is caught and logged with no dialog or toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    boolean status = data.getBooleanExtra("status", false);
                    data.getIntExtra("response", 0);
                    String message = data.getStringExtra("message");
                    if (status) {
                        try {
                            // String.valueOf turns a missing JSONDATA extra into the text "null",
                            // which the JSONObject constructor rejects with a JSONException that
                            // the catch below handles.
                            JSONObject jsonObject = new JSONObject(String.valueOf(data.getStringExtra("JSONDATA")));

                            // Both branches read the same five keys; the difference between
                            // enquiry and withdrawal is applied in DisplayReport, which checks
                            // txntype again.
                            if(txntype.equals("ATMBE"))
                            {
                                String balAmount = jsonObject.getString("balAmount");
                                String bankRrn = jsonObject.getString("bankRrn");
                                String txnid = jsonObject.getString("txnid");
                                String cardNumber = jsonObject.getString("cardNumber");
                                String cardType = jsonObject.getString("cardType");

                                DisplayReport(balAmount,bankRrn,txnid,cardNumber,cardType);

                            }
                            else
                            {
                                String balAmount = jsonObject.getString("balAmount");
                                String bankRrn = jsonObject.getString("bankRrn");
                                String txnid = jsonObject.getString("txnid");
                                String cardNumber = jsonObject.getString("cardNumber");
                                String cardType = jsonObject.getString("cardType");

                                DisplayReport(balAmount,bankRrn,txnid,cardNumber,cardType);

                            }
                            // The toast is shown only after DisplayReport returns without an
                            // exception.
                            Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
                            Log.d(" RESULTS", jsonObject.toString());
                        } catch (JSONException e) {
                            Log.d(" RESULTS", e.toString());
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
                        Log.d(" RESULTS", message.toString());

                    }
                } else {
                    // data is null on this path, so the toast shows the text "null".
                    Toast.makeText(getActivity(), "" + data, Toast.LENGTH_LONG).show();
                    Log.d(" RESULTS", String.valueOf(data));
                }
            }
        }
    }


    /**
     * Error toast with a caller-chosen title; the one-argument overload further down always uses
     * the title "Error Message".
     */
    private void Errormsg(String msg_title,String msg_detail) {
        new Toaster.Builder(getActivity())
                .setTitle(msg_title)
                .setDescription(msg_detail)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Builds a title-less dialog with a transparent background from the summary layout and fills
     * it after showing it. The title and amount row follow txntype, and the requested amount comes
     * from the Amount field. The dialog cannot be cancelled, so the user leaves through OK, which
     * fetches the receipt, or the close icon, which does not.
     */
    private void DisplayReport(String balAmount, String bankRrn, String txnid, String cardNumber, String cardType) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.micro_atm_balance_enquiry, null);
        ImageView img_close=(ImageView)view. findViewById(R.id.img_close);
        TextView trnx_type=(TextView)view. findViewById(R.id.trnx_type);
        TextView txt_rrn=(TextView)view.findViewById(R.id.txt_rrn);
        // This local amount_layout belongs to the dialog view and shadows the fragment field of
        // the same name.
        LinearLayout amount_layout=(LinearLayout) view.findViewById(R.id.amount_layout);
        TextView txt_request_amount=(TextView)view.findViewById(R.id.txt_request_amount);
        TextView txt_card_no=(TextView)view.findViewById(R.id.txt_card_no);
        TextView txt_card_type=(TextView)view.findViewById(R.id.txt_card_type);
        TextView txt_reff_no=(TextView)view.findViewById(R.id.txt_reff_no);
        TextView txt_amount=(TextView)view.findViewById(R.id.txt_amount);

        Button btn_ok=(Button)view.findViewById(R.id.btn_ok);
        LinearLayout card_type_layout=(LinearLayout)view.findViewById(R.id.card_type_layout);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before its views are filled; the setText and visibility calls below
        // still show up because they change views already attached to it.
        dialog.show();

        if(txntype.equals("ATMBE")) {
            trnx_type.setText(("Balance Enquiry Successful"));
            amount_layout.setVisibility(View.GONE);
        }
        else {
            trnx_type.setText(("Cash Withdrawal Successful"));
            amount_layout.setVisibility(View.VISIBLE);
            txt_request_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+Amount);
        }
        txt_rrn.setText(bankRrn);
        txt_card_no.setText(cardNumber);
        txt_reff_no.setText(txnid);
        // org.json getString turns a JSON null into the text "null", so that exact text hides the
        // card-type row.
        if(cardType.equals("null")) {
            card_type_layout.setVisibility(View.GONE);
        }
        else {
            card_type_layout.setVisibility(View.VISIBLE);
            txt_card_type.setText(cardType);
        }
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+balAmount);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then fetches the receipt with the record id stored from the
                // initiate response.
                processRecipt(Recepit_ID);

            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Turning off outside-touch and back-button cancel leaves the two buttons as the only way
        // out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }


    /**
     * Same pattern as the initiate call: the loader is shown, status 1 opens the receipt dialog,
     * another status shows the server message through the one-argument Errormsg, and HTTP errors
     * or failures only hide the loader.
     */
    private void processRecipt(String id) {
        dialogLoader.showProgressDialog();
        Call<ATMReceptData> call
                = APIClient.getAPIClient()
                .getMicroRecept(id);
        call.enqueue(new Callback<ATMReceptData>() {
            @Override
            public void onResponse(Call<ATMReceptData> call, Response<ATMReceptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus()==1) {
                        ReceiptDialog(response.body());
                    } else {
                        String msg =response.body().getMessage();
                        Errormsg(msg);
                    }
                }

            }

            @Override
            public void onFailure(Call<ATMReceptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();

            }
        });
    }

    /**
     * Fills the receipt layout from the response data. Type "CW" is labelled cash withdrawal and
     * any other type balance enquiry; status "1" is green Success, "2" is orange Pending, and
     * anything else is red Failed. Reference-style values pass through Utilities.ExtractValue
     * before display.
     */
    private void ReceiptDialog(ATMReceptData reciptData) {
        ATMReceptDetails receptRecharge=reciptData.getData();
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.atm_receipt_dialog, null);

        final TextView txt_tnxType=(TextView)view.findViewById(R.id.txt_tnxType);
        final TextView txt_tnxStatus=(TextView)view.findViewById(R.id.txt_tnxStatus);
        TextView txt_date=(TextView)view.findViewById(R.id.txt_date);
        TextView txt_trnxID=(TextView)view.findViewById(R.id.txt_trnxID);
        TextView txt_rrno=(TextView)view.findViewById(R.id.txt_rrno);
        TextView txt_ackno=(TextView)view.findViewById(R.id.txt_ackno);
        TextView txt_card_no=(TextView)view.findViewById(R.id.txt_card_no);
        TextView txt_bankname=(TextView)view.findViewById(R.id.txt_bankname);
        TextView txt_amount=(TextView)view.findViewById(R.id.txt_amount);
        TextView txt_mobile=(TextView)view.findViewById(R.id.txt_mobile);
        TextView txt_msg=(TextView)view.findViewById(R.id.txt_msg);
        TextView txt_tahakyou=(TextView)view.findViewById(R.id.txt_tahakyou);
        final TextView txt_done=(TextView)view.findViewById(R.id.txt_done);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        final String date=receptRecharge.getDate();
        final String trnx_Type = receptRecharge.getTransaction_type();
        final String trnx_Status = receptRecharge.getStatus();
        final String ref_id = receptRecharge.getReferenceno();
        final String amount = receptRecharge.getAmount();
        final String msg=receptRecharge.getResponse_message();
        final String mobile_no=receptRecharge.getMobile_no();

        if(trnx_Type.equals("CW")) {
            txt_tnxType.setText(("Cash Withdwral"));
        }
        else {
            txt_tnxType.setText(("Balance Enquiry"));
        }

        // The status is compared as text, so for example a "2" shows orange Pending, and any other
        // value, including an empty one, falls through to Failed.
        if(trnx_Status.equals("1"))
        {
            txt_tnxStatus.setText(("Success"));
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        }
        else if(trnx_Status.equals("2"))
        {
            txt_tnxStatus.setText(("Pending"));
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.orange));
        }
        else
        {
            txt_tnxStatus.setText(("Failed"));
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }


        Date Report_date = null;
        try {
            // The pattern expects year-month-day with a 24-hour time; text in any other shape
            // throws ParseException, which is only printed.
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // If parsing failed, Report_date is still null here and the raw date text is shown
        // instead.
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        txt_trnxID.setText((ref_id));
        txt_ackno.setText((Utilities.ExtractValue(receptRecharge.getAckno())));
        txt_rrno.setText(Utilities.ExtractValue(receptRecharge.getBankrrn()));
        txt_card_no.setText(Utilities.ExtractValue(receptRecharge.getCardnumber()));
        txt_bankname.setText((Utilities.ExtractValue(receptRecharge.getBankName())));
        // The amount is prefixed with the currency string resource and a space, the same format
        // the summary dialog uses.
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+Utilities.ExtractValue(amount));
        txt_ackno.setText((Utilities.ExtractValue(receptRecharge.getAckno())));
        txt_mobile.setText(mobile_no);
        txt_msg.setText(msg);
        // Builds the closing line from the app_name string resource.
        txt_tahakyou.setText("Thank you for using "+getActivity().getResources().getString(R.string.app_name));

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        // Non-cancelable, so the Done text is the only way to close the receipt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }


    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Checks run in order and stop at the first failure. Empty mobile text shows a field error;
     * trimmed text of 9 characters or fewer is rejected, so 10 is the minimum and longer text
     * passes. Digits are not checked. Finally, Device_ID "0" shows a toast.
     */
    private boolean validateNumber() {
        if (ed_mobileNumber.getText().toString().trim().isEmpty()) {
            ed_mobileNumber.setError("Enter Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_mobileNumber.getText().toString().trim().length() <= 9) {
            ed_mobileNumber.setError("Invalid Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        }
        else if (Device_ID.equals("0")) {
            Errormsg("Error Message","Please Select Device Type!");
            return false;
        }
        return true;
    }

    /**
     * Same checks as validateNumber, plus a non-empty amount check placed before the device check;
     * only emptiness is tested, not the value.
     */
    private boolean validateNumberAmount() {
        if (ed_mobileNumber.getText().toString().trim().isEmpty()) {
            ed_mobileNumber.setError("Enter Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_mobileNumber.getText().toString().trim().length() <= 9) {
            ed_mobileNumber.setError("Invalid Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        }
        else if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        }
        else if (Device_ID.equals("0")) {
            Errormsg("Error Message","Please Select Device Type!");
            return false;
        }

        return true;
    }

    /**
     * Copies the device names into SetDeviceList in DeviceList order, so a spinner position
     * indexes both lists. Two adapters are set; the second, with the custom item layout and
     * dropdown resource, replaces the first.
     */
    private void GetDevice() {
        SetDeviceList=new ArrayList<String>();
        for (int i=0;i<DeviceList.size();i++)
        {
            SetDeviceList.add(DeviceList.get(i).getName());
        }

        ArrayAdapter<String> listitems_=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,SetDeviceList);
        spinner_device.setAdapter(listitems_);


        ArrayAdapter<String> devicelist=new ArrayAdapter<String>(getActivity(),R.layout.spinner_layout,SetDeviceList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_device.setAdapter(devicelist);

    }

    /**
     * Returns a single fixed device entry whose ID is "3", so choosing it gets past the
     * validators' "0" check.
     */
    private ArrayList<FingerPrintDevice_Model> getDevice() {
        ArrayList<FingerPrintDevice_Model> device_list=new ArrayList<>();
        FingerPrintDevice_Model list_3=new FingerPrintDevice_Model();
        list_3.setID("3");
        list_3.setName("FINO ATM");
        device_list.add(list_3);
        return device_list;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      // findItem returns null for an id the menu lacks, so this expects the host's menu to contain
      // both items.
      MenuItem nav_scan=menu.findItem(R.id.nav_scan);
      MenuItem nav_support=menu.findItem(R.id.nav_support);
      nav_scan.setVisible(false);
      nav_support.setVisible(false);
    }
}
