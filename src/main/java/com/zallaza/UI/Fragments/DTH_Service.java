/*
 * Lists DTH operators fetched from the server and opens an info dialog for the one the user picks.
 * onCreateView sets up the screen, sends the back key to the activity, and starts the operator
 * fetch straight away. A successful response either fills the recycler list or hides it with a
 * message when no operators come back. A pick arrives as a "Reciver" broadcast of type
 * "DTH_Services", whose extras are stored in fields and then passed to DTH_Info_Dialog as
 * arguments. The receiver is active only between onResume and onPause.
 */
package com.zallaza.UI.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.Operators.DTH_OperatorList_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Dialog.DTH_Info_Dialog;
import com.zallaza.Model.DTH_Model.DTHOperatorData;
import com.zallaza.Model.DTH_Model.DTHOperatorListData;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DTH_Service extends Fragment {

    View rootView;
    private List<DTHOperatorListData> OperatorList = new ArrayList<>();
    DTH_OperatorList_Adapter adapter;

    LinearLayout List_layout;
    RecyclerView rv_operatorsList;
    DialogLoader dialogLoader;

    /**
     * Set only by the receiver just before LoadDTHInfo reads them, so they always hold the latest
     * selected operator.
     */
    String OperatorID, OperatorName, Operator_Para;
    String Screen_Title = "DTH Recharge";

    public DTH_Service() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_dth_service, container, false);
        // Lets onCreateOptionsMenu run so the scan and support items can be hidden on this screen.
        setHasOptionsMenu(true);
        dialogLoader = new DialogLoader(getActivity());
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);

        // The root view must be focusable in touch mode and hold focus, or its key listener would
        // never receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP handles one back press once, and returning true
                // consumes it. Other keys and actions return false, so they keep their normal
                // handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().onBackPressed();
                    return true;
                } else {
                    return false;
                }
            }
        });

        List_layout = (LinearLayout) rootView.findViewById(R.id.List_layout);
        rv_operatorsList = (RecyclerView) rootView.findViewById(R.id.rv_operatorsList);

        GetOperator();

        return rootView;
    }

    /**
     * Asynchronous fetch whose callbacks run on the main thread. Status 1 shows the list, and any
     * other status shows the server's message. A non-2xx response or a network failure only hides
     * the loader.
     */
    private void GetOperator() {
        dialogLoader.showProgressDialog();

        Call<DTHOperatorData> call = APIClient.getAPIClient().getDTHOperator();
        call.enqueue(new Callback<DTHOperatorData>() {
            @Override
            public void onResponse(Call<DTHOperatorData> call, Response<DTHOperatorData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        response.body().getMessage();
                        ShowOperatorList(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<DTHOperatorData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * An empty operator list hides the list container and shows "Provider not found!". Otherwise a
     * fresh adapter and layout manager are installed, and the container is made visible only after
     * they are in place.
     */
    private void ShowOperatorList(DTHOperatorData body) {
        OperatorList = body.getData();
        if (OperatorList.size() <= 0) {
            List_layout.setVisibility(View.GONE);
            String msg = "Provider not found!";
            Warnnigmsg(msg);
        } else {
            adapter = new DTH_OperatorList_Adapter(OperatorList);
            rv_operatorsList.setAdapter(adapter);
            rv_operatorsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rv_operatorsList.setItemAnimator(new DefaultItemAnimator());
            rv_operatorsList.setHasFixedSize(true);
            rv_operatorsList.setItemViewCacheSize(10);
            rv_operatorsList.setDrawingCacheEnabled(true);
            rv_operatorsList.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
            List_layout.setVisibility(View.VISIBLE);
        }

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
     * Looks the same as Errormsg, with ERROR status, except that the title reads "Server Down".
     */
    private void Warnnigmsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Server Down")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Reacts only to "DTH_Services" broadcasts and ignores every other type sent under the shared
     * action.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            if (type.contentEquals("DTH_Services")){
                OperatorID = intent.getStringExtra("operator_id");
                OperatorName = intent.getStringExtra("operator_name");
                Operator_Para = intent.getStringExtra("dth_para");
                LoadDTHInfo();
            }

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Passes the stored operator fields under the same keys they arrived with, so the dialog gets
     * exactly the values from the last broadcast.
     */
    private void LoadDTHInfo() {
        Bundle args = new Bundle();
        args.putString("operator_name", OperatorName);
        args.putString("operator_id", OperatorID);
        args.putString("dth_para", Operator_Para);
        DialogFragment dialogFragment = DTH_Info_Dialog.newInstance();
        dialogFragment.setArguments(args);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem login = menu.findItem(R.id.nav_scan);
        MenuItem registration = menu.findItem(R.id.nav_support);
        login.setVisible(false);
        registration.setVisible(false);
    }

}
