/*
 * Lists the FASTag operators fetched from the server and opens an info dialog for the operator
 * named in a later broadcast. onCreateView sets up the screen and back key, then calls GetOperator
 * after a 500 ms delay. GetOperator makes an asynchronous Retrofit call, and a reply with status 1
 * goes to ShowOperatorList, which binds the list to the RecyclerView. The receiver is registered
 * in onResume and removed in onPause, so a broadcast is handled only while the fragment is
 * resumed. When one arrives it copies its extras into the operator fields, and LoadInfo passes
 * them to Fasttag_Info_Dialog.
 */
package com.zallaza.UI.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.Operators.FastTag_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Dialog.Fasttag_Info_Dialog;
import com.zallaza.Model.Fasttag_Model.FastTagData;
import com.zallaza.Model.Fasttag_Model.FastTagDetails;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FastTag_Service extends Fragment {
    private RecyclerView rv_operatorsList;
    private FastTag_Adapter adapter;
    /**
     * Starts empty and is replaced as a whole by the server list in ShowOperatorList, not filled
     * in place.
     */
    private List<FastTagDetails> OperatorList = new ArrayList<>();
    DialogLoader dialogLoader;
    LinearLayout List_layout;
    String Screen_Title = "FASTTag Recharge";
    /**
     * Written by the receiver and read by LoadInfo, so they hold the operator from the most recent
     * matching broadcast.
     */
    String OperatorID,OperatorName,Category,DisplayName,ViewBill;
    /*---------------- Initialize Broadcast Reciver ----------------------------*/
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents whose "type" extra equals "Fasttag_Services" open the dialog; others
            // that reach this receiver through the "Reciver" action filter are ignored.
            if (intent.getStringExtra("type").contentEquals("Fasttag_Services")) {
                OperatorID = intent.getStringExtra("operator_id");
                OperatorName = intent.getStringExtra("operator_name");
                Category = intent.getStringExtra("category");
                DisplayName = intent.getStringExtra("display_name");
                ViewBill = intent.getStringExtra("view_bill");
                // Runs after all five fields are set, because LoadInfo reads the fields rather
                // than the intent.
                LoadInfo();
            }
        }
    };
    /*--------------------------- End Region ----------------------------------*/
    View rootView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fast_tag_service,container,false);
        setHasOptionsMenu(true);
        // Created here before GetOperator is scheduled, because GetOperator and both of its
        // callbacks use it.
        dialogLoader = new DialogLoader(getActivity());
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);
        // Focus the base layout so it receives key events
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Handles the back key on release only by going back; the press event still
                // returns false.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    getActivity().onBackPressed();
                    return true;
                }

                return false;
            }
        });

        List_layout         = (LinearLayout)rootView.findViewById(R.id.List_layout);
        rv_operatorsList    = (RecyclerView) rootView.findViewById(R.id.rv_operatorsList);

        // The Handler is created on the UI thread, so GetOperator runs there, 500 ms after the
        // view is built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GetOperator();
            }
        },500);
        return rootView;
    }
    private void GetOperator() {
        // The loader is hidden in both onResponse and onFailure, so it is dismissed whether or not
        // the call succeeds.
        dialogLoader.showProgressDialog();
        Call<FastTagData> call = APIClient.getAPIClient().getFasttagOperator();
        call.enqueue(new Callback<FastTagData>() {
            @Override
            public void onResponse(Call<FastTagData> call, Response<FastTagData> response) {
                dialogLoader.hideProgressDialog();
                // A non-2xx HTTP response only hides the loader and shows no message.
                if(response.isSuccessful()){
                    // Status 1 means the body holds the operator list; any other status shows the
                    // server's message as an error toast.
                    if(response.body().getStatus() == 1){
                        String msg = response.body().getMessage();
                        ShowOperatorList(response.body());

                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<FastTagData> call, Throwable t) {
                // A network or parse failure only hides the loader, so the list stays hidden and
                // no message is shown.
                dialogLoader.hideProgressDialog();

            }
        });
    }

    private void ShowOperatorList(FastTagData body) {
        OperatorList = body.getData();
        // An empty list hides the list layout and shows a warning titled "Server Down" instead of
        // binding an adapter.
        if(OperatorList.size() <= 0){
            List_layout.setVisibility(View.GONE);
            Warnnigmsg("Provider not found!");
        }else {
            // The adapter gets the same list object kept in OperatorList.
            adapter = new FastTag_Adapter(OperatorList);
            rv_operatorsList.setAdapter(adapter);
            rv_operatorsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rv_operatorsList.setItemAnimator(new DefaultItemAnimator());
            rv_operatorsList.setHasFixedSize(true);
            rv_operatorsList.setItemViewCacheSize(10);
            rv_operatorsList.setDrawingCacheEnabled(true);
            rv_operatorsList.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
            // The list layout is shown only after the adapter and layout manager are attached.
            List_layout.setVisibility(View.VISIBLE);
        }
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
    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is never left registered after
        // the fragment pauses.
        getActivity().unregisterReceiver(mReciver);
    }
    //Register broadcast Reciver
    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver; only
        // intents with action "Reciver" match the filter.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    private void LoadInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("operator_name", OperatorName);
        bundle.putString("operator_id", OperatorID );
        bundle.putString("category", Category );
        bundle.putString("display_name", DisplayName );
        bundle.putString("view_bill", ViewBill );
        // The dialog gets the five operator values under the same keys the broadcast used and is
        // shown through the activity's fragment manager with the tag "dialog".
        DialogFragment dialogFragment = Fasttag_Info_Dialog.newInstance();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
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
