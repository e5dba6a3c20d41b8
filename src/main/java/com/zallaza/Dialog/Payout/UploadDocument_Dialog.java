/*
 * Full-screen dialog that takes camera photos of a passbook plus either a PAN image or AADHAAR
 * front and back images, then posts them with Ben_ID and the chosen type as one multipart request.
 * Picking a spinner entry sets DocType and shows the matching image section. Each capture link
 * stores a request code in Request_Image, checks or asks for camera permission, and launches the
 * camera to write into a fresh file whose path is kept in mCurrentPhotoPath. onActivityResult
 * matches the request code to one slot, clears that slot's path_* sentinel and keeps its File.
 * Submit checks the type and the slots that type needs before calling processUploadPan or
 * processUploadAadhar.
 */
package com.zallaza.Dialog.Payout;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.Payout_Model.UploadDocumentData;
import com.zallaza.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class UploadDocument_Dialog extends DialogFragment {
    ImageView img_back;
    Spinner spinner_doc;
    TextView txt_passbookimage, txt_uploadImagePassbook,
            txt_aadhar_frontimage, txt_uploadImageAadhar_front,
            txt_aadhar_backimage,txt_uploadImageAadhar_back;
    View rootView;
    /**
     * DocType and every path_* field start as the string "false" as a "not chosen" sentinel; the
     * validate methods compare against it, and onActivityResult replaces a path_* value with ""
     * once its photo is taken.
     */
    String DocType="false",Ben_ID,path_passbook="false",path_pan="false",
            path_aadharFront="false",path_aadharBack="false";
    List<String> SetDocList;
    LinearLayout aadhar_layout,pan_layout;
    Button btn_submit;
    DialogLoader dialogLoader;
    /**
     * Set only in onActivityResult after a capture succeeds, and read by the upload methods, which
     * call getName on them, so they must be set before the matching upload runs.
     */
    File file_passbook,file_pan,file_aadharFront,file_aadharBack;
    /**
     * Absolute path of the file the camera is told to write into; createImageFile sets it before
     * launch and onActivityResult reads it when the result returns.
     */
    private String mCurrentPhotoPath;
    private Bitmap mImageBitmap;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Which image slot the next capture fills: 10 passbook, 11 AADHAAR front, 12 AADHAAR back, 13
     * PAN; it is used as the startActivityForResult request code.
     */
    int Request_Image;
    TextView txt_imagePan,txt_uploadImagePan;

    /**
     * Creates the dialog with no arguments, yet onCreateView reads "ben_id" from getArguments, so
     * callers must attach an arguments bundle holding that key before the dialog is shown.
     */
    public static DialogFragment newInstance() {
        UploadDocument_Dialog frag = new UploadDocument_Dialog();

        return frag;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NO_FRAME with FullscreendialogTheme makes the fragment take the whole screen
        // without the default dialog frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
        // The camera app may run while this fragment is destroyed; restoring the saved path lets
        // onActivityResult still find the captured file after recreation.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("current_photo_path");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the pending capture's file path survives process or configuration recreation;
        // see onCreate.
        outState.putString("current_photo_path", mCurrentPhotoPath);
    }

    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.account_update_dialog, container, false);
        // Ben_ID is sent unchanged as the first multipart field of both upload requests.
        Ben_ID = getArguments().getString("ben_id");
        dialogLoader=new DialogLoader(getActivity());

        img_back=rootView.findViewById(R.id.img_back);
        spinner_doc=rootView.findViewById(R.id.spinner_doc);

        txt_passbookimage=rootView.findViewById(R.id.txt_passbookimage);
        txt_uploadImagePassbook=rootView.findViewById(R.id.txt_uploadImagePassbook);

        aadhar_layout=rootView.findViewById(R.id.aadhar_layout);
        txt_aadhar_frontimage=rootView.findViewById(R.id.txt_aadhar_frontimage);
        txt_uploadImageAadhar_front=rootView.findViewById(R.id.txt_uploadImageAadhar_front);
        txt_aadhar_backimage=rootView.findViewById(R.id.txt_aadhar_backimage);
        txt_uploadImageAadhar_back=rootView.findViewById(R.id.txt_uploadImageAadhar_back);

        pan_layout=rootView.findViewById(R.id.pan_layout);
        txt_imagePan=rootView.findViewById(R.id.txt_imagePan);
        txt_uploadImagePan=rootView.findViewById(R.id.txt_uploadImagePan);

        btn_submit=rootView.findViewById(R.id.btn_submit);
        // Must run after spinner_doc is bound, because DocList sets the spinner's adapter.
        DocList();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        spinner_doc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder entry resets DocType to the "false" sentinel and hides both
                // sections, so validateInput rejects submit until a real type is picked.
                if (parent.getItemAtPosition(position).equals("Select Document Type")) {
                    DocType = "false";
                    pan_layout.setVisibility(View.GONE);
                    aadhar_layout.setVisibility(View.GONE);
                } else {
                    DocType = parent.getItemAtPosition(position).toString();
                    // Only "PAN" shows the PAN section; any other entry, which here can only be
                    // "AADHAAR", shows the AADHAAR section instead.
                    if (DocType.equals("PAN")){
                        pan_layout.setVisibility(View.VISIBLE);
                        aadhar_layout.setVisibility(View.GONE);
                    }else {
                        pan_layout.setVisibility(View.GONE);
                        aadhar_layout.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });


        txt_passbookimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is stored before any permission check so that
                // onRequestPermissionsResult, which calls openCamera later, still launches the
                // capture for this slot.
                Request_Image = 10;
                if(checkPermission()) {
                    // Permission granted already, take the photo
                    openCamera();
                } else {
                    requestPermission(); // Code for permission
                }
            }
        });
        txt_aadhar_frontimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Request_Image = 11;
                if(checkPermission()) {
                    // Permission granted already, take the photo
                    openCamera();
                } else {
                    requestPermission(); // Code for permission
                }            }
        });
        txt_aadhar_backimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Request_Image = 12;
                if(checkPermission()) {
                    // Permission granted already, take the photo
                    openCamera();
                } else {
                    requestPermission(); // Code for permission
                }            }
        });

        txt_imagePan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Request_Image = 13;
                if(checkPermission()) {
                    // Permission granted already, take the photo
                    openCamera();
                } else {
                    requestPermission(); // Code for permission
                }            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs in order: type first, then the per-type image checks, each of
                // which shows its own error toast and stops at the first missing image.
                boolean isValidData = validateInput();
                if(isValidData){
                    if (DocType.equals("PAN")) {
                        boolean PanValidData = validateInputPan();
                        if(PanValidData){
                            processUploadPan();
                        }
                    }else {
                        boolean AadharValidData = validateInputAadhar();
                        if(AadharValidData){
                            processUploadAadhar();
                        }
                    }
                }else{
                    // validateInput has already shown "Choose Document Type!" on this path, so
                    // both messages appear.
                    Errormsg("Upload Document File!");
                }
            }
        });

        return rootView;
    }

    /**
     * Builds the PAN request from two text parts (Ben_ID, DocType) and two file parts named
     * "passbook" and "panimage", then sends it asynchronously. The loader shown here is hidden in
     * both callbacks.
     */
    private void processUploadPan() {
        dialogLoader.showProgressDialog();

        RequestBody bene_id = RequestBody.create(MediaType.parse("multipart/form-data"), Ben_ID);
        RequestBody doctype = RequestBody.create(MediaType.parse("multipart/form-data"), DocType);

        RequestBody requestFile_passbook = RequestBody.create(MediaType.parse("multipart/form-data"), file_passbook);
        // The part name is the server field name; the file's own name, such as one made by
        // createImageFile, becomes the uploaded filename.
        MultipartBody.Part passbook_img = MultipartBody.Part.createFormData("passbook", file_passbook.getName(), requestFile_passbook);

        RequestBody requestFile_pan = RequestBody.create(MediaType.parse("multipart/form-data"), file_pan);
        MultipartBody.Part pan_img = MultipartBody.Part.createFormData("panimage", file_pan.getName(), requestFile_pan);


        Call<UploadDocumentData> call = APIClient.getAPIClient().getUploadPan(bene_id,doctype,passbook_img,pan_img);
        Log.e("hit","pan");

        call.enqueue(new Callback<UploadDocumentData>() {
            @Override
            public void onResponse(Call<UploadDocumentData> call, Response<UploadDocumentData> response) {

                dialogLoader.hideProgressDialog();
                // Only an HTTP success reads the body; either status value shows the server
                // message through Errormsg and closes the dialog, while a non-success code only
                // logs and leaves the dialog open for another try.
                if (response.isSuccessful()) {
                    if (response.body().getStatus()==1) {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        dismiss();
                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        dismiss();
                    }
                } else {
                    Log.e("response",response.message());
                }
            }

            @Override
            public void onFailure(Call<UploadDocumentData> call, Throwable t) {
                // A network failure only hides the loader; no message is shown and the dialog
                // stays open with its captured files.
                dialogLoader.hideProgressDialog();
            }

        });
    }

    /**
     * Same flow as processUploadPan but with three file parts, "passbook", "front_image" and
     * "back_image", sent through getUploadAadhar.
     */
    private void processUploadAadhar() {
        dialogLoader.showProgressDialog();

        RequestBody bene_id = RequestBody.create(MediaType.parse("multipart/form-data"), Ben_ID);
        RequestBody doctype = RequestBody.create(MediaType.parse("multipart/form-data"), DocType);

        RequestBody requestFile_passbook = RequestBody.create(MediaType.parse("multipart/form-data"), file_passbook);
        MultipartBody.Part passbook_img = MultipartBody.Part.createFormData("passbook", file_passbook.getName(), requestFile_passbook);

        RequestBody requestFile_aadharFront = RequestBody.create(MediaType.parse("multipart/form-data"), file_aadharFront);
        MultipartBody.Part aadharFront_img = MultipartBody.Part.createFormData("front_image", file_aadharFront.getName(), requestFile_aadharFront);

        RequestBody requestFile_aadharBack = RequestBody.create(MediaType.parse("multipart/form-data"), file_aadharBack);
        MultipartBody.Part aadharBack_img = MultipartBody.Part.createFormData("back_image", file_aadharBack.getName(), requestFile_aadharBack);



        Call<UploadDocumentData> call = APIClient.getAPIClient().getUploadAadhar(bene_id,doctype,passbook_img,aadharFront_img,aadharBack_img);
        Log.e("hit","both");

        call.enqueue(new Callback<UploadDocumentData>() {
            @Override
            public void onResponse(Call<UploadDocumentData> call, Response<UploadDocumentData> response) {

                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Both branches act alike: the server message is shown with Errormsg and the
                    // dialog closes, whatever the status value.
                    if (response.body().getStatus()==1) {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        dismiss();
                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        dismiss();
                    }
                } else {
                    Log.e("response",response.message());
                }
            }

            @Override
            public void onFailure(Call<UploadDocumentData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }

        });
    }

    /**
     * Index 0 is the placeholder the spinner listener checks for; the labels "PAN" and "AADHAAR"
     * are the exact strings sent as DocType.
     */
    private void DocList() {
        SetDocList = new ArrayList<String>();
        SetDocList.add("Select Document Type");
        SetDocList.add("PAN");
        SetDocList.add("AADHAAR");

        ArrayAdapter adapter_dob = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetDocList);
        spinner_doc.setAdapter(adapter_dob);


        // This second setAdapter replaces the one set just above, so the spinner_layout adapter is
        // the one in effect.
        ArrayAdapter<String> devicelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetDocList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_doc.setAdapter(devicelist);

    }
    /**
     * Returns false only while DocType is still the "false" sentinel, meaning no real type was
     * picked.
     */
    private boolean validateInput() {
        if (DocType.equals("false")) {
            Errormsg("Choose Document Type!");
            return false;
        }
        return true;
    }
    /**
     * Requires the passbook and PAN captures; the passbook check comes first, so with both missing
     * only the passbook message shows.
     */
    private boolean validateInputPan() {

        if (path_passbook.equals("false")) {
            Errormsg("Choose Passbook Image!");
            return false;
        }
        if (path_pan.equals("false")) {
            Errormsg("Choose Pan Image!");
            return false;
        }
        return true;
    }
    /**
     * Requires the passbook, AADHAAR front and AADHAAR back captures, checked in that order,
     * stopping at the first missing one.
     */
    private boolean validateInputAadhar() {
        if (path_passbook.equals("false")) {
            Errormsg("Choose Passbook Image!");
            return false;
        }
        if (path_aadharFront.equals("false")) {
            Errormsg("Choose Aadhar Front Image!");
            return false;
        }
        if (path_aadharBack.equals("false")) {
            Errormsg("Choose Aadhar Back Image!");
            return false;
        }
        return true;
    }
    /**
     * Shared by validation errors and by server replies in the upload callbacks; each call shows a
     * long error-styled toaster.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch handles one slot, chosen by the request code that openCamera passed; a
        // cancelled capture (result not OK) changes nothing.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            path_passbook = "";
            try
            {
                // The returned bitmap is not kept; the call reads the captured file, and if it
                // throws IOException the view toggle and File assignment that follow are skipped.
                MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),Uri.fromFile(new File(mCurrentPhotoPath)));
                txt_passbookimage.setVisibility(View.GONE);
                txt_uploadImagePassbook.setVisibility(View.VISIBLE);

                // Kept as a File because the upload methods stream it straight into a RequestBody.
                file_passbook = new File(mCurrentPhotoPath);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            path_aadharFront = "";
            try
            {
                MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),Uri.fromFile(new File(mCurrentPhotoPath)));
                txt_aadhar_frontimage.setVisibility(View.GONE);
                txt_uploadImageAadhar_front.setVisibility(View.VISIBLE);

                file_aadharFront = new File(mCurrentPhotoPath);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            path_aadharBack = "";
            try
            {
                MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),Uri.fromFile(new File(mCurrentPhotoPath)));
                txt_aadhar_backimage.setVisibility(View.GONE);
                txt_uploadImageAadhar_back.setVisibility(View.VISIBLE);

                file_aadharBack = new File(mCurrentPhotoPath);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            path_pan = "";
            try
            {
                MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),Uri.fromFile(new File(mCurrentPhotoPath)));
                txt_imagePan.setVisibility(View.GONE);
                txt_uploadImagePan.setVisibility(View.VISIBLE);

                file_pan = new File(mCurrentPhotoPath);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Creates the target file first; if that throws, photoFile stays null and no camera is
     * launched, with only a log line as trace.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
            Log.d("mylog", "Exception while creating file: " + ex.toString());
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            Log.d("mylog", "Photofile not null");
            // FileProvider returns a content URI for the file, which the camera app can write
            // into; the authority string has to match a provider declared by the app.
            Uri photoURI = FileProvider.getUriForFile(getActivity(),
                    "com.zallaza.fileprovider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Request_Image becomes the result's requestCode, which is how onActivityResult knows
            // which slot the photo belongs to.
            startActivityForResult(takePictureIntent, Request_Image);
        }
    }
    /**
     * Makes an empty .jpg in the app's external Pictures directory and records its path, which
     * openCamera hands to the camera. The name takes the form JPEG_yyyyMMdd_HHmmss_ plus a random
     * part that createTempFile adds so two captures in the same second still get distinct files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir may return null, in which case createTempFile falls back to the
        // system temporary directory.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Set here as a side effect, so mCurrentPhotoPath always points at the newest file, and a
        // later capture replaces the path of an earlier one.
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("mylog", "Path: " + mCurrentPhotoPath);
        return image;
    }

    private boolean checkPermission() {

        // Only the camera permission is checked here, although requestPermission asks for storage
        // as well.
        int result1 = ContextCompat.checkSelfPermission(getActivity(), CAMERA);
        // Returns true when camera is granted. The photo goes to the app's own files directory.
        return result1 == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * When the system says a rationale should be shown for the storage permission, only a toast
     * appears and no request is made; otherwise both storage and camera permissions are requested
     * in that order.
     */
    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(getActivity(), "Write External Storage permission allows us to save files. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // Index 0 is the storage result and index 1 the camera result, following the order
                // in requestPermission; the camera opens only when both are granted, using the
                // slot stored in Request_Image before the request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    // perform action when allow permission success
                    openCamera();
                } else {
                    // A denial is only logged; the user sees no message and the slot stays empty.
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }
}
