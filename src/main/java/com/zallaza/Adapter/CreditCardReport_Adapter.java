/*
 * Shows credit card payment report rows in a RecyclerView, one row per LoadMoreData in the list
 * given to the constructor. onCreateViewHolder inflates the row and captures the parent's Context,
 * which binding and RecieptDialog then use. Binding shows a Success badge only for status "1",
 * sets the response message, combines name and card number, and reformats the record date. Tapping
 * a row's details area broadcasts the type "cc_reciept" with that record's id.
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

import com.zallaza.Model.Report_Model.CreditCard.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CreditCardReport_Adapter extends RecyclerView.Adapter<CreditCardReport_Adapter.MyViewHolder> {

    /**
     * Stored by reference, not copied, so later changes to the caller's list show up after a
     * notify call.
     */
    private List<LoadMoreData> modelList;
    /**
     * Null until the first onCreateViewHolder call; onBindViewHolder and RecieptDialog both read
     * it.
     */
    private Context context;

    /**
     * output renders day-month-year and input parses year-month-day; SimpleDateFormat holds
     * mutable state and is not thread-safe.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public CreditCardReport_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_cc_report_rv, parent, false);

        context = parent.getContext();

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final LoadMoreData mList = modelList.get(position);

        // Status "1" shows the green Success badge. Any other status clears the badge, which a
        // reused row may still hold. The response message is shown in both cases.
        if ("1".equals(mList.getStatus())){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");

            holder.txt_msg.setText(mList.getResponse_message());

        }else{
            holder.txt_tnxStatus.setBackground(null);
            holder.txt_tnxStatus.setText("");
            holder.txt_msg.setText(mList.getResponse_message());
        }

        holder.txt_mobile.setText(mList.getMobile());

        // The cardholder name and card number go on two lines, and a null part appears as "null"
        // through concatenation.
        String cc_details = mList.getName()+""
                +"\n"+mList.getCard_number();
        holder.txt_cc_details.setText(cc_details);

        holder.txt_rrno.setText(mList.getReference_id());
        holder.txt_ackno.setText(mList.getAckno());
        holder.txt_network.setText(mList.getNetwork());

        // The first ten characters are parsed as year-month-day and shown as day-month-year. A
        // value shorter than ten characters makes substring throw, and a failed parse falls back
        // to showing those raw ten characters.
        Date Report_date = null;
        String ReportDate = mList.getDate().substring(0,10);
        try {
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The currency string from resources and a space come before the amount.
        holder.txt_amount.setText(context.getResources().getString(R.string.currency) +" "+
                mList.getAmount());
        holder.txt_date.setText(Report_date != null ? output.format(Report_date) : ReportDate);
    }
    @Override
    public int getItemCount() {
        return modelList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is reused only at the
        // position it was created for; viewType does not change which layout is inflated.
        return position;
    }

    public void LoadMore(List<LoadMoreData> loadmore){
        notifyDataSetChanged();
    }

    /**
     * Finds the row's views once per holder, including msg_layout, and registers the tap listener
     * on details_layout only.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_tnxStatus,txt_date,txt_mobile,txt_cc_details,txt_ackno,txt_rrno,
                txt_amount,txt_network,txt_msg;
        public LinearLayout details_layout,msg_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_mobile = view.findViewById(R.id.txt_mobile);
            txt_cc_details = view.findViewById(R.id.txt_cc_details);
            txt_ackno = view.findViewById(R.id.txt_ackno);
            txt_rrno = view.findViewById(R.id.txt_rrno);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_network = view.findViewById(R.id.txt_network);
            txt_msg = view.findViewById(R.id.txt_msg);
            details_layout = view.findViewById(R.id.details_layout);
            msg_layout = view.findViewById(R.id.msg_layout);
            details_layout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            int id = view.getId();
            // The adapter position is read at tap time, so it reflects any change to the data
            // since the row was bound.
            int position = getAdapterPosition();

            String ID = modelList.get(position).getId();

            if (id ==R.id.details_layout) {
                RecieptDialog(ID);
            }
        }
    }

    /**
     * Broadcasts action "Reciver" with "type" set to the credit card receipt tag and "reciept_id"
     * set to the tapped record's id, through the Context captured in onCreateViewHolder.
     */
    private void RecieptDialog(String id) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type","cc_reciept");
        updates.putExtra("reciept_id",id);
        context.sendBroadcast(updates);
    }

}
