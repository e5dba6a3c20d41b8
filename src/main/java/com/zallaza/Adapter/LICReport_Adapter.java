/*
 * Lists LIC bill payments, one card per payment. Each card shows a status badge, the CA number, a
 * reference id, an acknowledgement number, the bill number, the amount, and the date reformatted
 * from year-first to day-first. Tapping a card looks up that row's id and sends a "Reciver"
 * broadcast of type "recharge_reciept" carrying the id, so a receiver elsewhere can open a
 * receipt. LoadMore refreshes from the same list reference the constructor received.
 */
package com.zallaza.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Model.Report_Model.LIC.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LICReport_Adapter extends RecyclerView.Adapter<LICReport_Adapter.MyViewHolder> {
    private Context context;
    private List<LoadMoreData> modelList;
    private String[] mColors = {"#000000", "#000000", "#000000", "#000000"};
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public LICReport_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    @NonNull
    @Override
    public LICReport_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_lic_report_rv, parent, false);
        // The context is cached here for drawables, strings and the receipt broadcast, so nothing
        // that uses it can run before a holder exists.
        context = parent.getContext();
        return new LICReport_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LICReport_Adapter.MyViewHolder holder, int position) {
        LoadMoreData mList = modelList.get(position);

        //  status
        if (mList.getStatus().equals("1")) {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");
        } else if (mList.getStatus().equals("2")) {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
            holder.txt_tnxStatus.setText("   Pending   ");
        } else {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
            holder.txt_tnxStatus.setText("   Failed   ");
        }

        holder.txt_Number.setText(mList.getCanumber());
        holder.txt_rrno.setText(mList.getRef_id());
        holder.txt_ackno.setText(mList.getAckno());

        // Only the first ten characters are kept, which is the yyyy-MM-dd date part of a longer
        // date-time string. A value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        String ReportDate = mList.getDate().substring(0, 10);
        Date Report_date = null;
        try {
            // On a parse failure Report_date stays null, and the date line then shows the raw
            // ReportDate text instead.
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.txt_bill_number.setText(mList.getBillNumber());
        holder.txt_amount.setText(context.getResources().getString(R.string.currency)+" "+mList.getAmount());
        // A parsed date is rewritten from yyyy-MM-dd to dd-MM-yyyy, so the year moves from the
        // front to the end. When parsing failed, the unparsed ten-character text is shown instead.
        holder.txt_date.setText(Report_date != null ? output.format(Report_date) : ReportDate);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type keeps each holder tied to one position.
        return position;
    }

    /**
     * The passed list is not used. The call only rebinds from the list held since construction.
     */
    public void LoadMore(List<LoadMoreData> lm) {
        notifyDataSetChanged();
    }

    /**
     * This broadcasts the action "Reciver" with type "recharge_reciept" and the row id under
     * "reciept_id". It needs the context that was cached in onCreateViewHolder.
     */
    private void RecieptDialog(String ID) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "recharge_reciept");
        updates.putExtra("reciept_id", ID);
        context.sendBroadcast(updates);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_tnxStatus, txt_date, txt_Number, txt_bill_number, txt_rrno, txt_amount, txt_ackno;
        public LinearLayout details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_Number = view.findViewById(R.id.txt_Number);
            txt_bill_number = view.findViewById(R.id.txt_bill_number);
            txt_rrno = view.findViewById(R.id.txt_rrno);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_ackno = view.findViewById(R.id.txt_ackno);

            details_layout = view.findViewById(R.id.details_layout);
            details_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            int pos = getAdapterPosition();

            // The row is looked up from the holder's current adapter position when the tap
            // happens, not from the position it was bound with.
            LoadMoreData locat = modelList.get(pos);
            String ID = locat.getId();
            // Only details_layout registers this holder as its listener, so in the shown code this
            // check always matches.
            if (id == R.id.details_layout) {
                RecieptDialog(ID);
            }
        }
    }
}
