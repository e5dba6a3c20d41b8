/*
 * Shows the user's saved payout bank accounts and turns actions on them into server requests or
 * dialogs. Half a second after the view is built, the account list is fetched, and the screen
 * switches between the empty layout and the list. Account actions arrive as broadcasts with the
 * "Reciver" action. Each one sets the shared Ben_ID and then either opens a password confirmation
 * that leads to a delete or validate request, or opens the transfer or document-upload dialog. The
 * receiver is active only between onResume and onPause, and each successful delete or validate
 * fetches the list again.
 */
package com.zallaza.UI.Fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.AccountList_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Dialog.Payout.AddBankAccount_Dialog;
import com.zallaza.Dialog.Payout.BankTransfer_Dialog;
import com.zallaza.Dialog.Payout.UploadDocument_Dialog;
import com.zallaza.Model.Payout_Model.AddAccountData;
import com.zallaza.Model.Payout_Model.BankAccountData;
import com.zallaza.Model.Payout_Model.BankAccountDetails;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankTransfer_Service extends Fragment {

    View rootView;

    Button btn_add;
    LinearLayout noAccount_layout, account_layout;
    DialogLoader dialogLoader;

    RecyclerView rv_list;
    AccountList_Adapter adapter;

    /**
     * Ben_ID is overwritten by every broadcast branch except the reload, and the delete and
     * validate requests read it later, so they always act on the account from the most recent
     * broadcast. Account_Status is set only by the "check_verified" branch.
     */
    String Ben_ID, Account_Verified, Account_Status;

    String Screen_Title = "Bank Transfer";

    /**
     * Starts empty and is replaced as a whole by each successful fetch that returns data; entries
     * are never merged or appended.
     */
    List<BankAccountDetails> AccountList = new ArrayList<>();

    public BankTransfer_Service() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bank_transfer_service, container, false);
        // Without this, onCreateOptionsMenu is not called for this fragment, and the scan and
        // support items would stay visible.
        setHasOptionsMenu(true);
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);
        dialogLoader = new DialogLoader(getActivity());

        btn_add = (Button) rootView.findViewById(R.id.btn_add);
        noAccount_layout = (LinearLayout) rootView.findViewById(R.id.noAccount_layout);
        account_layout = (LinearLayout) rootView.findViewById(R.id.account_layout);
        rv_list = (RecyclerView) rootView.findViewById(R.id.rv_list);

        // Only opens the add dialog; the list is reloaded when an "Add_Account_Reload" broadcast
        // arrives, not from this listener.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment = AddBankAccount_Dialog.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        // A Handler created without a Looper binds to the calling thread's looper, which here is
        // the main thread. The first fetch therefore runs on the UI thread 500 ms after
        // onCreateView returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                processCheckAccount();
            }
        }, 500);


        return rootView;
    }

    /**
     * Fetches the account list asynchronously, and Retrofit on Android delivers the callbacks on
     * the main thread, so they can touch views directly. The loader is hidden on every outcome. A
     * non-2xx response or a network failure changes nothing else and shows no message.
     */
    private void processCheckAccount() {
        dialogLoader.showProgressDialog();

        Call<BankAccountData> call = APIClient.getAPIClient().getBankAccount();
        call.enqueue(new Callback<BankAccountData>() {
            @Override
            public void onResponse(Call<BankAccountData> call, Response<BankAccountData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // A status of 1 means the server accepted the request; any other value has its
                    // server message shown as an error toast.
                    if (response.body().getStatus() == 1) {
                        DisplayBankAccount(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BankAccountData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Empty or null data shows "Bank List Empty!" and the no-account layout. Otherwise a new
     * adapter and layout manager are installed on every call, so a reload after delete or validate
     * replaces the whole list.
     */
    private void DisplayBankAccount(BankAccountData body) {

        if (body.getData() != null && !body.getData().isEmpty() && !body.getData().equals("null")) {

            AccountList = body.getData();
            if (AccountList.size() <= 0) {
                noAccount_layout.setVisibility(View.VISIBLE);
                account_layout.setVisibility(View.GONE);
            } else {
                noAccount_layout.setVisibility(View.GONE);
                account_layout.setVisibility(View.VISIBLE);
                // The adapter receives the same list instance held in AccountList.
                adapter = new AccountList_Adapter(AccountList);
                rv_list.setAdapter(adapter);
                rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                rv_list.setItemAnimator(new DefaultItemAnimator());
                // Tells RecyclerView that changes to the adapter's contents do not change the
                // RecyclerView's own size, so it can skip some layout passes.
                rv_list.setHasFixedSize(true);
                rv_list.setItemViewCacheSize(10);
                rv_list.setDrawingCacheEnabled(true);
                rv_list.setNestedScrollingEnabled(true);
                adapter.notifyDataSetChanged();

            }
        } else {
            String msg = "Bank List Empty!";
            Errormsg(msg);
            noAccount_layout.setVisibility(View.VISIBLE);
            account_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Shown after a successful delete or validate, with the server's message as the description.
     */
    private void Successmsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Success Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.SUCCESS)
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
     * Two-step confirmation: "yes" reveals the password field and swaps itself for "submit".
     * Submit with a non-blank password closes the dialog and, when alert_type is exactly
     * "Delete_Account", deletes the account; any other type validates it. The trimmed password is
     * what gets sent.
     */
    private void CustomAlertDialog(String msg, String alert_type) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        LayoutInflater inflaterphoto = getActivity().getLayoutInflater();
        final View view = inflaterphoto.inflate(R.layout.alert_dialog, null);

        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);

        Button btn_no = (Button) view.findViewById(R.id.btn_no);
        Button btn_yes = (Button) view.findViewById(R.id.btn_yes);
        Button btn_submit = (Button) view.findViewById(R.id.btn_submit);

        LinearLayout pass_layout = (LinearLayout) view.findViewById(R.id.pass_layout);

        TextInputEditText ed_pass = (TextInputEditText) view.findViewById(R.id.ed_pass);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        // Requested before show(), because window features must be set before the dialog installs
        // its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout draw its own shape without the
        // default dialog frame colour.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        txt_msg.setText(msg);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pass_layout.setVisibility(View.VISIBLE);
                btn_yes.setVisibility(View.GONE);
                btn_submit.setVisibility(View.VISIBLE);
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input keeps the dialog open and puts the error on the
                // field itself.
                if (ed_pass.getText().toString().trim().isEmpty()) {
                    ed_pass.setError("Enter Transaction Password!");
                    ed_pass.requestFocus();
                } else {
                    dialog.dismiss();
                    if (alert_type.equals("Delete_Account")) {
                        processDeleteAccount(ed_pass.getText().toString().trim());
                    } else {
                        processValidateAccount(ed_pass.getText().toString().trim());
                    }
                }
            }
        });
        // Touching outside and pressing back are both disabled, so the dialog closes only through
        // "no" or a valid submit.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Sends the current Ben_ID and the entered transaction password. On status 1 it starts a fresh
     * list fetch and then shows the server's message. The fetch is asynchronous, so the toast
     * appears without waiting for the new list.
     */
    private void processDeleteAccount(String Trans_Pass) {
        dialogLoader.showProgressDialog();

        Call<AddAccountData> call = APIClient.getAPIClient().getDeleteAccount(Ben_ID, Trans_Pass);
        call.enqueue(new Callback<AddAccountData>() {
            @Override
            public void onResponse(Call<AddAccountData> call, Response<AddAccountData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        processCheckAccount();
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
     * Same flow as the delete request, on the validate endpoint: status 1 reloads the list and
     * shows success, and any other status shows the server's message as an error.
     */
    private void processValidateAccount(String Password) {
        dialogLoader.showProgressDialog();

        Call<AddAccountData> call = APIClient.getAPIClient().getValidateAccount(Ben_ID, Password);
        call.enqueue(new Callback<AddAccountData>() {
            @Override
            public void onResponse(Call<AddAccountData> call, Response<AddAccountData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        processCheckAccount();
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
     * Dispatches on the "type" extra, which every broadcast is expected to carry. "Delete_Account"
     * and "Validate_Account" open the password confirmation, and "Add_Account_Reload" fetches the
     * list again. "Transfer_Amount" and "check_verified" open dialogs built from the holder
     * extras. Any other type is ignored.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            if (type.contentEquals("Delete_Account")) {
                Ben_ID = intent.getStringExtra("ben_id");
                CustomAlertDialog(" Do you want to Delete Account ", type);
            } else if (type.contentEquals("Validate_Account")) {
                Ben_ID = intent.getStringExtra("ben_id");
                CustomAlertDialog(" Do you want to Validate Account ", type);
            } else if (type.contentEquals("Transfer_Amount")) {
                Ben_ID = intent.getStringExtra("ben_id");
                String Holder_Name = intent.getStringExtra("name");
                String Holder_Account = intent.getStringExtra("account");
                String Holder_BankName = intent.getStringExtra("bank");
                String Holder_IFSC = intent.getStringExtra("ifsc");
                // The holder details are copied under the same keys they arrived with into the
                // arguments of BankTransfer_Dialog.
                Bundle args = new Bundle();
                args.putString("ben_id", Ben_ID);
                args.putString("name", Holder_Name);
                args.putString("account", Holder_Account);
                args.putString("bank", Holder_BankName);
                args.putString("ifsc", Holder_IFSC);
                DialogFragment dialogFragment = BankTransfer_Dialog.newInstance();
                dialogFragment.setArguments(args);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            } else if (type.contentEquals("Add_Account_Reload")) {
                processCheckAccount();
            } else if (type.contentEquals("check_verified")) {
                Ben_ID = intent.getStringExtra("ben_id");
                String Holder_Name = intent.getStringExtra("name");
                String Holder_Account = intent.getStringExtra("account");
                String Holder_BankName = intent.getStringExtra("bank");
                String Holder_IFSC = intent.getStringExtra("ifsc");
                Account_Status = intent.getStringExtra("status");
                // Only the exact string "1" opens the transfer dialog. Any other status opens the
                // document upload dialog, which receives only the beneficiary id.
                if (Account_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("ben_id", Ben_ID);
                    args.putString("name", Holder_Name);
                    args.putString("account", Holder_Account);
                    args.putString("bank", Holder_BankName);
                    args.putString("ifsc", Holder_IFSC);
                    DialogFragment dialogFragment = BankTransfer_Dialog.newInstance();
                    dialogFragment.setArguments(args);
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    Bundle args = new Bundle();
                    args.putString("ben_id", Ben_ID);
                    DialogFragment dialogFragment = UploadDocument_Dialog.newInstance();
                    dialogFragment.setArguments(args);
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }

        }
    };

    /**
     * Pairs with the registration in onResume, so each resume registers the receiver once and each
     * pause removes it once.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app; only
        // intents with the "Reciver" action reach mReciver.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Inflates nothing; it looks up nav_scan and nav_support in the menu it is given and hides
     * them on this screen.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem login = menu.findItem(R.id.nav_scan);
        MenuItem registration = menu.findItem(R.id.nav_support);
        login.setVisible(false);
        registration.setVisible(false);
    }

}
