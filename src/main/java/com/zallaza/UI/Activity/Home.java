/*
 * Hosts the signed-in main screen: an activity inside a drawer layout that swaps fragments into
 * one container, driven by a bottom bar, two fixed drawer lists and in-app broadcasts. Each
 * fragment switch replaces the container and adds a back stack entry. A back stack listener
 * unlocks the drawer only while Dashboard is showing; for any other fragment it shows an up arrow
 * that goes back. Fragments call the public methods to change toolbar and bottom bar visibility,
 * to open the exit dialog, or to fetch settings through checkUser. The fetched support, policy and
 * QR strings are stored in fields and later put into the arguments of the help, policy, about and
 * QR dialogs.
 */
package com.zallaza.UI.Activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Adapter.NavList1_Adapter;
import com.zallaza.Adapter.NavList2_Adapter;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Permission.CameraPermission;
import com.zallaza.Custom.Session_management;
import com.zallaza.Custom.Toaster;
import com.zallaza.Custom.Utilities;
import com.zallaza.Dialog.Help_Dialog;
import com.zallaza.Dialog.MyQRcode_Dialog;
import com.zallaza.Dialog.PrivicyPolicy_Dialog;
import com.zallaza.Dialog.TermsCondition_Dialog;
import com.zallaza.Model.NavListData1;
import com.zallaza.Model.NavListData2;
import com.zallaza.Model.Setting_Model.SettingData;
import com.zallaza.Model.Setting_Model.SettingInfo;
import com.zallaza.R;
import com.zallaza.UI.Fragments.Dashboard;
import com.zallaza.UI.Fragments.PassbookHistory;
import com.zallaza.UI.Fragments.Profile;
import com.zallaza.UI.Fragments.SecuritySetting;
import com.zallaza.UI.Fragments.TransactionHistory;
import com.etebarian.meowbottomnavigation.MeowBottomNavigation;

import java.util.ArrayList;
import java.util.List;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The settings-derived string fields stay null until ProcessSetting succeeds, and QR_Img stays
 * empty until then, so any dialog opened before that receives those values.
 */
public class Home extends AppCompatActivity {

    MeowBottomNavigation bottomNavigation;
    /**
     * Static, so it always refers to the toggle of the Home instance created most recently.
     */
    public static DuoDrawerToggle actionBarDrawerToggle;
    FrameLayout frame_layout;
    RelativeLayout toolbar_layout;
    LinearLayout usericon_layout;
    TextView txt_userName,txt_name,txt_firm;
    /**
     * Shared by the bottom bar listener, the back stack listener and the navigation methods, and
     * overwritten by each; it holds whichever fragment was last created or found.
     */
    Fragment fragment = null;
    CameraPermission requestCameraPermission;
    private DuoDrawerLayout drawerLayout;
    Toolbar toolbar;
    RecyclerView rv_navigationList,rv_navigationList2;
    FragmentManager fragmentManager;
    NavList1_Adapter navList1_adapter;
    NavList2_Adapter navList2_adapter;
    Session_management session_management;
    DialogLoader dialogLoader;
    /**
     * Field initializers run before onCreate; building these lists is allowed that early because
     * they use only literals and resource ids.
     */
    List<NavListData1> NavList1 = GetlistNav1();
    List<NavListData2> NavList2 = GetlistNav2();
    private SettingInfo SettingList;
    /**
     * Set by the broadcast receiver just before DisplayNavigationManage or
     * DisplayNavigationManage2 reads them.
     */
    String Screen_ID,Screen_Title;
    String Support_email,Support_no,Help,Certificate,Content_Policy,Content_Terms;
    LinearLayout logout_layout;
    String QR_Img="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        requestCameraPermission = new CameraPermission(this);
        session_management = new Session_management(this);
        dialogLoader = new DialogLoader(this);

