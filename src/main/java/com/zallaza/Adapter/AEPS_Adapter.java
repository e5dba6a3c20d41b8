/*
 * Lists AEPS report entries in a RecyclerView, one row per LoadMoreData item, and turns a tap on a
 * row's details area into a broadcast. onCreateViewHolder inflates the row and saves the parent's
 * Context. onBindViewHolder later uses that Context for drawables and strings, and RecieptDialog
 * uses it to send the broadcast, so a row must be created before it is bound or clicked. Binding
 * maps status and type codes to labels and reformats the date. The constructor keeps the caller's
 * list reference, so callers change that list in place and then call LoadMore.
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

import com.zallaza.Model.Report_Model.AEPS.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AEPS_Adapter extends RecyclerView.Adapter<AEPS_Adapter.MyViewHolder> {

    /**
     * Backing list that binding, counting and clicks all read by position. The constructor stores
     * it as given.
     */
    private List<LoadMoreData> modelList;
    private Context context;
    /**
     * input reads the first ten characters of each date as year-month-day, and output writes the
     * result back as day-month-year. Both use the default locale.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");


    public AEPS_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_aeps_report_rv, parent, false);
        // Saved here because the constructor gets no Context. Each newly created row overwrites it
        // with its parent's context.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        LoadMoreData mList = modelList.get(position);

        // Status 1 shows a green Success badge and 2 an orange Pending badge. Every other value,
        // such as 0 or 3, shows a red Failed badge.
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
        holder.txt_bank.setText(mList.getBank());
        holder.txt_rrn.setText(mList.getBankrrn());
        holder.txt_ackno.setText(mList.getAckno());
        holder.txt_rrno.setText(mList.getReferenceno());

        // The amount row is hidden when the amount is null, empty or the literal text "null".
        // Otherwise it shows the currency string, a space and the amount, so an amount of 500
        // reads as the currency symbol followed by " 500".
        if (mList.getAmount() != null && !mList.getAmount().isEmpty() && !mList.getAmount().equals("null")) {
            holder.amount_layout.setVisibility(View.VISIBLE);
            holder.txt_amount.setText(context.getResources().getString(R.string.currency) +" "+mList.getAmount());
        }
        else {
            holder.amount_layout.setVisibility(View.GONE);
        }


        // The date string must have at least ten characters, or substring throws. Anything after
        // the year-month-day part, such as a time, is dropped before parsing.
        String ReportDate = mList.getDate().substring(0,10);

        Date Report_date = null;

        // On a parse failure Report_date stays null and the raw ReportDate text is shown below.
        try {
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Type code BE is labelled Balance Enquiry and MS Mini Statement. Any other code falls
        // through to Cash Withdrawal, and a null type throws here.
        if (mList.getType().equals("BE")){
            holder.txt_trnxtype.setText("Balance Enquiry");
        }else if (mList.getType().equals("MS")){
            holder.txt_trnxtype.setText("Mini Statement");
        }else {
            holder.txt_trnxtype.setText("Cash Withdrawal");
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

        public LinearLayout details_layout,amount_layout;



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

            details_layout = view.findViewById(R.id.details_layout);

            // Only the details area is wired to this holder, but onClick still checks the view id
            // before acting.
            details_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The position is read at tap time, so the id and type come from the item shown in
            // that row now, not from when the holder was built.
            final int position = getAdapterPosition();
            String ID = modelList.get(position).getId();
            String trnxType = modelList.get(position).getType();

            if (id == R.id.details_layout){
                RecieptDialog(ID,trnxType);
            }
        }
    }

    // Only refreshes the list; the passed items are not used.
    public void LoadMore(List<LoadMoreData> loadmore) {
        notifyDataSetChanged();
    }

    private void RecieptDialog(String id,String trnxType){

        // Sends an implicit broadcast with action Reciver and extras type aeps_reciept, the row id
        // and its transaction type. Only receivers registered for that action see it.
        Intent updates = new Intent("Reciver");
        updates.putExtra("type","aeps_reciept");
        updates.putExtra("reciept_id",id);
        updates.putExtra("trnx_type",trnxType);
        context.sendBroadcast(updates);
    }
}
