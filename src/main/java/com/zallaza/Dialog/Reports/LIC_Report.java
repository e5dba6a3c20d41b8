/*
 * Full-screen report dialog that lists LIC entries fetched page by page from the API, offers a
 * bottom filter sheet for status and date range, and pops up a receipt when a matching broadcast
 * arrives. onCreateView wires the listeners and calls processReport for page 1, and DisplayReport
 * copies each returned row into LoadMoreData and builds the adapter. When the user drags to the
 * last row, the scroll listener bumps page and calls LoadMore, whose results DisplayProductMore
 * appends. The fields fromDate, toDate, Status_2 and page are shared state read by every report
 * request, so they must be set before processReport or LoadMore runs. The receiver is registered
 * in onResume and unregistered in onPause; it fetches a receipt by id and shows ReceiptDialog.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.LICReport_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.LIC_Model.Receipt.LICReciptData;
import com.zallaza.Model.LIC_Model.Receipt.ReceptLIC;
import com.zallaza.Model.Report_Model.LIC.LICReportData;
import com.zallaza.Model.Report_Model.LIC.LICReportDetails;
import com.zallaza.Model.Report_Model.LIC.LICReportList;
import com.zallaza.Model.Report_Model.LIC.LoadMoreData;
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

public class LIC_Report extends DialogFragment {

    View rootView;
    RecyclerView rv_list;

    /**
     * Created anew by every DisplayReport call; DisplayProductMore appends through it, so it must
     * exist before any load-more page arrives.
     */
    private LICReport_Adapter adapter;
    DialogLoader dialogLoader;
    /**
     * A grid with one span behaves as a single-column list; the scroll listener reads its visible
     * and total counts to detect the end of the list.
     */
    GridLayoutManager linearLayoutManager;


    ImageView img_back,img_filter;
    TextView txt_title;
    /**
     * output and input turn a server timestamp in year-month-day order with time into
     * day-month-year order with time for the receipt date; output2 and input2 do the same for the
     * date-only bill date.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    SimpleDateFormat output2 = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input2 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Shared by both date pickers, so picking a from date moves this calendar and the to-date
     * picker then opens on that same day.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Formats picked dates year-month-day for the API, while the filter sheet shows them
     * day-month-year.
     */
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Total page count from the latest full reload; paging stops once page reaches it.
     * DisplayProductMore does not update it.
     */
    int max_page;
    int currentItems, totalItems, ScrolloutItems;
    /**
     * Set only when the user starts a touch drag and cleared as soon as a page load fires, so each
     * drag gesture can trigger at most one load.
     */
    boolean isLoading = false;
    /**
     * One-based page sent with every report request; every filter action resets it to 1 before
     * reloading.
     */
    int page =1;

    /**
     * Accumulated rows handed to the adapter; cleared on a full reload and appended to on
     * load-more.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    /**
     * Reassigned to the list in each response, so it only holds the latest page.
     */
    private List<LICReportList> ReportList = new ArrayList<>();
    LICReportDetails reportDetails;

    /**
     * Status filter sent to the API; the filter tiles set it to "1", "0" or "2", and it is sent
     * empty when no tile is chosen.
     */
    String Status_2="";
    /**
     * Date filters stored in yyyy-MM-dd form by the pickers and sent with every report request.
     */
    String fromDate = "";
    String toDate = "";
    String Reciept_ID;

    public LIC_Report() {
    }

    public static DialogFragment newInstance () {
        return new LIC_Report();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the full-screen theme makes the fragment cover the whole screen instead of
        // floating as a small dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.custom_lic_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        linearLayoutManager = new GridLayoutManager(getActivity(),1);

        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        img_filter = (ImageView) rootView.findViewById(R.id.img_filter);

        rv_list = (RecyclerView) rootView.findViewById(R.id.rv_list);


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The filters are cleared before the sheet opens, so a sheet that is cancelled or
                // closed reloads the unfiltered report rather than the previous filter.
                Status_2 = "";
                fromDate = "";
                toDate = "";

                Filter_Dialog();
            }
        });

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The AbsListView constant has value 1, the same as RecyclerView's dragging state,
                // so this fires when a finger drag begins.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // Example: 10 children on screen, first visible position 40 and 50 items in total
                // gives 10 + 40 = 50, so the last row is showing and the next page is requested;
                // once page equals max_page no further load fires.
                if (page != max_page) {
                    if (isLoading && (currentItems + ScrolloutItems == totalItems)) {
                        isLoading = false;
                        // The page is advanced before the request; LoadMore steps it back on
                        // failure or a non-success status so a later drag retries the same page.
                        page++;

                        LoadMore();

                    }
                }
            }
        });

        // First load runs with page 1 and all filters empty.
        processReport();

        return rootView;
    }




    /**
     * Shows the loader and requests the current page with the current filters. Status 1 replaces
     * the list through DisplayReport, and any other status shows the server message as an error
     * toast. An unsuccessful HTTP response or a network failure only hides the loader.
     */
    private void processReport() {

        dialogLoader.showProgressDialog();

        Call<LICReportData> call = APIClient.getAPIClient().getLICReport(fromDate,toDate,Status_2,page);
        call.enqueue(new Callback<LICReportData>() {
            @Override
            public void onResponse(Call<LICReportData> call, Response<LICReportData> response) {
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
            public void onFailure(Call<LICReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Rebuilds the list from scratch: it stores the total page count, copies each report row field
     * by field into LoadMoreData and attaches a new adapter. An empty result shows the server
     * message and hides the list, which stays hidden until a later non-empty reload makes it
     * visible again.
     */
    private void DisplayReport(LICReportData data) {
        // Clearing is needed because filter reloads reuse these lists and would otherwise mix old
        // rows with new ones.
        ReportList.clear();
        LoadMoreList.clear();

        String msg = data.getMessage();

        reportDetails = data.getData();
        max_page = reportDetails.getTotalPages();

        ReportList = reportDetails.getList();

        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();

                list.setId(ReportList.get(i).getId());
                list.setCanumber(ReportList.get(i).getCanumber());
                list.setBillNumber(ReportList.get(i).getBillNumber());
                list.setAmount(ReportList.get(i).getAmount());
                list.setRef_id(ReportList.get(i).getRef_id());
                list.setAckno(ReportList.get(i).getAckno());
                list.setStatus(ReportList.get(i).getStatus());
                list.setDate(ReportList.get(i).getDate());

                LoadMoreList.add(list);
            }
            adapter = new  LICReport_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            // The layout manager is attached here, not in onCreateView, so scroll counts are
            // meaningful only after the first non-empty result.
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
     * Fetches the already incremented page with the same filters and hands a successful result to
     * DisplayProductMore for appending.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();

        Call<LICReportData> call = APIClient.getAPIClient().getLICReport(fromDate,toDate,Status_2,page);
        call.enqueue(new Callback<LICReportData>() {
            @Override
            public void onResponse(Call<LICReportData> call, Response<LICReportData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {

                        DisplayProductMore(response.body());

                    } else {
                        // Undoes the increment from the scroll listener so the same page is
                        // requested again on the next drag.
                        page--;
                        String msg = response.body().getMessage();

                        Errormsg(msg);

                    }
                }

            }

            @Override
            public void onFailure(Call<LICReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });

    }

    /**
     * Appends the new page's rows to LoadMoreList and passes the whole accumulated list, not only
     * the new rows, to the adapter's LoadMore. An empty page shows the server message and hides
     * the list.
     */
    private void DisplayProductMore(LICReportData loadMoreData) {
        String msg = loadMoreData.getMessage();

        reportDetails = loadMoreData.getData();
        ReportList = reportDetails.getList();

        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();

                list.setId(ReportList.get(i).getId());
                list.setCanumber(ReportList.get(i).getCanumber());
                list.setBillNumber(ReportList.get(i).getBillNumber());
                list.setAmount(ReportList.get(i).getAmount());
                list.setRef_id(ReportList.get(i).getRef_id());
                list.setAckno(ReportList.get(i).getAckno());
                list.setStatus(ReportList.get(i).getStatus());
                list.setDate(ReportList.get(i).getDate());

                LoadMoreList.add(list);
            }
            adapter.LoadMore(LoadMoreList);
        }
    }


    /**
     * Fetches one receipt by id and, on status 1, shows it through ReceiptDialog; other statuses
     * show the server message and failures only hide the loader.
     */
    private void processRecipt( String id) {

        dialogLoader.showProgressDialog();

        Call<LICReciptData> call = APIClient.getAPIClient().getLICRecipt(id);
        call.enqueue(new Callback<LICReciptData>() {
            @Override
            public void onResponse(Call<LICReciptData> call, Response<LICReciptData> response) {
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
            public void onFailure(Call<LICReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }


    /**
     * Inflates the receipt layout into an AlertDialog, shows it, then fills the views from the
     * response. The views belong to the inflated layout, so setting text after show still updates
     * the visible dialog.
     */
    private void ReceiptDialog(LICReciptData reciptData) {
        ReceptLIC receptLIC = reciptData.getData();

        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.lic_receipt_dialog, null);

        final TextView txt_tnxType = (TextView) view.findViewById(R.id.txt_tnxType);
        final TextView txt_tnxStatus = (TextView) view.findViewById(R.id.txt_tnxStatus);
        final TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
        final TextView txt_trnxID = (TextView) view.findViewById(R.id.txt_trnxID);
        final TextView txt_number = (TextView) view.findViewById(R.id.txt_number);
        final TextView txt_ackno = (TextView) view.findViewById(R.id.txt_ackno);
        final TextView txt_email = (TextView) view.findViewById(R.id.txt_email);
        final TextView txt_amount = (TextView) view.findViewById(R.id.txt_amount);
        final TextView txt_bill_date = (TextView) view.findViewById(R.id.txt_bill_date);
        final TextView txt_thank = (TextView) view.findViewById(R.id.txt_thank);
        final TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);


        final TextView txt_done = (TextView) view.findViewById(R.id.txt_done);


        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String date = receptLIC.getDate();
        String trnx_Status = receptLIC.getStatus();
        String ref_id = receptLIC.getRef_id();
        String Number = receptLIC.getCanumber();
        String ack_no = receptLIC.getAckno();
        String email = receptLIC.getEmail();
        String amount = receptLIC.getAmount();
        String billDate = receptLIC.getBilldate();
        String msg = receptLIC.getMessage();

        // Status "1" shows Success in green, "0" shows Failed in red, and any other value shows
        // Pending, also in red.
        if (trnx_Status.equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else if(trnx_Status.equals("0")) {
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

        } else {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }

        Date TrnxDate = null,BillDate = null;

        // Both dates are parsed in one try block: if the transaction date fails, the bill date is
        // never parsed and both fall back to their raw strings. If only the bill date fails, the
        // transaction date is still reformatted.
        try {
            TrnxDate = input.parse(date);
            BillDate = input2.parse(billDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        txt_date.setText(TrnxDate != null ? output.format(TrnxDate) : date);
        txt_trnxID.setText(ref_id);
        txt_number.setText(Number);
        txt_ackno.setText(ack_no);
        txt_email.setText(email);
        // Builds the amount as the currency string resource, a space, the raw amount and " /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" " +amount+" /-");
        txt_bill_date.setText(BillDate != null ? output2.format(BillDate) : billDate);
        txt_msg.setText(msg);

        txt_thank.setText("Thank you for using "+getActivity().getResources().getString(R.string.app_name));


        txt_done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                dialog.dismiss();

            }
        });
        // The receipt can only be closed with the done button, not by tapping outside or pressing
        // back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Builds a bottom sheet where three tiles pick the status and two rows open date pickers.
     * Proceed reloads with the chosen filters, while close or cancel clear them and reload. Each
     * path resets page to 1 before calling processReport.
     */
    private void Filter_Dialog() {

        final Dialog bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.report_filter_dialog);

        final LinearLayout approved_layout =  bottom_dialog.findViewById(R.id.approved_layout);
        final LinearLayout pending_layout =  bottom_dialog.findViewById(R.id.pending_layout);
        final LinearLayout rejected_layout =  bottom_dialog.findViewById(R.id.rejected_layout);


        LinearLayout layout =  bottom_dialog.findViewById(R.id.dateRange_layout);

        LinearLayout from_layout =  bottom_dialog.findViewById(R.id.from_layout);
        TextView txt_fromDate =  bottom_dialog.findViewById(R.id.txt_fromDate);

        LinearLayout to_layout =  bottom_dialog.findViewById(R.id.to_layout);
        TextView txt_toDate =  bottom_dialog.findViewById(R.id.txt_toDate);


        Button btn_proceed =  bottom_dialog.findViewById(R.id.btn_proceed);
        Button btn_close =  bottom_dialog.findViewById(R.id.btn_close);


        // The tiles are mutually exclusive: each click greys the other two, highlights the tapped
        // one and overwrites Status_2.
        approved_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));

                // Approved tile sends status "1"; pending sends "0" and rejected sends "2".
                Status_2 = "1";

            }
        });

        pending_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2 = "0";
            }
        });

        rejected_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2 = "2";
            }
        });


        from_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Writes the picked day into the shared calendar c, which both the display
                        // text and the API value are formatted from.
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                        txt_fromDate.setText(sdf.format(c.getTime()));
                        fromDate = filterInput.format(c.getTime());


                    }
                };

                DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // Caps the picker at the current time so no future day can be chosen.
                dpDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpDialog.show();



            }
        });

        to_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                        txt_toDate.setText(sdf.format(c.getTime()));
                        // Stored in yyyy-MM-dd form for the API while the sheet shows dd-MM-yyyy.
                        toDate = filterInput.format(c.getTime());


                    }
                };

                DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dpDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpDialog.show();



            }
        });

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to the first page so the filtered result replaces the list instead of
                // continuing the old paging.
                page =1;

                bottom_dialog.dismiss();

                processReport();
            }
        });


        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close clears every filter, so it reloads the unfiltered report.
                page =1;
                fromDate = "";
                toDate = "";

                bottom_dialog.dismiss();

                Status_2="";

                processReport();
            }
        });

        bottom_dialog.show();
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        // Tapping outside or pressing back does the same reset and reload as the close button.
        bottom_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                page =1;
                fromDate = "";
                toDate = "";
                Status_2="";

                processReport();
            }
        });
    }

    /**
     * Shows a warning-style toast with a fixed title and the given message.
     */
    private void WarningMsg (String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Response Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.WARNING)
                .show();
    }

    /**
     * Shows an error-style toast; used for every response whose status is not 1.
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
     * Reacts only to intents whose type extra is "recharge_reciept", taking the receipt id from
     * the "reciept_id" extra and fetching that receipt.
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


    //region OnPause and OnResume
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so broadcasts are handled only while the
        // fragment is resumed.
        getActivity().unregisterReceiver(mReciver);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the "Reciver" action; the not-exported flag keeps other apps from delivering
        // to it.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    //endregion
}
