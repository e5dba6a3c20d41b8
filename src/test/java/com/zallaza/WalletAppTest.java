package com.zallaza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.UI.Activity.Home;
import com.zallaza.UI.Fragments.Dashboard;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.State;

/**
 * AppTest with what the wallet, payout, fund-request and UPI tests share: Dashboard tiles, dialogs
 * found by a view they hold, toasts, report rows, spinners and the camera's answer.
 */
public abstract class WalletAppTest extends AppTest {

    /** How many of this test's toasts toast(text) has gone past. */
    private static int seen;

    @Before
    public void phoneStorage() {
        seen = 0;
        // On a phone the public Pictures folder lies in the external storage; Robolectric keeps them apart.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Each test has new folders, while FileProvider keeps the roots it first read in a static cache.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Lets the clock run on: screens start their first calls half a second after they open. */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Clicks a Dashboard tile; returns the screen it put in the main frame. */
    protected static View tile(Home home, int id) {
        click(home.getWindow().getDecorView(), id);
        later();
        return frame(home).getView();
    }

    protected static Fragment frame(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Goes back (the toolbar's up arrow) to the Dashboard; returns it. */
    protected static View dashboard(Home home) {
        while (!(frame(home) instanceof Dashboard)) {
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return frame(home).getView();
    }

    /** From the Dashboard, the Transaction History tab and one of its reports; returns the report. */
    protected static View report(Home home, int id) {
        dashboard(home);
        ((ViewGroup) home.findViewById(R.id.nav_bottom)).getChildAt(2).performClick();
        later();
        click(frame(home).getView(), id);
        later();
        return shown(R.id.rv_list);
    }

    /** The latest showing dialog (alert or dialog fragment) that holds a view with this id. */
    protected static View shown(int id) {
        View[] found = new View[1];
        waitFor(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0 && found[0] == null; i--) {
                if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                    found[0] = dialogs.get(i).getWindow().getDecorView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The dialog fragment of this type that was shown last, once it shows. */
    protected static View shown(Home home, Class<? extends DialogFragment> type) {
        waitFor(() -> {
            Fragment f = home.getSupportFragmentManager().findFragmentByTag("dialog");
            return type.isInstance(f) && ((DialogFragment) f).getDialog() != null;
        });
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog()
                .getWindow().getDecorView();
    }

    /** Waits for a toast with this text (the Toaster's description) after those an earlier call found. */
    protected static void toast(String text) {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        try {
            waitFor(() -> {
                for (int i = seen; i < toasts.size(); i++) {
                    if (text.equals(toastText(toasts.get(i)))) {
                        seen = i + 1;
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            assertEquals(text, toasts.isEmpty() ? null : toastText(toasts.get(toasts.size() - 1)));
        }
    }

    private static String toastText(Toast toast) {
        TextView description = toast.getView() == null ? null : toast.getView().findViewById(R.id.toaster_description);
        return description != null ? description.getText().toString() : shadowOf(toast).toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** All texts of the list's rows, once it shows rows. */
    protected static String rows(View root) {
        RecyclerView list = root.findViewById(R.id.rv_list);
        waitFor(() -> list.getChildCount() > 0);
        StringBuilder texts = new StringBuilder();
        collect(list, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Picks the spinner entry with this text, once the spinner lists it. */
    protected static void pick(View root, int id, String entry) {
        Spinner spinner = root.findViewById(id);
        waitFor(() -> {
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                if (entry.equals(spinner.getAdapter().getItem(i))) {
                    spinner.setSelection(i);
                    return true;
                }
            }
            return false;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the camera app the screen started: a JPEG photo written where it asked. */
    protected static void photo(Activity activity) throws IOException {
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file behind the FileProvider uri, by the roots of res/xml/file_paths.xml.
        File dir = output.getPathSegments().get(0).equals("pictures") ? activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, output.getLastPathSegment()));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static State.User user(String username) {
        return backend.state.userByName(username);
    }
}
