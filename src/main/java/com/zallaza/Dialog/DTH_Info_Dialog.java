/*
 * Runs a full-screen DTH recharge flow inside a dialog fragment. The user types a subscriber ID on
 * an on-screen keypad, looks up the account, enters an amount, pays, and can then open a receipt.
 * The operator name, operator ID and a lookup parameter arrive as fragment arguments: the lookup
 * sends the typed ID with the parameter, and the recharge sends the operator ID, the ID and the
 * amount. Each server call is an asynchronous Retrofit request wrapped by the shared progress
 * loader, and each result feeds the next step. A lookup fills the details card, a recharge stores
 * the receipt ID and opens a status dialog, and that dialog's receipt button fetches and shows the
 * receipt. The is_number flag records whether the details view has been requested, so the back
 * arrow can return to the keypad instead of closing.
 */
package com.zallaza.Dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.DTH_Model.DTHInfo;
import com.zallaza.Model.DTH_Model.DTHInfoData;
import com.zallaza.Model.DTH_Model.DTHInfoList;
import com.zallaza.Model.DTH_Model.DTHRechargeData;
import com.zallaza.Model.DTH_Model.Reciept.DTHReciptData;
import com.zallaza.Model.DTH_Model.Reciept.ReceptDTH;
import com.zallaza.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DTH_Info_Dialog extends DialogFragment {


    /**
     * Ten digit keys of the custom keypad; each one appends its own digit to ed_Number, which is
     * the only way text enters that field.
     */
    TextView t9_key_1, t9_key_2, t9_key_3, t9_key_4, t9_key_5, t9_key_6, t9_key_7, t9_key_8, t9_key_9, t9_key_0;
    TextView txt_title, txt_customerName, txt_monthlyAmount, txt_dthNumber, txt_operator_name,
            txt_duedate;
    TextInputEditText ed_Number;
    EditText ed_amount;
    ImageView img_back, t9_key_clear, t9_key_backspace;
    CardView card_subscribe, card_dthInfo;
    FloatingActionButton fab_disable, fab_active;
    Button btn_submit, btn_pay;
    LinearLayout details_layout, keypad_layout;
    /**
     * Becomes true once a lookup is sent; the back arrow reads it to decide between returning to
     * the keypad and closing the whole fragment.
     */
    boolean is_number = false;

    DialogLoader dialogLoader;
    /**
     * The three Operator_ values are read from the arguments in onCreateView, DTH_Number is
     * captured when the lookup button is pressed, and Recipt_ID is filled from a successful
     * recharge response and later passed to the receipt request.
     */
    String Operator_Name, Operator_ID, Operator_Para, DTH_Number, Recipt_ID;
    View rootView;
    /**
     * input matches the receipt date as the server sends it (year-month-day, then time), and
     * output reorders it to day-month-year with the same time for display.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    DTHInfo dthInfo;
    /**
     * Starts empty and is replaced by the list from each successful lookup; only its first entry
     * is ever shown.
     */
    private List<DTHInfoList> InfoList = new ArrayList<>();


    /**
     * Creates the fragment without arguments, so the caller must set a bundle holding
     * operator_name, operator_id and dth_para before showing it; otherwise getArguments() returns
     * null and onCreateView fails on the first read.
     */
    public static DialogFragment newInstance() {
        return new DTH_Info_Dialog();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the full-screen theme makes the dialog cover the whole screen rather than
        // float as a small window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dth_info_dialog, container, false);
        // These keys must match those the caller puts in the arguments bundle; a missing key
        // yields a null string that later reaches the title and the API calls.
        Operator_Name = getArguments().getString("operator_name");
        Operator_ID = getArguments().getString("operator_id");
        Operator_Para = getArguments().getString("dth_para");

        dialogLoader = new DialogLoader(getActivity());

        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);

        ed_Number = (TextInputEditText) rootView.findViewById(R.id.ed_Number);
        card_subscribe = (CardView) rootView.findViewById(R.id.card_subscribe);
        btn_submit = (Button) rootView.findViewById(R.id.btn_submit);
        fab_disable = (FloatingActionButton) rootView.findViewById(R.id.fab_disable);
        fab_active = (FloatingActionButton) rootView.findViewById(R.id.fab_active);
        t9_key_1 = (TextView) rootView.findViewById(R.id.t9_key_1);
        t9_key_2 = (TextView) rootView.findViewById(R.id.t9_key_2);
        t9_key_3 = (TextView) rootView.findViewById(R.id.t9_key_3);
        t9_key_4 = (TextView) rootView.findViewById(R.id.t9_key_4);
        t9_key_5 = (TextView) rootView.findViewById(R.id.t9_key_5);
        t9_key_6 = (TextView) rootView.findViewById(R.id.t9_key_6);
        t9_key_7 = (TextView) rootView.findViewById(R.id.t9_key_7);
        t9_key_8 = (TextView) rootView.findViewById(R.id.t9_key_8);
        t9_key_9 = (TextView) rootView.findViewById(R.id.t9_key_9);
        t9_key_0 = (TextView) rootView.findViewById(R.id.t9_key_0);
        t9_key_clear = (ImageView) rootView.findViewById(R.id.t9_key_clear);
        t9_key_backspace = (ImageView) rootView.findViewById(R.id.t9_key_backspace);

        card_dthInfo = (CardView) rootView.findViewById(R.id.card_dthInfo);
        txt_operator_name = (TextView) rootView.findViewById(R.id.txt_operator_name);
        txt_dthNumber = (TextView) rootView.findViewById(R.id.txt_dthNumber);
        txt_monthlyAmount = (TextView) rootView.findViewById(R.id.txt_monthlyAmount);
        txt_customerName = (TextView) rootView.findViewById(R.id.txt_customerName);
        ed_amount = (EditText) rootView.findViewById(R.id.ed_amount);
        txt_duedate = (TextView) rootView.findViewById(R.id.txt_duedate);
        btn_pay = (Button) rootView.findViewById(R.id.btn_pay);
        details_layout = (LinearLayout) rootView.findViewById(R.id.details_layout);
        keypad_layout = (LinearLayout) rootView.findViewById(R.id.keypad_layout);


        // With focus disabled the system keyboard never opens for the subscriber field, so input
        // comes only from the keypad keys below.
        ed_Number.setFocusable(false);
        txt_title.setText(Operator_Name);


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When details have been requested, back restores the title, hides the details
                // card and shows the entry card and keypad again; the typed number is kept, so the
                // user can edit it and look up again.
                if (is_number) {
                    txt_title.setText(Operator_Name);
                    card_dthInfo.setVisibility(View.GONE);
                    card_subscribe.setVisibility(View.VISIBLE);
                    keypad_layout.setVisibility(View.VISIBLE);
                    is_number = false;
                } else {
                    dismiss();
                }
            }
        });

        t9_key_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_Number.append("1");
            }
        });

        t9_key_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_Number.append("2");
            }
        });

        t9_key_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_Number.append("3");
            }
        });

        t9_key_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_Number.append("4");
            }
        });

        t9_key_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_Number.append("5");
            }
        });

        t9_key_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_Number.append("6");
            }
        });

        t9_key_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_Number.append("7");
            }
        });

        t9_key_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_Number.append("8");
            }
        });

        t9_key_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_Number.append("9");
            }
        });

        t9_key_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_Number.append("0");
            }
        });

        t9_key_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field also fires the text watcher, which drops the length to zero
                // and switches back to the disabled button.
                ed_Number.setText(null);
            }
        });

        t9_key_backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes only the last character; on an empty field nothing happens, so repeated
                // presses cannot throw.
                String passwordStr = ed_Number.getText().toString();
                if (passwordStr.length() > 0) {
                    passwordStr = new StringBuilder(passwordStr).deleteCharAt(passwordStr.length() - 1).toString();
                    ed_Number.setText(passwordStr);
                }
            }
        });

        ed_Number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The length decides which of the two buttons shows: 9 typed digits keep the
                // disabled button, whose tap only shows an error, and a tenth digit brings up the
                // active button that starts the lookup.
                if (s.length() <= 9) {
                    fab_disable.setVisibility(View.VISIBLE);
                    fab_active.setVisibility(View.GONE);
                } else {
                    fab_active.setVisibility(View.VISIBLE);
                    fab_disable.setVisibility(View.GONE);
                }

            }
        });

        fab_disable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Errormsg("Enter Valid Subscriber ID!");
            }
        });

        fab_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DTH_Number is kept for the details card, while processDTHInfo reads the same
                // field again for the request itself.
                DTH_Number = ed_Number.getText().toString().trim();
                processDTHInfo();
                // The flag is set as soon as the request is sent, not when it succeeds, so back
                // then resets to the keypad even if the lookup failed or returned no details.
                is_number = true;
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paying checks only that an amount was entered; the subscriber number is not
                // checked again here.
                boolean isValidData = validateAmount();

                if (isValidData) {
                    hideKeybaord(rootView);
                    processDTHRecharge();

                }
            }
        });


        return rootView;
    }

    private void processDTHInfo() {
        // The loader shown here is hidden in both onResponse and onFailure, so the screen is never
        // left blocked after the call ends.
        dialogLoader.showProgressDialog();
        final Call<DTHInfoData> dthInfoCall = APIClient.getAPIClient().getDTHInfo(
                ed_Number.getText().toString().trim(),
                Operator_Para
        );

        dthInfoCall.enqueue(new Callback<DTHInfoData>() {
            @Override
            public void onResponse(Call<DTHInfoData> call, Response<DTHInfoData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // A status of 1 means the lookup found the account; any other status shows the
                    // server's message as an error and leaves the keypad on screen. A
                    // non-successful HTTP response shows nothing beyond hiding the loader.
                    if (response.body().getStatus() == 1) {
                        // dthInfo has to be stored before DisplayDTHInfo runs, because that method
                        // reads the field and not its body parameter.
                        dthInfo = response.body().getData();
                        DisplayDTHInfo(response.body());

                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<DTHInfoData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void DisplayDTHInfo(DTHInfoData body) {
        InfoList = dthInfo.getInfo();
        // With an empty info list the title changes and details_layout and the due date are
        // cleared, but card_dthInfo stays hidden and the keypad stays visible, so the user remains
        // on the entry screen.
        if (InfoList.size() <= 0) {
            txt_title.setText("DTH Recharge");
            details_layout.setVisibility(View.GONE);
            txt_duedate.setText("");

            Log.e("Empty", "Hit");
        } else {
            Log.e("Full", "Hit");

            txt_title.setText("DTH Recharge");
            // Hiding the entry card and keypad while showing the details card swaps the screen
            // into payment mode; the back arrow undoes these three changes.
            card_subscribe.setVisibility(View.GONE);
            keypad_layout.setVisibility(View.GONE);
            card_dthInfo.setVisibility(View.VISIBLE);

            // Only the first record is used, even when the server returns several.
            String CustomerName = InfoList.get(0).getCustomerName();
            String DueDate = InfoList.get(0).getNextRechargeDate();
            int MonthlyRecharge = InfoList.get(0).getMonthlyRecharge();

            txt_dthNumber.setText(DTH_Number);
            txt_operator_name.setText(Operator_Name);
            txt_customerName.setText(CustomerName);
            // The amount is prefixed with the currency string and a space; a monthly recharge of
            // 250 shows as the currency symbol, a space and 250.
            txt_monthlyAmount.setText(getResources().getString(R.string.currency) + " " + MonthlyRecharge);
            txt_duedate.setText("Due Date: " + DueDate);
        }
    }


    private void processDTHRecharge() {
        dialogLoader.showProgressDialog();
        // The number is read again from ed_Number and the amount is sent as trimmed text; no
        // numeric conversion is done before the request.
        final Call<DTHRechargeData> dthRechargeCall = APIClient.getAPIClient().getDTHRecharge(
                Operator_ID,
                ed_Number.getText().toString().trim(),
                ed_amount.getText().toString().trim()
        );

        dthRechargeCall.enqueue(new Callback<DTHRechargeData>() {
            @Override
            public void onResponse(Call<DTHRechargeData> call, Response<DTHRechargeData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // On status 1 the receipt ID is saved for the status dialog's receipt button,
                    // and the response_code inside the data picks the status shown. Any other
                    // status shows the message and closes the whole fragment.
                    if (response.body().getStatus() == 1) {
                        Recipt_ID = response.body().getData().getId();
                        String msg = response.body().getMessage();
                        int resp_code = response.body().getData().getResponse_code();
                        MsgDialog(msg, resp_code);

                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<DTHRechargeData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // A network failure leaves the fragment open with the amount still entered, and
                // the message tells the user to check their transactions because the outcome is
                // unknown.
                Errormsg("Could not confirm the recharge status. Please check your transactions before trying again.");
            }
        });
    }

    /**
     * Builds a custom-layout alert that reports the recharge outcome: resp_code 1 shows Success in
     * the success color, 0 shows Failed in the error color, and any other value, such as 2, shows
     * Pending in the warning color.
     */
    private void MsgDialog(String msg, int resp_code) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getLayoutInflater();
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.success_dialog, null);

        TextView txt_reportType = (TextView) view.findViewById(R.id.txt_reportType);
        TextView txt_status = (TextView) view.findViewById(R.id.txt_status);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        Button btn_reciept = (Button) view.findViewById(R.id.btn_reciept);


        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        // The title feature is requested before show() because window features cannot be requested
        // once the dialog's content has been set up.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the custom layout's own shape and corners show
        // without the default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        if (resp_code == 1) {
            txt_status.setText("Success");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.success));
        } else if (resp_code == 0) {
            txt_status.setText("Failed");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.error));
        } else {
            txt_status.setText("Pending");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.warning));
        }

        txt_reportType.setText("DTH Recharge");
        txt_msg.setText(msg);

        img_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closing the status dialog also dismisses the fragment, ending the whole flow.
                dismiss();

            }
        });

        btn_reciept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
               dialog.dismiss();
               // Only the alert is dismissed here; the fragment stays open underneath so the
               // receipt request can use its loader and show the receipt dialog.
               processRecipt(Recipt_ID);

            }
        });


        // With cancel and outside touch disabled, the close and receipt buttons are the only ways
        // out, so each exit path runs its own dismiss logic.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Fetches the receipt for the ID saved from the recharge response; status 1 opens the receipt
     * dialog, and any other status shows the message and closes the fragment.
     */
    private void processRecipt(String recipt_id) {
        dialogLoader.showProgressDialog();
        final Call<DTHReciptData> dthReciptCall = APIClient.getAPIClient().getDTHRecipt(recipt_id);

        dthReciptCall.enqueue(new Callback<DTHReciptData>() {
            @Override
            public void onResponse(Call<DTHReciptData> call, Response<DTHReciptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {

                        ReceiptDialog(response.body());

                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<DTHReciptData> call, Throwable t) {
                // On failure only the loader is hidden; the status dialog is already gone, so the
                // user is left on the fragment's details screen.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void ReceiptDialog(DTHReciptData reciptData) {

        // Every value shown in the receipt comes from this single data object returned by the
        // receipt request.
        ReceptDTH receptDTH = reciptData.getData();

        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getLayoutInflater();
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.dth_receipt_dialog, null);


        TextView txt_tnxType = (TextView) view.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = (TextView) view.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
        TextView txt_trnxID = (TextView) view.findViewById(R.id.txt_trnxID);
        TextView txt_ackno = (TextView) view.findViewById(R.id.txt_ackno);
        TextView txt_operator_name = (TextView) view.findViewById(R.id.txt_operator_name);
        TextView txt_amount = (TextView) view.findViewById(R.id.txt_amount);
        TextView txt_mobile = (TextView) view.findViewById(R.id.txt_mobile);
        TextView txt_thank = (TextView) view.findViewById(R.id.txt_thank);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        TextView txt_done = (TextView) view.findViewById(R.id.txt_done);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // As in the status dialog, a transparent window background lets the receipt layout draw
        // its own card shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();


        String date = receptDTH.getDate();
        String trnx_Status = receptDTH.getStatus();
        String ref_id = receptDTH.getReference_id();
        String ack_no = receptDTH.getAckno();
        String operator_name = receptDTH.getOperator_name();
        String amount = receptDTH.getAmount();
        String mobile_no = receptDTH.getCa_number();
        String msg = receptDTH.getResponse_message();


        txt_tnxType.setText("DTH Recharge");
        // The receipt's status is compared as the string "1"; any other value, including an
        // unexpected one, is shown as Pending in red.
        if (trnx_Status.equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        // Report_date stays null when parsing fails; the exception is only printed, so a bad date
        // never stops the receipt from showing.
        Date Report_date = null;
        try {
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Fall back to the raw value when the date could not be parsed
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        txt_trnxID.setText(ref_id);
        txt_ackno.setText(ack_no);
        txt_operator_name.setText(operator_name);
        // The amount string is wrapped between the currency string and a trailing "/-"; an amount
        // of 150 becomes the currency symbol, a space, then 150 /-.
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");
        txt_mobile.setText(mobile_no);
        txt_msg.setText(msg);
        // The app name comes from string resources, so the thank-you line follows whatever label
        // the app is built with.
        txt_thank.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));


        txt_done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Done closes the receipt and the fragment together, which is the normal end of a
                // completed recharge.
                dismiss();

            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Shows a success-styled toast with a fixed title and the given text, using the same duration
     * value as Errormsg.
     */
    private void Success(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Success Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.SUCCESS)
                .show();
    }

    /**
     * Shows an error-styled toast; every validation message, server rejection and network failure
     * in this dialog goes through here.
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
     * The soft keyboard is hidden before paying so it does not cover the loader and the status
     * dialog that follow; the root view's application window token tells the input manager which
     * window to act on.
     */
    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * Two checks on the subscriber field: an empty value puts an error on the field and focuses
     * it, and a length of 5 or less shows an error toast. For example, 12345 is rejected and
     * 123456 passes.
     */
    private boolean validateData() {


        if (ed_Number.getText().toString().trim().isEmpty()) {
            ed_Number.setError("Enter Subscriber Number!");
            ed_Number.requestFocus();
            return false;

        } else if (ed_Number.getText().toString().trim().length() <= 5) {
            String msg = "The DTH No field must be at least 5 characters in length.";
            Errormsg(msg);
            return false;

        }

        return true;
    }

    /**
     * Only emptiness is checked; the trimmed text is not parsed, and there is no range check, so
     * any non-blank text is sent as the amount.
     */
    private boolean validateAmount() {

        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Recharge Amount!");
            ed_amount.requestFocus();
            return false;

        }

        return true;
    }

}
