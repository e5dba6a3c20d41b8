package com.zallaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.API.APIClient;
import com.zallaza.Dialog.OTPVerification_Dialog;
import com.zallaza.UI.Activity.Home;
import com.zallaza.UI.Activity.Login;
import com.zallaza.UI.Activity.WelcomeScreen;
import com.zallaza.UI.Fragments.Dashboard;
import com.zallaza.UI.Fragments.TransactionHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.State;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Base of the tests that run the app as a user does: a fresh backend stand-in each test, the activities
 * launched by Robolectric, views driven by their ids. Each step ends when the app is idle: every server
 * call answered and the main looper with nothing due. Robolectric's clock moves only while nothing is
 * awaited (a second after each tap, and in waitFor), so the screens' delayed loads run at the same point
 * on every machine, and no answer of one test lands in the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The package of the Mantra RD service app. */
    protected static final String MANTRA = "com.rentevan.rdservice";

    private static final long TIMEOUT_MILLIS = 10000;

    protected static Backend backend;

    /** Home as login() started it, for a test to stop or turn it as a phone does. */
    protected static ActivityController<Home> homeScreen;

    /** How many of this test's toasts waitForToast has gone past. */
    private static int toastsSeen;

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start(Backend.PORT);
        toastsSeen = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // On a phone the public Pictures folder lies in the external storage; Robolectric keeps them apart.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        // Each test has new folders, while FileProvider keeps the roots it first read in a static cache.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The app's client outlives the test: its calls end, answered, before the backend stops. */
    @After
    public void stopBackend() {
        try {
            awaitIdle(System.currentTimeMillis() + TIMEOUT_MILLIS);
        } finally {
            if (client() != null) {
                client().connectionPool().evictAll();
            }
            backend.stop();
        }
    }

    /** The OkHttp client behind APIClient's Retrofit service, once the app has built it. */
    private static OkHttpClient client() {
        Object api = ReflectionHelpers.getStaticField(APIClient.class, "apiInterface");
        if (api == null) {
            return null;
        }
        InvocationHandler handler = Proxy.getInvocationHandler(api);
        for (Field field : handler.getClass().getDeclaredFields()) {
            if (field.getType() == Retrofit.class) {
                return (OkHttpClient) ((Retrofit) ReflectionHelpers.getField(handler, field.getName())).callFactory();
            }
        }
        throw new AssertionError("no Retrofit in " + handler);
    }

    private static boolean callsInFlight() {
        OkHttpClient client = client();
        // The queued count first: a call only moves from the queue to the running ones.
        return client != null && client.dispatcher().queuedCallsCount() + client.dispatcher().runningCallsCount() > 0;
    }

    /**
     * Runs the main looper until no call is in flight and nothing is due. A call posts its answer before it
     * counts as ended, so once none is in flight, one more run of the looper has every answer handled.
     */
    private static void awaitIdle(long deadline) {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!callsInFlight()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!callsInFlight() && shadowOf(Looper.getMainLooper()).isIdle()) {
                    return;
                }
            }
            assertTrue("timed out waiting for the server", System.currentTimeMillis() < deadline);
            sleep(1);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A user's pause after a tap: the clock runs on a second in small steps, each call answered before it
     * moves on, so what a screen starts with a delay (its first loads wait 500 ms) is done.
     */
    private static void pause() {
        long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
        awaitIdle(deadline);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            awaitIdle(deadline);
        }
    }

    /** Waits, the app idle at each check, until the condition holds; meanwhile the clock runs on in small steps. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            awaitIdle(deadline);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(1);
        }
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        awaitIdle(System.currentTimeMillis() + TIMEOUT_MILLIS);
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        pause();
    }

    /** Types the digits on the screen's own keypad. */
    protected static void keys(View root, String digits) {
        int[] keys = {R.id.t9_key_0, R.id.t9_key_1, R.id.t9_key_2, R.id.t9_key_3, R.id.t9_key_4, R.id.t9_key_5,
                R.id.t9_key_6, R.id.t9_key_7, R.id.t9_key_8, R.id.t9_key_9};
        for (char digit : digits.toCharArray()) {
            click(root, keys[digit - '0']);
        }
    }

    /** Picks the spinner's entry at this position, once the spinner lists it. */
    protected static void pick(View root, int id, int position) {
        Spinner spinner = root.findViewById(id);
        waitFor(() -> spinner.getAdapter() != null && spinner.getCount() > position);
        spinner.setSelection(position);
        pause();
    }

    /** Picks the spinner's entry with this text, once the spinner lists it. */
    protected static void pick(View root, int id, String entry) {
        Spinner spinner = root.findViewById(id);
        int[] position = {-1};
        waitFor(() -> {
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getCount(); i++) {
                position[0] = entry.equals(spinner.getAdapter().getItem(i)) ? i : position[0];
            }
            return position[0] >= 0;
        });
        pick(root, id, position[0]);
    }

    /** Answers the date picker on top with this day. */
    protected static void pickDate(LocalDate day) {
        waitFor(() -> top() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) top();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String error(View root, int id) {
        CharSequence error = ((TextView) root.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The text of the last toast: the description of the app's Toaster, or "" before any toast. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : description(toast) == null ? ShadowToast.getTextOfLatestToast() : description(toast);
    }

    /** Waits for a Toaster message with this description, after those an earlier wait found. */
    protected static void waitForToast(String text) {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        try {
            waitFor(() -> {
                for (int i = toastsSeen; i < toasts.size(); i++) {
                    if (text.equals(description(toasts.get(i)))) {
                        toastsSeen = i + 1;
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            assertEquals(text, toast());
        }
    }

    private static String description(Toast toast) {
        TextView description = toast.getView() == null ? null : toast.getView().findViewById(R.id.toaster_description);
        return description == null ? null : description.getText().toString();
    }

    /** The newest dialog fragment of this type, once it shows; its window's view. */
    protected static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            for (int i = fragments.size() - 1; i >= 0 && found[0] == null; i--) {
                Dialog dialog = type.isInstance(fragments.get(i)) ? ((DialogFragment) fragments.get(i)).getDialog() : null;
                found[0] = dialog != null && dialog.isShowing() ? dialog : null;
            }
            return found[0] != null;
        });
        return found[0].getWindow().getDecorView();
    }

    /** The dialog on top (the newest one showing, "please wait" loaders aside), once it holds this view; its window's view. */
    protected static View shown(int id) {
        waitFor(() -> top() != null && top().findViewById(id) != null);
        return top().getWindow().getDecorView();
    }

    private static Dialog top() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && !(dialogs.get(i) instanceof ProgressDialog)) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Answers the Yes / transaction password / Submit prompt on top. */
    protected static void confirmWith(String password) {
        View prompt = shown(R.id.btn_yes);
        click(prompt, R.id.btn_yes);
        type(prompt, R.id.ed_pass, password);
        click(prompt, R.id.btn_submit);
    }

    /** How many rows the list's adapter holds (0 before it has one). */
    protected static int count(View root, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Row `index` of a list, once it has it, laid out to be clicked. */
    protected static View row(View root, int list, int index) {
        RecyclerView rows = root.findViewById(list);
        waitFor(() -> count(root, list) > index);
        layOut(rows);
        return rows.findViewHolderForAdapterPosition(index).itemView;
    }

    private static void layOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 1000, rows.getMeasuredHeight());
    }

    /** The row (details_layout) of the report's list that shows this text, once the list has it. */
    protected static View rowWith(View report, String text) {
        RecyclerView rows = report.findViewById(R.id.rv_list);
        View[] found = new View[1];
        waitFor(() -> {
            layOut(rows);
            return (found[0] = find(rows, text)) != null;
        });
        while (found[0].getId() != R.id.details_layout) {
            found[0] = (View) found[0].getParent();
        }
        return found[0];
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** All texts of the rows of the list rv_list, one a line, once it has rows. */
    protected static String rows(View root) {
        RecyclerView rows = root.findViewById(R.id.rv_list);
        waitFor(() -> count(root, R.id.rv_list) > 0);
        layOut(rows);
        StringBuilder texts = new StringBuilder();
        collect(rows, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The activity that the last startActivity of this one opened. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * From the launcher screen through Start, login and the OTP to Home, as the seeded retailer; once the
     * Dashboard has loaded, with the activities started on the way forgotten.
     */
    protected static Home login() {
        WelcomeScreen welcome = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
        click(welcome.getWindow().getDecorView(), R.id.btn_start);
        Login login = next(welcome, Login.class);
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.ed_name, "retailer");
        type(screen, R.id.ed_pass, "retail@123");
        click(screen, R.id.btn_login);
        submitOtp(login, dialog(login, OTPVerification_Dialog.class));
        homeScreen = Robolectric.buildActivity(Home.class).setup();
        Home home = homeScreen.get();
        dashboard(home);
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** Types the last OTP the server sent into the dialog's six boxes and submits it; once Login has opened Home. */
    protected static void submitOtp(Login login, View otp) {
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int i = 0; i < 6; i++) {
            type(otp, boxes[i], backend.lastOtp.substring(i, i + 1));
        }
        click(otp, R.id.btnsubmit);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    protected static State.User retailer() {
        return backend.state.userByName("retailer");
    }

    /** Drops each call to this path unanswered, as a lost connection does, while the returned flag is true. */
    protected static boolean[] drop(String path) {
        Backend.Handler answer = ReflectionHelpers.<Map<String, Backend.Handler>>getField(backend, "routes").get(path);
        boolean[] dropping = {true};
        backend.route(path, request -> {
            if (dropping[0]) {
                throw new IllegalStateException("connection lost");
            }
            return answer.handle(request);
        });
        return dropping;
    }

    /** Runs the step on the server's thread before it answers the next call to this path. */
    protected static void before(String path, Runnable step) {
        Backend.Handler answer = ReflectionHelpers.<Map<String, Backend.Handler>>getField(backend, "routes").get(path);
        backend.route(path, request -> {
            backend.route(path, answer);
            step.run();
            return answer.handle(request);
        });
    }

    /** Does this on the phone (Home turned, or sent to the background) while the server works on the next call to this path. */
    protected static void during(String path, Runnable onPhone) {
        before(path, () -> new Handler(Looper.getMainLooper()).post(onPhone));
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

    /** The screen in Home's main frame. */
    protected static Fragment frame(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Goes back to the Dashboard if another screen is in the main frame; its view once it has loaded (KYC, balance, banners, news). */
    protected static View dashboard(Home home) {
        for (int i = 0; i < 10 && !(frame(home) instanceof Dashboard); i++) {
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> frame(home) instanceof Dashboard && text(frame(home).getView(), R.id.txt_news).length() > 0);
        return frame(home).getView();
    }

    /** Taps a Dashboard tile; the view of the screen it put in the main frame, or of the dialog it showed. */
    protected static View tile(Home home, int id) {
        View board = dashboard(home);
        Fragment dashboard = frame(home);
        click(board, id);
        return frame(home) != dashboard ? frame(home).getView() : dialog(home, DialogFragment.class);
    }

    /** Taps a bottom-bar cell: 0 Dashboard, 1 Profile, 2 Transaction history, 3 Passbook. */
    protected static void tab(Home home, int cell) {
        click(((ViewGroup) home.findViewById(R.id.nav_bottom)).getChildAt(cell));
    }

    /** From the Dashboard, the Transaction-history tab (unless it shows) and one of its reports; the report's view. */
    protected static View report(Home home, int row) {
        if (!(frame(home) instanceof TransactionHistory)) {
            dashboard(home);
            tab(home, 2);
        }
        click(frame(home).getView(), row);
        return dialog(home, DialogFragment.class);
    }

    /** Taps the toolbar's navigation button: the drawer toggle, or back. */
    protected static void navigation(Home home) {
        ViewGroup toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
    }

    /** Opens the drawer, scrolls one of its two lists to a row and taps it. */
    protected static void drawerRow(Home home, int list, int row) {
        navigation(home);
        RecyclerView rows = home.findViewById(list);
        rows.scrollToPosition(row);
        waitFor(() -> rows.findViewHolderForAdapterPosition(row) != null);
        click(rows.findViewHolderForAdapterPosition(row).itemView);
    }

    protected static void location(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Puts an outside app (e.g. an RD service) on the phone. */
    protected static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the outside app's stand-in on the intent the activity started for a result and hands its result back; the intent. */
    protected static Intent answer(Activity activity, Class<? extends Activity> standIn) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity outside = Robolectric.buildActivity(standIn,
                new Intent(sent).setComponent(new ComponentName(activity, standIn))).setup().get();
        shadowOf(activity).receiveResult(sent, shadowOf(outside).getResultCode(), shadowOf(outside).getResultIntent());
        pause();
        return sent;
    }

    /** Answers the camera app the screen started: a JPEG photo written where it asked. */
    protected static void photo(Activity activity) throws IOException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file behind the FileProvider uri, by the roots of res/xml/file_paths.xml.
        File dir = output.getPathSegments().get(0).equals("pictures") ? activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, output.getLastPathSegment()));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        pause();
    }

    /** What a WebView sends for a page's form: a form-encoded POST to the page; the page it answers. */
    protected static String post(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
