/*
 * Builds the main navigation list, where each row has an icon, a title and a description. Tapping
 * a row reads the id and title at its current position and sends a "Reciver" broadcast of type
 * "manage_nav", so a receiver can load the matching screen. The context needed for both the colour
 * lookup and the broadcast is captured in onCreateViewHolder.
 */
package com.zallaza.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Model.NavListData1;
import com.zallaza.R;

import java.util.List;

public class NavList1_Adapter extends RecyclerView.Adapter<NavList1_Adapter.MyViewHolder> {
    private Context context;
    private List<NavListData1> modelList;
    private String[] mColors = {"#000000", "#000000", "#000000", "#000000"};

    public NavList1_Adapter(List<NavListData1> modelList) {
        this.modelList = modelList;
    }

    @NonNull
    @Override
    public NavList1_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_nav1_rv, parent, false);
        // The context is cached so that onBindViewHolder can read colours and LoadScreen can send
        // broadcasts.
        context = parent.getContext();
        return new NavList1_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NavList1_Adapter.MyViewHolder holder, int position) {
        NavListData1 mList = modelList.get(position);

        // getImg is used as a drawable resource id and applied as the view's background. The white
        // colour filter is then set on the same ImageView.
        holder.nav_img.setBackgroundResource(mList.getImg());
        holder.nav_img.setColorFilter(context.getResources().getColor(R.color.white));
        holder.txt_title.setText(mList.getTitle());
        holder.txt_desc.setText(mList.getDesc());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position serves as the view type, so each row keeps its own holder pool.
        return position;

    }

    /**
     * This broadcasts the action "Reciver" with type "manage_nav", the screen id and the screen
     * title.
     */
    private void LoadScreen(String ID, String screen_title) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "manage_nav");
        updates.putExtra("screen_id", ID);
        updates.putExtra("screen_title", screen_title);
        context.sendBroadcast(updates);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_title, txt_desc;
        public ImageView nav_img;
        public RelativeLayout details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_title = view.findViewById(R.id.txt_title);
            txt_desc = view.findViewById(R.id.txt_desc);
            nav_img = view.findViewById(R.id.nav_img);
            details_layout = view.findViewById(R.id.details_layout);
            details_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            int pos = getAdapterPosition();

            // The id and title are read at tap time from the holder's current adapter position.
            String ID = modelList.get(pos).getID();
            String Title = modelList.get(pos).getTitle();

            if (id == R.id.details_layout) {
                LoadScreen(ID, Title);
            }
        }
    }
}
