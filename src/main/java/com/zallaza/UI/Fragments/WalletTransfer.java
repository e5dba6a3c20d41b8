/*
 * Runs a two-step wallet-to-wallet transfer screen. The user first enters a receiver ID, which is
 * checked and then looked up through the API client. A successful lookup swaps the ID card for a
 * details card and stores a receiver summary in Details. The transfer button checks the amount and
 * password, then shows a confirmation dialog built from Details and the amount, and only that
 * dialog's transfer button sends the request. The result is either a success dialog that resets
 * the form to the ID step or an error toast, and the progress loader is shown before each call and
 * hidden in every callback.
 */
package com.zallaza.UI.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.ErrorData;
import com.zallaza.Model.ErrorInfo;
import com.zallaza.Model.Wallet_Model.WalletTransferData;
import com.zallaza.Model.Wallet_Model.WalletUserData;
import com.zallaza.Model.Wallet_Model.WalletUserDetails;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletTransfer extends Fragment {

    CardView card_number,card_details;
    Button btn_transfer,btn_check;
    TextInputEditText ed_ID,ed_amount,ed_pass,ed_remark;
    DialogLoader dialogLoader;
    String Screen_Title="Wallet Transfer";
    TextView txt_name,txt_mobile;
    ImageView img_close;
    /**
     * Receiver summary of name, firm and user ID, joined by newlines. UserDisplay sets it after a
     * successful lookup and ConfirmTransfer prints it.
     */
    String Details;
    /**
     * Error block of the last failed transfer response. Only processTransfer sets it, and only
     * when the status is not 1.
     */
    ErrorData errorData;
    ErrorInfo errorInfo;



    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_wallet_transfer, container, false);
        // Without this flag onCreateOptionsMenu is not called, and the scan and support items
        // would stay visible.
        setHasOptionsMenu(true);
        ((Home)getActivity()).hideBottomNavigation();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(Screen_Title);
        dialogLoader=new DialogLoader(getActivity());

        // The root view must be focusable and hold focus, or the key listener below never receives
        // the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {



                // Only the back key is handled. On its release the keyboard is hidden and true
                // consumes the event, so the activity's own back handling does not see that
                // release. The press event and all other keys return false and pass on.
                if( keyCode == KeyEvent.KEYCODE_BACK )
                {

                    if (event.getAction() == KeyEvent.ACTION_UP) {

                        hideKeybaord(rootView);

                        return true;
                    }
                }
                return false;
            }
        } );

        card_number=(CardView) rootView.findViewById(R.id.card_number);
        card_details=(CardView) rootView.findViewById(R.id.card_details);

        btn_check=(Button) rootView.findViewById(R.id.btn_check);
        btn_transfer=(Button) rootView.findViewById(R.id.btn_transfer);

        ed_ID=(TextInputEditText) rootView.findViewById(R.id.ed_ID);
        ed_amount=(TextInputEditText) rootView.findViewById(R.id.ed_amount);
        ed_pass=(TextInputEditText) rootView.findViewById(R.id.ed_pass);
        ed_remark=(TextInputEditText) rootView.findViewById(R.id.ed_remark);

        txt_name=(TextView)rootView.findViewById(R.id.txt_name);
        txt_mobile=(TextView)rootView.findViewById(R.id.txt_mobile);


        img_close=(ImageView) rootView.findViewById(R.id.img_close);

        // Returns to the ID step and clears amount, password and remark. ed_ID keeps its text, so
        // the same receiver can be looked up again at once.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card_number.setVisibility(View.VISIBLE);
                card_details.setVisibility(View.GONE);

                ed_amount.setText("");
                ed_pass.setText("");
                ed_remark.setText("");


            }
        });




        // The lookup runs only when validateUserID accepts the ID. The keyboard is hidden first so
        // the loader and results are not covered.
        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isValidData=validateUserID();

                if(isValidData)
                {
                    hideKeybaord(rootView);
                    processRequestUSER();
                }
            }
        });

        // A valid form does not transfer straight away. It opens ConfirmTransfer, and the request
        // is sent only from that dialog.
        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isValidData=validateUserTransfer();

                if(isValidData)
                {
                    hideKeybaord(rootView);
                    ConfirmTransfer();
                }
            }
        });




        return rootView;


    }

    /**
     * Looks up the trimmed receiver ID. On HTTP success, status 1 shows the user through
     * UserDisplay and any other status toasts the server message. A non-2xx reply is only logged,
     * and a network failure only hides the loader, so the user sees no message in those two cases.
     */
    private void processRequestUSER() {
        dialogLoader.showProgressDialog();
        Call<WalletUserData> call= APIClient.getAPIClient().getUser(ed_ID.getText().toString().trim());
        call.enqueue(new Callback<WalletUserData>() {
            @Override
            public void onResponse(Call<WalletUserData> call, Response<WalletUserData> response) {
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()) {
                    if(response.body().getStatus()==1)
                    {
                        UserDisplay(response.body());

                    }
                    else
                    {
                        String msg=response.body().getMessage();
                        Errormsg(msg);
                    }
                }
                else
                {
                    Log.e("response",response.message());
                }
            }

            @Override
            public void onFailure(Call<WalletUserData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Fills the details card and Details from the lookup result, then hides the ID card. For
     * example, name "A", firm "F" and user ID "123" give txt_mobile "F\n123" and Details
     * "A\nF\n123".
     */
    private void UserDisplay(WalletUserData body) {

        WalletUserDetails walletUserDetails=body.getData();

        txt_name.setText(walletUserDetails.getName());
        txt_mobile.setText(walletUserDetails.getFirm_name()+"\n"+walletUserDetails.getUser_id());

        Details =walletUserDetails.getName()+"\n"+walletUserDetails.getFirm_name()+"\n"+walletUserDetails.getUser_id();

        card_number.setVisibility(View.GONE);
        card_details.setVisibility(View.VISIBLE);


    }

    /**
     * Builds a custom confirmation dialog from confirm_dialog that shows Details and the amount.
     * Its views are looked up before show(), and their text can still be set after it because the
     * same view objects are displayed.
     */
    private void ConfirmTransfer()
    {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.confirm_dialog, null);

        Button btn_cancel=(Button) dialogView.findViewById(R.id.btn_cancel);
        // This local button belongs to the dialog and shadows the fragment's btn_transfer field
        // inside this method.
        Button btn_transfer=(Button) dialogView.findViewById(R.id.btn_transfer);
        TextView txt_title=(TextView) dialogView.findViewById(R.id.txt_title);

        TextView txt_details=(TextView) dialogView.findViewById(R.id.txt_details);
        TextView txt_amount=(TextView) dialogView.findViewById(R.id.txt_amount);

        LinearLayout payment_layout=(LinearLayout)dialogView.findViewById(R.id.payment_layout);
        TextView txt_mode=(TextView)dialogView.findViewById(R.id.txt_mode);

        dialogphoto.setView(dialogView);
        final AlertDialog dialog = dialogphoto.create();
        // The title bar is removed and the window background made transparent, so only the custom
        // layout's own background shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        txt_title.setText("Confirm Money Transfer");
        txt_details.setText("Reciver Details."+"\n"+Details);
        // The amount text is the currency string, a space and the trimmed entry, for example
        // "<currency> 500".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+ed_amount.getText().toString().trim());

        // The payment mode row is not used for a wallet transfer, so it is hidden.
        payment_layout.setVisibility(View.GONE);


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, so it cannot be tapped a
                // second time while the loader is up.
                dialog.dismiss();
                processTransfer();
            }
        });


        // Touches outside the dialog and the back key cannot close it, so one of its two buttons
        // must be used.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


    }

    /**
     * Sends receiver ID, amount, transaction password and remark, each trimmed and read from the
     * fields at the moment of confirmation.
     */
    private void processTransfer()
    {
        dialogLoader.showProgressDialog();
        Call<WalletTransferData> call= APIClient.getAPIClient().getWalletTransfer(ed_ID.getText().toString().trim(),ed_amount.getText().toString().trim(),ed_pass.getText().toString().trim(),ed_remark.getText().toString().trim());
        call.enqueue(new Callback<WalletTransferData>() {
            @Override
            public void onResponse(Call<WalletTransferData> call, Response<WalletTransferData> response) {
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()) {

                    // Status 1 means success. The message and reference ID go to SuccessDialog,
                    // with the reference ID turned into text by String.valueOf.
                    if(response.body().getStatus()==1)
                    {
                        String msg=response.body().getMessage();
                        String Ref_ID=String.valueOf(response.body().getData().getReference_id());


                        SuccessDialog(msg,Ref_ID);
                    }
                    else
                    {
                        String msg=response.body().getMessage();
                        errorData =response.body().getError();

                        int ErrorCode = errorData.getErrorCode();

                        // Error code 1 shows the remark entry of the detailed errors instead of
                        // the general message. Any other code shows the general message.
                        if(ErrorCode==1)
                        {
                            errorInfo = errorData.getErrors();
                            String msg1 = errorInfo.getRemark();
                            Errormsg(msg1);

                        }
                        else
                        {
                            Errormsg(msg);

                        }

                    }
                }
                else
                {
                    Log.e("response",response.message());
                    Errormsg("Transfer failed: "+response.message());
                }
            }

            @Override
            public void onFailure(Call<WalletTransferData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // The request may have reached the server before the connection failed, so the
                // text tells the user to check the wallet rather than say the transfer failed.
                Errormsg("Network error. Transfer status unknown, please check your wallet before retrying.");
            }
        });
    }


    /**
     * Shows the success dialog with the reference ID and server message. Its close icon and OK
     * button both reset the form to the ID step, the same way img_close does on the main screen.
     */
    private void SuccessDialog(String msg,String ref_id)
    {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.success_dialog, null);

        Button btn_reciept=(Button) dialogView.findViewById(R.id.btn_reciept);
        TextView txt_reportType=(TextView) dialogView.findViewById(R.id.txt_reportType);
        TextView txt_msg=(TextView)dialogView.findViewById(R.id.txt_msg);
        ImageView img_close=(ImageView)dialogView.findViewById(R.id.img_close);


        dialogphoto.setView(dialogView);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        btn_reciept.setText("OK");
        txt_reportType.setText("Wallet Transfer");
        // For example, reference 42 and message "Done" show "Ref ID: 42\nDone".
        txt_msg.setText("Ref ID: "+ref_id+"\n"+msg);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                card_number.setVisibility(View.VISIBLE);
                card_details.setVisibility(View.GONE);

                ed_amount.setText("");
                ed_pass.setText("");
                ed_remark.setText("");
            }
        });

        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                card_number.setVisibility(View.VISIBLE);
                card_details.setVisibility(View.GONE);

                ed_amount.setText("");
                ed_pass.setText("");
                ed_remark.setText("");
            }
        });



        // Outside touches and the back key are ignored, so the form is reset only through the
        // dialog's own controls.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


    }

    /**
     * Every error on this screen is shown through this Toaster call with a fixed title and error
     * status.
     */
    private void Errormsg(String msg)
    {

        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Hides the soft keyboard by the window token of the given view. Every call site passes
     * rootView.
     */
    private void hideKeybaord(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * Rejects an empty ID and any trimmed ID of 3 characters or fewer, so "abc" fails and "abcd"
     * passes. On failure the field shows an error and takes focus.
     */
    private boolean validateUserID() {
        if (ed_ID.getText().toString().trim().isEmpty()) {
            ed_ID.setError("Enter Receiver User ID!");
            ed_ID.requestFocus();
            return false;
        }
        else if(ed_ID.getText().toString().trim().length()<=3)
        {
            ed_ID.setError("Enter Your Valid User ID");
            ed_ID.requestFocus();
            return false;
        }

        return true;

    }


    /**
     * Checks in this order and stops at the first failure: amount not empty, password not empty,
     * then password longer than 5 characters, so "12345" fails and "123456" passes. The amount is
     * checked only for emptiness, and the remark is not checked, so it may be empty.
     */
    private boolean validateUserTransfer() {


        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Send Amount!");
            ed_amount.requestFocus();
            return false;
        }
        else if(ed_pass.getText().toString().trim().isEmpty()){
            ed_pass.setError("Enter Your Transaction Password!");
            ed_pass.requestFocus();
            return false;
        }
        else if(ed_pass.getText().toString().trim().length()<=5)
        {
            ed_pass.setError("Enter Your Valid Transaction Password!");
            ed_pass.requestFocus();
            return false;
        }

        return true;

    }

    /**
     * Hides the scan and support items that the host activity puts in the menu while this screen
     * is shown.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item1 = menu.findItem(R.id.nav_scan);
        MenuItem item2 = menu.findItem(R.id.nav_support);

        item1.setVisible(false);
        item2.setVisible(false);
    }

}
