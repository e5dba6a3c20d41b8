/*
 * Lists money-transfer beneficiaries and turns button taps into in-app broadcasts. Each row shows
 * the name, bank, account number and IFSC; the transfer button, verify button and delete area are
 * the click targets. On a tap, MyViewHolder.onClick copies the tapped beneficiary's fields into
 * adapter-level fields shared by every holder. It then passes them to TransferScreen,
 * VerifyBenificiary or VerifyDelete, each of which sends an Intent with action "Reciver", a "type"
 * extra and the beneficiary id under "bene_id", limited to this app's package. context comes from
 * onCreateViewHolder and is set before any helper can run.
 */
package com.zallaza.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Model.DMT_Model.BeneficiaryList;
import com.zallaza.R;

import java.util.List;

public class BenificiaryList_Adapter extends RecyclerView.Adapter<BenificiaryList_Adapter.MyViewHolder> {

    private List<BeneficiaryList> modelList;
    private Context context;

    private String[] mColors = {"#000000", "#000000", "#000000", "#000000"};
    String Bank_ID,Trans_Password;
    /**
     * Every holder writes these on each click, so they hold the most recently tapped row's values
     * rather than any per-row state.
     */
    String Benifi_id,Name,Bank,Account,IFCS,Remitter_mobile;
    Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView  txt_Name,txt_bankName,txt_bankAccount,txt_bankIfsc;
        public LinearLayout delete_layout;
        public RelativeLayout details_layout;
        public Button btn_verify,btn_transfer;


        public MyViewHolder(View view) {
            super(view);

            txt_Name =  view.findViewById(R.id.txt_Name);
            txt_bankName =  view.findViewById(R.id.txt_bankName);
            txt_bankAccount =  view.findViewById(R.id.txt_bankAccount);
            txt_bankIfsc =  view.findViewById(R.id.txt_bankIfsc);
            delete_layout =  view.findViewById(R.id.delete_layout);

            details_layout =  view.findViewById(R.id.details_layout);
            btn_verify =  view.findViewById(R.id.btn_verify);
            btn_transfer =  view.findViewById(R.id.btn_transfer);

            // Only these three views get the listener; details_layout is found but not made
            // clickable here, so tapping the row body outside them does nothing.
            btn_transfer.setOnClickListener((View.OnClickListener) this);
            btn_verify.setOnClickListener((View.OnClickListener) this);
            delete_layout.setOnClickListener((View.OnClickListener) this);






        }
        public void onClick(View v) {
        int id = v.getId();
        // Resolved at tap time, so the fields read below belong to the row now at this place in
        // the list.
        int position = getAdapterPosition();
        Name =modelList.get(position).getName();
        Bank =modelList.get(position).getBankname();
        Account =modelList.get(position).getAccno();
        IFCS =modelList.get(position).getIfsc();
        Benifi_id =modelList.get(position).getBene_id();
        Bank_ID =modelList.get(position).getBankid();


            // Branches on the clicked view's id; the three ids match the three listeners set in
            // the constructor.
            if( id == R.id.btn_transfer) {

                TransferScreen(Benifi_id,Name,Bank,Account,IFCS,Bank_ID);




            }

            else if( id == R.id.btn_verify) {

                // Bank comes before name here to match VerifyBenificiary's signature, which
                // differs from TransferScreen's name-then-bank order; swapping them would silently
                // swap the extras.
                VerifyBenificiary( Benifi_id,Bank,Name,Account,IFCS,Bank_ID);

            }

            else if( id == R.id.delete_layout) {


                VerifyDelete(Benifi_id);
            }

        }

    }


    /**
     * The list is held by reference, so the caller must notify the adapter after changing it.
     */
    public BenificiaryList_Adapter(List<BeneficiaryList> modelList,String remitter_mobile) {
        this.modelList = modelList;
        this.Remitter_mobile = remitter_mobile;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_benificiary_list_rv, parent, false);
        // Captured for the broadcast helpers, which call getPackageName and sendBroadcast on it.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @SuppressLint({"SetTextI18n", "RecyclerView"})
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BeneficiaryList mList = modelList.get(position);

        holder.txt_Name.setText(mList.getName());
        holder.txt_bankName.setText(mList.getBankname());
        holder.txt_bankAccount.setText(mList.getAccno());
        holder.txt_bankIfsc.setText(mList.getIfsc());


    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }


    /**
     * Each position is its own view type, so RecyclerView never reuses one row's holder for
     * another.
     */
    @Override
    public int getItemViewType(final int position) {
        return position;
    }


    /**
     * Transfer and verify send the same six extras and differ only in "type"; the id key is
     * "bene_id", not the "ben_id" used by the payout account list, so receivers must read the key
     * matching this sender.
     */
    private void TransferScreen(String Bene_id, String name, String bank, String account, String ifsc, String bank_id){
        Intent updates = new Intent("Reciver");
        updates.putExtra("type","Money_Transfer");
        updates.putExtra("bene_id",Bene_id);
        updates.putExtra("name",name);
        updates.putExtra("bank",bank);
        updates.putExtra("account",account);
        updates.putExtra("ifsc",ifsc);
        updates.putExtra("bank_id",bank_id);
        updates.setPackage(context.getPackageName());

        context.sendBroadcast(updates);

    }

    private void VerifyBenificiary(String Bene_id, String bank, String name, String account, String ifsc, String bank_id){
        Intent updates = new Intent("Reciver");
        updates.putExtra("type","Benific_verify");
        updates.putExtra("bene_id",Bene_id);
        updates.putExtra("bank",bank);
        updates.putExtra("name",name);
        updates.putExtra("account",account);
        updates.putExtra("ifsc",ifsc);
        updates.putExtra("bank_id",bank_id);
        updates.setPackage(context.getPackageName());

        context.sendBroadcast(updates);

    }


    /**
     * The broadcast goes out as soon as delete_layout is tapped; this adapter asks for no
     * confirmation first.
     */
    private void VerifyDelete(String Bene_id){
        Intent updates = new Intent("Reciver");
        updates.putExtra("type","Benific_delete");
        updates.putExtra("bene_id",Bene_id);
        updates.setPackage(context.getPackageName());
        context.sendBroadcast(updates);


    }

}
