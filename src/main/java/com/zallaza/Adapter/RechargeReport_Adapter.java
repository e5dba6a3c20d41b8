/*
 * Binds recharge records to rows of raw_bill_report_rv. Each row gets a status badge from the
 * string status, a fixed Mobile No. label beside the mobile number, and the operator, reference
 * number, ack number, amount and day part of the timestamp as day-month-year. Tapping
 * details_layout sends a broadcast with the record's id and the type recharge_reciept. The Context
 * stored in onCreateViewHolder is used for resources and for that broadcast.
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

import com.zallaza.Model.Report_Model.Recharge.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RechargeReport_Adapter extends RecyclerView.Adapter<RechargeReport_Adapter.MyViewHolder> {

        private Context context;
        private  List<LoadMoreData> modelList;
        private String []mColors = new String[]{"#000000","#000000","#000000","#000000"};
        /**
         * input reads the year-month-day prefix of a record's date; output prints it as
         * day-month-year.
         */
        SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public RechargeReport_Adapter(List<LoadMoreData> modelList) {
            this.modelList = modelList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_bill_report_rv, parent, false);
            context = parent.getContext();
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            LoadMoreData mList = modelList.get(position);
            // Status is compared as a string: "1" is Success in green, "2" is Pending in orange,
            // and anything else, such as "0" or " 1", is Failed in red. A null status throws at
            // this first equals call.
            if(mList.getRecharge_status().equals("1")){
                holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
                holder.txt_tnxStatus.setText("   Success   ");
            }else if(mList.getRecharge_status().equals("2")){
                holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
                holder.txt_tnxStatus.setText("   Pending   ");
            }else {
                holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
                holder.txt_tnxStatus.setText("   Failed   ");
            }

            // This row always labels the number as a mobile number and writes it into
            // txt_dthNumber.
            holder.txt_billType.setText("Mobile No.");
            holder.txt_dthNumber.setText(mList.getMobile_no());
            holder.txt_rrno.setText(mList.getReference_id());
            holder.txt_ackno.setText(mList.getAckno());

            // Keeps the first ten characters, the year-month-day part; a shorter date string
            // throws StringIndexOutOfBoundsException.
            String ReportDate=mList.getDate().substring(0, 10);
            Date Report_date=null;
            try {
                Report_date = input.parse(ReportDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.txt_operatorName.setText(mList.getOperator_name());
            holder.txt_amount.setText(context.getResources().getString(R.string.currency)+" "+mList.getAmount());
            // If the parse above failed, Report_date is null and the raw ReportDate text is shown.
            holder.txt_date.setText(Report_date != null ? output.format(Report_date) : ReportDate);
        }

        @Override
        public int getItemCount() {
            return modelList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // One view type per position, so holders are never shared across positions.
            return position;
        }
        /**
         * Only redraws from modelList; the records must already be in that list for new rows to
         * show.
         */
        public void LoadMore(List<LoadMoreData> loadmore){
            notifyDataSetChanged();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txt_tnxStatus, txt_date, txt_billType, txt_dthNumber, txt_operatorName, txt_rrno, txt_amount,txt_ackno;
            public LinearLayout details_layout;

            public MyViewHolder(View view) {
                super(view);
                txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
                txt_date = view.findViewById(R.id.txt_date);
                txt_billType = view.findViewById(R.id.txt_billType);
                txt_dthNumber = view.findViewById(R.id.txt_dthNumber);
                txt_operatorName = view.findViewById(R.id.txt_operatorName);
                txt_rrno = view.findViewById(R.id.txt_rrno);
                txt_amount = view.findViewById(R.id.txt_amount);
                txt_ackno = view.findViewById(R.id.txt_ackno);

                details_layout = view.findViewById(R.id.details_layout);
                details_layout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int id = view.getId();
                int position = getAdapterPosition();
                // The id is read by the holder's adapter position at tap time, so it matches the
                // row as currently shown.
                String ID = modelList.get(position).getId();

                if(id == R.id.details_layout){
                    RecieptDialog(ID);
                }
            }
        }

    /**
     * Broadcasts action Reciver with type recharge_reciept and the record id as reciept_id, using
     * the Context set in onCreateViewHolder.
     */
    private void RecieptDialog(String id) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "recharge_reciept");
        updates.putExtra("reciept_id", id);
        context.sendBroadcast(updates);

    }
    }
