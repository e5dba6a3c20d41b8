/*
 * Runs a full-screen mobile recharge screen for one number: it loads browse plans for the chosen
 * operator and circle, lets the user pick a plan or type an amount on an on-screen keypad, submits
 * the recharge, then shows a result dialog and, on request, a receipt. Plans load through
 * processRechargePlan, displayLocalPlan, DisplayPlanList and DisplayPlanDetails, which fill the
 * shared PlanNameList and PlanDesc lists that the two adapters read. The Amount field is shared by
 * the keypad listeners, the broadcast receiver and the pay button, and the text "false" in it
 * means no amount has been chosen. Payment runs through processRecharge and MsgDialog, then
 * processRecipt and ReceiptDialog when a receipt is asked for. A chosen plan and operator or
 * circle changes arrive through a broadcast receiver that is registered only between onResume and
 * onPause.
 */
package com.zallaza.Dialog;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.Operators.PlanList_Adapter;
import com.zallaza.Adapter.Operators.PlanlistDetails_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.RecyclerTouchListener;
import com.zallaza.Custom.Session_management;
import com.zallaza.Custom.Toaster;
import com.zallaza.DatabaseHandler.Recently_DB;
import com.zallaza.Model.Recharge_Model.LocalPlan.DetailsData;
import com.zallaza.Model.Recharge_Model.LocalPlan.PlanName;
import com.zallaza.Model.Recharge_Model.Plan_Model.PlanDetails;
import com.zallaza.Model.Recharge_Model.Plan_Model.PlanInfo;
import com.zallaza.Model.Recharge_Model.Plan_Model.PlanList;
import com.zallaza.Model.Recharge_Model.Plan_Model.PlanListData;
import com.zallaza.Model.Recharge_Model.RechargeData;
import com.zallaza.Model.Recharge_Model.RechargeInfo;
import com.zallaza.Model.Recharge_Model.Recipt_Model.ReceptRecharge;
import com.zallaza.Model.Recharge_Model.Recipt_Model.RechargeReciptData;
import com.zallaza.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the views, the request values read from the arguments and the plan lists for one recharge
 * session. Retrofit's enqueue delivers its callbacks on the Android main thread by default, and
 * the callbacks here update these fields and views directly.
 */
public class Recharge_Dialog extends DialogFragment {

    TextView txt_title, txt_desc, txt_circle, txt_number, txt_validity, txt_changePlan, txt_price, txt_plan;
    RecyclerView rv_plandetailslist, rv_planlist;
    PlanList_Adapter planList_adapter;
    PlanlistDetails_Adapter planlistDetails_adapter;
    ImageView img_back, img_edit;
    Button btn_pay, btn_confirm;
    LinearLayout plan_layout, amount_layout, confirm_layout, keypad_layout, operator_layout;
    /**
     * PlanTitle is the category whose plans are shown. DisplayPlanList sets it to the first
     * category, and each tap on a category replaces it before the details list is rebuilt.
     * Validity and Desc are set only by a recharge_amount broadcast.
     */
    String PlanTitle, Desc, Number, Validity;


    /**
     * Returns an instance with no arguments. onCreateView reads number, operator, circle and
     * operator_id from getArguments(), so the caller has to attach a Bundle with those keys before
     * showing it; otherwise getArguments() returns null and the first read throws.
     */
    public static DialogFragment newInstance() {
        return new Recharge_Dialog();

    }

    /**
     * jsonString carries the text of the plan reply's data object from processRechargePlan to
     * displayLocalPlan. Operator and Circle go to the plan request and the header, while
     * Operator_ID is what processRecharge sends. Recipt_ID is set by a successful recharge and
     * read later by the receipt button.
     */
    String jsonString, Operator, Circle, Recipt_ID, Operator_ID;
    EditText ed_amount;
    TextView t9_key_0, t9_key_1, t9_key_2, t9_key_3, t9_key_4, t9_key_5, t9_key_6, t9_key_7, t9_key_8, t9_key_9;
    ImageView t9_key_backspace, t9_key_clear;
    FloatingActionButton fab_active, fab_keypad;
    /**
     * The receipt date is parsed with input (year first) and written back with output (day first),
     * keeping the time part as it is.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    View rootView;
    private RechargeInfo rechargeInfo;
    private PlanInfo planInfo;
    private PlanList planList;
    Session_management session_management;
    DialogLoader dialogLoader;
    String TAG = "Recharge_Dialog";


    /**
     * Built once, when the fragment object is constructed, from the six fixed categories returned
     * by GetlistPlan.
     */
    List<PlanListData> PlanList = GetlistPlan();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the framework builds the dialog, so that the frameless
        // full-screen theme takes effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.recharge_dialog, container, false);

