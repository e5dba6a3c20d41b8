package com.zallaza.UI.Fragments;

import static com.zallaza.UI.Fragments.WebView_FragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.State;

/** F3: the passbook tab lists the wallet's ledger rows and pages; its filter narrows them by service, type and dates. */
public class PassbookHistoryTest extends AppTest {

    @Test
    public void passbookListsTheLedgerNewestFirstAndPagesToTheEnd() {
        State.User user = backend.state.userByName("retailer");
        synchronized (backend) {
            for (int i = 1; i <= 6; i++) {
                backend.state.credit(user, 100 + i, "AEPS", "F3 page credit " + i);
                backend.state.debit(user, 100 + i, "Recharge", "F3 page debit " + i);
            }
        }
        Home home = login();
        RecyclerView list = openPassbook(home);
        List<String> rows = rows(list);
        assertEquals(10, rows.size());
        assertEquals("Recharge|- ₹ 106.00|Remaining ₹ " + money(user.balance) + "|F3 page debit 6", rows.get(0));
        assertEquals("AEPS|+ ₹ 106.00|Remaining ₹ " + money(user.balance + 106) + "|F3 page credit 6", rows.get(1));

        View noMore = home.findViewById(R.id.noLoadMore);
        for (int i = 0; i < 100 && noMore.getVisibility() != View.VISIBLE; i++) {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
        int own = 0;
        for (Map<String, Object> p : backend.state.passbook) {
            own += p.get("user").equals(user.user_id) ? 1 : 0;
        }
        assertEquals(own, list.getAdapter().getItemCount());
        assertEquals(rows, rows(list).subList(0, 10));
    }

    @Test
    public void filtersCombineClearOneAtATimeAndAnEmptyRangeHidesTheList() {
        State.User user = backend.state.userByName("retailer");
        synchronized (backend) {
            backend.state.credit(user, 40, "Wallet Transfer", "F3 filter in");
            backend.state.debit(user, 40, "Wallet Transfer", "F3 filter out");
            backend.state.debit(user, 15, "DTH", "F3 filter dth");
        }
        Home home = login();
        openPassbook(home);
        click(home.getWindow().getDecorView(), R.id.card_filter);
        View filter = dialog(home, "dialog");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        RecyclerView list = filter.findViewById(R.id.rv_list);

        Dialog sheet = sheet(filter, R.id.layout_serviceType);
        pick(sheet.findViewById(R.id.rv_list), "Wallet Transfer\n");
        proceed(sheet, R.id.btn_proceed);
        assertRows(list, "Wallet Transfer|", "F3 filter in", "F3 filter out");

        sheet = sheet(filter, R.id.layout_status);
        sheet.findViewById(R.id.debit_layout).performClick();
        proceed(sheet, R.id.btn_proceed);
        assertRows(list, "Wallet Transfer|- ", "F3 filter out");
        assertFalse(String.join("\n", rows(list)).contains("F3 filter in"));

        proceed(sheet(filter, R.id.layout_serviceType), R.id.btn_close);
        assertRows(list, "", "F3 filter out", "F3 filter dth");
        for (String row : rows(list)) {
            assertTrue(row, row.contains("|- ₹"));
        }

        sheet = sheet(filter, R.id.date_layout);
        proceed(sheet, R.id.btn_proceed);
        assertTrue(sheet.isShowing());
        assertEquals("Choose From Date Range!", toast());
        LocalDate yesterday = LocalDate.now().minusDays(1);
        date(sheet, R.id.from_layout, yesterday);
        date(sheet, R.id.to_layout, yesterday);
        proceed(sheet, R.id.btn_proceed);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No Data Found!", toast());

        sheet = sheet(filter, R.id.date_layout);
        date(sheet, R.id.from_layout, LocalDate.now());
        date(sheet, R.id.to_layout, LocalDate.now());
        proceed(sheet, R.id.btn_proceed);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertRows(list, "", "F3 filter dth");
    }

    /** Opens the Passbook tab of the bottom bar; its list once the first page is shown. */
    private static RecyclerView openPassbook(Home home) {
        ((ViewGroup) home.findViewById(R.id.nav_bottom)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = home.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Waits until no "please wait" dialog shows, that is, the server has answered. */
    private static void settle() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    private static Dialog sheet(View filter, int tile) {
        filter.findViewById(tile).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void proceed(Dialog sheet, int button) {
        sheet.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** Taps the service of this name in the sheet's grid. */
    private static void pick(RecyclerView services, String name) {
        RecyclerView.Adapter adapter = services.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(services, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (text(holder.itemView, R.id.txt_class).equals(name)) {
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no service " + name);
    }

    /** Opens the sheet's date picker and sets this day. */
    private static void date(Dialog sheet, int field, LocalDate day) {
        sheet.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every row starts with the prefix and some row ends with each narration. */
    private static void assertRows(RecyclerView list, String prefix, String... narrations) {
        List<String> rows = rows(list);
        for (String row : rows) {
            assertTrue(row, row.startsWith(prefix));
        }
        for (String narration : narrations) {
            assertTrue(narration + " in " + rows, rows.stream().anyMatch(r -> r.endsWith("|" + narration)));
        }
    }

    private static String toast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.toaster_description);
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** Each row of the list as the screen shows it: service|amount|remaining balance|narration. */
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            rows.add(text(row, R.id.txt_serviceName) + "|" + text(row, R.id.txt_amount) + "|" + text(row, R.id.txt_balance)
                    + "|" + text(row, R.id.txt_desc));
        }
        return rows;
    }
}
