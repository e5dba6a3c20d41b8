/*
 * Binds passbook entries from a list of LoadMoreData to rows of raw_passbook_rv in a RecyclerView.
 * onCreateViewHolder inflates a row and stores the parent's Context, which onBindViewHolder then
 * uses for Glide and resource lookups, so binding relies on a holder having been created first.
 * Each bind loads the service image, splits the entry's timestamp into a date line and a time
 * line, and shows the amount signed and coloured by its type, along with the balances before and
 * after.
 */
package com.zallaza.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zallaza.Model.Passbook_Model.LoadMoreData;
import com.zallaza.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Passbook_Adapter extends RecyclerView.Adapter<Passbook_Adapter.MyViewHolder> {

        private Context context;
        private  List<LoadMoreData> modelList;
        private String []mColors = new String[]{"#000000","#000000","#000000","#000000"};
        /**
         * Parses each entry's raw date string; formatterDate and formatterTime then print that one
         * Date twice, once as a weekday and month-day label and once as a time of day.
         */
        SimpleDateFormat input1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS");
        DateFormat formatterDate = new SimpleDateFormat("EEE, MMM d");
        DateFormat formatterTime = new SimpleDateFormat("HH:mm aa");
        public Passbook_Adapter(List<LoadMoreData> modelList) {
            this.modelList = modelList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_passbook_rv, parent, false);
            // Kept for onBindViewHolder, which reads resources and starts Glide through it;
            // RecyclerView creates a holder before binding it, so this is set by then.
            context = parent.getContext();
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            LoadMoreData mList = modelList.get(position);
            String Image = mList.getService_image();

            // If the image cannot be loaded, the app icon mipmap is shown instead; a successful
            // load fades in.
            Glide.with(context)
                    .load(Image)
                    .error(R.mipmap.ic_icon_foreground)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.img_icon);
            holder.txt_serviceName.setText(mList.getService_name());

            String date = mList.getDate();
            Date ValidDate = null;
            try {
                // If parsing fails the error is only printed and ValidDate stays null, so the raw
                // date text is shown below instead.
                ValidDate = input1.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (ValidDate != null) {
                holder.txt_date.setText(formatterDate.format(ValidDate));
                holder.txt_time.setText(formatterTime.format(ValidDate));
            } else {
                holder.txt_date.setText(date);
                holder.txt_time.setText("");
            }


            holder.txt_beforebalance.setText(context.getResources().getString(R.string.currency)+" "+mList.getBefore_balance());
            // Only the type "D" counts as a debit, shown with a minus sign in red; every other
            // value, including an empty string, is shown as a credit with a plus sign in green. A
            // null type throws at this equals call.
            if(mList.getType().equals("D")){
                holder.txt_amount.setText("- "+context.getResources().getString(R.string.currency)+" "+mList.getAmount());
                holder.txt_amount.setTextColor(context.getResources().getColor(R.color.red));
            }else {
                holder.txt_amount.setText("+ "+context.getResources().getString(R.string.currency)+" "+mList.getAmount());
                holder.txt_amount.setTextColor(context.getResources().getColor(R.color.green));
            }
            // The balance after the entry follows the word Remaining, the currency string and a
            // space.
            holder.txt_balance.setText("Remaining "+context.getResources().getString(R.string.currency)+" "+mList.getUpdated_balance());
            holder.txt_desc.setText(mList.getNarration());

        }

        @Override
        public int getItemCount() {
            return modelList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes each row its own view type, so RecyclerView reuses a
            // holder only for the same position.
            return position;
        }
        /**
         * Reads nothing from loadmore and only tells RecyclerView that all data changed, so new
         * rows appear only if modelList, the list given to the constructor, already holds them.
         */
        public void LoadMore(List<LoadMoreData> loadmore){
            notifyDataSetChanged();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txt_serviceName, txt_date, txt_time, txt_beforebalance, txt_amount, txt_balance, txt_desc;
            public ImageView img_icon;
            public LinearLayout details_layout;

            public MyViewHolder(View view) {
                super(view);
                img_icon = view.findViewById(R.id.img_icon);
                txt_serviceName = view.findViewById(R.id.txt_serviceName);
                txt_date = view.findViewById(R.id.txt_date);
                txt_time = view.findViewById(R.id.txt_time);
                txt_beforebalance = view.findViewById(R.id.txt_beforebalance);
                txt_amount = view.findViewById(R.id.txt_amount);
                txt_balance = view.findViewById(R.id.txt_balance);
                txt_desc = view.findViewById(R.id.txt_desc);

                details_layout = view.findViewById(R.id.details_layout);

            }

            @Override
            public void onClick(View view) {
                int id = view.getId();
                int position = getAdapterPosition();
            }
        }
    }
