package com.zallaza.UI.Fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.State;
import rdservice.RDServiceStandIn;

/** Helpers of the Aadhaar-service tests: the retailer's flags, the RD service app and its answer, dialogs, toasts. */
public abstract class AadhaarAppTest extends AppTest {

    protected static final String MANTRA = "com.rentevan.rdservice";

    @After
    public void restoreRetailer() {
        State.User user = retailer();
        user.kyc_status = "1";
        user.onboarding_status = "1";
    }

    protected static State.User retailer() {
        return backend.state.userByName("retailer");
    }

    /** The retailer's two-factor flags on the server; the authentication is dated the given day (yyyy-MM-dd). */
    protected static void twoFactor(String registered, String authenticated, String day) {
        retailer().factor_reg = registered;
        retailer().factor_auth = authenticated;
        retailer().factor_auth_day = day;
    }

    protected static String today() {
        return State.now().substring(0, 10);
    }

    /** Logs in and waits until the Dashboard has loaded (balance and banners, each behind a loader). */
    protected Home loggedIn() {
        Home home = login();
        TextView balance = home.findViewById(R.id.txt_amount);
        waitFor(() -> balance.getText().length() > 0 && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return home;
    }

    /** Logs in with today's two-factor authentication done, then taps the Dashboard tile. */
    protected Home openTile(int tile) {
        twoFactor("1", "1", today());
        Home home = loggedIn();
        click(home.getWindow().getDecorView(), tile);
        return home;
    }

    protected static Fragment screen(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Puts an RD service app on the phone. */
    protected static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    protected static void select(View root, int spinner, int position) {
        ((Spinner) root.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent answerCapture(Activity activity) {
        return answer(activity, RDServiceStandIn.class);
    }

    /** Runs the outside app's stand-in on the intent the activity started last and hands its result back. */
    protected static Intent answer(Activity activity, Class<? extends Activity> standIn) {
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity rd = Robolectric.buildActivity(standIn,
                new Intent(sent).setComponent(new ComponentName(activity, standIn))).setup().get();
        shadowOf(activity).receiveResult(sent, shadowOf(rd).getResultCode(), shadowOf(rd).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return sent;
    }

    /** The last dialog shown, once it shows the view: the result, summary and receipt dialogs. */
    protected static View shown(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens a report from the Transaction history tab of the bottom bar. */
    protected static View report(Home home, int tile) {
        ((ViewGroup) home.findViewById(R.id.nav_bottom)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(home.getWindow().getDecorView(), tile);
        return dialog(home, "dialog");
    }

    /** Forgets the activities started so far, so that a test can see that nothing else is started. */
    protected static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The description of the last Toaster message. */
    protected static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toaster_description)).getText().toString();
    }
}
