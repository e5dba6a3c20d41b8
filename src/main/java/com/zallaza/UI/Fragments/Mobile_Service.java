/*
 * Lets the user enter a mobile number on an on-screen digit keypad, looks up its operator and
 * circle on the server, and opens the recharge dialog with the result. The input field cannot take
 * focus, so digits come only from the keypad buttons, which append to or trim its text. A text
 * watcher switches between a disabled and an active button: the active one appears only at exactly
 * 10 characters and starts the lookup in processCircle. Recent recharges are read once from
 * Recently_DB when the view is created and shown in a second list when the database count is above
 * zero.
 */
package com.zallaza.UI.Fragments;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.RechargeRecently_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.DatabaseHandler.Recently_DB;
import com.zallaza.Dialog.Recharge_Dialog;
import com.zallaza.Model.Operator_Model.CircleInfo;
import com.zallaza.Model.Operator_Model.CircleOperatorData;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Mobile_Service extends Fragment{
    ImageView img_contact,t9_key_clear,t9_key_backspace;
    TextView  t9_key_0,t9_key_1,t9_key_2,t9_key_3,t9_key_4,t9_key_5,t9_key_6,t9_key_7,t9_key_8,t9_key_9;
    TextInputEditText ed_mobileNumber;
    FloatingActionButton fab_disable,fab_active;
    RecyclerView rv_operatorsList,rv_recent;
    private RechargeRecently_Adapter recentlyAdapter;
    String Screen_Title = "Mobile Recharge";
    //Custom Dialog
    DialogLoader dialogLoader;
    Cursor cursor;
    View rootView;

    /**
     * Holds the data from the last lookup that returned status 1; only processCircle writes it.
     */
    CircleInfo circleInfo;
    private Recently_DB recently_db;
    /**
     * Rows read from Recently_DB once in onCreateView and handed to the recent-list adapter.
     */
    ArrayList<HashMap<String, String>> map;
    LinearLayout  recently_layout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mobile__service,container,false);
        setHasOptionsMenu(true);
        dialogLoader = new DialogLoader(getActivity());
        recently_db = new Recently_DB(getActivity());
        // Read once per view creation, so rows added to the database later appear only when the
        // view is rebuilt.
        map = recently_db.getRecentlyAll();
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);
        // default focuses on editText. Now it focused on base layout
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // The back release is consumed and only hides the keyboard; the press event still
                // returns false.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ){
                    hideKeybaord(rootView);
                    return true;
                }
                return false;
            }
        });
        recently_layout     = (LinearLayout)rootView.findViewById(R.id.recently_layout);
        ed_mobileNumber     = (TextInputEditText)rootView.findViewById(R.id.ed_mobileNumber);
        img_contact         = (ImageView) rootView.findViewById(R.id.img_contact);
        fab_disable         = (FloatingActionButton)rootView.findViewById(R.id.fab_disable);
        fab_active          = (FloatingActionButton)rootView.findViewById(R.id.fab_active);
        rv_recent           = (RecyclerView)rootView.findViewById(R.id.rv_recent);
        rv_operatorsList    = (RecyclerView) rootView.findViewById(R.id.rv_operatorsList);
        t9_key_1            = (TextView)rootView.findViewById(R.id.t9_key_1);
        t9_key_2            = (TextView)rootView.findViewById(R.id.t9_key_2);
        t9_key_3            = (TextView)rootView.findViewById(R.id.t9_key_3);
        t9_key_4            = (TextView)rootView.findViewById(R.id.t9_key_4);
        t9_key_5            = (TextView)rootView.findViewById(R.id.t9_key_5);
        t9_key_6            = (TextView)rootView.findViewById(R.id.t9_key_6);
        t9_key_7            = (TextView)rootView.findViewById(R.id.t9_key_7);
        t9_key_8            = (TextView)rootView.findViewById(R.id.t9_key_8);
        t9_key_9            = (TextView)rootView.findViewById(R.id.t9_key_9);
        t9_key_0            = (TextView)rootView.findViewById(R.id.t9_key_0);
        t9_key_clear        = (ImageView)rootView.findViewById(R.id.t9_key_clear);
        t9_key_backspace    = (ImageView)rootView.findViewById(R.id.t9_key_backspace);

        // Without focus the field cannot open the system keyboard, so the keypad buttons are the
        // only way to type.
        ed_mobileNumber.setFocusable(false);

        img_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        /*-------------T9 KeyPad Code-----------------*/
        t9_key_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each key appends at the end of the text whatever the cursor position, and the
                // keypad sets no length limit, so an eleventh digit makes the watcher show the
                // disabled button again.
                ed_mobileNumber.append("1");
            }
        });
        t9_key_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_mobileNumber.append("2");
            }
        });
        t9_key_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_mobileNumber.append("3");
            }
        });
        t9_key_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_mobileNumber.append("4");
            }
        });
        t9_key_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_mobileNumber.append("5");
            }
        });
        t9_key_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_mobileNumber.append("6");
            }
        });
        t9_key_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_mobileNumber.append("7");
            }
        });
        t9_key_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_mobileNumber.append("8");
            }
        });
        t9_key_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_mobileNumber.append("9");
            }
        });
        t9_key_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_mobileNumber.append("0");
            }
        });
        t9_key_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged with length 0, which swaps back to the
                // disabled button.
                ed_mobileNumber.setText( null );
            }
        });
        t9_key_backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String passwordStr = ed_mobileNumber.getText().toString();
                // The guard skips deleteCharAt on an empty field, where index -1 would throw.
                if( passwordStr.length() > 0 ) {
                    // Drops only the last character; for example "98765" becomes "9876", and
                    // setText then runs the watcher again.
                    String newPasswordStr = new StringBuilder(passwordStr).deleteCharAt(passwordStr.length()-1).toString();
                    ed_mobileNumber.setText(newPasswordStr);
                }
            }
        });
        ed_mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 10 counts as valid; for example 9 or 11 characters both
                // show the disabled button.
                if(s.length() == 10){
                    fab_disable.setVisibility(View.GONE);
                    fab_active.setVisibility(View.VISIBLE);
                }else{
                    fab_active.setVisibility(View.GONE);
                    fab_disable.setVisibility(View.VISIBLE);
                }
            }
        });

        fab_disable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The disabled button stays clickable and only explains why the lookup cannot
                // start.
                Errormsg("Enter Valid mobile Number!");
            }
        });
        fab_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeybaord(rootView);
                // The lookup reads the field itself, so it always uses the text shown at the time
                // of the click.
                processCircle();
            }
        });

        // Called after the recent-list views are looked up, since it sets their visibility and
        // adapter.
        CheckRecently();
        return rootView;
    }
    /**
     * Shows the recent list only when the database count is above zero; the adapter uses the map
     * loaded in onCreateView, not a fresh read.
     */
    private void CheckRecently() {
        int Recently_count = recently_db.getRecentlyCount();
        if(Recently_count <= 0){
            recently_layout.setVisibility(View.GONE);
        }else {
            recently_layout.setVisibility(View.VISIBLE);
            // The adapter shows the map loaded in onCreateView, so its rows can differ from the
            // count just read.
            recentlyAdapter = new RechargeRecently_Adapter(map);
            rv_recent.setAdapter(recentlyAdapter);
            rv_recent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rv_recent.setNestedScrollingEnabled(true);
            recentlyAdapter.notifyDataSetChanged();
        }

    }

    private void processCircle() {
        dialogLoader.showProgressDialog();
        // The trimmed number is sent to the operator lookup; the same trimmed text is put into the
        // dialog bundle.
        Call<CircleOperatorData> call = APIClient.getAPIClient().getCircleOperator(ed_mobileNumber.getText().toString().trim());
        call.enqueue(new Callback<CircleOperatorData>() {
            @Override
            public void onResponse(Call<CircleOperatorData> call, Response<CircleOperatorData> response) {
                // The loader is hidden before the lifecycle check, so it is dismissed even when
                // the reply is dropped.
                dialogLoader.hideProgressDialog();
                // A screen left, or stopped, before the reply can't open the recharge dialog.
                if (!isAdded() || isStateSaved()) {
                    return;
                }
                if(response.isSuccessful()){
                    if(response.body().getStatus() == 1){
                        String msg = response.body().getMessage();
                         // The circle data is kept in the field and its operator, circle and
                         // operator_id fill the bundle for the dialog.
                         circleInfo = response.body().getData();
                            Bundle bundle = new Bundle();
                            bundle.putString("number", ed_mobileNumber.getText().toString().trim() );
                            bundle.putString("operator",circleInfo.getOperator() );
                            bundle.putString("circle",circleInfo.getCircle() );
                            bundle.putString("operator_id", circleInfo.getOperator_id());
                            // Showing a DialogFragment commits a fragment transaction, which the
                            // isStateSaved check above keeps from running after state has been
                            // saved.
                            DialogFragment dialogFragment = Recharge_Dialog.newInstance();
                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                    }else {
                        String msg = response.body().getMessage();
                        // A non-1 status with an empty message still opens the recharge dialog,
                        // with the number set and empty strings for operator, circle and
                        // operator_id; a non-empty message is shown as an error instead.
                        if(msg.isEmpty()){
                            Bundle bundle = new Bundle();
                            bundle.putString("number", ed_mobileNumber.getText().toString().trim() );
                            bundle.putString("operator","" );
                            bundle.putString("circle","" );
                            bundle.putString("operator_id", "");
                            DialogFragment dialogFragment = Recharge_Dialog.newInstance();
                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                        }else {
                            Errormsg(msg);
                        }

                    }
                }
            }
            @Override
            public void onFailure(Call<CircleOperatorData> call, Throwable t) {
                // A failed call only hides the loader; the entered number stays in the field so
                // the user can press the button again.
                dialogLoader.hideProgressDialog();
            }
        });
    }
    /*-----------------------------------------------------
           ERROR MESSAGES
--------------------------------------------------------*/
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /*-----------------------------------------------------
        WARNNING MESSAGE
    --------------------------------------------------------*/
    private void Warnnigmsg(String msg){
        new Toaster.Builder(getActivity())
                .setTitle("Server Down")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
    private void hideKeybaord(View v){
        // Uses the window token of the view passed in; flag 0 requests no special hide behaviour.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }
    private boolean validatenumber(){
        // An empty trimmed number and one of 9 or fewer characters each set an error on the field
        // and return false; for example "987654321" (9 digits) fails and any 10 or more pass.
        if(ed_mobileNumber.getText().toString().trim().isEmpty()){
            ed_mobileNumber.setError("Enter Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        }else if(ed_mobileNumber.getText().toString().trim().length() <= 9){
            ed_mobileNumber.setError("Please check your mobile number!");
            ed_mobileNumber.requestFocus();
            return false;
        }
        else {
            return true;
        }
    }
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Nothing is inflated here; it only hides the scan and support items already in the
        // activity's menu.
        MenuItem menu_QR_Scan     = menu.findItem(R.id.nav_scan);
        MenuItem menu_support     = menu.findItem(R.id.nav_support);
        menu_QR_Scan.setVisible(false);
        menu_support.setVisible(false);
    }
}
