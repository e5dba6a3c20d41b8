/*
 * Collects a remitter's registration details in a full-screen dialog fragment and submits them.
 * The OTP and names come from the form, while address, pincode and state code are read from the
 * stored user session. The fragment's arguments must carry "mobile" and "stateresp" before it is
 * shown, because onCreateView reads both without a check and newInstance sets neither. Date of
 * birth is either prefilled from the session or picked in a date picker, and both paths set the
 * same DOB field. The register button runs validateData, then sends a Retrofit request. Status 1
 * opens a success popup, and any other status shows an error toast.
 */
package com.zallaza.Dialog.DMT;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Session_management;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.APIResponseData;
import com.zallaza.Model.Bank_Model.DMTStateData;
import com.zallaza.Model.Bank_Model.DMTStateDetails;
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

public class RemitterRegister_Dialog extends DialogFragment {

    public RemitterRegister_Dialog() {
        // Required empty public constructor
    }

    View rootView;
    ImageView img_back;
    TextView txt_number, txt_date;
    TextInputEditText ed_otp, ed_first_name,ed_last_name,ed_address,ed_pincode;
    LinearLayout date_layout;
    Spinner spinner_state;
    Button btn_register;
    DialogLoader dialogLoader;
    Session_management session_management;
    /**
     * Shared by the picker for its start date and by onDateSet for the picked date. It starts at
     * the current time and keeps the last pick, so reopening the picker shows the date chosen
     * before.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Three formats: input parses the session dob, input1 shows a prefilled date, and output
     * builds the DOB that is sent. For example, "1990-07-15" shows as "15-07-1990" and is sent as
     * "15/07/1990".
     */
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat input1 = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Holds a placeholder at index 0 followed by one entry per server state, so index 1 matches
     * StateList index 0.
     */
    List<StateListInfo> set_StateList = new ArrayList<>();
    List<DMTStateDetails> StateList = new ArrayList<>();
    SpinnerSelect spinnerSelect;

    String Remitter_mobile;
    /**
     * Spinner labels in the same order as set_StateList, so a spinner position is also an index
     * into set_StateList.
     */
    List<String> SetStateList;

    /**
     * Passed unchanged as one of the register call's arguments.
     */
    String stateresp;

    public static DialogFragment newInstance() {
        RemitterRegister_Dialog fragobj = new RemitterRegister_Dialog();
        return fragobj;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    /**
     * Address, Pincode and State_id are filled from the session and sent as they are. The register
     * call does not read the text in ed_address or ed_pincode.
     */
    String Address, Pincode, Set_DOB, State_id;
    /**
     * This stays as "false" until a stored dob parses or a date is picked. While it is "false",
     * validateData refuses to register.
     */
    String DOB = "false";




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.remitter_register_dialog, container, false);
        Remitter_mobile = getArguments().getString("mobile");
        stateresp = getArguments().getString("stateresp");

        session_management = new Session_management(getActivity());
        dialogLoader = new DialogLoader(getActivity());

        // Joins city and address with ", ", so city "Pune" and address "MG Road" give "Pune, MG
        // Road". A missing key becomes the text "null" through string concatenation.
        Address = session_management.getUserDetails().get("city") + ", " + session_management.getUserDetails().get("address");
        Pincode = session_management.getUserDetails().get("pincode");
        Set_DOB = session_management.getUserDetails().get("dob");
        State_id = session_management.getUserDetails().get("state_code");

        img_back = rootView.findViewById(R.id.img_back);
        txt_number = rootView.findViewById(R.id.txt_number);
        txt_date = rootView.findViewById(R.id.txt_date);
        ed_otp = rootView.findViewById(R.id.ed_otp);
        ed_first_name = rootView.findViewById(R.id.ed_first_name);
        ed_last_name = rootView.findViewById(R.id.ed_last_name);
        ed_address = rootView.findViewById(R.id.ed_address);
        ed_pincode = rootView.findViewById(R.id.ed_pincode);
        date_layout = rootView.findViewById(R.id.date_layout);
        spinner_state = rootView.findViewById(R.id.spinner_state);
        btn_register = rootView.findViewById(R.id.btn_register);

        txt_number.setText(Remitter_mobile);
        ed_address.setText(Address);
        ed_pincode.setText(Pincode);

