/*
 * Shows bill-payment report entries and requests a receipt when a row is tapped. Binding maps the
 * entry's status to a coloured badge, fills in category, number, operator, acknowledgement number,
 * reference and amount, and reformats the date from year-month-day to day-month-year using two
 * shared SimpleDateFormat fields. A tap on details_layout reads the tapped entry's id and sends an
 * in-app broadcast with action "Reciver" and type "bbps_reciept". context is captured in
 * onCreateViewHolder and is needed both for drawables during binding and for sending the
 * broadcast.
 */
package com.zallaza.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Model.Report_Model.BBPS.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BBPSReport_Adapter extends RecyclerView.Adapter<BBPSReport_Adapter.MyViewHolder> {

    private List<com.zallaza.Model.Report_Model.BBPS.LoadMoreData> modelList;
    /**
     * Set when the first holder is created; binding and RecieptDialog both depend on it.
     */
    private Context context;

    private String[] mColors = {"#000000", "#000000", "#000000", "#000000"};
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView  txt_tnxStatus,txt_date,txt_categoryNmae,txt_number,txt_ackno,txt_operatorName,txt_amount,txt_rrno;
        public LinearLayout details_layout;



        public MyViewHolder(View view) {
            super(view);

            txt_tnxStatus =  view.findViewById(R.id.txt_tnxStatus);
            txt_date =  view.findViewById(R.id.txt_date);
            txt_categoryNmae =  view.findViewById(R.id.txt_categoryNmae);
            txt_number =  view.findViewById(R.id.txt_number);
            txt_ackno =  view.findViewById(R.id.txt_ackno);
            txt_operatorName =  view.findViewById(R.id.txt_operatorName);
            txt_amount =  view.findViewById(R.id.txt_amount);
            txt_rrno =  view.findViewById(R.id.txt_rrno);



            details_layout =  view.findViewById(R.id.details_layout);
            details_layout.setOnClickListener((View.OnClickListener) this);




        }
        public void onClick(View v) {
        int id = v.getId();
        // The position is looked up at tap time, so the id sent matches the row currently shown
        // there.
        int position = getAdapterPosition();
        String ID =modelList.get(position).getId();


            if( id == R.id.details_layout) {
                RecieptDialog(ID);
            }

        }

    }


    public BBPSReport_Adapter(List<com.zallaza.Model.Report_Model.BBPS.LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public BBPSReport_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_bbps_report_rv, parent, false);
        context = parent.getContext();
        return new BBPSReport_Adapter.MyViewHolder(itemView);
    }

    @SuppressLint({"SetTextI18n", "RecyclerView"})
    @Override
    public void onBindViewHolder(final BBPSReport_Adapter.MyViewHolder holder, final int position) {
        final com.zallaza.Model.Report_Model.BBPS.LoadMoreData mList = modelList.get(position);

                     // Status "1" gives a green Success badge and "0" a red Failed badge; any
                     // other value falls through to orange Pending. getStatus must not return null
                     // here, or equals throws.
                     if (mList.getStatus().equals("1")){
                        holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
                        holder.txt_tnxStatus.setText("   Success   ");
                    }else if(mList.getStatus().equals("0")){
                        holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
                        holder.txt_tnxStatus.setText("   Failed   ");
                    }else {
                        holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
                        holder.txt_tnxStatus.setText("   Pending   ");
                    }
                    holder.txt_categoryNmae.setText(mList.getCategory());
                    holder.txt_number.setText(mList.getCanumber());
                    holder.txt_operatorName.setText(mList.getOperator());
                    holder.txt_ackno.setText(mList.getAckno());
                    holder.txt_rrno.setText(mList.getReference_id());



                    // Only the first ten characters are parsed, so the date string must be
                    // non-null and at least that long; a time part after them is dropped.
                    String ReportDate = mList.getDate().substring(0, 10);
                        Date Report_date = null;
                        try {
                        Report_date =input.parse(ReportDate);
                        }
                        catch (ParseException e) {
                        e.printStackTrace();
                        }
                    // Prefixes the amount with the currency string resource and a space, so an
                    // amount of 150 shows as that symbol followed by " 150".
                    holder.txt_amount.setText(context.getResources().getString(R.string.currency)+" "+mList.getAmount());

                    // Falls back to the raw ten characters when parsing failed, leaving
                    // Report_date null.
                    holder.txt_date.setText(Report_date != null ? output.format(Report_date) : ReportDate);


    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }


    /**
     * Returning the position gives every row its own view type, so holders stay tied to one
     * position.
     */
    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    /**
     * Only triggers a full rebind from modelList; items must be added to that list before calling
     * it.
     */
    public void LoadMore(List<LoadMoreData> loadmore) {

        notifyDataSetChanged();
    }


    /**
     * The receiver must read the id under "reciept_id", spelled exactly as here.
     */
    private void RecieptDialog(String id) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "bbps_reciept");
        updates.putExtra("reciept_id", id);
        updates.setPackage(context.getPackageName());
        context.sendBroadcast(updates);
    }

}
