/*
 * Shows a full-screen list of passbook entries handed in through the fragment arguments, lets the
 * user narrow it by service, credit/debit status and a date range, and pages through more results
 * as the list is scrolled to its end. Four filter fields and the page counter are shared state:
 * each bottom filter dialog writes one of them, and every server request sends all four plus the
 * page, so filters combine. Applying or clearing a filter resets page to 1 and calls
 * processPassbook, whose result replaces the list through DisplayReport. Reaching the last item
 * calls LoadMore, whose result is appended by DisplayProductMore.
 */
package com.zallaza.Dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.FilterService_Adapter;
import com.zallaza.Adapter.Passbook_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.RecyclerTouchListener;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.Passbook_Model.LoadMoreData;
import com.zallaza.Model.Passbook_Model.PassbookData;
import com.zallaza.Model.Passbook_Model.PassbookDetails;
import com.zallaza.Model.Passbook_Model.PassbookInfo;
import com.zallaza.Model.Passbook_Model.PassbookServiceData;
import com.zallaza.Model.Passbook_Model.PassbookServiceList;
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

public class PassbookFilter_Dialog extends DialogFragment {

    LinearLayout layout_serviceType,layout_status,date_layout;
    RecyclerView rv_list;
    FilterService_Adapter filterService_adapter;
    Passbook_Adapter adapter;
    GridLayoutManager linearLayoutManager;
    ImageView img_back;
    DialogLoader dialogLoader;
    View rootView;
    Dialog bottom_dialog;
    /**
     * Shared by both date pickers, so each picker opens on the last date chosen in either of them;
     * it starts at the current moment.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Format used for fromDate and toDate as they are stored and sent to the server; the dialog
     * shows them as dd-MM-yyyy instead.
     */
    SimpleDateFormat input1 = new SimpleDateFormat("yyyy-MM-dd");
    private List<PassbookServiceList> ServiceList = new ArrayList<>();
    private List<PassbookDetails> PassbookList = new ArrayList<>();
    /**
     * Rows actually bound to the adapter; the first page comes from the arguments and later pages
     * are appended to this same list.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();

    /**
     * page is the last page requested and max_page the total reported by the server; the other
     * three are scratch values refreshed on each scroll.
     */
    int page, max_page, currentItems,totalItems,ScrolloutItems;
    boolean isLoading = false;
    /**
     * Current filters sent with every passbook request; an empty string means that filter is not
     * applied.
     */
    String fromDate = "", toDate="",ServiceID="",Status_2="";

