/*
 * Shows a full-screen, paged list of CMS transaction records fetched from the report API, with a
 * bottom-sheet filter by status and date range and a receipt popup for a single record.
 * processReport loads the first page and DisplayReport builds a fresh adapter from it, while
 * scrolling to the end calls LoadMore, whose results DisplayProductMore appends to the same
 * backing list. The filter fields, the page counter, max_page and the backing list are shared by
 * every call, so each request uses whatever filter values are set at the time it is sent. Receipts
 * are fetched when a broadcast arrives, and the receiver only listens between onResume and
 * onPause.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.CMSReport_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.CMS_Model.Reciept.CMSRecieptData;
import com.zallaza.Model.CMS_Model.Reciept.ReceptCMS;
import com.zallaza.Model.Report_Model.CMS.CMSReportData;
import com.zallaza.Model.Report_Model.CMS.CMSReportDetails;
import com.zallaza.Model.Report_Model.CMS.CMSReportList;
import com.zallaza.Model.Report_Model.CMS.LoadMoreData;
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
 * Must be shown through the fragment manager as a dialog; onCreateView starts the first report
 * request, so the network call begins as soon as the view is built.
 */
public class CMS_Report extends DialogFragment {
    
    View rootView;
    CMSReport_Adapter adapter;
    ImageView img_back,img_filter;
    
    DialogLoader dialogLoader;
    String Reciept_ID;
    RecyclerView rv_list;
    
    /**
     * Turns the server's yyyy-MM-dd HH:mm:ss timestamps (parsed by input) into day-first text for
     * the receipt; both formatters use the device's default locale.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One calendar is shared by both date pickers, so whichever picker opens next starts on the
     * date picked last.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Date-only format sent to the API as fromDate and toDate, separate from the dd-MM-yyyy text
     * shown in the filter dialog.
     */
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");
    
    /**
     * Backing list for the adapter; DisplayReport clears and refills it, and DisplayProductMore
     * keeps appending to it as further pages arrive.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    CMSReportDetails cmsReportDetails;
    /**
     * Holds only the raw rows of the most recent response; it is replaced by each response's own
     * list rather than accumulated.
     */
    private List<CMSReportList> ReportList = new ArrayList<>();
    
