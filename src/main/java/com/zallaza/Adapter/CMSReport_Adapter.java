/*
 * Shows CMS transaction report rows in a RecyclerView, one row per LoadMoreData in the list given
 * to the constructor. onCreateViewHolder inflates the row and captures the parent's Context, which
 * binding and RecieptDialog then use. Binding maps a numeric status to a colored badge, fills the
 * mobile, network and several reference and transaction identifiers, and reformats the record
 * date. Tapping a row's details area broadcasts the type "cms_reciept" with that record's id.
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

import com.zallaza.Model.Report_Model.CMS.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CMSReport_Adapter extends RecyclerView.Adapter<CMSReport_Adapter.MyViewHolder> {

    /**
     * Stored by reference, not copied, so later changes to the caller's list show up after a
     * notify call.
     */
    private List<LoadMoreData> modelList;
    /**
     * Null until the first onCreateViewHolder call; onBindViewHolder and RecieptDialog both depend
     * on it.
     */
    private Context context;

    /**
     * output renders day-month-year and input reads year-month-day; SimpleDateFormat is not
     * thread-safe, so these belong to the binding thread.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public CMSReport_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_cms_report_rv, parent, false);

        context = parent.getContext();

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final LoadMoreData mList = modelList.get(position);

        // Status is numeric here: 1 gives the green Success badge, 2 the orange Pending badge, and
        // every other value the red Failed badge.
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
        holder.txt_networkName.setText(mList.getNetwork());
        holder.txt_rrno.setText(mList.getReferenceid());
        holder.txt_ackno.setText(mList.getAckno());
        holder.txt_unique.setText(mList.getUniqueid());
        holder.txt_trnxID.setText(mList.getFinoTransactionID());
        // The first ten characters are parsed as year-month-day and shown as day-month-year. A
        // value shorter than ten characters makes substring throw, and a parse failure leaves
        // Report_date null so the raw ten characters are shown.
        Date Report_date = null;
        String ReportDate = mList.getDate().substring(0,10);
        try {
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The currency string from resources is prefixed with a space before the amount.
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
        // Each position is its own view type, so recycled holders only return to the position they
        // were built for; the layout inflated is the same for all.
        return position;
    }

    public void LoadMore(List<LoadMoreData> loadmore){
        notifyDataSetChanged();
    }

    /**
     * Binds its views once at creation and handles taps only on details_layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_tnxStatus, txt_date,txt_mobile,txt_networkName,txt_ackno,
                txt_rrno,txt_amount,txt_unique,txt_trnxID;
        public LinearLayout details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_mobile = view.findViewById(R.id.txt_mobile);
            txt_networkName = view.findViewById(R.id.txt_networkName);
            txt_ackno = view.findViewById(R.id.txt_ackno);
            txt_rrno = view.findViewById(R.id.txt_rrno);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_unique = view.findViewById(R.id.txt_unique);
            txt_trnxID = view.findViewById(R.id.txt_trnxID);
            details_layout = view.findViewById(R.id.details_layout);

            details_layout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            int id = view.getId();
            // Reads the current adapter position at tap time rather than the position used when
            // binding.
            int position = getAdapterPosition();

            String ID = modelList.get(position).getId();

            if (id ==R.id.details_layout) {
                RecieptDialog(ID);
            }
        }
    }

    /**
     * Broadcasts action "Reciver" with "type" set to the CMS receipt tag and "reciept_id" set to
     * the tapped record's id, using the Context captured in onCreateViewHolder.
     */
    private void RecieptDialog(String id) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type","cms_reciept");
        updates.putExtra("reciept_id",id);
        context.sendBroadcast(updates);
    }

}
