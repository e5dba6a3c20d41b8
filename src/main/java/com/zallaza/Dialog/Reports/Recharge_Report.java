/*
 * Shows a full-screen, paged list of recharge transactions fetched from the server, with a status
 * and date-range filter and a receipt popup. onCreateView loads page 1 through processReport, and
 * DisplayReport builds a new adapter from that page. Scrolling to the last row advances page and
 * calls LoadMore, and DisplayProductMore appends those rows. The filter sheet writes Status_2,
 * fromDate and toDate, which every report request sends along with page, and each way out of the
 * sheet resets page to 1 and reloads. Receipts are requested by broadcast while the fragment is
 * resumed, then fetched by processRecipt and shown by ReceiptDialog.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.RechargeReport_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.Recharge_Model.Recipt_Model.ReceptRecharge;
import com.zallaza.Model.Recharge_Model.Recipt_Model.RechargeReciptData;
import com.zallaza.Model.Report_Model.Recharge.LoadMoreData;
import com.zallaza.Model.Report_Model.Recharge.RechargeReportData;
import com.zallaza.Model.Report_Model.Recharge.RechargeReportDetails;
import com.zallaza.Model.Report_Model.Recharge.RechargeReportList;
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
 * Keeps the filter values, page counters and list copies as fields so that the scroll listener,
 * the network callbacks and the filter dialog all read and change the same state.
 */
