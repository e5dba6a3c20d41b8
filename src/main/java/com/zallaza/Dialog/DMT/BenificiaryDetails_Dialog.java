/*
 * Shows a full-screen list of one remitter's saved beneficiaries, fetched by the mobile number
 * passed in the arguments, and runs the transfer, verify and delete actions for them. Actions
 * arrive as broadcasts on the "Reciver" action while the dialog is resumed, and the "type" extra
 * picks the path. Transfer and verify first fetch the beneficiary's details into shared fields.
 * Transfer then opens Transfer_Dialog, while verify asks for a transaction password and then calls
 * the penny-drop check. Delete asks for the password, deletes, and reloads the list. Fields such
 * as Bene_ID, Name and Pass carry state between the receiver, the network callbacks and the
 * password prompt, so each step relies on the one before having filled them.
 */
package com.zallaza.Dialog.DMT;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.BenificiaryList_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.DMT_Model.BeneficiartyDeleteData;
import com.zallaza.Model.DMT_Model.BeneficiaryData;
import com.zallaza.Model.DMT_Model.BeneficiaryDetails;
import com.zallaza.Model.DMT_Model.BeneficiaryDetailsData;
import com.zallaza.Model.DMT_Model.BeneficiaryList;
import com.zallaza.Model.DMT_Model.CustomerData;
import com.zallaza.Model.DMT_Model.PennyDropData;
import com.zallaza.Model.ErrorData;
import com.zallaza.Model.ErrorInfo;
import com.zallaza.R;
import com.google.android.material.textfield.TextInputEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BenificiaryDetails_Dialog extends DialogFragment {

    /**
     * Beneficiaries from the latest fetch; each fetch replaces this reference with the response's
     * list instead of adding to it.
     */
    private List<BeneficiaryList> List = new ArrayList<>();
    /**
     * Payment modes from the beneficiary-details response, passed on to Transfer_Dialog as a
     * Serializable, so the cast in DisplayTransfer needs the runtime list to be serializable.
     */
    List<String> PaymentMode = new ArrayList<>();
    View rootView;
    ImageView img_back;
    Button btn_add;
    RecyclerView rv_list;
    LinearLayout benificary_layout;

    BeneficiaryDetails beneficiaryDetails;
    CustomerData customerData;
    BenificiaryList_Adapter adapter;
    DialogLoader dialogLoader;
    /**
     * Name, Bank, Account, IFSC and the bank id come from the broadcast, and DOB, Address, Pincode
     * and GST_State come from the details call; verify and transfer both read them later.
     */
    String Name,Bank,Account,IFSC,DOB,Address,Pincode,GST_State;
    /**
     * Bene_ID is set by the receiver and Pass by the password prompt; both are reused by the
     * verify and delete calls.
     */
    String Remitter_mobile,Remitter_limit,Remitter_name,Bene_ID,Bank_ID,Pass;
    TextView txt_details;
    ErrorData errorData;
    ErrorInfo errorInfo;


    /**
     * Returns an instance with no arguments, so the caller must set a Bundle holding "mobile"
     * before showing it, because onCreateView reads the arguments directly.
     */
    public static DialogFragment newInstance() {
        return new BenificiaryDetails_Dialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.benificiary_details_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());

        // getArguments() returns null when no Bundle was set, and this line would then throw; the
        // mobile number keys every request this dialog makes.
        Remitter_mobile = getArguments().getString("mobile");

        img_back = rootView.findViewById(R.id.img_back);
        rv_list = rootView.findViewById(R.id.rv_list);
        txt_details = rootView.findViewById(R.id.txt_details);
        benificary_layout = rootView.findViewById(R.id.benificary_layout);
        btn_add = rootView.findViewById(R.id.btn_add);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the add-beneficiary dialog for the same remitter; this list is reloaded
                // when an "update_benifi_list" broadcast arrives.
                Bundle args = new Bundle();
                args.putString("mobile", Remitter_mobile);
                DialogFragment dialogFragment = AddBeneficry_Dialog.newInstance();
                dialogFragment.setArguments(args);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");

            }
        });

        // The first fetch runs 500 ms after the view is built, on the looper of the thread
        // creating the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                processBeneficiary();

            }
        },500);

        return rootView;
    }

    /**
     * Shows the loader and fetches the list. Status 1 renders it, and any other status shows the
     * server message. A non-2xx response or a network failure only hides the loader, with no
     * message.
     */
    private void processBeneficiary() {
        dialogLoader.showProgressDialog();

        Call<BeneficiaryData> call = APIClient.getAPIClient().getFetchBeneficiary(Remitter_mobile);
        call.enqueue(new Callback<BeneficiaryData>() {
            @Override
            public void onResponse(Call<BeneficiaryData> call, Response<BeneficiaryData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1){

                        DisplayBeneficiary(response.body());

                    }else {
                        String msg = response.body().getMessage();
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

    private void DisplayBeneficiary(BeneficiaryData body) {

        String msg = body.getMessage();

        // Data, beneficiary list and customer data are read without null checks, so a status-1
        // body must contain all three.
        beneficiaryDetails = body.getData();
        List = beneficiaryDetails.getBeneficiary_data();
        customerData = body.getData().getCustomer_data();

        Remitter_name = customerData.getName();
        Remitter_limit = customerData.getBank1_limit();

        // The limit arrives as text, and the literal "null" means no limit to show. For example,
        // limit "25000" gives three lines: name, mobile, then "Limit 25000".
        if (Remitter_limit.equals("null")){
            txt_details.setText(Remitter_name+"\n"+Remitter_mobile);
        }else {
            txt_details.setText(Remitter_name+"\n"+Remitter_mobile+"\nLimit "+Remitter_limit);
        }

        // An empty list shows the server message as an info toast and hides the list section; a
        // later non-empty fetch makes it visible again.
        if (List.size()<=0){
            Infomsg(msg);
            benificary_layout.setVisibility(View.GONE);
        }else {

            benificary_layout.setVisibility(View.VISIBLE);
            // A new adapter is built on every fetch, so a refresh replaces the whole list rather
            // than updating rows.
            adapter = new BenificiaryList_Adapter(List,Remitter_mobile);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Needs Bene_ID, Name, Account, IFSC and the bank id from the broadcast, DOB, Address, Pincode
     * and GST_State from the details call, and Pass from the prompt. The order is receiver, then
     * BeneficaryDetails, then CustomAlertDialog, then this method.
     */
    private void processVerify() {

        dialogLoader.showProgressDialog();

        Call<PennyDropData> call = APIClient.getAPIClient().getVerifyBeneficiary(Remitter_mobile,Bene_ID,Name,
                Account,IFSC,Bank_ID,Pass,DOB,Address,Pincode,GST_State);
        call.enqueue(new Callback<PennyDropData>() {
            @Override
            public void onResponse(Call<PennyDropData> call, Response<PennyDropData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    // Two levels of status: the outer status 1 means the request was accepted, and
                    // the inner txn_status 1 means the account check passed.
                    if (response.body().getStatus() == 1){

                        String msg = response.body().getMessage();
                        int status = response.body().getData().getTxn_status();
                        // This local Name hides the field, so the beneficiary name returned by the
                        // bank is only displayed and never stored.
                        String Name = response.body().getData().getBenename();

                        if (status==1){
                            DialogSuccess("Benificiary Verify \n "+Name);
                        }else {
                            DialogFailed(msg);
                        }

                    }else {

                        errorData = response.body().getError();
                        errorInfo = errorData.getErrors();

                        // Error code 0 means a general failure shown from the top-level message;
                        // any other code shows the field-specific penny_account error text.
                        if (errorData.getErrorCode()==0){
                            String msg = response.body().getMessage();
                            Errormsg(msg);
                        }else {
                            String msg = errorInfo.getPenny_account();
                            Errormsg(msg);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<PennyDropData> call, Throwable t) {

                dialogLoader.hideProgressDialog();

            }
        });

    }

    /**
     * Sends the stored Bene_ID and password. On success, processBeneficiary reloads the list and
     * shows the loader again.
     */
    private void processDelete() {

        dialogLoader.showProgressDialog();

        Call<BeneficiartyDeleteData> call = APIClient.getAPIClient().getDeleteBeneficiary(Remitter_mobile,Bene_ID,Pass);
        call.enqueue(new Callback<BeneficiartyDeleteData>() {
            @Override
            public void onResponse(Call<BeneficiartyDeleteData> call, Response<BeneficiartyDeleteData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1){

                        processBeneficiary();

                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BeneficiartyDeleteData> call, Throwable t) {
                dialogLoader.hideProgressDialog();

            }
        });

    }

    /**
     * Two-step confirmation. Yes reveals the password field and swaps itself for Submit. Submit
     * with a blank or whitespace-only password flags the field; otherwise it runs verify when Type
     * is "Validate" and delete for any other value.
     */
    private void CustomAlertDialog(String msg,String Type) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_dialog, null);
        TextView txt_msg = (TextView) dialogView.findViewById(R.id.txt_msg);
        Button btn_no = (Button) dialogView.findViewById(R.id.btn_no);
        Button btn_yes = (Button) dialogView.findViewById(R.id.btn_yes);
        Button btn_submit = (Button) dialogView.findViewById(R.id.btn_submit);
        LinearLayout pass_layout = (LinearLayout) dialogView.findViewById(R.id.pass_layout);

        TextInputEditText ed_pass = (TextInputEditText) dialogView.findViewById(R.id.ed_pass);

        dialogphoto.setView(dialogView);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        txt_msg.setText(msg);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pass_layout.setVisibility(View.VISIBLE);
                btn_yes.setVisibility(View.GONE);
                btn_submit.setVisibility(View.VISIBLE);
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ed_pass.getText().toString().trim().isEmpty()){
                    ed_pass.setError("Enter Transaction Password!");
                    ed_pass.requestFocus();
                }else {
                    // The trim only guards against blank input; the password is stored exactly as
                    // typed, spaces included.
                    Pass = ed_pass.getText().toString();
                    dialog.dismiss();

                    if (Type.equals("Validate")){
                        processVerify();
                    }else {
                        processDelete();
                    }

                }
            }
        });
        // Back presses and outside taps are ignored, so the user must choose No or Submit.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Runs without the loader. It fills the shared detail fields, then "Transfer" opens the
     * transfer dialog and any other Type goes to the verify prompt. A failed call does nothing
     * visible.
     */
    private void BeneficaryDetails(String remitter_mobile, String bene_id, final String Type) {

        Call<BeneficiaryDetailsData> call = APIClient.getAPIClient().getBeneficiaryDetails(remitter_mobile,bene_id);
        call.enqueue(new Callback<BeneficiaryDetailsData>() {
            @Override
            public void onResponse(Call<BeneficiaryDetailsData> call, Response<BeneficiaryDetailsData> response) {
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1){

                        // These fields outlive the call, so a later transfer or verify reuses them
                        // until the next details fetch overwrites them.
                        PaymentMode = response.body().getData().getModes();
                        DOB = response.body().getData().getDob();
                        Address = response.body().getData().getAddress();
                        Pincode = response.body().getData().getPincode();
                        GST_State = response.body().getData().getGst_state();

                        if (Type.equals("Transfer")){
                            DisplayTransfer();
                        }else {
                            CustomAlertDialog(" Do you want to Validate Account ","Validate");
                        }

                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BeneficiaryDetailsData> call, Throwable t) {

            }
        });

    }

    /**
     * Reuses the success layout for a plain message and relabels its receipt button "OK", which
     * only dismisses the dialog.
     */
    private void DialogSuccess(String msg) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.success_dialog, null);
        ImageView img_close = (ImageView) dialogView.findViewById(R.id.img_close);
        Button btn_reciept = (Button) dialogView.findViewById(R.id.btn_reciept);
        TextView txt_reportType = (TextView) dialogView.findViewById(R.id.txt_reportType);
        TextView txt_msg = (TextView) dialogView.findViewById(R.id.txt_msg);


        dialogphoto.setView(dialogView);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        btn_reciept.setText("OK");
        txt_msg.setText(msg);
        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Shows the server message on the failed layout; OK only dismisses it, and the beneficiary
     * list is not reloaded.
     */
    private void DialogFailed(String msg) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.failed_dialog, null);
        Button btn_ok = (Button) dialogView.findViewById(R.id.btn_ok);
        TextView txt_msg = (TextView) dialogView.findViewById(R.id.txt_msg);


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
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Shows an info-level toast. Errormsg below is the same apart from its title and error status.
     */
    private void Infomsg(String msg) {

        new Toaster.Builder(getActivity())
                .setTitle("Info Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.INFO)
                .show();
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
     * Every broadcast on this action must carry a "type" extra. A missing one is returned as null,
     * and the first contentEquals call would throw. Unknown types are ignored.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String type = intent.getStringExtra("type");

            if (type.contentEquals("Money_Transfer")){

                // These extras overwrite the shared beneficiary fields before the details fetch,
                // so the transfer dialog receives this beneficiary's data.
                Bene_ID = intent.getStringExtra("bene_id");
                Name = intent.getStringExtra("name");
                Bank = intent.getStringExtra("bank");
                Account = intent.getStringExtra("account");
                IFSC = intent.getStringExtra("ifsc");
                Bank_ID = intent.getStringExtra("bank_id");

                BeneficaryDetails(Remitter_mobile,Bene_ID,"Transfer");
            }
            else if (type.contentEquals("update_benifi_list")){
                // Reloads the list from the server, for example after a beneficiary is added
                // elsewhere.
                processBeneficiary();
            }
            else if (type.contentEquals("Benific_verify")){

                // Same extras as the transfer path; only the Type passed to BeneficaryDetails
                // differs, which leads to the password prompt and then processVerify.
                Bene_ID = intent.getStringExtra("bene_id");
                Bank = intent.getStringExtra("bank");
                Name = intent.getStringExtra("name");
                Account = intent.getStringExtra("account");
                IFSC = intent.getStringExtra("ifsc");
                Bank_ID = intent.getStringExtra("bank_id");

                BeneficaryDetails(Remitter_mobile,Bene_ID,"Validate");
            }
            else if (type.contentEquals("Benific_delete")){
                // Delete needs only the beneficiary id; the other shared fields keep whatever
                // values earlier broadcasts left.
                Bene_ID = intent.getStringExtra("bene_id");
                CustomAlertDialog(" Do you want to Delete Account ","Delete");
            }

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two must stay matched.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so broadcasts sent while the dialog is paused are lost.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    /**
     * Packs the remitter and beneficiary fields into arguments for Transfer_Dialog. GST_State
     * travels under the key "state_code", and the modes list goes as a Serializable.
     */
    private void DisplayTransfer() {

        Bundle args = new Bundle();
        args.putString("mobile",Remitter_mobile);
        args.putString("bene_id",Bene_ID);
        args.putString("dob",DOB);
        args.putString("address",Address);
        args.putString("pincode",Pincode);
        args.putString("state_code",GST_State);
        args.putString("bank_id",Bank_ID);
        args.putString("name",Name);
        args.putString("bank",Bank);
        args.putString("account",Account);
        args.putString("ifsc",IFSC);
        args.putSerializable("payment_mode", (Serializable) PaymentMode);
        DialogFragment dialogFragment =  Transfer_Dialog.newInstance();
        dialogFragment.setArguments(args);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");


    }
}