        toolbar = findViewById(R.id.toolbar);
        // Must run before the toggle is built and before any getSupportActionBar call below, which
        // returns the action bar backed by this toolbar.
        setSupportActionBar(toolbar);

        frame_layout = findViewById(R.id.frame_layout);
        toolbar_layout = findViewById(R.id.toolbar_layout);
        usericon_layout = findViewById(R.id.usericon_layout);
        txt_userName = findViewById(R.id.txt_userName);
        rv_navigationList = findViewById(R.id.rv_navigationList);
        rv_navigationList2 = findViewById(R.id.rv_navigationList2);

        drawerLayout = findViewById(R.id.drawer);

        // Binds the drawer to the toolbar's navigation icon; syncState after registering the
        // listener makes the icon match the drawer's current open or closed state.
        actionBarDrawerToggle = new DuoDrawerToggle(this,drawerLayout,toolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        drawerLayout.getContentView();
        // The drawer's menu view holds the firm name and logout row, so those are looked up in it
        // and not in the activity layout.
        View menuView = drawerLayout.getMenuView();

        txt_name = menuView.findViewById(R.id.txt_name);
        txt_firm = menuView.findViewById(R.id.txt_firm);
        logout_layout = menuView.findViewById(R.id.logout_layout);

        // Both values come from the session's stored user details; the user name goes to the main
        // layout and the firm name to the drawer.
        txt_userName.setText(session_management.getUserDetails().get("name"));
        txt_firm.setText(session_management.getUserDetails().get("firm_name"));

        // Only on a fresh start; after recreation the FragmentManager restores its own fragments
        // and back stack, and adding another Dashboard would stack a duplicate.
        if (savedInstanceState == null) {
            fragment = new Dashboard();
            fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();
        }

        // Runs after every push or pop, including the pushes from loadFragment, so drawer and
        // up-arrow state always follow the fragment now in the container.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                try {
                    // findFragmentById can return null, for example once the stack has emptied the
                    // container; the resulting exception is caught below.
                    fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
                    String fm_name = fragment.getClass().getSimpleName();
                    Log.e("backstack: ", ": "+fm_name);
                    // Matches on the class's simple name string, so renaming the Dashboard class
                    // would lock the drawer on every screen.
                    if (fm_name.contentEquals("Dashboard")) {
                        // unlocked
                        drawerLayout.setDrawerLockMode(0);
                        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        actionBarDrawerToggle.syncState();
                    } else {
                        // locked closed
                        drawerLayout.setDrawerLockMode(1);
                        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        actionBarDrawerToggle.syncState();
                        // A tap on the up arrow runs onBackPressed, which pops the stack and fires
                        // this listener again for the fragment underneath.
                        actionBarDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        bottomNavigation = findViewById(R.id.nav_bottom);
        // Item ids are 1, 2, 4 and 5 with no 3; the click switch below must use the same ids, and
        // an id without a case would reload whatever the fragment field already holds.
        bottomNavigation.add(new MeowBottomNavigation.Model(1, R.drawable.ic_home)); //Home
        bottomNavigation.add(new MeowBottomNavigation.Model(2, R.drawable.ic_profile)); //Profile
        bottomNavigation.add(new MeowBottomNavigation.Model(4,R.drawable.img_report)); //Transaction History
        bottomNavigation.add(new MeowBottomNavigation.Model(5,R.drawable.ic_history)); //Passbook History

        bottomNavigation.setOnShowListener(new MeowBottomNavigation.ShowListener() {
            @Override
            public void onShowItem(MeowBottomNavigation.Model item) {
            }
        });

        // Highlights Home to match the initial Dashboard; it runs before the click listener is
        // set, so it does not load a second Dashboard.
        bottomNavigation.show(1, true);
        bottomNavigation.setOnClickMenuListener(new MeowBottomNavigation.ClickListener() {
            @Override
            public void onClickItem(MeowBottomNavigation.Model item) {

                // Each tap builds a new fragment instance and pushes another back stack entry, so
                // tapping between tabs grows the stack.
                switch (item.getId()){
                    case 1:
                        fragment = new Dashboard();
                        break;
                    case 2:
                        fragment = new Profile();
                        break;
                    case 4:
                        fragment = new TransactionHistory();
                        break;
                    case 5:
                        fragment = new PassbookHistory();
                        break;
                }
                loadFragment(fragment);
            }
        });

        bottomNavigation.setOnReselectListener(new MeowBottomNavigation.ReselectListener() {
            @Override
            public void onReselectItem(MeowBottomNavigation.Model item) {

            }
        });

        // Each adapter receives the fixed list built at field initialization; the drawer rows are
        // never changed after this.
        navList1_adapter = new NavList1_Adapter(NavList1);
        rv_navigationList.setAdapter(navList1_adapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_navigationList.setLayoutManager(mLayoutManager);
        rv_navigationList.setItemAnimator(new DefaultItemAnimator());
        // Fixed size is allowed because neither list changes length after creation.
        rv_navigationList.setHasFixedSize(true);
        rv_navigationList.setItemViewCacheSize(10);
        rv_navigationList.setDrawingCacheEnabled(true);
        rv_navigationList.setNestedScrollingEnabled(true);
        navList1_adapter.notifyDataSetChanged();

        navList2_adapter = new NavList2_Adapter(NavList2);
        rv_navigationList2.setAdapter(navList2_adapter);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_navigationList2.setLayoutManager(mLayoutManager2);
        rv_navigationList2.setItemAnimator(new DefaultItemAnimator());
        rv_navigationList2.setHasFixedSize(true);
        rv_navigationList2.setItemViewCacheSize(10);
        rv_navigationList2.setDrawingCacheEnabled(true);
        rv_navigationList2.setNestedScrollingEnabled(true);
        navList2_adapter.notifyDataSetChanged();

        logout_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is shown before logoutSession, so it uses this activity as its context
                // while the activity is still running.
                new Toaster.Builder(Home.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setDescription("Logout Successfully!")
                        .setDuration(1)
                        .setStatus(Toaster.Status.SUCCESS)
                        .show();
                session_management.logoutSession();
            }
        });

    }

