/*
 * Shows a full-screen dialog where the user asks for a fund top-up. The user picks a company bank
 * loaded from the server, a past date, a payment mode and an amount, and may add a receipt number
 * and a camera photo of the receipt before submitting. Several String fields hold "false" as a
 * not-chosen marker; the spinner, date and camera callbacks overwrite them, and validateInputCash
 * checks them before ProcessSubmit runs. ProcessSubmit sends a plain call when no photo was taken
 * and a multipart call carrying the JPEG otherwise. Taking a photo goes through a permission
 * check, a temp file in the public Pictures folder, the camera app and onActivityResult.
 */
package com.zallaza.Dialog;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.zallaza.Custom.Permission.CameraPermission;
import com.zallaza.Custom.Session_management;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.Bank_Model.CompanyBankDetails;
import com.zallaza.Model.Bank_Model.CompanyBankSelect;
import com.zallaza.Model.Bank_Model.CompanyData;
import com.zallaza.Model.ErrorData;
import com.zallaza.Model.ErrorInfo;
import com.zallaza.Model.FundRequest_Model.FundRequestData;
import com.zallaza.Model.LocalData_Model.SpinnerSelect;
import com.zallaza.R;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen dialog fragment that collects the fund request fields and posts them through
 * APIClient.
 */
public class AddMoney_Dialog extends DialogFragment {

    View rootView;
    ImageView img_back;
    LinearLayout date_layout;
    private static final int PERMISSION_CALLBACK_CONSTANT = 101;
    private static final int REQUEST_IMAGE_CAPTURE = 123;
    private static final int PERMISSION_REQUEST_CODE = 100;
    private SharedPreferences permissionStatus;
    String[] permissionsRequired = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Shared calendar that keeps the last chosen date, so the picker reopens on it and RequestDate
     * is formatted from it.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Formats RequestDate as two-digit day, two-digit month and four-digit year joined by dashes;
     * this is the text sent to the server.
     */
    SimpleDateFormat input1 = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Equal to REQUEST_IMAGE_CAPTURE (both 123), so the code openCamera starts the camera with is
     * the same one onActivityResult tests for.
     */
    private static final int pic_id = 123;
    TextView txt_date, txt_image, txt_bankName, txt_name, txt_accnumber, txt_ifsc;
    LinearLayout recept_layout, receptImage_layout, bankDetails_Layout;
    TextInputEditText ed_amount, ed_receipt;
    ImageView click_image_id, img_uploadImage;
    private Bitmap mImageBitmap;
    /**
     * Absolute path of the temp JPEG the camera writes into; it is saved and restored through the
     * instance state bundle so onActivityResult can still find the file after recreation.
     */
    private String mCurrentPhotoPath;
    List<String> CompanyBank;
    Spinner spinner_bank, spinner_payment;
    /**
     * Stays null until the company list arrives; its order matches the bank spinner's items, so a
     * spinner position indexes straight into it.
     */
    List<CompanyBankSelect> SelectBankList;
    /**
     * Starts empty and is replaced by the server's data list in processCompanyBank.
     */
    List<CompanyBankDetails> BankList = new ArrayList<CompanyBankDetails>();
    List<String> PaymentMode = new ArrayList<String>();

    Button btn_submit, button;
    SpinnerSelect spinnerSelect;
    DialogLoader dialogLoader;
    Session_management session_management;
    ErrorData errorData;
    ErrorInfo errorInfo;
    CameraPermission requestCameraPermission;

