/*
 * Binds wallet transfer records to rows of raw_wallet_report_rv. Each bind maps the string status
 * to a coloured badge and stacks the recipient's user id, name and shop name on three lines. It
 * also shows the transaction id, remark, amount and the day part of the timestamp as
 * day-month-year. The Context saved in onCreateViewHolder supplies the drawables and the currency
 * string.
 */
package com.zallaza.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Model.Report_Model.Wallet.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Wallet_Adapter extends RecyclerView.Adapter<Wallet_Adapter.MyViewHolder> {

        private Context context;
        private  List<LoadMoreData> modelList;
        private String []mColors = new String[]{"#000000","#000000","#000000","#000000"};
        /**
         * input reads the year-month-day prefix of each date; output prints the parsed Date as
         * day-month-year.
         */
        SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public Wallet_Adapter(List<LoadMoreData> modelList) {
            this.modelList = modelList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_wallet_report_rv, parent, false);
            context = parent.getContext();
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            LoadMoreData mList = modelList.get(position);

            // "1" shows Success in green, "2" Pending in orange, and any other string Failed in
            // red; a null status throws at this equals call.
            if(mList.getStatus().equals("1")){
                holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
                holder.txt_tnxStatus.setText("   Success   ");
            }else if(mList.getStatus().equals("2")){
                holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
                holder.txt_tnxStatus.setText("   Pending   ");
            }else {
                holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
                holder.txt_tnxStatus.setText("   Failed   ");
            }

            // Three lines joined by newlines; a null field shows as the text null.
            String User = mList.getUser_id()+"\n"+mList.getName()+"\n"+mList.getShop_name();

            holder.txt_reciver.setText(User);
            holder.txt_rrno.setText(mList.getTxn_id());
            holder.txt_remark.setText(mList.getRemark());


            // The first ten characters are the year-month-day part; a date shorter than that
            // throws StringIndexOutOfBoundsException.
            String ReportDate=mList.getDate().substring(0, 10);
            Date Report_date=null;
            try {
                Report_date = input.parse(ReportDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.txt_amount.setText(context.getResources().getString(R.string.currency)+" "+mList.getAmount());
            // A failed parse leaves Report_date null; the raw ReportDate text is shown instead.
            holder.txt_date.setText(Report_date != null ? output.format(Report_date) : ReportDate);
        }

        @Override
        public int getItemCount() {
            return modelList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so holders are reused only for that same
            // position.
            return position;
        }
    /**
     * Only signals a full change; records must already be in modelList to appear.
     */
    public void LoadMore(List<LoadMoreData> loadmore){
        notifyDataSetChanged();
    }
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txt_tnxStatus, txt_date, txt_reciver, txt_rrno, txt_remark, txt_amount;
            public LinearLayout details_layout;

            public MyViewHolder(View view) {
                super(view);
                txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
                txt_date = view.findViewById(R.id.txt_date);
                txt_reciver = view.findViewById(R.id.txt_reciver);
                txt_rrno = view.findViewById(R.id.txt_rrno);
                txt_remark = view.findViewById(R.id.txt_remark);
                txt_amount = view.findViewById(R.id.txt_amount);

                details_layout = view.findViewById(R.id.details_layout);
            }

            @Override
            public void onClick(View view) {
                int id = view.getId();
                int position = getAdapterPosition();
            }
        }
}
