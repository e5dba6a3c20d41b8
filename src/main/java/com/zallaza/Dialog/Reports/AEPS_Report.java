/*
 * Shows a full-screen, paged list of report rows fetched from the server, with a bottom-sheet
 * filter for status and date range, and a receipt popup that is triggered by a broadcast.
 * onCreateView wires up the views and asks for page 1 through processReport. DisplayReport turns
 * that response into LoadMoreData rows inside a fresh adapter. Scrolling to the end after a finger
 * drag bumps page and calls LoadMore, which appends rows through DisplayProductMore or rolls page
 * back if the request fails. Status_2, fromDate, toDate and page are shared by both fetch paths. A
 * receiver that is live only between onResume and onPause fetches a receipt and shows it in an
 * AlertDialog.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zallaza.Adapter.AEPS_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.AEPS_Model.Receipt.ReceiptData;
import com.zallaza.Model.AEPS_Model.Receipt.ReceptDetails;
import com.zallaza.Model.Report_Model.AEPS.AepsReportData;
import com.zallaza.Model.Report_Model.AEPS.AepsReportDetails;
import com.zallaza.Model.Report_Model.AEPS.AepsReportListData;
import com.zallaza.Model.Report_Model.AEPS.LoadMoreData;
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
 * The empty public constructor lets the fragment manager recreate the dialog. newInstance only
 * calls it and passes no arguments, so all state starts from the field initialisers below.
 */
public class AEPS_Report extends DialogFragment {
    public AEPS_Report() {
    }

