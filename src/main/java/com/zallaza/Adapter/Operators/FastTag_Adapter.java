/*
 * Lists FASTag operators by name and, on a tap, broadcasts the operator's id, name, category,
 * display name and view-bill value under the type "Fasttag_Services". The Context captured in
 * onCreateViewHolder is what ProviderSelect sends through. Clicks look up the tapped item in the
 * same list that onBindViewHolder displays. The extras are keyed by name, so a receiver does not
 * depend on the order in which they are added.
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

import com.zallaza.Model.Fasttag_Model.FastTagDetails;
import com.zallaza.R;

import java.util.List;

public class FastTag_Adapter extends RecyclerView.Adapter<FastTag_Adapter.MyViewHolder> {
    /**
     * Filled in onCreateViewHolder; it is needed to get the package name and to send the
     * broadcast.
     */
    private Context context;
    private List<FastTagDetails> modelList;

    public FastTag_Adapter(List<FastTagDetails> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_operator_rv, parent, false);
        context = parent.getContext();
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        FastTagDetails mList = modelList.get(position);
        holder.txt_title.setText(mList.getOperator_name());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Each position is its own view type, so a holder is only ever rebound to one position.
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
            // The position is taken when the tap happens, so it reflects the current adapter
            // contents.
            int getposition = getAdapterPosition();
            String ID = modelList.get(getposition).getOperator_id();
            String Title = modelList.get(getposition).getOperator_name();
            String Category = modelList.get(getposition).getCategory();
            String Display_Name = modelList.get(getposition).getDisplay_name();
            String View_Bill = modelList.get(getposition).getView_bill();

            if (id==R.id.details_layout){
                ProviderSelect(ID,Title,Category,Display_Name,View_Bill);
            }

        }
    }

    /**
     * The parameter order puts display name before view bill. Both are Strings, so swapped
     * arguments would still compile but would send each value under the other key.
     */
    private void ProviderSelect(String id, String title,String category,String display_name,String view_bill) {
        // Same "Reciver" action as the other adapters; "Fasttag_Services" in the type extra
        // identifies this kind of selection, and setPackage keeps the broadcast inside the app.
        Intent updates = new Intent("Reciver");
        updates.setPackage(context.getPackageName());
        updates.putExtra("type","Fasttag_Services");
        updates.putExtra("operator_id", id);
        updates.putExtra("operator_name", title);
        updates.putExtra("category", category);
        updates.putExtra("display_name", display_name);
        updates.putExtra("view_bill", view_bill);
        context.sendBroadcast(updates);
    }

}
