/*
 * Shows bus booking report rows in a RecyclerView, one row per LoadMoreData in the list given to
 * the constructor. onCreateViewHolder inflates the row and captures the parent's Context.
 * onBindViewHolder uses that Context for the drawables and the currency string, and RecieptDialog
 * uses it to send broadcasts. Binding turns the status code into a colored badge, builds
 * multi-line booking and customer text, and reformats the record date. Tapping a row's details
 * area broadcasts the type "bus_reciept" with that record's id.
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

import com.zallaza.Model.Report_Model.Bus.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BusReport_Adapter extends RecyclerView.Adapter<BusReport_Adapter.MyViewHolder> {

    /**
     * Stored by reference, not copied, so later changes to the caller's list show up once a notify
     * method runs.
     */
    private List<LoadMoreData> modelList;
    /**
     * Null until the first onCreateViewHolder call; binding and RecieptDialog both read it.
     */
    private Context context;

    /**
     * output renders day-month-year for display, and input reads the year-month-day prefix of the
     * record date; SimpleDateFormat keeps mutable state, so these instances are not for use across
     * threads.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public BusReport_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_bus_report_rv, parent, false);

        context = parent.getContext();

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final LoadMoreData mList = modelList.get(position);

        // Status is compared as a string: "1" gives the green Success badge, "2" the orange
        // Pending badge, and any other value the red Failed badge; a null status throws here.
        if (mList.getStatus().equals("1")){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");
        }else if (mList.getStatus().equals("2")){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
            holder.txt_tnxStatus.setText("   Pending   ");
        }else{
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
            holder.txt_tnxStatus.setText("   Failed   ");
        }

        // Concatenating with "" makes a null PNR show as the text "null" instead of passing null
        // to setText.
        holder.txt_pnr.setText("" +mList.getPnr());

        // Each field sits on its own line, and a null field appears as "null" through string
        // concatenation.
        String bookDetails = "Pickup City: " +mList.getPickup()+""
                +"\nDrop City: "+mList.getDestination()
                +"\nDate of Journey: " +mList.getDoj()
                +"\nDate of Issue: "+mList.getDateOfIssue();
        holder.txt_bookingDetails.setText(bookDetails);
        holder.txt_rrno.setText(mList.getRefid());

        String userDetails = "Mobile: " +mList.getCustomer_mobile() +""
                +"\nEmail: " +mList.getCustomer_email();

        holder.txt_userDetails.setText(userDetails);

        // Only the first ten characters are parsed, so a date followed by a time keeps just its
        // year-month-day part, which is shown as day-month-year. A value shorter than ten
        // characters makes substring throw. If parsing fails, Report_date stays null and the raw
        // ten characters are shown instead.
        Date Report_date = null;
        String ReportDate = mList.getDate().substring(0,10);
        try {
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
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
        // Returning the position gives every row its own view type, so the recycled pool hands a
        // holder back only to the same position; onCreateViewHolder ignores viewType and inflates
        // the same layout.
        return position;
    }

    public void LoadMore(List<LoadMoreData> loadmore){

        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per holder and listens for taps on details_layout only.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_tnxStatus,txt_date,txt_pnr,txt_bookingDetails,txt_userDetails,
        txt_rrno,txt_amount;
        public LinearLayout details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_pnr = view.findViewById(R.id.txt_pnr);
            txt_bookingDetails = view.findViewById(R.id.txt_bookingDetails);
            txt_userDetails = view.findViewById(R.id.txt_userDetails);
            txt_rrno = view.findViewById(R.id.txt_rrno);
            txt_amount = view.findViewById(R.id.txt_amount);

            details_layout = view.findViewById(R.id.details_layout);
            details_layout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            int id = view.getId();
            // getAdapterPosition is the row's current adapter position, which can differ from the
            // position it was bound at if the data changed since.
            int position = getAdapterPosition();

            String ID = modelList.get(position).getId();

            if (id ==R.id.details_layout) {
                RecieptDialog(ID);
            }
        }
    }

    /**
     * Sends a broadcast with action "Reciver"; the "type" extra names the report kind and
     * "reciept_id" carries the record's id, through the Context captured in onCreateViewHolder.
     */
    private void RecieptDialog(String id) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type","bus_reciept");
        updates.putExtra("reciept_id",id);
        context.sendBroadcast(updates);
    }

}
