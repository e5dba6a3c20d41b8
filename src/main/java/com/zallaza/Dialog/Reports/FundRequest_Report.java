/*
 * Shows a full-screen, paged list of fund request records from the report API, with a bottom sheet
 * that filters them by status and date range. processReport fetches the page held in `page` and
 * rebuilds the list through DisplayReport. Scrolling to the end raises `page`, and LoadMore
 * appends that page through DisplayProductMore. Every request reads the shared fields Status_2,
 * fromDate, toDate and page, so the sheet only changes these fields and then calls processReport
 * again. A response with a non-1 status shows its message in an error toaster, and a failed later
 * page rolls `page` back so that page is requested again.
 */
package com.zallaza.Dialog.Reports;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.FundRequest_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.Report_Model.FundRequest.FundReportData;
import com.zallaza.Model.Report_Model.FundRequest.FundReportDetails;
import com.zallaza.Model.Report_Model.FundRequest.FundReportInfo;
import com.zallaza.Model.Report_Model.FundRequest.LoadMoreData;
import com.zallaza.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds all report and filter state in fields, so the network callbacks, the scroll listener and
 * the filter sheet all read and write the same values.
 */
public class FundRequest_Report extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    ImageView img_back, img_filter;
    /**
     * Both date pickers share this one Calendar, so each picker opens on the last date chosen in
     * either of them, and every onDateSet writes into it.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Turns a picked date into the yyyy-MM-dd text sent as fromDate or toDate. No locale is given,
     * so the default locale is used.
     */
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Takes no arguments, so every instance starts with page 1 and empty filters from its field
     * initialisers.
     */
    public static DialogFragment newInstance() {
        FundRequest_Report result = new FundRequest_Report();
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style plus the fullscreen theme makes this dialog cover the whole screen
        // rather than float as a small window.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_fund_request_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // A span count of 1 gives a single vertical column, so the child count and first visible
        // position used by the scroll listener are counted in rows.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        img_filter = (ImageView) rootView.findViewById(R.id.img_filter);
        rv_list = (RecyclerView) rootView.findViewById(R.id.rv_list);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These fields are cleared before the sheet opens. Pressing Proceed without
                // picking anything then fetches the report with no filter. The page number is
                // reset whenever the sheet closes.
                Status_2 = "";
                fromDate = "";
                toDate = "";
                Filter_Dialog();
            }
        });

        // Infinite scroll: a drag arms isLoading, and the next scroll that shows the last row
        // requests the following page.
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading is armed only when the user starts a touch drag, so onScrolled calls
                // that come without a drag never start a fetch on their own.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 rows loaded, 5 on screen and the first visible at position 15,
                // the sum 5 + 15 equals 20, so the bottom has been reached.
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // max_page is set only by DisplayReport. Once page reaches it, no further pages
                // are requested.
                if (page != max_page) {
                    if (isLoading && (currentItems + ScrolloutItems == totalItems)) {
                        // Disarmed before the request starts, so later scroll events in the same
                        // gesture cannot raise page again while this page is loading.
                        isLoading = false;
                        page++;
                        LoadMore();
                    }
                }
            }
        });

        processReport();
        return rootView;
    }

    private void processReport() {
        // The loader is shown for each request, and both callbacks hide it before doing anything
        // else.
        dialogLoader.showProgressDialog();
        Call<FundReportData> call = APIClient.getAPIClient().getFundReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<FundReportData>() {
            @Override
            public void onResponse(Call<FundReportData> call, Response<FundReportData> response) {
                dialogLoader.hideProgressDialog();
                // An unsuccessful HTTP response, like onFailure, only hides the loader, so the
                // list keeps what it showed before.
                if (response.isSuccessful()) {
                    // A status of 1 is treated as success. Any other value shows the server's
                    // message in an error toaster and leaves the list unchanged.
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<FundReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * LoadMoreList is the list the adapter shows and grows across pages. ReportList is replaced by
     * each response's own rows.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    private List<FundReportDetails> ReportList = new ArrayList<>();

    private void DisplayReport(FundReportData data) {
        // Both lists are cleared because a first load or a filter change replaces the report. Each
        // path into processReport starts from page 1 or resets page to 1 first.
        ReportList.clear();
        LoadMoreList.clear();
        String msg = data.getMessage();
        reportInfo = data.getData();
        // The total page count is read only from this first-page response and caps the infinite
        // scroll.
        max_page = reportInfo.getTotalPages();
        ReportList = reportInfo.getList();
        // An empty result shows the server message as a toast and hides the list, so old rows do
        // not stay on screen under a new filter.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            // Each FundReportDetails row is copied field by field into a LoadMoreData, the type
            // the adapter works with.
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setBank_name(ReportList.get(i).getBank_name());
                list.setAccount_no(ReportList.get(i).getAccount_no());
                list.setAccount_holder(ReportList.get(i).getAccount_holder());
                list.setIfsc_code(ReportList.get(i).getIfsc_code());
                list.setDeposit_date(ReportList.get(i).getDeposit_date());
                list.setPayment_mode(ReportList.get(i).getPayment_mode());
                list.setAmount(ReportList.get(i).getAmount());
                list.setReceipt_image(ReportList.get(i).getReceipt_image());
                list.setStatus(ReportList.get(i).getStatus());
                list.setReceipt_no(ReportList.get(i).getReceipt_no());
                list.setRemark(ReportList.get(i).getRemark());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // A new adapter is created for every fresh report, so the list starts again from its
            // top with the new rows.
            adapter = new FundRequest_Adapter(LoadMoreList);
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
        // This is the same request as processReport, but page has already been raised by the
        // scroll listener.
        Call<FundReportData> call = APIClient.getAPIClient().getFundReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<FundReportData>() {
            @Override
            public void onResponse(Call<FundReportData> call, Response<FundReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(response.body());
                    } else {
                        // Example: if page 3 returns a non-1 status, page goes back to 2, so the
                        // next bottom-reaching scroll asks for page 3 again instead of skipping
                        // it.
                        page--;
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    // An unsuccessful HTTP response rolls page back the same way.
                    page--;
                }
            }

            @Override
            public void onFailure(Call<FundReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // A network failure also rolls page back, so the page that was not loaded can be
                // requested again.
                page--;
            }
        });
    }

    private void DisplayProductMore(FundReportData loadMoreData) {
        String msg = loadMoreData.getMessage();
        reportInfo = loadMoreData.getData();
        // ReportList now holds only this page's rows. max_page is not updated from later pages.
        ReportList = reportInfo.getList();

        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            // The rows are converted and added to the end of LoadMoreList, which still holds the
            // earlier pages.
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setBank_name(ReportList.get(i).getBank_name());
                list.setAccount_no(ReportList.get(i).getAccount_no());
                list.setAccount_holder(ReportList.get(i).getAccount_holder());
                list.setIfsc_code(ReportList.get(i).getIfsc_code());
                list.setDeposit_date(ReportList.get(i).getDeposit_date());
                list.setPayment_mode(ReportList.get(i).getPayment_mode());
                list.setAmount(ReportList.get(i).getAmount());
                list.setReceipt_image(ReportList.get(i).getReceipt_image());
                list.setStatus(ReportList.get(i).getStatus());
                list.setReceipt_no(ReportList.get(i).getReceipt_no());
                list.setRemark(ReportList.get(i).getRemark());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // Hands the grown list to the adapter's LoadMore. The existing adapter is kept, so the
            // scroll position is not reset.
            adapter.LoadMore(LoadMoreList);
        }
    }

    RecyclerView rv_list;
    private FundRequest_Adapter adapter;
    GridLayoutManager linearLayoutManager;
    int currentItems, totalItems, ScrolloutItems;
    /**
     * Set by a touch drag and cleared as soon as a page request starts.
     */
    boolean isLoading = false;
    /**
     * page is the 1-based page sent with every request.
     */
    int page = 1, max_page;

    /**
     * An empty string is sent when no filter is chosen. The status tiles set Status_2 to "1" for
     * approved, "0" for pending and "2" for rejected.
     */
    String Status_2 = "", fromDate = "", toDate = "";
    FundReportInfo reportInfo;

    /**
     * Bottom sheet for choosing a status and a date range. A choice only updates the fields;
     * nothing is fetched until the sheet is closed.
     */
    private void Filter_Dialog() {
        Dialog bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.report_filter_dialog);

        LinearLayout approved_layout = bottom_dialog.findViewById(R.id.approved_layout);
        LinearLayout pending_layout = bottom_dialog.findViewById(R.id.pending_layout);
        LinearLayout rejected_layout = bottom_dialog.findViewById(R.id.rejected_layout);

        LinearLayout layout1 = bottom_dialog.findViewById(R.id.dateRange_layout);
        LinearLayout from_layout = bottom_dialog.findViewById(R.id.from_layout);
        TextView txt_fromDate = bottom_dialog.findViewById(R.id.txt_fromDate);

        LinearLayout to_layout = bottom_dialog.findViewById(R.id.to_layout);
        TextView txt_toDate = bottom_dialog.findViewById(R.id.txt_toDate);

        Button btn_proceed = bottom_dialog.findViewById(R.id.btn_proceed);
        Button btn_close = bottom_dialog.findViewById(R.id.btn_close);

        // Each status tile gives itself the white border and turns the other two gray, so only one
        // status shows as chosen. The last tile tapped sets Status_2.
        approved_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2 = "1";
            }
        });

        pending_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2 = "0";
            }
        });

        rejected_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2 = "2";
            }
        });

        from_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Calendar.MONTH is zero-based like the picker's monthOfYear, so the value
                        // is passed straight through. Picking 5 March 2024 gives monthOfYear 2,
                        // shows "05-03-2024" and stores "2024-03-05".
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The label uses day-month-year order, while the value sent to the API
                        // uses filterInput's year-month-day order.
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_fromDate.setText(dateFormat.format(c.getTime()));
                        fromDate = filterInput.format(c.getTime());
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c
                        .get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                // Dates after the current moment cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        to_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // This works like the from picker but fills txt_toDate and toDate, and it
                        // moves the shared Calendar too.
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_toDate.setText(dateFormat.format(c.getTime()));
                        toDate = filterInput.format(c.getTime());
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c
                        .get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page is reset because the filtered report starts again from its first page.
                // processReport then uses whatever status and dates were picked.
                page = 1;
                bottom_dialog.dismiss();
                processReport();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close throws away the choices made in the sheet and reloads the report with no
                // filter from page 1.
                page = 1;
                fromDate = "";
                toDate = "";
                bottom_dialog.dismiss();
                Status_2 = "";
                processReport();
            }
        });

        bottom_dialog.show();
        // These window settings are applied after show(). They stretch the sheet to full width,
        // size it to its content and place it at the bottom with a transparent background.
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        // A tap outside the sheet or the back key cancels it, and that runs the cancel listener
        // below.
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        bottom_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancelling does not clear the fields, so any status or dates picked before
                // cancelling still apply to this reload.
                page = 1;
                processReport();
            }
        });
    }

    /**
     * Shows msg in a toaster with a fixed "Response Message" title and warning status.
     */
    private void WarningMsg(String msg) {
        Toaster.Builder toast = new Toaster.Builder(getActivity());
        toast.setTitle("Response Message").setDescription(msg).setDuration(1).setStatus(Toaster.Status.WARNING).show();
    }

    /**
     * Shows msg in a toaster with a fixed "Error Message" title and error status. It is called
     * when a response has a non-1 status.
     */
    private void Errormsg(String msg) {
        Toaster.Builder toast = new Toaster.Builder(getActivity());
        toast.setTitle("Error Message").setDescription(msg).setDuration(1).setStatus(Toaster.Status.ERROR).show();
    }
}
