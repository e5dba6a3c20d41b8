/*
 * Shows a full-screen, paged list of micro ATM transactions fetched from the API, with a bottom
 * filter sheet for status and date range and a popup receipt for a single transaction.
 * processReport loads a first page and DisplayReport rebuilds the adapter from it. Scrolling to
 * the last row bumps page, and LoadMore with DisplayProductMore appends the next page. The filter
 * fields Status_2, fromDate and toDate, together with page, are shared state read by every report
 * request, so they must be set before processReport or LoadMore runs. While the fragment is
 * resumed, a broadcast carrying a receipt id makes processRecipt fetch that receipt and
 * ReceiptDialog render it.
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
import com.zallaza.Adapter.MicroATMReport_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.MicroATM_Model.Recipt.ATMReceptData;
import com.zallaza.Model.MicroATM_Model.Recipt.ATMReceptDetails;
import com.zallaza.Model.Report_Model.MicroATM.ATMReportData;
import com.zallaza.Model.Report_Model.MicroATM.ATMReportDetails;
import com.zallaza.Model.Report_Model.MicroATM.ATMReportListData;
import com.zallaza.Model.Report_Model.MicroATM.LoadMoreData;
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
 * A DialogFragment, so it can open over any activity. Retrofit's enqueue delivers callbacks on the
 * Android main thread, so the fields below are touched only from that thread.
 */
public class MicroATM_Report extends DialogFragment {
    View rootView;
    RecyclerView rv_list;
    ImageView img_back, img_filter;
    DialogLoader dialogLoader;
    GridLayoutManager linearLayoutManager;
    /**
     * Scroll snapshot taken in onScrolled: rows on screen, total adapter rows and first visible
     * position. max_page holds the server's total page count from the latest response.
     */
    int totalItems, currentItems, ScrolloutItems, max_page;
    ATMReportDetails ATMReportDetails;
    /**
     * input parses the server's receipt date and output re-renders it day-first for display;
     * neither sets a locale, so both use the device default.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Calendar c = Calendar.getInstance();
    /**
     * Filter dates go to the API as year-month-day, while the filter labels show day-month-year.
     */
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");
    private MicroATMReport_Adapter adapter;
    /**
     * LoadMoreList accumulates rows across pages and is what the adapter shows. ReportList is
     * replaced by each response's raw page, so it only holds the latest page.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    private List<ATMReportListData> ReportList = new ArrayList<>();
    //Pagination
    boolean isLoading = false;
    /**
     * Page number sent with every report request, starting at 1; LoadMore increments it before the
     * request and rolls it back if the request does not succeed.
     */
    int page = 1;
    Button btn_retry;

    //Filter
    String Status_2 = "", Reciept_ID;
    String fromDate = "", toDate = "";

    public static DialogFragment newInstance() {
        MicroATM_Report dialog = new MicroATM_Report();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the fullscreen theme makes the dialog cover the screen instead of
        // floating.
        int style = DialogFragment.STYLE_NO_FRAME;
        int theme = R.style.FullscreendialogTheme;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.custom_micro_atm_report, container, false);

