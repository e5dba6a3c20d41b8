/*
 * Builds the app's home screen. It shows the wallet balance, today's earnings, a banner carousel
 * and the first announcement, and it wires every service tile to a status check before the tile
 * can open its screen or dialog. Most tiles test KYC_Status only, while the three AePS-style tiles
 * also check onboarding, two-factor registration and same-day two-factor authentication. Data
 * comes through a chain of Retrofit calls: the KYC check triggers the balance fetch, and a good
 * balance triggers the banner and news fetch. A separate profile fetch writes the two-factor state
 * into the session and Factor_Auth_DB. The status fields are shared by the click handlers, the
 * network callbacks and a broadcast receiver that is registered in onResume and unregistered in
 * onPause.
 */
package com.zallaza.UI.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zallaza.API.APIClient;
import com.zallaza.Custom.Connectivity;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Session_management;
import com.zallaza.Custom.Toaster;
import com.zallaza.Custom.Utilities;
import com.zallaza.DatabaseHandler.Factor_Auth_DB;
import com.zallaza.Dialog.AccountOpen_Dialog;
import com.zallaza.Dialog.AddMoney_Dialog;
import com.zallaza.Dialog.CreditCard.CreditCard_Dialog;
import com.zallaza.Dialog.KycPending_Dailog;
import com.zallaza.Dialog.Kyc_Dailog;
import com.zallaza.Dialog.LIC_Pay_Dialog;
import com.zallaza.Dialog.No_Connection_Dialog;
import com.zallaza.Dialog.Two_Factor_AUTH;
import com.zallaza.Model.BannerNews_Model.AnnouncementsList;
import com.zallaza.Model.BannerNews_Model.BannerList;
import com.zallaza.Model.BannerNews_Model.HomeData;
import com.zallaza.Model.BannerNews_Model.HomeDetails;
import com.zallaza.Model.Bus_Model.BusURLData;
import com.zallaza.Model.CMS_Model.CMSData;
import com.zallaza.Model.FactAuth_Model;
import com.zallaza.Model.KYC_Model.CheckKYCData;
import com.zallaza.Model.KYC_Model.KYCDetails;
import com.zallaza.Model.Profile_Model.ProfileData;
import com.zallaza.Model.User_Model.UserData;
import com.zallaza.Model.User_Model.UserInfo;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Transformers.BaseTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosted only by Home. Nearly every path casts getActivity() to Home, to show the toolbar and
 * bottom bar, to close the app on back, to load fragments or to check the user. Service screens
 * replace the content of R.id.frame_layout and add a back-stack entry, so the back key returns to
 * this dashboard.
 */
public class Dashboard extends Fragment {

    /**
     * The inflated screen. It also takes focus so that its key listener receives the back key.
     */
    View rootView;
    boolean ServicClick = false;
    /**
     * Status strings taken from the session or from Factor_Auth_DB. KYC_Status is compared with
     * "1" and "2", and the other flags with "1". Fact_Auth_Date holds a day in the df_date format,
     * which the AePS-style gates compare with CurrentDate.
     */
    String KYC_Status , Onboarding_Status,Fact_reg,Fact_Auth,Fact_Auth_Date;
    /**
     * Banner and announcement lists from the home-data response. DisplayBanner replaces both on
     * each successful load.
     */
    private List<BannerList> BannerList;
    private List<AnnouncementsList> AnnouncementsLists;
    /**
     * The balance and earnings labels are filled by DisplayUserData. The news label gets the first
     * announcement's description.
     */
    TextView txt_amount,txt_earning_amount,txt_news;
    /**
     * One progress dialog shared by the balance, banner, CMS and bus requests. Each of those
     * callbacks hides it in both onResponse and onFailure.
     */
    DialogLoader dialogLoader;
    /**
     * Two-digit day, two-digit month and four-digit year, joined by hyphens. The same format is
     * used for CurrentDate and for the date stored by processMyProfile, so the two can be compared
     * as plain strings.
     */
    SimpleDateFormat df_date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    Calendar cal = Calendar.getInstance();
    /**
     * Fixed when the fragment object is constructed and not recomputed later. Every same-day check
     * in this instance therefore uses the day on which the instance was created.
     */
    String CurrentDate = df_date.format(cal.getTime());
    /**
     * Local store of the two-factor status and its date. It is read at view creation and by the
     * Auth_status broadcast, and processMyProfile rewrites it.
     */
    Factor_Auth_DB factor_auth_db;

