/*
 * Lists Aadhaar Pay report entries in a RecyclerView and turns a tap on a row's details area into
 * a broadcast carrying the row's id. onCreateViewHolder inflates each row and saves the parent's
 * Context, which binding uses for badge drawables and the currency string and RecieptDialog uses
 * for sending. Rows must therefore be created before they are bound or tapped. Binding shows the
 * status badge and text fields, hides the bank and amount rows when they have no value, and
 * rewrites the date day first.
 */
package com.zallaza.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Model.Report_Model.AadharPay.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AadharPay_Adapter  extends RecyclerView.Adapter<AadharPay_Adapter.MyViewHolder> {

    /**
     * Caller-owned list read by position. LoadMore only redraws it, so new items must be added to
     * this same list.
     */
    private List<LoadMoreData> modelList;
    private Context context;
    /**
     * Parses the leading year-month-day text with input and formats it with output as
     * day-month-year, using the default locale.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");


    public AadharPay_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_aadharpay_report_rv, parent, false);
        // Overwritten on every row creation, because the constructor receives no Context.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        LoadMoreData mList = modelList.get(position);

        // Code 1 maps to a green Success badge and 2 to an orange Pending badge. Any other code,
        // such as 0, maps to a red Failed badge.
        if (mList.getStatus() == 1){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");
        }else if (mList.getStatus() == 2){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
            holder.txt_tnxStatus.setText("   Pending   ");
        }else {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
            holder.txt_tnxStatus.setText("   Failed   ");
        }
        holder.txt_mobile.setText(mList.getMobile());
        holder.txt_aadhar.setText(mList.getAadhar());
        holder.txt_rrn.setText(mList.getBankrrn());
        holder.txt_ackno.setText(mList.getAckno());
        holder.txt_rrno.setText(mList.getReferenceno());

        // The bank row is shown only when the bank name is non-null, non-empty and not the literal
        // text "null". Otherwise the whole row is hidden, and its text is left as it was.
        if (mList.getBank() != null && !mList.getBank().isEmpty() && !mList.getBank().equals("null")){
            holder.bank_layout.setVisibility(View.VISIBLE);
            holder.txt_bank.setText(mList.getBank());
        }
        else {
            holder.bank_layout.setVisibility(View.GONE);
        }

        // The same three checks decide the amount row, which shows the currency string, a space
        // and the amount text when visible.
        if (mList.getAmount() != null && !mList.getAmount().isEmpty() && !mList.getAmount().equals("null")) {
            holder.amount_layout.setVisibility(View.VISIBLE);
            holder.txt_amount.setText(context.getResources().getString(R.string.currency) +" "+mList.getAmount());
        }
        else {
            holder.amount_layout.setVisibility(View.GONE);
        }


        // A date shorter than ten characters makes substring throw, and any time part after the
        // first ten characters is discarded.
        String ReportDate = mList.getDate().substring(0,10);

        Date Report_date = null;

        // If parsing fails, Report_date stays null and the raw ReportDate text is shown instead.
        try {
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        holder.txt_date.setText(Report_date != null ? output.format(Report_date) : ReportDate);

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }


    // Each row gets its own view type, so rows are not recycled across positions.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txt_tnxStatus,txt_date,txt_mobile,txt_aadhar,txt_bank,txt_rrn, txt_ackno,txt_rrno,txt_trnxtype,
                txt_amount;

        public LinearLayout details_layout,amount_layout,bank_layout;



        public MyViewHolder(View view) {
            super(view);

            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_mobile = view.findViewById(R.id.txt_mobile);
            txt_aadhar= view.findViewById(R.id.txt_aadhar);
            txt_bank= view.findViewById(R.id.txt_bank);
            txt_rrn= view.findViewById(R.id.txt_rrn);
            txt_ackno= view.findViewById(R.id.txt_ackno);
            txt_trnxtype= view.findViewById(R.id.txt_trnxtype);
            txt_amount= view.findViewById(R.id.txt_amount);
            txt_rrno= view.findViewById(R.id.txt_rrno);

            amount_layout= view.findViewById(R.id.amount_layout);

            // Wrapper that onBindViewHolder hides when the item has no bank name.
            bank_layout= view.findViewById(R.id.bank_layout);

            details_layout = view.findViewById(R.id.details_layout);

            details_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The current adapter position picks the item, so a tap reports the id of the data
            // shown in that row at tap time.
            final int position = getAdapterPosition();
            String ID = modelList.get(position).getId();

            // The holder listens only on details_layout, and the id check limits the broadcast to
            // that view.
            if (id == R.id.details_layout){
                RecieptDialog(ID);
            }
        }
    }

    // Only refreshes the list; the passed items are not used.
    public void LoadMore(List<LoadMoreData> loadmore) {
        notifyDataSetChanged();
    }

    private void RecieptDialog(String id){

        // Broadcasts action Reciver with type aadharpay_reciept and the row id as reciept_id.
        // Unlike the AEPS report, no transaction type is attached.
        Intent updates = new Intent("Reciver");
        updates.putExtra("type","aadharpay_reciept");
        updates.putExtra("reciept_id",id);
        context.sendBroadcast(updates);
    }
}