        //Initialize
        dialogLoader = new DialogLoader(getActivity());
        // A one-column grid lays rows out as a vertical list and still provides
        // findFirstVisibleItemPosition for the paging check.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        //id
        img_back = rootView.findViewById(R.id.img_back);
        img_filter = rootView.findViewById(R.id.img_filter);
        rv_list = rootView.findViewById(R.id.rv_list);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Filters are wiped before the sheet opens, so it always starts with no status and
                // no dates. page is reset only when the sheet is proceeded, closed or cancelled.
                Status_2 = "";
                fromDate = "";
                toDate = "";
                Filter_Dialog();
            }
        });
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // AbsListView's touch-scroll constant has the same value, 1, as RecyclerView's
                // dragging state, so paging is armed only by a finger drag, not by a fling
                // settling.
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

                // Stops loading once the current page equals the server's total page count.
                if (page != max_page) {
                    // True when the last adapter row is on screen. For example, with 10 rows,
                    // first visible index 4 and 6 rows on screen, 4 + 6 = 10, so the next page is
                    // requested.
                    if (isLoading && ((currentItems + ScrolloutItems) == totalItems)) {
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
     * Fetches page with the current filters and replaces the whole list. The loader is hidden on
     * every outcome, and a non-2xx response or a network failure leaves the list as it was, with
     * no message.
     */
    private void processReport() {
        dialogLoader.showProgressDialog();
        Call<ATMReportData> call = APIClient.getAPIClient().getMicroATMReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<ATMReportData>() {
            @Override
            public void onResponse(Call<ATMReportData> call, Response<ATMReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Server status 1 means data was returned; any other value shows the server's
                    // message as an error toast.
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);

                    }
                }
            }

            @Override
            public void onFailure(Call<ATMReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Rebuilds from scratch: both lists are emptied, the server rows are copied into LoadMoreList,
     * and a new adapter is attached.
     */
    private void DisplayReport(ATMReportData response) {
        ReportList.clear();
        LoadMoreList.clear();
        String msg = response.getMessage();
        ATMReportDetails = response.getData();
        // Refreshed on every first-page load, so the scroll listener's stop condition follows the
        // active filter.
        max_page = ATMReportDetails.getTotalPages();
        ReportList = ATMReportDetails.getList();
        // An empty result shows the server message and hides the list instead of showing an empty
        // view.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {

            // Each report row is copied field by field into a LoadMoreData, the type the adapter
            // is built with.
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setMobile_no(ReportList.get(i).getMobile_no());
                list.setCardnumber(ReportList.get(i).getCardnumber());
                list.setBank(ReportList.get(i).getBank());
                list.setType(ReportList.get(i).getType());
                list.setAmount(ReportList.get(i).getAmount());
                list.setReferenceno(ReportList.get(i).getReferenceno());
                list.setAckno(ReportList.get(i).getAckno());
                list.setBankrrn(ReportList.get(i).getBankrrn());
                list.setStatus(ReportList.get(i).getStatus());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // A new adapter is created on each first-page load. DisplayProductMore calls
            // adapter.LoadMore, so it depends on this having run first for the current filter.
            adapter = new MicroATMReport_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            // The layout manager is attached here, not in onCreateView, along with a cache of up
            // to 10 off-screen row views.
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
     * Requests the page that the scroll listener has already incremented. On any non-success
     * outcome page is decremented, so the next qualifying drag asks for the same page again.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();
        Call<ATMReportData> call = APIClient.getAPIClient().getMicroATMReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<ATMReportData>() {
            @Override
            public void onResponse(Call<ATMReportData> call, Response<ATMReportData> response) {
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
            public void onFailure(Call<ATMReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }

    /**
     * Appends the next page's rows to LoadMoreList and passes the grown list to the adapter,
     * unlike DisplayReport, which starts over.
     */
    private void DisplayProductMore(ATMReportData response) {
        String msg = response.getMessage();
        ATMReportDetails = response.getData();
        max_page = ATMReportDetails.getTotalPages();
        ReportList = ATMReportDetails.getList();
        // An empty later page hides the whole list, including rows already loaded.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setMobile_no(ReportList.get(i).getMobile_no());
                list.setCardnumber(ReportList.get(i).getCardnumber());
                list.setBank(ReportList.get(i).getBank());
                list.setType(ReportList.get(i).getType());
                list.setAmount(ReportList.get(i).getAmount());
                list.setReferenceno(ReportList.get(i).getReferenceno());
                list.setAckno(ReportList.get(i).getAckno());
                list.setBankrrn(ReportList.get(i).getBankrrn());
                list.setStatus(ReportList.get(i).getStatus());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            adapter.LoadMore(LoadMoreList);
        }
    }

    /**
     * Fetches one transaction's receipt by id and shows it through ReceiptDialog. As with the
     * report calls, HTTP errors and network failures only hide the loader.
     */
    private void processRecipt(String re_Receipt_ID) {
        dialogLoader.showProgressDialog();
        Call<ATMReceptData> call = APIClient.getAPIClient().getMicroRecept(re_Receipt_ID);
        call.enqueue(new Callback<ATMReceptData>() {
            @Override
            public void onResponse(Call<ATMReceptData> call, Response<ATMReceptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        ReceiptDialog(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ATMReceptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Builds an untitled alert with a transparent background from the receipt layout and shows it,
     * then fills its fields. Text set after show() still updates the visible views.
     */
    private void ReceiptDialog(ATMReceptData response) {
        ATMReceptDetails receptRecharge = response.getData();
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.atm_receipt_dialog,null);
        TextView txt_tnxType,txt_tnxStatus,txt_date,txt_trnxID,txt_rrno,txt_ackno,txt_card_no,txt_bankname,txt_amount,txt_mobile,txt_msg,txt_done;
        txt_tnxType = view.findViewById(R.id.txt_tnxType);
        txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
        txt_date = view.findViewById(R.id.txt_date);
        txt_trnxID = view.findViewById(R.id.txt_trnxID);
        txt_rrno = view.findViewById(R.id.txt_rrno);
        txt_ackno = view.findViewById(R.id.txt_ackno);
        txt_card_no = view.findViewById(R.id.txt_card_no);
        txt_bankname = view.findViewById(R.id.txt_bankname);
        txt_amount = view.findViewById(R.id.txt_amount);
        txt_mobile = view.findViewById(R.id.txt_mobile);
        txt_msg = view.findViewById(R.id.txt_msg);
        txt_done = view.findViewById(R.id.txt_done);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String date,trnx_Type,trnx_Status,ref_id,amount,mobile_no;
        date = receptRecharge.getDate();
        trnx_Type = receptRecharge.getTransaction_type();
        trnx_Status = receptRecharge.getStatus();
        ref_id = receptRecharge.getReferenceno();
        amount = receptRecharge.getAmount();
        mobile_no = receptRecharge.getMobile_no();
        // Only the code "CW" is labelled as a withdrawal; every other type code is shown as a
        // balance enquiry.
        if (trnx_Type.equals("CW")){
            txt_tnxType.setText("Cash Withdwral");
        }else {
            txt_tnxType.setText("Balance Enquiry");
        }

        // "1" shows as Success in green, "2" as Pending in red, and any other string, including an
        // empty one, as Failed in red.
        if (trnx_Status.equals("1")){
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else if (trnx_Status.equals("2")) {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }else {
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        // If the date does not match the input pattern, parsing fails, Report_date stays null and
        // the raw server string is shown instead.
        Date Report_date = null;
        try {
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_date.setText( Report_date != null ? output.format(Report_date) : date);
        txt_trnxID.setText(ref_id);
        // Each optional field is blanked when it is null, empty or the literal text "null", so
        // that text never appears on the receipt.
        if (receptRecharge.getAckno() != null && !receptRecharge.getAckno().isEmpty() && !receptRecharge.getAckno().equals("null")) {
            txt_ackno.setText(receptRecharge.getAckno());
        } else {
            txt_ackno.setText("");
        }
        if (receptRecharge.getBankrrn() != null && !receptRecharge.getBankrrn().isEmpty() && !receptRecharge.getBankrrn().equals("null")) {
            txt_rrno.setText(receptRecharge.getBankrrn());
        } else {
            txt_rrno.setText("");
        }
        if (receptRecharge.getCardnumber() != null && !receptRecharge.getCardnumber().isEmpty() && !receptRecharge.getCardnumber().equals("null")) {
            txt_card_no.setText(receptRecharge.getCardnumber());
        } else {
            txt_card_no.setText("");
        }
        if (receptRecharge.getBankName() != null && !receptRecharge.getBankName().isEmpty() && !receptRecharge.getBankName().equals("null")) {
            txt_bankname.setText(receptRecharge.getBankName());
        } else {
            txt_bankname.setText("");
        }
        // Shown as the currency string, a space, the amount and " /-". A missing amount leaves the
        // field empty.
        if (receptRecharge.getAmount() != null && !receptRecharge.getAmount().isEmpty() && !receptRecharge.getAmount().equals("null")) {
            txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");
        } else {
            txt_amount.setText("");
        }


        txt_trnxID.setText(ref_id);
        txt_mobile.setText(mobile_no);
        txt_msg.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Only the done button closes the receipt, because back presses and outside touches are
        // disabled.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Builds the bottom filter sheet. Each status tile highlights itself, greys the other two and
     * stores its code in Status_2, and the two date rows open pickers.
     */
    private void Filter_Dialog() {
        final Dialog bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.report_filter_dialog);

        LinearLayout approved_layout, pending_layout, rejected_layout, layout1, from_layout, to_layout;
        TextView txt_fromDate, txt_toDate;

        Button btn_proceed, btn_close;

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
                // Approved sends "1", pending sends "0" and rejected sends "2" as the status
                // filter; the last tile tapped wins.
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
                // Both pickers share the fragment's Calendar c, so each opens on the last date
                // chosen in either picker, and that date carries over to later openings of the
                // sheet.
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_fromDate.setText(dateFormat.format(c.getTime()));
                        // The label gets the day-first form, and fromDate gets the year-month-day
                        // form sent to the API.
                        fromDate = filterInput.format(c.getTime());
                    }
                };
                final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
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
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_toDate.setText(dateFormat.format(c.getTime()));
                        // As with the from date, the label is day-first and toDate holds the API
                        // form.
                        toDate = filterInput.format(c.getTime());
                    }
                };
                final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceed keeps the chosen filters and reloads from page 1. dismiss() does not
                // fire the cancel listener set below, so the filters are not reset.
                page = 1;
                bottom_dialog.dismiss();
                processReport();
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the sheet clears every filter and reloads page 1 unfiltered. Touching
                // outside or pressing back does the same through the cancel listener.
                page = 1;
                fromDate = "";
                toDate = "";
                bottom_dialog.dismiss();
                Status_2 = "";
                processReport();
            }
        });
        bottom_dialog.show();
        // Window settings are applied after show() so the sheet spans the screen width, sits at
        // the bottom with a transparent background, and uses the bottom-dialog animation style.
        bottom_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        // Cancel covers the back press and an outside touch. It clears all filters and reloads
        // page 1, matching the close button.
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

    /**
     * Shows the message in a warning-styled toast titled "Response Message".
     */
    private void WarningMsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Response Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.WARNING).show();
    }

    /**
     * Shows the message in an error-styled toast. It is used for every server reply whose status
     * is not 1.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR).show();
    }

    /**
     * Receives broadcasts with the action "Reciver". Only those whose "type" extra is
     * "atm_reciept" trigger a receipt fetch, using the "reciept_id" extra as the id.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("atm_reciept".equals(intent.getStringExtra("type"))) {
                Reciept_ID = intent.getStringExtra("reciept_id");
                processRecipt(Reciept_ID);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is active only while the
        // fragment is in the foreground. Unregistering a receiver that is not registered throws.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered as not exported, so only broadcasts sent from within this app reach the
        // receiver.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