    /**
     * "false" marks a value not chosen yet: path stays "false" until a photo is captured, and
     * Bank_ID, RequestDate and PaymentType block validation while they are "false"; ReceptImage is
     * only ever set to "" here and in onActivityResult.
     */
    String path = "false", Bank_ID = "false", RequestDate = "false", PaymentType = "false", ReceptImage = "", Recept = "";
    /**
     * Receipt photo to upload, set in onActivityResult and read only on the multipart branch of
     * ProcessSubmit.
     */
    File file_path;
    int Request_Image;
    /**
     * Creates the dialog with no arguments; all its data comes from the server and from user
     * input.
     */
    public static DialogFragment newInstance() {
        return new AddMoney_Dialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the full-screen theme makes the dialog cover the screen without the
        // usual dialog frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
        if (savedInstanceState != null) {
            // Restores the photo path written in onSaveInstanceState, in case the fragment was
            // recreated while the camera app was in front.
            mCurrentPhotoPath = savedInstanceState.getString("current_photo_path");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the temp file path so a capture result delivered after recreation can still be
        // decoded and uploaded.
        outState.putString("current_photo_path", mCurrentPhotoPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout, creates the helper objects and looks up the views; the listeners
        // are attached before any adapter is set, so the first selection callbacks already find
        // them in place.
        rootView = inflater.inflate(R.layout.add_money_dialog, container, false);
        permissionStatus = getActivity().getSharedPreferences("gallery_permission", Context.MODE_PRIVATE);
        dialogLoader = new DialogLoader(getActivity());
        session_management = new Session_management(getActivity());
        requestCameraPermission = new CameraPermission(getActivity());

        img_back = rootView.findViewById(R.id.img_back);
        date_layout = rootView.findViewById(R.id.date_layout);
        recept_layout = rootView.findViewById(R.id.recept_layout);
        receptImage_layout = rootView.findViewById(R.id.receptImage_layout);
        bankDetails_Layout = rootView.findViewById(R.id.bankDetails_Layout);
        txt_date = rootView.findViewById(R.id.txt_date);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        ed_receipt = rootView.findViewById(R.id.ed_receipt);
        txt_image = rootView.findViewById(R.id.txt_image);
        img_uploadImage = rootView.findViewById(R.id.img_uploadImage);
        txt_bankName = rootView.findViewById(R.id.txt_bankName);
        txt_name = rootView.findViewById(R.id.txt_name);
        txt_accnumber = rootView.findViewById(R.id.txt_accnumber);
        txt_ifsc = rootView.findViewById(R.id.txt_ifsc);
        btn_submit = rootView.findViewById(R.id.btn_submit);
        spinner_bank = rootView.findViewById(R.id.spinner_bank);
        spinner_payment = rootView.findViewById(R.id.spinner_payment);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        date_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Popup_Calender();
            }
        });

