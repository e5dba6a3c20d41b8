/*
 * Lists bill-payment operators for one category, lets the user search them, and opens a payment
 * dialog for the operator chosen. onCreateView reads the title and category from the arguments,
 * sets the search hint, and starts the operator fetch after a 500 ms delay. The response fills
 * OperatorList, which ShowList wraps in a new adapter and filter searches. Selecting an operator
 * is reported through a "Reciver" broadcast of type "BBPS_Services" that carries the operator
 * fields, and Load_BBPS_Pay passes those fields to BBPS_Pay_Dialog. The receiver is registered on
 * the activity only between onResume and onPause.
 */
package com.zallaza.UI.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.Operators.BBPSOperator_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Dialog.BBPS_Pay_Dialog;
import com.zallaza.Model.BBPS_Model.BBPSOperatorData;
import com.zallaza.Model.BBPS_Model.BBPSOperatorListData;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BBPSFragment extends Fragment {
    View rootView;
    EditText ed_search;
    RecyclerView rv_operatorsList;
    private BBPSOperator_Adapter adapter;
    DialogLoader dialogLoader;
    String Category, Screen_Title, OperatorID, OperatorName, View_Bill, DisplayName, Category_Type;
    LinearLayout List_layout;
    /**
     * Starts empty so that filtering before the fetch completes finds nothing instead of
     * dereferencing null.
     */
    private List<BBPSOperatorListData> OperatorList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bbps, container, false);
        // Without this call, onCreateOptionsMenu below is never invoked for this fragment.
        setHasOptionsMenu(true);
        // The fragment must be created with arguments that hold "Title" and "category";
        // getArguments is dereferenced directly.
        Screen_Title = getArguments().getString("Title");
        Category = getArguments().getString("category");
        dialogLoader = new DialogLoader(getActivity());
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);
        // The root view has to be focusable and hold focus, or the key listener below never
        // receives the Back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the Back key is consumed, going back. The press event still
                // falls through to default handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().onBackPressed();
                    return true;
                }
                return false;
            }
        });
        List_layout = rootView.findViewById(R.id.List_layout);
        ed_search = rootView.findViewById(R.id.ed_search);
        rv_operatorsList = rootView.findViewById(R.id.rv_operatorsList);

        // The hint is picked by an exact, case-sensitive match on the category; any other value
        // leaves the field's existing hint unchanged.
        if (Category.equals("Electricity")) {
            ed_search.setHint("Search Electricity Billers");
        } else if (Category.equals("Insurance")) {
            ed_search.setHint("Search Insurance");
        } else if (Category.equals("Water")) {
            ed_search.setHint("Search Water Boards");
        } else if (Category.equals("Gas")) {
            ed_search.setHint("Search Gas Provider");
        } else if (Category.equals("Landline")) {
            ed_search.setHint("Search Landline Operators");
        } else if (Category.equals("Broadband")) {
            ed_search.setHint("Search Broadband Operators");
        } else if (Category.equals("Cable")) {
            ed_search.setHint("Search Cable Operators");
        } else if (Category.equals("Datacard Prepaid")) {
            ed_search.setHint("Search Datacard Operators");
        } else if (Category.equals("Digital Voucher")) {
            ed_search.setHint("Search Voucher Provider");
        } else if (Category.equals("Traffic Challan")) {
            ed_search.setHint("Search Challan ");
        } else if (Category.equals("Postpaid")) {
            ed_search.setHint("Search Postpaid Operators");
        } else if (Category.equals("LPG")) {
            ed_search.setHint("Search LPG Boards");
        } else if (Category.equals("Hospital")) {
            ed_search.setHint("Search Hospital List ");
        } else if (Category.equals("Municipality")) {
            ed_search.setHint("Search Municipality List ");
        } else if (Category.equals("EMI")) {
            ed_search.setHint("Search EMI List ");
        }

        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                String serch_operator = String.valueOf(s);
                // Two or more characters trigger filtering, and zero or one rebuilds the full
                // list. Typing "Po" filters, and deleting back to "P" shows every operator again.
                if (s.length() > 1){
                    filter(serch_operator);
                } else {
                    ShowList();
                }
            }
        });

        // The Handler belongs to the thread that creates the view, so the fetch runs on that
        // thread 500 ms after the view is created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GetOperatorCategory();
            }
        }, 500);
        return  rootView;
    }
    //_________________________FILTER_OPERATOR_____________________
    private void filter(String text) {
        // Matching is a case-sensitive substring test on the operator name: "Po" matches "City
        // Power" but "po" does not.
        List<BBPSOperatorListData> filteredlist = new ArrayList<>();
        for (BBPSOperatorListData item : OperatorList) {
            if (item.getOperator_name().contains(text)) {
                filteredlist.add(item);
            }
        }
        // When nothing matches, the adapter keeps showing its previous list and only an error
        // toast appears.
        if (filteredlist.isEmpty()) {
            Errormsg("Operator not found!");
        } else {
            adapter.filterList(filteredlist);
        }
    }
    /* ------------------------------------------Get Method----------------------------------------*/
    private void GetOperatorCategory() {
        dialogLoader.showProgressDialog();
        final Call<BBPSOperatorData> call = APIClient.getAPIClient().getBBPSOperator(Category);
        call.enqueue(new Callback<BBPSOperatorData>() {
            @Override
            public void onResponse(Call<BBPSOperatorData> call, Response<BBPSOperatorData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Status 1 means the list is usable; any other status shows the server's
                    // message. Non-2xx responses and transport failures show nothing beyond
                    // closing the loader.
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        ShowOperatorList(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<BBPSOperatorData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void ShowOperatorList(BBPSOperatorData body) {
        // The response data replaces OperatorList, so later searches work on this list.
        OperatorList = body.getData();
        // An empty list hides the list container and warns the user instead of showing an empty
        // list.
        if (OperatorList.size() <= 0){
            List_layout.setVisibility(View.GONE);
            Warnnigmsg("Provider not found!");
        } else {
            ShowList();
            List_layout.setVisibility(View.VISIBLE);
        }
    }

    private void ShowList() {
        // A new adapter is built over the full OperatorList on each call, which is how clearing
        // the search brings back every operator after filterList narrowed it.
        adapter = new BBPSOperator_Adapter(OperatorList);
        rv_operatorsList.setAdapter(adapter);
        rv_operatorsList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv_operatorsList.setItemAnimator(new DefaultItemAnimator());
        rv_operatorsList.setHasFixedSize(true);
        rv_operatorsList.setItemViewCacheSize(10);
        rv_operatorsList.setDrawingCacheEnabled(true);
        rv_operatorsList.setNestedScrollingEnabled(true);
        adapter.notifyDataSetChanged();
    }
    //__________________________Toast_Snacky_MsgSend____________________________________________
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * The same as Errormsg, but titled "Server Down"; it is used when the operator list comes back
     * empty.
     */
    private void Warnnigmsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Server Down")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
    //_________________________________Broadcast_Listner____________________________________________
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Login's receiver listens for the same "Reciver" action, and the "type" extra keeps
            // the two apart. Only "BBPS_Services" broadcasts are handled here.
            if (intent.getStringExtra("type").contentEquals("BBPS_Services")) {
                OperatorID = intent.getStringExtra("operator_id");
                OperatorName = intent.getStringExtra("operator_name");
                // The broadcast's category overwrites the category from the arguments, and the
                // dialog receives the broadcast's value.
                Category = intent.getStringExtra("category");
                View_Bill = intent.getStringExtra("view_bill");
                DisplayName  = intent.getStringExtra("display_name");
                Load_BBPS_Pay();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters from the same activity context used in onResume; the two calls must stay
        // paired.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    //__________________________________________show_pay__________________________________________
    private void Load_BBPS_Pay() {
        // Every value comes from the last "BBPS_Services" broadcast, so this runs only after
        // onReceive has stored them.
        Bundle args=new Bundle();
        args.putString("operator_name", OperatorName);
        args.putString("operator_id", OperatorID);
        args.putString("category", Category);
        args.putString("view_bill", View_Bill);
        args.putString("display_name", DisplayName);
        DialogFragment dialogFragment = BBPS_Pay_Dialog.newInstance();
        dialogFragment.setArguments(args);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Nothing is inflated here; the two items are looked up in the menu that is already built
        // and hidden while the fragment adds its options.
        MenuItem item = menu.findItem(R.id.nav_scan);
        MenuItem item1 = menu.findItem(R.id.nav_support);
        item.setVisible(false);
        item1.setVisible(false);
    }
}
