/*
 * Lists DTH operators by name and, on a tap, broadcasts the operator's id, name and dth_para value
 * within the app under the type "DTH_Services". Creating a row stores the Context that
 * ProviderSelect needs. Clicks read the tapped item at click time from the same list that
 * onBindViewHolder shows. Rows use the raw_operator_rv layout; the image view is looked up but
 * this adapter never sets it.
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

import com.zallaza.Model.DTH_Model.DTHOperatorListData;
import com.zallaza.R;

import java.util.List;

public class DTH_OperatorList_Adapter extends RecyclerView.Adapter<DTH_OperatorList_Adapter.MyViewHolder> {
    /**
     * Assigned in onCreateViewHolder, before any row can be clicked, and used to send the
     * broadcast.
     */
    private Context context;
    private List<DTHOperatorListData> modelList;
    private String[] mColors =
            {"#000000","#000000", "#000000", "#000000"};

    public DTH_OperatorList_Adapter(List<DTHOperatorListData> modelList) {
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
        DTHOperatorListData mList = modelList.get(position);
        holder.txt_title.setText(mList.getOperator_name());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * One view type per position, so holders are never shared between positions.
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
            // Read at click time so it reflects the holder's current place in modelList.
            int getposition = getAdapterPosition();
            String Operator_Para = modelList.get(getposition).getDth_para();
            String ID = modelList.get(getposition).getOperator_id();
            String Title = modelList.get(getposition).getOperator_name();
            if (id==R.id.details_layout){
                ProviderSelect(ID,Title,Operator_Para);
            }

        }
    }

    private void ProviderSelect(final String id, final String title, final String operator_para) {
        // Uses the shared "Reciver" action; the "DTH_Services" type and the dth_para extra tell
        // this selection apart from the other operator lists. setPackage restricts delivery to
        // this app.
        Intent updates = new Intent("Reciver");
        updates.setPackage(context.getPackageName());
        updates.putExtra("type","DTH_Services");
        updates.putExtra("operator_id", id);
        updates.putExtra("operator_name", title);
        updates.putExtra("dth_para", operator_para);
        context.sendBroadcast(updates);
    }

}
