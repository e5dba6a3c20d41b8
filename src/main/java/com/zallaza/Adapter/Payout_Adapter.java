/*
 * Binds payout records from a list of LoadMoreData to rows of raw_payout_report_rv. Each bind maps
 * the numeric status to a coloured badge, stacks the account holder, bank name, account number and
 * IFSC code on four lines, and shows the day part of the record's timestamp as day-month-year.
 * Tapping a row's details_layout sends a broadcast carrying the record's id. The Context stored in
 * onCreateViewHolder serves both the binding and that broadcast.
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

import com.zallaza.Custom.Utilities;
import com.zallaza.Model.Report_Model.Payout.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Payout_Adapter extends RecyclerView.Adapter<Payout_Adapter.MyViewHolder> {

        private Context context;
        private  List<LoadMoreData> modelList;
        private String []mColors = new String[]{"#000000","#000000","#000000","#000000"};
    /**
     * input reads the first ten characters of a record's date in year-month-day order; output
     * prints the parsed Date as day-month-year.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public Payout_Adapter(List<LoadMoreData> modelList) {
            this.modelList = modelList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_payout_report_rv, parent, false);
            context = parent.getContext();
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            LoadMoreData mList = modelList.get(position);

            // Status 1 shows a green Success badge, 2 an orange Pending badge, and any other
            // value, such as 0 or 3, a red Failed badge. The spaces pad the text inside the
            // rounded background.
            if(mList.getStatus() == 1){
                holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
                holder.txt_tnxStatus.setText("   Success   ");
            }else if(mList.getStatus() == 2){
                holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
                holder.txt_tnxStatus.setText("   Pending   ");
            }else {
                holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
                holder.txt_tnxStatus.setText("   Failed   ");
            }

            // The four fields are joined by newlines, so each sits on its own line; a null field
            // appears as the text null.
            String bankDetails = mList.getAccount_holder()+"\n"+mList.getBank_name()+"\n"+mList.getAccount_no()+"\n"+mList.getIfsc_code();

            holder.txt_bankdetails.setText(bankDetails);
            // Concatenating with an empty string turns the ack number into text before it goes to
            // Utilities.ExtractValue; a null ack number becomes the string null.
            holder.txt_ackno.setText(Utilities.ExtractValue(""+mList.getAckno()));
            holder.txt_trnxtype.setText(mList.getMode());
            holder.txt_rrno.setText(mList.getReference_id());


            // Keeps the first ten characters, the year-month-day part of the timestamp; a date
            // shorter than ten characters throws StringIndexOutOfBoundsException.
            String ReportDate=mList.getDate().substring(0, 10);
            Date Report_date=null;
            try {
                Report_date = input.parse(ReportDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.txt_amount.setText(context.getResources().getString(R.string.currency)+" "+mList.getTxn_amount());
            // A failed parse leaves Report_date null, and the raw ReportDate text is shown instead.
            holder.txt_date.setText(Report_date != null ? output.format(Report_date) : ReportDate);
        }

        @Override
        public int getItemCount() {
            return modelList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder is reused only for the same
            // position.
            return position;
        }
        /**
         * Only signals a full data change; rows come from modelList, so it must already contain
         * any added records.
         */
        public void LoadMore(List<LoadMoreData> loadmore){
            notifyDataSetChanged();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txt_tnxStatus, txt_date, txt_bankdetails, txt_ackno, txt_trnxtype, txt_amount, txt_rrno;
            public LinearLayout details_layout;

            public MyViewHolder(View view) {
                super(view);
                txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
                txt_date = view.findViewById(R.id.txt_date);
                txt_bankdetails = view.findViewById(R.id.txt_bankdetails);
                txt_ackno = view.findViewById(R.id.txt_ackno);
                txt_trnxtype = view.findViewById(R.id.txt_trnxtype);
                txt_amount = view.findViewById(R.id.txt_amount);
                txt_rrno = view.findViewById(R.id.txt_rrno);

                details_layout = view.findViewById(R.id.details_layout);
                // Only details_layout is given this listener; onClick still checks the id before
                // acting.
                details_layout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int id = view.getId();
                int position = getAdapterPosition();
                // The record is looked up by the holder's current adapter position at tap time, so
                // the id matches the list as the adapter now sees it.
                String ID = modelList.get(position).getId();

                if(id == R.id.details_layout){
                    RecieptDialog(ID);
                }
            }
        }

    /**
     * Broadcasts action Reciver with type payout_reciept and the record id as reciept_id; whatever
     * is registered for that action decides what to show. It uses the Context set in
     * onCreateViewHolder.
     */
    private void RecieptDialog(String id) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "payout_reciept");
        updates.putExtra("reciept_id", id);
        context.sendBroadcast(updates);

    }
    }
