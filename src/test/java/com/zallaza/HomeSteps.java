package com.zallaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.UI.Activity.Home;
import com.zallaza.UI.Fragments.Dashboard;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.State;

/** Steps on Home shared by the area-A tests (start, login, home). */
public abstract class HomeSteps extends AppTest {

    /** Server answers still on their way land before the test ends, on this test's screens. */
    @After
    public void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs in and waits for the Dashboard's load; forgets the activities started on the way. */
    protected Home home() {
        Home home = login();
        shadowOf(home).clearNextStartedActivities();
        dashboard(home);
        return home;
    }

    protected static State.User retailer() {
        return backend.state.userByName("retailer");
    }

    protected static Fragment frame(Home home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Taps a bottom-bar cell: 0 Dashboard, 1 Profile, 2 Transaction history, 3 Passbook. */
    protected static void tab(Home home, int cell) {
        ((ViewGroup) home.findViewById(R.id.nav_bottom)).getChildAt(cell).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the Dashboard in the frame has loaded KYC, balance, banners and settings. */
    protected static void dashboard(Home home) {
        waitFor(() -> frame(home) instanceof Dashboard && text(frame(home).getView(), R.id.txt_news).length() > 0
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    protected static String balance(Home home) {
        return home.getString(R.string.currency) + " " + String.format("%.2f", retailer().balance);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void location(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    protected static String toast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.toaster_description);
    }

    /** Taps the toolbar's navigation button: the drawer toggle, or back. */
    protected static void navigation(Home home) {
        ViewGroup toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Opens the drawer, scrolls one of its two lists to a row and taps it. */
    protected static void drawerRow(Home home, int list, int row) {
        navigation(home);
        RecyclerView rows = home.findViewById(list);
        rows.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        frame(home);
    }
}