        // None of these reads is checked for null. Operator and circle may be empty strings, which
        // the header text and the delayed plan fetch both treat as "not chosen yet".
        Number = getArguments().getString("number");
        Operator = getArguments().getString("operator");
        Circle = getArguments().getString("circle");
        Operator_ID = getArguments().getString("operator_id");

        // Every request below shows this loader, and each of its callbacks hides it before doing
        // anything else.
        dialogLoader = new DialogLoader(getActivity());
        session_management = new Session_management(getActivity());

        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        img_edit = (ImageView) rootView.findViewById(R.id.img_edit);
        txt_title = rootView.findViewById(R.id.txt_title);
        txt_circle = rootView.findViewById(R.id.txt_circle);
        txt_number = rootView.findViewById(R.id.txt_number);
        txt_plan = rootView.findViewById(R.id.txt_plan);
        rv_planlist = rootView.findViewById(R.id.rv_planlist);
        rv_plandetailslist = rootView.findViewById(R.id.rv_plandetailslist);
        plan_layout = rootView.findViewById(R.id.plan_layout);
        amount_layout = rootView.findViewById(R.id.amount_layout);
        operator_layout = rootView.findViewById(R.id.operator_layout);
        txt_validity = rootView.findViewById(R.id.txt_validity);
        txt_desc = rootView.findViewById(R.id.txt_desc);
        txt_changePlan = rootView.findViewById(R.id.txt_changePlan);
        txt_price = rootView.findViewById(R.id.txt_price);
        btn_pay = rootView.findViewById(R.id.btn_pay);
        fab_active = rootView.findViewById(R.id.fab_active);
        fab_keypad = rootView.findViewById(R.id.fab_keypad);
        confirm_layout = rootView.findViewById(R.id.confirm_layout);
        keypad_layout = rootView.findViewById(R.id.keypad_layout);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        t9_key_1 = rootView.findViewById(R.id.t9_key_1);
        t9_key_2 = rootView.findViewById(R.id.t9_key_2);
        t9_key_3 = rootView.findViewById(R.id.t9_key_3);
        t9_key_4 = rootView.findViewById(R.id.t9_key_4);
        t9_key_5 = rootView.findViewById(R.id.t9_key_5);
        t9_key_6 = rootView.findViewById(R.id.t9_key_6);
        t9_key_7 = rootView.findViewById(R.id.t9_key_7);
        t9_key_8 = rootView.findViewById(R.id.t9_key_8);
        t9_key_9 = rootView.findViewById(R.id.t9_key_9);
        t9_key_0 = rootView.findViewById(R.id.t9_key_0);
        t9_key_clear = rootView.findViewById(R.id.t9_key_clear);
        t9_key_backspace = rootView.findViewById(R.id.t9_key_backspace);

        // Because the field cannot take focus, the system keyboard never opens for it. The keypad
        // listeners below are the only way its text changes.
        ed_amount.setFocusable(false);

        txt_title.setText("Mobile Recharge");


        if (!Operator.equals("") && !Circle.equals("")) {
            txt_circle.setText(Operator + ", " + Circle);
        } else {
            txt_circle.setText("Choose Operator and Circle");
        }

