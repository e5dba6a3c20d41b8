/*
 * Shows a full-screen, paged list of AadharPay transactions from the report API, with a bottom
 * filter sheet for status and date range and a receipt popup for single transactions. onCreateView
 * wires the views and scroll listener, then processReport loads the current page. DisplayReport
 * builds a fresh adapter from that reply. Scrolling to the end calls LoadMore for the next page,
 * and DisplayProductMore hands the accumulated rows to the adapter. Every request reads the shared
 * fields Status_2, fromDate, toDate and page, so it uses whatever filter the dialog last left. A
 * receipt is fetched when a matching broadcast arrives while the fragment is resumed.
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
import com.zallaza.Adapter.AadharPay_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.AadharPay_Model.Recepit.AadharPayReceptDetails;
import com.zallaza.Model.AadharPay_Model.Recepit.AadharPayReciptData;
import com.zallaza.Model.Report_Model.AadharPay.AadharPayReportData;
import com.zallaza.Model.Report_Model.AadharPay.AadharPayReportDetails;
import com.zallaza.Model.Report_Model.AadharPay.AadharPayReportListData;
import com.zallaza.Model.Report_Model.AadharPay.LoadMoreData;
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
 * Holds all list, paging and filter state itself. Each network callback returns early once the
 * fragment is no longer added, so a reply that arrives after closing touches no views.
 */
public class AadharPay_Report extends DialogFragment {
    View rootView;
    ImageView img_back, img_filter;
    TextView txt_title;
    RecyclerView rv_list;
    DialogLoader dialogLoader;
    GridLayoutManager linearLayoutManager;
    /**
     * These three scroll measures are overwritten on every onScrolled call and are only read
     * inside that call.
     */
    int currentItems;
    int ScrolloutItems;
    int totalItems;
    /**
     * Total pages for the current filter, set only by DisplayReport from the first-page reply;
     * scrolling stops asking for pages once page equals it.
     */
    int max_page;
    String Reciept_ID;
    AadharPayReportDetails reportDetails;
    /**
     * output formats the receipt date for display; input parses the server's date text before it
     * is reformatted.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One Calendar is shared by both date pickers, so either picker opens on the date last picked
     * in either one.
     */
    Calendar c = Calendar.getInstance();
    /**
     * The API receives dates in this year-first form, while the filter dialog shows the day-first
     * form.
     */
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Rows handed to the adapter. Only DisplayReport clears this list, so it keeps growing as more
     * pages are appended.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    private AadharPay_Adapter adapter;
    /**
     * Raw rows of the latest reply; each reply replaces the reference rather than adding to it.
     */
    private List<AadharPayReportListData> ReportList = new ArrayList<>();
    /**
     * Becomes true when the user starts a drag and false as soon as a next-page request starts, so
     * one drag triggers at most one request.
     */
    boolean isLoading = false;
    /**
     * One-based page number sent with every request. It is raised before LoadMore and lowered
     * again if that page fails.
     */
    int page = 1;
    /**
     * Status filter sent to the API; empty means no status was chosen, and the filter tiles set it
     * to "1", "0" or "2".
     */
    String Status_2 ="";
    String fromDate ="";
    String toDate = "";

