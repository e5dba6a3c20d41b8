/*
 * Shows plan category names as rows with exactly one highlighted, and reports a tap to the
 * listener passed to the constructor. row_index holds the selected position. A tap updates it,
 * rebinds every row through notifyDataSetChanged so the old highlight clears and the new one
 * appears, and then calls the listener with the tapped position. The first row starts selected
 * because row_index begins at 0.
 */
package com.zallaza.Adapter.Operators;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Custom.RecyclerTouchListener;
import com.zallaza.Model.Recharge_Model.LocalPlan.PlanName;
import com.zallaza.R;

import java.util.List;

public class PlanList_Adapter extends RecyclerView.Adapter<PlanList_Adapter.MyViewHolder> {
    private Context context;
    private List<PlanName> modelList;
    private String[] mColors = {"#000000", "#000000", "#000000", "#000000"};
    /**
     * Starts at 0, so the first plan is highlighted before any tap. If the list has fewer items
     * than this index, no row matches and none is highlighted.
     */
    int row_index = 0;
    private View itemview;
    /**
     * Supplied by the constructor and called once for each row tap.
     */
    RecyclerTouchListener.OnItemClickListener listener;

    public PlanList_Adapter(List<PlanName> modelList, RecyclerTouchListener.OnItemClickListener listener) {
        this.modelList = modelList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_plan_list_rv, parent, false);
        context = parent.getContext();
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        PlanName mList = modelList.get(position);
        // The name is padded with one space on each side; for example "Talktime" is shown as "
        // Talktime ".
        holder.txt_title.setText(" " + mList.getPlanName() + " ");

        // Set on the whole row view at every bind, replacing the previous listener and capturing
        // this bind's position.
        holder.listview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                row_index = position;
                // Rebinding all rows is what moves the highlight; without it the previously
                // selected row would keep its selected colours.
                notifyDataSetChanged();
                listener.onItemClick(itemview, position);
            }
        });

        // Both branches set the background and the text colour, so a rebound row always reflects
        // the current selection rather than its earlier state.
        if(row_index==position){
            holder.view_bg.setBackgroundColor(context.getResources().getColor(R.color.purple_700));
            holder.txt_title.setTextColor(context.getResources().getColor(R.color.black));
        }else{

            holder.view_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txt_title.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Each position has its own view type, so holders are not recycled across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_title;
        public LinearLayout details_layout;
        public View view_bg;
        View listview;
        public MyViewHolder(View itemView) {
            super(itemView);
            // The whole row receives the click listener set in onBindViewHolder; details_layout is
            // looked up but gets no listener here.
            listview = itemView;
            txt_title = itemView.findViewById(R.id.txt_title);
            view_bg = itemView.findViewById(R.id.view_bg);
            details_layout = itemView.findViewById(R.id.details_layout);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            int getposition = getAdapterPosition();
            if (id==R.id.details_layout){

            }

        }
    }


}