        spinner_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 holds the "Select Bank" placeholder built in GetCompanyBank, and the
                // spinner reports it as the first selection after the adapter is set, so Bank_ID
                // resets to "false" and the details panel hides.
                if (adapterView.getItemAtPosition(i).equals("Select Bank")) {
                    Bank_ID = "false";
                    bankDetails_Layout.setVisibility(View.GONE);
                } else {
                    spinnerSelect = new SpinnerSelect();
                    // Position i can be used on SelectBankList because GetBank fills CompanyBank
                    // from that list in the same order.
                    spinnerSelect.Company_ID = SelectBankList.get(i).getId();
                    spinnerSelect.Company_Name = SelectBankList.get(i).getBank_name();
                    spinnerSelect.Company_Account = SelectBankList.get(i).getAcc_no();
                    spinnerSelect.Company_Holder = SelectBankList.get(i).getHolder_name();
                    spinnerSelect.Company_IFSC = SelectBankList.get(i).getIfsc_code();
                    // Only the bank id is kept for submission; the name, holder, account number
                    // and IFSC are just shown to the user.
                    Bank_ID = spinnerSelect.Company_ID;
                    txt_bankName.setText(spinnerSelect.Company_Name);
                    txt_accnumber.setText(spinnerSelect.Company_Account);
                    txt_name.setText(spinnerSelect.Company_Holder);
                    txt_ifsc.setText(spinnerSelect.Company_IFSC);
                    bankDetails_Layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_payment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder entry resets PaymentType to the not-chosen marker; any other
                // entry stores its label text, such as "NEFT", as the payment mode.
                if (adapterView.getItemAtPosition(i).equals("Select Payment")) {
                    PaymentType = "false";
                }else{
                    PaymentType = adapterView.getItemAtPosition(i).toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        txt_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeybaord(rootView);
                // The camera opens at once only when storage write and camera are both granted;
                // otherwise the permission flow runs, and it may open the camera later from
                // onRequestPermissionsResult.
                if (checkPermission()) {
                    openCamera();
                } else {
                    requestPermission();
                }

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The submit goes out only after the bank, date, payment mode and amount checks
                // all pass; the receipt number and photo are optional.
                boolean validate = validateInputCash();
                if (validate == true) {
                    hideKeybaord(rootView);
                    ProcessSubmit();
                }
            }
        });

        // The payment modes are a fixed local list, while the banks arrive asynchronously from the
        // server behind the progress dialog.
        GetPaymentModeList();
        processCompanyBank();

        return rootView;
    }


    /**
     * Sends the fund request and shows the server's answer. It picks a plain call while path is
     * still "false" (no photo taken) and a multipart upload once onActivityResult has set path to
     * "".
     */
    private void ProcessSubmit() {
        dialogLoader.showProgressDialog();
        if(path.equals("false")){
            // The plain call passes the amount and receipt text trimmed of surrounding spaces,
            // plus ReceptImage, which is "" wherever this code assigns it.
            Call<FundRequestData> call = APIClient.getAPIClient().getFundRequest(Bank_ID, RequestDate, PaymentType, ed_amount.getText().toString().trim(), ed_receipt.getText().toString().trim(), ReceptImage);
            call.enqueue(new Callback<FundRequestData>() {
                @Override
                public void onResponse(Call<FundRequestData> call, Response<FundRequestData> response) {
                    dialogLoader.hideProgressDialog();
                    if (response.isSuccessful()) {
                        // Status 1 means the request was accepted; only the amount and receipt
                        // text are cleared, so the chosen bank, date and payment mode stay in
                        // place for another request.
                        if (response.body().getStatus() == 1) {
                            String msg = response.body().getMessage();
                            SuccessMsg(msg);
                            ed_amount.setText("");
                            ed_receipt.setText("");
                        } else {
                            String msg = response.body().getMessage();
                            errorData = response.body().getError();
                            int ErrorCode = errorData.getErrorCode();
                            // Error code 1 shows the receipt_image entry of the per-field errors
                            // object; any other code shows the top-level message instead.
                            if (ErrorCode == 1) {
                                errorInfo = errorData.getErrors();
                                String msg2 = errorInfo.getReceipt_image();
                                Errormsg(msg2);
                            } else {
                                Errormsg(msg);
                            }
                        }
                    } else {
                        // A non-2xx HTTP response is only logged, and the user sees no message.
                        Log.e("response", response.message());
                    }
                }

                @Override
                public void onFailure(Call<FundRequestData> call, Throwable t) {
                    // A network failure only hides the loader, with no message to the user.
                    dialogLoader.hideProgressDialog();
                }
            });
        }else{
            // Each text field becomes its own multipart form part, carrying the same values the
            // plain call sends as arguments.
            RequestBody bank_id = RequestBody.create(MediaType.parse("multipart/form-data"), Bank_ID);
            RequestBody request_date = RequestBody.create(MediaType.parse("multipart/form-data"), RequestDate);
            RequestBody payment_mode = RequestBody.create(MediaType.parse("multipart/form-data"), PaymentType);
            RequestBody amount = RequestBody.create(MediaType.parse("multipart/form-data"), ed_amount.getText().toString().trim());
            RequestBody receipt = RequestBody.create(MediaType.parse("multipart/form-data"), ed_receipt.getText().toString().trim());

            // The captured JPEG is streamed from file_path and sent under the part name
            // "receipt_image", with the temp file's own name as the file name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file_path);
            MultipartBody.Part receipt_img = MultipartBody.Part.createFormData("receipt_image", file_path.getName(), requestFile);

            Call<FundRequestData> call = APIClient.getAPIClient().getFundRequestImage(bank_id,request_date,payment_mode,amount,receipt,receipt_img);
            call.enqueue(new Callback<FundRequestData>() {
                @Override
                public void onResponse(Call<FundRequestData> call, Response<FundRequestData> response) {
                    dialogLoader.hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            String msg = response.body().getMessage();
                            SuccessMsg(msg);
                            ed_amount.setText("");
                            ed_receipt.setText("");
                        } else {
                            String msg = response.body().getMessage();
                            errorData = response.body().getError();
                            int ErrorCode = errorData.getErrorCode();
                            if (ErrorCode == 1) {
                                errorInfo = errorData.getErrors();
                                String msg2 = errorInfo.getReceipt_image();
                                Errormsg(msg2);
                            } else {
                                Errormsg(msg);
                            }
                        }
                    } else {
                        Log.e("response", response.message());
                    }
                }

                @Override
                public void onFailure(Call<FundRequestData> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });
        }

    }


    /**
     * Loads the company bank accounts behind the progress dialog. On status 1 it rebuilds
     * SelectBankList with the placeholder first and fills the bank spinner; any other status shows
     * the server message.
     */
    private void processCompanyBank() {
        dialogLoader.showProgressDialog();
        Call<CompanyData> call = APIClient.getAPIClient().getCompanyList();
        call.enqueue(new Callback<CompanyData>() {
            @Override
            public void onResponse(Call<CompanyData> call, Response<CompanyData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();

                        // Replaces the empty starting list so GetCompanyBank can build the spinner
                        // entries from the server data.
                        BankList = response.body().getData();
                        SelectBankList = GetCompanyBank();
                        GetBank();
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CompanyData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Copies each server bank into a CompanyBankSelect, behind a "Select Bank" placeholder with id
     * "0". For example, two banks from the server give three entries, and spinner position 1 is
     * the first bank. An empty server list shows "No Bank Found!" and returns an empty list, so
     * the spinner has no items and Bank_ID stays "false".
     */
    private ArrayList<CompanyBankSelect> GetCompanyBank() {
        CompanyBankSelect bankSelect;
        ArrayList<CompanyBankSelect> bank_list = new ArrayList<>();
        if (BankList.size() <= 0) {
            Errormsg("No Bank Found!");
        } else {
            bankSelect = new CompanyBankSelect();
            bankSelect.setId("0");
            bankSelect.setBank_name("Select Bank");
            bankSelect.setHolder_name("");
            bankSelect.setAcc_no("");
            bankSelect.setIfsc_code("");
            bank_list.add(bankSelect);

            for (int i = 0; i < BankList.size(); i++) {
                bankSelect = new CompanyBankSelect();
                bankSelect.setId(BankList.get(i).getId());
                bankSelect.setBank_name(BankList.get(i).getBank_name());
                bankSelect.setHolder_name(BankList.get(i).getHolder_name());
                bankSelect.setAcc_no(BankList.get(i).getAcc_no());
                bankSelect.setIfsc_code(BankList.get(i).getIfsc_code());
                bank_list.add(bankSelect);
            }
        }
        return bank_list;
    }

    /**
     * Builds the spinner labels from the bank names. The adapter set last uses spinner_layout for
     * the closed view and the platform dropdown layout for the open list.
     */
    private void GetBank() {
        CompanyBank = new ArrayList<>();
        for (int i = 0; i < SelectBankList.size(); i++) {
            CompanyBank.add(SelectBankList.get(i).getBank_name());
        }

        spinner_bank.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, CompanyBank));

        //Creating the ArrayAdapter instance having the bank list
        ArrayAdapter<String> Banklist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, CompanyBank);
        Banklist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spinner_bank.setAdapter(Banklist);
    }


    //Photos Code

    private void openCamera() {
        // Asks a camera app to write a full-size photo into a file this code creates, rather than
        // getting back a thumbnail.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile = null;
        try {
            // If the file can't be created the error is only logged, photoFile stays null and no
            // camera is started.
            photoFile = createImageFile();
        } catch (IOException ex) {
            Log.d("mylog", "Exception while creating file: " + ex.toString());
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            Log.d("mylog", "Photofile not null");
            // FileProvider wraps the file as a content URI, so the camera app can write into it
            // through EXTRA_OUTPUT.
            Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.zallaza.fileprovider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // The result comes back to this fragment's onActivityResult with request code pic_id.
            startActivityForResult(takePictureIntent, pic_id);
        }
    }

    /**
     * Creates an empty, uniquely named .jpg in the public Pictures folder and records its path in
     * mCurrentPhotoPath as a side effect. createTempFile adds random digits between the "JPEG_"
     * plus timestamp prefix and the suffix, so two captures in the same second still get different
     * files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("mylog", "Path: " + mCurrentPhotoPath);
        return image;
    }

    //Hide Keyboard
    private void hideKeybaord(View v) {
        // Hides the soft keyboard using the window token of the view passed in; callers pass the
        // root view.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful capture with the camera request code counts. Any other request code,
        // or a cancelled capture, shows "No Image Selected!" and leaves path as it was.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // Setting path away from "false" switches ProcessSubmit to the multipart upload. It is
            // set before the file is decoded.
            path = "";
            try {
                // Decodes the full photo from the temp file to show it as a preview; file_path
                // then points to the same file for the upload.
                Bitmap photo = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(new File(mCurrentPhotoPath)));
                img_uploadImage.setImageBitmap(photo);
                file_path = new File(mCurrentPhotoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ReceptImage = "";
        } else {
            ReceptImage = "";
            Errormsg("No Image Selected!");
        }
    }

    /**
     * Opens a date picker starting at the last chosen date. Dates after the current time can't be
     * picked, and the chosen date is shown in txt_date and stored in RequestDate.
     */
    private void Popup_Calender() {
        DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                // DatePicker months are zero-based like Calendar.MONTH, so the value is set as
                // given, with no adjustment.
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                // The display text and RequestDate use the same day-month-year pattern; only the
                // display formatter fixes Locale.US.
                txt_date.setText(dateFormat.format(c.getTime()));
                RequestDate = input1.format(c.getTime());
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    /**
     * Checks the inputs in a fixed order and stops at the first problem. For example, with a bank
     * chosen but no date, it shows "Choose Date!" and returns false without checking the payment
     * mode or the amount.
     */
    private boolean validateInputCash() {
        if (Bank_ID.equals("false")) {
            Errormsg("Choose Bank!");
            return false;
        } else if (RequestDate.equals("false")) {
            Errormsg("Choose Date!");
            return false;
        } else if (PaymentType.equals("false")) {
            Errormsg("Choose Payment!");
            return false;
        } else if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        } else {
                return true;
        }
    }

    /**
     * Runs the same four checks in the same order as validateInputCash, with the same messages.
     */
    private boolean validateInput() {
        if (Bank_ID.equals("false")) {
            Errormsg("Choose Bank!");
            return false;
        } else if (RequestDate.equals("false")) {
            Errormsg("Choose Date!");
            return false;
        } else if (PaymentType.equals("false")) {
            Errormsg("Choose Payment!");
            return false;
        } else if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fills the payment spinner from a fixed list whose first entry is the placeholder that the
     * spinner listener maps back to "false". The adapter set last shows items with spinner_layout.
     */
    private void GetPaymentModeList() {
        PaymentMode.add("Select Payment");
        PaymentMode.add("Cash");
        PaymentMode.add("NEFT");
        PaymentMode.add("IMPS");
        PaymentMode.add("RTGS");
        PaymentMode.add("Demand Draft");
        PaymentMode.add("Cheque");
        PaymentMode.add("CDM Deposit");
        spinner_payment.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, PaymentMode));

        //Creating the ArrayAdapter instance having the payment mode list
        ArrayAdapter<String> paymentlist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, PaymentMode);
        paymentlist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spinner_payment.setAdapter(paymentlist);
    }

    /**
     * Shows a success toast with the server message through the custom Toaster builder.
     */
    private void SuccessMsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Success Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.SUCCESS)
                .show();
    }

    /**
     * Shows an error toast; it is used for validation messages, server errors and the
     * missing-image notice.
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
     * Only storage write and camera are checked here, not read access.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        // Returns true only when both storage write and camera are granted.
        if (result == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        // When Android reports that a rationale should be shown for storage, only an explanatory
        // toast appears and no permission request is made on that tap; otherwise storage write and
        // camera are requested together.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            Toast.makeText(getActivity(), "Write External Storage permission allows us to save files. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The results follow the order requested in requestPermission, storage write first
                // and camera second; the camera opens only when both are granted, and a denial is
                // only logged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");

                }
                break;
        }
    }

}
