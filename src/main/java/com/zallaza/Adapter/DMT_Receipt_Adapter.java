package com.zallaza.Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Custom.Utilities;
import com.zallaza.Model.DMT_Model.Reciept.ReceptDMTDetails;
import com.zallaza.R;

import java.util.List;

/**
 * Lists the bank transactions of one DMT receipt.
 */
public class DMT_Receipt_Adapter extends RecyclerView.Adapter<DMT_Receipt_Adapter.MyViewHolder> {

    private List<ReceptDMTDetails> modelList;

    public DMT_Receipt_Adapter(List<ReceptDMTDetails> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_dmt_receipt_rv, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ReceptDMTDetails mList = modelList.get(position);

        holder.txt_ackno.setText("Ack No: " + Utilities.ExtractValue(mList.getAckno()));
        holder.txt_utr.setText("UTR: " + Utilities.ExtractValue(mList.getUtr()));
        holder.txt_amount.setText(Utilities.ExtractValue(mList.getTxn_amount()));

        if (mList.getStatus() == 1) {
            holder.txt_tnxStatus.setTextColor(Color.parseColor("#2E7D32"));
            holder.txt_tnxStatus.setText("Success");
        } else if (mList.getStatus() == 2) {
            holder.txt_tnxStatus.setTextColor(Color.parseColor("#EF6C00"));
            holder.txt_tnxStatus.setText("Pending");
        } else {
            holder.txt_tnxStatus.setTextColor(Color.parseColor("#C62828"));
            holder.txt_tnxStatus.setText("Failed");
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_ackno, txt_utr, txt_amount, txt_tnxStatus;

        public MyViewHolder(View view) {
            super(view);
            txt_ackno = view.findViewById(R.id.txt_ackno);
            txt_utr = view.findViewById(R.id.txt_utr);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
        }
    }
}