    /**
     * Service tiles and the containers of the tile grid. Each one is looked up once in
     * onCreateView and gets its click listener there.
     */
    LinearLayout bankTrns_layout,upi_layout,walletTrns_layout,addMoney_layout,
            moneyTrns_layout,cms_layout,expressTrns_layout,Aeps_layout,micro_atm_layout,
            AadharPay_layout,mobile_layout,dth_layout,electricty_layout,fasttag_layout,
            water_layout,gas_layout,cc_layout,landline_layout,broadband_layout,cable_layout,
            datacard_layout,digital_layout,challan_layout,postpaid_layout,lpg_layout,
            hospital_layout,municipality_layout,EMI_layout,showAll_layout,allIcon_layout,
            lic_layout,insurance_layout,bus_layout,train_layout,hotel_layout,flight_layout,account_layout;
    /**
     * Banner carousel. It is hidden when a response has no banners; otherwise setupBannerSliderTop
     * adds one slide per banner key.
     */
    SliderLayout slider_banner;
    /**
     * Session store for the user's status flags. The tile handlers read it, and the KYC and
     * profile callbacks write to it.
     */
    Session_management session_management;

    /**
     * Loads the status flags, wires every tile and then starts the network loads. The view is
     * returned before any request finishes, so the balance, banners and news appear later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Hides the soft keyboard as the dashboard is built.
        hideKeybaord(rootView);
        ((Home)getActivity()).showToolbar();
        ((Home)getActivity()).showBottomNavigation();

        // The device IP is fetched here only to be logged on the next line. Nothing else in this
        // fragment uses it.
        String IPAddress = Utilities.getIPInfo(getActivity());
        Log.e("IP Address","!"+IPAddress);

        // The root view must be focusable in touch mode and hold focus, or the key listener below
        // would get no key events.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on ACTION_UP only, so one back press calls setCloseApp once instead of once
                // for the down event and once for the up event. Returning true consumes the press;
                // any other key returns false and passes on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((Home)getActivity()).setCloseApp();
                    return true;
                }
                return false;
            }
        } );

        // These helpers need a context, so they are built here and not at field initialisation,
        // when the fragment is not yet attached and getActivity() has no activity to return.
        session_management = new Session_management(getActivity());
        dialogLoader = new DialogLoader(getActivity());

        factor_auth_db = new Factor_Auth_DB(getActivity());

        // Each flag is cast to String and later compared with string literals such as "1". Numeric
        // values must therefore already be stored in the session as text.
        KYC_Status = (String) session_management.getUserDetails().get("kyc_status");
        Onboarding_Status = (String) session_management.getUserDetails().get("kyc_onboarding");
        Fact_reg = (String) session_management.getUserDetails().get("factor_reg");
        // A non-empty DB status wins over the session value and sets Fact_Auth_Date. With an
        // empty DB, Fact_Auth_Date stays null until a profile fetch or an auth update sets it.
        if (factor_auth_db.Auth_Status().isEmpty()){
            Fact_Auth = (String) session_management.getUserDetails().get("factor_auth");
        }else {
            Fact_Auth = factor_auth_db.Auth_Status();
            Fact_Auth_Date = factor_auth_db.Auth_Date();
        }

        // Logs the KYC and onboarding flags side by side, for example "1 - 0".
        Log.e("Status",KYC_Status+" - "+Onboarding_Status);

        txt_amount = (TextView)rootView.findViewById(R.id.txt_amount);
        txt_earning_amount = (TextView)rootView.findViewById(R.id.txt_earning_amount);
        slider_banner = (SliderLayout)rootView.findViewById(R.id.slider_banner);
        txt_news = (TextView)rootView.findViewById(R.id.txt_news);

        // The lookups rely on the ids in fragment_dashboard; each cast expects a LinearLayout at
        // that id.
        bankTrns_layout = (LinearLayout)rootView.findViewById(R.id.bankTrns_layout);
        upi_layout = (LinearLayout)rootView.findViewById(R.id.upi_layout);
        walletTrns_layout = (LinearLayout)rootView.findViewById(R.id.walletTrns_layout);
        addMoney_layout = (LinearLayout)rootView.findViewById(R.id.addMoney_layout);
        moneyTrns_layout = (LinearLayout)rootView.findViewById(R.id.moneyTrns_layout);
        cms_layout = (LinearLayout)rootView.findViewById(R.id.cms_layout);
        expressTrns_layout = (LinearLayout)rootView.findViewById(R.id.expressTrns_layout);
        Aeps_layout = (LinearLayout)rootView.findViewById(R.id.Aeps_layout);
        micro_atm_layout = (LinearLayout)rootView.findViewById(R.id.micro_atm_layout);
        AadharPay_layout = (LinearLayout)rootView.findViewById(R.id.AadharPay_layout);
        mobile_layout = (LinearLayout)rootView.findViewById(R.id.mobile_layout);
        dth_layout = (LinearLayout)rootView.findViewById(R.id.dth_layout);
        electricty_layout = (LinearLayout)rootView.findViewById(R.id.electricty_layout);
        fasttag_layout = (LinearLayout)rootView.findViewById(R.id.fasttag_layout);
        water_layout = (LinearLayout)rootView.findViewById(R.id.water_layout);
        gas_layout = (LinearLayout)rootView.findViewById(R.id.gas_layout);
        cc_layout = (LinearLayout)rootView.findViewById(R.id.cc_layout);
        landline_layout = (LinearLayout)rootView.findViewById(R.id.landline_layout);
        broadband_layout = (LinearLayout)rootView.findViewById(R.id.broadband_layout);
        cable_layout = (LinearLayout)rootView.findViewById(R.id.cable_layout);
        datacard_layout = (LinearLayout)rootView.findViewById(R.id.datacard_layout);
        digital_layout = (LinearLayout)rootView.findViewById(R.id.digital_layout);
        challan_layout = (LinearLayout)rootView.findViewById(R.id.challan_layout);
        postpaid_layout = (LinearLayout)rootView.findViewById(R.id.postpaid_layout);
        lpg_layout = (LinearLayout)rootView.findViewById(R.id.lpg_layout);
        hospital_layout = (LinearLayout)rootView.findViewById(R.id.hospital_layout);
        municipality_layout = (LinearLayout)rootView.findViewById(R.id.municipality_layout);
        EMI_layout = (LinearLayout)rootView.findViewById(R.id.EMI_layout);
        showAll_layout = (LinearLayout)rootView.findViewById(R.id.showAll_layout);
        allIcon_layout = (LinearLayout)rootView.findViewById(R.id.allIcon_layout);
        lic_layout = (LinearLayout)rootView.findViewById(R.id.lic_layout);
        insurance_layout = (LinearLayout)rootView.findViewById(R.id.insurance_layout);
        bus_layout = (LinearLayout)rootView.findViewById(R.id.bus_layout);
        train_layout = (LinearLayout)rootView.findViewById(R.id.train_layout);
        hotel_layout = (LinearLayout)rootView.findViewById(R.id.hotel_layout);
        flight_layout = (LinearLayout)rootView.findViewById(R.id.flight_layout);
        account_layout = (LinearLayout)rootView.findViewById(R.id.account_layout);

        // Add Money opens a dialog, not a screen. It follows the KYC rule that most tiles share:
        // "1" lets the action through, "2" shows KycPending_Dailog, and any other value, such as
        // "0", shows Kyc_Dailog.
        addMoney_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {
                    DialogFragment dialogFragment = AddMoney_Dialog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });


        // A verified user gets WalletTransfer in place of the dashboard, with a fade. Because of
        // addToBackStack(null), back pops the transaction and shows the dashboard again.
        walletTrns_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Fragment fragment = new WalletTransfer();
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // Bank transfer uses the same KYC rule and the same fragment swap as wallet transfer,
        // opening BankTransfer_Service.
        bankTrns_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Fragment fragment = new BankTransfer_Service();
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // UPI opens QR_Scanner through Home.loadFragment instead of a transaction built here, so
        // Home decides how that screen is added.
        upi_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {
                    ((Home)getActivity()).loadFragment(new QR_Scanner());
                } else if (KYC_Status.equals("2")) {
                    KycPending_Dailog.newInstance().show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    Kyc_Dailog.newInstance().show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });

        // AePS entry. Unlike the plain tiles, it passes four checks in order before its screen
        // opens: KYC, merchant onboarding, two-factor registration and two-factor authentication
        // for today. Each failed check ends the tap with its own prompt.
        Aeps_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Onboarding and two-factor flags are read from the session on every tap. Profile
                // or auth updates made after the view was built are therefore seen without
                // recreating the fragment. KYC_Status is not re-read here; the KYC check and the
                // receiver refresh it.
                Onboarding_Status = (String) session_management.getUserDetails().get("kyc_onboarding");
                Fact_reg = (String) session_management.getUserDetails().get("factor_reg");
                Fact_Auth = (String) session_management.getUserDetails().get("factor_auth");

                // A KYC_Status of "2" gets no separate branch here. A pending KYC falls to the
                // else branch and shows Kyc_Dailog like any other value except "1".
                if (KYC_Status.equals("1")) {
                    // KYC is done but onboarding is not "1": an error toast points the user to the
                    // profile, and no dialog opens.
                    if (Onboarding_Status.equals("1")) {
                        // No two-factor registration yet, so FactRegister("Registration") asks the
                        // user to register before anything else.
                        if (Fact_reg.equals("1")) {
                            // The stored date and the flag must both hold. String.equals returns
                            // false for a null argument, so a null Fact_Auth_Date leads to the
                            // authentication prompt. For example, if Fact_Auth is "1" but
                            // Fact_Auth_Date holds the previous day, the dates differ and the user
                            // must authenticate again.
                            if (CurrentDate.equals(Fact_Auth_Date) && Fact_Auth.equals("1")) {

                                Fragment fragment = new AEPS();
                                FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                                fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                            }else {
                                // Registered but not authenticated today: the prompt offers
                                // authentication.
                                FactRegister("Authentication");
                            }
                        }else {
                            FactRegister("Registration");
                        }
                    }else {
                        Errormsg("Info Msg","Update Marchent eKYC from Profile!");
                    }

                } else  {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // Micro ATM uses the same four-step gate as AePS, re-reads the session flags on each tap,
        // and opens MicroATM when every check passes.
        micro_atm_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Onboarding_Status = (String) session_management.getUserDetails().get("kyc_onboarding");
                Fact_reg = (String) session_management.getUserDetails().get("factor_reg");
                Fact_Auth = (String) session_management.getUserDetails().get("factor_auth");

                if (KYC_Status.equals("1")) {
                    if (Onboarding_Status.equals("1")) {
                        if (Fact_reg.equals("1")) {
                            // Fact_Auth_Date is not re-read on a tap. It comes from Factor_Auth_DB
                            // at view creation, from a successful profile fetch, or from an
                            // Auth_status broadcast.
                            if (CurrentDate.equals(Fact_Auth_Date) && Fact_Auth.equals("1")) {

                            Fragment fragment = new MicroATM();
                            FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                            fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();
                            }else {
                                FactRegister("Authentication");
                            }
                        }else {
                            FactRegister("Registration");
                        }
                    }else {
                        Errormsg("Info Msg","Update Marchent eKYC from Profile!");
                    }

                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // Repeats the AePS gate, with the same order of checks and the same prompts, and opens
        // AadharPay when all four checks pass.
        AadharPay_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Onboarding_Status = (String) session_management.getUserDetails().get("kyc_onboarding");
                Fact_reg = (String) session_management.getUserDetails().get("factor_reg");
                Fact_Auth = (String) session_management.getUserDetails().get("factor_auth");

                if (KYC_Status.equals("1")) {
                    if (Onboarding_Status.equals("1")) {
                        if (Fact_reg.equals("1")) {
                            if (CurrentDate.equals(Fact_Auth_Date) && Fact_Auth.equals("1")){

                            Fragment fragment = new AadharPay();
                            FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                            fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();
                            }else {
                                FactRegister("Authentication");
                            }
                        }else {
                            FactRegister("Registration");
                        }
                    }else {
                        Errormsg("Info Msg","Update Marchent eKYC from Profile!");
                    }

                }
                else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // Money transfer follows the common KYC rule and opens MoneyTransfer_Service as a
        // back-stack entry.
        moneyTrns_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Fragment fragment = new MoneyTransfer_Service();
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });

        // CMS first needs a redirect URL from the server. A tap by a verified user starts
        // processCMS, which opens the web view only if the response status is 1.
        cms_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    processCMS();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });

        // For a verified user this tile only shows an info toast, and no screen opens. Other users
        // still see the KYC dialogs.
        expressTrns_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    WarningMsg("Comming Soon");

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // Shows the full tile grid and hides the Show All tile. broadband_layout gets its own
        // VISIBLE call, so it appears even if its visibility was set apart from allIcon_layout.
        // There is no KYC check, and nothing in this fragment hides the grid again.
        showAll_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll_layout.setVisibility(View.GONE);
                allIcon_layout.setVisibility(View.VISIBLE);
                broadband_layout.setVisibility(View.VISIBLE);
            }
        });

        // Mobile recharge opens Mobile_Service under the common KYC rule.
        mobile_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Fragment fragment = new Mobile_Service();
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // DTH opens DTH_Service under the common KYC rule.
        dth_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Fragment fragment = new DTH_Service();
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // The bill tiles open BBPSFragment and differ only in their "Title" and "category"
        // arguments. The arguments are attached with setArguments before the transaction, so the
        // new fragment has them from creation.
        electricty_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title", "Electricity Recharge");
                    args.putString("category", "Electricity");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // FastTag opens its own screen, FastTag_Service, instead of a BBPSFragment category.
        fasttag_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Fragment fragment = new FastTag_Service();
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // Water bills pass "Water Bill" as the title and the shorter "Water" as the category.
        water_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Bundle args = new Bundle();
                    args.putString("Title", "Water Bill");
                    args.putString("category", "Water");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // Credit card payment opens CreditCard_Dialog instead of a BBPSFragment category.
        cc_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    DialogFragment dialogFragment = CreditCard_Dialog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // The gas tile passes "Gas Bill" as its title and "Gas" as its category.
        gas_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Bundle args = new Bundle();
                    args.putString("Title", "Gas Bill");
                    args.putString("category", "Gas");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // The landline tile passes the "Landline" category.
        landline_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Bundle args = new Bundle();
                    args.putString("Title", "Landline Recharge");
                    args.putString("category", "Landline");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // Broadband is the tile that Show All also makes visible. A tap by a verified user passes
        // the "Broadband" category.
        broadband_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Bundle args = new Bundle();
                    args.putString("Title", "Broadband Recharge");
                    args.putString("category", "Broadband");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // The cable tile passes "Cable Bill" as its title and "Cable" as its category.
        cable_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Bundle args = new Bundle();
                    args.putString("Title", "Cable Bill");
                    args.putString("category", "Cable");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // This tile and the next two pass the same string as both title and category.
        datacard_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Bundle args = new Bundle();
                    args.putString("Title", "Datacard Prepaid");
                    args.putString("category", "Datacard Prepaid");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        digital_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Bundle args = new Bundle();
                    args.putString("Title", "Digital Voucher");
                    args.putString("category", "Digital Voucher");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        challan_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Bundle args = new Bundle();
                    args.putString("Title", "Traffic Challan");
                    args.putString("category", "Traffic Challan");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // Postpaid bills go through BBPSFragment with the "Postpaid" category, while prepaid
        // mobile has its own screen, Mobile_Service.
        postpaid_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Bundle args = new Bundle();
                    args.putString("Title", "Postpaid Recharge");
                    args.putString("category", "Postpaid");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // LPG booking uses the "LPG" category with the "LPG Booking" title.
        lpg_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Bundle args = new Bundle();
                    args.putString("Title", "LPG Booking");
                    args.putString("category", "LPG");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // The hospital tile passes "Hospital Bill" as its title and "Hospital" as its category.
        hospital_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Bundle args = new Bundle();
                    args.putString("Title", "Hospital Bill");
                    args.putString("category", "Hospital");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });


        // Municipality, EMI and Insurance also each use one string for both title and category.
        municipality_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Bundle args = new Bundle();
                    args.putString("Title", "Municipality");
                    args.putString("category", "Municipality");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        EMI_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Bundle args = new Bundle();
                    args.putString("Title", "EMI");
                    args.putString("category", "EMI");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // LIC goes to LIC_Pay_Dialog, while the separate Insurance tile uses BBPSFragment.
        lic_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    DialogFragment dialogFragment = LIC_Pay_Dialog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        insurance_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    Bundle args = new Bundle();
                    args.putString("Title", "Insurance");
                    args.putString("category", "Insurance");

                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // Bus booking, like CMS, fetches a redirect URL, here with encoded data, before it opens
        // the web view.
        bus_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    processBusBooking();

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // Train, hotel and flight show the same info toast as express transfer for a verified
        // user, and the KYC dialogs for everyone else.
        train_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    WarningMsg("Comming Soon");

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        hotel_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    WarningMsg("Comming Soon");

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        flight_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    WarningMsg("Comming Soon");

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // Account opening shows AccountOpen_Dialog under the common KYC rule.
        account_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KYC_Status.equals("1")) {

                    DialogFragment dialogFragment = AccountOpen_Dialog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");

                } else if (KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });

        // Offline, the no-connection dialog stands in for the load chain; its retry sends
        // "connection_success", which starts the chain.
        if (Connectivity.isConnected()) {
            // processCheckKYC starts the chain: KYC check, then balance, then banners and news.
            processCheckKYC();
        } else {
            No_Connection_Dialog.newInstance().show(getActivity().getSupportFragmentManager(), "dialog");
        }
        // Runs whether or not a connection was found, and alongside the KYC chain rather than
        // after it. Its callback writes the two-factor state that the AePS-style gates read.
        processMyProfile();
        return rootView;

    }



    /**
     * Fetches the KYC and onboarding status, stores both, then calls processBalance. This request
     * shows no progress dialog; the balance request that follows shows one.
     */
    private void processCheckKYC() {

        Call<CheckKYCData> call = APIClient.getAPIClient().getCheckKYC();

        call.enqueue(new Callback<CheckKYCData>() {
            @Override
            public void onResponse(Call<CheckKYCData> call, Response<CheckKYCData> response) {

                // A non-2xx response or a network failure stops the chain here. No balance,
                // banners or news load until a broadcast starts processCheckKYC again.
                if (response.isSuccessful()) {

                    // Status 1 means the data can be used. With any other status the stored KYC
                    // values are kept, but the balance still loads.
                    if (response.body().getStatus() == 1) {

                        String Message = response.body().getMessage();
                        KYCDetails kycDetails = response.body().getData();

                        // String.valueOf turns the model values into strings so the tile handlers
                        // can compare them with "1" and "2"; for example, a value of 1 becomes
                        // "1".
                        String UserKYC = String.valueOf(kycDetails.getKyc_status());
                        String OnbpardingKYC = String.valueOf(kycDetails.getOnboarding_status());

                        // The session and KYC_Status in this fragment both take the fresh value, so
                        // the click handlers use it.
                        KYC_Status = UserKYC;
                        session_management.updateUserKyc(UserKYC);
                        // Onboarding goes only to the session, not to a field. The AePS-style
                        // gates read it from the session on each tap.
                        session_management.updateOnboardingKyc(OnbpardingKYC);

                       processBalance();

                    }else {
                        String Message = response.body().getMessage();
                      processBalance();
                    }

                }
            }

            // A network failure is ignored. Nothing is shown, and the chain does not continue.
            @Override
            public void onFailure(Call<CheckKYCData> call, Throwable t) {

            }
        });

    }