    GridLayoutManager linearLayoutManager;
    /**
     * max_page comes from the server's total page count; the other three are filled on each scroll
     * event from the layout manager to detect that the last item is visible.
     */
    int currentItems, totalItems, max_page, ScrolloutItems;
    /**
     * Despite its name, true means the user has started a touch scroll and a next-page request is
     * allowed; onScrolled sets it back to false when it fires a request.
     */
    boolean isLoading = false;
    /**
     * 1-based page number sent with every report request; it is reset to 1 by every filter action
     * and moved back by one when a LoadMore request fails.
     */
    int page = 1;
    /**
     * An empty string means "no filter" for that field; Status_2 holds "1", "0" or "2" once a
     * status is picked in the filter dialog.
     */
    String Status_2 = "", fromDate = "", toDate = "";
    /**
     * Takes no arguments; all state starts from the field initialisers, so the first request is
     * page 1 with no filters.
     */
    public static DialogFragment newInstance() {
        return new CMS_Report();
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen theme with no frame, so the custom layout fills the screen instead of a
        // floating dialog box.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_cms_report, container, false);
        
        dialogLoader = new DialogLoader(getActivity());
        // A one-column grid, which lays items out like a vertical list; it is attached to the
        // RecyclerView only once the first non-empty page has been shown.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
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
                // Opening the filter clears the previous status and dates; a filter that is
                // closed by tapping outside reloads the unfiltered first page, as close does.
                Status_2 = "";
                fromDate = "";
                toDate = "";
                Filter_Dialog();
            }
        });
        
        
        // Fetch the next page once the user has dragged the list to its last item
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a finger drag arms the loader; flings or programmatic scrolls alone never
                // set the flag, so a scroll that is not touch-driven cannot trigger a page load.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isLoading = true;
                }
                
                
            }
            
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                
                // Visible child count plus the first visible position equals the total when the
                // last item is on screen, e.g. 4 visible starting at position 6 of 10 gives 4 + 6
                // = 10.
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();
                
                // Stops at the last page: with max_page 3 the requests go 1, 2, 3 and then page ==
                // max_page blocks any further call.
                if ((page != max_page && isLoading) && (currentItems + ScrolloutItems == totalItems)) {
                    // Disarm before the request so further onScrolled events during the same drag
                    // do not fire duplicate loads of the same page.
                    isLoading = false;
                    page++;
                    LoadMore();
                }
            }
        });
        
        
        // First load uses page 1 and the empty filters, so it asks for the unfiltered report.
        processReport();
        
        return rootView;
    }
    
    private void processReport() {
        
        dialogLoader.showProgressDialog();
        // Sends the current filter fields and page, so callers must set page (reset to 1 by the
        // filter dialog) before calling.
        Call<CMSReportData> call = APIClient.getAPIClient().getCMSReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<CMSReportData>() {
            @Override
            public void onResponse(Call<CMSReportData> call, Response<CMSReportData> response) {
                dialogLoader.hideProgressDialog();
                // A non-2xx reply is ignored after the loader is hidden, leaving the list as it
                // was; a body status other than 1 shows the server's message as an error.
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
            public void onFailure(Call<CMSReportData> call, Throwable t) {
                // A network failure only hides the loader; no message is shown and the list keeps
                // its previous content.
                dialogLoader.hideProgressDialog();
            }
        });
        
    }
    
    private void DisplayReport(CMSReportData report) {
        
        
        // Both lists are emptied so a new filter result replaces, rather than extends, the old
        // rows; ReportList is then pointed at the response's own list.
        ReportList.clear();
        LoadMoreList.clear();
        
        String msg = report.getMessage();
        cmsReportDetails = report.getData();
        // Updated on every full reload, so the scroll limit always follows the total page count of
        // the current filter.
        max_page = cmsReportDetails.getTotalPages();
        ReportList = cmsReportDetails.getList();
        
        if (ReportList.size() > 0) {
            
            // Copies each server row into a LoadMoreData, field by field, so the adapter works on
            // one model type for first and later pages alike.
            for (int i = 0; i < ReportList.size(); i++) {
                
                
                LoadMoreData data = new LoadMoreData();
                
                data.setId(ReportList.get(i).getId());
                data.setReferenceid(ReportList.get(i).getReferenceid());
                data.setNetwork(ReportList.get(i).getNetwork());
                data.setAmount(ReportList.get(i).getAmount());
                data.setAckno(ReportList.get(i).getAckno());
                data.setMobile(ReportList.get(i).getMobile());
                data.setUniqueid(ReportList.get(i).getUniqueid());
                data.setFinoTransactionID(ReportList.get(i).getFinoTransactionID());
                data.setStatus(ReportList.get(i).getStatus());
                data.setMessage(ReportList.get(i).getMessage());
                data.setDate(ReportList.get(i).getDate());
                
                
                LoadMoreList.add(data);
            }
            
            
            // A new adapter is built on every full reload, which also resets the scroll position
            // to the top; the layout manager and cache settings are reapplied each time.
            adapter = new CMSReport_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
            rv_list.setVisibility(View.VISIBLE);
            
        } else {
            // An empty first page shows the server's message and hides the list; a later non-empty
            // reload makes it visible again.
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        }
        
        
    }
    
    
    /**
     * Called only from onScrolled after page has already been incremented, so the request asks for
     * the next page.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();
        Call<CMSReportData> call = APIClient.getAPIClient().getCMSReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<CMSReportData>() {
            @Override
            public void onResponse(Call<CMSReportData> call, Response<CMSReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(response.body());
                    } else {
                        // Moving page back on a server error, a non-2xx reply or a network failure
                        // lets the next end-of-list drag retry the same page instead of skipping
                        // it.
                        page--;
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    page--;
                }
            }
            
            @Override
            public void onFailure(Call<CMSReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
                Errormsg("Unable to load more records, please try again");
            }
        });
    }
    
    /**
     * Unlike DisplayReport it does not clear LoadMoreList or touch max_page; new rows are added
     * after the existing ones.
     */
    private void DisplayProductMore(CMSReportData loadMoreData) {
        
        String msg = loadMoreData.getMessage();
        cmsReportDetails = loadMoreData.getData();
        ReportList = cmsReportDetails.getList();
        
        if (ReportList.size() > 0) {
            
            
            for (int i = 0; i < ReportList.size(); i++) {
                
                
                LoadMoreData data = new LoadMoreData();
                
                data.setId(ReportList.get(i).getId());
                data.setReferenceid(ReportList.get(i).getReferenceid());
                data.setNetwork(ReportList.get(i).getNetwork());
                data.setAmount(ReportList.get(i).getAmount());
                data.setAckno(ReportList.get(i).getAckno());
                data.setMobile(ReportList.get(i).getMobile());
                data.setUniqueid(ReportList.get(i).getUniqueid());
                data.setFinoTransactionID(ReportList.get(i).getFinoTransactionID());
                data.setStatus(ReportList.get(i).getStatus());
                data.setMessage(ReportList.get(i).getMessage());
                data.setDate(ReportList.get(i).getDate());
                
                LoadMoreList.add(data);
            }
            
            
            // Passes the whole accumulated list, not just the new rows, to the adapter created by
            // DisplayReport.
            adapter.LoadMore(LoadMoreList);
        } else {
            // An empty next page shows the server's message and hides the whole list, including
            // rows already loaded.
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        }
    }
    
    /**
     * Fetches one receipt by id; only a reply with body status 1 opens the popup, a network
     * failure is silent.
     */
    private void processRecipt(String reciept_id) {
        
        dialogLoader.showProgressDialog();
        Call<CMSRecieptData> call = APIClient.getAPIClient().getCMSReciept(reciept_id);
        call.enqueue(new Callback<CMSRecieptData>() {
            @Override
            public void onResponse(Call<CMSRecieptData> call, Response<CMSRecieptData> response) {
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
            public void onFailure(Call<CMSRecieptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                
            }
        });
        
    }
    
    /**
     * Builds the receipt popup from the receipt data; every field is shown as returned except the
     * date, which is reformatted, and the amount, which is prefixed with the currency string.
     */
    private void ReceiptDialog(CMSRecieptData reciptData) {
        
        ReceptCMS data = reciptData.getData();
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogview = inflater.inflate(R.layout.cms_receipt_dialog, null);
        TextView txt_tnxStatus = (TextView) dialogview.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = (TextView) dialogview.findViewById(R.id.txt_date);
        TextView txt_refID = (TextView) dialogview.findViewById(R.id.txt_refID);
        TextView txt_network = (TextView) dialogview.findViewById(R.id.txt_network);
        TextView txt_trnxID = (TextView) dialogview.findViewById(R.id.txt_trnxID);
        TextView txt_ackno = (TextView) dialogview.findViewById(R.id.txt_ackno);
        TextView txt_unique = (TextView) dialogview.findViewById(R.id.txt_unique);
        TextView txt_amount = (TextView) dialogview.findViewById(R.id.txt_amount);
        TextView txt_remark = (TextView) dialogview.findViewById(R.id.txt_remark);
        TextView txt_thank = (TextView) dialogview.findViewById(R.id.txt_thank);
        TextView txt_done = (TextView) dialogview.findViewById(R.id.txt_done);
        
        
        dialogphoto.setView(dialogview);
        // The dialog is shown before the text views are filled; the views belong to the shown
        // layout, so the later setText calls still update what is on screen.
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        
        
        String date = data.getDate();
        // Only status 1 counts as success; every other value, including pending codes, is shown as
        // Failed in red.
        if (data.getStatus() == 1) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else {
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        
        Date Report_date = null;
        try {
            // A null date skips parsing, and a string that does not match yyyy-MM-dd HH:mm:ss
            // leaves Report_date null, so the next line shows the raw server text instead.
            Report_date = date == null ? null : input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        
        txt_refID.setText(data.getReferenceid());
        txt_network.setText(data.getNetwork());
        txt_trnxID.setText(data.getFinoTransactionID());
        txt_ackno.setText(data.getAckno());
        txt_unique.setText(data.getUniqueid());
        txt_remark.setText(data.getRemarks());
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + data.getAmount());
        txt_thank.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        
        
        // Back and outside taps are disabled, so the Done text is the only way to close the
        // receipt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }
    
    /**
     * Builds a bottom-sheet dialog whose controls write straight into Status_2, fromDate and
     * toDate; nothing is sent until Proceed, Close or a cancel triggers processReport.
     */
    private void Filter_Dialog() {
        final Dialog bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.report_filter_dialog);
        
        LinearLayout approved_layout = (LinearLayout) bottom_dialog.findViewById(R.id.approved_layout);
        LinearLayout pending_layout = (LinearLayout) bottom_dialog.findViewById(R.id.pending_layout);
        LinearLayout rejected_layout = (LinearLayout) bottom_dialog.findViewById(R.id.rejected_layout);
        LinearLayout layout1 = (LinearLayout) bottom_dialog.findViewById(R.id.dateRange_layout);
        LinearLayout from_layout = (LinearLayout) bottom_dialog.findViewById(R.id.from_layout);
        TextView txt_fromDate = (TextView) bottom_dialog.findViewById(R.id.txt_fromDate);
        LinearLayout to_layout = (LinearLayout) bottom_dialog.findViewById(R.id.to_layout);
        TextView txt_toDate = (TextView) bottom_dialog.findViewById(R.id.txt_toDate);
        Button btn_proceed = (Button) bottom_dialog.findViewById(R.id.btn_proceed);
        Button btn_close = (Button) bottom_dialog.findViewById(R.id.btn_close);
        
        approved_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                
                // Approved maps to status "1"; each status tile resets the other two to the gray
                // border so only the last tile tapped looks selected.
                Status_2 = "1";
                
            }
        });
        
        pending_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                
                // Pending maps to status "0".
                Status_2 = "0";
            }
        });
        rejected_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                
                
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                
                // Rejected maps to status "2".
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
                        // Writes into the shared calendar c, so the date picked here also becomes
                        // the starting date of the To picker.
                        c.set(c.YEAR, year);
                        c.set(c.MONTH, month);
                        c.set(c.DAY_OF_MONTH, day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_fromDate.setText(dateFormat.format(c.getTime()));
                        
                        // The label shows dd-MM-yyyy while the value sent to the API is
                        // yyyy-MM-dd; nothing checks that the from date is before the to date.
                        fromDate = filterInput.format(c.getTime());
                        
                        
                    }
                };
                
                DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c
                        .get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                // Future dates cannot be picked; the picker's upper limit is the current time.
                mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                mDatePickerDialog.show();
                
                
            }
        });
        
        to_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        
                        c.set(c.YEAR, year);
                        c.set(c.MONTH, month);
                        c.set(c.DAY_OF_MONTH, day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_toDate.setText(dateFormat.format(c.getTime()));
                        
                        toDate = filterInput.format(c.getTime());
                        
                    }
                };
                
                DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c
                        .get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                mDatePickerDialog.show();
            }
        });
        
        
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                
                // Applies the chosen filters from the first page; fields left untouched stay empty
                // and are sent as no filter.
                page = 1;
                bottom_dialog.dismiss();
                processReport();
                
            }
        });
        
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                
                // Clears every filter and reloads page 1, giving the unfiltered report.
                page = 1;
                fromDate = "";
                toDate = "";
                bottom_dialog.dismiss();
                Status_2 = "";
                processReport();
            }
        });
        
        
        // The window layout, gravity and animation are set after show(), making the dialog a
        // full-width sheet that slides in at the bottom.
        bottom_dialog.show();
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        // Back or an outside tap reloads page 1 with the filter fields as they stand; any status
        // or date picked before cancelling is still applied.
        bottom_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                page = 1;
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
     * Shows msg as an error toast; used for server messages with a non-1 status and for the
     * load-more failure text.
     */
    private void Errormsg(String msg) {
        
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
    
    
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so each resume registers the receiver once and
        // each pause removes it; receipts arrive only while the fragment is in the foreground.
        getActivity().unregisterReceiver(mReciver);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Listens for the "Reciver" action; RECEIVER_NOT_EXPORTED limits delivery to broadcasts
        // from this app.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        
    }
    
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            
            // Acts only on a "cms_reciept" type that carries a non-null reciept_id; other
            // broadcasts on the same action are ignored.
            if ("cms_reciept".equals(intent.getStringExtra("type"))) {
                Reciept_ID = intent.getStringExtra("reciept_id");
                if (Reciept_ID == null) {
                    return;
                }
                
                processRecipt(Reciept_ID);
            }
            
            
        }
    };
    
}
