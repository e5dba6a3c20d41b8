package com.zallaza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zallaza.UI.Activity.Home;
import com.zallaza.UI.Activity.Login;
import com.zallaza.UI.Activity.WelcomeScreen;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Base of the tests that run the app as a user does: the backend stand-in in this JVM, the activities
 * launched by Robolectric, views driven by their ids.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    @Before
    public void startBackend() throws IOException {
        // A new backend each test: each starts from the seed, whatever the others spent.
        if (backend != null) {
            backend.stop();
        }
        backend = Backend.start(Backend.PORT);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper until the condition holds: server answers arrive from other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog fragment shown under the tag, once it is showing. */
    protected static View dialog(FragmentActivity activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .getWindow().getDecorView();
    }

    /** The activity that the last startActivity of this one opened. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** From the launcher screen through Start, login and the OTP to Home, as the seeded retailer. */
    protected Home login() {
        WelcomeScreen welcome = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
        click(welcome.getWindow().getDecorView(), R.id.btn_start);
        Login login = next(welcome, Login.class);
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.ed_name, "retailer");
        type(screen, R.id.ed_pass, "retail@123");
        click(screen, R.id.btn_login);
        View otp = dialog(login, "dialog");
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int i = 0; i < 6; i++) {
            type(otp, boxes[i], backend.lastOtp.substring(i, i + 1));
        }
        click(otp, R.id.btnsubmit);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(Home.class).setup().get();
    }
}
