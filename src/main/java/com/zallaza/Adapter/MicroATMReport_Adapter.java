/*
 * Lists micro ATM transactions, one card per transaction. Each card shows a status badge, the
 * mobile number, a reference number, a transaction type label and a reformatted date, plus
 * optional rows for card number, bank, amount, acknowledgement number and bank RRN. An optional
 * row is shown only when its value is present, and its whole layout is hidden otherwise. Tapping a
 * card sends a "Reciver" broadcast of type "atm_reciept" with that row's id. LoadMore only rebinds
 * the list reference held since construction.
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

import com.zallaza.Model.Report_Model.MicroATM.LoadMoreData;
import com.zallaza.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MicroATMReport_Adapter extends RecyclerView.Adapter<MicroATMReport_Adapter.MyViewHolder> {
    private Context context;
    private List<LoadMoreData> modelList;
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public MicroATMReport_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    @NonNull
    @Override
    public MicroATMReport_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_atm_report_rv, parent, false);
        // The context is cached for drawables, the currency string and the broadcast in
        // RecieptDialog.
        context = parent.getContext();
        return new MicroATMReport_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroATMReport_Adapter.MyViewHolder holder, int position) {
        LoadMoreData mList = modelList.get(position);

        //  status
        if (mList.getStatus() == 1) {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");
        } else if (mList.getStatus() == 2) {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
            holder.txt_tnxStatus.setText("   Pending   ");
        } else {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
            holder.txt_tnxStatus.setText("   Failed   ");
        }

        holder.txt_mobile.setText(mList.getMobile_no());
        holder.txt_reff_no.setText(mList.getReferenceno());

        // The first ten characters are taken as the yyyy-MM-dd date part. A date string shorter
        // than that throws.
        String ReportDate = mList.getDate().substring(0, 10);
        Date Report_date = null;
        try {
            // A failed parse leaves Report_date null, and the final date line shows the raw text.
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The card number counts as present only when it is non-null, non-empty and not the
        // literal text "null". Otherwise card_layout is set to GONE. Each optional field below
        // follows the same three checks, and each branch sets visibility explicitly so a recycled
        // holder never keeps a row shown from an earlier item.
        if (mList.getCardnumber() != null && !mList.getCardnumber().isEmpty() && !mList.getCardnumber().equals("null")) {
            holder.card_layout.setVisibility(View.VISIBLE);
            holder.txt_card_no.setText(mList.getCardnumber());
        } else {
            holder.card_layout.setVisibility(View.GONE);
        }

        if (mList.getBank() != null && !mList.getBank().isEmpty() && !mList.getBank().equals("null")) {
            holder.bank_layout.setVisibility(View.VISIBLE);
            holder.txt_bankName.setText(mList.getBank());
        } else {
            holder.bank_layout.setVisibility(View.GONE);
        }

        if (mList.getAmount() != null && !mList.getAmount().isEmpty() && !mList.getAmount().equals("null")) {
            holder.amount_layout.setVisibility(View.VISIBLE);
            // The amount is shown as the currency resource, then a space, then the raw amount
            // text.
            holder.txt_amount.setText(context.getResources().getString(R.string.currency) + " " + mList.getAmount());
        } else {
            holder.amount_layout.setVisibility(View.GONE);
        }

        if (mList.getAckno() != null && !mList.getAckno().isEmpty() && !mList.getAckno().equals("null")) {
            holder.ack_layout.setVisibility(View.VISIBLE);
            holder.txt_ackno.setText(mList.getAckno());
        } else {
            holder.ack_layout.setVisibility(View.GONE);
        }

        // The bank RRN is shown in the txt_rrno row. The referenceno shown earlier goes to a
        // separate field.
        if (mList.getBankrrn() != null && !mList.getBankrrn().isEmpty() && !mList.getBankrrn().equals("null")) {
            holder.rrn_layout.setVisibility(View.VISIBLE);
            holder.txt_rrno.setText(mList.getBankrrn());
        } else {
            holder.rrn_layout.setVisibility(View.GONE);
        }

        // A type of exactly "BE" is labelled Balance Enquiry. Every other type, including an empty
        // one, is labelled Cash Withdrawal. A null type throws here.
        if (mList.getType().equals("BE")) {
            holder.txt_trnxtype.setText("Balance Enquiry");
        } else {
            holder.txt_trnxtype.setText("Cash Withdrawal");
        }

        // The parsed date is shown as dd-MM-yyyy. If parsing failed, the raw ten-character text is
        // shown.
        holder.txt_date.setText(Report_date != null ? output.format(Report_date) : ReportDate);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The list argument is ignored. The whole list held since construction is rebound.
     */
    public void LoadMore(List<LoadMoreData> lm) {
        notifyDataSetChanged();
    }

    /**
     * The broadcast action "Reciver" carries type "atm_reciept" and the row id under "reciept_id".
     */
    private void RecieptDialog(String ID) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "atm_reciept");
        updates.putExtra("reciept_id", ID);
        context.sendBroadcast(updates);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_tnxStatus, txt_date, txt_mobile, txt_card_no, txt_bankName, txt_trnxtype, txt_amount, txt_reff_no, txt_ackno, txt_rrno;
        public LinearLayout card_layout, bank_layout, amount_layout, ack_layout, rrn_layout, details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_mobile = view.findViewById(R.id.txt_mobile);
            txt_card_no = view.findViewById(R.id.txt_card_no);
            txt_bankName = view.findViewById(R.id.txt_bankName);
            txt_trnxtype = view.findViewById(R.id.txt_trnxtype);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_reff_no = view.findViewById(R.id.txt_reff_no);
            txt_ackno = view.findViewById(R.id.txt_ackno);
            txt_rrno = view.findViewById(R.id.txt_rrno);

            card_layout = view.findViewById(R.id.card_layout);
            bank_layout = view.findViewById(R.id.bank_layout);
            amount_layout = view.findViewById(R.id.amount_layout);
            ack_layout = view.findViewById(R.id.ack_layout);
            rrn_layout = view.findViewById(R.id.rrn_layout);

            details_layout = view.findViewById(R.id.details_layout);
            details_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            int pos = getAdapterPosition();

            // The id is read from the row at the holder's current adapter position when the tap
            // happens.
            LoadMoreData locat = modelList.get(pos);
            String ID = locat.getId();
            if (id == R.id.details_layout) {
                RecieptDialog(ID);
            }
        }
    }
}
