/*
 * Shows money transfer report rows in a RecyclerView, one row per LoadMoreData in the list given
 * to the constructor. onCreateViewHolder inflates the row and captures the parent's Context, which
 * binding and RecieptDialog use. Binding maps a numeric status to a colored badge, builds a
 * three-line bank block, and fills the UTR, acknowledgement, transaction type and reference
 * fields. It then shows the transaction amount and a reformatted date. A tap on the details area
 * broadcasts "dmt_reciept" with the record's master reference id, not its plain id.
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

import com.zallaza.Model.Report_Model.DMT.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DMTReport_Adapter extends RecyclerView.Adapter<DMTReport_Adapter.MyViewHolder> {

    private String[] mColors = {"#000000","#000000","#000000","#000000"};
    /**
     * Stored by reference, not copied, so later changes to the caller's list show up after a
     * notify call.
     */
    private List<LoadMoreData> modelList;
    /**
     * Null until the first onCreateViewHolder call; binding and RecieptDialog both rely on it.
     */
    private Context context;

    /**
     * output renders day-month-year and input parses year-month-day; these SimpleDateFormat
     * instances are not thread-safe.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public DMTReport_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_dmt_report_rv, parent, false);

        context = parent.getContext();

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final LoadMoreData mList = modelList.get(position);

        // Status is numeric: 1 gives the green Success badge, 2 the orange Pending badge, and any
        // other value the red Failed badge.
        if (mList.getStatus() == 1){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");
        }else if (mList.getStatus() == 2){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
            holder.txt_tnxStatus.setText("   Pending   ");
        }else{
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
            holder.txt_tnxStatus.setText("   Failed   ");
        }

        holder.txt_mobile.setText(mList.getMobile());

        // Bank name, account number and IFSC each get their own labelled line, and a null field
        // shows as "null".
        String Bank_details = "Bank: "+mList.getBank_name()+""
                +"\nAccount: "+mList.getAccount_no()
                +"\nIFSC: "+mList.getIfsc();
        holder.txt_bankdetails.setText(Bank_details);

        holder.txt_utr.setText(mList.getUtr());
        holder.txt_ackno.setText(mList.getAckno());
        holder.txt_trnxtype.setText(mList.getTxntype());
        holder.txt_rrno.setText(mList.getReferenceid());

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
        // The amount shown is the transaction amount field, prefixed with the currency string and
        // a space.
        holder.txt_amount.setText(context.getResources().getString(R.string.currency) +" "+
                mList.getTxn_amount());
        holder.txt_date.setText(Report_date != null ? output.format(Report_date) : ReportDate);
    }
    @Override
    public int getItemCount() {
        return modelList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are recycled only back to the same
        // position; every type inflates the same layout.
        return position;
    }

    public void LoadMore(List<LoadMoreData> loadmore){
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_tnxStatus,txt_date,txt_mobile,txt_bankdetails,txt_utr,
                txt_ackno,txt_trnxtype,txt_amount,txt_rrno;
        public LinearLayout details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_mobile = view.findViewById(R.id.txt_mobile);
            txt_bankdetails = view.findViewById(R.id.txt_bankdetails);
            txt_utr = view.findViewById(R.id.txt_utr);
            txt_ackno = view.findViewById(R.id.txt_ackno);
            txt_trnxtype = view.findViewById(R.id.txt_trnxtype);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_rrno = view.findViewById(R.id.txt_rrno);
            details_layout = view.findViewById(R.id.details_layout);

            details_layout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            int id = view.getId();
            // The adapter position is read at tap time, not taken from the bind call.
            int position = getAdapterPosition();

            // The receipt is keyed by the master reference id rather than by the record id used in
            // the other report adapters.
            String ID = modelList.get(position).getMaster_ref_id();

            if (id ==R.id.details_layout) {
                RecieptDialog(ID);
            }
        }
    }

    /**
     * Broadcasts action "Reciver" with "type" set to the transfer receipt tag and "reciept_id" set
     * to the master reference id, through the Context captured in onCreateViewHolder.
     */
    private void RecieptDialog(String id) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type","dmt_reciept");
        updates.putExtra("reciept_id",id);
        context.sendBroadcast(updates);
    }

}