    /**
     * Resets the bottom bar highlight to Home and pushes a new Dashboard; any exception is
     * swallowed, so a failure leaves the screen as it was.
     */
    public void setnavigationback(){
        try {
            bottomNavigation.show(1,true);
            fragment = new Dashboard();
            loadFragment(fragment);
        }catch (Exception e){

        }
    }

    /**
     * Fragment switches that take no arguments go through here; commit is asynchronous, so the
     * back stack listener sees the new fragment only after the transaction is applied.
     */
    public void loadFragment(Fragment fragment){
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();
    }


    /**
     * Only starts the settings request; the fields are filled later in the async callback, not
     * when this returns.
     */
    public void checkUser(){
        ProcessSetting();
    }

    /**
     * Hides the whole toolbar row; showToolbar restores it.
     */
    public void hideToolbar(){
        toolbar_layout.setVisibility(View.GONE);
    }
    /**
     * Also hides the action bar title, the reverse of hideBottomNavigation's title change.
     */
    public void showToolbar(){
        usericon_layout.setVisibility(View.VISIBLE);
        toolbar_layout.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Besides hiding the bottom bar, this shows the toolbar, hides the user icon and turns the
     * title on, so it suits screens that need a titled toolbar without tabs.
     */
    public void hideBottomNavigation(){
        toolbar_layout.setVisibility(View.VISIBLE);
        bottomNavigation.setVisibility(View.GONE);
        usericon_layout.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    /**
     * Changes only the bottom bar; the toolbar state set by hideBottomNavigation stays as it is.
     */
    public void showBottomNavigation(){
        bottomNavigation.setVisibility(View.VISIBLE);
    }

    public void invisibleBottomNavigation(){
        // INVISIBLE keeps the bar's layout space, unlike GONE in hideBottomNavigation, so the
        // content above it does not shift.
        bottomNavigation.setVisibility(View.INVISIBLE);
    }

    public void setCloseApp(){
        DialogExit();
    }

    /**
     * Builds a confirmation dialog from a custom layout; it can be closed only with its two
     * buttons, because the cancel flags at the end block both back press and outside taps.
     */
    private void DialogExit(){
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        Button btn_no = (Button) view.findViewById(R.id.btn_no);
        Button btn_yes = (Button) view.findViewById(R.id.btn_yes);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        // Window features must be requested before show, which is why this comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The listeners are attached after show, which works because the buttons belong to the
        // inflated view the dialog already displays; Yes closes the activity.
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }


    /**
     * Shows the loader, then queues the settings request through Retrofit; the callbacks run on
     * the main thread, and both of them hide the loader.
     */
    private void ProcessSetting(){
        dialogLoader.showProgressDialog();
        Call<SettingData> call = APIClient.getAPIClient().getHomeSetting();
        call.enqueue(new Callback<SettingData>() {
            @Override
            public void onResponse(Call<SettingData> call, Response<SettingData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    // Fields change only when the body's status equals 1; any other status, or a
                    // failed call, leaves the earlier values in place.
                    if (response.body().getStatus() == 1){
                        SettingList = response.body().getData();

                        Support_email = SettingList.getSupport_email();
                        Support_no = SettingList.getSupport_no();
                        Help = SettingList.getHelp();
                        Certificate = SettingList.getCertificate();

                        Content_Policy = SettingList.getPrivacy_policy();
                        // The about-us text is stored here and shown by the About Us drawer item
                        // (id 3) through TermsCondition_Dialog.
                        Content_Terms = SettingList.getAbout_us();

                        QR_Img = SettingList.getUpi_qr();

                    }
                }else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<SettingData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both toolbar icons are tinted white; the variable named setting holds the scan item.
        getMenuInflater().inflate(R.menu.home_nav, menu);
        MenuItem setting = menu.findItem(R.id.nav_scan);
        MenuItem support = menu.findItem(R.id.nav_support);
        Utilities.tintMenuIcon(this, setting, R.color.white);
        Utilities.tintMenuIcon(this, support, R.color.white);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The scan item opens the QR dialog and passes QR_Img under the key qrImg.
        if (id == R.id.nav_scan) {
            Bundle args = new Bundle();
            args.putString("qrImg",QR_Img);
            DialogFragment QrFragment = MyQRcode_Dialog.newInstance();
            QrFragment.setArguments(args);
            QrFragment.show(getSupportFragmentManager(),"dialog");
            return true;
        }else if (id == R.id.nav_support) {
            Bundle args = new Bundle();
            args.putString("title", "Help");
            args.putString("support_email",Support_email);
            args.putString("support_no",Support_no);
            args.putString("help", Help);
            args.putString("certificate", Certificate);
            DialogFragment dialogFragment = Help_Dialog.newInstance();
            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager(),"dialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The IDs "1" and "2" must match the Screen_ID branches in DisplayNavigationManage; any other
     * ID only closes the drawer.
     */
    private ArrayList<NavListData1> GetlistNav1() {
        ArrayList<NavListData1> nav_list = new ArrayList<>();
        NavListData1 list;

        list = new NavListData1();
        list.setID("1");
        list.setImg(R.drawable.ic_profile);
        list.setTitle("Profile");
        list.setDesc("Profile Info,Email Id,KYC, etc");
        nav_list.add(list);

        list = new NavListData1();
        list.setID("2");
        list.setImg(R.drawable.ic_security);
        list.setTitle("Security Setting");
        list.setDesc("Security Pin,Transaction Password,etc");
        nav_list.add(list);
        return nav_list;
    }

    /**
     * The IDs "1" to "3" must match the branches in DisplayNavigationManage2.
     */
    private ArrayList<NavListData2> GetlistNav2() {
        ArrayList<NavListData2> nav2_list = new ArrayList<>();
        NavListData2 list;

        list = new NavListData2();
        list.setID("1");
        list.setImg(R.drawable.ic_help);
        list.setTitle("Help");
        nav2_list.add(list);

        list = new NavListData2();
        list.setID("2");
        list.setImg(R.drawable.ic_policy);
        list.setTitle("Privacy Policy");
        nav2_list.add(list);

        list = new NavListData2();
        list.setID("3");
        list.setImg(R.drawable.ic_about);
        list.setTitle("About Us");
        nav2_list.add(list);

        return nav2_list;
    }

    /**
     * Paired with the registration in onResume, so the receiver is registered only while the
     * activity is in the foreground and is unregistered exactly once per registration.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the action "Reciver"; RECEIVER_NOT_EXPORTED limits delivery to broadcasts
        // sent from within this app.
        ContextCompat.registerReceiver(this, mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Created with the activity; it dispatches on the type extra, ignores any other type, and
     * copies the screen id and title into fields before handing off.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            if ("manage_nav".equals(type)){
                Screen_ID = intent.getStringExtra("screen_id");
                Screen_Title = intent.getStringExtra("screen_title");
                DisplayNavigationManage();
            }else if ("manage_nav2".equals(type)){
                Screen_ID = intent.getStringExtra("screen_id");
                Screen_Title = intent.getStringExtra("screen_title");
                DisplayNavigationManage2();
            }
        }
    };

    /**
     * Closes the drawer, then id "1" highlights the Profile tab and loads Profile without
     * arguments, while id "2" pushes SecuritySetting with the id and title bundle.
     */
    private void DisplayNavigationManage(){
        drawerLayout.closeDrawer();
        Bundle ScreenInfo = new Bundle();
        ScreenInfo.putString("screen_id",Screen_ID);
        ScreenInfo.putString("screen_title",Screen_Title);

        if (Screen_ID.equals("1")){
            try {
                bottomNavigation.show(2,true);
                fragment = new Profile();
                loadFragment(fragment);
            }catch (Exception e){

            }
        }else if (Screen_ID.equals("2")){
            fragment = new SecuritySetting();
            fragment.setArguments(ScreenInfo);
            fragmentManager = getSupportFragmentManager();
            // Same transaction as loadFragment, done inline because this fragment carries
            // arguments set just above.
            fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();
        }
    }

    /**
     * Closes the drawer and opens one of three dialogs titled with the broadcast's title: Help for
     * "1", the privacy policy for "2" and the about-us text for "3".
     */
    private void DisplayNavigationManage2(){
        drawerLayout.closeDrawer();
        Bundle ScreenInfo = new Bundle();
        ScreenInfo.putString("screen_id",Screen_ID);
        ScreenInfo.putString("screen_title",Screen_Title);

        if (Screen_ID.equals("1")){
            Bundle args = new Bundle();
            args.putString("title", Screen_Title);
            args.putString("support_email",Support_email);
            args.putString("support_no",Support_no);
            args.putString("help", Help);
            args.putString("certificate", Certificate);
            DialogFragment dialogFragment = Help_Dialog.newInstance();
            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager(),"dialog");

        }else if (Screen_ID.equals("2")){
            Bundle args = new Bundle();
            args.putString("title", Screen_Title);
            args.putString("content",Content_Policy);
            DialogFragment dialogFragment = PrivicyPolicy_Dialog.newInstance();
            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager(),"dialog");

        }else if (Screen_ID.equals("3")){
            Bundle args = new Bundle();
            args.putString("title", Screen_Title);
            args.putString("content",Content_Terms);
            DialogFragment dialogFragment = TermsCondition_Dialog.newInstance();
            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager(),"dialog");
        }
    }

}
