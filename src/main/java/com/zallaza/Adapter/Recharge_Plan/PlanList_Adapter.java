/*
 * Shows each PlanListData as a row with its plan name and keeps one selected row. A tap stores the
 * row's position in row_index, redraws the whole list so only that row gets the purple_700
 * background and the rest turn white, then passes the position to the listener given at
 * construction. The Context saved when rows are inflated is what binding uses to look up those
 * colours.
 */
package com.zallaza.Adapter.Recharge_Plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Custom.RecyclerTouchListener;
import com.zallaza.Model.Recharge_Model.Plan_Model.PlanListData;
import com.zallaza.R;

import java.util.List;

public class PlanList_Adapter extends RecyclerView.Adapter<PlanList_Adapter.MyViewHolder> {
    private List<PlanListData> modelList;
    private Context context;
    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until the first
     * tap.
     */
    int row_index = -1;
RecyclerTouchListener.OnItemClickListener listener; private View itemview;

    public PlanList_Adapter(List<PlanListData> modelList, RecyclerTouchListener.OnItemClickListener listener) {
        this.modelList = modelList;

        this.listener=listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_plan_list_rv, parent, false);
        // Saved here because onBindViewHolder needs it for colour lookups, and a holder is always
        // created before it is bound.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PlanListData mList = modelList.get(position);
        holder.txt_title.setText(mList.getPlan_Name());


        holder.viewScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                row_index=position;
                // Every row is rebound so the old selection goes back to white. For example, after
                // row 1 then row 3 is tapped, row_index becomes 3 and rebinding paints row 1 white
                // and row 3 purple.
                notifyDataSetChanged();
                listener.onItemClick(itemview, position);
            }
        });
        if (row_index==position){
            holder.view_bg.setBackgroundColor(context.getResources().getColor(R.color.purple_700));
        }
        else
        {
            // The reset is needed because a rebound row may still carry the highlight from an
            // earlier selection.
            holder.view_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView pools holders by type, so a
        // holder is never reused for a different position.
        return position;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        public TextView txt_title;
        public RelativeLayout details_layout;
        public View view_bg;
        public View viewScreen;

        public MyViewHolder(View view) {
            super(view);
            viewScreen=view;
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            view_bg = (View) view.findViewById(R.id.view_bg);
            details_layout = (RelativeLayout) view.findViewById(R.id.details_layout);

            details_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();

            int position = getAdapterPosition();

            switch (id) {
                case R.id.details_layout:
                    break;
                default:
                    break;
            }
        }
    }
}
