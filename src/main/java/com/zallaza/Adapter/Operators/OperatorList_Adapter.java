/*
 * Shows mobile recharge operators with an icon and a name and, on a tap, broadcasts the operator's
 * id and name under the type "recharge_operator". onBindViewHolder picks the icon from the
 * operator name: one specific name gets a bundled drawable and every other name gets the app's
 * round icon through Glide. The Context captured in onCreateViewHolder is used both by Glide and
 * to send the broadcast.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zallaza.Model.Recharge_Model.OperatorListData;
import com.zallaza.R;

import java.util.List;

public class OperatorList_Adapter extends RecyclerView.Adapter<OperatorList_Adapter.MyViewHolder> {
    /**
     * Set in onCreateViewHolder; both the Glide call in onBindViewHolder and SendOperator use it.
     */
    private Context context;
    private List<OperatorListData> modelList;
    private String[] mColors =
            {"#000000","#000000", "#000000", "#000000"};

    public OperatorList_Adapter(List<OperatorListData> modelList) {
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
        OperatorListData mList = modelList.get(position);
        // This is an exact, case-sensitive match, so only the name "AIRTEL" gets the Airtel
        // drawable, and it is set as the view's background. Any other name has the app's round
        // icon loaded as the image source, with the same icon as placeholder and error image so
        // something shows while loading or after a failure.
        if (mList.getOperator_name().equals("AIRTEL")){
            holder.img_operator.setBackgroundResource(R.drawable.ic_airtel);
        }else {
            Glide.with(context).load(R.mipmap.ic_icon_round)
                    .placeholder(R.mipmap.ic_icon_round)
                    .error(R.mipmap.ic_icon_round)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.img_operator);
        }
        holder.txt_title.setText(mList.getOperator_name());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * One view type per position means the holder that received the Airtel background is never
     * rebound to a different operator.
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
            // Read at click time so the id and name come from the row actually tapped.
            int getposition = getAdapterPosition();
            String ID = modelList.get(getposition).getOperator_id();
            String Title = modelList.get(getposition).getOperator_name();
            if (id==R.id.details_layout){
                SendOperator(ID,Title);
            }
        }
    }

    private void SendOperator( final String id,final String name) {
        // The shared "Reciver" action with type "recharge_operator" carries only the id and the
        // name; setPackage confines delivery to this app.
        Intent updates = new Intent("Reciver");
        updates.setPackage(context.getPackageName());
        updates.putExtra("type","recharge_operator");
        updates.putExtra("operator_id", id);
        updates.putExtra("operator_name", name);
        context.sendBroadcast(updates);
    }

}
