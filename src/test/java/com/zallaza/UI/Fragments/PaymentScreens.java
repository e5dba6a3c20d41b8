package com.zallaza.UI.Fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Helpers of the recharge and bill tests: Dashboard tiles, keypads, list rows, alerts, toasts, the wallet. */
public abstract class PaymentScreens extends AppTest {

    /** Clicks a Dashboard tile and returns the view of the fragment it opens. */
    protected static View tile(Home home, int id) {
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null);
        Fragment dashboard = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        click(dashboard.getView(), id);
        Fragment opened = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        return opened == dashboard ? dialog(home, "dialog") : opened.getView();
    }

    /** Types the digits on the screen's own keypad. */
    protected static void keys(View root, String digits) {
        int[] keys = {R.id.t9_key_0, R.id.t9_key_1, R.id.t9_key_2, R.id.t9_key_3, R.id.t9_key_4, R.id.t9_key_5,
                R.id.t9_key_6, R.id.t9_key_7, R.id.t9_key_8, R.id.t9_key_9};
        for (char digit : digits.toCharArray()) {
            click(root, keys[digit - '0']);
        }
    }

    /** Lets the screens' requests that wait 500 ms start, and waits for their answers. */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
    }

    /** Waits until the app's "please wait" loader is gone. */
    protected static void settle() {
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Row `index` of a list, once it has it, laid out to be clicked. */
    protected static View row(View root, int list, int index) {
        RecyclerView rv = root.findViewById(list);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > index);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    /** The last dialog, once it shows a view with this id. */
    protected static View alert(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The description of the last toast of the app's Toaster. */
    protected static String toast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.toaster_description);
    }

    /** At least this much in the retailer's wallet, whatever other tests spent. */
    protected static void funds(double amount) {
        backend.state.userByName("retailer").balance = Math.max(balance(), amount);
    }

    protected static double balance() {
        return backend.state.userByName("retailer").balance;
    }
}
