/*
 * Lets the user pick a recharge operator and then a circle in a full-screen dialog, and reports
 * the pair back to the app through a local broadcast. On creation it fetches the operator list and
 * the circle list from the API at the same time and fills two RecyclerViews, with only the
 * operator list visible at first. Choices come back as broadcasts with action "Reciver": an
 * operator choice stores its id and name and swaps to the circle list, and a circle choice sends
 * all three values out and closes the dialog. The receiver is registered only between onResume and
 * onPause, so choices are picked up only while the dialog is in the foreground.
 */
package com.zallaza.Dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.Operators.CircleList_Adapter;
import com.zallaza.Adapter.Operators.OperatorList_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.Recharge_Model.CircleData;
import com.zallaza.Model.Recharge_Model.CircleListData;
import com.zallaza.Model.Recharge_Model.OperatorData;
import com.zallaza.Model.Recharge_Model.OperatorListData;
import com.zallaza.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Circle_Operator_Dialog extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    ImageView img_back;
    TextView txt_title;
    LinearLayout operatorlist_layout, circlelist_layout;
    RecyclerView rv_operatorlist, rv_circlelist;
    OperatorList_Adapter operatorList_adapter;
    CircleList_Adapter circleList_adapter;
    /**
     * Replaced by the server's list when the operator response arrives, and handed to the adapter.
     */
    private List<OperatorListData> OperatorListData = new ArrayList<>();
    private List<CircleListData> CircleListData = new ArrayList<>();
    /**
     * Operator_ID and Operator_Name are kept between the operator broadcast and the later circle
     * broadcast. If a circle choice arrives first, they are still null when sent out.
     */
    String Operator_ID, Operator_Name, Circle_Name;

    /**
     * Takes no arguments, because all state comes from the API calls and the broadcasts.
     */
    public static DialogFragment newInstance(){
        return new Circle_Operator_Dialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen theme with no frame, so the layout fills the screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_circle_operator, container, false);

        dialogLoader = new DialogLoader(getActivity());

        // The root view must be focusable and hold focus, or the key listener below never receives
        // the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only on ACTION_UP means one back press triggers a single dismiss, not
                // one for key down and another for key up.
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
                    DismissRequest();
                    return true;
                } else {
                    return false;
                }
            }
        });

        img_back = rootView.findViewById(R.id.img_back);
        txt_title = rootView.findViewById(R.id.txt_title);
        operatorlist_layout = rootView.findViewById(R.id.operatorlist_layout);
        circlelist_layout = rootView.findViewById(R.id.circlelist_layout);
        rv_operatorlist = rootView.findViewById(R.id.rv_operatorlist);
        rv_circlelist = rootView.findViewById(R.id.rv_circlelist);

        // Starts in the operator stage. The receiver later changes the title and swaps the layouts
        // for the circle stage.
        txt_title.setText("Select Operator");

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DismissRequest();
            }
        });

        // Both requests start together, so the circle list is usually loaded by the time it is
        // shown.
        processOperatorList();
        processCircleList();

        return rootView;
    }

    private void processOperatorList() {
        // The progress dialog is shown here but hidden only in the circle request's callbacks, so
        // it stays up until the circle call finishes, whatever the operator call does.
        dialogLoader.showProgressDialog();
        Call<OperatorData> call = APIClient.getAPIClient().getRechargeOperator();
        call.enqueue(new Callback<OperatorData>() {
            @Override
            public void onResponse(Call<OperatorData> call, Response<OperatorData> response) {
                if (response.isSuccessful()){
                    // A status of 1 means the server returned a list. Any other status shows the
                    // server's message as an error toast.
                    if (response.body().getStatus() == 1){
                        String msg = response.body().getMessage();
                        ShowOperatorList(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<OperatorData> call, Throwable t) {

            }
        });
    }

    private void ShowOperatorList(OperatorData body) {
        // Builds a new adapter on each response rather than updating the old one. The list and
        // layout manager are set before notifyDataSetChanged asks the view to draw them.
        OperatorListData = body.getData();
        operatorList_adapter = new OperatorList_Adapter(OperatorListData);
        rv_operatorlist.setAdapter(operatorList_adapter);
        rv_operatorlist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_operatorlist.setItemAnimator(new DefaultItemAnimator());
        rv_operatorlist.setHasFixedSize(true);
        rv_operatorlist.setItemViewCacheSize(10);
        rv_operatorlist.setDrawingCacheEnabled(true);
        rv_operatorlist.setNestedScrollingEnabled(true);
        operatorList_adapter.notifyDataSetChanged();
    }

    private void processCircleList() {
        Call<CircleData> call = APIClient.getAPIClient().getRechargeCircle();
        call.enqueue(new Callback<CircleData>() {
            @Override
            public void onResponse(Call<CircleData> call, Response<CircleData> response) {
                // Hidden first, before the body is checked, so the progress dialog goes away on
                // both success and error status.
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1){
                        String msg = response.body().getMessage();
                        ShowCircleList(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CircleData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void ShowCircleList(CircleData body) {
        // Works like ShowOperatorList, but fills the circle RecyclerView, which stays hidden until
        // an operator is chosen.
        CircleListData = body.getData();
        circleList_adapter = new CircleList_Adapter(CircleListData);
        rv_circlelist.setAdapter(circleList_adapter);
        rv_circlelist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_circlelist.setItemAnimator(new DefaultItemAnimator());
        rv_circlelist.setHasFixedSize(true);
        rv_circlelist.setItemViewCacheSize(10);
        rv_circlelist.setDrawingCacheEnabled(true);
        rv_circlelist.setNestedScrollingEnabled(true);
        circleList_adapter.notifyDataSetChanged();
    }

    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show ();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Each pause removes the receiver that the last
        // resume added.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens only for action "Reciver" and is not exported, so only broadcasts from inside
        // this app reach it.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }



    private BroadcastReceiver mReciver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String type = intent.getStringExtra("type");

            // Only two types are handled. The "recharge_change_operatorcircle" and
            // "recharge_dismiss" broadcasts this dialog sends use the same action and reach this
            // receiver too, but match neither branch and are ignored.
            if (type.contentEquals("recharge_operator")){
                Operator_ID = intent.getStringExtra("operator_id");
                Operator_Name = intent.getStringExtra("operator_name");

                // Moves to the second stage. The operator list is set to GONE and the already
                // loaded circle list becomes visible.
                txt_title.setText("Choose Circle");
                operatorlist_layout.setVisibility(View.GONE);
                circlelist_layout.setVisibility(View.VISIBLE);
            } else if (type.contentEquals("recharge_circle")){
                Circle_Name = intent.getStringExtra("circle_name");

                // The result is broadcast before dismiss, while getActivity() is still used to
                // send it.
                SendNewOperator_Circle(Operator_ID, Operator_Name, Circle_Name);
                Circle_Operator_Dialog.this.dismiss();
            }

        }
    };

    private void SendNewOperator_Circle(String operator_id, String operator_name, String circle_name) {
        // Reuses the "Reciver" action with its own type, so listeners in the app can tell a
        // finished choice apart from the selection broadcasts above.
        Intent updates=new Intent("Reciver");
        updates.putExtra("type","recharge_change_operatorcircle");
        updates.putExtra("operator_id", operator_id);
        updates.putExtra("operator_name", operator_name);
        updates.putExtra("circle_name", circle_name);
        // Limits delivery to this app's own package.
        updates.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(updates);
    }

    /**
     * Used by both the back key and the back image. It tells listeners with a "recharge_dismiss"
     * broadcast that the dialog closed without a choice, then dismisses it.
     */
    private void DismissRequest() {
        Intent updates=new Intent("Reciver");
        updates.putExtra("type","recharge_dismiss");
        updates.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(updates);

        Circle_Operator_Dialog.this.dismiss();
    }
}
