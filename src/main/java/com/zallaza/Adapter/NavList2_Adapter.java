/*
 * Builds the second navigation list, where each row has an icon and a title. Tapping a row sends a
 * "Reciver" broadcast of type "manage_nav2" with that row's id and title. The flow matches the
 * first navigation list except for the broadcast type and the missing description, and LoadScreen
 * relies on the context cached during holder creation.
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

import com.zallaza.Model.NavListData2;
import com.zallaza.R;

import java.util.List;

public class NavList2_Adapter extends RecyclerView.Adapter<NavList2_Adapter.MyViewHolder> {
    private Context context;
    private List<NavListData2> modelList;
    private String[] mColors = {"#000000", "#000000", "#000000", "#000000"};

    public NavList2_Adapter(List<NavListData2> modelList) {
        this.modelList = modelList;
    }

    @NonNull
    @Override
    public NavList2_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_nav2_rv, parent, false);
        // The context is cached here for colour lookups and for LoadScreen.
        context = parent.getContext();
        return new NavList2_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NavList2_Adapter.MyViewHolder holder, int position) {
        NavListData2 mList = modelList.get(position);

        // The icon resource id is set as the ImageView background, followed by a white colour
        // filter. Only the title is bound, and txt_desc is never filled.
        holder.nav_img.setBackgroundResource(mList.getImg());
        holder.nav_img.setColorFilter(context.getResources().getColor(R.color.white));
        holder.txt_title.setText(mList.getTitle());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;

    }

    /**
     * The broadcast action "Reciver" carries type "manage_nav2" along with the screen id and
     * title, which lets a receiver tell these taps apart from "manage_nav".
     */
    private void LoadScreen(String ID, String screen_title) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "manage_nav2");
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

            // The id and title come from the row at the current adapter position, read when the
            // tap happens.
            String ID = modelList.get(pos).getID();
            String Title = modelList.get(pos).getTitle();

            if (id == R.id.details_layout) {
                LoadScreen(ID, Title);
            }
        }
    }
}
