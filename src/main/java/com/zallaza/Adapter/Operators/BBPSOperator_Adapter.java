/*
 * Shows bill-payment operators by name and, when a row is tapped, broadcasts that operator's id,
 * name, category, view-bill value and display name inside the app under the type "BBPS_Services".
 * onCreateViewHolder stores the Context that ProviderSelect later uses to send the broadcast, and
 * RecyclerView creates a row before it can be tapped. filterList swaps in a new list and redraws
 * it. The click handler reads the tapped item from whichever list is current at the moment of the
 * tap.
 */
package com.zallaza.Adapter.Operators;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Model.BBPS_Model.BBPSOperatorListData;
import com.zallaza.R;

import java.util.List;

public class BBPSOperator_Adapter extends RecyclerView.Adapter<BBPSOperator_Adapter.MyViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and null until the first row is created;
     * ProviderSelect depends on it.
     */
    private Context context;
    private List<BBPSOperatorListData> modelList;

    public BBPSOperator_Adapter(List<BBPSOperatorListData> modelList) {
        this.modelList = modelList;
    }
    /**
     * Replaces the list reference instead of copying it. notifyDataSetChanged is needed because
     * the count and every position may differ from the old list.
     */
    public void filterList( List<BBPSOperatorListData> filterlist) {
        modelList = filterlist;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_operator_rv, parent, false);
        context = parent.getContext();
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        BBPSOperatorListData mList = modelList.get(position);
        holder.txt_title.setText(mList.getOperator_name());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for that same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_title;
        public ImageView img_operator;
        public RelativeLayout details_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            img_operator = itemView.findViewById(R.id.img_operator);
            details_layout = itemView.findViewById(R.id.details_layout);
            details_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The position is read at click time rather than captured at bind time, so it matches
            // the list after any filterList call.
            int getposition = getAdapterPosition();
            String ID = modelList.get(getposition).getOperator_id();
            String Title = modelList.get(getposition).getOperator_name();
            String Category = modelList.get(getposition).getCategory();
            String view_bill = modelList.get(getposition).getView_bill();
            String display_name = modelList.get(getposition).getDisplay_name();
            if (id==R.id.details_layout){
                ProviderSelect(ID,Title,Category,view_bill,display_name);
            }

        }
    }

    private void ProviderSelect(String id, String title,String category,String view_bill,String display_name) {
        // Every adapter here broadcasts the action "Reciver", and the type extra tells a receiver
        // which kind of selection this is. setPackage limits delivery to this app's own package.
        Intent updates = new Intent("Reciver");
        updates.setPackage(context.getPackageName());
        updates.putExtra("type","BBPS_Services");
        updates.putExtra("operator_id", id);
        updates.putExtra("operator_name", title);
        updates.putExtra("category", category);
        updates.putExtra("view_bill", view_bill);
        updates.putExtra("display_name", display_name);
        context.sendBroadcast(updates);
    }

}
