/*
 * Shows a full-screen, paged credit card transaction report inside a dialog fragment, and opens a
 * receipt for a chosen transaction. onCreateView wires up the list and its scroll listener, then
 * processReport fetches page 1. A scroll to the end raises page, and LoadMore fetches that page
 * and appends it. Both fetches use the same endpoint and copy each server row into a LoadMoreData
 * item kept in LoadMoreList, from which the adapter is built. A broadcast with type cc_reciept,
 * handled only between onResume and onPause, makes processRecipt fetch one receipt and show it in
 * a non-cancelable alert dialog.
 */
package com.zallaza.Dialog.Reports;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.CreditCardReport_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.CreditCard_Model.Reciept.CreditReceiptData;
import com.zallaza.Model.CreditCard_Model.Reciept.ReceptCredit;
import com.zallaza.Model.Report_Model.CreditCard.CreditReportData;
import com.zallaza.Model.Report_Model.CreditCard.CreditReportDetails;
import com.zallaza.Model.Report_Model.CreditCard.CreditReportListData;
import com.zallaza.Model.Report_Model.CreditCard.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Created through newInstance with no arguments. All state lives in fields shared by the Retrofit
 * callbacks, which enqueue delivers back on the main thread on Android.
 */
public class CreditCard_Report extends DialogFragment {
    DialogLoader dialogLoader;
    View rootView;
    /**
     * Receipt dates arrive in the input pattern and are shown in the output pattern, so the day
     * and year swap ends while the time part stays as sent.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Calendar c = Calendar.getInstance();
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");
    String Reciept_ID;
    private CreditCardReport_Adapter adapter;
    /**
     * Holds every row shown so far across all loaded pages; DisplayReport resets it and
     * DisplayProductMore appends to it.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    /**
     * Points at the row list of the latest server response and is replaced on each page rather
     * than accumulated.
     */
    private List<CreditReportListData> ReportList = new ArrayList<>();
    CreditReportDetails ReportDetails;
    ImageView img_back;
    RecyclerView rv_list;
    GridLayoutManager linearLayoutManager;
    /**
     * Refreshed on each scroll with the visible child count, the adapter item count and the first
     * visible position, which together detect the end of the list.
     */
    int currentItems , totalItems, ScrolloutItems;
    /**
     * Set when the user starts a touch scroll and cleared when a page fetch starts, so one drag
     * triggers at most one fetch.
     */
    boolean isLoading = false;
    /**
     * 1-based page number sent to the server. It is raised before a load-more request and lowered
     * again if that request does not succeed.
     */
    int page = 1;
    /**
     * Total page count from the latest response; it stays zero until the first page arrives.
     */
    int max_page;

    public static DialogFragment newInstance() {
        CreditCard_Report dialogFragment = new CreditCard_Report();
        return dialogFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless full-screen theme makes the report cover the whole activity.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_credit_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // A one-column grid lays rows out as a vertical list and still offers
        // findFirstVisibleItemPosition for the scroll check.
        linearLayoutManager = new GridLayoutManager(getActivity() , 1);

        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        rv_list = (RecyclerView) rootView.findViewById(R.id.rv_list);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a finger drag sets the flag; fling and idle states leave it as it was.
                if(newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                {
                    isLoading = true;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                 // Example: with 8 rows on screen, the first at position 12 and 20 rows loaded, 8
                 // + 12 equals 20, so the last row is visible and the next page is requested if
                 // the flag is set and page differs from max_page.
                 currentItems = linearLayoutManager.getChildCount();
                 totalItems = linearLayoutManager.getItemCount();
                 ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // Fetch the next page once the user has scrolled to the end of the list
                if((page != max_page) && isLoading && (currentItems + ScrolloutItems == totalItems))
                {
                    // Clearing the flag first stops later onScrolled calls from the same drag from
                    // sending duplicate requests while this one is running.
                    isLoading = false;
                    page ++;
                    LoadMore();
                }
            }
        });

