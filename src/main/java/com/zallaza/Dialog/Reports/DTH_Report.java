/*
 * Shows the DTH recharge history as a full-screen dialog fragment. It fetches pages of report rows
 * from the API, copies each row into a LoadMoreData item and lists them in a RecyclerView,
 * fetching the next page when a drag reaches the bottom. A bottom filter dialog sets the status
 * and date-range fields; every report request sends these with the page number, and filter changes
 * restart from page 1. A broadcast receiver, registered only between onResume and onPause, takes a
 * receipt id, fetches that receipt and shows it in an alert dialog. The fields page, max_page,
 * isLoading and the filter strings are shared by the scroll listener, the filter dialog and the
 * network callbacks.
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
import com.zallaza.Adapter.DTHReport_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.DTH_Model.Reciept.DTHReciptData;
import com.zallaza.Model.DTH_Model.Reciept.ReceptDTH;
import com.zallaza.Model.Report_Model.DTH.DTHReportData;
import com.zallaza.Model.Report_Model.DTH.DTHReportDetails;
import com.zallaza.Model.Report_Model.DTH.DTHReportList;
import com.zallaza.Model.Report_Model.DTH.LoadMoreData;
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

public class DTH_Report extends DialogFragment {

    TextView txt_title;
    RecyclerView rv_list;
    ImageView img_back, img_filter;
    private DTHReport_Adapter adapter;
    DTHReportDetails reportDetails;
    /**
     * Receipt dates arrive in the input pattern and are shown in the output pattern; filterInput
     * is the pattern in which chosen filter dates are sent to the API.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Shared by both date pickers in the filter dialog: each pick writes into it, so the next
     * picker opens on the date chosen last rather than on today.
     */
    Calendar c = Calendar.getInstance();
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");
    String Title, Reciept_ID;
    DialogLoader dialogLoader;
    /**
     * ReportList holds only the rows of the latest response, while LoadMoreList gathers the
     * converted items of every page loaded since the last page-1 load and is the list given to the
     * adapter.
     */
    private List<DTHReportList> ReportList = new ArrayList<>();
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    GridLayoutManager linearLayoutManager;
    /**
     * Armed when the user starts a drag and disarmed as soon as a next-page load starts, so one
     * drag triggers at most one LoadMore.
     */
    boolean isLoading = false;
    /**
     * page is the page to request and starts at 1; max_page is the server's total page count; the
     * other three are scratch values filled by the scroll listener.
     */
    int max_page, page = 1, currentItems, totalItems, ScrolloutItems;
    View rootView;
    /**
     * Filter state sent with every report request, empty when that filter was not chosen; Status_2
     * is set to "1", "0" or "2" by the filter dialog.
     */
    String Status_2 = "", fromDate = "", toDate = "";

    /**
     * Returns an instance with no arguments, yet onCreateView reads a "title" argument, so the
     * caller has to attach a Bundle holding it before the fragment is shown.
     */
    public static DialogFragment newInstance() {
        return new DTH_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the full-screen theme makes the fragment cover the whole screen rather
        // than float as a small dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_recharge_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        // getArguments() must be non-null here, otherwise the view cannot be built.
        Title = getArguments().getString("title");
        img_back = rootView.findViewById(R.id.img_back);
        img_filter = rootView.findViewById(R.id.img_filter);
        txt_title = rootView.findViewById(R.id.txt_title);
        rv_list = rootView.findViewById(R.id.rv_list);
        txt_title.setText(Title);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Opening the filter first clears all three filters, so the dialog starts with nothing
        // chosen; if it is then cancelled before a pick, the cancel listener reloads unfiltered
        // data.
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Status_2 = "";
                fromDate = "";
                toDate = "";
                Filter_Dialog();
            }
        });
        // Infinite scroll: a drag arms isLoading, and once the last adapter item is on screen the
        // next page is requested.
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Visible child count plus first visible position equals the item count only when
                // the last item is showing; with 10 items, 4 visible starting at position 6, 4 + 6
                // = 10 and the next page is loaded.
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();
                // Paging stops once page reaches the server's total; with max_page 3, only pages 2
                // and 3 are loaded by scrolling.
                if (page != max_page) {
                    if (isLoading && (currentItems + ScrolloutItems == totalItems)) {
                        isLoading = false;
                        // page is raised before the request goes out; LoadMore lowers it again on
                        // any failure so the same page is asked for on the next trigger.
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
     * Loads the page held in page with the current filters and replaces what the list shows; it is
     * used for the first load and after each filter change, always with page set to 1 beforehand.
     */
    private void processReport() {
        dialogLoader.showProgressDialog();
        Call<DTHReportData> call = APIClient.getAPIClient().getDTHReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<DTHReportData>() {
            @Override
            public void onResponse(Call<DTHReportData> call, Response<DTHReportData> response) {
                dialogLoader.hideProgressDialog();
                // An HTTP error or network failure only hides the loader and leaves the list as it
                // was; a body status other than 1 shows the server message as an error toast.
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
            public void onFailure(Call<DTHReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Rebuilds the list from a page-1 response: max_page is refreshed from the total page count,
     * each server row is copied field by field into a LoadMoreData item, and a new adapter is
     * attached. An empty result shows the server message and hides the list, so a filter with no
     * matches leaves a blank screen.
     */
    private void DisplayReport(DTHReportData data) {
        ReportList.clear();
        // Clearing LoadMoreList drops items from earlier pages, so after a filter change only the
        // new results remain.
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
                list.setOperator_name(ReportList.get(i).getOperator_name());
                list.setDth_no(ReportList.get(i).getDth_no());
                list.setAmount(ReportList.get(i).getAmount());
                list.setReference_id(ReportList.get(i).getReference_id());
                list.setAckno(ReportList.get(i).getAckno());
                list.setRecharge_status(ReportList.get(i).getRecharge_status());
                list.setRefunded(ReportList.get(i).getRefunded());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // The adapter is created only here, over LoadMoreList; DisplayProductMore later
            // appends to this same list and passes it back through adapter.LoadMore.
            adapter = new DTHReport_Adapter(LoadMoreList);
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
     * Requests the page already raised by the scroll listener, with the same filters. A body
     * status other than 1, an HTTP error or a network failure each lower page again, so a failed
     * request for page 3 leaves page at 2 and the next trigger asks for page 3 again.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();
        Call<DTHReportData> call = APIClient.getAPIClient().getDTHReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<DTHReportData>() {
            @Override
            public void onResponse(Call<DTHReportData> call, Response<DTHReportData> response) {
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
            public void onFailure(Call<DTHReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });

    }

    /**
     * Appends a later page: its rows are converted as in DisplayReport, added after those already
     * in LoadMoreList, and the whole list is passed to the adapter. max_page is not read again
     * here, and an empty later page hides the whole list, earlier rows included.
     */
    private void DisplayProductMore(DTHReportData loadMoreData) {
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
                list.setOperator_name(ReportList.get(i).getOperator_name());
                list.setDth_no(ReportList.get(i).getDth_no());
                list.setAmount(ReportList.get(i).getAmount());
                list.setReference_id(ReportList.get(i).getReference_id());
                list.setAckno(ReportList.get(i).getAckno());
                list.setRecharge_status(ReportList.get(i).getRecharge_status());
                list.setRefunded(ReportList.get(i).getRefunded());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            adapter.LoadMore(LoadMoreList);
        }
    }

    /**
     * Fetches one receipt by id and shows it when the body status is 1; an HTTP error or network
     * failure only hides the loader.
     */
    private void processRecipt(String id) {
        dialogLoader.showProgressDialog();
        Call<DTHReciptData> call = APIClient.getAPIClient().getDTHRecipt(id);
        call.enqueue(new Callback<DTHReciptData>() {
            @Override
            public void onResponse(Call<DTHReciptData> call, Response<DTHReciptData> response) {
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
            public void onFailure(Call<DTHReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Builds the receipt popup from its layout, shows it and then fills in the fields. Because
     * both outside-touch cancel and back cancel are turned off, only the Done text closes it.
     */
    private void ReceiptDialog(DTHReciptData reciptData) {
        ReceptDTH receptDTH = reciptData.getData();

        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dth_receipt_dialog, null);
        TextView txt_tnxType = view.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = view.findViewById(R.id.txt_date);
        TextView txt_trnxID = view.findViewById(R.id.txt_trnxID);
        TextView txt_ackno = view.findViewById(R.id.txt_ackno);
        TextView txt_operator_name = view.findViewById(R.id.txt_operator_name);
        TextView txt_amount = view.findViewById(R.id.txt_amount);
        TextView txt_mobile = view.findViewById(R.id.txt_mobile);
        TextView txt_thank = view.findViewById(R.id.txt_thank);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        TextView txt_done = view.findViewById(R.id.txt_done);
        dialogphoto.setView(view);
        AlertDialog dialog = dialogphoto.create();
        // No title bar and a transparent window background, so only the layout's own shape is
        // visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        String date = receptDTH.getDate();
        String trnx_Status = receptDTH.getStatus();
        String ref_id = receptDTH.getReference_id();
        String ack_no = receptDTH.getAckno();
        String operator_name = receptDTH.getOperator_name();
        String amount = receptDTH.getAmount();
        String mobile_no = receptDTH.getCa_number();
        String msg = receptDTH.getResponse_message();

        txt_tnxType.setText("DTH Recharge");

        // Receipt status "1" shows as Success in green, "2" as Pending in red, and any other
        // value, an empty string included, as Cancel in red.
        if (trnx_Status.equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else if (trnx_Status.equals("2")) {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        } else {
            txt_tnxStatus.setText("Cancel");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        // The server date is reordered from year-first to day-first; if it does not match the
        // input pattern, the parse fails and the raw string is shown instead.
        Date Report_date = null;
        try {
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        txt_trnxID.setText(ref_id);
        txt_ackno.setText(ack_no);
        txt_operator_name.setText(operator_name);
        // The amount is framed by the app's currency string and a trailing " /-": an amount of
        // "100" shows as the currency text, a space, then "100 /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");
        txt_mobile.setText(mobile_no);
        txt_msg.setText(msg);
        txt_thank.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    /**
     * Bottom filter dialog: the status tiles and the date pickers only write to the shared filter
     * fields; the request itself is made by Proceed, by Close or on cancel.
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

        // One status tile is highlighted at a time: each click paints the other two gray and
        // itself white, then sets Status_2, with approved "1", pending "0" and rejected "2".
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
                // The picked day is shown day-first in the dialog and stored in fromDate in the
                // year-first pattern that the report request sends.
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
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // Days after the current moment cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        // Works like the from picker but writes toDate; because c is shared, this picker opens on
        // the from date when that was picked first.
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
                        toDate = filterInput.format(c.getTime());
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        // Proceed keeps the chosen filters and reloads starting from page 1.
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                bottom_dialog.dismiss();
                processReport();
            }
        });
        // Close clears every filter and reloads page 1 unfiltered. Dismissing the dialog by
        // touching outside or pressing back keeps the filters as they stand and reloads page 1.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                fromDate = "";
                toDate = "";
                bottom_dialog.dismiss();
                Status_2 = "";
                processReport();
            }
        });
        bottom_dialog.show();
        // Window settings applied after show() make the dialog span the full width at the bottom
        // of the screen, with a transparent background and the bottom-dialog animation.
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        bottom_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                page = 1;
                processReport();
            }
        });
    }

    /**
     * Warning-style toast titled "Response Message"; Errormsg below is the error-style form used
     * when a response body's status is not 1.
     */
    private void WarningMsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Response Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.WARNING)
                .show();
    }

    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Receives broadcasts with the action "Reciver"; only those whose type extra is "dth_reciept"
     * open a receipt, using the reciept_id extra as the id.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("type").contentEquals("dth_reciept")) {
                Reciept_ID = intent.getStringExtra("reciept_id");
                processRecipt(Reciept_ID);
            }
        }
    };

    /**
     * Unregistering here pairs with the registration in onResume, so receipt broadcasts are
     * handled only while this fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered as not exported, so broadcasts sent from other apps do not reach this
        // receiver.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
