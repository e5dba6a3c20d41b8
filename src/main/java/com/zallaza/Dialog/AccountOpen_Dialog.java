/*
 * Shows a full-screen dialog where the user picks one of three account kinds and then asks the
 * server for an account-opening page. The three radio listeners keep AccountType and AccountTitle
 * in step with the checked button. processAccountOpening sends AccountType, then passes the
 * returned URL and both values to WebView_Dialog. The back image and the hardware back key both go
 * through DialogBack, which sends a broadcast and then dismisses. A progress loader is shown while
 * the request is in flight.
 */
package com.zallaza.Dialog;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.AccountOpening_Model.AccountOpeningData;
import com.zallaza.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountOpen_Dialog extends DialogFragment {

    ImageView img_back;
    RadioButton rb_saving,rb_current,rb_other;
    Button btn_continue;
    View rootView;

    /**
     * These defaults are the same values the saving button's listener sets, so pressing Continue
     * before any choice sends type 1.
     */
    String AccountType="1";
    String AccountTitle="Saving Account";

    DialogLoader dialogLoader;

    public static DialogFragment newInstance() {
        DialogFragment dialogFragment = new AccountOpen_Dialog();
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with a full-screen theme makes the dialog cover the screen rather than
        // float over it.
        setStyle(DialogFragment.STYLE_NO_FRAME,
                R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView =  inflater.inflate(R.layout.dialog_account_open, container, false);
        dialogLoader = new DialogLoader(getActivity());

        // The root view must be focusable and hold focus, or its key listener never receives the
        // back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_UP is handled, so one press runs DialogBack once rather than on both
                // down and up; returning true consumes the event.
                if ( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {

                    // handle back button
                    DialogBack();
                    return true;

                }
                return false;
            }
        });


        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        rb_saving = (RadioButton) rootView.findViewById(R.id.rb_saving);
        rb_current = (RadioButton) rootView.findViewById(R.id.rb_current);
        rb_other = (RadioButton) rootView.findViewById(R.id.rb_other);
        btn_continue = (Button)rootView.findViewById(R.id.btn_continue);



        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              DialogBack();
            }
        });


        // All three listeners follow the same pattern: the checked button is made unclickable,
        // bold and outlined so a second tap cannot toggle it off, and the other two are unchecked
        // and restored to a plain style. Unchecking them fires their own listeners with isChecked
        // false, which do nothing, so the calls do not loop.
        rb_saving.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){

                    rb_saving.setClickable(false);
                    rb_saving.setTypeface(rb_saving.getTypeface(), Typeface.BOLD);
                    rb_saving.setTextColor(getActivity().getResources().getColor(R.color.font_color));
                    rb_saving.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_red));
                    // Codes 1, 2 and 3 go to the server as the account type, while the title only
                    // labels the web view.
                    AccountType = "1";
                    AccountTitle = "Saving Account";

                    rb_current.setClickable(true);
                    rb_current.setChecked(false);
                    rb_current.setTextColor(getActivity().getResources().getColor(R.color.black));
                    rb_current.setTypeface(rb_current.getTypeface(), Typeface.NORMAL);
                    rb_current.setBackgroundColor(getActivity().getResources().getColor(R.color.light_sky));

                    rb_other.setClickable(true);
                    rb_other.setChecked(false);
                    rb_other.setTextColor(getActivity().getResources().getColor(R.color.black));
                    rb_other.setTypeface(rb_other.getTypeface(), Typeface.NORMAL);
                    rb_other.setBackgroundColor(getActivity().getResources().getColor(R.color.light_sky));
                }
            }
        });

        rb_current.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    rb_current.setClickable(false);
                    rb_current.setTypeface(rb_current.getTypeface(),Typeface.BOLD);
                    rb_current.setTextColor(getActivity().getResources().getColor(R.color.font_color));
                    rb_current.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_red));

                    AccountType = "2";
                    AccountTitle = "Current Account";

                    rb_other.setClickable(true);
                    rb_other.setChecked(false);
                    rb_other.setTextColor(getActivity().getResources().getColor(R.color.black));
                    rb_other.setTypeface(rb_other.getTypeface(), Typeface.NORMAL);
                    rb_other.setBackgroundColor(getActivity().getResources().getColor(R.color.light_sky));

                    rb_saving.setClickable(true);
                    rb_saving.setChecked(false);
                    rb_saving.setTextColor(getActivity().getResources().getColor(R.color.black));
                    rb_saving.setTypeface(rb_saving.getTypeface(), Typeface.NORMAL);
                    rb_saving.setBackgroundColor(getActivity().getResources().getColor(R.color.light_sky));
                }
            }
        });

        rb_other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    rb_other.setClickable(false);
                    rb_other.setTypeface(rb_other.getTypeface(), Typeface.BOLD);
                    rb_other.setTextColor(getActivity().getResources().getColor(R.color.font_color));
                    rb_other.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_red));
                    AccountType = "3";
                    AccountTitle = "Current Account for sole Properitor";

                    rb_saving.setClickable(true);
                    rb_saving.setChecked(false);
                    rb_saving.setTextColor(getActivity().getResources().getColor(R.color.black));
                    rb_saving.setTypeface(rb_saving.getTypeface(), Typeface.NORMAL);
                    rb_saving.setBackgroundColor(getActivity().getResources().getColor(R.color.light_sky));

                    rb_current.setClickable(true);
                    rb_current.setChecked(false);
                    rb_current.setTextColor(getActivity().getResources().getColor(R.color.black));
                    rb_current.setTypeface(rb_current.getTypeface(), Typeface.NORMAL);
                    rb_current.setBackgroundColor(getActivity().getResources().getColor(R.color.light_sky));
                }
            }
        });


        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                processAccountOpening();
            }
        });

        return rootView;
    }


    //method to process account opening
    private void processAccountOpening(){
        dialogLoader.showProgressDialog();
        // AccountType is read when the call is built, so the type sent is the one checked when
        // Continue is pressed.
        Call<AccountOpeningData> call = APIClient.getAPIClient().getAccountOpening(AccountType);
        call.enqueue(new Callback<AccountOpeningData>() {
            @Override
            public void onResponse(Call<AccountOpeningData> call, Response<AccountOpeningData> response) {
                // The loader is hidden first, so it is hidden even when the rest of the reply is
                // ignored.
                dialogLoader.hideProgressDialog();
                // A dialog closed, or a screen stopped, before the reply can't show the web view.
                if (!isAdded() || isStateSaved()) {
                    return;
                }
                if (response.isSuccessful()){
                    // A status of 1 means the body carries a redirect URL; any other status shows
                    // the server's message as an error toast.
                    if (response.body().getStatus() == 1){
                        String url = response.body().getData().getRedirect_url();
                        //open webview dialog
                        Bundle web_data = new Bundle();
                        web_data.putString("URL", url);
                        web_data.putString("Title", AccountTitle);
                        web_data.putString("type", AccountType);
                        web_data.putString("webviewType", "Account Opening");
                        DialogFragment dialogFragment = WebView_Dialog.newInstance();
                        dialogFragment.setArguments(web_data);
                        // The web view is shown on the activity's fragment manager rather than a
                        // child manager of this dialog, so it opens as a separate dialog.
                        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");

                    }else {
                        String msg = response.body().getMessage();
                        Errormsg("Error Message",msg);
                    }
                }else {
                    // A reply that is not successful is only logged, so the user sees no message,
                    // and the loader is already hidden.
                    Log.e("response",response.message());
                }
            }

            @Override
            public void onFailure(Call<AccountOpeningData> call, Throwable t) {
                // Network or parse failures only hide the loader and leave the dialog open for
                // another try.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    //error message
    private void Errormsg(String msg_title,String msg_detail){
        new Toaster.Builder(getActivity()).setTitle(msg_title)
                .setDescription(msg_detail)
                .setDuration(1).setStatus(Toaster.Status.ERROR).show();
    }


    private void DialogBack(){
        // The broadcast, with action Reciver and type dialog_back, lets a registered receiver
        // react to the dialog closing; it is sent before dismiss is called.
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "dialog_back");
        //send broadcast
        getActivity().sendBroadcast(updates);
        //dismiss dialog
        dismiss();
    }

}
