/*
 * Shows recently used numbers as rows of raw_recently_rv, one per string map, each with an
 * operator image loaded by Glide plus its number and description text. The Context saved when a
 * row is created is used for Glide and the database handler.
 */
package com.zallaza.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zallaza.DatabaseHandler.Recently_DB;
import com.zallaza.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows recently used numbers from a list of string maps, each with keys "image", "number" and
 * "recently_desc".
 */
public class RechargeRecently_Adapter extends RecyclerView.Adapter<RechargeRecently_Adapter.MyViewHolder> {

    private Context context;
    ArrayList<HashMap<String, String>> List;
    private Recently_DB recently_db;


    public RechargeRecently_Adapter(ArrayList<HashMap<String, String>> list) {
        this.List = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_recently_rv, parent, false);
        // Saved for onBindViewHolder; RecyclerView always creates a holder before binding it.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HashMap<String, String> map = List.get(position);

        recently_db = new Recently_DB(context);

        // Drops the first three characters of the stored image value before loading it; a value
        // shorter than three characters throws StringIndexOutOfBoundsException, and a missing
        // image key throws NullPointerException.
        String Image = map.get("image").substring(3);

        // ic_logo is shown while loading and when loading fails; DiskCacheStrategy.ALL caches both
        // the original and the resized image on disk, and dontAnimate shows the result with no
        // transition.
        Glide.with(context)
                .load(Image)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_logo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .error(R.drawable.ic_logo))
                .into(holder.img_operator);

        // map.get returns null for a missing key, and setText with null leaves the view empty.
        holder.txt_number.setText(map.get("number"));
        holder.txt_desc.setText(map.get("recently_desc"));

    }

    @Override
    public int getItemCount() {
        return List.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so holders are reused only for the same position.
        return position;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_number, txt_desc;
        public ImageView img_operator;
        public CardView detail_layout;

        public MyViewHolder(View view) {
            super(view);

            txt_number = view.findViewById(R.id.txt_number);
            txt_desc = view.findViewById(R.id.txt_desc);
            img_operator = view.findViewById(R.id.img_operator);
            detail_layout = view.findViewById(R.id.detail_layout);
            // Clicks on the card are routed to onClick below.
            detail_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            int position = getAdapterPosition();
        }
    }
}
