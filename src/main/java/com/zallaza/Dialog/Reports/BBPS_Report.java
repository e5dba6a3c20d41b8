/*
 * Full-screen dialog that lists bill-payment transactions for either the FASTTag or the BBPS
 * report, chosen by the "title" argument, and shows a receipt for one entry on request. The first
 * page loads in onCreateView; scrolling to the bottom fetches the next page and appends it; the
 * filter sheet sets a status and a date range, resets the page to 1 and reloads. Both report
 * endpoints take the same four values: fromDate, toDate, Status_2 and page, all kept in fields
 * shared by the loaders, the scroll listener and the filter sheet. Receipts are requested through
 * a local broadcast that is only registered while the fragment is resumed.
 */
package com.zallaza.Dialog.Reports;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.BBPSReport_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.BBPS_Model.Receipt.BBPSReciptData;
import com.zallaza.Model.BBPS_Model.Receipt.ReceptBBPS;
import com.zallaza.Model.Report_Model.BBPS.BBPSReportData;
import com.zallaza.Model.Report_Model.BBPS.BBPSReportDetails;
import com.zallaza.Model.Report_Model.BBPS.BBPSReportList;
import com.zallaza.Model.Report_Model.BBPS.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds all state for the list, the paging and the filter in plain fields, so every callback below
 * reads and writes the same values on the main thread.
 */
public class BBPS_Report extends DialogFragment {

    /**
     * Inflated layout; the views below are looked up from it once in onCreateView.
     */
    View rootView;
    /**
     * Shared progress loader, shown before each API call and hidden in both onResponse and
     * onFailure.
     */
    DialogLoader dialogLoader;
    ImageView img_back,img_filter;
    TextView txt_title;
    /**
     * Receipt id taken from the last broadcast, passed straight to processRecipt.
     */
    String Reciept_ID;
    /**
     * Details block of the latest response, replaced on every first-page or next-page load.
     */
    BBPSReportDetails reportDetails;

    /**
     * Display pattern for the receipt date: day first, with the time kept.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * Pattern the receipt date is expected to arrive in; ReceiptDialog parses with it before
     * reformatting with output.
     */
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One Calendar shared by both date pickers, so each picker opens on whichever date was picked
     * last in either field.
     */
    Calendar c = Calendar.getInstance();

    /**
     * Date-only pattern used for the fromDate and toDate values sent to the API, unlike the
     * day-first text shown in the sheet.
     */
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");

    RecyclerView rv_list;
    /**
     * Single-column grid, used for its findFirstVisibleItemPosition in the scroll listener.
     */
    GridLayoutManager linearLayoutManager;
    private BBPSReport_Adapter adapter;
    /**
     * Rows handed to the adapter; cleared on a first-page load and appended to on each next page.
     */
    private List<LoadMoreData> LoadMoreList= new ArrayList<>();
    /**
     * Raw rows of the latest response, copied field by field into LoadMoreList.
     */
    private List<BBPSReportList> ReportList= new ArrayList<>();

    /**
     * Report name from the arguments; the exact value "FASTTag" selects the FASTTag endpoint
     * everywhere, any other value the BBPS one.
     */
    String Title;
    /**
     * Set when the user starts dragging the list and cleared once a next-page load starts, so only
     * a user scroll can trigger paging.
     */
    boolean isLoading = false;
    /**
     * Page to request, starting at 1; raised before a next-page call and lowered again if that
     * call fails.
     */
    int page = 1;
    /**
     * Total page count from the last first-page response; paging stops once page reaches it.
     */
    int max_page;
    int currentItems , totalItems , ScrolloutItems;

    /**
     * Filter values sent to the API; an empty string means that filter is not applied.
     */
    String Status_2="",fromDate ="",toDate="";

    /**
     * Empty constructor kept so the framework can recreate the fragment.
     */
    public BBPS_Report() {

    }

