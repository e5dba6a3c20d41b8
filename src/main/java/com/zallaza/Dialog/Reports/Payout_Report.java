/*
 * Shows the server's payout report as a paged, full-screen list, with a bottom-sheet filter by
 * status and date range and a receipt popup for a single payout. Each request sends the shared
 * filter fields `Status_2`, `fromDate` and `toDate` together with `page`. `processReport` loads
 * page 1 and replaces the rows; the scroll listener raises `page` and calls `LoadMore`, which
 * appends rows until `page` equals the server's `max_page`. A receipt loads when a broadcast
 * carries its id, and the receiver is registered only between `onResume` and `onPause`.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.Payout_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Custom.Utilities;
import com.zallaza.Model.Payout_Model.Receipt.PayoutReceiptData;
import com.zallaza.Model.Payout_Model.Receipt.ReceptPayout;
import com.zallaza.Model.Report_Model.Payout.LoadMoreData;
import com.zallaza.Model.Report_Model.Payout.PayoutReportData;
import com.zallaza.Model.Report_Model.Payout.PayoutReportDetails;
import com.zallaza.Model.Report_Model.Payout.PayoutReportList;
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

public class Payout_Report extends DialogFragment {

    /**
     * The inflated layout. It is kept as a field so that the listeners set up in onCreateView can
     * reach its views later.
     */
    View rootView;
    ImageView img_back, img_filter;

    DialogLoader dialogLoader;
    /**
     * A one-span grid, so it lays rows out as a single column. The scroll listener reads child
     * counts and positions from this instance, so it must be the manager that DisplayReport
     * attaches to rv_list.
     */
    GridLayoutManager linearLayoutManager;
    TextView txt_title;

    RecyclerView rv_list;
    private Payout_Adapter adapter;

    /**
     * `input` parses the receipt's server timestamp and `output` re-renders it for display.
     * `filterInput` produces the date string sent as the filter query.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One calendar is shared by both date pickers. After a from date is picked, the to picker
     * opens on that same date, and the reverse.
     */
    Calendar c = Calendar.getInstance();
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");

    //LoadMore
    boolean isLoading = false;
    /**
     * `page` is 1-based and is the page last requested. `max_page` is the total page count from
     * the last full reload. The other three are refreshed from the layout manager on each scroll
     * event.
     */
    int page = 1, currentItems, totalItems, ScrolloutItems, max_page;

    /**
     * `LoadMoreList` holds every row shown so far, across pages. `ReportList` is reassigned to
     * each response's raw list.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    private List<PayoutReportList> ReportList = new ArrayList<>();

    /**
     * An empty string means no filter for that field. The filter sheet sets status to "1", "0" or
     * "2", and the date fields are yyyy-MM-dd strings.
     */
    String Status_2 = "", fromDate = "", toDate = "";
    /**
     * Snapshot of the applied filters, taken when the filter sheet opens and read back only by its
     * cancel listener.
     */
    String prevStatus = "", prevFromDate = "", prevToDate = "";

    public static DialogFragment newInstance() {
        return new Payout_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with a full-screen theme, so the fragment covers the activity rather
        // than floating as a small dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_payout_report, container, false);

        dialogLoader = new DialogLoader(getActivity());
        // A span count of 1 gives a vertical list while keeping GridLayoutManager's
        // findFirstVisibleItemPosition for paging.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        img_back = rootView.findViewById(R.id.img_back);
        img_filter = rootView.findViewById(R.id.img_filter);
        txt_title = rootView.findViewById(R.id.txt_title);
        rv_list = rootView.findViewById(R.id.rv_list);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Payout_Report.this.dismiss();
            }
        });

        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter is cleared each time the sheet opens, so a selection is never carried
                // over between openings. The chosen status and dates only reach the server through
                // Proceed. Cancelling the sheet restores the filters that were applied before.
                prevStatus = Status_2;
                prevFromDate = fromDate;
                prevToDate = toDate;
                Status_2 = "";
                fromDate = "";
                toDate = "";
                Filter_Dialog();
            }
        });

        // Paging rule: a user drag arms isLoading, and the next scroll that reaches the end with
        // pages left fires exactly one LoadMore.
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a real user drag arms loading. Layout passes and programmatic scrolls after
                // a reload can reach the end without requesting another page.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();
                // With `max_page` 5, the page 5 request is the last one. After that `page` equals
                // `max_page` and scrolling stops loading.
                if (page != max_page) {
                    // End detection example: 10 visible children plus first visible position 40
                    // equals 50 total items, so the last row is on screen. Clearing isLoading
                    // first stops later scroll events in the same drag from sending duplicate
                    // requests.
                    if (isLoading && (currentItems + ScrolloutItems == totalItems)) {
                        isLoading = false;
                        // The page is bumped before the request is sent and rolled back if the
                        // load fails or returns a non-1 status.
                        page++;
                        LoadMore();
                    }
                }
            }
        });

        // Initial load with empty filters and page 1.
        processReport();

        return rootView;
    }

    private void processReport() {
        dialogLoader.showProgressDialog();
        // The current filter fields and page are read when the call is built. Filter changes made
        // while it is in flight do not affect it.
        Call<PayoutReportData> call = APIClient.getAPIClient().getPayoutReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<PayoutReportData>() {
            @Override
            public void onResponse(Call<PayoutReportData> call, Response<PayoutReportData> response) {
                // The loader is hidden before the response is checked. A non-2xx response then
                // ends silently, with no message and no change to the list.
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
            public void onFailure(Call<PayoutReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void DisplayReport(PayoutReportData data) {
        // Both lists are emptied because a full load replaces the rows. This is how a new filter
        // result stops old rows from showing.
        ReportList.clear();
        LoadMoreList.clear();

        String msg = data.getMessage();
        PayoutReportDetails reportDetails = data.getData();

        // The page limit is refreshed on every full load, so a filtered result set with fewer
        // pages stops paging sooner.
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();
        // With no rows, the server's message is toasted and the list is hidden. The adapter is not
        // rebuilt, and scrolling is not possible while the list is hidden.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            // Each server row is copied field by field into a LoadMoreData, the type the adapter
            // holds.
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setAccount_no(ReportList.get(i).getAccount_no());
                list.setAccount_holder(ReportList.get(i).getAccount_holder());
                list.setIfsc_code(ReportList.get(i).getIfsc_code());
                list.setBank_name(ReportList.get(i).getBank_name());
                list.setReference_id(ReportList.get(i).getReference_id());
                list.setAckno(ReportList.get(i).getAckno());
                list.setMode(ReportList.get(i).getMode());
                list.setTxn_amount(ReportList.get(i).getTxn_amount());
                list.setStatus(ReportList.get(i).getStatus());
                list.setMessage(ReportList.get(i).getMessage());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // A new adapter is built over the shared LoadMoreList on each full load.
            // DisplayProductMore later appends to that same list and hands it to this adapter.
            adapter = new Payout_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            // Fixed size and a view cache of 10 rows trade memory for smoother scrolling; the
            // nested scrolling flag lets the list scroll inside scrolling parents.
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
            rv_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the page already bumped by the scroll listener, using the filters in force, and
     * hands a good response to DisplayProductMore.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();
        Call<PayoutReportData> call = APIClient.getAPIClient().getPayoutReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<PayoutReportData>() {
            @Override
            public void onResponse(Call<PayoutReportData> call, Response<PayoutReportData> response) {
                dialogLoader.hideProgressDialog();
                // Rolling `page` back lets the next drag to the end request the same page again
                // instead of skipping it.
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
            public void onFailure(Call<PayoutReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }

    /**
     * Appends one more page of rows. Unlike DisplayReport it leaves `max_page` and the existing
     * rows alone.
     */
    private void DisplayProductMore(PayoutReportData loadMoreData) {
        String msg = loadMoreData.getMessage();
        PayoutReportDetails reportDetails = loadMoreData.getData();

        // Only this page's rows are copied, but they are added to LoadMoreList, which still holds
        // every earlier page.
        ReportList = reportDetails.getList();
        // An empty page toasts the server message and hides the whole list, including rows loaded
        // earlier.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setAccount_no(ReportList.get(i).getAccount_no());
                list.setAccount_holder(ReportList.get(i).getAccount_holder());
                list.setIfsc_code(ReportList.get(i).getIfsc_code());
                list.setBank_name(ReportList.get(i).getBank_name());
                list.setReference_id(ReportList.get(i).getReference_id());
                list.setAckno(ReportList.get(i).getAckno());
                list.setMode(ReportList.get(i).getMode());
                list.setTxn_amount(ReportList.get(i).getTxn_amount());
                list.setStatus(ReportList.get(i).getStatus());
                list.setMessage(ReportList.get(i).getMessage());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // The full accumulated list is passed, not just the new rows.
            adapter.LoadMore(LoadMoreList);
        }
    }

    /**
     * Holds the id from the most recent receipt broadcast.
     */
    String Reciept_ID, Trnx_Type;

    /**
     * Fetches one payout receipt by id. A status of 1 opens the receipt popup; any other status
     * shows the server message as an error toast.
     */
    private void processRecipt(String id) {
        dialogLoader.showProgressDialog();
        Call<PayoutReceiptData> call = APIClient.getAPIClient().getPayoutReceipt(id);
        call.enqueue(new Callback<PayoutReceiptData>() {
            @Override
            public void onResponse(Call<PayoutReceiptData> call, Response<PayoutReceiptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReciept(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<PayoutReceiptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Builds and shows the receipt popup. The views are looked up before show() and filled in
     * afterwards, which works because they belong to the same inflated view.
     */
    private void DisplayReciept(PayoutReceiptData receiptData) {
        ReceptPayout ReceptDetails = receiptData.getData();

        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.payout_receipt_dialog, null);

        TextView txt_tnxType = view.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = view.findViewById(R.id.txt_date);
        TextView txt_trnxID = view.findViewById(R.id.txt_trnxID);
        TextView txt_ackno = view.findViewById(R.id.txt_ackno);
        TextView txt_bankname = view.findViewById(R.id.txt_bankname);
        TextView txt_amount = view.findViewById(R.id.txt_amount);
        TextView txt_mode = view.findViewById(R.id.txt_mode);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        TextView txt_thank = view.findViewById(R.id.txt_thank);
        TextView txt_done = view.findViewById(R.id.txt_done);

        dialogphoto.setView(view);
        AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String date = ReceptDetails.getDate();
        String trnx_Type = ReceptDetails.getMode();
        String trnx_Status = ReceptDetails.getStatus();
        String ref_id = ReceptDetails.getRefid();
        String ack_no = ReceptDetails.getAckno();
        String amount = ReceptDetails.getAmount();
        // Holder name, bank name, account number and IFSC code, one per line.
        String bankDetails = ReceptDetails.getAc_holder() + "\n"
                + ReceptDetails.getBank_name() + "\n"
                + ReceptDetails.getAccount_no() + "\n"
                + ReceptDetails.getIfsc();

        // The type label is fixed. The server's mode value goes to the separate mode field.
        txt_tnxType.setText("Bank Transfer");

        // Status "1" shows Success in green and "2" shows Pending in red. Any other value shows
        // Failed in red.
        if (trnx_Status.equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else if (trnx_Status.equals("2")) {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        } else {
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        Date Report_date = null;
        try {
            // Parsing uses the yyyy-MM-dd HH:mm:ss pattern; output then re-renders the date as
            // dd-MM-yyyy HH:mm:ss.
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Fall back to the raw server date when it cannot be parsed
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        txt_trnxID.setText(ref_id);
        // Adding the empty string makes the value a String before Utilities.ExtractValue; a null
        // number arrives as the text "null".
        txt_ackno.setText(Utilities.ExtractValue("" + ack_no));
        txt_mode.setText(trnx_Type);
        txt_bankname.setText(bankDetails);
        // With amount "500" this reads as the currency string, then " 500 /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");
        txt_msg.setText("" + ReceptDetails.getMessage());
        txt_thank.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));
        // The Done listener closes over this reference to dismiss the popup.
        AlertDialog dialog1 = dialog;

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        // Back press and outside taps are ignored, so Done is the only way to close the receipt.
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
    }

    /**
     * Builds the filter bottom sheet. Its listeners write the shared filter fields directly, and
     * nothing reaches the server until Proceed or Close reloads.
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
        final TextView txt_fromDate = bottom_dialog.findViewById(R.id.txt_fromDate);
        LinearLayout to_layout = bottom_dialog.findViewById(R.id.to_layout);
        final TextView txt_toDate = bottom_dialog.findViewById(R.id.txt_toDate);
        Button btn_proceed = bottom_dialog.findViewById(R.id.btn_proceed);
        Button btn_close = bottom_dialog.findViewById(R.id.btn_close);

        // The three status tiles act as a radio group: the tapped tile gets the white outline, the
        // other two go gray, and Status_2 is set. Approved sends "1".
        approved_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2 = "1";
            }
        });
        pending_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                // Pending sends "0" as the status filter.
                Status_2 = "0";
            }
        });
        rejected_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                // Rejected sends "2" as the status filter.
                Status_2 = "2";
            }
        });
        from_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months are zero-based, as Calendar.MONTH is, so monthOfYear is stored
                // unchanged. The label uses dd-MM-yyyy while fromDate gets the yyyy-MM-dd form the
                // request expects.
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_fromDate.setText(dateFormat.format(c.getTime()));
                        fromDate = filterInput.format(c.getTime());
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate,
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // Capping at the current time keeps future dates out of the picker. The two dates
                // are not checked against each other.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        to_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the from picker, except it fills the to label and the toDate field.
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_toDate.setText(dateFormat.format(c.getTime()));
                        toDate = filterInput.format(c.getTime());
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate,
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting at page 1 matters because processReport sends `page` unchanged, and
                // DisplayReport clears old rows and refreshes `max_page`.
                page = 1;
                bottom_dialog.dismiss();
                processReport();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close clears every filter and reloads from page 1. It is different from
                // cancelling the sheet: dismiss() does not fire the cancel listener, so the
                // snapshot is not restored here.
                page = 1;
                fromDate = "";
                toDate = "";
                bottom_dialog.dismiss();
                Status_2 = "";
                processReport();
            }
        });

        bottom_dialog.show();
        // The window is stretched to full width with wrap-content height, made transparent, given
        // the bottom-sheet animation and pinned to the bottom edge.
        bottom_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);

        // Outside taps and back press cancel the sheet, and that runs the listener below.
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        bottom_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Puts back the filters that were applied before the sheet opened, which the
                // opening click had cleared. No request is sent, so the list on screen still
                // matches these values.
                Status_2 = prevStatus;
                fromDate = prevFromDate;
                toDate = prevToDate;
            }
        });
    }

    /**
     * Shows a short warning toast titled "Response Message" with the given text.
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
     * Shows a short error toast. Every handler that gets a non-1 status from the server calls this
     * with the server's message.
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
     * Handles the "Reciver" broadcasts. When the type extra is "payout_reciept", the id in the
     * "reciept_id" extra is stored and its receipt is fetched.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("type").contentEquals("payout_reciept")) {
                Reciept_ID = intent.getStringExtra("reciept_id");
                processRecipt(Reciept_ID);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so broadcasts are handled only while the
        // fragment is resumed.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered as not exported, so broadcasts with the "Reciver" action from other apps are
        // not delivered here.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
