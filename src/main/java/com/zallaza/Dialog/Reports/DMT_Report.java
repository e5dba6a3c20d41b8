/*
 * Shows a full-screen, paged DMT report list fetched over Retrofit, with a bottom-sheet filter for
 * status and date range and a receipt popup. processReport requests the page held in page using
 * the shared filter fields fromDate, toDate and Status_2, and DisplayReport rebuilds the list from
 * the reply. Dragging to the end of the list advances page and calls LoadMore, whose reply
 * DisplayProductMore appends. The filter dialog writes those shared fields and resets page to 1
 * before reloading. While the fragment is resumed, a local broadcast with action "Reciver" fetches
 * a receipt by id and shows it in an AlertDialog.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.DMTReport_Adapter;
import com.zallaza.Adapter.DMT_Receipt_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.DMT_Model.Reciept.DMTReciptData;
import com.zallaza.Model.DMT_Model.Reciept.ReceptDMT;
import com.zallaza.Model.DMT_Model.Reciept.ReceptDMTDetails;
import com.zallaza.Model.Report_Model.DMT.DMTReportData;
import com.zallaza.Model.Report_Model.DMT.DMTReportDetails;
import com.zallaza.Model.Report_Model.DMT.DMTReportList;
import com.zallaza.Model.Report_Model.DMT.LoadMoreData;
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

public class DMT_Report extends DialogFragment {

    View rootView;
    ImageView img_back, img_filter;
    DMTReport_Adapter adapter;
    DMT_Receipt_Adapter receipt_adapter;
    RecyclerView rv_list;
    DialogLoader dialogLoader;
    DMTReportDetails reportDetails;
    /**
     * Receipt dates arrive in the input pattern yyyy-MM-dd HH:mm:ss and are shown in the output
     * pattern dd-MM-yyyy HH:mm:ss. Both formatters use the default locale.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * A grid with one span, so it acts as a vertical list. onScrolled reads counts and the first
     * visible position from this instance, so it must be the manager that DisplayReport attaches
     * to rv_list.
     */
    GridLayoutManager linearLayoutManager;
    /**
     * One Calendar shared by both date pickers. Each pick overwrites it, so the next picker, from
     * or to, opens at the last date chosen in either.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Pattern for the fromDate and toDate values sent to the server, as opposed to the dd-MM-yyyy
     * text shown in the filter dialog.
     */
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");
    String Reciept_ID;


    /**
     * Reassigned to the list from each report response, so it holds only the latest page and is
     * not a running total.
     */
    private List<DMTReportList> ReportList = new ArrayList<>();
    private List<ReceptDMTDetails> ReceiptDetails = new ArrayList<>();
    /**
     * Rows handed to the report adapter. DisplayReport clears it and refills it;
     * DisplayProductMore only appends to it.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    /**
     * max_page is the server's total page count from the latest response, and paging stops once
     * page equals it. The other three are scroll snapshots taken in onScrolled.
     */
    int currentItems, totalItems, ScrolloutItems, max_page;
    /**
     * Set when the user starts dragging the list and cleared as soon as a page load starts. It
     * gates paging so a load needs a fresh drag.
     */
    boolean isLoading = false;
    /**
     * One-based number of the page last requested; every report request sends this value.
     */
    int page = 1;
    /**
     * Filter values sent with every report request. They are empty strings until the filter dialog
     * sets them.
     */
    String Status_2 = "", fromDate = "", toDate = "";


    /**
     * Takes no arguments; paging and filter state start from the field defaults.
     */
    public static DialogFragment newInstance() {
        DMT_Report f = new DMT_Report();
        return f;


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with the full-screen theme, so the fragment covers the whole screen.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_dmt_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        linearLayoutManager = new GridLayoutManager(getActivity(),1);


        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        img_filter = (ImageView) rootView.findViewById(R.id.img_filter);
        rv_list = (RecyclerView) rootView.findViewById(R.id.rv_list);

        // Back closes the whole report fragment.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Opening the filter clears any earlier choices, so each filter starts from no status and
        // no dates. page is not reset here; it is reset when the filter dialog closes.
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

                // AbsListView's touch-scroll constant and RecyclerView's dragging state are both
                // 1, so only a finger drag arms loading. A fling or a programmatic scroll alone
                // does not set the flag.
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

                // Loads when the bottom is reached. For example, with 10 items, 6 children
                // attached and the first visible at position 4, 6 + 4 == 10 passes. When page is 3
                // and max_page is 3, nothing more is requested.
                if (page != max_page && isLoading && (currentItems + ScrolloutItems == totalItems)) {
                    // Cleared before the request so the many onScrolled calls during a drag fire
                    // only one load.
                    isLoading = false;

                    // page is advanced before the request and rolled back on failure or a non-1
                    // status, so a failed page is requested again on the next scroll.
                    page++;
                    LoadMore();

                }

            }
        });
        // The first load runs with empty filters and page 1.
        processReport();
        return rootView;
    }

    /**
     * Shows the loader and requests the current page with the current filters. A status of 1
     * replaces the list through DisplayReport, and any other status shows the server message. An
     * unsuccessful HTTP reply or a network failure only hides the loader, so the list on screen
     * stays as it was.
     */
    private void processReport() {
        dialogLoader.showProgressDialog();
        Call<DMTReportData> call;
        call = APIClient.getAPIClient().getDMTReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<DMTReportData>() {
            @Override
            public void onResponse(Call<DMTReportData> call, Response<DMTReportData> response) {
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
            public void onFailure(Call<DMTReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Rebuilds the list from scratch. It clears both lists, copies each entry of the response into
     * a new LoadMoreData, and attaches a new adapter. An empty result hides rv_list and toasts the
     * server message.
     */
    private void DisplayReport(DMTReportData data) {
        // Clears the list object from the previous response before the field is pointed at the new
        // one.
        ReportList.clear();
        LoadMoreList.clear();

        String msg = data.getMessage();
        reportDetails = data.getData();
        // Updated on every response so the scroll check knows the current upper bound.
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();

        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            // Copies each row field by field into LoadMoreData, the adapter's item type. A field
            // added to the row must be copied here and in DisplayProductMore.
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setMaster_ref_id(ReportList.get(i).getMaster_ref_id());
                list.setAccount_no(ReportList.get(i).getAccount_no());
                list.setIfsc(ReportList.get(i).getIfsc());
                list.setBank_name(ReportList.get(i).getBank_name());
                list.setMobile(ReportList.get(i).getMobile());
                list.setTxntype(ReportList.get(i).getTxntype());
                list.setTxn_amount(ReportList.get(i).getTxn_amount());
                list.setUtr(ReportList.get(i).getUtr());
                list.setAckno(ReportList.get(i).getAckno());
                list.setReferenceid(ReportList.get(i).getReferenceid());
                list.setStatus(ReportList.get(i).getStatus());
                list.setRefunded(ReportList.get(i).getRefunded());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // A new adapter per call, so reloading after a filter change replaces all earlier rows
            // rather than adding to them.
            adapter = new DMTReport_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            // The layout manager is attached here, on the first non-empty result, so scroll paging
            // cannot start before an adapter exists.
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
     * Sends the same request as processReport with the already-advanced page. A non-1 status, an
     * unsuccessful HTTP reply and a network failure each decrement page, so page again names the
     * last page loaded.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();
        Call<DMTReportData> call;
        call = APIClient.getAPIClient().getDMTReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<DMTReportData>() {
            @Override
            public void onResponse(Call<DMTReportData> call, Response<DMTReportData> response) {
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
            public void onFailure(Call<DMTReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }

    /**
     * Appends the next page to the existing rows. It does not clear rows or create an adapter, so
     * it relies on DisplayReport having set the adapter. That holds because scroll paging can only
     * start once rv_list shows rows from that adapter.
     */
    private void DisplayProductMore(DMTReportData loadMoreData) {

        String msg = loadMoreData.getMessage();
        reportDetails = loadMoreData.getData();
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();

        // An empty page toasts the server message and hides rv_list.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setMaster_ref_id(ReportList.get(i).getMaster_ref_id());
                list.setAccount_no(ReportList.get(i).getAccount_no());
                list.setIfsc(ReportList.get(i).getIfsc());
                list.setBank_name(ReportList.get(i).getBank_name());
                list.setMobile(ReportList.get(i).getMobile());
                list.setTxntype(ReportList.get(i).getTxntype());
                list.setTxn_amount(ReportList.get(i).getTxn_amount());
                list.setUtr(ReportList.get(i).getUtr());
                list.setAckno(ReportList.get(i).getAckno());
                list.setReferenceid(ReportList.get(i).getReferenceid());
                list.setStatus(ReportList.get(i).getStatus());
                list.setRefunded(ReportList.get(i).getRefunded());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // The whole accumulated list is passed to the adapter, not only the rows of this page.
            adapter.LoadMore(LoadMoreList);
        }
    }

    /**
     * Fetches one receipt by id. A status of 1 opens ReceiptDialog, any other status shows the
     * server message, and an HTTP or network failure only hides the loader.
     */
    private void processRecipt(String receipt_id) {
        dialogLoader.showProgressDialog();
        Call<DMTReciptData> call = APIClient.getAPIClient().getDMTReceipt(receipt_id);
        call.enqueue(new Callback<DMTReciptData>() {
            @Override
            public void onResponse(Call<DMTReciptData> call, Response<DMTReciptData> response) {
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
            public void onFailure(Call<DMTReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Builds the receipt popup. It shows the beneficiary name, bank details, transaction type,
     * mobile, the formatted date and the per-transaction rows from txn_details.
     */
    private void ReceiptDialog(DMTReciptData dmtReciptData) {

        ReceptDMT receptDMT = dmtReciptData.getData();
        ReceiptDetails = receptDMT.getTxn_details();

        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.dmt_receipt_dialog, null);

        TextView txt_tnxType, txt_date, txt_bankdetails, txt_mobile, txt_name, txt_msg, txt_tahakyou, txt_done;
        RecyclerView trnxList;

        txt_tnxType = (TextView) view.findViewById(R.id.txt_tnxType);
        txt_date = (TextView) view.findViewById(R.id.txt_date);
        txt_bankdetails = (TextView) view.findViewById(R.id.txt_bankdetails);
        txt_mobile = (TextView) view.findViewById(R.id.txt_mobile);
        txt_name = (TextView) view.findViewById(R.id.txt_name);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_tahakyou = (TextView) view.findViewById(R.id.txt_tahakyou);
        txt_done = (TextView) view.findViewById(R.id.txt_done);
        trnxList = (RecyclerView) view.findViewById(R.id.trnxList);
        dialogphoto.setView(view);

        // The dialog is shown before its texts are filled. That works because the views were
        // inflated above and setText updates them in place.
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String date = receptDMT.getDate();
        String trnx_Type = receptDMT.getTxntype();
        String bank_name = receptDMT.getBank_name();
        String bank_account = receptDMT.getAccount_no();
        String bank_ifsc = receptDMT.getIfsc();
        String benename = receptDMT.getBenename();
        String mobile_no = receptDMT.getMobile();

        // Bank name, account number and IFSC are each placed on their own line.
        String BankDetails = bank_name + "\n" + bank_account + "\n" + bank_ifsc;

        txt_name.setText(benename);
        txt_bankdetails.setText(BankDetails);
        txt_tnxType.setText(trnx_Type);
        txt_mobile.setText(mobile_no);

        // The transaction list gets an adapter only when there are rows, so an empty receipt shows
        // no rows.
        if (ReceiptDetails.size() > 0) {
            receipt_adapter = new DMT_Receipt_Adapter(ReceiptDetails);
            trnxList.setAdapter(receipt_adapter);
            trnxList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            trnxList.setItemAnimator(new DefaultItemAnimator());

            trnxList.setHasFixedSize(true);
            trnxList.setItemViewCacheSize(10);
            trnxList.setDrawingCacheEnabled(true);
            trnxList.setNestedScrollingEnabled(true);
            receipt_adapter.notifyDataSetChanged();

        }

        Date Report_date = null;
        try {
            // On a parse failure the stack trace is printed and Report_date stays null.
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Show the raw date if it could not be parsed
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        // Appends the app_name string resource to the thank-you text.
        txt_tahakyou.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done closes the receipt popup and then the report fragment too.
                dialog.dismiss();
                dismiss();
            }
        });
        // The popup cannot be cancelled by back or an outside touch, so Done is the only way to
        // close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    /**
     * Builds and shows the bottom-sheet filter. Status tiles set Status_2, date tiles set fromDate
     * and toDate, and Proceed reloads page 1 with those values. Close clears them and reloads, and
     * cancelling also reloads page 1. Results apply only after the dialog is dismissed or
     * cancelled, because only those paths call processReport.
     */
    private void Filter_Dialog() {
        Dialog bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        bottom_dialog.setContentView(R.layout.report_filter_dialog);

        LinearLayout approved_layout, pending_layout, rejected_layout, from_layout, to_layout, dateRange_layout;
        TextView txt_fromDate, txt_toDate;
        Button btn_proceed, btn_close;

        approved_layout = (LinearLayout) bottom_dialog.findViewById(R.id.approved_layout);
        pending_layout = (LinearLayout) bottom_dialog.findViewById(R.id.pending_layout);
        rejected_layout = (LinearLayout) bottom_dialog.findViewById(R.id.rejected_layout);
        dateRange_layout = (LinearLayout) bottom_dialog.findViewById(R.id.dateRange_layout);
        from_layout = (LinearLayout) bottom_dialog.findViewById(R.id.from_layout);
        txt_fromDate = (TextView) bottom_dialog.findViewById(R.id.txt_fromDate);
        to_layout = (LinearLayout) bottom_dialog.findViewById(R.id.to_layout);
        txt_toDate = (TextView) bottom_dialog.findViewById(R.id.txt_toDate);
        btn_proceed = (Button) bottom_dialog.findViewById(R.id.btn_proceed);
        btn_close = (Button) bottom_dialog.findViewById(R.id.btn_close);

        // Each status tile greys the other two and whites itself, so one tile is highlighted at a
        // time and the last tap sets Status_2.
        approved_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                // The approved tile sends "1", pending sends "0" and rejected sends "2".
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
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        // DatePicker months and Calendar months are both zero-based, so month is
                        // passed on unchanged.
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);

                        String myFormat = "dd-MM-yyyy";
                        // The shown text uses dd-MM-yyyy in the US locale, while fromDate is
                        // formatted by filterInput as yyyy-MM-dd for the request.
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                        txt_fromDate.setText(sdf.format(c.getTime()));
                        fromDate = filterInput.format(c.getTime());
                    }
                };
                // Opens at the date in c, which is today until a date is picked and the last
                // picked date after that.
                DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), Reqdate, c
                        .get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                // Dates after the current moment cannot be picked. The from and to pickers are not
                // bounded by each other.
                dpDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpDialog.show();
            }
        });

        to_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);

                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                        txt_toDate.setText(sdf.format(c.getTime()));
                        // Same steps as the from picker, but they write txt_toDate and toDate.
                        toDate = filterInput.format(c.getTime());
                    }
                };
                DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), Reqdate, c
                        .get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                dpDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpDialog.show();
            }
        });

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resets to the first page so the filtered result starts at page 1 and paging
                // counts from there.
                page=1;
                bottom_dialog.dismiss();
                processReport();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close drops every filter choice and reloads page 1 unfiltered.
                page=1;
                fromDate = "";
                toDate = "";
                bottom_dialog.dismiss();
                Status_2 = "";
                processReport();

            }
        });
        bottom_dialog.show();
        // The sheet spans the full width, wraps its height, sits at the bottom of the screen and
        // uses the bottom-dialog animation.
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        // Cancelling leaves the filter fields cleared, so reload page one to match them.
        bottom_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                page = 1;
                processReport();
            }
        });
    }


    /**
     * Shows a warning-style Toaster with the fixed title "Response Message" and the given text.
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
     * Shows an error-style Toaster with the given text. The three request callbacks use it
     * whenever the server status is not 1.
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
     * Triggers a receipt. Only intents whose "type" extra equals "dmt_reciept" act, and they read
     * the id from the "reciept_id" extra and store it before fetching.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getStringExtra("type");
            if ("dmt_reciept".equals(action)) {
                Reciept_ID = intent.getStringExtra("reciept_id");
                processRecipt(Reciept_ID);
            }

        }
    };
    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so receipts are handled only while the
        // fragment is resumed and the receiver is never left registered.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for action "Reciver" with RECEIVER_NOT_EXPORTED, so only broadcasts from this
        // app reach mReciver.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