    /**
     * Balance data from the last successful processBalance call. DisplayUserData reads it.
     */
    private UserInfo userInfo;

    /**
     * Fetches the wallet balance behind the progress dialog. On status 1 it stores the data and
     * calls DisplayUserData, which goes on to the banner fetch. The UpdateBal_Dashboard broadcast
     * also calls this method directly, so that broadcast reloads the banners and news too.
     */
    private void processBalance() {

        dialogLoader.showProgressDialog();

        Call<UserData> call = APIClient.getAPIClient().getMyBalance();

        call.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {

                // Hidden before the body is checked, so every onResponse path closes the loader.
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    if (response.body().getStatus() == 1) {

                        userInfo = response.body().getData();
                        String Message = response.body().getMessage();

                        DisplayUserData();

                    }
                    else {
                        // With a status other than 1, the server message is shown as an error
                        // toast and logoutSession ends the session.
                        String msg = response.body().getMessage();
                      Errormsg("Error Message",msg);
                        session_management.logoutSession();

                    }


                }else {
                    // An HTTP error only logs the status message. The loader is already hidden,
                    // and no further call is made.
                    Log.e("response", response.message());
                }


            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {

                // Network failure: only the loader is closed.
                dialogLoader.hideProgressDialog();

            }
        });

    }


    /**
     * Writes the balance and earnings, each prefixed by R.string.currency and a space. A currency
     * string "Rs" and a balance "250.00" give "Rs 250.00". The values are shown exactly as the
     * server sent them, with no number formatting.
     */
    private void DisplayUserData() {
        String balance = userInfo.getUser_balance();
        String earning = userInfo.getTodays_earning();

        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+balance);
        txt_earning_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+earning);

        // Banners and news load only after a balance succeeds. Home.checkUser runs straight after
        // this call starts, without waiting for the banner response.
        processHomeBannerNews();

        ((Home)getActivity()).checkUser();

    }

    /**
     * The last home-data payload. DisplayBanner takes the banners and announcements from it.
     */
    private HomeDetails homeDetails;

    /**
     * Fetches banners and announcements behind the progress dialog. A status other than 1 shows
     * the message and ends the session, the same rule as the balance call.
     */
    private void processHomeBannerNews() {

        dialogLoader.showProgressDialog();

        Call<HomeData> call = APIClient.getAPIClient().getHomeBanner_News();

        call.enqueue(new Callback<HomeData>() {
            @Override
            public void onResponse(Call<HomeData> call, Response<HomeData> response) {

                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    if (response.body().getStatus() == 1) {

                        DisplayBanner(response.body());

                    }
                    else {
                        String msg = response.body().getMessage();
                        Errormsg("Error Message",msg);
                        session_management.logoutSession();

                    }


                }else {
                    Log.e("response", response.message());
                }


            }

            @Override
            public void onFailure(Call<HomeData> call, Throwable t) {

                dialogLoader.hideProgressDialog();

            }
        });

    }

    /**
     * Puts the response's lists into the fields, hides the slider when there are no banners, and
     * shows the first announcement in the news label.
     */
    private void DisplayBanner(HomeData homeData) {
        BannerList = new ArrayList<>();
        AnnouncementsLists = new ArrayList<>();
        BannerList.clear();
        AnnouncementsLists.clear();

        homeDetails = homeData.getData();
        BannerList = homeDetails.getBanners();
        AnnouncementsLists = homeDetails.getAnnouncements();

        // With no banners the slider is set to GONE. With one or more, setupBannerSliderTop adds a
        // slide for each distinct title.
        if (BannerList.size() <= 0){

            slider_banner.setVisibility(View.GONE);
        }else {

            setupBannerSliderTop(BannerList);
        }
        // Only the first announcement's description is shown; the rest of the list is not
        // displayed. With a null or empty list the news label keeps its current text.
        if (AnnouncementsLists != null){

            if (!AnnouncementsLists.isEmpty()) {

                if (!String.valueOf(AnnouncementsLists).equals("null")) {

                    if (AnnouncementsLists.size() > 0) {

                        txt_news.setText(AnnouncementsLists.get(0).getDescription());

                    }
                }
            }
        }

    }

    /**
     * Shows a centred prompt about two-factor setup that the user cannot cancel. A type of
     * "Registration" gives the register text and button; any other value gives the
     * daily-authentication text, and the callers here pass only "Registration" or
     * "Authentication". Proceed passes the same type on to Two_Factor_AUTH.
     */
    private void FactRegister(String type){

        Dialog bottom_dialog;
        bottom_dialog = new Dialog(getActivity());
        // The title bar is removed before setContentView, because a window feature must be
        // requested before content is set.
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.fact_register_dialog);

        TextView txt_desc = (TextView)bottom_dialog.findViewById(R.id.txt_desc);
        Button btn_close = (Button)bottom_dialog.findViewById(R.id.btn_close);
        Button btn_proceed = (Button)bottom_dialog.findViewById(R.id.btn_proceed);

        if (type.equals("Registration")){
            txt_desc.setText("Keeping your AePS Services secure you need to register two factor authentication ");
            btn_proceed.setText("Register Now");
        }
        else {
            txt_desc.setText("Today's two factor authentication for AePS Services not completed. AePS Services not able to use. ");
            btn_proceed.setText("Auth Now");
        }



        // The prompt is dismissed first, so that only the Two_Factor_AUTH dialog stays on screen.
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bottom_dialog.dismiss();

                Bundle args = new Bundle();
                // The type parameter is captured by this listener, which is allowed because it is
                // effectively final.
                args.putString("fact_type",type);

                DialogFragment dialogFragment = Two_Factor_AUTH.newInstance();
                dialogFragment.setArguments(args);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");

            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_dialog.dismiss();
            }
        });

        // Window settings are applied after show(). A MATCH_PARENT width with a WRAP_CONTENT
        // height spans the screen width, and the transparent background lets the layout's own
        // background show through.
        bottom_dialog.show();
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.CENTER);
        // With both flags off, back presses and taps outside do nothing. Only Close or Proceed
        // dismisses the prompt.
        bottom_dialog.setCanceledOnTouchOutside(false);
        bottom_dialog.setCancelable(false);
    }

    /**
     * Asks the server for the CMS redirect URL and opens it in WebView_Fragment with the title
     * "CMS" and an empty "encode" value. A status other than 1 shows the server message but,
     * unlike the balance and banner calls, does not log out.
     */
    private void processCMS() {

        dialogLoader.showProgressDialog();

        Call<CMSData> call = APIClient.getAPIClient().getCMS("CMS");

        call.enqueue(new Callback<CMSData>() {
            @Override
            public void onResponse(Call<CMSData> call, Response<CMSData> response) {

                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    if (response.body().getStatus() == 1) {

                        String url = response.body().getData().getRedirect_url();

                        Bundle web_data = new Bundle();
                        web_data.putString("URL", url);
                        web_data.putString("Title", "CMS");
                        web_data.putString("encode","");

                        Fragment fragment = new WebView_Fragment();
                        fragment.setArguments(web_data);
                        FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();
                    }
                    else {
                        String msg = response.body().getMessage();
                        Errormsg("Error Message",msg);
                    }

                }else {
                    Log.e("response", response.message());
                }

            }

            @Override
            public void onFailure(Call<CMSData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Same pattern as processCMS, except that "encode" carries the response's Encdata, so the web
     * view gets both the URL and that data.
     */
    private void processBusBooking() {

        dialogLoader.showProgressDialog();

        Call<BusURLData> call = APIClient.getAPIClient().getBusBooking();

        call.enqueue(new Callback<BusURLData>() {
            @Override
            public void onResponse(Call<BusURLData> call, Response<BusURLData> response) {

                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    if (response.body().getStatus() == 1) {

                        String url = response.body().getData().getRedirect_url();
                        String encode = response.body().getData().getEncdata();

                        Bundle web_data = new Bundle();
                        web_data.putString("URL", url);
                        web_data.putString("Title", "Bus Booking");
                        web_data.putString("encode",encode);

                        Fragment fragment = new WebView_Fragment();
                        fragment.setArguments(web_data);
                        FragmentManager fragmentManager = ((Home)getActivity()).getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();
                    }
                    else {
                        String msg = response.body().getMessage();
                        Errormsg("Error Message",msg);
                    }

                }else {
                    Log.e("response", response.message());
                }

            }

            @Override
            public void onFailure(Call<BusURLData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Fetches the profile without a progress dialog. It copies the onboarding status, the aadhar
     * value and both two-factor flags into the session, then clears Factor_Auth_DB and inserts a
     * record dated today.
     */
    private void processMyProfile() {

        Call<ProfileData> call = APIClient.getAPIClient().getMyProfile();

        call.enqueue(new Callback<ProfileData>() {
            @Override
            public void onResponse(Call<ProfileData> call, Response<ProfileData> response) {
                if (response.isSuccessful()) {

                    if (response.body().getStatus() == 1) {
                        String onBoarding = response.body().getData().getOnboarding_status();
                        // Both two-factor flags arrive as ints and are stored as strings, so 1
                        // becomes "1", the value the AePS-style gates test for.
                        int twoFact_reg = response.body().getData().getFactor_reg();
                        int twoFact_auth = response.body().getData().getFactor_auth();
                        String aadhar = response.body().getData().getProfile_details().getAadhar();

                        session_management.updateOnboardingKyc(onBoarding);
                        session_management.updateAadhar(aadhar);
                        session_management.updateFactAuth(String.valueOf(twoFact_auth));
                        session_management.updateFactReg(String.valueOf(twoFact_reg));

                        // Replace the stored two-factor state with today's status
                        factor_auth_db.clear_Auth();
                        FactAuth_Model auth_model = new FactAuth_Model();
                        // The record gets today's date whatever the flag is. If factor_auth is 0,
                        // the stored status is "0", the session flag is "0", and the gate still
                        // fails on Fact_Auth, so the user is asked to authenticate.
                        auth_model.setDate(CurrentDate);
                        auth_model.setStatus(String.valueOf(twoFact_auth));

                        factor_auth_db.Insert_FactAuth(auth_model);
                        // Setting the field here lets the AePS-style gates see today's date on the
                        // next tap, without waiting for an Auth_status broadcast.
                        Fact_Auth_Date = CurrentDate;
                    }

                }else {
                    Log.e("response", response.message());
                }

            }

            // A failed profile load leaves the session and Factor_Auth_DB unchanged, so the gates
            // keep the values loaded at view creation.
            @Override
            public void onFailure(Call<ProfileData> call, Throwable t) {
            }
        });
    }


    /**
     * Info toast with the fixed title "App's info". The express, train, hotel and flight tiles use
     * it.
     */
    private void WarningMsg(String msg_detail) {
        new Toaster.Builder(getActivity())
                .setTitle("App's info")
                .setDescription(msg_detail)
                .setDuration(1)
                .setStatus(Toaster.Status.INFO)
                .show();
    }

    /**
     * Error toast with a title and text given by the caller. It is used for server messages and
     * for the onboarding notice.
     */
    private void Errormsg(String msg_title,String msg_detail) {
        new Toaster.Builder(getActivity())
                .setTitle(msg_title)
                .setDescription(msg_detail)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }



    /**
     * Asks the input method service to hide the keyboard for the window that holds v. A flags
     * value of 0 adds no extra hide conditions.
     */
    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * Keys each banner as "Image" plus its title in a LinkedHashMap, so the slides keep the
     * response order. Banners with the same title share one key: a later one replaces the earlier
     * image but keeps its position. For example, titles A, A, B give two slides, "ImageA" showing
     * the second image, then "ImageB".
     */
    private void setupBannerSliderTop(List<BannerList> bannerImages) {
        LinkedHashMap<String, String> slider_covers = new LinkedHashMap<>();

        for (int i = 0; i < bannerImages.size(); i++) {
            BannerList bannerDetails = bannerImages.get(i);
            String image = bannerDetails.getImage();
            slider_covers.put("Image" + bannerDetails.getTitle(), image);
        }

        // Each key becomes the slide's description and its value the image loaded into it, scaled
        // with Fit.
        for (String name : slider_covers.keySet()) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());
            defaultSliderView
                    .description(name)
                    .image(slider_covers.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            slider_banner.addSlider(defaultSliderView);
        }

        // Accordion is the transition when there are two or more slides. The check below replaces
        // it when there is only one.
        slider_banner.setPresetTransformer(SliderLayout.Transformer.Accordion);

        // A single banner gets no transition and no page indicator
        if (slider_covers.size() < 2) {

            // The empty onTransform leaves each page exactly where the pager puts it.
            slider_banner.setPagerTransformer(false, new BaseTransformer() {
                @Override
                protected void onTransform(View view, float position) {


                }
            });
            slider_banner.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        }
    }


    /**
     * Unregistered on every pause, matching the registration in onResume, so broadcasts sent while
     * the dashboard is not resumed are not delivered here.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered for the "Reciver" action as not exported, so only broadcasts from inside this
        // app reach mReciver.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Receives in-app updates on the "Reciver" action. The "type" extra picks the work:
     * "UpdateBal_Dashboard" reloads the balance. "kyc_status" and "dialog_back" re-read the KYC
     * state and start the KYC check chain again, and "connection_success" (the no-connection
     * dialog's retry) starts it. "Auth_status" refreshes only the two-factor fields. Any other
     * type is ignored.
     */
    private BroadcastReceiver mReciver =new BroadcastReceiver() {
        // A receiver registered this way runs on the main thread, so the handlers can change
        // fields and start Retrofit calls directly.
        @Override
        public void onReceive(Context context, Intent intent) {


            String type = intent.getStringExtra("type");
            // contentEquals is called on the extra itself, so a broadcast without a "type"
            // string is ignored.
            if (type == null) {
                return;
            }
            if (type.contentEquals("UpdateBal_Dashboard")) {
                // Reloading the balance also reloads banners and news, through DisplayUserData.
                processBalance();
            }

            else if (type.contentEquals("kyc_status")) {
                // The session value is taken first so the tiles act on it at once. processCheckKYC
                // then replaces it with the server's value if the check succeeds.
                KYC_Status = (String) session_management.getUserDetails().get("kyc_status");
                processCheckKYC();
            }
            else if (type.contentEquals("Auth_status")) {
                // Fact_Auth_Date is re-read from Factor_Auth_DB so the AePS gates see the latest
                // stored date.
                Fact_Auth_Date = factor_auth_db.Auth_Date();
                // Only the fields change; no request is made, and the tiles use the new values on
                // their next tap.
                Fact_reg = (String) session_management.getUserDetails().get("factor_reg");
                Fact_Auth = (String) session_management.getUserDetails().get("factor_auth");
            }
            else if (type.contentEquals("dialog_back")) {
                // Handled in the same way as "kyc_status".
                KYC_Status = (String) session_management.getUserDetails().get("kyc_status");
                processCheckKYC();
            }
            else if (type.contentEquals("connection_success")) {
                // Starts the chain without first re-reading KYC_Status from the session.
                processCheckKYC();
            }
        }
    };


}
