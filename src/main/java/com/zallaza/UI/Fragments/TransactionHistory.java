package com.zallaza.UI.Fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zallaza.Dialog.Reports.AEPS_Report;
import com.zallaza.Dialog.Reports.AadharPay_Report;
import com.zallaza.Dialog.Reports.AccountOpening_Report;
import com.zallaza.Dialog.Reports.BBPS_Report;
import com.zallaza.Dialog.Reports.Bus_Report;
import com.zallaza.Dialog.Reports.CMS_Report;
import com.zallaza.Dialog.Reports.CreditCard_Report;
import com.zallaza.Dialog.Reports.DMT_Report;
import com.zallaza.Dialog.Reports.DTH_Report;
import com.zallaza.Dialog.Reports.FundRequest_Report;
import com.zallaza.Dialog.Reports.LIC_Report;
import com.zallaza.Dialog.Reports.MicroATM_Report;
import com.zallaza.Dialog.Reports.Payout_Report;
import com.zallaza.Dialog.Reports.Recharge_Report;
import com.zallaza.Dialog.Reports.Wallet_Report;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

/**
 * Landing screen for reports, with one row per report type.
 */
public class TransactionHistory extends Fragment {

    /**
     * One row per report type; each opens its own report dialog when tapped.
     */
    LinearLayout bank_transfer_layout,fund_request_layout,wallet_layout,aeps_layout,aadhar_pay_layout,micro_atm_layout,
           cc_bill_layout,lic_layout,recharge_report,dth_report,fasttag_report, bus_report,
           account_report,dmt_layout,cms_layout,bbps_report;

    View rootView;
    /**
     * Fixed action bar title, since this screen reads no arguments.
     */
    String Screen_Title="Reports";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView= inflater.inflate(R.layout.fragment_transaction_history, container, false);
        // Without this call onCreateOptionsMenu below would not run, and the scan and support
        // items would stay visible.
        setHasOptionsMenu(true);
        ((Home)getActivity()).hideToolbar();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);

        // The root view must be able to take focus and must hold it, or its key listener never
        // receives the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Acting only on ACTION_UP handles one press once instead of twice (down and up);
                // returning true consumes it, so only Home.setnavigationback runs and the default
                // back handling does not.
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                {
                    ((Home)getActivity()).setnavigationback();
                    return true;
                }
                // Other keys and the ACTION_DOWN half of back are not consumed and take their
                // normal path.
                return false;
            }
        });

        // Each id must exist in fragment_transaction_history, or findViewById returns null and the
        // setOnClickListener calls below throw.
        bank_transfer_layout=rootView.findViewById(R.id.bank_transfer_layout);
        fund_request_layout=rootView.findViewById(R.id.fund_request_layout);
        wallet_layout=rootView.findViewById(R.id.wallet_layout);
        aeps_layout=rootView.findViewById(R.id.aeps_layout);
        aadhar_pay_layout=rootView.findViewById(R.id.aadhar_pay_layout);
        micro_atm_layout=rootView.findViewById(R.id.micro_atm_layout);
        cc_bill_layout=rootView.findViewById(R.id.cc_bill_layout);
        dmt_layout=rootView.findViewById(R.id.dmt_layout);
        cms_layout=rootView.findViewById(R.id.cms_layout);
        recharge_report=rootView.findViewById(R.id.recharge_report);
        dth_report=rootView.findViewById(R.id.dth_report);
        fasttag_report=rootView.findViewById(R.id.fasttag_report);
        bbps_report=rootView.findViewById(R.id.bbps_report);
        lic_layout=rootView.findViewById(R.id.lic_layout);
        bus_report=rootView.findViewById(R.id.bus_report);
        account_report=rootView.findViewById(R.id.account_report);

        // Each tap builds a fresh dialog and shows it on the activity's fragment manager; every
        // report uses the same tag "dialog".
        bank_transfer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment fragment = Payout_Report.newInstance();
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        // Fund request history opens with no arguments.
        fund_request_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment fragment = FundRequest_Report.newInstance();
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        // Wallet history opens with no arguments.
        wallet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment fragment = Wallet_Report.newInstance();
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        // AEPS history opens with no arguments.
        aeps_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment fragment = AEPS_Report.newInstance();
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        aadhar_pay_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment fragment = AadharPay_Report.newInstance();
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        micro_atm_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment fragment = MicroATM_Report.newInstance();
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        // DMT history opens with no arguments.
        dmt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment fragment = DMT_Report.newInstance();
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        cms_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment fragment =CMS_Report.newInstance();
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        // Recharge, DTH, FASTTag and BBPS pass a "title" argument; the other rows open their
        // dialogs without one.
        recharge_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle is attached before show so the dialog can read "title" when it is
                // created.
                Bundle bundle=new Bundle();
                bundle.putString("title","Recharge Report");
                DialogFragment fragment = Recharge_Report.newInstance();
                fragment.setArguments(bundle);
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        // The DTH row uses its own dialog class, and also passes its title in the same way.
        dth_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("title","DTH Report");
                DialogFragment fragment = DTH_Report.newInstance();
                fragment.setArguments(bundle);
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        // FASTTag and BBPS both open BBPS_Report, and the only difference between them is the
        // title, e.g. "FASTTag" here versus "BBPS" below.
        fasttag_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("title","FASTTag");
                DialogFragment fragment = BBPS_Report.newInstance();
                fragment.setArguments(bundle);
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        // Same dialog class as FASTTag above, with the title "BBPS".
        bbps_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("title","BBPS");
                DialogFragment fragment = BBPS_Report.newInstance();
                fragment.setArguments(bundle);
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        // LIC, bus, account opening and credit card rows each open their own dialog with no
        // arguments.
        lic_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment fragment =LIC_Report.newInstance();
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        bus_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment fragment = Bus_Report.newInstance();
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        account_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment fragment = AccountOpening_Report.newInstance();
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
        cc_bill_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment fragment = CreditCard_Report.newInstance();
                fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        return rootView;

    }
    /**
     * Runs because of setHasOptionsMenu(true); it only hides items and inflates nothing itself.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This assumes the menu already contains nav_scan and nav_support, because findItem
        // returns null when an item is absent and setVisible would then throw.
        MenuItem itemScan = menu.findItem(R.id.nav_scan);
        MenuItem itemSupport = menu.findItem(R.id.nav_support);
        itemScan.setVisible(false);
        itemSupport.setVisible(false);
    }

}