public class Recharge_Report extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    GridLayoutManager linearLayoutManager;

    private RechargeReport_Adapter adapter;
    ImageView img_back, img_filter;
    TextView txt_title;
    RecyclerView rv_list;
    String Title, Reciept_ID;
    /**
     * Server timestamps are parsed with input (year first) and redisplayed in the receipt with
     * output (day first); both use the default locale, while the date pickers format with
     * Locale.US.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * One calendar is shared by both date pickers, so the to-date picker opens on whatever day was
     * last chosen in either picker, and the calendar keeps that day across filter sessions.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Formats picked dates as year-month-day for the request, while the filter labels show
     * day-month-year.
     */
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Filled on each scroll event from the layout manager: visible child count, total adapter
     * count and first visible position.
     */
    int currentItems, totalItems, ScrolloutItems;
    /**
     * Set when the user starts dragging and cleared when a next page is requested, so a page load
     * needs a user drag, not just a layout pass.
     */
    boolean isLoading = false;
    /**
     * page is the 1-based page sent with every request; max_page is set from getTotalPages in
     * DisplayReport and stops further loads once page reaches it.
     */
    int page = 1, max_page;
    /**
     * LoadMoreList holds the adapter's rows across all loaded pages; ReportList holds only the
     * latest response's raw list.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    private List<RechargeReportList> ReportList = new ArrayList<>();
    RechargeReportDetails reportDetails;
    /**
     * An empty string sends no filter value for that field in the report request.
     */
    String Status_2 = "", fromDate = "", toDate = "";

    /**
     * Returns an instance with no arguments; the caller must attach a bundle with a "title" string
     * before the view is created, because onCreateView reads it.
     */
    public static DialogFragment newInstance() {
        return new Recharge_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, so the fragment shows
        // frameless with the full-screen theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.custom_recharge_report, container, false);
        // The loader is shown before every request, and each callback hides it before handling the
        // result.
        dialogLoader = new DialogLoader(getActivity());
        // A one-column grid acts as a vertical list; it is only attached to rv_list once a first
        // page arrives in DisplayReport.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        // Requires a title string in the arguments; getArguments() returns null when none were
        // set.
        Title = getArguments().getString("title");

        img_back = rootView.findViewById(R.id.img_back);
        img_filter = rootView.findViewById(R.id.img_filter);
        txt_title = rootView.findViewById(R.id.txt_title);
        rv_list = rootView.findViewById(R.id.rv_list);

        txt_title.setText(Title);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Filters are cleared before the dialog opens, so only choices made in this dialog
                // reach the next request, and closing it without choosing reloads with nothing
                // applied.
                Status_2 = "";
                fromDate = "";
                toDate = "";
                Filter_Dialog();
            }
        });

        // Load The Recyclerview Items onScroll
        this.rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only a user drag arms loading; programmatic scrolls and layout passes leave
                // isLoading unchanged.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isLoading = true;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // For example, with 20 rows, 7 on screen and the first visible at position 13, 7 +
                // 13 == 20 means the last row is showing and the next page is due.
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // With max_page 3, loads stop once page reaches 3; page is advanced before the
                // request and LoadMore rolls it back on failure.
                if (page != max_page) {
                    if (isLoading && (currentItems + ScrolloutItems == totalItems)) {
                        // Clearing the flag first keeps later onScrolled calls from the same drag
                        // from requesting the page again.
                        isLoading = false;
                        page++;
                        LoadMore();
                    }
                }
            }
        });

        //Process Report
        processReport();

        return rootView;
    }

    /**
     * Fetches the current page with the current filters and replaces the whole list; it serves the
     * first load and every filter reload, and each of those paths has page set to 1. A non-2xx
     * response or a transport failure only hides the loader, leaving the previous list on screen.
     */
    private void processReport() {
        dialogLoader.showProgressDialog();
        Call<RechargeReportData> call = APIClient.getAPIClient().getRechargeReport(fromDate, toDate, Status_2, page);

        call.enqueue(new Callback<RechargeReportData>() {
            @Override
            public void onResponse(Call<RechargeReportData> call, Response<RechargeReportData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {
                    // A body with a status other than 1 carries a message for the user instead of
                    // data.
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargeReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Rebuilds the list from scratch: the old rows are dropped, max_page is refreshed from this
     * response, and the new rows go to a new adapter.
     */
    private void DisplayReport(RechargeReportData body) {

        ReportList.clear();
        LoadMoreList.clear();

        String msg = body.getMessage();
        reportDetails = body.getData();
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();

        // An empty result shows the server message as a toast and hides the list, so rows from an
        // earlier filter are not left visible.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {

            // Each RechargeReportList row is copied into a new LoadMoreData with the same ten
            // fields; the adapter only sees these copies.
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setOperator_name(ReportList.get(i).getOperator_name());
                list.setMobile_no(ReportList.get(i).getMobile_no());
                list.setAmount(ReportList.get(i).getAmount());
                list.setReference_id(ReportList.get(i).getReference_id());
                list.setAckno(ReportList.get(i).getAckno());
                list.setRecharge_status(ReportList.get(i).getRecharge_status());
                list.setRefunded(ReportList.get(i).getRefunded());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }

            // calling the adapter class and dataset will be send
            adapter = new RechargeReport_Adapter(LoadMoreList);
            // A new adapter is set on each full reload, so rows from the previous filter or pages
            // are discarded with the old one.
            rv_list.setAdapter(adapter);
            // The scroll listener reads counts from this same linearLayoutManager instance, so its
            // checks only reflect the list once this attach has happened.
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
     * Requests the page the scroll listener has already advanced to. A non-2xx response, a status
     * other than 1 or a transport error each decrement page, so the next drag to the end retries
     * the same page: page 2 fails, drops back to 1, and the next trigger asks for 2 again.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();
        Call<RechargeReportData> call = APIClient.getAPIClient().getRechargeReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<RechargeReportData>() {
            @Override
            public void onResponse(Call<RechargeReportData> call, Response<RechargeReportData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {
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
            public void onFailure(Call<RechargeReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });

    }

    /**
     * Appends the next page's rows to LoadMoreList and passes the grown list to the existing
     * adapter's LoadMore; unlike DisplayReport it keeps the adapter and does not update max_page.
     */
    private void DisplayProductMore(RechargeReportData loadMoreData) {

        String msg = loadMoreData.getMessage();
        reportDetails = loadMoreData.getData();
        ReportList = reportDetails.getList();

        // An empty page shows the server message and hides the whole list, including rows already
        // loaded from earlier pages.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {

            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setOperator_name(ReportList.get(i).getOperator_name());
                list.setMobile_no(ReportList.get(i).getMobile_no());
                list.setAmount(ReportList.get(i).getAmount());
                list.setReference_id(ReportList.get(i).getReference_id());
                list.setAckno(ReportList.get(i).getAckno());
                list.setRecharge_status(ReportList.get(i).getRecharge_status());
                list.setRefunded(ReportList.get(i).getRefunded());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }

            // calling the adapter class and dataset will be send
            adapter.LoadMore(LoadMoreList);
        }

    }

    /**
     * Fetches one receipt by id. Only a status of 1 opens ReceiptDialog, other statuses show the
     * server message, and non-2xx responses or transport errors just hide the loader.
     */
    private void processRecipt(String reciept_id) {
        dialogLoader.showProgressDialog();
        Call<RechargeReciptData> call = APIClient.getAPIClient().getRechargeRecipt(reciept_id);

        call.enqueue(new Callback<RechargeReciptData>() {
            @Override
            public void onResponse(Call<RechargeReciptData> call, Response<RechargeReciptData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1){
                        ReceiptDialog(response.body());
                    } else{
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargeReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Builds and shows a receipt popup from the response data; the text views are filled after
     * show(), and the popup updates because it holds the same inflated view.
     */
    private void ReceiptDialog(RechargeReciptData body) {


        ReceptRecharge receptRecharge = body.getData();

        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());

        View view = getLayoutInflater().inflate(R.layout.mobile_receipt_dialog, null);




        TextView txt_tnxType = view.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = view.findViewById(R.id.txt_date);
        TextView txt_trnxID = view.findViewById(R.id.txt_trnxID);
        TextView txt_circle = view.findViewById(R.id.txt_circle);
        TextView txt_ackno = view.findViewById(R.id.txt_ackno);
        TextView txt_operator_name = view.findViewById(R.id.txt_operator_name);
        TextView txt_amount = view.findViewById(R.id.txt_amount);
        TextView txt_mobile = view.findViewById(R.id.txt_mobile);
        TextView txt_thank = view.findViewById(R.id.txt_thank);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        TextView txt_done = view.findViewById(R.id.txt_done);


        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        // The title feature is removed before show(), while the window can still accept feature
        // requests.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves the layout's own background as the only visible
        // backdrop.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String date = receptRecharge.getDate();
        String trnx_Status = receptRecharge.getStatus();
        String ref_id = receptRecharge.getReference_id();
        String circle = receptRecharge.getMobile_circle();
        String ack_no = receptRecharge.getAckno();
        String operator_name = receptRecharge.getOperator_name();
        String amount = receptRecharge.getAmount();
        String mobile_no = receptRecharge.getCa_number();
        String msg = receptRecharge.getResponse_message();

        txt_tnxType.setText("Mobile Recharge");


        // Receipt status "1" reads as Success and "2" as Pending; any other value shows Failed.
        if (trnx_Status.equals("1")){
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        }else if (trnx_Status.equals("2")){
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        } else{
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        Date Report_date = null;
        // Parsing expects the yyyy-MM-dd HH:mm:ss shape; any other shape throws ParseException and
        // leaves Report_date null.
        try {
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Show the raw date when it could not be parsed
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        txt_trnxID.setText(ref_id);
        txt_circle.setText(circle);
        txt_ackno.setText(ack_no);
        txt_operator_name.setText(operator_name);
        // The amount is shown as the currency string, a space, the amount and " /-"; an amount of
        // "50" becomes the currency followed by " 50 /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+amount+" /-");
        txt_mobile.setText(mobile_no);
        txt_msg.setText(msg);
        txt_thank.setText("Thank you for using "+getActivity().getResources().getString(R.string.app_name));

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Back presses and outside touches are ignored, so the receipt stays until done is tapped.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Bottom sheet for choosing one status and a from/to date. Each choice is written into the
     * shared filter fields as soon as it is made; proceed sends them, while close or cancel clears
     * them and reloads unfiltered.
     */
    private void Filter_Dialog() {

        final Dialog bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.report_filter_dialog);

        LinearLayout approved_layout = bottom_dialog.findViewById(R.id.approved_layout);
        LinearLayout pending_layout = bottom_dialog.findViewById(R.id.pending_layout);
        LinearLayout rejected_layout = bottom_dialog.findViewById(R.id.rejected_layout);
        final LinearLayout layout1 = bottom_dialog.findViewById(R.id.dateRange_layout);
        LinearLayout from_layout = bottom_dialog.findViewById(R.id.from_layout);
        final TextView txt_fromDate = bottom_dialog.findViewById(R.id.txt_fromDate);
        LinearLayout to_layout = bottom_dialog.findViewById(R.id.to_layout);
        final TextView txt_toDate = bottom_dialog.findViewById(R.id.txt_toDate);
        Button btn_proceed = bottom_dialog.findViewById(R.id.btn_proceed);
        Button btn_close = bottom_dialog.findViewById(R.id.btn_close);

        // The three status tiles act as a single choice: tapping one outlines it white, greys the
        // other two and sets Status_2, with approved sending "1", pending "0" and rejected "2".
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
                // Stores the picked day in the shared calendar, shows it day-month-year on the
                // label and keeps it year-month-day in fromDate for the request.
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_fromDate.setText(dateFormat.format(c.getTime()));
                        fromDate = filterInput.format(c.getTime());
                    }
                };

                // The picker opens on the calendar's current day, and setMaxDate blocks any day
                // after now; the from and to pickers set no limits on each other.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        to_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works like the from picker but fills toDate and its label.
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_toDate.setText(dateFormat.format(c.getTime()));

                        toDate = filterInput.format(c.getTime());
                    }
                };

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting page to 1 makes processReport fetch the first page of the filtered
                // result instead of the page last scrolled to.
                page = 1;
                bottom_dialog.dismiss();
                processReport();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close clears every filter before reloading, so the list returns to its
                // unfiltered first page.
                page = 1;
                fromDate = "";
                toDate = "";

                bottom_dialog.dismiss();
                Status_2 = "";
                processReport();
            }
        });

        // Width, background, animation and gravity are set on the window after show(), placing the
        // sheet full-width at the bottom of the screen.
        bottom_dialog.show();
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        // A back press or outside touch behaves like close. dismiss() from proceed and close does
        // not fire this listener, so those paths reload only once.
        bottom_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                page = 1;
                fromDate = "";
                toDate = "";
                Status_2 = "";
                processReport();
            }
        });

    }
    private void WarningMsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Response Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.WARNING)
                .show();
    }

    /**
     * All three request callbacks use this to show the message of a body whose status is not 1.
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
     * Handles broadcasts with the action "Reciver"; only those whose type extra is
     * "recharge_reciept" start a receipt fetch for the reciept_id extra, and all others are
     * ignored.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("recharge_reciept".equals(intent.getStringExtra("type"))) {
                Reciept_ID = intent.getStringExtra("reciept_id");
                processRecipt(Reciept_ID);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so the receiver is active
        // only while the fragment is resumed and each unregister has a matching register.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app, and the filter
        // matches only the action "Reciver".
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