    public static DialogFragment newInstance() {
        return new AEPS_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME together with the fullscreen theme makes the dialog fill the screen
        // without the default dialog frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }
    View rootView;
    /**
     * input parses the server's receipt timestamps and output reformats them for display. Both use
     * the default locale, unlike the date pickers, which use Locale.US.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One Calendar is shared by both date pickers. Each picker opens on whatever date was last
     * chosen in either of them, and writes its own choice back into it.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Formats picked dates for the API query. For example, choosing day 5 of the third month gives
     * a string ending in "-03-05".
     */
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");
    GridLayoutManager linearLayoutManager;
    /**
     * The three scroll counters are refreshed on every scroll event. max_page holds the total page
     * count, which only DisplayReport sets from a first-page response.
     */
    int currentItems,totalItems,ScrolloutItems,max_page;
    DialogLoader dialogLoader;
   /**
    * Holds the rows accumulated across pages and is handed to the adapter. DisplayReport clears
    * it; DisplayProductMore only appends to it.
    */
   private List<LoadMoreData> LoadMoreList = new ArrayList<>();
   private AEPS_Adapter adapter;
    /**
     * Replaced by each response's own list, so it holds only the most recent page, never the
     * accumulated rows.
     */
    private List<AepsReportListData> ReportList = new ArrayList<>();
    /**
     * Works as a gate. A finger drag arms it, and it is cleared as soon as a next page is
     * requested, so one drag can start at most one LoadMore.
     */
    boolean isLoading = false;
    AepsReportDetails reportDetails;
    ImageView img_back,img_filter;
    TextView txt_title;
    RecyclerView rv_list;
    /**
     * The 1-based page number sent with every request. The scroll listener increments it before
     * LoadMore runs, and the filter buttons reset it to 1.
     */
    int page=1;
    /**
     * Filter values are sent to getAEPSReport exactly as they are held, including empty strings
     * when nothing has been chosen.
     */
    String Status_2="",fromDate="",toDate="";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_aeps_report, container, false);
        dialogLoader=new DialogLoader(getActivity());
        linearLayoutManager = new GridLayoutManager(getActivity(),1);
        img_back=rootView.findViewById(R.id.img_back);
        img_filter=rootView.findViewById(R.id.img_filter);
        txt_title=rootView.findViewById(R.id.txt_title);
        rv_list=rootView.findViewById(R.id.rv_list);
        txt_title.setText("AePS Report");

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the previous filter before the dialog opens, because Filter_Dialog builds
                // fresh views with nothing selected. Proceeding without picking anything therefore
                // sends empty filters.
                Status_2="";
                fromDate="";
                toDate="";
                Filter_Dialog();
            }
        });

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a touch drag arms loading. The onScrolled call that follows setting an
                // adapter or a layout pass therefore cannot fetch a page on its own.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the visible count plus the first visible position equals the total, the
                // last row is on screen. For example, 6 visible rows starting at position 4 out of
                // 10 gives 6 + 4 = 10.
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();
                // Stops paging once page reaches the max_page taken from the first page. page is
                // raised before LoadMore so that the request carries the next page number.
                if (page!=max_page) {
                    if (isLoading && (currentItems + ScrolloutItems == totalItems)) {
                        isLoading = false;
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
     * Shows the loader and requests the current page with the current filters. Status 1 replaces
     * the list through DisplayReport, and any other status shows the server message. A
     * non-successful HTTP response or a network failure only hides the loader, leaving the
     * previous list on screen.
     */
    private void processReport() {
        dialogLoader.showProgressDialog();
        Call<AepsReportData> call = APIClient.getAPIClient().getAEPSReport(fromDate,toDate,Status_2,page);
        call.enqueue(new Callback<AepsReportData>() {
            @Override
            public void onResponse(Call<AepsReportData> call, Response<AepsReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<AepsReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }
    /**
     * Rebuilds the list from a first-page response. It clears both lists, records the page count,
     * and copies each server row field by field into a LoadMoreData. An empty list shows the
     * server message as a toast and hides the RecyclerView instead.
     */
    private void DisplayReport(AepsReportData data) {
        String msg;
        ReportList.clear();
        LoadMoreList.clear();
        msg = data.getMessage();
        reportDetails = data.getData();
        // max_page is set only here. The paging limit therefore comes from the first page of the
        // current filter, and later pages do not change it.
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();
        // An empty page leaves LoadMoreList cleared and the old adapter still attached, but
        // hidden.
        if(ReportList.size()<=0){
            Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        }else{
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setMobile(ReportList.get(i).getMobile());
                list.setAadhar(ReportList.get(i).getAadhar());
                list.setReferenceno(ReportList.get(i).getReferenceno());
                list.setBank(ReportList.get(i).getBank());
                list.setBankrrn(ReportList.get(i).getBankrrn());
                list.setType(ReportList.get(i).getType());
                list.setAmount(ReportList.get(i).getAmount());
                list.setAckno(ReportList.get(i).getAckno());
                list.setStatus(ReportList.get(i).getStatus());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // A new adapter is created and attached on every first-page load. DisplayProductMore
            // later calls LoadMore on this instance, so appending relies on this branch having
            // run.
            adapter = new AEPS_Adapter(LoadMoreList);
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
     * Fetches the page that the scroll listener has already incremented. Every failure path,
     * whether a bad status, an HTTP error or a network failure, decrements page again so that the
     * next trigger asks for the same page.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();
        Call<AepsReportData> call = APIClient.getAPIClient().getAEPSReport(fromDate,toDate,Status_2,page);
        call.enqueue(new Callback<AepsReportData>() {
            @Override
            public void onResponse(Call<AepsReportData> call, Response<AepsReportData> response) {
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
            public void onFailure(Call<AepsReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }
    /**
     * Appends a further page. Unlike DisplayReport, it does not clear LoadMoreList. It adds the
     * new rows to it and passes the whole accumulated list to adapter.LoadMore. An empty page
     * toasts the message and hides the RecyclerView.
     */
    private void DisplayProductMore(AepsReportData loadMoreData) {
        String msg;
        msg = loadMoreData.getMessage();
        reportDetails = loadMoreData.getData();
        // Only the new page's rows are copied below. Earlier pages are already held in
        // LoadMoreList.
        ReportList = reportDetails.getList();
        if(ReportList.size()<=0){
            Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        }else{
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setMobile(ReportList.get(i).getMobile());
                list.setAadhar(ReportList.get(i).getAadhar());
                list.setReferenceno(ReportList.get(i).getReferenceno());
                list.setBank(ReportList.get(i).getBank());
                list.setBankrrn(ReportList.get(i).getBankrrn());
                list.setType(ReportList.get(i).getType());
                list.setAmount(ReportList.get(i).getAmount());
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
     * Hold the receipt id and transaction type taken from the last matching broadcast.
     */
    String Reciept_ID,Trnx_Type;
    /**
     * Type "CW_BE" uses the getRecieptCWBE endpoint, and any other value uses getRecieptMS. Both
     * branches handle the response the same way: status 1 opens DisplayReciept, another status
     * shows the server message, and an HTTP error is only logged.
     */
    private void processReceipt(String Type,String ID) {
        dialogLoader.showProgressDialog();
        if(Type.equals("CW_BE")){
            Call<ReceiptData> call = APIClient.getAPIClient().getRecieptCWBE(ID);
            call.enqueue(new Callback<ReceiptData>() {
                @Override
                public void onResponse(Call<ReceiptData> call, Response<ReceiptData> response) {
                    dialogLoader.hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            DisplayReciept(response.body());
                        } else {
                            String msg = response.body().getMessage();
                            Errormsg(msg);
                        }
                    } else {
                        Log.e("response", response.message());
                    }
                }
                @Override
                public void onFailure(Call<ReceiptData> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });
        }else {
            Call<ReceiptData> call = APIClient.getAPIClient().getRecieptMS(ID);
            call.enqueue(new Callback<ReceiptData>() {
                @Override
                public void onResponse(Call<ReceiptData> call, Response<ReceiptData> response) {
                    dialogLoader.hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            DisplayReciept(response.body());
                        } else {
                            String msg = response.body().getMessage();
                            Errormsg(msg);
                        }
                    } else {
                        Log.e("response", response.message());
                    }
                }

                @Override
                public void onFailure(Call<ReceiptData> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });
        }
    }

    /**
     * Builds the receipt popup from aeps_receipt_dialog and shows it before filling in the fields.
     * The views were inflated beforehand, so setting their text after show still updates the
     * visible dialog.
     */
    private void DisplayReciept(ReceiptData receiptData) {
        ReceptDetails ReceptDetails = receiptData.getData();
        if (ReceptDetails!=null && !ReceptDetails.equals("null")) {
            AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
            View view = this.getLayoutInflater().inflate(R.layout.aeps_receipt_dialog, null);
            TextView txt_tnxType = view.findViewById(R.id.txt_tnxType);
            TextView txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            TextView txt_date = view.findViewById(R.id.txt_date);
            TextView txt_trnxID = view.findViewById(R.id.txt_trnxID);
            TextView txt_rrno = view.findViewById(R.id.txt_rrno);
            TextView txt_ackno = view.findViewById(R.id.txt_ackno);
            TextView txt_bankname = view.findViewById(R.id.txt_bankname);
            TextView txt_amount = view.findViewById(R.id.txt_amount);
            TextView txt_mobile = view.findViewById(R.id.txt_mobile);
            TextView txt_aadhar_no = view.findViewById(R.id.txt_aadhar_no);
            TextView txt_msg = view.findViewById(R.id.txt_msg);
            TextView txt_tahakyou = view.findViewById(R.id.txt_tahakyou);
            TextView txt_done = view.findViewById(R.id.txt_done);

            dialogphoto.setView(view);
            final AlertDialog dialog = dialogphoto.create();
            // The title feature is requested on the AlertDialog before its content is created by
            // show. The transparent background lets the layout's own shape act as the dialog edge.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            String date, trnx_Type, trnx_Status, ref_id, rr_no, ack_no, bank_name, amount, mobile_no, aadhar_no, msg;
            date = ReceptDetails.getDate();
            trnx_Type = ReceptDetails.getTransaction_type();
            trnx_Status = ReceptDetails.getStatus();
            ref_id = ReceptDetails.getReferenceno();
            rr_no = ReceptDetails.getBankrrn();
            ack_no = ReceptDetails.getAckno();
            bank_name = ReceptDetails.getBankName();
            amount = ReceptDetails.getAmount();
            mobile_no = ReceptDetails.getMobile_no();
            aadhar_no = ReceptDetails.getAadhar_no();
            msg = ReceptDetails.getResponse_message();

            // The status code "1" shows Success in green, "2" shows Pending in red, and any other
            // value, including an unexpected code, shows Cancel in red.
            if(trnx_Status.equals("1")){
                txt_tnxStatus.setText("Success");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            }else if(trnx_Status.equals("2")){
                txt_tnxStatus.setText("Pending");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }else{
                txt_tnxStatus.setText("Cancel");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            // Converts the server date from yyyy-MM-dd HH:mm:ss to dd-MM-yyyy HH:mm:ss, reordering
            // the date parts and keeping the time. If parsing fails, Report_date stays null and
            // the raw date text is shown instead.
            Date Report_date = null;
            try {
                Report_date = input.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            txt_date.setText(Report_date != null ? output.format(Report_date) : date);
            txt_trnxID.setText(ref_id);
            txt_rrno.setText(rr_no);
            txt_ackno.setText(ack_no);
            txt_bankname.setText(bank_name);
            txt_mobile.setText(mobile_no);
            txt_aadhar_no.setText(aadhar_no);
            txt_msg.setText(msg);
            // The thank-you line appends the app_name string resource, so it follows whatever the
            // resource holds.
            txt_tahakyou.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));
            // "CW" shows the transaction amount with the currency prefix, and "MS" shows "--". Any
            // other type is labelled Balance Enquiry and shows the balance only when it is
            // non-null, non-empty and not the literal text "null"; otherwise it shows "--".
            if (trnx_Type.equals("CW")) {
                txt_tnxType.setText("Cash Withdwral");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");
            } else if (trnx_Type.equals("MS")) {
                txt_tnxType.setText("Mini Statement");
                txt_amount.setText("--");
            } else {
                txt_tnxType.setText("Balance Enquiry");
                if (ReceptDetails.getBalanceamount() != null && !ReceptDetails.getBalanceamount().isEmpty() && !ReceptDetails.getBalanceamount().equals("null")) {
                    txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + ReceptDetails.getBalanceamount() + " /-");
                } else {
                    txt_amount.setText("--");
                }
            }
            txt_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Back presses and outside touches cannot close the receipt, so the done view's click
            // is the only way to dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }


    /**
     * Builds a new bottom-sheet filter dialog on every call. The three status tiles work as a
     * single choice: tapping one gives it the white border, sets the other two to gray, and
     * overwrites Status_2. Approved sends "1", pending sends "0" and rejected sends "2".
     */
    private void Filter_Dialog() {
        final Dialog bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.report_filter_dialog);
        LinearLayout approved_layout,pending_layout,rejected_layout,layout1,from_layout,to_layout;
        Button btn_proceed,btn_close;
        TextView txt_fromDate,txt_toDate;
        approved_layout = bottom_dialog.findViewById(R.id.approved_layout);
        pending_layout = bottom_dialog.findViewById(R.id.pending_layout);
        rejected_layout = bottom_dialog.findViewById(R.id.rejected_layout);
        layout1 = bottom_dialog.findViewById(R.id.dateRange_layout);
        from_layout = bottom_dialog.findViewById(R.id.from_layout);
        txt_fromDate = bottom_dialog.findViewById(R.id.txt_fromDate);
        to_layout = bottom_dialog.findViewById(R.id.to_layout);
        txt_toDate = bottom_dialog.findViewById(R.id.txt_toDate);
        btn_proceed = bottom_dialog.findViewById(R.id.btn_proceed);
        btn_close = bottom_dialog.findViewById(R.id.btn_close);

        approved_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2="1";
            }
        });

        pending_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2="0";
            }
        });

        rejected_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2="2";
            }
        });

        // The picker opens at the shared calendar's date. Its max date is the current time, so
        // future days cannot be chosen. The label shows dd-MM-yyyy, while fromDate keeps the
        // yyyy-MM-dd query form.
        from_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker reports the month zero-based, the same as Calendar.MONTH, so
                        // it is stored without an offset and formatted back as a 1-based MM value.
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_fromDate.setText(dateFormat.format(c.getTime()));
                        fromDate=filterInput.format(c.getTime());
                    }};
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });


        // Same as the from picker but writes toDate and its label. Because both pickers share the
        // calendar, this one opens on the from date if that was picked first.
        to_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_toDate.setText(dateFormat.format(c.getTime()));
                        toDate=filterInput.format(c.getTime());
                    }};
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Proceed keeps the chosen filters but resets page to 1, since a new filter means a new
        // result set. processReport then replaces the list rather than appending to it.
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page=1;
                bottom_dialog.dismiss();
                processReport();
            }
        });

        // Close clears all three filters and page before reloading, so the list returns to the
        // unfiltered first page.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page=1;
                fromDate="";
                toDate="";
                bottom_dialog.dismiss();
                Status_2="";
                processReport();
            }
        });
        bottom_dialog.show();
        // Window settings are applied after show. They make the sheet full width, wrap its height,
        // and pin it to the bottom with the slide animation style.
        bottom_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        // Cancelling behaves like Close, so the list matches the cleared filter fields.
        bottom_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                page=1;
                fromDate="";
                toDate="";
                Status_2="";
                processReport();
            }
        });
    }

    /**
     * Shows a warning-styled toaster with a fixed title. Its duration value 1 is passed straight
     * through to Toaster.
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
     * Shows an error-styled toaster. Every response whose status is not 1 goes through here with
     * the server's message.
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
     * Acts only on intents whose "type" extra is "aeps_reciept". A trnx_type of "MS" fetches a
     * mini statement receipt, and any other value goes to the CW_BE endpoint.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getStringExtra("type").contentEquals("aeps_reciept")) {
                Reciept_ID = intent.getStringExtra("reciept_id");
                Trnx_Type = intent.getStringExtra("trnx_type");
                if(Trnx_Type.equals("MS")){
                    processReceipt("MS",Reciept_ID);
                }else {
                    processReceipt("CW_BE",Reciept_ID);
                }
            }
        }
    };
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Unregistering here keeps the receiver live only
        // while the fragment is resumed, and it must match a prior register call, or Android
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the "Reciver" action. RECEIVER_NOT_EXPORTED means broadcasts from other apps
        // are not delivered to this receiver.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
