/*
 * Shows a list of saved payout bank accounts and turns taps on a row into in-app broadcasts.
 * onCreateViewHolder inflates each row and captures the parent's Context. onBindViewHolder copies
 * the name, bank, account and IFSC into the row. MyViewHolder.onClick reads the tapped row's
 * BankAccountDetails and passes its values to one of four helpers. Each helper builds an Intent
 * with action "Reciver", a "type" extra naming the request and the account fields, limits it to
 * this app's package and sends it, so the delete, validate, transfer or detail work happens in
 * whichever receiver listens for that action.
 */
package com.zallaza.Adapter;

import android.annotation.SuppressLint;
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

import com.zallaza.Model.Payout_Model.BankAccountDetails;
import com.zallaza.R;

import java.util.List;

public class AccountList_Adapter extends RecyclerView.Adapter<AccountList_Adapter.MyViewHolder> {

    /**
     * The caller's list is held by reference, so after the caller changes it, a notify call is
     * needed before the rows show the change.
     */
    private List<BankAccountDetails> modelList;
    /**
     * Set in onCreateViewHolder and used by every broadcast helper; it is set before any click
     * arrives, because clicks only come from holders created there.
     */
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView  txt_Name,txt_bankName,txt_bankAccount,txt_bankIfsc;
        public LinearLayout transfer_layout,validiate_layout,delete_layout;
        public RelativeLayout details_layout;
        public Button btn_verify,btn_transfer,btn_delete;

        public MyViewHolder(View view) {
            super(view);

            txt_Name =  view.findViewById(R.id.txt_Name);
            txt_bankName =  view.findViewById(R.id.txt_bankName);
            txt_bankAccount =  view.findViewById(R.id.txt_bankAccount);
            txt_bankIfsc =  view.findViewById(R.id.txt_bankIfsc);
            transfer_layout =  view.findViewById(R.id.transfer_layout);
            validiate_layout =  view.findViewById(R.id.validiate_layout);
            delete_layout =  view.findViewById(R.id.delete_layout);


            details_layout =  view.findViewById(R.id.details_layout);
            btn_verify =  view.findViewById(R.id.btn_verify);
            btn_transfer =  view.findViewById(R.id.btn_transfer);
            btn_delete =  view.findViewById(R.id.btn_delete);

            // The row body is a click target too, alongside the three buttons; its tap sends the
            // full account plus status for a detail check.
            details_layout.setOnClickListener((View.OnClickListener) this);
            btn_verify.setOnClickListener(this);
            btn_transfer.setOnClickListener(this);
            btn_delete.setOnClickListener(this);


        }
        public void onClick(View v) {
        int id = v.getId();
        // The position is resolved when the tap happens rather than captured at bind time, so the
        // values read below belong to the row now shown at that place.
        int position = getAdapterPosition();
        String Ben_ID =modelList.get(position).getBeneid();
        String HolderName =modelList.get(position).getName();
        String BankName =modelList.get(position).getBankname();
        String BankAccount =modelList.get(position).getAccount();
        String BankIFSC =modelList.get(position).getIfsc();
        String Status =modelList.get(position).getStatus();
        String Verified ="";
            // The branch is chosen by the clicked view's id; an id matching none of the four
            // branches reads the row but sends nothing.
            if( id == R.id.details_layout) {
                CheckVerified(Ben_ID,HolderName,BankName,BankAccount,BankIFSC,Status,Verified);


            }

            else if( id == R.id.btn_verify) {
                AlertValidate( Ben_ID);

            }

            else if( id == R.id.btn_delete) {
                AlertDelete( Ben_ID);
            }

            else if( id == R.id.btn_transfer) {
                AlertTransfer( Ben_ID,HolderName,BankName,BankAccount,BankIFSC);
            }

        }

    }


    public AccountList_Adapter(List<BankAccountDetails> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_account_list_rv, parent, false);
        // Captured here because binding and clicks have no other Context; each new holder
        // overwrites it with the same parent's Context.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @SuppressLint({"SetTextI18n", "RecyclerView"})
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BankAccountDetails mList = modelList.get(position);

        holder.txt_Name.setText(mList.getName());
        holder.txt_bankName.setText(mList.getBankname());
        holder.txt_bankAccount.setText(mList.getAccount());
        holder.txt_bankIfsc.setText(mList.getIfsc());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }


    /**
     * Returning the position makes every row its own view type, so RecyclerView pools holders per
     * position and does not reuse one row's views for another.
     */
    @Override
    public int getItemViewType(final int position) {
        return position;
    }


    /**
     * Delete and validate carry only the beneficiary id under the key "ben_id", so the receiver
     * must read that exact key.
     */
    private void AlertDelete(String ben_id){
        Intent updates = new Intent("Reciver");
        updates.putExtra("type","Delete_Account");
        updates.putExtra("ben_id",ben_id);
        // setPackage limits delivery to receivers in this app, and the action "Reciver" must match
        // the receiver's filter exactly, spelling included.
        updates.setPackage(context.getPackageName());

        context.sendBroadcast(updates);
    }

    private void AlertValidate(String ben_id){
        Intent updates = new Intent("Reciver");
        updates.putExtra("type","Validate_Account");
        updates.putExtra("ben_id",ben_id);
        updates.setPackage(context.getPackageName());

        context.sendBroadcast(updates);
    }

    /**
     * Extras are keyed by name, so the parameter order, with bank before account, does not affect
     * how the receiver reads them.
     */
    private void AlertTransfer(String ben_id,String name,String bank,String account,String ifsc){

        Intent updates = new Intent("Reciver");
        updates.putExtra("type","Transfer_Amount");
        updates.putExtra("ben_id",ben_id);
        updates.putExtra("name",name);
        updates.putExtra("account",account);
        updates.putExtra("bank",bank);
        updates.putExtra("ifsc",ifsc);
        updates.setPackage(context.getPackageName());

        context.sendBroadcast(updates);


    }

    /**
     * Adds status and the verified value to the transfer fields; when called from onClick,
     * verified is always the empty string set there.
     */
    private void CheckVerified(String ben_id,String name,String bank,String account,String ifsc,String status,String verify){

        Intent updates = new Intent("Reciver");
        updates.putExtra("type","check_verified");
        updates.putExtra("ben_id",ben_id);
        updates.putExtra("name",name);
        updates.putExtra("account",account);
        updates.putExtra("bank",bank);
        updates.putExtra("ifsc",ifsc);
        updates.putExtra("status",status);
        updates.putExtra("verified",verify);
        updates.setPackage(context.getPackageName());

        context.sendBroadcast(updates);
    }


}
