/*
 * Lets the user start changing either the account password or the transaction password by asking
 * the server for an OTP and then opening the OTP dialog. Each of the two rows stores a dialog
 * title in DialogScreenTitle and calls processSendOTP with the matching password type. The
 * asynchronous reply then reads that title back and passes it to PasswordOTP_Dialog together with
 * the server message. The fragment needs an arguments bundle and a Home host activity.
 */
package com.zallaza.UI.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Session_management;
import com.zallaza.Custom.Toaster;
import com.zallaza.Dialog.PasswordOTP_Dialog;
import com.zallaza.Model.Login_Model.RequestOTP_Data;
import com.zallaza.Model.Login_Model.RequestOTP_Details;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecuritySetting extends Fragment {

    LinearLayout acc_pass_layout,trnx_pass_layout;
    DialogLoader dialogLoader;
    View rootView;
    Session_management session_management;

    String Screen_ID,Screen_Title;

    /**
     * Data part of the most recent status-1 OTP reply; each successful request overwrites it.
     */
    private RequestOTP_Details responseData;
    /**
     * Written by a row's click handler before the request and read only when the reply arrives, so
     * a second tap before the first reply makes both dialogs show the later title.
     */
    String DialogScreenTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.fragment_security_setting, container, false);

        // getArguments() must be non-null here, so the fragment has to be created with a bundle;
        // "screen_title" becomes the action bar title below.
        Screen_ID = getArguments().getString("screen_id");
        Screen_Title = getArguments().getString("screen_title");

        ((Home)getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);

        dialogLoader = new DialogLoader(getActivity());
        session_management=new Session_management(getActivity());

        acc_pass_layout=rootView.findViewById(R.id.acc_pass_layout);
        trnx_pass_layout=rootView.findViewById(R.id.trnx_pass_layout);

        acc_pass_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogScreenTitle="Account Password";
                // The type string sent to the server picks which password the OTP is for.
                processSendOTP("account_password");
            }
        });
        trnx_pass_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogScreenTitle="Transaction Password";
                processSendOTP("transaction_password");
            }
        });

        return rootView;
    }

    private void processSendOTP(String txt_type) {

        // The loader stays up until the callback hides it on success, on error status or on
        // failure.
        dialogLoader.showProgressDialog();
        Call<RequestOTP_Data> call3 = APIClient.getAPIClient().getChangePasswordOTP( txt_type);
        call3.enqueue(new Callback<RequestOTP_Data>() {
            @Override
            public void onResponse(Call<RequestOTP_Data> call, Response<RequestOTP_Data> response) {
                dialogLoader.hideProgressDialog();
                // For a non-2xx response the loader is already hidden and nothing else is shown.
                if (response.isSuccessful()) {
                    // Status 1 continues to the OTP step; any other status shows the server's
                    // message as an error toast.
                    if (response.body().getStatus() == 1) {
                        responseData = response.body().getData();
                        String msg = response.body().getMessage();
                        // The dialog opens only when the server reports the OTP as active;
                        // otherwise the reply is stored but nothing is shown.
                        if(responseData.isOtp_active()){

                            Bundle b=new Bundle();
                            b.putString("msg",msg);
                            b.putString("title",DialogScreenTitle);
                            DialogFragment fragment = PasswordOTP_Dialog.newInstance();
                            fragment.setArguments(b);
                            fragment.show(getActivity().getSupportFragmentManager(), "dialog");
                        }

                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<RequestOTP_Data> call, Throwable t) {
                // A network failure only hides the loader and shows no message.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
}