    /**
     * Sets no arguments, so the caller must supply a Bundle with a "title" string before the
     * dialog is shown, because onCreateView reads it.
     */
    public static DialogFragment newInstance() {
        BBPS_Report frag = new BBPS_Report();
        return frag;
    }
    /**
     * Applies a frameless full-screen style so the report fills the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    /**
     * Wires the views, the back and filter actions and the paging listener, then starts the first
     * load for the report chosen by Title.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_bbps_report, container, false);

        dialogLoader = new DialogLoader(getActivity());

        // A GridLayoutManager with one column lays rows out like a vertical list.
        linearLayoutManager = new GridLayoutManager(getActivity(), (int) 1);

        // Reads the required "title" argument; it also names the report in the header as "<title>
        // Report".
        Title = getArguments().getString("title");

        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        img_filter = (ImageView) rootView.findViewById(R.id.img_filter);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        rv_list = (RecyclerView) rootView.findViewById(R.id.rv_list);

        txt_title.setText(Title + " Report");

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Opening the filter clears the previous status and dates, so each filter session starts
        // from nothing; page stays unchanged until Proceed, Close or cancel resets it.
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Status_2 = "";
                fromDate = "";
                toDate = "";
                Filter_Dialog();
            }
        });

        // Next-page trigger: the user must have dragged the list, and the last row must be on
        // screen.
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    isLoading = true;
                }
            }
            // When the first visible position plus the number of attached children equals the item
            // count, the last row is showing: for example 3 + 7 == 10 with 10 rows loaded triggers
            // the request for the next page.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // Stops once page equals max_page; with 4 total pages, scrolling moves page
                // through 2, 3 and 4 and then no more requests go out.
                if(page != max_page){
                    if(isLoading && (currentItems + ScrolloutItems == totalItems)){
                        // Cleared before the request so that further onScrolled calls during the
                        // same drag do not ask for the same page again.
                        isLoading = false;
                        // Raised before the call, because the loader reads page when it builds the
                        // request.
                        page++;
                        if(Title.equals("FASTTag")){
                            LoadMoreFastTag();
                        }else {
                            LoadMoreBBPS();
                        }
                    }
                }
            }
        });

        // Initial load with the empty filters and page 1.
        if(Title.equals("FASTTag")){
            processFASTTagReport();
        }else {
            processBBPSReport();
        }

        return rootView;
    }

    /**
     * Fetches the first FASTTag page for the current filters; status 1 rebuilds the list, any
     * other status shows the server message, and an HTTP error or network failure only hides the
     * loader.
     */
    private void processFASTTagReport() {
        dialogLoader.showProgressDialog();

        Call<BBPSReportData> call = APIClient.getAPIClient().getFASTTagReport(fromDate,toDate,Status_2,page);
        call.enqueue(new Callback<BBPSReportData>() {
            @Override
            public void onResponse(Call<BBPSReportData> call, Response<BBPSReportData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful())
                {
                    BBPSReportData reportData = response.body();
                    // Only status 1 counts as success; the body is used without a null check, so a
                    // successful response is expected to always carry one.
                    if (response.body().getStatus() == 1) {
                        DisplayReport(reportData);

                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BBPSReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Same flow as processFASTTagReport but against the BBPS endpoint, with the same filter and
     * page values.
     */
    private void processBBPSReport() {
        dialogLoader.showProgressDialog();

        Call<BBPSReportData> call = APIClient.getAPIClient().getBBPSReport(fromDate,toDate,Status_2,page);
        call.enqueue(new Callback<BBPSReportData>() {
            @Override
            public void onResponse(Call<BBPSReportData> call, Response<BBPSReportData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful())
                {
                    BBPSReportData reportData = response.body();
                    if (response.body().getStatus() == 1) {
                        DisplayReport(reportData);

                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BBPSReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Rebuilds the list from a first-page response: both row lists are cleared, max_page is
     * updated, and a new adapter is created and attached.
     */
    private void DisplayReport(BBPSReportData data){
        ReportList.clear();
        LoadMoreList.clear();
        String msg = data.getMessage();
        reportDetails = data.getData();

        // Paging limit is taken only here, so a filter change that shrinks the result set also
        // lowers the limit.
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();

        // An empty result shows the server message as a toast and hides the list instead of
        // showing an empty adapter.
        if(ReportList.size() <= 0){
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        }else {

            // Copies each response row into the adapter's own row type, so the adapter never keeps
            // the response objects.
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setCategory(ReportList.get(i).getCategory());
                list.setOperator(ReportList.get(i).getOperator());
                list.setCanumber(ReportList.get(i).getCanumber());
                list.setAmount(ReportList.get(i).getAmount());
                list.setReference_id(ReportList.get(i).getReference_id());
                list.setMode(ReportList.get(i).getMode());
                list.setAckno(ReportList.get(i).getAckno());
                list.setStatus(ReportList.get(i).getStatus());
                list.setRefunded(ReportList.get(i).getRefunded());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());

                LoadMoreList.add(list);
            }

            // A new adapter on each first-page load drops any rows appended by earlier paging.
            adapter = new BBPSReport_Adapter(LoadMoreList);

            rv_list.setAdapter(adapter);
            // The layout manager is attached here, after the data arrives, and the same instance
            // is reused on every reload.
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            // Fixed-size and cache settings only tune layout and scrolling; they do not change
            // which rows are shown.
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);

            adapter.notifyDataSetChanged();

            rv_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests page for the FASTTag endpoint and appends the result; every kind of failure lowers
     * page by one so the next scroll to the bottom asks for the same page again.
     */
    private void LoadMoreFastTag() {
        dialogLoader.showProgressDialog();

        Call<BBPSReportData> call = APIClient.getAPIClient().getFASTTagReport(fromDate,toDate,Status_2,page);
        call.enqueue(new Callback<BBPSReportData>() {
            @Override
            public void onResponse(Call<BBPSReportData> call, Response<BBPSReportData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {
                    BBPSReportData reportData = response.body();
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(reportData);

                    } else {
                        // Undoes the increment from the scroll listener: if page 3 fails, page
                        // goes back to 2 and the next trigger requests 3 again.
                        page--;
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    // An HTTP error also rolls back page, though no message is shown.
                    page--;
                }
            }

            // A network failure rolls back page in the same way.
            @Override
            public void onFailure(Call<BBPSReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }

    /**
     * Same as LoadMoreFastTag but calls the BBPS endpoint with the same filter and page values.
     */
    private void LoadMoreBBPS() {
        dialogLoader.showProgressDialog();

        Call<BBPSReportData> call = APIClient.getAPIClient().getBBPSReport(fromDate,toDate,Status_2,page);
        call.enqueue(new Callback<BBPSReportData>() {
            @Override
            public void onResponse(Call<BBPSReportData> call, Response<BBPSReportData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {
                    BBPSReportData reportData = response.body();
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(reportData);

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
            public void onFailure(Call<BBPSReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }

    /**
     * Appends one further page: unlike DisplayReport it clears nothing, does not touch max_page,
     * and hands the grown list to the existing adapter.
     */
    private void DisplayProductMore(BBPSReportData loadMoreData){
        String msg = loadMoreData.getMessage();
        reportDetails = loadMoreData.getData();

        ReportList = reportDetails.getList();

        // A next page with no rows shows the server message and hides the list.
        if(ReportList.size() <= 0){
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        }else {
            // Same field-by-field copy as in DisplayReport, added after the rows already shown.
            for(int i=0;i<ReportList.size();i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setCategory(ReportList.get(i).getCategory());
                list.setOperator(ReportList.get(i).getOperator());
                list.setCanumber(ReportList.get(i).getCanumber());
                list.setAmount(ReportList.get(i).getAmount());
                list.setReference_id(ReportList.get(i).getReference_id());
                list.setMode(ReportList.get(i).getMode());
                list.setAckno(ReportList.get(i).getAckno());
                list.setStatus(ReportList.get(i).getStatus());
                list.setRefunded(ReportList.get(i).getRefunded());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());

                LoadMoreList.add(list);
            }

            // Relies on the adapter created by DisplayReport, so a first page must have loaded
            // before any next page arrives.
            adapter.LoadMore(LoadMoreList);
        }
    }

    /**
     * Fetches one receipt by id and opens ReceiptDialog when the status is 1; otherwise it shows
     * the server message, and a failed call only hides the loader.
     */
    private void processRecipt(String id){
        dialogLoader.showProgressDialog();

        Call<BBPSReciptData> call = APIClient.getAPIClient().getBBPSRecipt(id);
        call.enqueue(new Callback<BBPSReciptData>() {
            @Override
            public void onResponse(Call<BBPSReciptData> call, Response<BBPSReciptData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {
                    BBPSReciptData reciptData = response.body();
                    if (response.body().getStatus() == 1) {
                        ReceiptDialog(reciptData);

                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BBPSReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Builds and shows a borderless receipt popup from the receipt data; it can only be closed
     * with the done view.
     */
    private void ReceiptDialog(BBPSReciptData reciptData){
        ReceptBBPS receptBBPS = reciptData.getData();

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.bbps_receipt_dialog, null);
        final TextView txt_tnxType = view.findViewById(R.id.txt_tnxType);
        final TextView txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
        final TextView txt_date = view.findViewById(R.id.txt_date);
        final TextView txt_trnxID = view.findViewById(R.id.txt_trnxID);
        final TextView txt_circle = view.findViewById(R.id.txt_circle);
        final TextView txt_ackno = view.findViewById(R.id.txt_ackno);
        final TextView txt_operator_name = view.findViewById(R.id.txt_operator_name);
        final TextView txt_amount = view.findViewById(R.id.txt_amount);
        final TextView txt_mobile = view.findViewById(R.id.txt_mobile);
        final TextView txt_thank = view.findViewById(R.id.txt_thank);
        final TextView txt_msg = view.findViewById(R.id.txt_msg);
        final TextView txt_done = view.findViewById(R.id.txt_done);

        // The view is set before create(), and the title feature is requested before show(), which
        // is the order AlertDialog needs for both to take effect.
        dialogBuilder.setView(view);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String date = receptBBPS.getDate();
        String trnx_Status = receptBBPS.getStatus();
        String ref_id = receptBBPS.getReference_id();
        String category = receptBBPS.getCategory();
        String ack_no = receptBBPS.getAckno();
        String operator_name = receptBBPS.getOperator_name();
        String amount = receptBBPS.getAmount();
        String ca_number = receptBBPS.getCa_number();
        String msg = receptBBPS.getResponse_message();

        txt_tnxType.setText(category + " Bill");

        // Status "1" shows Success in green, "0" Failed in red, and any other value Pending, also
        // in red.
        if(trnx_Status.equals("1")){
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        }else{
            if(trnx_Status.equals("0")){
                txt_tnxStatus.setText("Failed");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }else {
                txt_tnxStatus.setText("Pending");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
        }
        // A date that does not match the input pattern is shown as received instead of failing the
        // dialog.
        Date Report_date = null;
        try {
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // For example "2020-01-02 10:00:00" parses and is shown as "02-01-2020 10:00:00".
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        txt_trnxID.setText(ref_id);
        txt_circle.setText(category);
        txt_ackno.setText(ack_no);
        txt_operator_name.setText(operator_name);
        // Amount text is the currency string, a space, the amount, then " /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");
        txt_mobile.setText(ca_number);
        txt_msg.setText(msg);
        txt_thank.setText("Thank you for using "+ getActivity().getResources().getString(R.string.app_name));

        final AlertDialog finalDialog = dialog;
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialog.dismiss();
            }
        });

        // Touching outside or pressing back does nothing, so txt_done is the only way to close the
        // receipt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Bottom sheet for choosing a status and a date range; Proceed reloads with the choices, while
     * Close and cancel clear them and reload page 1.
     */
    private void Filter_Dialog(){
        final Dialog bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.report_filter_dialog);

        final LinearLayout approved_layout = (LinearLayout) bottom_dialog.findViewById(R.id.approved_layout);
        final LinearLayout pending_layout = (LinearLayout) bottom_dialog.findViewById(R.id.pending_layout);
        final LinearLayout rejected_layout = (LinearLayout) bottom_dialog.findViewById(R.id.rejected_layout);

        LinearLayout layout1 = (LinearLayout) bottom_dialog.findViewById(R.id.dateRange_layout);
        LinearLayout from_layout = (LinearLayout) bottom_dialog.findViewById(R.id.from_layout);
        final TextView txt_fromDate = (TextView) bottom_dialog.findViewById(R.id.txt_fromDate);
        LinearLayout to_layout = (LinearLayout) bottom_dialog.findViewById(R.id.to_layout);
        final TextView txt_toDate = (TextView) bottom_dialog.findViewById(R.id.txt_toDate);
        Button btn_proceed = (Button) bottom_dialog.findViewById(R.id.btn_proceed);
        Button btn_close = (Button) bottom_dialog.findViewById(R.id.btn_close);

        // Each status row outlines itself in white and the other two in gray, so exactly one row
        // looks selected, matching the one value held in Status_2.
        approved_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));

                // The approved row sends "1".
                Status_2 = "1";
            }
        });

        pending_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));

                // The pending row sends "0".
                Status_2 = "0";
            }
        });

        rejected_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));

                // The rejected row sends "2".
                Status_2 = "2";
            }
        });

        // Opens a date picker on the shared Calendar's current date; the chosen day is shown
        // day-first and stored in the API pattern.
        from_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int month, int day) {
                        // DatePicker months are zero-based, the same as Calendar.MONTH, so the
                        // value is stored without adjustment.
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_fromDate.setText(dateFormat.format(c.getTime()));

                        // Shown as dd-MM-yyyy but sent as yyyy-MM-dd: the same day becomes two
                        // different strings.
                        fromDate = filterInput.format(c.getTime());

                    }
                };

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // Days after today cannot be picked; nothing here stops the start date from being
                // later than the end date.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Same picker logic for the end date, writing toDate instead.
        to_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int month, int day) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_toDate.setText(dateFormat.format(c.getTime()));

                        toDate = filterInput.format(c.getTime());
                    }
                };

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Keeps the chosen filters, restarts at page 1 and reloads, so paging starts over for the
        // new result set.
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;

                bottom_dialog.dismiss();

                if(Title.equals("FASTTag")){
                    processFASTTagReport();
                }else {
                    processBBPSReport();
                }
            }
        });

        // Discards every filter value and reloads page 1 without filters.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                fromDate = "";
                toDate = "";
                bottom_dialog.dismiss();

                Status_2 = "";


                if(Title.equals("FASTTag")){
                    processFASTTagReport();
                }else {
                    processBBPSReport();
                }
            }
        });

        // The window is adjusted after show(), when getWindow() has its final attributes: full
        // width, content height, transparent background, slide animation and bottom placement.
        bottom_dialog.show();
        Window window = bottom_dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        // Cancelling behaves like Close, so the list matches the cleared filter fields.
        bottom_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                page = 1;
                fromDate = "";
                toDate = "";
                Status_2 = "";
                if(Title.equals("FASTTag")){
                    processFASTTagReport();
                }else {
                    processBBPSReport();
                }
            }
        });
    }

    /**
     * Warning-styled toaster with a fixed title and the given message.
     */
    private void WarningMsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Response Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.WARNING)
                .show();
    }
    /**
     * Error-styled toaster used for every non-1 status returned by the API.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Receives receipt requests sent with the "Reciver" action; only a "type" extra of
     * "bbps_reciept" loads a receipt, using the "reciept_id" extra.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getStringExtra("type").contentEquals("bbps_reciept")){
                Reciept_ID = intent.getStringExtra("reciept_id");

                processRecipt(Reciept_ID);
            }
        }
    };

    /**
     * Unregisters in onPause to pair with the registration in onResume, so receipt broadcasts are
     * handled only while the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered as not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

}
