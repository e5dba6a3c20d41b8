/*
 * Shows account-opening report entries, each with a fixed success badge, the entry's type and
 * message, and its date reformatted from year-month-day to day-month-year. The two
 * SimpleDateFormat fields are shared by every bind. context is captured when a row is created, so
 * binding can load the badge drawable. A tap on details_layout reads the entry id of the tapped
 * row.
 */
package com.zallaza.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Model.Report_Model.AccountReport.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AccountOpeningReport_Adapter extends RecyclerView.Adapter<AccountOpeningReport_Adapter.MyViewHolder> {

    private List<com.zallaza.Model.Report_Model.AccountReport.LoadMoreData> modelList;
    private Context context;

    /**
     * Shared by every bind; SimpleDateFormat is not thread-safe, so these should only be used from
     * binding on the main thread.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txt_tnxStatus, txt_date, txt_type, txt_msg;
        public LinearLayout details_layout;

        public MyViewHolder(View view) {
            super(view);

            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_type = view.findViewById(R.id.txt_type);
            txt_msg = view.findViewById(R.id.txt_msg);

            details_layout = view.findViewById(R.id.details_layout);
            details_layout.setOnClickListener((View.OnClickListener) this);

        }

        public void onClick(View v) {
            int id = v.getId();
            int position = getAdapterPosition();
            String ID = modelList.get(position).getId();


            if (id == R.id.details_layout) {

            }


        }

    }


    public AccountOpeningReport_Adapter(List<com.zallaza.Model.Report_Model.AccountReport.LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_account_report_rv, parent, false);
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @SuppressLint({"SetTextI18n", "RecyclerView"})
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final com.zallaza.Model.Report_Model.AccountReport.LoadMoreData mList = modelList.get(position);


        // Every row gets Success on the green background; no field of the entry is read for this
        // badge.
        holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
        holder.txt_tnxStatus.setText("   Success   ");


        // Appending "" turns a null type or message into the text "null" rather than passing null
        // to setText.
        holder.txt_type.setText(mList.getType() + "");
        holder.txt_msg.setText(mList.getMessage() + "");

        // Keeps only the first ten characters, so a timestamp with a time part is cut to its date;
        // the string must be non-null and at least ten characters long, or this throws.
        String ReportDate = mList.getDate().substring(0, 10);
        Date Report_date = null;
        try {
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, the raw ten characters are shown unchanged, e.g. text not in
        // yyyy-MM-dd form appears as received.
        holder.txt_date.setText(Report_date != null ? output.format(Report_date) : ReportDate);


    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }


    /**
     * Each position is its own view type, so holders are not reused across rows.
     */
    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    /**
     * Rebinds every row from modelList, so new items must already be in the list this adapter
     * holds when this is called.
     */
    public void LoadMore(List<com.zallaza.Model.Report_Model.AccountReport.LoadMoreData> loadmore) {

        notifyDataSetChanged();
    }


}
