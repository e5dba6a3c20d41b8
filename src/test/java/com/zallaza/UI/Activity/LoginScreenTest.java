/*
 * Robolectric tests of the screens before Home: the OTP login and its resend, the field checks,
 * the forgotten-password reset, the browser links and the onboarding slides. Results are read both
 * from the server's record of the retailer and from what the activity started, so each flow is
 * checked on both sides.
 */
package com.zallaza.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.zallaza.Custom.Session_management;
import com.zallaza.AppTest;
import com.zallaza.Dialog.ForgotPassword;
import com.zallaza.Dialog.OTPVerification_Dialog;
import com.zallaza.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

public class LoginScreenTest extends AppTest {

    /** The OTP login sends the GPS position with the OTP and stores the server's session. */
    @Test
    public void otpLoginSendsTheGpsPositionAndStoresTheSession() {
        // The position is set before login so the OTP request can carry it, and the server keeps
        // it as "latitude,longitude".
        location(26.9124, 75.7873);
        Home home = login();
        assertEquals("26.9124,75.7873", retailer().login_location);
        // The session's token must equal the one the server issued for this retailer.
        assertEquals(retailer().token, new Session_management(home).getUserDetails().get("token"));
    }

    /**
     * Once the countdown ends, Resend with the boxes still empty sends a new OTP, and that OTP logs in; a resend
     * whose answer is lost can be tried again.
     */
    @Test
    public void resendWithEmptyBoxesThenTheNewOtpLogsIn() {
        // Login is built directly here so the OTP dialog can be driven step by step.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.ed_name, "retailer");
        type(screen, R.id.ed_pass, "retail@123");
        click(screen, R.id.btn_login);
        View otp = dialog(login, OTPVerification_Dialog.class);
        // While the countdown runs, the Resend link is hidden.
        assertEquals(View.GONE, otp.findViewById(R.id.txt_resend).getVisibility());
        // Two minutes of main-looper time are enough to run the countdown out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // While lost[0] is true, answers to login/request-otp are lost. The link stays visible
        // after that failed resend, which makes the retry possible.
        boolean[] lost = drop("login/request-otp");
        click(otp, R.id.txt_resend);
        assertEquals(View.VISIBLE, otp.findViewById(R.id.txt_resend).getVisibility());
        lost[0] = false;
        click(otp, R.id.txt_resend);
        // Home starting shows that the OTP from the last resend is accepted.
        submitOtp(login, otp);
        assertEquals(Home.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Rule: an empty username, an empty password or one of 5 characters or fewer stops the OTP request. */
    @Test
    public void fieldChecksMarkTheWrongFieldAndSendNothing() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        View screen = login.getWindow().getDecorView();
        // Each case holds the username, the password, the expected name error and the expected
        // password error. "null" is how a missing error prints when it is concatenated. For
        // example, "ret12" has 5 characters and expects "null Password contain more than 5
        // character".
        String[][] cases = {{"", "retail@123", "Enter Your Valid Username!", "null"},
                {"retailer", " ", "null", "Enter Password!"}, {"retailer", "ret12", "null", "Password contain more than 5 character"}};
        TextView name = screen.findViewById(R.id.ed_name), password = screen.findViewById(R.id.ed_pass);
        for (String[] c : cases) {
            name.setText(c[0]);
            // Case two's single space gets "Enter Password!", so whitespace alone does not count
            // as a password.
            password.setText(c[1]);
            // Errors are cleared before each case, or a message from the case before would still
            // be set.
            name.setError(null);
            password.setError(null);
            click(screen, R.id.btn_login);
            assertEquals(c[2] + " " + c[3], name.getError() + " " + password.getError());
        }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /** The forgot-password OTP, then the new password with it, which the server keeps. */
    @Test
    public void forgotPasswordSetsTheNewPasswordWithTheOtp() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login.getWindow().getDecorView(), R.id.txt_forgot);
        View dialog = dialog(login, ForgotPassword.class);
        // The new-password fields appear only after the server answers this request, hence the
        // wait.
        type(dialog, R.id.ed_id, "9876543210");
        click(dialog, R.id.btn_continue);
        waitFor(() -> dialog.findViewById(R.id.forgot_layout).getVisibility() == View.VISIBLE);
        type(dialog, R.id.ed_pass, "retail@456");
        type(dialog, R.id.ed_confirm_pass, "retail@456");
        // backend.lastOtp is read from the backend: the OTP it issued last.
        type(dialog, R.id.ed_pass_otp, backend.lastOtp);
        click(dialog, R.id.btn_submit);
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        assertEquals("retail@456", retailer().password);
    }

    /** Sign-up and distributor login open the portal in a browser; without Chrome, through the chooser. */
    @Test
    public void browserLinksFallBackToTheChooser() {
        // With checkActivities(true), starting an intent that no activity resolves throws. The
        // page intent therefore has to go through the chooser registered below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(chooser);
        packages.addIntentFilterForActivity(chooser, filter);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        for (String page : new String[]{"register", "login"}) {
            click(login.getWindow().getDecorView(), page.equals("register") ? R.id.txt_signUp : R.id.txt_dis_login);
            // The started intent is the chooser, and the page intent travels in its EXTRA_INTENT.
            Intent view = shadowOf(login).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW + " https://portal.example/app/" + page, view.getAction() + " " + view.getDataString());
        }
    }

    /** The four walk slides, then Start replaces the onboarding with Login. */
    @Test
    public void slidesShowTheFourWalkCaptionsAndStartOpensLogin() {
        WelcomeScreen welcome = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
        SliderLayout slider = welcome.findViewById(R.id.img_slider);
        Set<String> captions = new HashSet<>();
        // Captions are collected in a set, so the check holds whichever slide is current first, as
        // long as four moves visit all four.
        for (int i = 0; i < 4; i++, slider.moveNextPosition(false)) {
            captions.add(slider.getCurrentSlider().getDescription());
        }
        assertEquals(Set.of(welcome.getString(R.string.walk_1), welcome.getString(R.string.walk_2),
                welcome.getString(R.string.walk_3), welcome.getString(R.string.walk_4)), captions);
        click(welcome.getWindow().getDecorView(), R.id.btn_start);
        assertEquals(Login.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Start also finishes the welcome activity, so Back does not return to the slides.
        assertTrue(welcome.isFinishing());
    }
}
