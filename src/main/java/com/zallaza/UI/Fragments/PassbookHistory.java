/*
 * Shows the user's passbook history as a paged list. The first page is requested 500 ms after the
 * view is created, and later pages are requested when scrolling reaches the last row, until page
 * equals the total page count. Rows from every page are copied into LoadMoreList, which backs the
 * adapter. The isLoading and loadInFlight flags make one end-of-list hit send a single request,
 * and page is raised before a load and rolled back when the load fails. The filter card passes the
 * collected rows and paging state to a filter dialog, and the back key is handed to Home.
 */
package com.zallaza.UI.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.Passbook_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Dialog.PassbookFilter_Dialog;
import com.zallaza.Model.Passbook_Model.LoadMoreData;
import com.zallaza.Model.Passbook_Model.PassbookData;
import com.zallaza.Model.Passbook_Model.PassbookDetails;
import com.zallaza.Model.Passbook_Model.PassbookInfo;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PassbookHistory extends Fragment {

    View rootView;
    TextView noLoadMore;

    DialogLoader dialogLoader;
    Passbook_Adapter adapter;

    /**
     * PassbookList holds only the latest page and is replaced on each response; LoadMoreList keeps
     * growing with every page and is the list given to the adapter.
     */
    private List<PassbookDetails> PassbookList = new ArrayList<>();
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();

    CardView card_filter;
    RecyclerView rv_list;

    String Screen_Title = "History";

    GridLayoutManager linearLayoutManager;

    /**
     * Armed by a scroll-state change and cleared when a next-page load starts.
     */
    boolean isLoading = false;

    /**
     * True from the start of LoadMore until its callback finishes; while true, scroll-state
     * changes do not re-arm isLoading.
     */
    boolean loadInFlight = false;

    /**
     * page is 1-based and starts at 1. max_page stays 0 until the first page arrives. The other
     * three are recomputed on each scroll.
     */
    int currentItems, totalItems, ScrolloutItems, page = 1, max_page;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_passbook_history, container, false);
        setHasOptionsMenu(true);

        dialogLoader = new DialogLoader(getActivity());

        ((Home) getActivity()).hideToolbar();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);

        // The root view must be focusable and focused for its key listener to receive the back
        // key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on ACTION_UP, so one back press is handled once; returning true
                // consumes it so the default back handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((Home) getActivity()).setnavigationback();
                    return true;
                } else return false;
            }
        });

        // A span count of 1 lays the grid out as a single-column list.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        rv_list = rootView.findViewById(R.id.rv_list);

        card_filter = rootView.findViewById(R.id.card_filter);
        noLoadMore = rootView.findViewById(R.id.noLoadMore);

        card_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle args = new Bundle();
                // The cast holds because LoadMoreList is created as an ArrayList and is only
                // appended to, never replaced.
                args.putSerializable("list", (Serializable) LoadMoreList);
                args.putInt("page", page);
                args.putInt("max_page", max_page);
                DialogFragment dialogFragment = PassbookFilter_Dialog.newInstance();
                dialogFragment.setArguments(args);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A change of scroll state re-arms loading unless a page request is in flight;
                // onScrolled clears the flag before a request, so one end-of-list hit sends only
                // one request until scrolling changes state again.
                if (!loadInFlight) {
                    isLoading = true;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The end of the list is reached when the visible child count plus the first
                // visible position equals the item count. For example, 8 visible rows starting at
                // position 12 out of 20 items gives 8 + 12 = 20, which triggers a load.
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // Once the last page is loaded, the end-of-list text is shown and no more loads
                // are tried.
                if (page == max_page) {
                    noLoadMore.setVisibility(View.VISIBLE);
                } else {
                    // Fetch the next page once the end of the list is reached
                    if (isLoading) {
                        if (currentItems + ScrolloutItems == totalItems) {
                            isLoading = false;
                            // page is raised before the request and lowered again if the load
                            // fails.
                            page = page + 1;
                            Log.e("Page", page + " - " + max_page + " - " + currentItems + " - " + totalItems + " - " + ScrolloutItems);
                            LoadMore();
                        }
                    }
                }

            }
        });

        // Runs on the main thread's looper after 500 ms; the first page uses page 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                processPassbook();
            }
        }, 500);

        return rootView;
    }

    private void processPassbook() {

        dialogLoader.showProgressDialog();
        // The four filter arguments are passed as empty strings; only the page number varies.
        Call<PassbookData> call = APIClient.getAPIClient().getPassbook(
                "", "", "", "", page);

        call.enqueue(new Callback<PassbookData>() {
            @Override
            public void onResponse(Call<PassbookData> call, Response<PassbookData> response) {

                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    // Only body status 1 fills the list. Another status shows the server message,
                    // and an HTTP error or network failure just closes the loader.
                    if (response.body().getStatus() == 1) {

                        String msg = response.body().getMessage();

                        DisplayReport(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<PassbookData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void DisplayReport(PassbookData passbook) {

        PassbookInfo data = passbook.getData();
        // max_page is taken only from this first response; LoadMore responses do not update it.
        max_page = data.getTotalPages();
        PassbookList = data.getList();

        // The adapter and layout manager are attached only when the first page has at least one
        // row.
        if (PassbookList.size() > 0) {

            // Each row is copied field by field into a LoadMoreData and appended to the
            // accumulated list.
            for (int x = 0; x < PassbookList.size(); x++) {

                LoadMoreData information = new LoadMoreData();

                information.setService_name(PassbookList.get(x).getService_name());
                information.setService_image(PassbookList.get(x).getService_image());
                information.setType(PassbookList.get(x).getType());
                information.setNarration(PassbookList.get(x).getNarration());
                information.setAmount(PassbookList.get(x).getAmount());
                information.setBefore_balance(PassbookList.get(x).getBefore_balance());
                information.setUpdated_balance(PassbookList.get(x).getUpdated_balance());
                information.setDate(PassbookList.get(x).getDate());

                LoadMoreList.add(information);
            }

            adapter = new Passbook_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);

            adapter.notifyDataSetChanged();
        }
    }

    private void LoadMore() {

        // Set before the request so scroll-state changes during the load cannot re-arm isLoading.
        loadInFlight = true;
        dialogLoader.showProgressDialog();
        Call<PassbookData> call = APIClient.getAPIClient().getPassbook(
                "", "", "", "", page);

        call.enqueue(new Callback<PassbookData>() {
            @Override
            public void onResponse(Call<PassbookData> call, Response<PassbookData> response) {

                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    if (response.body().getStatus() == 1) {

                        String msg = response.body().getMessage();

                        DisplayProductMore(response.body());
                    } else {
                        // Rolling page back makes the next end-of-list hit ask for the same page
                        // again. For example, a failed request for page 3 leaves page at 2.
                        page = page - 1;
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    page = page - 1;
                }
                // Cleared after the response is handled, whatever the outcome, so scrolling can
                // arm the next load.
                loadInFlight = false;
            }

            @Override
            public void onFailure(Call<PassbookData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page = page - 1;
                loadInFlight = false;
            }
        });
    }

    private void DisplayProductMore(PassbookData passbook) {

        PassbookInfo data = passbook.getData();
        // Replaced by the new page's rows, which the loop appends to LoadMoreList.
        PassbookList = data.getList();

        for (int x = 0; x < PassbookList.size(); x++) {

            LoadMoreData information = new LoadMoreData();

            information.setService_name(PassbookList.get(x).getService_name());
            information.setService_image(PassbookList.get(x).getService_image());
            information.setType(PassbookList.get(x).getType());
            information.setNarration(PassbookList.get(x).getNarration());
            information.setAmount(PassbookList.get(x).getAmount());
            information.setBefore_balance(PassbookList.get(x).getBefore_balance());
            information.setUpdated_balance(PassbookList.get(x).getUpdated_balance());
            information.setDate(PassbookList.get(x).getDate());

            LoadMoreList.add(information);
        }

        // Hands the adapter the whole accumulated list, not only the new page.
        adapter.LoadMore(LoadMoreList);
    }


    /**
     * Uses the WARNING status, while Errormsg uses ERROR.
     */
    private void WarningMsg(String msg) {

        new Toaster.Builder(getActivity())
                .setTitle("Response Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.WARNING)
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Like the money transfer screen, this hides the host's scan and support items without
        // inflating a menu.
        MenuItem nav_Scan = menu.findItem(R.id.nav_scan);
        MenuItem nav_support = menu.findItem(R.id.nav_support);

        nav_Scan.setVisible(false);
        nav_support.setVisible(false);
    }

}
