/*
 * Shows a full-screen, paged list of bus booking report rows fetched from the server, with a
 * bottom-sheet filter by status and date range and a popup receipt for a single booking.
 * processReport loads the page held in page and rebuilds the adapter, while dragging to the end of
 * the list advances page and calls LoadMore, which appends rows to the same adapter. Both request
 * paths read the shared fields page, Status_2, fromDate and toDate, so every filter action resets
 * page to 1 before reloading. Receipts are fetched when a "Reciver" broadcast of type
 * "bus_reciept" arrives, which can only happen between onResume and onPause, when the receiver is
 * registered.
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.BusReport_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.Bus_Model.Reciept.BusRecieptData;
import com.zallaza.Model.Bus_Model.Reciept.ReceptBus;
import com.zallaza.Model.Report_Model.Bus.BusReportData;
import com.zallaza.Model.Report_Model.Bus.BusReportDetails;
import com.zallaza.Model.Report_Model.Bus.BusReportList;
import com.zallaza.Model.Report_Model.Bus.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Frameless full-screen dialog fragment created through newInstance; all of its state lives in the
 * fields below and survives only as long as this instance.
 */
public class Bus_Report extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    RecyclerView rv_list;
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One Calendar is shared by both date pickers, so the To picker opens on whatever day the From
     * picker last set, and the reverse.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Picked dates go to the server in year-month-day form, while the labels in the filter dialog
     * show them as day-month-year.
     */
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");
    private BusReport_Adapter adapter;
    /**
     * Rows bound to the adapter; cleared on a full reload and grown by each further page.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    /**
     * Points at the raw row list of the latest response only; it is replaced on every response,
     * not accumulated.
     */
    private List<BusReportList> ReportList = new ArrayList<>();
    BusReportDetails busReportDetails;
    GridLayoutManager linearLayoutManager;
    ImageView img_back, img_filter;
    /**
     * Set when the user starts a drag and cleared as soon as a next-page request fires, so one
     * drag starts at most one request.
     */
    boolean isLoading = false;
    /**
     * page is the 1-based page sent with every request and max_page is the total page count from
     * the last response; the other three are a snapshot of the layout manager taken on each
     * scroll.
     */
    int page = 1, max_page, currentItems, totalItems, ScrolloutItems;
    /**
     * Empty strings mean no filter; the filter tiles set Status_2 to "1", "0" or "2" and the
     * pickers fill the two dates.
     */
    String Status_2 = "", fromDate = "", toDate = "";


    public static DialogFragment newInstance() {
        return new Bus_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, for the frameless full-screen
        // theme to apply.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_bus_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // A grid with one span lays out as a vertical list; its counts also drive the end-of-list
        // check in onScrolled.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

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
                // Clearing the filter fields before opening the dialog means dismissing it by
                // touching outside reloads page 1 with no filter, as Close does.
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
                // Only a real drag arms loading, so layout passes or programmatic scrolls that
                // call onScrolled cannot start a request.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // Fetch the next page once the user has dragged to the end of the list
                if (page != max_page) {
                    if (isLoading) {
                        // The end is reached when visible children plus the first visible position
                        // equals the item count; for example, 5 children shown from position 5 in
                        // a list of 10 gives 5 + 5 == 10.
                        if (currentItems + ScrolloutItems == totalItems) {
                            isLoading = false;
                            // page is advanced before LoadMore reads it. A failed request rolls it
                            // back, so that page is requested again on the next scroll.
                            page++;
                            LoadMore();
                        }
                    }
                }
            }
        });
        // First load uses page 1 and the empty filter fields.
        processReport();
        return rootView;
    }

    /**
     * Requests the current page with the current filters and replaces the whole list through
     * DisplayReport. Callers reset page to 1 before calling it. The progress dialog is hidden in
     * both callbacks. A status other than 1 shows the server message as an error, while an HTTP
     * error or a network failure only hides the progress dialog.
     */
    private void processReport() {
        dialogLoader.showProgressDialog();

        Call<BusReportData> call = APIClient.getAPIClient().getBusReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<BusReportData>() {
            @Override
            public void onResponse(Call<BusReportData> call, Response<BusReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // A status of 1 in the body marks a usable result; any other value carries a
                    // message for the user.
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BusReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Rebuilds the list from a first-page response: both lists are reset, max_page is refreshed,
     * each row is copied into a LoadMoreData, and a new adapter is attached. An empty result
     * toasts the server message and hides the list instead.
     */
    private void DisplayReport(BusReportData data) {
        ReportList.clear();
        LoadMoreList.clear();
        String msg = data.getMessage();
        busReportDetails = data.getData();
        max_page = busReportDetails.getTotalPages();
        // ReportList is rebound to the response list here, so the clear() above only emptied the
        // previous response's list.
        ReportList = busReportDetails.getList();
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            // Field-by-field copy into the adapter's row type; the same copy appears in
            // DisplayProductMore, so a field added to one loop must also be added to the other.
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setRefid(ReportList.get(i).getRefid());
                list.setCustomer_mobile(ReportList.get(i).getCustomer_mobile());
                list.setAmount(ReportList.get(i).getAmount());
                list.setCustomer_email(ReportList.get(i).getCustomer_email());
                list.setPnr(ReportList.get(i).getPnr());
                list.setPickup(ReportList.get(i).getPickup());
                list.setDestination(ReportList.get(i).getDestination());
                list.setDoj(ReportList.get(i).getDoj());
                list.setDateOfIssue(ReportList.get(i).getDateOfIssue());
                list.setMessage(ReportList.get(i).getMessage());
                list.setStatus(ReportList.get(i).getStatus());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // A fresh adapter on every full load, so rows from earlier filters or pages never
            // carry over.
            adapter = new BusReport_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
            // Shown again because an earlier empty result may have hidden the list.
            rv_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the page already advanced by onScrolled. On a status other than 1, an HTTP error or
     * a network failure, page is decremented so it again names the last page shown; for example,
     * page 3 failing drops page back to 2, and the next drag asks for 3 again.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();

        Call<BusReportData> call = APIClient.getAPIClient().getBusReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<BusReportData>() {
            @Override
            public void onResponse(Call<BusReportData> call, Response<BusReportData> response) {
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
            public void onFailure(Call<BusReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });

    }

    /**
     * Appends a further page: rows are added to the existing LoadMoreList without clearing, and
     * max_page is refreshed from this response. It relies on the adapter that DisplayReport
     * created, which exists only once a first page with rows has been shown. An empty page toasts
     * the message and hides the list.
     */
    private void DisplayProductMore(BusReportData loadMoreData) {
        String msg = loadMoreData.getMessage();
        busReportDetails = loadMoreData.getData();
        max_page = busReportDetails.getTotalPages();
        ReportList = busReportDetails.getList();
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setRefid(ReportList.get(i).getRefid());
                list.setCustomer_mobile(ReportList.get(i).getCustomer_mobile());
                list.setAmount(ReportList.get(i).getAmount());
                list.setCustomer_email(ReportList.get(i).getCustomer_email());
                list.setPnr(ReportList.get(i).getPnr());
                list.setPickup(ReportList.get(i).getPickup());
                list.setDestination(ReportList.get(i).getDestination());
                list.setDoj(ReportList.get(i).getDoj());
                list.setDateOfIssue(ReportList.get(i).getDateOfIssue());
                list.setMessage(ReportList.get(i).getMessage());
                list.setStatus(ReportList.get(i).getStatus());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // The whole accumulated list is handed over, not only the rows of this page.
            adapter.LoadMore(LoadMoreList);
        }

    }

    /**
     * Fetches one booking's receipt by the id taken from the broadcast and opens ReceiptDialog
     * when the status is 1; any other status shows the server message, and failures only hide the
     * progress dialog.
     */
    private void processRecipt(String id) {
        dialogLoader.showProgressDialog();
        Call<BusRecieptData> call = APIClient.getAPIClient().getBusReciept(id);
        call.enqueue(new Callback<BusRecieptData>() {
            @Override
            public void onResponse(Call<BusRecieptData> call, Response<BusRecieptData> response) {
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
            public void onFailure(Call<BusRecieptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }


    /**
     * Builds and shows the receipt popup, then fills its views from the response. A booking status
     * of "1" shows Booked in green and any other value shows Pending in red. The popup can be
     * closed only through Done.
     */
    private void ReceiptDialog(BusRecieptData reciptData) {
        ReceptBus receptBus = reciptData.getData();
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.bus_receipt_dialog, null);

        TextView txt_pnr = view.findViewById(R.id.txt_pnr);
        TextView txt_doj = view.findViewById(R.id.txt_doj);
        TextView txt_doi = view.findViewById(R.id.txt_doi);
        TextView txt_source = view.findViewById(R.id.txt_source);
        TextView txt_drop = view.findViewById(R.id.txt_drop);
        TextView txt_status = view.findViewById(R.id.txt_status);
        TextView txt_trnxID = view.findViewById(R.id.txt_trnxID);
        TextView txt_cusDetails = view.findViewById(R.id.txt_cusDetails);
        TextView txt_amount = view.findViewById(R.id.txt_amount);
        TextView txt_thank = view.findViewById(R.id.txt_thank);
        TextView txt_done = view.findViewById(R.id.txt_done);

        dialogphoto.setView(view);

        AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        String date = receptBus.getDate();


        // The receipt status is compared as a string, so a numeric 1 sent as a different text form
        // would fall to Pending.
        if (receptBus.getStatus().equals("1")) {
            txt_status.setText("Booked");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else {
            txt_status.setText("Pending");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        try {
            input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_pnr.setText(receptBus.getPnr());
        txt_doi.setText(receptBus.getDateOfIssue());
        txt_doj.setText(receptBus.getDoj());
        txt_trnxID.setText(receptBus.getRefid());

        // Pickup and drop each combine a place and a time on two lines of one label.
        String source = receptBus.getPickupLocation() + "\n" + receptBus.getPickupTime();
        String drop = receptBus.getDestinationCity() + "\n" + receptBus.getDropTime();
        txt_source.setText(source);
        txt_drop.setText(drop);
        String cusDetails = "Mobile: " + receptBus.getCustomer_mobile() + "\nEmail: " + receptBus.getCustomer_email();
        txt_cusDetails.setText(cusDetails);
        // The amount is prefixed with the app's currency string and a space.
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + receptBus.getAmount());
        txt_thank.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // With cancel disabled, neither the back key nor an outside touch closes the receipt;
        // txt_done is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Builds the bottom-sheet filter. The status tiles and the date pickers write straight into
     * the shared filter fields as the user picks. Proceed reloads page 1 with those fields, and
     * Close clears them and reloads. A cancel by back or outside touch reloads page 1 with
     * whatever the fields hold at that moment. Nothing checks that the From date comes before the
     * To date.
     */
    private void Filter_Dialog() {
        final Dialog bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.report_filter_dialog);

        final LinearLayout approved_layout = bottom_dialog.findViewById(R.id.approved_layout);
        final LinearLayout pending_layout = bottom_dialog.findViewById(R.id.pending_layout);
        final LinearLayout rejected_layout = bottom_dialog.findViewById(R.id.rejected_layout);
        final LinearLayout layout1 = bottom_dialog.findViewById(R.id.dateRange_layout);
        final LinearLayout from_layout = bottom_dialog.findViewById(R.id.from_layout);
        final TextView txt_fromDate = bottom_dialog.findViewById(R.id.txt_fromDate);
        final LinearLayout to_layout = bottom_dialog.findViewById(R.id.to_layout);
        final TextView txt_toDate = bottom_dialog.findViewById(R.id.txt_toDate);
        Button btn_proceed = bottom_dialog.findViewById(R.id.btn_proceed);
        Button btn_close = bottom_dialog.findViewById(R.id.btn_close);


        // Each tile highlights itself, greys the other two and stores its status code; picking
        // another tile overwrites the code, so only the last tile picked is sent.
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

        // Both pickers open on the shared Calendar's day and store the result twice: once
        // formatted for the label and once in filterInput form for the request.
        from_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Days after today cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        to_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // page must be 1 before processReport reads it; otherwise a filtered search would
                // start at whatever page scrolling had reached.
                page = 1;
                bottom_dialog.dismiss();
                processReport();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close drops every filter before reloading, so the list returns to the unfiltered
                // first page.
                page = 1;
                fromDate = "";
                toDate = "";
                bottom_dialog.dismiss();
                Status_2 = "";
                processReport();
            }
        });
        // Size, transparent background, animation and bottom gravity are applied to the window
        // once the dialog is showing.
        bottom_dialog.show();
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Proceed and Close call dismiss(), which does not fire the cancel listener, so each path
        // triggers exactly one reload.
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        bottom_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                page = 1;
                processReport();
            }
        });
    }

    /**
     * Shows msg as a warning-styled toast titled "Response Message".
     */
    private void WarningMsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Response Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.WARNING)
                .show();
    }

    /**
     * Shows msg as an error-styled toast; used whenever a response carries a status other than 1.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    String Reciept_ID;
    /**
     * Reacts only to intents whose "type" extra is "bus_reciept", passing their "reciept_id" extra
     * to processRecipt; every other type is ignored.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("bus_reciept".equals(intent.getStringExtra("type"))) {
                Reciept_ID = intent.getStringExtra("reciept_id");
                processRecipt(Reciept_ID);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered on the activity as not exported, so only broadcasts sent from inside the app
        // are delivered.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver added in onResume, so receipts are only fetched while the
        // fragment is resumed and each resume registers it again.
        getActivity().unregisterReceiver(mReciver);
    }


}