        // Loads the first page as soon as the view exists.
        processReport();
        return rootView;
    }

    /**
     * Fetches the current page, which is 1 at this point, and passes a status 1 body to
     * DisplayReport. Any other status shows the server message, while an HTTP error or a network
     * failure only closes the progress dialog and leaves the list unchanged.
     */
    private void processReport(){
        dialogLoader.showProgressDialog();

        Call<CreditReportData> call = APIClient.getAPIClient().getCreditList(page);
        call.enqueue(new Callback<CreditReportData>() {
            @Override
            public void onResponse(Call<CreditReportData> call, Response<CreditReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1){
                        DisplayReport(response.body());
                    }else{
                        String msg = response.body().getMessage();
                        Errormsg(msg);

                    }
                }
            }

            @Override
            public void onFailure(Call<CreditReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void DisplayReport(CreditReportData data) {

        // Clearing before reassignment empties both the previous row list and the displayed list,
        // so a fresh first page starts with no rows.
        ReportList.clear();
        LoadMoreList.clear();

        String msg = data.getMessage();
        ReportDetails = data.getData();
        // max_page bounds later load-more requests in the scroll check.
        max_page = ReportDetails.getTotalPages();

        ReportList = ReportDetails.getList();

        // An empty page shows the server message as a toast and hides the list instead of showing
        // it empty.
        if (ReportList.size() <= 0){

            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);

        }else{

            // Copies each server row into a display item, field by field.
            for (int i=0;i<ReportList.size();i++){
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setName(ReportList.get(i).getName());
                list.setMobile(ReportList.get(i).getMobile());
                list.setCard_number(ReportList.get(i).getCard_number());
                list.setAmount(ReportList.get(i).getAmount());
                list.setReference_id(ReportList.get(i).getReference_id());
                list.setNetwork(ReportList.get(i).getNetwork());
                list.setAckno(ReportList.get(i).getAckno());
                list.setStatus(ReportList.get(i).getStatus());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }

            // The adapter is built on the same LoadMoreList instance that later pages append to.
            adapter = new CreditCardReport_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
            rv_list.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests the page that the scroll listener already incremented. On any outcome other than
     * status 1 the page number is rolled back, so the next end-of-list scroll asks for the same
     * page again. For example, a failed request for page 3 returns page to 2, and the next trigger
     * raises it back to 3.
     */
    private void LoadMore(){

        dialogLoader.showProgressDialog();

        Call<CreditReportData> call = APIClient.getAPIClient().getCreditList(page);
        call.enqueue(new Callback<CreditReportData>() {
            @Override
            public void onResponse(Call<CreditReportData> call, Response<CreditReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1){
                        DisplayProductMore(response.body());
                    }else{
                        page--;
                        String msg = response.body().getMessage();
                        Errormsg(msg);

                    }
                } else {
                    page--;
                }
            }

            @Override
            public void onFailure(Call<CreditReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }

    /**
     * Unlike DisplayReport, this does not clear LoadMoreList, so new rows follow those already
     * loaded and the whole accumulated list is handed to the adapter.
     */
    private void DisplayProductMore(CreditReportData loadMoreData) {

        String msg = loadMoreData.getMessage();
        ReportDetails = loadMoreData.getData();
        max_page = ReportDetails.getTotalPages();
        ReportList = ReportDetails.getList();

        // An empty later page hides the whole list, including rows already loaded.
        if (ReportList.size() <= 0){

            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);

        }else {

            for (int i=0;i<ReportList.size();i++){
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setName(ReportList.get(i).getName());
                list.setMobile(ReportList.get(i).getMobile());
                list.setCard_number(ReportList.get(i).getCard_number());
                list.setAmount(ReportList.get(i).getAmount());
                list.setReference_id(ReportList.get(i).getReference_id());
                list.setNetwork(ReportList.get(i).getNetwork());
                list.setAckno(ReportList.get(i).getAckno());
                list.setStatus(ReportList.get(i).getStatus());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }

            adapter.LoadMore(LoadMoreList);

        }

    }

    /**
     * Fetches one receipt by the id taken from the broadcast. Status 1 opens the receipt dialog,
     * other statuses show the server message, and a failure only closes the progress dialog.
     */
    private void processRecipt(String id){

        dialogLoader.showProgressDialog();

        Call<CreditReceiptData> call = APIClient.getAPIClient().getCreditReceipt(id);
        call.enqueue(new Callback<CreditReceiptData>() {
            @Override
            public void onResponse(Call<CreditReceiptData> call, Response<CreditReceiptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1){
                        ReceiptDialog(response.body());
                    }else{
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

    private void ReceiptDialog(CreditReceiptData reciptData) {

        ReceptCredit receptcc = reciptData.getData();

        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        // The receipt layout is inflated with no parent because the alert dialog supplies its own
        // container.
        View view = getLayoutInflater().inflate(R.layout.cc_receipt_dialog, null);

        TextView txt_tnxStatus = (TextView)view.findViewById(R.id.txt_tnxStatus) ;
        TextView txt_date = (TextView)view.findViewById(R.id.txt_date) ;
        TextView txt_refID = (TextView)view.findViewById(R.id.txt_refID) ;
        TextView txt_network = (TextView)view.findViewById(R.id.txt_network) ;
        TextView txt_cardDetails = (TextView)view.findViewById(R.id.txt_cardDetails) ;
        TextView txt_ackno = (TextView)view.findViewById(R.id.txt_ackno) ;
        TextView txt_amount = (TextView)view.findViewById(R.id.txt_amount) ;
        TextView txt_mobile = (TextView)view.findViewById(R.id.txt_mobile) ;
        TextView txt_remark = (TextView)view.findViewById(R.id.txt_remark) ;
        TextView txt_msg = (TextView)view.findViewById(R.id.txt_msg) ;
        TextView txt_thank = (TextView)view.findViewById(R.id.txt_thank) ;
        TextView txt_done = (TextView)view.findViewById(R.id.txt_done) ;

        dialogphoto.setView(view);
        AlertDialog dialog = dialogphoto.create();
        // Title removal and the transparent background are applied before show, so the custom
        // layout alone defines the dialog's look.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();


        String date = receptcc.getDate();
        receptcc.getStatus();
        // Status "1" counts as success here and turns the label green. Otherwise the label keeps
        // its layout default and only the message is set.
        if ("1".equals(receptcc.getStatus())){
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            txt_msg.setText(receptcc.getResponse_message());
        }else{
            txt_msg.setText(receptcc.getResponse_message());
        }

        // If the date does not match the input pattern, the parse error is printed and the raw
        // date string is shown as it came.
        Date Report_date = null;
        try {
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);

        txt_refID.setText(receptcc.getRef_id());
        txt_network.setText(receptcc.getNetwork());
        txt_cardDetails.setText(receptcc.getName()+"\n"+receptcc.getCard_number());
        txt_ackno.setText(receptcc.getAckno());
        txt_mobile.setText(receptcc.getMobile());
        txt_remark.setText(receptcc.getRemarks());
        // The amount is prefixed with the currency string resource and a space.
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+receptcc.getAmount());
        txt_thank.setText("Thank you for using "+getActivity().getResources().getString(R.string.app_name));

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The dialog closes only through the done label, not by the back button or a tap outside
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    /**
     * Shows a server-supplied message in the app's error toast with a fixed title.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    // Opens the receipt for a transaction selected in the list
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        // Only intents whose type extra is cc_reciept are handled; the reciept_id extra is stored
        // in Reciept_ID and passed straight to processRecipt.
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getStringExtra("type").contentEquals("cc_reciept")){

                Reciept_ID      = intent.getStringExtra("reciept_id");
                processRecipt(Reciept_ID);

            }

        }
    };

    /**
     * Unregistering here pairs with registration in onResume, so receipts open only while the
     * fragment is in the foreground and the receiver is never registered twice.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Listens for the Reciver action; RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent
        // from within this app.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
