/*
 * Lets a user photograph five KYC documents (Aadhaar front and back, PAN, selfie and bank
 * passbook), enter the Aadhaar and PAN numbers, and upload everything as one multipart Retrofit
 * request; a second button starts an onboarding flow. A tile tap sets Request_Image, checks camera
 * permission, then openCamera creates a target file and launches the camera with that code, and
 * onActivityResult uses the same code to fill the matching preview, path flag and File field.
 * createImageFile must run before each capture, because onActivityResult reads the photo back from
 * mCurrentPhotoPath. After a successful upload the session KYC flag changes and CheckKycStatus
 * either closes the dialog through a broadcast or reveals the onboarding section, whose button
 * reads a GPS position, asks the server through getOnboarding and, if allowed, launches
 * HostActivity.
 */
package com.zallaza.Dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Permission.CameraPermission;
import com.zallaza.Custom.Permission.StoreagePermission;
import com.zallaza.Custom.Session_management;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.KYC_Model.UploadKYCData;
import com.zallaza.Model.Profile_Model.ValidateOnboardingData;
import com.zallaza.R;
import com.zallaza.Utlity.GPS_Tracker;
import com.google.android.material.textfield.TextInputEditText;
import com.paysprint.onboardinglib.activities.HostActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Created through newInstance. All capture and upload state sits in instance fields, so one
 * instance serves one KYC session; mCurrentPhotoPath is the only field saved and restored across
 * recreation.
 */
@SuppressWarnings("ALL")
public class Kyc_Dailog extends DialogFragment {

    View rootView;

    CameraPermission cameraPermission;
    StoreagePermission storeagePermission;
    /**
     * Code of the document slot the next capture is for, 11 to 15, set by the tile listeners;
     * openCamera passes it as the request code so onActivityResult knows which ImageView and File
     * to fill.
     */
    int Request_Image;

    LinearLayout kyc_layout,onboarding_layout;
    ImageView img_back;
    LinearLayout aadharFront_layout, aadharBack_layout, pan_layout, selfie_layout,passbook_layout;
    Button btn_submit,btn_update_kyc;
    TextInputEditText ed_aadhar_no, ed_pan_no;
    ImageView img_front_aadhar, img_back_aadhar,img_pan, img_selfie,img_passbook;

    /**
     * Absolute path of the file the camera writes into, set by createImageFile just before each
     * capture starts and read back in onActivityResult.
     */
    private String mCurrentPhotoPath;
    private Bitmap mImageBitmap;

    // #### image #################//

    File file_aadharFront, file_aadharBack, file_pan, file_selfie, file_passbook;

    // Get Login Details
    Session_management session_management;

    /**
     * Each flag starts as "false" and is set to "" when the matching photo returns with RESULT_OK;
     * validateInput only checks that a flag is no longer "false", while the File fields hold what
     * processUploadKYC sends.
     */
    String path_passbook = "false",path_pan = "false", path_aadharFront = "false", path_aadharBack = "false",path_user = "false";
    /**
     * Request code sent by requestPermission() and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    DialogLoader dialogLoader;

    /**
     * Read from the session in onCreateView and passed as extras when the onboarding activity is
     * launched.
     */
    String User_Mobile,User_ID,User_Firm,User_email;
    GPS_Tracker gps_tracker;
    /**
     * Overwritten on each onboarding button press; 0.0 for both is treated as no position.
     */
    double GetLat, GetLng;

    public static DialogFragment newInstance() {
        return new Kyc_Dailog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME together with the full-screen theme makes the dialog cover the whole
        // screen instead of floating as a framed box.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
        // Restores the capture path, so a photo taken while the fragment was recreated can still
        // be loaded when its result arrives.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("current_photo_path");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_photo_path", mCurrentPhotoPath);
    }

