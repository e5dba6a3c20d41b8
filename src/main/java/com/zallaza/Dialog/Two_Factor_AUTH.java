/*
 * Shows a full-screen dialog that takes a fingerprint capture from an external RD service app and
 * sends it to the server, either to register for two-factor login or to authenticate with it. A
 * capture click checks the chosen device and the location permission, then reads GPS coordinates
 * and launches the capture intent for that device. onActivityResult checks the returned PID data
 * and passes it to processCheckFactType, which calls the register or auth API. Registration chains
 * into authentication with the same PID data. A successful auth is stored locally, broadcast
 * within the app, and the dialog is dismissed.
 */
package com.zallaza.Dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Permission.LocationPermission;
import com.zallaza.Custom.Session_management;
import com.zallaza.Custom.Toaster;
import com.zallaza.DatabaseHandler.Factor_Auth_DB;
import com.zallaza.Model.DeviceDataModel;
import com.zallaza.Model.FactAuth_Model;
import com.zallaza.Model.LocalData_Model.FingerPrintDevice_Model;
import com.zallaza.Model.LocalData_Model.SpinnerSelect;
import com.zallaza.Model.TwoFact_Model.TwoFactData;
import com.zallaza.Model.utils;
import com.zallaza.R;
import com.zallaza.Utlity.GPS_Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Two_Factor_AUTH extends DialogFragment {

   /**
    * Formats with a two-digit day and month, dash-separated, in the device locale.
    */
   SimpleDateFormat df_date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    Calendar cal = Calendar.getInstance();
    /**
     * Evaluated once when the fragment is constructed, so an auth record saved later carries this
     * date, not the date of the API response.
     */
    String CurrentDate = df_date.format(cal.getTime());
    View rootView;
    ImageView img_back;
    TextView txt_title,txt_name,txt_mobile,txt_aadhar;
    Spinner spinner_device;
    Button btn_capture;

    Session_management session_management;
    LocationPermission locationPermission;
    Factor_Auth_DB factor_auth_db;
    DialogLoader dialogLoader;
    String FactType;
    SpinnerSelect spinnerSelect;
    GPS_Tracker gps_tracker;
    /**
     * Built at construction by getDevice; spinner positions index straight into this list because
     * SetDeviceList copies its names in the same order.
     */
    List<FingerPrintDevice_Model> DeviceList = getDevice();
    List<String> SetDeviceList;
    /**
     * Sentinel meaning no device chosen; otherwise it holds the selected entry's ID, which is sent
     * to the API and picks the capture branch.
     */
    String DeviceType = "false";
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int STORAGE_PERMISSION_CODE = 123;
    private ValueCallback<Uri[]> mUploadMessage;

    String mobile,aadhaar;
    private String PID_DATA = "";
     /**
      * Passed as PID_OPTIONS to every capture intent, so all device branches request the same
      * capture settings.
      */
     String PidData="<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
    /**
     * Filled by the device-info result (request 108) and reused when parsing that device's capture
     * result (request 109), so 108 must complete first.
     */
    private DeviceDataModel morphoDeviceData;

    String selected_service="BE",bank_code="",amount="";
    String device="MANTRA_PROTOBUF";
    private String PID_DATA2 = "dvdf";
    /**
     * Read from GPS_Tracker on each capture click and sent as strings with both API calls.
     */
    double GetLat, GetLng;

    /**
     * No arguments are set here, but onCreateView reads "fact_type" from getArguments(), so
     * callers must attach that argument before showing the dialog.
     */
    public static DialogFragment newInstance() {
        Two_Factor_AUTH frag = new Two_Factor_AUTH();
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the frame and applies a full-screen theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.two_fact_dialog, container, false);
        // Any value other than "Registration" is treated as authentication, here and in
        // processCheckFactType.
        FactType=getArguments().getString("fact_type");
        dialogLoader = new DialogLoader(getActivity());
        session_management = new Session_management(getActivity());
        locationPermission = new LocationPermission(getActivity());
        factor_auth_db=new Factor_Auth_DB(getActivity());

        img_back=rootView.findViewById(R.id.img_back);
        txt_title=rootView.findViewById(R.id.txt_title);

        txt_name=rootView.findViewById(R.id.txt_name);
        txt_mobile=rootView.findViewById(R.id.txt_mobile);
        txt_aadhar=rootView.findViewById(R.id.txt_aadhar);

        spinner_device= rootView.findViewById(R.id.spinner_device);
        btn_capture= rootView.findViewById( R.id.btn_capture );

        txt_name.setText((String) session_management.getUserDetails().get("name"));
        txt_mobile.setText((String) session_management.getUserDetails().get("mobile"));
        txt_aadhar.setText(""+(String) session_management.getUserDetails().get("aadhar"));

        if(FactType.equals("Registration")){
            txt_title.setText("AEPS Two Factor Registration");
        }else{
            txt_title.setText("AEPS Two Factor Authentication");
        }
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        spinner_device.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position,
                                       long id) {

                // Compares the displayed name, so position 0 resets DeviceType to the sentinel
                // instead of storing that entry's ID "0".
                if(parent.getItemAtPosition(position).equals("Select Device")){
                    DeviceType="false";
                }
                else {
                    spinnerSelect = new SpinnerSelect();
                    // For example, position 3 gives ID "Other", so DeviceType becomes "Other" and
                    // a capture click takes the generic RD service branch.
                    spinnerSelect.ID = DeviceList.get(position).getID();
                    spinnerSelect.Name = DeviceList.get(position).getName();
                    DeviceType = spinnerSelect.ID;
                    Log.e("Device",DeviceType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capture is blocked until a real device is chosen; location is checked only after
                // that.
                if(DeviceType.equals("false")){
                    WarningMsg("Please choose device!");
                }
                else if(locationPermission.verifyLocationPermission()){
                    // Coordinates are taken before the capture intent starts, so the values sent
                    // with the API call are from click time.
                    gps_tracker=new GPS_Tracker(getActivity());
                    GetLat=gps_tracker.getLatitude();
                    GetLng=gps_tracker.getLongitude();
                // Only the first two IDs get dedicated handling; every "Other" entry falls through
                // to StarTekFinger.
                if(DeviceType.equals("Morpho")){
                    MorphoDevice();
                }
                else if(DeviceType.equals("Mantra")){
                    MantraFinger();
                }
                else
                {
                    StarTekFinger();
                 }
                }else{
                    // Without the permission, no capture starts; a fresh helper is created and the
                    // user must click again.
                    locationPermission=new LocationPermission(getActivity());
                }
            }
        });

        // Runs after the listener is attached, so selection events from setting the adapter reach
        // the listener.
        GetDevice();

        return rootView;
    }

    /**
     * Copies each device name into SetDeviceList in order, keeping spinner positions aligned with
     * DeviceList indices.
     */
    private void GetDevice(){

        SetDeviceList = new ArrayList<String>();
        // Traversing through the whole list to get all the names
        for (int i = 0; i < DeviceList.size(); i++) {
            // Storing names to string list
            SetDeviceList.add(DeviceList.get(i).getName());
        }
        //Initializing an ArrayAdapter
        spinner_device.setAdapter(new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_dropdown_item,SetDeviceList));
        // This second adapter replaces the one set just above, so the closed spinner uses
        // R.layout.spinner_layout.
        ArrayAdapter<String> devicelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetDeviceList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner_device.setAdapter(devicelist);
    }

    /**
     * Shows the progress dialog once; each API callback path is responsible for hiding it.
     */
    private void processCheckFactType(String PID){

        dialogLoader.showProgressDialog();
        if(FactType.equals("Registration")){
            processFactorRegister(PID);
        }else{
            processFactorAuth(PID);
        }
    }

    //Send finger detail to register, then authenticate
    private void processFactorRegister(String pid_data){
        // Sends the device ID, the raw PID XML and the coordinates captured at click time.
        Call<TwoFactData> call = APIClient.getAPIClient().getFactRegister(DeviceType,pid_data,String.valueOf(GetLat),String.valueOf(GetLng));
        call.enqueue(new Callback<TwoFactData>() {
            @Override
            public void onResponse(Call<TwoFactData> call, Response<TwoFactData> response) {
                if(response.isSuccessful()){
                    // Status 1 means success; any other status shows the server's message.
                    if(response.body().getStatus() ==1){
                        String msg=response.body().getMessage();
                        session_management.updateFactReg("1");
                        // The progress dialog stays visible here because processFactorAuth hides
                        // it when its own response arrives.
                        processFactorAuth(pid_data);//finally call AUth
                    }else{
                        dialogLoader.hideProgressDialog();
                        String msg= response.body().getMessage();
                        ErrorMsg(msg);
                    }
                }else{
                    dialogLoader.hideProgressDialog();
                    ErrorMsg("Something went wrong.Please try again later.");
                }

            }
            @Override
            public void onFailure(Call<TwoFactData> call, Throwable t) {
                // A network failure only hides the loader; the user gets no message and the
                // registration flag is left unchanged.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Called directly for authentication, or after a successful registration with the same PID
     * data.
     */
    private void processFactorAuth(String pid_data){

        Call<TwoFactData> call = APIClient.getAPIClient().getFactAuth(DeviceType,pid_data,String.valueOf(GetLat),String.valueOf(GetLng));
        call.enqueue(new Callback<TwoFactData>() {
            @Override
            public void onResponse(Call<TwoFactData> call, Response<TwoFactData> response) {
                // Hidden before the body is checked, so every response path ends the loader.
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()){
                    if(response.body().getStatus() ==1){
                        String msg=response.body().getMessage();
                        // Marks authentication in the session before the local database record is
                        // written.
                        session_management.updateFactAuth("1");
                        //clear data first
                        factor_auth_db.clear_Auth();
                        FactAuth_Model factAuth_model=new FactAuth_Model();
                        // Stores the date fixed at fragment construction along with status "1".
                        factAuth_model.setDate(CurrentDate);
                        factAuth_model.setStatus("1");
                        factor_auth_db.Insert_FactAuth(factAuth_model);//store fact status locally

                        SuccessMsg(msg);
                        // Broadcasts the result and dismisses the dialog, so the success toast is
                        // shown just before the dialog closes.
                        CheckAuth();
                    }else{
                        String msg= response.body().getMessage();
                        ErrorMsg(msg);
                    }
                }

            }
            @Override
            public void onFailure(Call<TwoFactData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }


    /**
     * Request 108 is the device-info step, 109 the capture following it, and 110 covers both the
     * second dedicated device and the generic RD service. If the capture app returns no Intent,
     * the getStringExtra call throws and the exception is caught and printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 108:
                try {
                    morphoDeviceData=new utils().morphoDeviceData(getActivity(),data.getStringExtra("DEVICE_INFO"));
                    // Capture starts only when the info response's error code equals "919"; any
                    // other code ends the flow silently.
                    if(morphoDeviceData.getErrCode().equalsIgnoreCase("919")){

                        MorphoFinger();
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case 109:
                try {
                    // The device info from the 108 step is passed in, so a 109 result without a
                    // prior 108 result parses against a null model.
                    DeviceDataModel dataModel = new utils().morphoFingerData(getActivity(), data.getStringExtra("PID_DATA"), morphoDeviceData);


                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        // Error code "0" means the PID data is accepted and forwarded to the
                        // register or auth path.
                        PID_DATA =data.getStringExtra("PID_DATA");
                        Log.e("Pid_data",PID_DATA);
                        processCheckFactType(PID_DATA);

                    } else {
                        // The error toast appears only when getPreferredPackage returns empty, and
                        // the appended package name is then always empty.
                        if(getPreferredPackage(getActivity(), "com.scl.rdservice").equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Morpho " + dataModel.getErrMsg() + getPreferredPackage(getActivity(), "com.scl.rdservice"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 110:
                try {
                    // The generic branch also reuses request code 110, so its results are parsed
                    // with this same method.
                    DeviceDataModel dataModel = new utils().mantraData(data.getStringExtra("PID_DATA"), getActivity());


                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA =data.getStringExtra("PID_DATA");
                        Log.e("Pid_data",PID_DATA);
                        processCheckFactType(PID_DATA);

                    } else {
                        if(getPreferredPackage(getActivity(), "com.rentevan.rdservice").equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Mantra " + dataModel.getErrMsg() + getPreferredPackage(getActivity(), "com.rentevan.rdservice"));
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }


    /**
     * Checks that the RD service package is installed, then asks it for device info (request 108)
     * before any capture; otherwise it offers a download.
     */
    private void MorphoDevice() {
        PackageManager packageManager = getActivity().getPackageManager();
        boolean status = isPackageInstalled("com.scl.rdservice", packageManager);
        if (status) {
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.scl.rdservice");
            startActivityForResult(intent, 108);

        } else {

            serviceNotFoundDialog("Get Service", "Morpho RD Services Not Found.Click OK to Download Now.", "https://play.google.com/store/apps/details?id=com.scl.rdservice");

        }
    }
    /**
     * Targets an explicit capture activity in the same package, with the shared PID options, and
     * returns under request code 109.
     */
    private void MorphoFinger(){
        Intent intent2 = new Intent();
        intent2.setComponent(new ComponentName("com.scl.rdservice", "com.scl.rdservice.FingerCaptureActivity"));
        intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent2.putExtra("PID_OPTIONS", PidData);
        // Start the capture activity for a result
        startActivityForResult(intent2, 109);
    }
    /**
     * Skips the info step used by the other dedicated device and starts capture directly with
     * request code 110 when the package is installed.
     */
    private void MantraFinger(){

        PackageManager packageManager = getActivity().getPackageManager();
        boolean status = isPackageInstalled("com.rentevan.rdservice", packageManager);
        if (status) {

            Intent intent2 = new Intent();
            intent2.setComponent(new ComponentName("com.rentevan.rdservice", "com.rentevan.rdservice.RDServiceActivity"));
            intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent2.putExtra("PID_OPTIONS", PidData);

            // Start the capture activity for a result
            startActivityForResult(intent2, 110);

        } else {
            serviceNotFoundDialog("Get Service", "Mantra RD Services Not Found.Click OK to Download Now.", "https://play.google.com/store/apps/details?id=com.rentevan.rdservice");

        }
    }
    //Capture through any installed RD service (Startek and other devices)
    private void StarTekFinger() {

        // Has no package or component, so Android resolves whichever installed app handles the
        // capture action, or shows a chooser if several do.
        Intent intent2 = new Intent();
        intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent2.putExtra("PID_OPTIONS", PidData);

        // Start the capture activity for a result
        try {
            // With no matching activity, startActivityForResult throws ActivityNotFoundException,
            // which is turned into a toast.
            startActivityForResult(intent2, 110);
        } catch (ActivityNotFoundException e) {
            showMsg("RD Services Not Found.");
        }
    }
    /**
     * getPackageInfo throws NameNotFoundException for a missing package, which is mapped to false.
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
     * Offers to open the given store page; the Cancel button only dismisses.
     */
    private void serviceNotFoundDialog(String title, String msg, final String url) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        // Opening the URL can fail, for example with no app to view it, so failures become a toast
        // instead of a crash.
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            try {
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse(url));
                startActivity(viewIntent);
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Something went wrong.Please try again later.", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        alertDialog.show();

    }
    private void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves which app would handle the capture action and returns its package, or an empty
     * string when the resolver is the system chooser ("android"), when it is the given package, or
     * when resolution fails.
     */
    public static String getPreferredPackage(Context context, String deviceId) {
        String data = "";
        try {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            // resolveActivity returns null when nothing matches; the dereference then throws, is
            // caught, and the method returns "".
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
            String temp = resolveInfo.activityInfo.packageName;
            if (temp.equalsIgnoreCase("android") || temp.equalsIgnoreCase(deviceId)) {
                data="";
            } else {
                data=temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    //Finger Device Model
    private ArrayList<FingerPrintDevice_Model> getDevice(){
        // Entry 0 is the placeholder the spinner listener treats as no selection; the last four
        // entries share ID "Other", so they all use the generic capture path.
        ArrayList<FingerPrintDevice_Model> device_list = new ArrayList<FingerPrintDevice_Model>();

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


    private void SuccessMsg(String msg_detail){
        new Toaster.Builder(getActivity())
                .setTitle("Success Info")
                .setDescription(msg_detail)
                .setDuration(1)
                .setStatus(Toaster.Status.SUCCESS)
                .show();
    }
    private void ErrorMsg(String msg_detail){
        new Toaster.Builder(getActivity())
                .setTitle("Error Info")
                .setDescription(msg_detail)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
    private void WarningMsg(String msg_detail){
        new Toaster.Builder(getActivity())
                .setTitle("App's info")
                .setDescription(msg_detail)
                .setDuration(1)
                .setStatus(Toaster.Status.INFO)
                .show();
    }

   private void  CheckAuth(){
       // setPackage limits delivery to receivers inside this app; listeners filter on the
       // "Reciver" action and the "Auth_status" type extra.
       Intent updates = new Intent("Reciver");
       updates.setPackage(getActivity().getPackageName());
       updates.putExtra("type", "Auth_status");
       getActivity().sendBroadcast(updates);
     // Runs after the broadcast is sent, since dismissing first could leave the fragment detached
     // when getActivity is called.
     dismiss();
   }


}