    public static DialogFragment newInstance() {
        return new PassbookFilter_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a frameless full-screen theme so the fragment covers the whole screen instead of
        // floating as a small dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.passbook_filter_dialog, container, false);

        // The caller must supply the first page of rows under "list", plus "page" and "max_page",
        // so scrolling knows where to continue.
        LoadMoreList = (ArrayList<LoadMoreData>) getArguments().getSerializable("list");
        page = getArguments().getInt("page");
        max_page = getArguments().getInt("max_page");
        Log.e("page",""+page);

        dialogLoader = new DialogLoader(getActivity());
        //Handle when back button is pressed
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        // The key listener only receives keys while the root view holds focus, which is why focus
        // is requested first; the back key dismisses on release and is consumed so it is not also
        // handled as a down press.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

        img_back = rootView.findViewById(R.id.img_back);
        layout_serviceType = rootView.findViewById(R.id.layout_serviceType);
        layout_status = rootView.findViewById(R.id.layout_status);
        date_layout = rootView.findViewById(R.id.date_layout);
        rv_list = rootView.findViewById(R.id.rv_list);
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        // Click listener
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        layout_serviceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Filter_Dialog("Service Type");

            }
        });
        layout_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Filter_Dialog("Status");

            }
        });
        date_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Filter_Dialog("Date Range");

            }
        });

        // Infinite scroll: isLoading is opened by any scroll state change and closed when a load
        // starts, so one gesture reaching the end triggers at most one LoadMore.
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isLoading = true;
                Log.e("max_page", page + " - " + max_page);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();
                // The last item is visible when visible count plus first visible position equals
                // the item count, e.g. 4 visible starting at position 6 of 10 gives 10. Loading
                // stops once page reaches max_page, and page is raised before the request so
                // LoadMore asks for the next page.
                if (page != max_page && isLoading && (currentItems + ScrolloutItems == totalItems)) {
                    isLoading = false;
                    page = page + 1;
                    LoadMore();
                }
            }
        });

        // With an empty first page no adapter is attached and the list stays hidden until a filter
        // returns rows.
        if (LoadMoreList.size() <= 0){
            rv_list.setVisibility(View.GONE);
        }else {
            // Adapter
            adapter = new Passbook_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
        }

        // Fetches the service choices half a second after the view is built rather than during
        // inflation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                processgetFilter();
            }
        }, 500);
        return rootView;
    }

    /**
     * Loads the services shown in the Service Type filter grid. On status 1 the list field is
     * replaced by the server data; any other outcome leaves the previous list, at first empty, and
     * only hides the loader.
     */
    private void processgetFilter() {
        dialogLoader.showProgressDialog();

        Call<PassbookServiceData> call = APIClient.getAPIClient().getPassbookService();
        call.enqueue(new Callback<PassbookServiceData>() {
            @Override
            public void onResponse(Call<PassbookServiceData> call, Response<PassbookServiceData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1){
                        String msg = response.body().getMessage();

                        ServiceList = response.body().getData();
                    }else {
                        String msg = response.body().getMessage();
                    }
                }
            }

            @Override
            public void onFailure(Call<PassbookServiceData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Builds a bottom sheet for one filter, chosen by the type text. "Service Type" shows the
     * service grid, "Status" shows the credit/debit choice, and any other text shows the date
     * range. The filter values live in fields, so reopening the sheet keeps earlier choices such
     * as dates already picked.
     */
    private void Filter_Dialog(String type){
        bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.apply_filter_dialog);

        TextView txt_serviceType = bottom_dialog.findViewById(R.id.txt_serviceType);
        RecyclerView rv_list = bottom_dialog.findViewById(R.id.rv_list);
        LinearLayout status_layout = bottom_dialog.findViewById(R.id.status_layout);
        LinearLayout cerdit_layout = bottom_dialog.findViewById(R.id.cerdit_layout);
        LinearLayout debit_layout = bottom_dialog.findViewById(R.id.debit_layout);
        LinearLayout dateRange_layout = bottom_dialog.findViewById(R.id.dateRange_layout);
        LinearLayout from_layout = bottom_dialog.findViewById(R.id.from_layout);
        TextView txt_fromDate = bottom_dialog.findViewById(R.id.txt_fromDate);
        LinearLayout to_layout = bottom_dialog.findViewById(R.id.to_layout);
        TextView txt_toDate = bottom_dialog.findViewById(R.id.txt_toDate);
        Button btn_proceed = bottom_dialog.findViewById(R.id.btn_proceed);
        Button btn_close = bottom_dialog.findViewById(R.id.btn_close);

        // Visibility
        txt_serviceType.setText(type);
        // The grid adapter gets whatever service list is held when the sheet opens; if
        // processgetFilter has not yet finished, that is the initial empty list and the grid stays
        // empty for this sheet.
        if (type.equals("Service Type")){
            // Filter Service Adapter
            filterService_adapter = new FilterService_Adapter(ServiceList, new RecyclerTouchListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // Remember the chosen service
                    ServiceID = ServiceList.get(position).getService_id();

                }
                @Override
                public void onLongItemClick(View view, int position) {
                }
            });
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
            rv_list.setAdapter(filterService_adapter);
            rv_list.setLayoutManager(gridLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setNestedScrollingEnabled(false);
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            filterService_adapter.notifyDataSetChanged();

            rv_list.setVisibility(View.VISIBLE);
            status_layout.setVisibility(View.GONE);
            dateRange_layout.setVisibility(View.GONE);

        }else if (type.equals("Status")){
            status_layout.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
            dateRange_layout.setVisibility(View.GONE);
        }else {
            dateRange_layout.setVisibility(View.VISIBLE);
            status_layout.setVisibility(View.GONE);
            rv_list.setVisibility(View.GONE);
        }

        // Tapping one choice highlights it and greys the other, so only one status is marked at a
        // time; the value is applied only when Proceed is pressed.
        cerdit_layout.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                debit_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                cerdit_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2 = "C";
            }
        });

        debit_layout.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                cerdit_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                debit_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2 = "D";
            }
        });

        // Shows any date already chosen, converting the stored yyyy-MM-dd text to dd-MM-yyyy; if
        // it cannot be parsed, the raw text is shown instead.
        if (!fromDate.equals("")) {
            String myFormat = "dd-MM-yyyy";
            SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
            try {
                txt_fromDate.setText(dateFormat.format(input1.parse(fromDate)));
            } catch (ParseException e) {
                txt_fromDate.setText(fromDate);
            }
        }

        if (!toDate.equals("")) {
            String myFormat = "dd-MM-yyyy";
            SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
            try {
                txt_toDate.setText(dateFormat.format(input1.parse(toDate)));
            } catch (ParseException e) {
                txt_toDate.setText(toDate);
            }
        }

        // Picking a from date updates both the shown text and the stored value used for requests.
        from_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are zero-based, like Calendar, so the value is passed
                        // straight through. Day 5 with month index 2 displays as 05-03 followed by
                        // the year and is stored as the year followed by -03-05.
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_fromDate.setText(dateFormat.format(c.getTime()));
                        fromDate = input1.format(c.getTime());
                    }
                };

                // Opens on the shared calendar's date, which after any earlier pick is that pick
                // rather than today.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c
                        .get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));

                // Max Date
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                datePickerDialog.show();

            }
        });

        // Same flow as the from date, but writes toDate; no check ties it to fromDate, so the two
        // may be picked in either order.
        to_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        // Writes the shared calendar, so the next from-date picker will also open
                        // on this date.
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);

                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_toDate.setText(dateFormat.format(c.getTime()));
                        toDate = input1.format(c.getTime());
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c
                        .get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));

                // Max Date
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                datePickerDialog.show();
            }
        });

        // Proceed starts again from page 1 with all current filters. Service and status sheets
        // always reload. The date sheet first requires both dates and shows an error, keeping the
        // sheet open, until they are set.
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                if (type.equals("Service Type")){
                    bottom_dialog.dismiss();
                    layout_serviceType.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));

                    processPassbook();
                }else if (type.equals("Status")){
                    bottom_dialog.dismiss();
                    layout_status.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));

                    processPassbook();
                }else if (fromDate.equals("")){
                    Errormsg("Choose From Date Range!");
                }else if (toDate.equals("")){
                    Errormsg("Choose To Date Range!");
                }else {
                    bottom_dialog.dismiss();
                    date_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                    processPassbook();
                }
            }
        });

        // Close clears only the filter belonging to this sheet, greys its chip and reloads page 1,
        // so filters set from the other sheets stay applied.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                if (type.equals("Service Type")){
                    ServiceID = "";

                    bottom_dialog.dismiss();
                    layout_serviceType.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));

                    processPassbook();
                }else if (type.equals("Status")){
                    Status_2 = "";

                    bottom_dialog.dismiss();
                    layout_status.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));

                    processPassbook();
                }else {
                    fromDate = "";
                    toDate = "";

                    bottom_dialog.dismiss();
                    date_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));

                    processPassbook();
                }
            }
        });

        //Gravity
        bottom_dialog.show();
        // Window size and background are set after show so they apply to the window the dialog
        // actually uses; full width and content height make it sit as a sheet at the bottom.
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //getting window of dialog and setting animation
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The sheet cannot be dismissed by an outside tap or the back key, so it closes only
        // through Proceed, a valid date Proceed, or Close.
        bottom_dialog.setCanceledOnTouchOutside(false);
        bottom_dialog.setCancelable(false);
    }

    /**
     * Requests the current page with all four filters. Status 1 replaces the displayed list; any
     * other status shows the server message; a failed call or unsuccessful response only hides the
     * loader.
     */
    private void processPassbook() {
        dialogLoader.showProgressDialog();
        Call<PassbookData> call = APIClient.getAPIClient().getPassbook(fromDate,toDate,ServiceID,Status_2,page);
        call.enqueue(new Callback<PassbookData>() {
            @Override
            public void onResponse(Call<PassbookData> call, Response<PassbookData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1){
                        String msg = response.body().getMessage();

                        DisplayReport(response.body());

                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<PassbookData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Replaces the whole list with a fresh first page. max_page is taken from the response so
     * scrolling stops at the right page, and an empty result hides the list and shows an error
     * toast.
     */
    private void DisplayReport(PassbookData passbookData) {
        // Clears the held lists before the server list is taken; LoadMoreList is the same object
        // later refilled and handed to the new adapter.
        PassbookList.clear();
        LoadMoreList.clear();

        PassbookInfo passbookInfo = passbookData.getData();
        max_page = passbookInfo.getTotalPages();
        PassbookList = passbookInfo.getList();
        // Display Report
        if (PassbookList.size() <= 0){
            rv_list.setVisibility(View.GONE);
            Errormsg("No Data Found!");
        }else {
            // Each server entry is copied field by field into a row object the adapter displays.
            for(int j=0;j<PassbookList.size();j++){
                LoadMoreData list=new LoadMoreData();
                list.setService_name(PassbookList.get(j).getService_name());
                list.setService_image(PassbookList.get(j).getService_image());
                list.setType(PassbookList.get(j).getType());
                list.setNarration(PassbookList.get(j).getNarration());
                list.setAmount(PassbookList.get(j).getAmount());
                list.setBefore_balance(PassbookList.get(j).getBefore_balance());
                list.setUpdated_balance(PassbookList.get(j).getUpdated_balance());
                list.setDate(PassbookList.get(j).getDate());

                LoadMoreList.add(list);
            }

            // Adapter
            adapter = new Passbook_Adapter(LoadMoreList);
            // A new adapter is attached for each result, so the list redraws from the start of the
            // replaced data.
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
     * Fetches the page already raised by the scroll listener. On success the rows are appended; on
     * any failure page is stepped back so the next scroll to the end asks for the same page again.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();
        // Kept so a late failure only rolls back the page it requested. If a filter reset page to
        // 1 while this call was pending, page no longer matches and is left alone; otherwise page
        // 3 failing goes back to 2, and the next scroll requests 3 again.
        final int requestedPage = page;
        Call<PassbookData> call = APIClient.getAPIClient().getPassbook(fromDate,toDate,ServiceID,Status_2,page);
        call.enqueue(new Callback<PassbookData>() {
            @Override
            public void onResponse(Call<PassbookData> call, Response<PassbookData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1){
                        String msg = response.body().getMessage();

                        DisplayProductMore(response.body());

                    }else {
                        String msg = response.body().getMessage();
                        if (page == requestedPage) {
                            page = requestedPage - 1;
                        }
                        Errormsg(msg);
                    }
                } else if (page == requestedPage) {
                    // An unsuccessful HTTP response rolls the page back the same way as a server
                    // status other than 1.
                    page = requestedPage - 1;
                }
            }

            @Override
            public void onFailure(Call<PassbookData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (page == requestedPage) {
                    page = requestedPage - 1;
                }
            }
        });
    }

    /**
     * Appends a further page to the rows already shown, leaving max_page unchanged, and passes the
     * whole grown list to the adapter.
     */
    private void DisplayProductMore(PassbookData loadMoreData) {
        PassbookInfo passbookInfo = loadMoreData.getData();
        PassbookList = passbookInfo.getList();

        for(int j=0;j<PassbookList.size();j++){
            LoadMoreData list=new LoadMoreData();
            list.setService_name(PassbookList.get(j).getService_name());
            list.setService_image(PassbookList.get(j).getService_image());
            list.setType(PassbookList.get(j).getType());
            list.setNarration(PassbookList.get(j).getNarration());
            list.setAmount(PassbookList.get(j).getAmount());
            list.setBefore_balance(PassbookList.get(j).getBefore_balance());
            list.setUpdated_balance(PassbookList.get(j).getUpdated_balance());
            list.setDate(PassbookList.get(j).getDate());
            LoadMoreList.add(list);
        }
        // Passes the same list object the adapter was built with, now holding the old rows plus
        // the new ones.
        adapter.LoadMore(LoadMoreList);
    }

    // Message
    private void WarningMsg(String msg){

        new Toaster.Builder(getActivity()).setTitle("Response Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.WARNING)
                .show();

    }
    /**
     * Shows a short error toast with a fixed title; used for server messages, empty results and
     * missing dates.
     */
    private void Errormsg(String msg){
        new Toaster.Builder(getActivity()).setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    //Popup Calender
    private void Popup_Calender(String type){
        // Takes "from" or any other text, but both branches are empty, so the call has no effect.
        if (type.equals("from")){


        }else {


        }
    }
}
