/*
 * Shows the wallet report as a full-screen dialog listing transactions fetched page by page from
 * the server. onCreateView wires the views and scroll listener, then processReport loads the first
 * page and DisplayReport builds the adapter from it. When the user drags to the end of the list,
 * the scroll listener increments page and calls LoadMore, whose result DisplayProductMore appends
 * through the existing adapter. The page counter, max_page and the accumulated row list are shared
 * between these paths, so the first load must finish before more pages can be appended.
 */
package com.zallaza.Dialog.Reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.Wallet_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.Report_Model.Wallet.LoadMoreData;
import com.zallaza.Model.Report_Model.Wallet.ToUserData;
import com.zallaza.Model.Report_Model.Wallet.WalletReportData;
import com.zallaza.Model.Report_Model.Wallet.WalletReportDetails;
import com.zallaza.Model.Report_Model.Wallet.WalletReportList;
import com.zallaza.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Wallet_Report extends DialogFragment {

    /**
     * Returns a fresh dialog with no arguments, so every instance starts at page 1 with empty
     * lists.
     */
    public static DialogFragment newInstance() {
        return new Wallet_Report();
    }

    View rootView;
    DialogLoader dialogLoader;
    ImageView img_back,img_filter;
    GridLayoutManager linearLayoutManager;
    RecyclerView rv_list;
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * ReportList holds only the entries of the latest response and is replaced on each load, while
     * LoadMoreList accumulates every flattened row shown so far.
     */
    private List<WalletReportList> ReportList = new ArrayList<>();
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    /**
     * Armed when the user starts a touch drag and cleared as soon as a next-page load is
     * triggered, so one drag triggers at most one request.
     */
    boolean isLoading = false;
    /**
     * max_page is copied from the last response's total page count and stays 0 until the first
     * response arrives.
     */
    int currentItems, totalItems, ScrolloutItems,max_page;
    private WalletReportDetails walletReportDetails;
    private Wallet_Adapter adapter;
    private ToUserData userData;
    /**
     * The page last requested: incremented before LoadMore and decremented again when that request
     * fails, so the same page is asked for on the next drag.
     */
    int page = 1;
    String Status_2="",fromDate="",toDate="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.custom_wallet_report,container,false);
        dialogLoader = new DialogLoader(getActivity());
        // A grid with one span lays rows out as a single column while still offering
        // findFirstVisibleItemPosition for the end-of-list check.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        img_back = rootView.findViewById(R.id.img_back);
        img_filter = rootView.findViewById(R.id.img_filter);
        rv_list = rootView.findViewById(R.id.rv_list);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The AbsListView touch-scroll constant has the value 1, the same as
                // RecyclerView's dragging state, so this fires when a finger drag begins.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // The end is reached when visible rows plus the first visible position equal the
                // item count, e.g. 4 visible, first at 6 and 10 items gives 4 + 6 = 10 and
                // triggers a load unless page already equals max_page.
                if ((page != max_page) && isLoading && (currentItems + ScrolloutItems == totalItems)) {
                    // Cleared before the request so further scroll callbacks during the same drag
                    // do not send duplicate requests.
                    isLoading = false;
                    // Fetching page number for loading the next batch of data
                    page++;
                    LoadMore();
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Loads the first page as soon as the view exists.
        processReport();

        return rootView;
    }

    private void processReport() {

        dialogLoader.showProgressDialog();
        Call<WalletReportData> call = APIClient.getAPIClient().getWalletReport(page);
        call.enqueue(new Callback<WalletReportData>() {
            @Override
            public void onResponse(Call<WalletReportData> call, Response<WalletReportData> response) {
                // The loader is hidden in both callbacks; a non-successful HTTP response and a
                // network failure show nothing more.
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Only status 1 is treated as data; any other status shows the server's
                    // message in an error toaster.
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<WalletReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void DisplayReport(WalletReportData reportData) {

        // Both lists are emptied so a full reload starts from scratch rather than appending to
        // earlier rows.
        ReportList.clear();
        LoadMoreList.clear();

        String msg = reportData.getMessage();
        walletReportDetails = reportData.getData();
        max_page = walletReportDetails.getTotalPages();
        ReportList = walletReportDetails.getList();

        // An empty first page shows the server message and hides the list instead of building an
        // adapter.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);

        }else{
            // Each entry is flattened into one LoadMoreData row, copying the recipient's id, name
            // and shop name next to the transaction fields.
            for (int i = 0; i < ReportList.size(); i++) {

                userData = ReportList.get(i).getTo_user();
                LoadMoreData list = new LoadMoreData();
                list.setUser_id(userData.getUser_id());
                list.setName(userData.getName());
                list.setShop_name(userData.getShop_name());

                list.setAmount(ReportList.get(i).getAmount());
                list.setType(ReportList.get(i).getType());
                list.setRemark(ReportList.get(i).getRemark());
                list.setTxn_id(ReportList.get(i).getTxn_id());
                // The numeric status is stored as text in the row.
                list.setStatus(String.valueOf(ReportList.get(i).getStatus()));
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }

            // A new adapter is built over LoadMoreList, which later loads append to, and the
            // layout manager used by the scroll check is attached here.
            adapter = new Wallet_Adapter(LoadMoreList);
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

    private void LoadMore() {

        dialogLoader.showProgressDialog();
        Call<WalletReportData> call = APIClient.getAPIClient().getWalletReport(page);
        call.enqueue(new Callback<WalletReportData>() {
            @Override
            public void onResponse(Call<WalletReportData> call, Response<WalletReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // On success the new page is appended; otherwise page is decremented so the
                    // failed page is requested again next time.
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(response.body());
                    } else {
                        page--;
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    page--;
                }
            }
            @Override
            public void onFailure(Call<WalletReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }

    private void DisplayProductMore(WalletReportData loadMoreData) {

        String msg = loadMoreData.getMessage();
        // The details, max_page and ReportList are replaced by the new page's values, while
        // LoadMoreList keeps the earlier rows.
        walletReportDetails = loadMoreData.getData();
        max_page = walletReportDetails.getTotalPages();
        ReportList = walletReportDetails.getList();

        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);

        } else {

            // New rows are mapped the same way as in DisplayReport and added after the rows
            // already in LoadMoreList.
            for( int j = 0; j < ReportList.size(); j++){

                userData = ReportList.get(j).getTo_user();
                LoadMoreData list = new LoadMoreData();
                list.setUser_id(userData.getUser_id());
                list.setName(userData.getName());
                list.setShop_name(userData.getShop_name());

                list.setAmount(ReportList.get(j).getAmount());
                list.setType(ReportList.get(j).getType());
                list.setRemark(ReportList.get(j).getRemark());
                list.setTxn_id(ReportList.get(j).getTxn_id());
                list.setStatus(String.valueOf(ReportList.get(j).getStatus()));
                list.setDate(ReportList.get(j).getDate());
                LoadMoreList.add(list);
            }
            // The whole accumulated list, earlier pages included, is handed to the existing
            // adapter.
            adapter.LoadMore(LoadMoreList);
        }
    }

    /**
     * Shows the given server message in an error-styled Toaster titled "Error Message".
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
}