    /**
     * Returns a new instance that starts with empty filters and page 1.
     */
    public static DialogFragment newInstance(){

        return new AadharPay_Report();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, which is why it is set in
        // onCreate; it gives a frameless, full-screen window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_aeps_report, container, false);

        //custom dialog
        dialogLoader = new DialogLoader(getActivity());
        // A span count of 1 makes the grid act as a single-column list. It is kept in a field
        // because the scroll listener reads its counts.
        linearLayoutManager = new GridLayoutManager(getActivity(),1);
        //Initialization
        img_back = (ImageView)rootView.findViewById(R.id.img_back);
        img_filter = (ImageView)rootView.findViewById(R.id.img_filter);
        txt_title = (TextView)rootView.findViewById(R.id.txt_title);
        rv_list = (RecyclerView)rootView.findViewById(R.id.rv_list);
        txt_title.setText("AadharPay Report");
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Clearing the filter fields first makes the dialog start with no status or dates, which
        // matches its freshly inflated, unselected tiles.
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Status_2="";
                fromDate = "";
                toDate = "";
                Filter_Dialog();
            }
        });
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user drag arms loading, so layout changes or scrolls without a drag never
                // request a page.
                if (newState==RecyclerView.SCROLL_STATE_DRAGGING){
                    isLoading =true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = linearLayoutManager.getChildCount();

                totalItems = linearLayoutManager.getItemCount();

                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // Once the last page has been requested (for example page 3 of max_page 3), no
                // further requests are made.
                if (page!=max_page){

                    // The end is reached when visible children plus the first visible position
                    // equals the item count. For example, 10 visible rows starting at position 40
                    // of 50 gives 10 + 40 = 50 and triggers a load.
                    if (isLoading && currentItems+ScrolloutItems==totalItems){
                        isLoading=false;
                        // The page number is raised before the call so that LoadMore sends the
                        // next page number.
                        page++;
                        LoadMore();

                    }

                }

            }
        });
        // The first load uses page 1 and empty filters.
        processReport();
        return rootView;
    }

    /**
     * Fetches the current page for the current filters. A status of 1 replaces the list; any other
     * status shows the server's message. An unsuccessful HTTP reply or a network failure only
     * hides the loader.
     */
    private void processReport() {
        dialogLoader.showProgressDialog();
        Call<AadharPayReportData> call = APIClient.getAPIClient().getAadharPayReport(fromDate,toDate,Status_2,page);
        call.enqueue(new Callback<AadharPayReportData>() {
            @Override
            public void onResponse(Call<AadharPayReportData> call, Response<AadharPayReportData> response) {
                dialogLoader.hideProgressDialog();
                // A report closed before the reply has nothing to show it on.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Status 1 is the only value treated as success.
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<AadharPayReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Rebuilds the list from a first-page reply and records the page count that later scrolling is
     * checked against.
     */
    private void DisplayReport(AadharPayReportData data) {
        ReportList.clear();
        LoadMoreList.clear();
        String msg = data.getMessage();
        reportDetails = data.getData();
        // max_page is refreshed here only, so each new filter brings its own page count.
        max_page = reportDetails.getTotalPages();
        ReportList =reportDetails.getList();
        // An empty reply shows the server's message and hides the list without rebuilding the
        // adapter.
        if (ReportList.size()<=0){

            Toast.makeText(getActivity(),msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        }else {

            // Each report row is copied field by field into a LoadMoreData, the type the adapter
            // is built from.
            for (int i=0;i<ReportList.size();i++){
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setMobile(ReportList.get(i).getMobile());
                list.setAadhar(ReportList.get(i).getAadhar());
                list.setReferenceno(ReportList.get(i).getReferenceno());
                list.setBank(ReportList.get(i).getBank());
                list.setBankrrn(ReportList.get(i).getBankrrn());
                list.setType(ReportList.get(i).getType());
                list.setAmount(ReportList.get(i).getAmount());
                list.setSettled_amount(ReportList.get(i).getSettled_amount());
                list.setAckno(ReportList.get(i).getAckno());
                list.setStatus(ReportList.get(i).getStatus());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                list.setTax_amount(ReportList.get(i).getTax_amount());
                LoadMoreList.add(list);

            }

            // A new adapter is created on every reload, so rows from earlier pages of a previous
            // filter are no longer shown.
            adapter = new AadharPay_Adapter(LoadMoreList);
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
     * Requests the page number that the scroll listener has already raised, using the same filter
     * fields as processReport.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();
        Call<AadharPayReportData> call =APIClient.
                getAPIClient().
                getAadharPayReport(fromDate,toDate,Status_2,page);
        call.enqueue(new Callback<AadharPayReportData>() {
            @Override
            public void onResponse(Call<AadharPayReportData> call, Response<AadharPayReportData> response) {
                dialogLoader.hideProgressDialog();
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Same status rule as the first page; on failure the page counter is rolled
                    // back.
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(response.body());
                    } else {
                        page--;
                        String msg =response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    page--;
                }
            }
            @Override
            public void onFailure(Call<AadharPayReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // A network failure also rolls the page back. The next drag to the end then asks
                // for the same page again, because isLoading was already cleared.
                page--;
            }
        });

    }

    /**
     * Appends a further page's rows. max_page is not changed here, so the page count from the
     * first reply still applies.
     */
    private void DisplayProductMore(AadharPayReportData loadMoreData) {
        String msg = loadMoreData.getMessage();
        reportDetails = loadMoreData.getData();
        ReportList =reportDetails.getList();
        // An empty further page shows the message and hides the whole list, including rows already
        // loaded.
        if (ReportList.size()<=0){

            Toast.makeText(getActivity(),msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        }else {

            for (int i=0;i<ReportList.size();i++){
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setMobile(ReportList.get(i).getMobile());
                list.setAadhar(ReportList.get(i).getAadhar());
                list.setReferenceno(ReportList.get(i).getReferenceno());
                list.setBank(ReportList.get(i).getBank());
                list.setBankrrn(ReportList.get(i).getBankrrn());
                list.setType(ReportList.get(i).getType());
                list.setAmount(ReportList.get(i).getAmount());
                list.setSettled_amount(ReportList.get(i).getSettled_amount());
                list.setAckno(ReportList.get(i).getAckno());
                list.setStatus(ReportList.get(i).getStatus());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                list.setTax_amount(ReportList.get(i).getTax_amount());
                LoadMoreList.add(list);
            }

            // The whole accumulated list, including rows from earlier pages, is passed to the
            // adapter.
            adapter.LoadMore(LoadMoreList);

        }
    }

    /**
     * Fetches one transaction's receipt by id and opens ReceiptDialog only when the reply status
     * is 1.
     */
    private void processRecipt(String id) {
        dialogLoader.showProgressDialog();
        Call<AadharPayReciptData> call = APIClient.getAPIClient().getAadharPayRecipt(id);
        call.enqueue(new Callback<AadharPayReciptData>() {
            @Override
            public void onResponse(Call<AadharPayReciptData> call, Response<AadharPayReciptData> response) {
                dialogLoader.hideProgressDialog();
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        ReceiptDialog(response.body());
                    } else {
                        String msg =response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<AadharPayReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Fills the receipt layout from the reply and shows it in an AlertDialog with a transparent
     * background that only its Done text can close.
     */
    private void ReceiptDialog(AadharPayReciptData reciptData) {
        AadharPayReceptDetails aadharPay = reciptData.getData();
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View layout_dialog = getLayoutInflater().inflate(R.layout.aeps_receipt_dialog,null);
        TextView txt_tnxType = (TextView)layout_dialog.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = (TextView)layout_dialog.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = (TextView)layout_dialog.findViewById(R.id.txt_date);
        TextView txt_trnxID = (TextView)layout_dialog.findViewById(R.id.txt_trnxID);
        TextView txt_rrno = (TextView)layout_dialog.findViewById(R.id.txt_rrno);
        TextView txt_ackno = (TextView)layout_dialog.findViewById(R.id.txt_ackno);
        TextView txt_bankname = (TextView)layout_dialog.findViewById(R.id.txt_bankname);
        TextView txt_amount = (TextView)layout_dialog.findViewById(R.id.txt_amount);
        TextView txt_mobile = (TextView)layout_dialog.findViewById(R.id.txt_mobile);
        TextView txt_aadhar_no = (TextView)layout_dialog.findViewById(R.id.txt_aadhar_no);
        TextView txt_msg = (TextView)layout_dialog.findViewById(R.id.txt_msg);
        TextView txt_tahakyou = (TextView)layout_dialog.findViewById(R.id.txt_tahakyou);
        TextView txt_done = (TextView)layout_dialog.findViewById(R.id.txt_done);
        dialogphoto.setView(layout_dialog);
        AlertDialog dialog = dialogphoto.create();
        // The title feature has to be requested before show, which is why this call comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        String date = aadharPay.getDate();
        String tnxType = aadharPay.getTransaction_type();
        String trnx_Status = aadharPay.getStatus();
        String ref_id = aadharPay.getReferenceno();
        String rr_no = aadharPay.getBankrrn();
        String ack_no = aadharPay.getAckno();
        String bank_name = aadharPay.getBank_name();
        String amount = aadharPay.getAmount();
        String mobile_no = aadharPay.getMobile_no();
        String aadhar_no = aadharPay.getAadhar_no();
        String msg = aadharPay.getResponse_message();
        // This header text is fixed and does not depend on the transaction status.
        txt_tnxType.setText("Request Completed");
        // Status "1" shows Success in green, "2" shows Pending in red, and any other value shows
        // Cancel in red.
        if (trnx_Status.equals("1")){
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        }else if (trnx_Status.equals("2")){
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }else {
            txt_tnxStatus.setText("Cancel");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        // If the server date does not parse, the date view keeps whatever text the layout gives
        // it.
        Date Report_date = null;
        try {
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (Report_date != null) {
            txt_date.setText(output.format(Report_date));
        }
        txt_trnxID.setText(ref_id);
        txt_rrno.setText(rr_no);
        txt_ackno.setText(ack_no);
        txt_bankname.setText(bank_name);
        // The amount is shown as the currency string, a space, the amount and " /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+amount +" /-");
        txt_mobile.setText(mobile_no);
        txt_aadhar_no.setText(aadhar_no);
        txt_msg.setText(msg);
        txt_tahakyou.setText("Thank you for using "+getActivity().getResources().getString(R.string.app_name));
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping outside and pressing back are both disabled, so Done is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Builds a bottom sheet whose choices write directly into the shared filter fields. Proceed
     * reloads page 1 with those choices, while Close and cancel clear them and reload.
     */
    private void Filter_Dialog() {
        final Dialog bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.report_filter_dialog);
        LinearLayout approved_layout= (LinearLayout)bottom_dialog.findViewById(R.id.approved_layout);
        LinearLayout pending_layout= (LinearLayout)bottom_dialog.findViewById(R.id.pending_layout);
        LinearLayout rejected_layout = (LinearLayout)bottom_dialog.findViewById(R.id.rejected_layout);
        LinearLayout layout1= (LinearLayout)bottom_dialog.findViewById(R.id.dateRange_layout);
        LinearLayout from_layout = (LinearLayout)bottom_dialog.findViewById(R.id.from_layout);
        TextView txt_fromDate = (TextView)bottom_dialog.findViewById(R.id.txt_fromDate);
        LinearLayout to_layout = (LinearLayout)bottom_dialog.findViewById(R.id.to_layout);
        TextView txt_toDate = (TextView)bottom_dialog.findViewById(R.id.txt_toDate);
        Button btn_proceed = (Button)bottom_dialog.findViewById(R.id.btn_proceed);
        Button btn_close = (Button)bottom_dialog.findViewById(R.id.btn_close);
        // Each status tile highlights itself with the white outline, greys the other two and
        // stores its code; approved stores "1".
        approved_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2 ="1";
            }
        });
        pending_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                // The pending tile stores "0".
                Status_2 ="0";
            }
        });
        rejected_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                // The rejected tile stores "2".
                Status_2 ="2";
            }
        });

        from_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's zero-based month goes straight into Calendar, which uses the same
                // base. The date is shown day-first with Locale.US and stored year-first for the
                // API.
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        c.set(Calendar.YEAR,year);
                        c.set(Calendar.MONTH,month);
                        c.set(Calendar.DAY_OF_MONTH,day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_fromDate.setText(dateFormat.format(c.getTime()));
                        fromDate = filterInput.format(c.getTime());
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        Reqdate,
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                // Days after today cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        to_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the from-date picker but fills toDate and its text view.
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        c.set(Calendar.YEAR,year);
                        c.set(Calendar.MONTH,month);
                        c.set(Calendar.DAY_OF_MONTH,day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_toDate.setText(dateFormat.format(c.getTime()));
                        toDate = filterInput.format(c.getTime());
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        Reqdate,
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });


        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any filter change starts again from the first page, so max_page is also
                // refetched.
                page=1;
                bottom_dialog.dismiss();
                processReport();
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close clears every filter and reloads the unfiltered list from page 1.
                page=1;
                fromDate = "";
                toDate ="";
                bottom_dialog.dismiss();
                Status_2 ="";
                processReport();
            }
        });

        bottom_dialog.show();
        // The window is full-width, wraps its content height and sits at the bottom with the slide
        // animation style.
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        // A tap outside cancels the sheet, which runs the cancel listener below.
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        // Cancelling behaves like Close, so the list matches the cleared filter fields.
        bottom_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                page=1;
                fromDate = "";
                toDate ="";
                Status_2 ="";
                processReport();
            }
        });
    }
    /**
     * Shows the message with a warning style and a "Response Message" title.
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
     * Shows the server's message in the error style; it is used whenever a reply's status is not
     * 1.
     */
    private void Errormsg(String msg){
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
    /**
     * Reacts only to intents whose "type" extra is "aadharpay_reciept". It reads "reciept_id" and
     * fetches that receipt.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("aadharpay_reciept".equals(intent.getStringExtra("type"))) {
                Reciept_ID = intent.getStringExtra("reciept_id");
                processRecipt(Reciept_ID);
            }


        }
    };
    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so the receiver is active only while the
        // fragment is resumed.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the "Reciver" action. RECEIVER_NOT_EXPORTED means broadcasts from other apps
        // are not delivered to it.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
