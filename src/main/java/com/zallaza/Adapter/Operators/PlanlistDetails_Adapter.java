/*
 * Shows only the recharge plans whose plan title equals the one given to the constructor, out of a
 * list that may hold several titles. A tapped plan's amount, validity and description are
 * broadcast under the type "recharge_amount". Rows with a different title stay in the list but are
 * collapsed to zero height instead of being removed, so getItemCount still counts them. The
 * Context stored when a row is created supplies the currency string and sends the broadcast.
 */
package com.zallaza.Adapter.Operators;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Model.Recharge_Model.LocalPlan.DetailsData;
import com.zallaza.R;

import java.util.List;

public class PlanlistDetails_Adapter extends RecyclerView.Adapter<PlanlistDetails_Adapter.MyViewHolder> {
    private Context context;
    private List<DetailsData> modelList;
    private View itemview;
    /**
     * The title to show, compared with each item's plan title by exact equals.
     */
    String PlanTitle;

    public PlanlistDetails_Adapter(List<DetailsData> modelList, String planTitle) {
        this.modelList = modelList;
        this.PlanTitle = planTitle;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_plan_details_rv, parent, false);
        context = parent.getContext();
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        DetailsData mList = modelList.get(position);
        // A matching row is set visible. A non-matching row keeps its views but gets height 0, so
        // it takes no space and cannot be tapped. Its height is never set back here; since every
        // position has its own view type, that holder is only rebound for the same item.
        if (mList.getPlan_title().equals(PlanTitle)){
            holder.itemView.setVisibility(View.VISIBLE );
        }else {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = 0;
            holder.itemView.setLayoutParams(params);
        }
        // Each value is shown with a trailing space.
        holder.txt_desc.setText(mList.getDesc()+" ");
        holder.txt_validity.setText(mList.getValidity()+" ");
        // The currency string, a space, then the amount and a space; for example an Rs of "199"
        // shows as the currency text followed by " 199 ".
        holder.txt_price.setText(context.getResources().getString(R.string.currency)+" "+mList.getRs() + " ");
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * The unique view type per position keeps a zero-height holder from being reused for a
     * matching plan.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_desc,txt_validity,txt_price;
        public LinearLayout details_layout;
        View listview;
        public MyViewHolder(View itemView) {
            super(itemView);
            listview = itemView;
            txt_desc = itemView.findViewById(R.id.txt_desc);
            txt_validity = itemView.findViewById(R.id.txt_validity);
            txt_price = itemView.findViewById(R.id.txt_price);
            details_layout = itemView.findViewById(R.id.details_layout);
            details_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Read at click time; collapsed rows have no height, so in practice only matching
            // plans can be tapped.
            int getposition = getAdapterPosition();
            String Amount = modelList.get(getposition).getRs();
            String validity = modelList.get(getposition).getValidity();
            String desc = modelList.get(getposition).getDesc();
            if (id==R.id.details_layout){
                RechargeAmount(Amount,validity,desc);
            }

        }
    }

    private void RechargeAmount(String amount,String validity,String desc) {
        // The shared "Reciver" action with type "recharge_amount". The amount is sent as the raw
        // Rs string without the currency prefix, and setPackage limits delivery to this app.
        Intent updates = new Intent("Reciver");
        updates.setPackage(context.getPackageName());
        updates.putExtra("type","recharge_amount");
        updates.putExtra("amount", amount);
        updates.putExtra("validity", validity);
        updates.putExtra("desc", desc);
        context.sendBroadcast(updates);
    }


}
