/*
 * Lets the user look up a money-transfer remitter by mobile number and shows the result. The check
 * button validates the number, hides the keyboard and sends the lookup; a known remitter fills in
 * name, mobile, bank limits and an active or inactive badge, and an unknown one gets an error
 * toast and a registration dialog. The status saved by that lookup decides whether the view button
 * opens the beneficiary dialog. Editing the number hides the details again, so the shown details
 * always belong to the last successful lookup.
 */
package com.zallaza.UI.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Dialog.DMT.BenificiaryDetails_Dialog;
import com.zallaza.Dialog.DMT.RemitterRegister_Dialog;
import com.zallaza.Model.DMT_Model.RemitterData;
import com.zallaza.Model.DMT_Model.RemitterDetails;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyTransfer_Service extends Fragment {

    View rootView;
    DialogLoader dialogLoader;
    String Screen_Title = "Money Transfer";

    TextInputEditText ed_mobileNumber;
    Button btn_check, btn_view;
    LinearLayout details_layout, limit_layout;
    ImageView img_remitter_status;
    TextView txt_remitter_status, txt_name, txt_mobile, txt_limit1, txt_limit2, txt_limit3;

    /**
     * Filled only by DisplayRemitter. Remitter_status is read by the view button, and
     * Remitter_limit holds the first bank limit or the literal text "null" when there is none.
     */
    String Remitter_status, Remitter_name, Remitter_limit;

    private RemitterDetails remitterDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_money_transfer__service, container, false);

        // Needed so that onCreateOptionsMenu is called and can hide the host's scan and support
        // items.
        setHasOptionsMenu(true);
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);

        dialogLoader = new DialogLoader(getActivity());

        ed_mobileNumber = rootView.findViewById(R.id.ed_mobileNumber);
        btn_check = rootView.findViewById(R.id.btn_check);
        btn_view = rootView.findViewById(R.id.btn_view);
        details_layout = rootView.findViewById(R.id.details_layout);
        limit_layout = rootView.findViewById(R.id.limit_layout);
        img_remitter_status = rootView.findViewById(R.id.img_remitter_status);
        txt_remitter_status = rootView.findViewById(R.id.txt_remitter_status);
        txt_name = rootView.findViewById(R.id.txt_name);
        txt_mobile = rootView.findViewById(R.id.txt_mobile);
        txt_limit1 = rootView.findViewById(R.id.txt_limit1);
        txt_limit2 = rootView.findViewById(R.id.txt_limit2);
        txt_limit3 = rootView.findViewById(R.id.txt_limit3);

        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation runs first; the keyboard is hidden and a request is sent only when
                // the number passes.
                boolean isValidData = validateData();
                if (isValidData) {

                    hideKeybaord(rootView);
                    processRequestRemitter();
                }
            }
        });

        btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Remitter_status is assigned only in DisplayRemitter, after a lookup whose
                // response_code is 1, so this check uses the status from the last such lookup.
                if (Remitter_status.equals("1")) {

                    Bundle args = new Bundle();
                    // Sends the field's current trimmed text, which matches the looked-up number
                    // because any edit hides the details until the next lookup.
                    args.putString("mobile", ed_mobileNumber.getText().toString().trim());
                    DialogFragment dialogFragment = BenificiaryDetails_Dialog.newInstance();
                    dialogFragment.setArguments(args);
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");

                } else {
                    Warningmsg("Status Inactive");
                }
            }
        });

        ed_mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any keystroke hides the previous remitter's details, so they are never shown
                // next to a different number.
                details_layout.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        return rootView;
    }


    private void processRequestRemitter() {

        // The loader is shown before the call is queued, and both callbacks hide it.
        dialogLoader.showProgressDialog();
        Call<RemitterData> call = APIClient.getAPIClient().getRequestRemitter(
                ed_mobileNumber.getText().toString().trim());

        call.enqueue(new Callback<RemitterData>() {
            @Override
            public void onResponse(Call<RemitterData> call, Response<RemitterData> response) {

                dialogLoader.hideProgressDialog();
                // An HTTP error only closes the loader. Body status 1 means the request succeeded;
                // any other status shows the server's message.
                if (response.isSuccessful()) {

                    if (response.body().getStatus() == 1) {

                        DisplayRemitter(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<RemitterData> call, Throwable t) {
                // On a network failure the loader is closed and no message is shown.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void DisplayRemitter(RemitterData body) {

        // Two status levels apply here: the body status was already 1, and the data's
        // response_code separates a known remitter (1) from an unknown one.
        remitterDetails = body.getData();
        String msg = body.getMessage();

        if (remitterDetails.getResponse_code() == 1) {

            Remitter_name = remitterDetails.getName();
            txt_name.setText(Remitter_name);

            txt_mobile.setText(remitterDetails.getMobile());

            // The limit counts as missing when it is null, empty or the text "null". Only bank 1
            // is tested, and banks 2 and 3 are printed as they arrive. For example, bank1 "25000"
            // shows " Bank 1 " plus the currency string, a space and "25000".
            if (remitterDetails.getBank1_limit() != null && !remitterDetails.getBank1_limit().isEmpty() && !remitterDetails.getBank1_limit().equals("null")) {

                txt_limit1.setText(" Bank 1 " + getActivity().getResources().getString(R.string.currency) + " " + remitterDetails.getBank1_limit());
                txt_limit2.setText(" Bank 2 " + getActivity().getResources().getString(R.string.currency) + " " + remitterDetails.getBank2_limit());
                txt_limit3.setText(" Bank 3 " + getActivity().getResources().getString(R.string.currency) + " " + remitterDetails.getBank3_limit());

                limit_layout.setVisibility(View.VISIBLE);
                Remitter_limit = remitterDetails.getBank1_limit();
            } else {
                limit_layout.setVisibility(View.GONE);
                Remitter_limit = "null";
            }

            // A status of "1" shows the active icon and text, and any other value shows inactive.
            if (remitterDetails.getRemitter_status().equals("1")) {
                img_remitter_status.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_status_active));
                txt_remitter_status.setText("Active");
            } else {
                img_remitter_status.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_status_deactive));
                txt_remitter_status.setText("Inactive");
            }
            // Saved after the badge is set; the view button compares it with "1".
            Remitter_status = remitterDetails.getRemitter_status();

            details_layout.setVisibility(View.VISIBLE);

        } else {
            // Unknown remitter: details stay hidden, the server message is shown, and the register
            // dialog gets the stateresp value from the same data.
            details_layout.setVisibility(View.GONE);

            // Unknown remitter: offer registration
            Errormsg(msg);
            String stateresp = body.getData().getStateresp();
            RemitterRegister(stateresp);
        }
    }

    private void RemitterRegister(String stateresp) {

        // The register dialog gets the trimmed mobile and stateresp as arguments and is shown
        // through the activity's fragment manager with the tag "dialog".
        Bundle args = new Bundle();
        args.putString("mobile", ed_mobileNumber.getText().toString().trim());
        args.putString("stateresp", stateresp);
        DialogFragment dialogFragment = RemitterRegister_Dialog.newInstance();
        dialogFragment.setArguments(args);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }


    /**
     * Differs from Errormsg only in its title; both use the ERROR status and duration 1.
     */
    private void Warningmsg(String msg) {

        new Toaster.Builder(getActivity())
                .setTitle("Warning Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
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
     * Hides the soft keyboard using the window token of the view passed in, here the root view.
     */
    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * Checks only the trimmed length. Empty text asks for a number, and a length of 9 or less asks
     * for 10 digits. For example, "987654321" (9 characters) is rejected and "9876543210" passes.
     * On rejection the field gets the error and the focus.
     */
    private boolean validateData() {
        if (ed_mobileNumber.getText().toString().trim().isEmpty()) {
            ed_mobileNumber.setError("Enter Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_mobileNumber.getText().toString().trim().length() <= 9) {
            ed_mobileNumber.setError("10 digit mobile number!");
            ed_mobileNumber.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The fragment inflates no menu of its own; it hides two items in the menu the host
        // already built.
        MenuItem nav_Scan = menu.findItem(R.id.nav_scan);
        MenuItem nav_support = menu.findItem(R.id.nav_support);

        nav_Scan.setVisible(false);
        nav_support.setVisible(false);
    }
}