        txt_number.setText(Number);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Switches from the plan list to manual entry: the amount and keypad panels appear, the
        // edit icon hides, and the price label is cut down to the currency sign. Amount itself is
        // left unchanged, so a plan amount picked earlier still counts until a key is pressed.
        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                plan_layout.setVisibility(View.GONE);
                amount_layout.setVisibility(View.VISIBLE);
                keypad_layout.setVisibility(View.VISIBLE);
                img_edit.setVisibility(View.INVISIBLE);
                txt_price.setText(getActivity().getResources().getString(R.string.currency) + " ");
            }
        });

        // Returns to the plan list and resets Amount to the "false" marker, so the pay button
        // refuses to proceed until a new plan or keypad amount is chosen. The text in ed_amount is
        // not cleared, so the next digit key appends to whatever was typed before.
        txt_changePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                plan_layout.setVisibility(View.VISIBLE);
                amount_layout.setVisibility(View.GONE);
                keypad_layout.setVisibility(View.GONE);
                img_edit.setVisibility(View.VISIBLE);
                Amount = "false";
            }
        });


        // Opens the operator and circle picker and hides both panels. The receiver below handles a
        // recharge_change_operatorcircle broadcast by storing the new values and fetching plans
        // again.
        operator_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogFragment dialog = Circle_Operator_Dialog.newInstance();
                dialog.show(getActivity().getSupportFragmentManager(), "dialog");
                plan_layout.setVisibility(View.GONE);
                amount_layout.setVisibility(View.GONE);

            }
        });


        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Amount is rejected when it is the "false" marker, exactly "0", or empty (after
                // the clear key). Any other text, such as "250" from the keypad or a plan's amount
                // from a broadcast, goes to processRecharge as it is.
                if (Amount.equals("false") || Amount.equals("0") || Amount.isEmpty()) {
                    Errormsg("Enter Recharge Amount!");
                } else {
                    processRecharge();
                }
            }
        });


        // Each digit key appends its digit, copies the trimmed field text into Amount and redraws
        // the price, so Amount matches the field after every key press. For example, pressing 1,
        // 5, 0 gives "150" and a label of the currency sign followed by 150. These handlers do not
        // limit the length.
        t9_key_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_amount.append("1");
                Amount = ed_amount.getText().toString().trim();
                txt_price.setText(getActivity().getResources().getString(R.string.currency) + Amount + " ");
            }
        });

        t9_key_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_amount.append("2");
                Amount = ed_amount.getText().toString().trim();
                txt_price.setText(getActivity().getResources().getString(R.string.currency) + Amount + " ");
            }
        });

        t9_key_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_amount.append("3");
                Amount = ed_amount.getText().toString().trim();
                txt_price.setText(getActivity().getResources().getString(R.string.currency) + Amount + " ");

            }
        });

        t9_key_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ed_amount.append("4");
                Amount = ed_amount.getText().toString().trim();
                txt_price.setText(getActivity().getResources().getString(R.string.currency) + Amount + " ");

            }
        });

        t9_key_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ed_amount.append("5");
                Amount = ed_amount.getText().toString().trim();
                txt_price.setText(getActivity().getResources().getString(R.string.currency) + Amount + " ");
            }
        });

        t9_key_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ed_amount.append("6");
                Amount = ed_amount.getText().toString().trim();
                txt_price.setText(getActivity().getResources().getString(R.string.currency) + Amount + " ");

            }
        });

        t9_key_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ed_amount.append("7");
                Amount = ed_amount.getText().toString().trim();
                txt_price.setText(getActivity().getResources().getString(R.string.currency) + Amount + " ");

            }
        });

        t9_key_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ed_amount.append("8");
                Amount = ed_amount.getText().toString().trim();
                txt_price.setText(getActivity().getResources().getString(R.string.currency) + Amount + " ");

            }
        });

        t9_key_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ed_amount.append("9");
                Amount = ed_amount.getText().toString().trim();
                txt_price.setText(getActivity().getResources().getString(R.string.currency) + Amount + " ");

            }
        });

        t9_key_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_amount.append("0");
                Amount = ed_amount.getText().toString().trim();
                txt_price.setText(getActivity().getResources().getString(R.string.currency) + Amount + " ");

            }
        });

        // setText(null) leaves the field empty, so Amount becomes "" and not the "false" marker.
        // The pay check rejects both.
        t9_key_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_amount.setText(null);
                Amount = ed_amount.getText().toString().trim();
                txt_price.setText(getActivity().getResources().getString(R.string.currency) + Amount + " ");
            }
        });

        // Removes the last character only when there is one; on an empty field nothing changes,
        // Amount included. For example, "150" becomes "15" and Amount follows it.
        t9_key_backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String passwordStr = ed_amount.getText().toString();
                if (passwordStr.length() > 0) {
                    String newPasswordStr = new StringBuilder(passwordStr).deleteCharAt(passwordStr.length() -
                            1).toString();
                    ed_amount.setText(newPasswordStr);
                    Amount = ed_amount.getText().toString().trim();
                    txt_price.setText(getActivity().getResources().getString(R.string.currency) + Amount + " ");
                }

            }
        });


        // The plan fetch starts 500 ms after the view is returned, on the thread that created the
        // Handler. When operator or circle is empty, only the error toast appears and no request
        // is made.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!Operator.equals("") && !Circle.equals(""))
                    processRechargePlan();
                else
                    Errormsg("Choose Operator and Circle");

            }
        }, 500);


        return rootView;
    }

    /**
     * Requests browse plans for the current Operator and Circle and, on status 1, passes the data
     * object to displayLocalPlan. The reply body arrives as a raw String and is parsed with
     * org.json, so its shape is checked here rather than by a model class.
     */
    private void processRechargePlan() {

        dialogLoader.showProgressDialog();
        Call<String> call = APIClient.getAPIClient().getbrwose_plan(Operator, Circle);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Both lists are cleared on every reply, before the status is checked. A fetch
                // after an operator change therefore never adds to the previous operator's
                // categories, and a failed reply leaves the lists empty.
                PlanNameList.clear();
                PlanDesc.clear();
                dialogLoader.hideProgressDialog();
                // A reply with a non-2xx HTTP code only hides the loader; the user sees no
                // message.
                if (response.isSuccessful()) {

                    String PlanResponse = response.body();

                    try {

                        JSONObject object = new JSONObject(PlanResponse);
                        int status = object.getInt("status");
                        if (status == 1) {
                            JSONObject objData = object.getJSONObject("data");
                            jsonString = objData.toString();
                            displayLocalPlan();
                        } else {
                            // If the message key is missing, getString throws, and the catch below
                            // then skips the toast as well.
                            object.getString("message");
                            Errormsg("Plan list not found");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogLoader.hideProgressDialog();


                // A network failure is only logged. The plan panels stay as they were and no toast
                // appears.
                Log.e("RESPONSE", "ERROR " + t);
            }
        });
    }

    /**
     * Shows the category strip from PlanNameList and selects its first entry, so the details list
     * is filled before the user taps anything. A tap only changes PlanTitle and rebuilds the
     * details adapter; the category adapter is built once per fetch.
     */
    private void DisplayPlanList() {

        if (PlanNameList.size() <= 0) {
            Errormsg("Plan not found");
        } else {
            plan_layout.setVisibility(View.VISIBLE);
            PlanTitle = PlanNameList.get(0).getPlanName();
            DisplayPlanDetails();
            planList_adapter = new PlanList_Adapter(PlanNameList, new RecyclerTouchListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    PlanTitle = PlanNameList.get(position).getPlanName();
                    DisplayPlanDetails();

                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            });
            rv_planlist.setAdapter(planList_adapter);
            rv_planlist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            planList_adapter.notifyDataSetChanged();


        }
    }


    /**
     * Builds a new details adapter from the whole of PlanDesc together with the selected
     * PlanTitle. displayLocalPlan tags each entry in PlanDesc with its category name. An empty
     * PlanDesc hides the list and shows an error, even when categories exist.
     */
    private void DisplayPlanDetails() {

        if (PlanDesc.size() <= 0) {
            rv_plandetailslist.setVisibility(View.INVISIBLE);
            Errormsg("Plan not found");
        } else {
            planlistDetails_adapter = new PlanlistDetails_Adapter(PlanDesc, PlanTitle);
            rv_plandetailslist.setAdapter(planlistDetails_adapter);
            rv_plandetailslist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                    false));
            rv_plandetailslist.setNestedScrollingEnabled(true);
            planlistDetails_adapter.notifyDataSetChanged();
            rv_plandetailslist.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Sends the recharge with the current operator id, number, amount and circle. A status other
     * than 1 shows the server message and closes this dialog. A network failure hides the
     * loader and says the status could not be confirmed.
     */
    private void processRecharge() {

        dialogLoader.showProgressDialog();
        // Amount is sent as the raw text held in the field, whether it was typed on the keypad or
        // taken from a plan broadcast.
        Call<RechargeData> call = APIClient.getAPIClient().getDoRecharge(Operator_ID, Number, Amount, Circle);
        call.enqueue(new Callback<RechargeData>() {
            @Override
            public void onResponse(Call<RechargeData> call, Response<RechargeData> response) {

                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    if (status == 1) {
                        // Recipt_ID is kept in a field because the receipt button in MsgDialog
                        // reads it later, after this callback has returned.
                        Recipt_ID = response.body().getData().getId();
                        String msg = response.body().getMessage();
                        // resp_code sets the status label in MsgDialog: 1 means success, 0 means
                        // failed, and any other value means pending.
                        int resp_code = response.body().getData().getResponse_code();
                        // The recharged number goes to the recent list; no operator image exists,
                        // so the image is only the "../" prefix that the list's adapter drops.
                        HashMap<String, String> recent = new HashMap<>();
                        recent.put("number", Number);
                        recent.put("type", "mobile");
                        recent.put("image", "../");
                        new Recently_DB(getActivity()).setRecently(recent, Operator + ", " + Circle);
                        MsgDialog(msg, resp_code);
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargeData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                Errormsg("Could not confirm the recharge status. Please check your transactions before trying again.");
            }
        });
    }

    /**
     * Shows a result dialog on top of this fragment that cannot be cancelled, so only its two
     * controls close it. Close also dismisses this fragment. The receipt button keeps the fragment
     * open so processRecipt and ReceiptDialog can use it.
     */
    private void MsgDialog(String msg, int resp_code) {

        android.app.AlertDialog.Builder dialogphoto = new android.app.AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.success_dialog, null);

        TextView txt_reportType = view.findViewById(R.id.txt_reportType);
        TextView txt_status = view.findViewById(R.id.txt_status);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        ImageView img_close = view.findViewById(R.id.img_close);
        Button btn_reciept = view.findViewById(R.id.btn_reciept);

        dialogphoto.setView(view);
        android.app.AlertDialog dialog = dialogphoto.create();
        // The window feature and the transparent background are set before show(), so only the
        // inflated layout's own background is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The labels are set after show(); the views are already in the dialog, so the text and
        // colour changes appear at once.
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

        txt_reportType.setText("Mobile Recharge");
        txt_msg.setText(msg);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dismiss();
            }
        });

        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                processRecipt(Recipt_ID);
            }
        });

        // Back presses and taps outside are ignored, so the user has to choose close or receipt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Fetches the receipt for the recharge id from MsgDialog. Status 1 opens ReceiptDialog with
     * the whole reply, and any other status shows the server message and closes this fragment. A
     * network failure only hides the loader, which leaves this fragment open with the result
     * dialog already closed.
     */
    private void processRecipt(String id) {

        dialogLoader.showProgressDialog();
        Call<RechargeReciptData> call = APIClient.getAPIClient().getRechargeRecipt(id);
        call.enqueue(new Callback<RechargeReciptData>() {
            @Override
            public void onResponse(Call<RechargeReciptData> call, Response<RechargeReciptData> response) {

                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    if (status == 1) {
                        ReceiptDialog(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargeReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();


            }
        });
    }

    /**
     * Fills the receipt layout from the reply's data object. Local views such as txt_circle hide
     * the fragment fields of the same name and point to views in the receipt layout, not the main
     * screen.
     */
    private void ReceiptDialog(RechargeReciptData reciptData) {

        ReceptRecharge receptRecharge = reciptData.getData();
        android.app.AlertDialog.Builder dialogphoto = new android.app.AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.mobile_receipt_dialog, null);


        TextView txt_tnxType = view.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = view.findViewById(R.id.txt_date);
        TextView txt_trnxID = view.findViewById(R.id.txt_trnxID);
        TextView txt_circle = view.findViewById(R.id.txt_circle);
        TextView txt_ackno = view.findViewById(R.id.txt_ackno);
        TextView txt_operator_name = view.findViewById(R.id.txt_operator_name);
        TextView txt_amount = view.findViewById(R.id.txt_amount);
        TextView txt_mobile = view.findViewById(R.id.txt_mobile);
        TextView txt_thank = view.findViewById(R.id.txt_thank);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        TextView txt_done = view.findViewById(R.id.txt_done);

        dialogphoto.setView(view);
        android.app.AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String date = receptRecharge.getDate();
        String trnx_Status = receptRecharge.getStatus();
        String ref_id = receptRecharge.getReference_id();
        String circle = receptRecharge.getMobile_circle();
        String ack_no = receptRecharge.getAckno();
        String operator_name = receptRecharge.getOperator_name();
        String amount = receptRecharge.getAmount();
        String mobile_no = receptRecharge.getCa_number();
        String msg = receptRecharge.getResponse_message();

        txt_tnxType.setText("Mobile Recharge");
        // The receipt status is a string code: "1" means Success, "2" means Pending, and anything
        // else means Failed. This differs from MsgDialog, where 0 means failed and other unknown
        // values mean pending.
        if (trnx_Status.equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else if (trnx_Status.equals("2")) {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.orange));
        } else {
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        Date Report_date = null;
        // If parsing fails, Report_date stays null, and the raw date text is shown instead.
        try {
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        txt_trnxID.setText(ref_id);
        txt_circle.setText(circle);
        txt_ackno.setText(ack_no);
        txt_operator_name.setText(operator_name);
        // Shown as the currency sign, a space, the server's amount text and " /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");
        txt_mobile.setText(mobile_no);
        txt_msg.setText(msg);
        txt_thank.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));


        // Done closes the receipt and this fragment together. Like the result dialog, the receipt
        // cannot be closed with back or a tap outside.
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dismiss();
            }
        });


        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Uses the same Toaster builder chain and duration code 1 as Errormsg; only the title and
     * status differ.
     */
    private void Success(String msg) {
        new Toaster.Builder(getActivity()).setTitle("Success Message").setDescription(msg).setDuration(1).setStatus(Toaster.Status.SUCCESS).show();
    }

    /**
     * Every error message in this class goes through this toast, built from the host activity with
     * a fixed title.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity()).setTitle("Failed Message").setDescription(msg).setDuration(1).setStatus(Toaster.Status.ERROR).show();
    }

    /**
     * Checks the keypad field text, not Amount. It rejects empty text, text of seven or more
     * characters, and the exact text "0". The limit is on length, so "999999" (six characters)
     * passes and "1000000" fails. On rejection it puts an error on the field, requests focus and
     * returns false.
     */
    private boolean validateamount() {
        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Amount cannot be empty!");
            ed_amount.requestFocus();
            return false;
        } else if (ed_amount.getText().toString().trim().length() >= 7) {
            ed_amount.setError("Amount must be less than " + getActivity().getResources().getString(R.string.currency) + " 999999!");
            ed_amount.requestFocus();
            return false;
        } else if (ed_amount.getText().toString().trim().equals("0")) {
            ed_amount.setError("Amount cannot be empty");
            ed_amount.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Unregisters here to match the registration in onResume. Broadcasts sent while the fragment
     * is paused are not delivered to it, and repeated pause and resume cycles never register the
     * receiver twice.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReciver);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Listens only for the action "Reciver" and is not exported, so broadcasts from other apps
        // are not delivered to it.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The amount to pay, stored as text. "false" means nothing has been chosen; it is the starting
     * value and the value after the change-plan link is tapped. The keypad, the recharge_amount
     * broadcast and txt_changePlan write it; the pay button and processRecharge read it.
     */
    String Amount = "false";

    /**
     * Branches on the type extra; any other type is ignored. It updates this fragment's views
     * directly.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String type = intent.getStringExtra("type");

            // A chosen plan: amount, validity and description come from the extras, the plan list
            // gives way to the amount panel, and the edit icon hides. Amount then holds the plan's
            // value until the keypad changes it.
            if (type.contentEquals("recharge_amount")) {

                Amount = intent.getStringExtra("amount");
                Validity = intent.getStringExtra("validity");
                Desc = intent.getStringExtra("desc");

                txt_validity.setText(Validity);
                txt_desc.setText(Desc);
                txt_price.setText(getActivity().getResources().getString(R.string.currency) + " " + Amount + " ");
                plan_layout.setVisibility(View.GONE);
                amount_layout.setVisibility(View.VISIBLE);
                img_edit.setVisibility(View.INVISIBLE);

            } else if (type.contentEquals("recharge_change_operatorcircle")) {

                // Replaces the operator id, name and circle, then fetches plans again.
                // processRechargePlan clears the old lists first, so the new categories replace
                // the old ones.
                Operator_ID = intent.getStringExtra("operator_id");
                Operator = intent.getStringExtra("operator_name");
                Circle = intent.getStringExtra("circle_name");

                txt_circle.setText(Operator + ", " + Circle);
                processRechargePlan();
            } else if (type.contentEquals("recharge_dismiss")) {
                // Only the plan list is shown again; the amount panel's visibility is left as it
                // was.
                plan_layout.setVisibility(View.VISIBLE);

            }


        }
    };


    /**
     * Builds six fixed categories in display order, each with an id from "1" to "6", a name and a
     * slug. A slug can differ from its name; for example, Data uses "3G/4G" and Other uses "2G".
     */
    private ArrayList<PlanListData> GetlistPlan() {
        ArrayList<PlanListData> plan_list = new ArrayList<>();
        PlanListData list;

        list = new PlanListData();
        list.setID("1");
        list.setPlan_Name("Top Up");
        list.setPlan_slug("TOPUP");
        plan_list.add(list);

        list = new PlanListData();
        list.setID("2");
        list.setPlan_Name("Data");
        list.setPlan_slug("3G/4G");
        plan_list.add(list);

        list = new PlanListData();
        list.setID("3");
        list.setPlan_Name("SMS");
        list.setPlan_slug("SMS");
        plan_list.add(list);

        list = new PlanListData();
        list.setID("4");
        list.setPlan_Name("Combo");
        list.setPlan_slug("COMBO");
        plan_list.add(list);

        list = new PlanListData();
        list.setID("5");
        list.setPlan_Name("Romaing");
        list.setPlan_slug("Romaing");
        plan_list.add(list);

        list = new PlanListData();
        list.setID("6");
        list.setPlan_Name("Other");
        list.setPlan_slug("2G");
        plan_list.add(list);

        return plan_list;
    }


    /**
     * PlanNameList holds one entry per key of the plans object. PlanDesc holds every plan from all
     * categories in one flat list, each tagged with its category. processRechargePlan clears both
     * lists, displayLocalPlan fills them, and the adapters read them.
     */
    List<PlanDetails> planDetails = new ArrayList<>();
    List<PlanName> PlanNameList = new ArrayList<>();
    List<DetailsData> PlanDesc = new ArrayList<>();

    // Fills the plan categories and their plan details from the "plans" object of the response
    private void displayLocalPlan() {

        try {

            // toMap turns the plans object into a LinkedHashMap, so categories are visited in the
            // order JSONObject.keys() yields them. That order sets the strip order and decides
            // which category is selected first.
            LinkedHashMap<String, Object> map = toMap(new JSONObject(jsonString).getJSONObject("plans"));
            String Header_title;
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                PlanName nameList = new PlanName();
                nameList.setPlanName(key);
                PlanNameList.add(nameList);

                Header_title = nameList.getPlanName();

                Object value = entry.getValue();

                // Each category value is turned back into JSON text with Gson so it can be read
                // again as a JSONArray. A value that serializes to null adds the category with no
                // plans. A value that is not an array makes the JSONArray constructor throw, and
                // the catch below stops the whole parse before DisplayPlanList runs.
                String json = new Gson().toJson(value);

                if (!json.equalsIgnoreCase("null")) {

                    JSONArray jsonArray = new JSONArray(json);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        // Each plan needs rs, desc and validity; if any is missing, getString
                        // throws and the parse ends, leaving later categories unread. For example,
                        // a category "Data" with two plans adds one PlanName and two DetailsData
                        // entries whose plan_title is "Data".
                        String rs = jsonObject1.getString("rs");
                        String desc = jsonObject1.getString("desc");
                        String validity = jsonObject1.getString("validity");

                        DetailsData detailsList = new DetailsData();
                        detailsList.setPlan_title(Header_title);
                        detailsList.setRs(rs);
                        detailsList.setDesc(desc);
                        detailsList.setValidity(validity);
                        PlanDesc.add(detailsList);
                    }
                }


            }
            // Runs once, after every category has been read, so the first category and its plans
            // are both ready before the strip is drawn.
            DisplayPlanList();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts a JSONObject into nested LinkedHashMap and List values, using toList for arrays, so
     * that Gson later serializes plain Java collections. All other values, including
     * JSONObject.NULL, are stored unchanged.
     */
    public static LinkedHashMap<String, Object> toMap(JSONObject jsonobj) throws JSONException {

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = jsonobj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonobj.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * The array version of toMap: it keeps the element order and converts nested objects and
     * arrays the same way.
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Logs each category name, then, for category index i, logs the PlanDesc entries at positions
     * 0 to i with their amount, description and validity.
     */
    private void ShowList() {
        for (int i = 0; i < PlanNameList.size(); i++) {
            Log.e("Header", PlanNameList.get(i).getPlanName());
            for (int j = 0; j <= i; j++) {
                Log.e("Details", PlanDesc.get(j).getRs() + " | " + PlanDesc.get(j).getDesc() + " | " + PlanDesc.get(j).getValidity());
            }
        }
    }


}