    /**
     * Inflates the layout, builds the helpers, reads the user from the session and wires every
     * listener; the onboarding section starts hidden, and only CheckKycStatus makes it visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.kyc_dialog, container, false);
        cameraPermission = new CameraPermission(getActivity());
        storeagePermission = new StoreagePermission(getActivity());
        dialogLoader = new DialogLoader(getActivity());

        // Session class instance
        session_management = new Session_management(getActivity());
        // getUserDetails is called again for each key; the four values are kept only for the
        // onboarding launch.
        User_Mobile = session_management.getUserDetails().get("mobile");
        User_ID = session_management.getUserDetails().get("user_id");
        User_Firm = session_management.getUserDetails().get("firm_name");
        User_email = session_management.getUserDetails().get("mobile");

        // The root view has to be focusable and focused to receive key events, or the back-key
        // listener below would never fire.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles one back press once rather than on both down
                // and up; returning true consumes the key so the default dialog cancel does not
                // also run.
                if(event.getAction() == KeyEvent.ACTION_UP){
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        CheckKYC();
                        dismiss();
                        return true;
                    }
                }
                return false;
            }
        });

        img_back = rootView.findViewById(R.id.img_back);
        kyc_layout = rootView.findViewById(R.id.kyc_layout);
        onboarding_layout = rootView.findViewById(R.id.onboarding_layout);
        ed_aadhar_no = rootView.findViewById(R.id.ed_aadhar_no);
        aadharFront_layout = rootView.findViewById(R.id.aadharFront_layout);
        img_front_aadhar = rootView.findViewById(R.id.img_front_aadhar);
        aadharBack_layout = rootView.findViewById(R.id.aadharBack_layout);
        img_back_aadhar = rootView.findViewById(R.id.img_back_aadhar);
        ed_pan_no = rootView.findViewById(R.id.ed_pan_no);
        pan_layout = rootView.findViewById(R.id.pan_layout);
        img_pan = rootView.findViewById(R.id.img_pan);
        selfie_layout = rootView.findViewById(R.id.selfie_layout);
        img_selfie = rootView.findViewById(R.id.img_selfie);
        passbook_layout = rootView.findViewById(R.id.passbook_layout);
        img_passbook = rootView.findViewById(R.id.img_passbook);
        btn_submit = rootView.findViewById(R.id.btn_submit);
        btn_update_kyc = rootView.findViewById(R.id.btn_update_kyc);

        onboarding_layout.setVisibility(View.GONE);

        // The back arrow does not dismiss directly; CheckKYC sends its broadcast first and then
        // dismisses.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckKYC();
            }
        });

        aadharFront_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile sets its code before anything else; if permission has to be requested,
                // the code stays set, so the capture opened after the grant still fills this slot.
                Request_Image = 11;
                if (checkPermission()) {
                    openCamera();
                } else {
                    requestPermission();
                }
            }
        });

        aadharBack_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 12 maps to the Aadhaar back preview and file, sent under aadhar_back.
                Request_Image = 12;
                if (checkPermission()) {
                    openCamera();
                } else {
                    requestPermission();
                }
            }
        });

        pan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 13 maps to the PAN preview and file, sent under pan_image.
                Request_Image = 13;
                if (checkPermission()) {
                    openCamera();
                } else {
                    requestPermission();
                }
            }
        });

        selfie_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Request_Image = 14;
                if (checkPermission()) {
                    openCamera();
                } else {
                    requestPermission();
                }
            }
        });

        passbook_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Request_Image = 15;
                if (checkPermission()) {
                    openCamera();
                } else {
                    requestPermission();
                }
            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInput already shows a field error or its own toast before returning
                // false, so this generic message appears in addition to it.
                boolean valid = validateInput();
                if (valid) {
                    processUploadKYC();
                } else {
                    ErrorMsg("Upload Document File!");
                }
            }
        });

        // onboarding needs a known location
        btn_update_kyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new tracker is built on each press, and its current latitude and longitude are
                // stored for processUpdateKYC to pass on.
                gps_tracker = new GPS_Tracker(getActivity());
                GetLat = gps_tracker.getLatitude();
                GetLng = gps_tracker.getLongitude();

                // Comparing the string forms blocks only the case where both coordinates are
                // exactly 0.0; for example lat 0.0 with lng 77.2 still goes on to
                // processUpdateKYC.
                if (String.valueOf(GetLat).equals("0.0") && String.valueOf(GetLng).equals("0.0")) {
                    ErrorMsg("Location not found");
                } else {
                    processUpdateKYC();
                }

            }
        });

        return rootView;

    }

    /**
     * Called only after validateInput returns true. It builds text parts for the two numbers and a
     * fixed upload value of "1", then one file part per photo under the form names the server
     * reads.
     */
    private void processUploadKYC() {
        // The loader is shown before the request and hidden in both onResponse and onFailure, so
        // it comes down however the call ends.
        dialogLoader.showProgressDialog();

        // Both numbers are trimmed before sending, so stray spaces typed around them are not
        // uploaded.
        RequestBody aadhar_number = RequestBody.create(MediaType.parse("multipart/form-data"), ed_aadhar_no.getText().toString().trim());
        RequestBody pan_number = RequestBody.create(MediaType.parse("multipart/form-data"), ed_pan_no.getText().toString().trim());
        RequestBody upload = RequestBody.create(MediaType.parse("multipart/form-data"), "1");

        // Each photo is sent as its whole file, with the form field name and the file's own name,
        // such as aadhar_front with a name like JPEG_<stamp>_<suffix>.jpg from createImageFile.
        RequestBody requestFile_aadharFront = RequestBody.create(MediaType.parse("multipart/form-data"), file_aadharFront);
        MultipartBody.Part aadharFront_img = MultipartBody.Part.createFormData("aadhar_front", file_aadharFront.getName(), requestFile_aadharFront);

        RequestBody requestFile_aadharBack = RequestBody.create(MediaType.parse("multipart/form-data"), file_aadharBack);
        MultipartBody.Part aadharBack_img = MultipartBody.Part.createFormData("aadhar_back", file_aadharBack.getName(), requestFile_aadharBack);

        RequestBody requestFile_pan = RequestBody.create(MediaType.parse("multipart/form-data"), file_pan);
        MultipartBody.Part pan_img = MultipartBody.Part.createFormData("pan_image", file_pan.getName(), requestFile_pan);

        RequestBody requestFile_userImage = RequestBody.create(MediaType.parse("multipart/form-data"), file_selfie);
        MultipartBody.Part image_img = MultipartBody.Part.createFormData("photo", file_selfie.getName(), requestFile_userImage);

        RequestBody requestFile_passbook = RequestBody.create(MediaType.parse("multipart/form-data"), file_passbook);
        MultipartBody.Part passbook_img = MultipartBody.Part.createFormData("bank_image", file_passbook.getName(), requestFile_passbook);

        // Arguments are positional, so their order must match the parameter order of getUploadKYC
        // in the API interface.
        Call<UploadKYCData> call = APIClient.getAPIClient().getUploadKYC(aadhar_number, pan_number, aadharFront_img, aadharBack_img, pan_img, image_img, passbook_img, upload);

        // enqueue runs the request in the background and Retrofit delivers the callbacks on the
        // Android main thread, which is why views and toasts can be used inside them.
        call.enqueue(new Callback<UploadKYCData>() {
            @Override
            public void onResponse(Call<UploadKYCData> call, Response<UploadKYCData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // A status of 1 in the body means success. The session KYC flag is then set to
                    // "2" before the onboarding status is checked.
                    if (response.body().getStatus() == 1) {
                          // set session kyc
                        session_management.updateUserKyc("2");
                        // The server message is shown in the success toast here and then handed to
                        // CheckKycStatus.
                        String msg = response.body().getMessage();
                        Successgmsg(getActivity().getResources().getString(R.string.app_fullname), msg);
                        // checkStatus
                        CheckKycStatus(msg);
                    } else {
                        String msg = response.body().getMessage();
                        ErrorMsg(msg);
                    }
                } else {
                    // A non-2xx response is only logged; the loader is already hidden and no
                    // message reaches the user.
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<UploadKYCData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

//  for onboarding
    private void CheckKycStatus(String msg) {
        // Shows the server message again through the error toaster, after the success toast the
        // caller already showed.
        ErrorMsg(msg);
        // get session details
        String kyc_status = session_management.getUserDetails().get("kyc_onboarding");
        // A "kyc_onboarding" value of "1" closes the dialog through CheckKYC, so the dashboard
        // re-reads the KYC status. Any other value hides the document form and shows the
        // onboarding section.
        if(kyc_status.equals("1")){
            onboarding_layout.setVisibility(View.GONE);
            kyc_layout.setVisibility(View.GONE);
            CheckKYC();
        }else{
            kyc_layout.setVisibility(View.GONE);
            onboarding_layout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Asks the server through getOnboarding whether onboarding may start; only a body status of 1
     * launches HostActivity, and any other status shows the server message.
     */
    private void processUpdateKYC() {

        dialogLoader.showProgressDialog();

        Call<ValidateOnboardingData> call = APIClient.getAPIClient().getOnboarding();

        call.enqueue(new Callback<ValidateOnboardingData>() {
            @Override
            public void onResponse(Call<ValidateOnboardingData> call, Response<ValidateOnboardingData> response) {
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()){

                    if(response.body().getStatus() ==1){

                        // The intent carries the partner key extras, the user ID as mCode, the
                        // session mobile, firm and email, and the coordinates from the latest
                        // button press as strings.
                        Intent intent = new Intent(getActivity(), HostActivity.class);
                        intent.putExtra("pId","YOUR_PARTNER_ID");
                        intent.putExtra("pApiKey","YOUR_PARTNER_API_KEY");
                        intent.putExtra("mCode",User_ID);
                        intent.putExtra("mobile",User_Mobile);
                        intent.putExtra("lat", String.valueOf(GetLat));
                        intent.putExtra("lng", String.valueOf(GetLng));
                        intent.putExtra("firm",User_Firm);
                        intent.putExtra("email",User_email);
                        // FLAG_ACTIVITY_NO_ANIMATION skips the transition animation into the host
                        // screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // Started from the fragment, not the activity, so the result comes back to
                        // this fragment's onActivityResult with code 999.
                        startActivityForResult(intent, 999);

                    }else{
                        String message =  response.body().getMessage();
                        ErrorMsg(message);
                    }

                }else{

                    Log.e("response", response.message());
                }

            }

            @Override
            public void onFailure(Call<ValidateOnboardingData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });


    }


    private void requestPermission(int req_img) {
        Request_Image = req_img;
        if (cameraPermission.verifyCameraPermission()) {
            Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(camera_intent, Request_Image);
        } else {
            cameraPermission = new CameraPermission(getActivity());
        }
    }


    /**
     * Dispatches on the request code. For the photo codes, -1 is Activity.RESULT_OK, so a
     * cancelled capture leaves that slot's flag, preview and file as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 999 is the onboarding result, 11-15 are the document photos
        if(requestCode == 999){
            if (resultCode == Activity.RESULT_OK) {
                if(data !=null){
                    boolean status = data.getBooleanExtra("status", false);
                    int statuscode =  data.getIntExtra("response",0) ;
                    String message = data.getStringExtra("message");
                    // The message returned by the host activity is shown in a success toast titled
                    // with the app's full name.
                    Successgmsg(getActivity().getResources().getString(R.string.app_fullname),message);
                }else{
                    Toast.makeText(getActivity(), "" + data, Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 11 && resultCode == -1) {
            path_aadharFront = "";
            try {
                // The photo is read back from mCurrentPhotoPath, the file the camera wrote into,
                // shown as the preview, and kept as the File that processUploadKYC sends; a later
                // capture for the same slot replaces it.
                Bitmap takephoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(new File(mCurrentPhotoPath)));
                img_front_aadhar.setImageBitmap(takephoto);
                file_aadharFront = new File(mCurrentPhotoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 12 && resultCode == -1) {
            path_aadharBack = "";
            try {
                Bitmap takephoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(new File(mCurrentPhotoPath)));
                img_back_aadhar.setImageBitmap(takephoto);
                file_aadharBack = new File(mCurrentPhotoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 13 && resultCode == -1) {
            path_pan = "";
            try {
                Bitmap takephoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(new File(mCurrentPhotoPath)));
                img_pan.setImageBitmap(takephoto);
                file_pan = new File(mCurrentPhotoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == 14 && resultCode == -1) {
            path_user = "";
            try {
                // 14 is the selfie slot, sent under the photo field.
                Bitmap takephoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(new File(mCurrentPhotoPath)));
                img_selfie.setImageBitmap(takephoto);
                file_selfie = new File(mCurrentPhotoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == 15 && resultCode == -1) {
            path_passbook = "";
            try {
                // 15 is the passbook or cancelled cheque slot, sent under bank_image.
                Bitmap takephoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(new File(mCurrentPhotoPath)));
                img_passbook.setImageBitmap(takephoto);
                file_passbook = new File(mCurrentPhotoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Error-styled Toaster with a fixed title; server errors and missing-document messages in this
     * dialog go through here.
     */
    private void ErrorMsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Same Toaster with success status; both callers pass the app's full name as the title.
     */
    private void Successgmsg(String msg_title, String msg_detail) {
        new Toaster.Builder(getActivity())
                .setTitle(msg_title)
                .setDescription(msg_detail)
                .setDuration(1)
                .setStatus(Toaster.Status.SUCCESS)
                .show();
    }


    /**
     * Checks in a fixed order and stops at the first failure, so only one problem is flagged per
     * tap: Aadhaar number, both Aadhaar photos, PAN number, PAN photo, selfie, then passbook.
     */
    private boolean validateInput() {

        if (ed_aadhar_no.getText().toString().trim().isEmpty()) {
            ed_aadhar_no.setError("Enter aadhar number!");
            ed_aadhar_no.requestFocus();
            return false;
        } else if (ed_aadhar_no.getText().toString().length() <= 11) {
            ed_aadhar_no.setError("Enter valid aadhar number!");
            ed_aadhar_no.requestFocus();
            return false;
        } else if (path_aadharFront.equals("false")) {
            ErrorMsg("Choose Aadhar Image Front side!");
            return false;

        } else if (path_aadharBack.equals("false")) {
            ErrorMsg("Choose Aadhar Image Back side!");
            return false;

        } else if (ed_pan_no.getText().toString().trim().isEmpty()) {
            ed_pan_no.setError("Enter pan number!");
            ed_pan_no.requestFocus();
            return false;

        } else if (ed_pan_no.getText().toString().trim().length() <= 9) {
            ed_pan_no.setError("Enter valid pan number!");
            ed_pan_no.requestFocus();
            return false;

        } else if (path_pan.equals("false")) {
            ErrorMsg("Choose Pan Image!");
            return false;

        } else if (path_user.equals("false")) {
            ErrorMsg("Choose User Image!");
            return false;

        } else if (path_passbook.equals("false")) {
            ErrorMsg("Choose Bank Passbook or Cancelled Cheque Image!");
            return false;
        }

        return true;
    }

    /**
     * Sends a broadcast with action "Reciver" and type kyc_status to any receiver registered for
     * it, then dismisses; getActivity is used, so this only works while the fragment is attached.
     */
    private void CheckKYC(){

            Intent updates = new Intent("Reciver");
            updates.putExtra("type","kyc_status");
            getActivity().sendBroadcast(updates);
            dismiss();

    }

    /**
     * Creates the target file first, then passes its content URI as EXTRA_OUTPUT so the camera app
     * writes the full-size photo there, with Request_Image as the request code. If the file cannot
     * be created, nothing is launched and the user sees no error.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            Log.d("mylog", "Exception while creating file: " + ex.toString());
        }

        if (photoFile != null) {
            Log.d("mylog", "Photofile not null");
            // The authority string has to match the FileProvider authority the app declares, or
            // getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.zallaza.fileprovider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, Request_Image);
        }
    }

    /**
     * Names the file JPEG_ plus a yyyyMMdd_HHmmss stamp, and createTempFile adds a unique suffix,
     * so two captures in the same second still get separate files in the app's Pictures directory;
     * it also records the path in mCurrentPhotoPath.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("mylog", "Path: " + mCurrentPhotoPath);
        return image;
    }

    /**
     * Decides whether a tile tap opens the camera at once or first asks for permissions.
     */
    private boolean checkPermission() {
        int camera_req = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        // Returns true when camera is granted. The photo goes to the app's own files directory.
        return (camera_req == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * If the system says a rationale is due for storage, only a toast is shown and no request is
     * made. Otherwise storage and camera are requested together, in that order.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(getActivity(), "Write External Storage permission allows us to save files. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            // Calling requestPermissions on the fragment sends the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * grantResults follows the order requested, storage then camera, and the camera opens only
     * when both are granted. The Request_Image left by the tapped tile decides which slot the
     * capture fills; a denial is only logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }

}
