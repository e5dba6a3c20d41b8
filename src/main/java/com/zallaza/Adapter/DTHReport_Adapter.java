/*
 * Shows DTH recharge report rows in a RecyclerView, using the shared bill report row layout and
 * one row per LoadMoreData in the list given to the constructor. onCreateViewHolder inflates the
 * row and captures the parent's Context, which binding and RecieptDialog then use. Binding maps
 * the recharge status string to a colored badge and labels the number field as a DTH number. It
 * also fills the operator, reference and acknowledgement fields and reformats the record date.
 * Tapping a row's details area broadcasts the type "dth_reciept" with that record's id.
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

import com.zallaza.Model.Report_Model.DTH.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DTHReport_Adapter extends RecyclerView.Adapter<DTHReport_Adapter.MyViewHolder> {

    private String[] mColors = {"#000000","#000000","#000000","#000000"};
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
     * output renders day-month-year and input parses year-month-day; SimpleDateFormat is not
     * thread-safe.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public DTHReport_Adapter(List<LoadMoreData> modelList) {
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
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final LoadMoreData mList = modelList.get(position);

        // The recharge status is compared as a string: "1" gives the green Success badge, "2" the
        // orange Pending badge, and anything else the red Failed badge; a null status throws.
        if (mList.getRecharge_status().equals("1")){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");
        }else if (mList.getRecharge_status().equals("2")){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
            holder.txt_tnxStatus.setText("   Pending   ");
        }else{
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
            holder.txt_tnxStatus.setText("   Failed   ");
        }

        // The bill row layout carries a type label, which this adapter always sets to the DTH
        // number caption.
        String billType = "DTH No.";

        holder.txt_billType.setText(billType);
        holder.txt_dthNumber.setText(mList.getDth_no());
        holder.txt_rrno.setText(mList.getReference_id());
        holder.txt_ackno.setText(mList.getAckno());

        // The first ten characters are parsed as year-month-day and shown as day-month-year. A
        // value shorter than ten characters makes substring throw, and a failed parse shows the
        // raw ten characters.
        Date Report_date = null;
        String ReportDate = mList.getDate().substring(0,10);
        try {
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.txt_operatorName.setText(mList.getOperator_name());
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
        // Every position is its own view type, so a holder is recycled only at its original
        // position; the layout does not vary with type.
        return position;
    }

    public void LoadMore(List<LoadMoreData> loadmore){
        notifyDataSetChanged();
    }

    /**
     * Looks up the bill row's views once per holder and listens for taps on details_layout only.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_tnxStatus, txt_date,txt_billType,txt_dthNumber,txt_operatorName,
                txt_rrno,txt_amount,txt_ackno;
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
            // The adapter position is read at tap time and reflects any data change since the row
            // was bound.
            int position = getAdapterPosition();

            String ID = modelList.get(position).getId();

            if (id ==R.id.details_layout) {
                RecieptDialog(ID);
            }
        }
    }

    /**
     * Broadcasts action "Reciver" with "type" set to the DTH receipt tag and "reciept_id" set to
     * the record's id, through the Context captured in onCreateViewHolder.
     */
    private void RecieptDialog(String id) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type","dth_reciept");
        updates.putExtra("reciept_id",id);
        context.sendBroadcast(updates);
    }

}
