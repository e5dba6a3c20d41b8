/*
 * Lists fund requests, one card per request. Each card shows a coloured status badge, a block of
 * bank details, the payment mode, the amount with a currency prefix, a receipt number and the
 * deposit date. The adapter holds the caller's list by reference, and LoadMore only triggers a
 * full rebind. New rows therefore have to be added to that same list before LoadMore is called.
 */
package com.zallaza.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Model.Report_Model.FundRequest.LoadMoreData;
import com.zallaza.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class FundRequest_Adapter extends RecyclerView.Adapter<FundRequest_Adapter.MyViewHolder> {
    private Context context;
    private List<LoadMoreData> modelList;
    private String[] mColors = {"#000000", "#000000", "#000000", "#000000"};

    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public FundRequest_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    @NonNull
    @Override
    public FundRequest_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_fund_report_rv, parent, false);
        // The context is cached for resource lookups in onBindViewHolder, so binding always runs
        // after at least one holder has been created.
        context = parent.getContext();
        return new FundRequest_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FundRequest_Adapter.MyViewHolder holder, int position) {
        LoadMoreData mList = modelList.get(position);

        //  status
        if (mList.getStatus() == 1) {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");
        } else if (mList.getStatus() == 0) {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
            holder.txt_tnxStatus.setText("   Pending   ");
        } else {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
            holder.txt_tnxStatus.setText("   Failed   ");
        }

        // The bank name, holder, account number and IFSC code are built as four labelled lines
        // joined by newlines. The extra spaces after each label line the colons up roughly.
        String BankDetails = "Bank Name    : "+mList.getBank_name()+"\nHolder Name : "+mList.getAccount_holder()+"\nAccount No    : "+mList.getAccount_no()+"\nIFSC Code      : "+mList.getIfsc_code();
        holder.txt_details.setText(BankDetails);
        holder.txt_mode.setText(mList.getPayment_mode());
        // The currency string resource goes first, then a space, then the raw amount text. An
        // amount of "500" therefore shows as the currency symbol followed by " 500".
        holder.txt_amount.setText(context.getResources().getString(R.string.currency)+" "+mList.getAmount());
        holder.txt_receipt.setText(mList.getReceipt_no());
        // The deposit date is shown exactly as the model returns it, with no reformatting.
        holder.txt_date.setText(mList.getDeposit_date());

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so holders are
        // never shared between positions.
        return position;
    }

    /**
     * The argument is ignored. The method only calls notifyDataSetChanged, so it rebinds whatever
     * the list given to the constructor holds at that moment.
     */
    public void LoadMore(List<LoadMoreData> lm) {
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_date, txt_details, txt_mode, txt_amount, txt_receipt, txt_remark, txt_tnxStatus;
        public LinearLayout details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_details = view.findViewById(R.id.txt_details);
            txt_mode = view.findViewById(R.id.txt_mode);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_receipt = view.findViewById(R.id.txt_receipt);
            txt_remark = view.findViewById(R.id.txt_remark);

            details_layout = view.findViewById(R.id.details_layout);
            // The holder itself listens for taps on the card container.
            details_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            int pos = getAdapterPosition();
        }
    }
}