        // If the stored value does not match yyyy-MM-dd, the exception is caught and dob_date
        // stays null. DOB then remains "false" and the user must pick a date.
        if(Set_DOB != null && !Set_DOB.isEmpty()){
            Date dob_date = null;
            try {
                dob_date = input.parse(Set_DOB);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Prefill the date only when the stored value could be parsed
            if (dob_date != null) {
                txt_date.setText(input1.format(dob_date));
                DOB = output.format(dob_date);
            }
        }


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



        date_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popup_Calender();
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden and the request is sent only after every check in
                // validateData passes.
                boolean isValidData = validateData();
                if(isValidData){
                    hideKeybaord(rootView);
                    processRemitterRegister();
                }
            }
        });

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 500);


        return rootView;
    }

    /**
     * Sends the nine values in the positional order that getRemitterRegister declares, so they
     * must stay in that order. The loader is hidden in both callbacks. A non-2xx response or a
     * network failure only hides the loader and shows no message.
     */
    private void processRemitterRegister() {
        dialogLoader.showProgressDialog();
        Call<APIResponseData> call = APIClient.getAPIClient().getRemitterRegister(
                Remitter_mobile,
                ed_first_name.getText().toString().trim(),
                ed_last_name.getText().toString().trim(),
                Address,
                Pincode,
                DOB,
                stateresp,
                ed_otp.getText().toString().trim(),
                State_id);
        call.enqueue(new Callback<APIResponseData>() {
            @Override
            public void onResponse(Call<APIResponseData> call, Response<APIResponseData> response) {
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()){
                    // Status 1 means the registration succeeded. Any other status shows the
                    // server's message as an error toast.
                    if(response.body().getStatus() == 1){
                        String msg = response.body().getMessage();
                        DialogSuccess(msg);
                    }else{
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<APIResponseData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Shows the server message in a custom popup with a transparent background. The popup cannot
     * be closed with back or an outside touch, so its button is the only way out. That button
     * closes the popup and then this fragment.
     */
    private void DialogSuccess(String msg) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.success_dialog, null);

        Button btn_ok = dialogView.findViewById(R.id.btn_reciept);
        TextView txt_msg = dialogView.findViewById(R.id.txt_msg);

        dialogphoto.setView(dialogView);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        txt_msg.setText(msg);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Loads the state list, with the same loader handling as the register call. Only status 1
     * passes the body to GetState.
     */
    private void GetStateList() {
        dialogLoader.showProgressDialog();
        Call<DMTStateData> call = APIClient.getAPIClient().getDMTStateList();
        call.enqueue(new Callback<DMTStateData>() {
            @Override
            public void onResponse(Call<DMTStateData> call, Response<DMTStateData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        GetState(response.body());
                    } else {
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
     * Replaces StateList with the server data but appends to set_StateList without clearing it. A
     * second call therefore adds another placeholder and another copy of every state.
     */
    private void GetState(DMTStateData body) {
        StateList = body.getData();
        StateListInfo stateListInfo = new StateListInfo();
        // The placeholder sits at spinner position 0 with GST code "0" and an empty short code,
        // which marks it apart from real states.
        stateListInfo.setSName("Select State");
        stateListInfo.setGST_Code("0");
        stateListInfo.setShort_Code("");
        set_StateList.add(stateListInfo);
        // Copies the name, GST code and short code of each server state into the spinner's model
        // list.
        for(int i=0; i<StateList.size(); i++){
            stateListInfo = new StateListInfo();
            stateListInfo.setSName(StateList.get(i).getSname());
            stateListInfo.setGST_Code(StateList.get(i).getGst_code());
            stateListInfo.setShort_Code(StateList.get(i).getShort_code());
            set_StateList.add(stateListInfo);
        }

        SetStateList = new ArrayList<String>();
        for(int j=0; j<set_StateList.size(); j++){
            SetStateList.add(set_StateList.get(j).getSName());
        }
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetStateList);
        spinner_state.setAdapter(stringArrayAdapter);

        // This adapter replaces the one set just above. What stays on the spinner is
        // spinner_layout for the closed view and the platform dropdown row for the open list.
        ArrayAdapter<String> statelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout , SetStateList);
        statelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state.setAdapter(statelist);

    }

    /**
     * Hides the soft keyboard by using the window token of the view passed in.
     */
    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    private void Successmsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Success Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.SUCCESS).show();
    }

    /**
     * Shows a short error toast with a fixed title. It is used for server errors and for a missing
     * date of birth.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR).show();
    }

    /**
     * The picker opens on the date held in c, and future dates are blocked through setMaxDate.
     */
    private void Popup_Calender() {
        DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                txt_date.setText(dateFormat.format(c.getTime()));
                DOB = output.format(c.getTime());
            }
        };
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c
                .get(Calendar.YEAR), c.get(Calendar.MONTH), c
                .get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Fields are checked in on-screen order. The first failure sets an error on that field,
     * focuses it (or, for the date, shows an error message) and stops, so only one error shows
     * at a time.
     */
    private boolean validateData() {
        // Trimmed input is checked here, so an OTP made only of spaces counts as empty.
        if(ed_otp.getText().toString().trim().isEmpty()) {
            ed_otp.setError("Enter Register OTP!");
            ed_otp.requestFocus();
            return false;
        }
        // The OTP needs more than 5 characters after trimming: "12345" is rejected and "123456"
        // passes.
        if(ed_otp.getText().toString().trim().length() <= 5) {
            ed_otp.setError("Enter Valid Register OTP!");
            ed_otp.requestFocus();
            return false;
        }
        if(ed_first_name.getText().toString().trim().isEmpty()) {
            ed_first_name.setError("Enter Remitter First Name!");
            ed_first_name.requestFocus();
            return false;
        }
        if(ed_last_name.getText().toString().trim().isEmpty()) {
            ed_last_name.setError("Enter Remitter Last Name!");
            ed_last_name.requestFocus();
            return false;
        }
        // Date of birth has no field to focus, so a toast reports it instead. This check passes
        // once a stored dob has parsed or a date has been picked.
        if(DOB.equals("false")) {
            Errormsg("Select Date of Birth!");
            return false;
        }

        return true;
    }

}
