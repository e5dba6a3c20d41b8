/*
 * A full-screen dialog for registering a beneficiary bank account against a remitter mobile number
 * passed in its arguments. onCreateView pre-fills address, pincode, date of birth and state code
 * from the session, then fetches the bank list 500 ms later to fill the bank spinner behind a
 * "Select Bank" placeholder. Picking a bank stores its id and copies its IFSC into the IFSC field.
 * The register button runs validateData and then processRegister, which posts the form. On a
 * status of 1 it shows the server message, broadcasts a list-update intent and dismisses.
 */
package com.zallaza.Dialog.DMT;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Session_management;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.Bank_Model.DMTBankData;
import com.zallaza.Model.Bank_Model.DMTBankDetails;
import com.zallaza.Model.Bank_Model.DMTBank_ListInfo;
import com.zallaza.Model.Bank_Model.DMTStateData;
import com.zallaza.Model.Bank_Model.DMTStateDetails;
import com.zallaza.Model.DMT_Model.BeneficiaryData;
import com.zallaza.Model.LocalData_Model.SpinnerSelect;
import com.zallaza.Model.State_Model.StateListInfo;
import com.zallaza.R;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBeneficry_Dialog extends DialogFragment {
    ImageView img_back;
    View rootView;
    Spinner spinner_bank,spinner_state;
    TextInputEditText ed_benici_ac,ed_benici_ifsc,ed_benici_name,ed_address,ed_pincode;
    Button btn_register;
    Session_management session_management;
    DialogLoader dialogLoader;
    /**
     * Bank_IINNO is null until the spinner reports a selection and "false" while the placeholder
     * is chosen. validateData rejects both, so a bank must have been picked. State_id comes only
     * from the session.
     */
    String Remitter_mobile,Bank_IINNO,State_id,SetIFSC,Pincode,Address;
    TextView txt_number,txt_date;
    LinearLayout date_layout;
    SpinnerSelect spinnerSelect;
    Calendar c = Calendar.getInstance();
    /**
     * The three formats split date handling: input parses the session dob ("1990-05-17"), input1
     * shows it ("17-05-1990") and output builds the value sent to the API ("17/05/1990").
     */
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat input1 = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Set_BankList keeps the same order as the names in SetBankList, with the placeholder at index
     * 0, so a spinner position can be used directly as an index into it.
     */
    List<DMTBank_ListInfo> Set_BankList = new ArrayList<>();
    List<DMTBankDetails> BankList = new ArrayList<>();
    List<String> SetBankList;
    List<StateListInfo> set_StateList = new ArrayList<>();
    List<DMTStateDetails> StateList = new ArrayList<>();
    List<String> SetStateList;
    String Set_DOB;
    /**
     * DOB stays "false" unless a session date parses or the user picks one, and processRegister
     * sends whatever value it holds.
     */
    String DOB="false";

    /**
     * No arguments are attached here, but onCreateView reads "mobile" from getArguments(), so the
     * caller must set a Bundle with that key before showing the dialog.
     */
    public static DialogFragment newInstance() {
        final AddBeneficry_Dialog dialog = new AddBeneficry_Dialog();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the full-screen theme makes the dialog cover the screen instead of
        // floating as a framed window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.add_beneficary_dialog, container,false);
        session_management=new Session_management(getActivity());
        dialogLoader=new DialogLoader(getActivity());
        HashMap<String,String> user=session_management.getUserDetails();
        // Missing session values are concatenated as the text "null"; for example a city "Pune"
        // with no address gives "Pune, null".
        Address=user.get("city")+", "+user.get("address");
        Pincode=user.get("pincode");
        Set_DOB=user.get("dob");
        State_id=user.get("state_code");
        Remitter_mobile=getArguments().getString("mobile");
        img_back=(ImageView)rootView.findViewById(R.id.img_back);
        spinner_bank=(Spinner)rootView.findViewById(R.id.spinner_bank);
        txt_number=(TextView)rootView.findViewById(R.id.txt_number);
        ed_benici_name=(TextInputEditText)rootView.findViewById(R.id.ed_benici_name);
        ed_benici_ac=(TextInputEditText)rootView.findViewById(R.id.ed_benici_ac);
        ed_benici_ifsc=(TextInputEditText)rootView.findViewById(R.id.ed_benici_ifsc);
        ed_address=(TextInputEditText)rootView.findViewById(R.id.ed_address);
        ed_pincode=(TextInputEditText)rootView.findViewById(R.id.ed_pincode);
        txt_date=(TextView)rootView.findViewById(R.id.txt_date);
        date_layout=(LinearLayout)rootView.findViewById(R.id.date_layout);
        spinner_state=(Spinner)rootView.findViewById(R.id.spinner_state);
        btn_register=(Button)rootView.findViewById(R.id.btn_register);
        txt_number.setText(Remitter_mobile);
        ed_address.setText(Address);
        ed_pincode.setText(Pincode);

        // When the stored dob is absent, empty or fails to parse as yyyy-MM-dd, the date label
        // stays blank and DOB keeps "false".
        if(Set_DOB != null && !Set_DOB.isEmpty()) {
            Date date=null;
            try {
                date=input.parse(Set_DOB);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                txt_date.setText(input1.format(date));
                DOB=output.format(date);
            }
        }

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
                // The placeholder is matched by its label. Choosing it, including the initial
                // selection when an adapter is set, resets the bank id and clears the IFSC field.
                if (adapterView.getItemAtPosition(i).equals("Select Bank")) {
                    Bank_IINNO = "false";
                    ed_benici_ifsc.setText("");
                }
                else {
                    spinnerSelect = new SpinnerSelect();
                    // Position i maps straight into Set_BankList, because GetBank builds the
                    // adapter from that list in the same order.
                    spinnerSelect.DMTBank_ID = Set_BankList.get(i).getBank_id();
                    spinnerSelect.DMTBank_Name = Set_BankList.get(i).getBank_name();
                    spinnerSelect.DMTBank_IFSC=Set_BankList.get(i).getIfsc();
                    Bank_IINNO = spinnerSelect.DMTBank_ID;
                    SetIFSC=spinnerSelect.DMTBank_IFSC;
                    // The IFSC is only pre-filled; the field stays editable, and its text at
                    // submit time is what gets sent.
                    ed_benici_ifsc.setText(SetIFSC);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean formvalid = validateData();
                if(formvalid) {
                    hideKeybaord(rootView);
                    processRegister();
                }
            }
        });
        // Posts the bank fetch 500 ms after the view is built, so the bank spinner stays empty
        // until the response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GetBankList();
            }
        }, 500);
        return rootView;
    }

    /**
     * Sends the form fields, the remitter mobile, the selected bank id, DOB and the session state
     * code in one call. The progress dialog shown here is hidden by whichever callback fires.
     */
    private void processRegister() {
        dialogLoader.showProgressDialog();
        // Address and pincode are read from ed_address and ed_pincode, so a user edit to them is
        // sent. State is taken from the session value read in onCreateView. The IFSC is also read
        // from its field, so a user edit to it is sent.
        Call<BeneficiaryData> call=APIClient.getAPIClient().getRegisterBeneficiary(Remitter_mobile,ed_benici_name.getText().toString().trim(),Bank_IINNO,ed_benici_ac.getText().toString().trim(),ed_benici_ifsc.getText().toString().trim(),DOB,ed_address.getText().toString().trim(),ed_pincode.getText().toString().trim(),State_id);
        call.enqueue(new Callback<BeneficiaryData>() {
            @Override
            public void onResponse(Call<BeneficiaryData> call, Response<BeneficiaryData> response) {
                dialogLoader.hideProgressDialog();
                // A response that is not successful only hides the loader and shows no message. A
                // status other than 1 shows the server message and leaves the dialog open for
                // correction.
                if(response.isSuccessful()) {
                    if (response.body().getStatus()==1) {
                        String msg=response.body().getMessage();
                        SuccessMsg(msg);
                        // The success toast and the broadcast run before dismiss, while
                        // getActivity() still returns the host activity they both use.
                        UpdateBenificiaryList();
                        dismiss();
                    }
                    else {
                        String msg=response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<BeneficiaryData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Fetches the bank list behind a progress dialog. Status 1 hands the body to GetBank, and any
     * other status toasts the server message.
     */
    private void GetBankList() {
        dialogLoader.showProgressDialog();
        Call<DMTBankData> call= APIClient.getAPIClient().getDMTBankList();
        call.enqueue(new Callback<DMTBankData>() {
            @Override
            public void onResponse(Call<DMTBankData> call, Response<DMTBankData> response) {
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()) {
                    if (response.body().getStatus()==1) {
                        String msg=response.body().getMessage();
                        GetBank(response.body());
                    }
                    else {
                        String msg=response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<DMTBankData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Builds Set_BankList as the placeholder (id "0", empty IFSC) followed by each bank from the
     * response. It then collects the names into SetBankList, so a response of 3 banks gives 4
     * spinner rows.
     */
    private void GetBank(DMTBankData body) {
        BankList=body.getData();
        DMTBank_ListInfo list=new DMTBank_ListInfo();
        list.setBank_id("0");
        list.setBank_name("Select Bank");
        list.setIfsc("");
        list.setType("0");
        Set_BankList.add(list);
        for (int i = 0; i <BankList.size() ; i++) {
            list=new DMTBank_ListInfo();
            list.setBank_id(BankList.get(i).getBank_id());
            list.setBank_name(BankList.get(i).getBank_name());
            list.setIfsc(BankList.get(i).getIfsc());
            list.setType(BankList.get(i).getType());
            Set_BankList.add(list);
        }
        SetBankList = new ArrayList<>();
        for (int i = 0; i < Set_BankList.size(); i++) {
            SetBankList.add(Set_BankList.get(i).getBank_name());
        }
        // The second setAdapter replaces the first. The spinner ends up showing
        // R.layout.spinner_layout when closed and the platform dropdown item in its list.
        spinner_bank.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetBankList));
        final ArrayAdapter<String> devicelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetBankList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_bank.setAdapter(devicelist);
    }

    /**
     * Fetches the state list; status 1 passes the body to GetState, and any other status toasts
     * the server message.
     */
    private void GetStateList() {
        Call<DMTStateData> call=APIClient.getAPIClient().getDMTStateList();
        call.enqueue(new Callback<DMTStateData>() {
            @Override
            public void onResponse(Call<DMTStateData> call, Response<DMTStateData> response) {
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()) {
                    if (response.body().getStatus()==1) {
                        String msg=response.body().getMessage();
                        GetState(response.body());
                    }
                    else {
                        String msg=response.body().getMessage();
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
     * Mirrors GetBank for states: a "Select State" entry with GST code "0" goes first, then each
     * state from the response, and their names fill spinner_state in the same order.
     */
    private void GetState(DMTStateData body) {
        StateList=body.getData();
        StateListInfo list=new StateListInfo();
        list.setSName("Select State");
        list.setGST_Code("0");
        list.setShort_Code("");
        set_StateList.add(list);
        for (int i = 0; i <StateList.size() ; i++) {
            list=new StateListInfo();
            list.setSName(StateList.get(i).getSname());
            list.setGST_Code(StateList.get(i).getGst_code());
            list.setShort_Code(StateList.get(i).getShort_code());
            set_StateList.add(list);
        }
        SetStateList = new ArrayList<>();
        for (int i = 0; i < set_StateList.size(); i++) {
            SetStateList.add(set_StateList.get(i).getSName());
        }
        spinner_state.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetStateList));
        final ArrayAdapter<String> statelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetStateList);
        statelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state.setAdapter(statelist);
    }

    /**
     * Hides the soft keyboard using the dialog's root view window token, so it closes before the
     * progress dialog appears.
     */
    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * The picker is built from the shared Calendar c, and a confirmed date is written back into c.
     */
    private void Popup_Calender() {
        // Opens on the last picked date, or today if none was picked yet
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged.
                // Picking 5 March 1992 gives month 2, the label "05-03-1992" and DOB "05/03/1992".
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                txt_date.setText(sdf.format(c.getTime()));
                DOB=output.format(c.getTime());
            }

        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, mYear, mMonth, mDay);
        // Capping the picker at the current time keeps a date of birth from being set in the
        // future.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Checks the fields in order and stops at the first failure. The bank is checked first and
     * reported by toast; the name, account and IFSC fields get an inline error and focus. DOB,
     * address and pincode are not checked.
     */
    private boolean validateData() {
        if(Bank_IINNO == null || Bank_IINNO.equals("false")) {
            Errormsg("Choose bank!");
            return false;
        }
        else if(ed_benici_name.getText().toString().trim().isEmpty()) {
            ed_benici_name.setError("Enter Beneficiary Name!");
            ed_benici_name.requestFocus();
            return false;
        }
        else if(ed_benici_ac.getText().toString().trim().isEmpty()) {
            ed_benici_ac.setError("Enter Beneficiary Account Number!");
            ed_benici_ac.requestFocus();
            return false;
        }
        else if(ed_benici_ifsc.getText().toString().trim().isEmpty()) {
            ed_benici_ifsc.setError("Enter Beneficiary IFSC Code!");
            ed_benici_ifsc.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Shows the server message as a success-status toast; the host activity must still be
     * attached, because the toast builder takes getActivity().
     */
    private void SuccessMsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.SUCCESS)
                .show();
    }

    /**
     * Shows a message as an error-status toast. It is used for validation, the bank, state and
     * register calls, and any non-1 status.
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
     * Sends a broadcast with action "Reciver" and type "update_benifi_list", so any receiver
     * registered for that action can reload the beneficiary list after a registration succeeds.
     */
    private void UpdateBenificiaryList() {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "update_benifi_list");
        getActivity().sendBroadcast(updates);
    }
}
