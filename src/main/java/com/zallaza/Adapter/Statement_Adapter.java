/*
 * Binds mini-statement entries to rows of raw_statement_rv. Each row shows a Credit or Debit label
 * coloured by transaction type, the date under a Date heading, the amount between the currency
 * string and a trailing /-, and the narration. The Context stored when a row is created supplies
 * the colours and the currency string.
 */
package com.zallaza.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Model.AEPS_Model.MiniStatement.StatementDetails;
import com.zallaza.R;

import java.util.List;

public class Statement_Adapter extends RecyclerView.Adapter<Statement_Adapter.MyViewHolder> {

    private Context context;
    private List<StatementDetails> modelList;
    private String[] mColors = new String[]{"#000000", "#000000", "#000000", "#000000"};

    public Statement_Adapter(List<StatementDetails> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_statement_rv, parent, false);
        // Saved for onBindViewHolder, which needs resources; creation always happens before
        // binding.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StatementDetails mList = modelList.get(position);

        // Only "C" counts as credit and is shown in green; any other type, including lowercase c
        // or an empty string, is shown as Debit in red. A null type throws here.
        if(mList.getTxnType().equals("C")){
            holder.txt_tnxType.setText("Credit");
            holder.txt_tnxType.setTextColor(context.getResources().getColor(R.color.green));
        }else{
            holder.txt_tnxType.setText("Debit");
            holder.txt_tnxType.setTextColor(context.getResources().getColor(R.color.red));
        }
        // The newline puts the date on its own line below the Date heading.
        holder.txt_date.setText("Date\n"+mList.getDate());
        // For example, an amount of 250 shows as Amount:, then the currency string, a space, 250
        // and /-.
        holder.txt_amount.setText("Amount: "+context.getResources().getString(R.string.currency)+" "+mList.getAmount()+ " /-");
        holder.txt_narration.setText(mList.getNarration());

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is reused only for the same position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_tnxType, txt_date, txt_amount, txt_narration;
        public LinearLayout details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxType = view.findViewById(R.id.txt_tnxType);
            txt_date = view.findViewById(R.id.txt_date);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_narration = view.findViewById(R.id.txt_narration);
            details_layout = view.findViewById(R.id.details_layout);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            int position = getAdapterPosition();
        }
    }
}
