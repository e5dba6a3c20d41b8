/*
 * Shows a full-screen dialog that lists account-opening report entries, fetched page by page from
 * the API client. onCreateView wires the back button and a scroll listener, then requests page 1
 * through processReport, whose status-1 result DisplayReport copies into LoadMoreData rows and
 * binds to a new adapter. When the user drags and the last row is on screen, the listener advances
 * page and calls LoadMore, and DisplayProductMore appends that page to the same LoadMoreList. The
 * listener and the callbacks share page, max_page and isLoading, and responses with another status
 * show their message through Errormsg.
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
import com.zallaza.Adapter.AccountOpeningReport_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.Report_Model.AccountReport.AccountOpeningReporDetails;
import com.zallaza.Model.Report_Model.AccountReport.AccountOpeningReportData;
import com.zallaza.Model.Report_Model.AccountReport.AccountOpeningReportListData;
import com.zallaza.Model.Report_Model.AccountReport.LoadMoreData;
import com.zallaza.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountOpening_Report extends DialogFragment {

    View rootView;
    ImageView img_back;
    RecyclerView rv_list;
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Calendar c = Calendar.getInstance();
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");
    DialogLoader dialogLoader;
    AccountOpeningReporDetails ReportDetails;
    /**
     * Counts read from the layout manager on each scroll event: currentItems is the number of
     * attached children, totalItems the adapter item count, ScrolloutItems the first visible
     * position.
     */
    int currentItems, totalItems, ScrolloutItems;
    /**
     * Span count 1 lays rows out as one vertical column; it is created in onCreateView but only
     * attached to rv_list in DisplayReport.
     */
    GridLayoutManager linearLayoutManager;
    /**
     * Every row the adapter shows; cleared when page 1 is displayed and extended by each later
     * page.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    /**
     * Replaced by each response's list, so it only ever holds the most recently received page.
     */
    private List<AccountOpeningReportListData> ReportList = new ArrayList<>();

    /**
     * Set when the user starts a drag and cleared when a page request begins, so one drag starts
     * at most one extra request.
     */
    boolean isLoading = false;
    /**
     * Total page count from the latest response; it stays 0 until the first response arrives.
     */
    int max_page;
    /**
     * 1-based number of the most recently requested page.
     */
    int page = 1;
    private AccountOpeningReport_Adapter adapter;

    public static DialogFragment newInstance() {
        return new AccountOpening_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.custom_account_report, container, false);
        dialogLoader = new DialogLoader(getActivity());

        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        img_back = rootView.findViewById(R.id.img_back);
        rv_list = rootView.findViewById(R.id.rv_list);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The AbsListView constant has the same value as RecyclerView's dragging state, so
                // this arms loading as a finger drag begins.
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

                if (page != max_page) {
                    // The last row is visible when children plus first position equals the total,
                    // e.g. 8 children from position 12 of 20 items gives 8 + 12 = 20.
                    if (isLoading && (currentItems + ScrolloutItems == totalItems)) {
                        isLoading = false;
                        // page is advanced before the request and rolled back if the request
                        // fails, so a failed page is requested again on the next scroll.
                        page++;

                        LoadMore();
                    }
                }
            }
        });

        // Runs with page still 1.
        processReport();
        return rootView;
    }

    private void processReport() {

        // Shown before the call is queued and hidden in both callbacks.
        dialogLoader.showProgressDialog();
        Call<AccountOpeningReportData> call = APIClient.getAPIClient().getAccountOpeningReport(page);
        call.enqueue(new Callback<AccountOpeningReportData>() {
            @Override
            public void onResponse(Call<AccountOpeningReportData> call, Response<AccountOpeningReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Only status 1 carries rows; any other status is treated as an error and its
                    // message is shown.
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountOpeningReportData> call, Throwable t) {
                // On a network failure the loader is hidden and nothing else is shown, so the list
                // stays empty.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void DisplayReport(AccountOpeningReportData data) {
        // Both lists are emptied so the first page replaces any earlier contents.
        ReportList.clear();
        LoadMoreList.clear();
        String msg = data.getMessage();
        ReportDetails = data.getData();
        max_page = ReportDetails.getTotalPages();
        ReportList = ReportDetails.getList();
        if (ReportList.size() > 0) {
            // Each entry is copied field by field into LoadMoreData, the type the adapter takes.
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                    list.setId(ReportList.get(i).getId());
                    list.setType(ReportList.get(i).getType());
                    list.setStatus(ReportList.get(i).getStatus());
                    list.setMessage(ReportList.get(i).getMessage());
                    list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // DisplayProductMore relies on this adapter, so later pages render only after a
            // non-empty first page has been shown.
            adapter = new AccountOpeningReport_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
            rv_list.setVisibility(View.VISIBLE);

        } else {
            // The callback can arrive after the fragment has left its activity, when getActivity
            // returns null.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            }
            // An empty first page hides the list and shows the server's message instead.
            rv_list.setVisibility(View.GONE);
        }

    }

    private void LoadMore() {
        dialogLoader.showProgressDialog();
        // page was already incremented by the scroll listener, so this asks for the next page.
        Call<AccountOpeningReportData> call = APIClient.getAPIClient().getAccountOpeningReport(page);

        call.enqueue(new Callback<AccountOpeningReportData>() {
            @Override
            public void onResponse(Call<AccountOpeningReportData> call, Response<AccountOpeningReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(response.body());
                    } else {
                        // A non-1 status counts as a failure, e.g. page 3 is rejected, page
                        // returns to 2, and the next qualifying scroll asks for 3 again.
                        page--;
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    // An HTTP error has no body to read, so only the counter is rolled back and no
                    // message is shown.
                    page--;
                }
            }

            @Override
            public void onFailure(Call<AccountOpeningReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }

    /**
     * Appends the rows of a later page to those already displayed, refreshing max_page from the
     * response.
     */
    private void DisplayProductMore(AccountOpeningReportData loadMoreData) {
        String msg = loadMoreData.getMessage();
        ReportDetails = loadMoreData.getData();
        max_page = ReportDetails.getTotalPages();
        ReportList = ReportDetails.getList();
        if (ReportList.size() > 0) {
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setType(ReportList.get(i).getType());
                list.setStatus(ReportList.get(i).getStatus());
                list.setMessage(ReportList.get(i).getMessage());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }

            // The whole accumulated list is passed, not just this page's rows.
            adapter.LoadMore(LoadMoreList);

        } else {
            // An empty later page shows the server's message and hides the list.
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        }
    }

    /**
     * Shows msg in the custom Toaster as an error with a fixed title.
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
