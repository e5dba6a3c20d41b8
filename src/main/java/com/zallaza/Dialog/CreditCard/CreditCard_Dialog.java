/*
 * Runs a full-screen form for paying a credit card bill through three server calls. The form is
 * validated first. An OTP request then sends its fields with the chosen network ID, and when both
 * status and response code are 1 it stores the returned reference ID and opens a confirmation
 * alert showing the entered details. Confirming reveals password and OTP inputs; submitting them
 * sends the form again with the reference ID, OTP and password, and the ID from a successful reply
 * is used to fetch and show a receipt. State passes between these steps through fields rather than
 * parameters, so each call depends on the previous one having succeeded, and leaving by back key
 * or back image broadcasts a notice before dismissing.
 */
package com.zallaza.Dialog.CreditCard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.CreditCard_Model.CreditCardData;
import com.zallaza.Model.CreditCard_Model.CreditTransactionData;
import com.zallaza.Model.CreditCard_Model.Reciept.CreditReceiptData;
import com.zallaza.Model.CreditCard_Model.Reciept.ReceptCredit;
import com.zallaza.Model.LocalData_Model.Network_Model;
import com.zallaza.Model.LocalData_Model.SpinnerSelect;
import com.zallaza.R;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditCard_Dialog extends DialogFragment {

    View rootView;
    ImageView img_back;

    TextInputEditText ed_mobileNumber, ed_cardNumber, ed_name, ed_remark, ed_amount;
    Button btn_submit;
    DialogLoader dialogLoader;

    Spinner spinner_network;
    SpinnerSelect spinnerSelect;
    List<String> SetNetworkList;
    List<Network_Model> NetworkList;
    /**
     * Holds the selected network's ID, or the sentinel "false" while the placeholder is chosen;
     * validateDataAmount rejects "false", and the value is sent as the network parameter in both
     * the OTP and transfer requests.
     */
    String Network_Tye = "false";
    /**
     * Reference ID returned by a successful OTP request and sent back with the transfer; it is
     * only set in that response, so ProcessTransfer relies on the OTP step having succeeded first.
     */
    String RefID;
    /**
     * OTP and Pass come from the confirmation alert, CardDetails is the text that alert shows, and
     * ReceiptID is the transaction ID used to fetch the receipt; each is overwritten on the next
     * run of the flow.
     */
    String OTP, CardDetails, Pass, ReceiptID;

    /**
     * Receipt dates arrive in the input pattern and are shown in the output pattern, which
     * reverses the order of the date part and keeps the time unchanged.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * The network list is built here, before any view exists, because the spinner setup in
     * onCreateView and the selection listener both index into it.
     */
    public CreditCard_Dialog() {
        NetworkList = getNetwork();
    }

    public static DialogFragment newInstance() {

        return new CreditCard_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment applies it when it creates its
        // dialog, which happens after this call and before the view is shown.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_credit_card, container, false);
        // One loader is created per view and shown around each of the three server calls.
        dialogLoader = new DialogLoader(getActivity());

        // The root view must be focusable and focused to receive key events, or the back key
        // listener below would never fire.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up event is handled, so one back press runs DialogBack once rather
                // than on both down and up; returning true consumes it, so the default back
                // handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    DialogBack();
                    return true;
                }
                return false;
            }
        });

        img_back = rootView.findViewById(R.id.img_back);
        ed_mobileNumber = rootView.findViewById(R.id.ed_mobileNumber);
        ed_cardNumber = rootView.findViewById(R.id.ed_cardNumber);
        ed_name = rootView.findViewById(R.id.ed_name);
        spinner_network = rootView.findViewById(R.id.spinner_network);
        ed_remark = rootView.findViewById(R.id.ed_remark);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        btn_submit = rootView.findViewById(R.id.btn_submit);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBack();
            }
        });

        spinner_network.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner positions match NetworkList indices because GetNetwork builds the names
                // from that list in order. The placeholder is recognised by its text, so its ID
                // "0" is never stored; for example, picking position 2 stores "MASTERCARD".
                if (adapterView.getItemAtPosition(i).equals("Choose Network")) {
                    Network_Tye = "false";
                } else {
                    spinnerSelect = new SpinnerSelect();
                    spinnerSelect.Card_ID = NetworkList.get(i).getID();
                    spinnerSelect.Card_Name = NetworkList.get(i).getName();
                    Network_Tye = spinnerSelect.Card_ID;
                    Log.e("Network", Network_Tye);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isValidData = validateDataAmount();

                if (isValidData) {
                    // Uses the untrimmed field text, one value per line in the order name, card
                    // number, amount, remark; it is shown in the confirmation alert once the OTP
                    // request succeeds.
                    CardDetails = ed_name.getText().toString() + "\n" + ed_cardNumber.getText().toString() + "\n" + ed_amount.getText().toString() + "\n" + ed_remark.getText().toString();
                    hideKeybaord(rootView);
                    ProcessSendOTP();
                }

            }
        });

        GetNetwork();
        return rootView;
    }

    private void CustomAlertDialog() {
        // Builds a two-stage confirmation: first the card details with Yes and No, then, after
        // Yes, the password and OTP inputs with a Submit button.
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.alert_card_dialog, null);

        final TextView txt_msg = view.findViewById(R.id.txt_msg);
        Button btn_no = view.findViewById(R.id.btn_no);
        final Button btn_yes = view.findViewById(R.id.btn_yes);
        final Button btn_submit = view.findViewById(R.id.btn_submit);
        final LinearLayout pass_layout = view.findViewById(R.id.pass_layout);

        final TextInputEditText ed_pass = view.findViewById(R.id.ed_pass);
        final TextInputEditText ed_otp = view.findViewById(R.id.ed_otp);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        txt_msg.setText(CardDetails);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes swaps itself for Submit and reveals the password and OTP inputs, so Submit
                // can only be pressed after confirming.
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
                // The password is checked before the OTP, so with both empty only the password
                // error shows. Emptiness is tested on trimmed text, but the stored values keep any
                // spaces.
                if (ed_pass.getText().toString().trim().isEmpty()) {
                    ed_pass.setError("Enter Transaction Password!");
                    ed_pass.requestFocus();

                } else if (ed_otp.getText().toString().trim().isEmpty()) {
                    ed_otp.setError("Enter OTP!");
                    ed_otp.requestFocus();

                } else {
                    Pass = ed_pass.getText().toString();
                    OTP = ed_otp.getText().toString();
                    // The alert is dismissed before the transfer starts and a failed transfer does
                    // not reopen it, so trying again means submitting the form again, which sends
                    // a new OTP request.
                    dialog.dismiss();
                    ProcessTransfer();
                }

            }
        });


        // With cancelling disabled, only No or a complete Submit can close the alert.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void ProcessSendOTP() {
        // All form values are trimmed before sending. Both callbacks hide the loader first, so it
        // is not left showing after a reply or a failure.
        dialogLoader.showProgressDialog();
        Call<CreditCardData> call = APIClient.getAPIClient().getSendOTP(
                ed_name.getText().toString().trim(),
                ed_mobileNumber.getText().toString().trim(),
                ed_cardNumber.getText().toString().trim(),
                ed_remark.getText().toString().trim(),
                Network_Tye,
                ed_amount.getText().toString().trim());

        call.enqueue(new Callback<CreditCardData>() {
            @Override
            public void onResponse(Call<CreditCardData> call, Response<CreditCardData> response) {
                dialogLoader.hideProgressDialog();
                // Success needs a successful HTTP response, a body status of 1 and a data response
                // code of 1. Any other status or response code shows the server message as an
                // error, while a non-successful HTTP response only hides the loader.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        int resCode = response.body().getData().getResponse_code();
                        if (resCode == 1) {
                            // RefID is stored before the alert opens because the transfer request
                            // sends it.
                            RefID = response.body().getData().getRef_id();
                            SuccessMsg(msg);
                            CustomAlertDialog();
                        } else {
                            Errormsg(msg);

                        }

                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);

                    }
                }

            }

            @Override
            public void onFailure(Call<CreditCardData> call, Throwable t) {
                dialogLoader.hideProgressDialog();

            }
        });
    }

    private void ProcessTransfer() {
        dialogLoader.showProgressDialog();
        // The form fields are read again here rather than from a saved copy, and are sent with the
        // RefID from the OTP step and the OTP and password from the alert.
        Call<CreditTransactionData> call = APIClient.getAPIClient().getCreditBill(
                ed_name.getText().toString().trim(),
                ed_mobileNumber.getText().toString().trim(),
                ed_cardNumber.getText().toString().trim(),
                ed_remark.getText().toString().trim(),
                Network_Tye,
                ed_amount.getText().toString().trim(),
                RefID,
                OTP,
                Pass);

        call.enqueue(new Callback<CreditTransactionData>() {
            @Override
            public void onResponse(Call<CreditTransactionData> call, Response<CreditTransactionData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        int resCode = response.body().getData().getResponse_code();
                        if (resCode == 1) {
                            SuccessMsg(msg);
                            // The returned ID is used at once to fetch the receipt; the success
                            // toast is shown before that request starts.
                            ReceiptID = response.body().getData().getId();
                            processRecipt(ReceiptID);
                        } else {
                            Errormsg(msg);
                        }
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }


            }

            @Override
            public void onFailure(Call<CreditTransactionData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                Errormsg("Could not confirm the payment. Please check your transaction history before trying again.");
            }
        });
    }

    /**
     * Fetches the receipt for a transaction ID and shows it when the body status is 1. Other
     * statuses show the server message, and failures only hide the loader.
     */
    private void processRecipt(String id) {
        dialogLoader.showProgressDialog();
        Call<CreditReceiptData> call = APIClient.getAPIClient().getCreditReceipt(id);
        call.enqueue(new Callback<CreditReceiptData>() {
            @Override
            public void onResponse(Call<CreditReceiptData> call, Response<CreditReceiptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        ReceiptDialog(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }


            }

            @Override
            public void onFailure(Call<CreditReceiptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Fills the receipt layout from the response data. The dialog is shown before its text views
     * are set, and the values still appear because those views belong to the shown layout.
     */
    private void ReceiptDialog(CreditReceiptData reciptData) {
        ReceptCredit receptcc = reciptData.getData();
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.cc_receipt_dialog, null);

        final TextView txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = view.findViewById(R.id.txt_date);
        TextView txt_refID = view.findViewById(R.id.txt_refID);
        TextView txt_network = view.findViewById(R.id.txt_network);
        TextView txt_cardDetails = view.findViewById(R.id.txt_cardDetails);
        TextView txt_ackno = view.findViewById(R.id.txt_ackno);
        TextView txt_amount = view.findViewById(R.id.txt_amount);
        TextView txt_mobile = view.findViewById(R.id.txt_mobile);
        TextView txt_remark = view.findViewById(R.id.txt_remark);
        TextView txt_msg = view.findViewById(R.id.txt_msg);

        TextView txt_thank = view.findViewById(R.id.txt_thank);
        TextView txt_done = view.findViewById(R.id.txt_done);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String date = receptcc.getDate();
        receptcc.getStatus();
        // Status "1" is shown as "Success" in green. Otherwise the status text keeps its layout
        // default and only the message is set.
        if ("1".equals(receptcc.getStatus())) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            txt_msg.setText(receptcc.getResponse_message());
        } else {
            txt_msg.setText(receptcc.getResponse_message());
        }

        // When parsing fails, the stack trace is printed and Report_date stays null.
        Date Report_date = null;
        try {
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An unparsable date leaves the date field unset
        if (Report_date != null) {
            txt_date.setText(output.format(Report_date));
        }
        txt_refID.setText(receptcc.getRef_id());
        txt_network.setText(receptcc.getNetwork());
        // The card holder name and card number are shown on two lines.
        txt_cardDetails.setText(receptcc.getName() + "\n" + receptcc.getCard_number());
        txt_ackno.setText(receptcc.getAckno());
        txt_mobile.setText(receptcc.getMobile());
        txt_remark.setText(receptcc.getRemarks());
        // The amount is shown as the currency string, a space, then the amount as returned.
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + receptcc.getAmount());
        txt_thank.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The receipt can only be closed with the Done text, not by an outside touch or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


    }


    /**
     * Hides the soft keyboard using the window token of the given view, which here is the dialog's
     * root view.
     */
    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * Fills the spinner with the network names in NetworkList order, so positions match list
     * indices. The first adapter is replaced at once by a second one, which uses the custom
     * closed-view layout and the system dropdown layout for the open list.
     */
    private void GetNetwork() {
        SetNetworkList = new ArrayList<>();

        for (int i = 0; i < NetworkList.size(); i++) {
            SetNetworkList.add(NetworkList.get(i).getName());
        }

        spinner_network.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetNetworkList));
        ArrayAdapter<String> devicelist = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, SetNetworkList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_network.setAdapter(devicelist);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, marking that field and
     * focusing it; the network check shows a toast instead, because a spinner has no error text.
     * Lengths are measured on trimmed text and have only lower bounds: a mobile number needs at
     * least 10 characters and a card number at least 16. For example, "98765" gives "Check Mobile
     * Number!", while 17 digits pass.
     */
    private boolean validateDataAmount() {
        boolean valid = false;

        if (ed_mobileNumber.getText().toString().trim().isEmpty()) {
            ed_mobileNumber.setError("Enter 10 Digit Mobile Number!");
            ed_mobileNumber.requestFocus();

            valid = false;
        } else if (ed_mobileNumber.getText().toString().trim().length() <= 9) {
            ed_mobileNumber.setError("Check Mobile Number!");
            ed_mobileNumber.requestFocus();

            valid = false;

        } else if (ed_cardNumber.getText().toString().trim().isEmpty()) {
            ed_cardNumber.setError("Enter 16 Digit Card Number!");
            ed_cardNumber.requestFocus();

            valid = false;

        } else if (ed_cardNumber.getText().toString().trim().length() <= 15) {
            ed_cardNumber.setError("Check Card Number!");
            ed_cardNumber.requestFocus();

            valid = false;

        } else if (ed_name.getText().toString().trim().isEmpty()) {
            ed_name.setError("Enter Card Holder Name!");
            ed_name.requestFocus();

            valid = false;

        } else if (Network_Tye.equals("false")) {
            Errormsg("Choose Network!");
            valid = false;

        } else if (ed_remark.getText().toString().trim().isEmpty()) {
            ed_remark.setError("Enter Remarks!");
            ed_remark.requestFocus();

            valid = false;

        } else if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();

            valid = false;
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * Both message helpers use the same builder and duration and differ only in title and status.
     */
    private void SuccessMsg(String msg) {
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
     * Returns a fixed list of four networks with the placeholder first. Each ID after the
     * placeholder's is the value sent as the network parameter, the names are what the spinner
     * shows, and the placeholder name must match the text checked in the selection listener.
     */
    private ArrayList<Network_Model> getNetwork() {

        ArrayList<Network_Model> network_list = new ArrayList<>();
        Network_Model list = new Network_Model();

        list.setID("0");
        list.setName("Choose Network");
        network_list.add(list);

        list = new Network_Model();
        list.setID("VISA");
        list.setName("Visa");
        network_list.add(list);

        list = new Network_Model();
        list.setID("MASTERCARD");
        list.setName("MasterCard");
        network_list.add(list);

        list = new Network_Model();
        list.setID("AMEX");
        list.setName("American Express");
        network_list.add(list);


        return network_list;
    }

    /**
     * Broadcasts an intent with action "Reciver" and type "dialog_back" so that a registered
     * receiver can react, then dismisses; the broadcast is sent before dismissing.
     */
    private void DialogBack() {

        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "dialog_back");
        getActivity().sendBroadcast(updates);
        dismiss();
    }

}
