/*
 * A full-screen dialog collects a payout bank account, adds it only after an OTP step, and tells
 * the app to reload accounts once the server accepts it. Half a second after the view is built it
 * fetches the bank list and puts a "Select Bank" placeholder in front. Choosing a bank fills in
 * its IFSC, and the submit button checks the fields before asking the server for an OTP. The code
 * entered in the OTP dialog comes back as a broadcast to this dialog's receiver. That receiver
 * then sends the full request with the code, and on success broadcasts a reload and closes.
 */
package com.zallaza.Dialog.Payout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Dialog.OTP_Dialog;
import com.zallaza.Model.Bank_Model.BankListInfo;
import com.zallaza.Model.Bank_Model.PayoutBankData;
import com.zallaza.Model.Bank_Model.PayoutBankDetails;
import com.zallaza.Model.LocalData_Model.SpinnerSelect;
import com.zallaza.Model.Payout_Model.AddAccountData;
import com.zallaza.Model.Payout_Model.AddAccountOTPData;
import com.zallaza.Model.Payout_Model.BankAccountOTPDetails;
import com.zallaza.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBankAccount_Dialog extends DialogFragment {
    View rootView;
    DialogLoader dialogLoader;

    ImageView img_back;
    Button btn_submit;

    List<String> SetBankList;
    /**
     * Bank rows in spinner order: index 0 is the placeholder and index i is server bank i-1, so a
     * spinner position can index this list directly.
     */
    List<BankListInfo> set_BankList = new ArrayList<BankListInfo>();
    List<PayoutBankDetails> BankList = new ArrayList<PayoutBankDetails>();
    List<String> SetAccountType;

    BankAccountOTPDetails bankAccountOTPDetails;

    Spinner spinner_bank,spinner_ac_type;
    TextInputEditText ed_holder_name,ed_bank_ac,ed_bank_ifsc,ed_pass;
    SpinnerSelect spinnerSelect;
    /**
     * Bank_ID stays null until the bank spinner reports a choice, becomes "false" for the
     * placeholder and otherwise holds the chosen bank's id. OTP is filled only by the receiver,
     * just before the final request.
     */
    String Bank_ID,BankIFSC,OTP,AccountType;

    public static DialogFragment newInstance() {

        return new AddBankAccount_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frameless full-screen style has to be set here in onCreate, before the dialog and
        // its view are created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.account_add_dialog, container, false);

        dialogLoader = new DialogLoader(getActivity());

        img_back = rootView.findViewById(R.id.img_back);
        btn_submit = rootView.findViewById(R.id.btn_submit);
        spinner_bank = rootView.findViewById(R.id.spinner_bank);
        spinner_ac_type = rootView.findViewById(R.id.spinner_ac_type);
        ed_holder_name = rootView.findViewById(R.id.ed_holder_name);
        ed_bank_ac = rootView.findViewById(R.id.ed_bank_ac);
        ed_bank_ifsc = rootView.findViewById(R.id.ed_bank_ifsc);
        ed_pass = rootView.findViewById(R.id.ed_pass);
        // This must come after the findViewById calls, because it sets the adapter on
        // spinner_ac_type.
        GetAccountType();
        spinner_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder, so it clears the bank and IFSC. For another
                // position, say 2, set_BankList.get(2) is the second server bank, and its id and
                // IFSC become the current choice.
                if (adapterView.getItemAtPosition(i).equals("Select Bank")) {
                    Bank_ID = "false";
                    ed_bank_ifsc.setText("");
                } else {
                    spinnerSelect = new SpinnerSelect();
                    spinnerSelect.Payout_Bank_ID = set_BankList.get(i).getBank_ID();
                    spinnerSelect.Payout_Bank_Name = set_BankList.get(i).getBank_Name();
                    spinnerSelect.Payout_Bank_IFSC = set_BankList.get(i).getBank_IFSC();
                    Bank_ID = spinnerSelect.Payout_Bank_ID;
                    BankIFSC = spinnerSelect.Payout_Bank_IFSC;
                    ed_bank_ifsc.setText(BankIFSC);
                    Log.e("Bank", spinnerSelect.Payout_Bank_Name);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_ac_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // SetAccountType has the same order as the spinner, so position 0 gives "PRIMARY"
                // and position 1 gives "RELATIVE".
                AccountType = SetAccountType.get(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OTP request is sent only when every field passes the checks.
                boolean check = validateData();
                if (check){
                    processAccountAddOTP();
                }
            }
        });

        // A Handler made on the main thread posts the fetch back to that same thread, so
        // GetBankList may touch the views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A dialog closed within the 500 ms asks for no banks.
                if (isAdded()) {
                    GetBankList();
                }
            }
        }, 500);
        return rootView;
    }

    private void GetBankList(){
        dialogLoader.showProgressDialog();
        Call<PayoutBankData> call = APIClient.getAPIClient().getBankList();
        call.enqueue(new Callback<PayoutBankData>() {
            @Override
            public void onResponse(Call<PayoutBankData> call, Response<PayoutBankData> response) {
                // The loader is hidden before the isAdded check, so it is also closed when the
                // dialog has already gone.
                dialogLoader.hideProgressDialog();
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()){
                    // Only status 1 fills the spinner. Any other status shows the server's
                    // message. An HTTP error or a network failure only hides the loader.
                    if (response.body().getStatus() == 1){
                        response.body().getMessage();
                        GetBank(response.body());
                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<PayoutBankData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Builds set_BankList as the placeholder followed by the server banks in server order, then
     * makes SetBankList of their names at the same indexes. The bank listener relies on these
     * indexes matching.
     */
    private void GetBank(PayoutBankData payoutBankData) {
        BankList = payoutBankData.getData();
        BankListInfo bankListInfo = new BankListInfo();
        bankListInfo.setBank_ID("0");
        bankListInfo.setBank_Name("Select Bank");
        bankListInfo.setBank_IFSC("");

        set_BankList.add(bankListInfo);
        for (int i = 0; i < BankList.size(); i++) {
            bankListInfo = new BankListInfo();
            bankListInfo.setBank_ID(BankList.get(i).getBank_id());
            bankListInfo.setBank_Name(BankList.get(i).getBank_name());
            bankListInfo.setBank_IFSC(BankList.get(i).getIfsc());
            set_BankList.add(bankListInfo);
        }

        SetBankList = new ArrayList<>();
        for (int j = 0; j < set_BankList.size(); j++) {
            SetBankList.add(set_BankList.get(j).getBank_Name());
        }

        spinner_bank.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout. simple_spinner_dropdown_item,SetBankList));

        ArrayAdapter<String> devicelist = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_layout, SetBankList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_bank.setAdapter(devicelist);

    }

    /**
     * Fills the account-type spinner with a fixed two-item list. It sets adapters the same way
     * GetBank does, and the second adapter wins.
     */
    private void GetAccountType() {
        SetAccountType = new ArrayList<>();

        SetAccountType.add("PRIMARY");
        SetAccountType.add("RELATIVE");

        spinner_ac_type.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,SetAccountType));

        ArrayAdapter<String> devicelist = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_layout, SetAccountType);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_ac_type.setAdapter(devicelist);
    }

    /**
     * Sends the form without a code to start the OTP step, with every text field trimmed. This is
     * the first of the two requests; processAddBankAccount repeats the same fields and adds the
     * OTP.
     */
    private void processAccountAddOTP() {

        dialogLoader.showProgressDialog();
        Call<AddAccountOTPData> call = APIClient.getAPIClient().getAddAccountOTP(Bank_ID, ed_holder_name.getText().toString().trim(),
                ed_bank_ac.getText().toString().trim(), ed_bank_ifsc.getText().toString().trim(), ed_pass.getText().toString().trim(), AccountType);
        call.enqueue(new Callback<AddAccountOTPData>() {
            @Override
            public void onResponse(Call<AddAccountOTPData> call, Response<AddAccountOTPData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        bankAccountOTPDetails = response.body().getData();
                        String msg = response.body().getMessage();
                        // With status 1, the OTP dialog opens only when the server marks the OTP
                        // as active. The dialog gets the server message and the type "Add_Bank",
                        // which is the type mReciver waits for.
                        if (bankAccountOTPDetails.isOtp_active()) {

                            Bundle args = new Bundle();
                            args.putString("msg", msg);
                            args.putString("OTP_Type", "Add_Bank");
                            DialogFragment BottomSheet = OTP_Dialog.newInstance();
                            BottomSheet.setArguments(args);
                            BottomSheet.show(getActivity().getSupportFragmentManager(), "dialog");
                        }

                    } else {
                        String msg = response.body().getMessage();
                        // A non-1 status whose message is exactly "OTP is required" also opens the
                        // OTP dialog. Any other message is shown as an error.
                        if (msg.equals("OTP is required")){

                            Bundle args = new Bundle();
                            args.putString("msg", msg);
                            args.putString("OTP_Type", "Add_Bank");
                            DialogFragment BottomSheet = OTP_Dialog.newInstance();
                            BottomSheet.setArguments(args);
                            BottomSheet.show(getActivity().getSupportFragmentManager(), "dialog");
                        }else {
                            Errormsg(msg);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<AddAccountOTPData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * The second request, started only from mReciver. It sends the same trimmed fields with the
     * OTP that arrived in the broadcast.
     */
    private void processAddBankAccount() {

        dialogLoader.showProgressDialog();
        Call<AddAccountData> call = APIClient.getAPIClient().getAddAccount(Bank_ID, ed_holder_name.getText().toString().trim(),
                ed_bank_ac.getText().toString().trim(), ed_bank_ifsc.getText().toString().trim(), ed_pass.getText().toString().trim()
                , OTP, AccountType);
        call.enqueue(new Callback<AddAccountData>() {
            @Override
            public void onResponse(Call<AddAccountData> call, Response<AddAccountData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // On status 1 the reload broadcast goes out and the dialog is dismissed, and
                    // then the success message is shown.
                    if (response.body().getStatus() == 1) {
                        ShowSuccess();
                        String msg = response.body().getMessage();
                        Successmsg(msg);
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddAccountData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so one tap flags only one
     * problem. For example, with both the name and the account number empty, only the name field
     * gets an error and the focus.
     */
    private boolean validateData() {
        // No bank is chosen yet until the bank list has loaded
        if (Bank_ID == null || Bank_ID.equals("false")){
            Errormsg("Choose Bank!");
            return false;
        }else  if (ed_holder_name.getText().toString().trim().isEmpty()){
            ed_holder_name.setError("Enter Account Holder Name!");
            ed_holder_name.requestFocus();
            return false;
        }else  if (ed_bank_ac.getText().toString().trim().isEmpty()){
            ed_bank_ac.setError("Enter Account Number!");
            ed_bank_ac.requestFocus();
            return false;
        }else  if (ed_bank_ifsc.getText().toString().trim().isEmpty()){
            ed_bank_ifsc.setError("Enter Account IFSC Code!");
            ed_bank_ifsc.requestFocus();
            return false;
        }else  if (ed_pass.getText().toString().trim().isEmpty()){
            ed_pass.setError("Enter Transaction Password!");
            ed_pass.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Shows msg as a success toast through the project's Toaster builder.
     */
    private void Successmsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Success Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.SUCCESS).show();
    }

    /**
     * Shows msg as an error toast, the same way as Successmsg. It is used for server messages and
     * for the missing-bank check.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR).show();
    }

    private void ShowSuccess() {
        // This uses the same action as the receiver below, but with type "Add_Account_Reload", so
        // mReciver ignores it. It reaches any receiver in the app that handles that type.
        Intent updates = new Intent("Reciver");
        // setPackage limits delivery to this app's own package. That matches the receiver being
        // registered as not exported.
        updates.setPackage(getActivity().getPackageName());
        updates.putExtra("type", "Add_Account_Reload");
        getActivity().sendBroadcast(updates);
        dismiss();
    }

    /**
     * It acts only on broadcasts with action "Reciver" and type "Add_Bank", whose "otp" extra it
     * stores before sending the final request. Other types, such as the reload this dialog sends
     * itself, fall through.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("Add_Bank".equals(intent.getStringExtra("type"))) {
                OTP = intent.getStringExtra("otp");
                processAddBankAccount();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. The receiver is then registered exactly once
        // per resume and pause, and unregisterReceiver never runs on a receiver that isn't
        // registered.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered again on every resume and is live only while the fragment is
        // resumed. Showing the OTP dialog over it does not pause this fragment, so the code
        // broadcast still arrives.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
