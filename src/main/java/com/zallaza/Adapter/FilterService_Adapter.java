/*
 * Shows one selectable row per passbook service and outlines whichever row was tapped last. A tap
 * stores its position in row_index, rebinds every row so that only that row gets the white
 * outline, and then passes the position to the listener given to the constructor. The context is
 * captured when the first view holder is created, and later binding depends on it. SelectClass
 * builds a "Reciver" broadcast that carries the service id and name under the type
 * "select_filter".
 */
package com.zallaza.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Custom.RecyclerTouchListener;
import com.zallaza.Model.Passbook_Model.PassbookServiceList;
import com.zallaza.R;

import java.util.List;

public class FilterService_Adapter extends RecyclerView.Adapter<FilterService_Adapter.MyViewHolder> {
    private Context context;
    private List<PassbookServiceList> modelList;
    // position of the currently highlighted row, -1 when none is selected
    int row_index=-1;
    RecyclerTouchListener.OnItemClickListener listener;
    private View itemview;
    SharedPreferences preferences;

    /**
     * The list is kept by reference, so the caller's later changes to it show up on the next
     * refresh. The context stays unset until onCreateViewHolder runs.
     */
    public FilterService_Adapter(List<PassbookServiceList> modelList, RecyclerTouchListener.OnItemClickListener ll) {
        this.modelList = modelList;

        listener = ll;
    }

    @NonNull
    @Override
    public FilterService_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_service_filter_rv, parent, false);
        // The context is cached from the parent here, because onBindViewHolder needs it for
        // drawables and SelectClass needs it to send the broadcast.
        context = parent.getContext();
        return new FilterService_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterService_Adapter.MyViewHolder holder, int position) {
        @SuppressLint("RecyclerView") final PassbookServiceList mList = modelList.get(position);
        // A newline is appended after the service name, so each label ends with an empty line.
        holder.txt_class.setText(mList.getService_name() + "\n");

        holder.listview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position captured at bind time is used as the selection. Calling
                // notifyDataSetChanged rebinds every row, which drops the old highlight. For
                // example, tapping row 2 after row 0 sets row_index to 2, so row 0 rebinds gray
                // and row 2 rebinds white.
                row_index = position;
                notifyDataSetChanged();
                listener.onItemClick(itemview, position);
            }
        });

        // Both branches set a background, so a reused holder never keeps the outline from an
        // earlier row. With row_index at -1, every row is drawn gray.
        if(row_index==position){
            holder.detail_layout.setBackground(context.getResources().getDrawable(R.drawable.outline_border_white));
        }
        else
        {
            holder.detail_layout.setBackground(context.getResources().getDrawable(R.drawable.outline_border_gray));
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;

    }

    private void SelectClass(String ID, String service_name) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "select_filter");
        updates.putExtra("service_id", ID);
        updates.putExtra("service_name", service_name);
        context.sendBroadcast(updates);
    }

    /**
     * The root view is kept as listview because onBindViewHolder attaches the row click listener
     * to it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_class;
        public LinearLayout detail_layout;
        View listview;

        public MyViewHolder(View view) {
            super(view);
            listview=view;
            txt_class=view.findViewById(R.id.txt_class);
            detail_layout=view.findViewById(R.id.detail_layout);

        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            int pos = getAdapterPosition();
        }
    }
}
