/*
 * Lists recharge circles by name and, when a row is tapped, broadcasts the chosen circle's name
 * within the app under the type "recharge_circle". The Context stored while creating rows is what
 * SendCircle uses to send the broadcast. The tapped row is looked up at click time in the same
 * list that onBindViewHolder displays. Only the name is sent, with no id.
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

import com.zallaza.Model.Recharge_Model.CircleListData;
import com.zallaza.R;

import java.util.List;

public class CircleList_Adapter extends RecyclerView.Adapter<CircleList_Adapter.MyViewHolder> {
    /**
     * Set in onCreateViewHolder; SendCircle relies on it, and a row must exist before it can be
     * tapped.
     */
    private Context context;
    private List<CircleListData> modelList;

    public CircleList_Adapter(List<CircleListData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_circle_rv, parent, false);
        context = parent.getContext();
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CircleListData mList = modelList.get(position);
        holder.txt_title.setText(mList.getCircle_name());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * A distinct view type per position means a holder is only rebound to the position it was
     * created for.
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

        /**
         * The holder registers itself only on details_layout, so the id check matches every click
         * it receives.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            int getposition = getAdapterPosition();
            String Title = modelList.get(getposition).getCircle_name();
            if (id==R.id.details_layout){
                SendCircle(Title);
            }
        }
    }

    private void SendCircle(final String name) {
        // The "Reciver" action is shared with the other operator adapters; the "recharge_circle"
        // type distinguishes this selection, and setPackage keeps delivery within the app.
        Intent updates = new Intent("Reciver");
        updates.setPackage(context.getPackageName());
        updates.putExtra("type","recharge_circle");
        updates.putExtra("circle_name", name);
        context.sendBroadcast(updates);
    }

}
