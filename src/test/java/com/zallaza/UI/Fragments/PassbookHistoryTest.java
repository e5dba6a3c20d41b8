/*
 * Tests of the passbook tab against the backend's shared state. The first test seeds twelve ledger
 * rows for the retailer and checks the top rows of the first page against the balances they must
 * show. It then scrolls until the no-more marker appears and compares the row count with the
 * backend's own passbook entries. The second test seeds three rows and works the filter dialog's
 * sheets one at a time, checking the narrowed list after each. The helpers flatten adapter rows
 * into "service|amount|remaining|narration" strings by binding fresh view holders, so the checks
 * never depend on which rows the RecyclerView has laid out.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.AppTest;
import com.zallaza.Dialog.PassbookFilter_Dialog;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.State;

/** The passbook tab lists the wallet's ledger rows and pages; its filter narrows them by service, type and dates. */
public class PassbookHistoryTest extends AppTest {

    @Test
    public void passbookListsTheLedgerNewestFirstAndPagesToTheEnd() {
        State.User user = backend.state.userByName("retailer");
        // Holding the backend object's lock means no other code that synchronizes on it can
        // interleave with the seeding.
        synchronized (backend) {
            // Each i adds a credit and then a debit of 100+i (101 to 106). The newest row is
            // therefore the debit of 106, and the row before it is the credit of 106.
            for (int i = 1; i <= 6; i++) {
                backend.state.credit(user, 100 + i, "AEPS", "F3 page credit " + i);
                backend.state.debit(user, 100 + i, "Recharge", "F3 page debit " + i);
            }
        }
        Home home = login();
        RecyclerView list = openPassbook(home);
        List<String> rows = passbookRows(list);
        // Only the first page is loaded, and it holds ten rows even though twelve were just added.
        assertEquals(10, rows.size());
        // The debit of 106 was the last write, so its remaining balance is the current balance.
        // The credit before it left 106 more. For example, a balance of 5000 shows "Remaining ₹
        // 5000.00" on the debit row and "Remaining ₹ 5106.00" on the credit row.
        assertEquals("Recharge|- ₹ 106.00|Remaining ₹ " + money(user.balance) + "|F3 page debit 6", rows.get(0));
        assertEquals("AEPS|+ ₹ 106.00|Remaining ₹ " + money(user.balance + 106) + "|F3 page credit 6", rows.get(1));

        View noMore = home.findViewById(R.id.noLoadMore);
        // Each pass scrolls to the last shown row to reach the next page. It then waits until the
        // count grows or the no-more marker appears. The count is captured in shown before
        // scrolling because the wait compares against it.
        while (noMore.getVisibility() != View.VISIBLE) {
            int shown = list.getAdapter().getItemCount();
            list.smoothScrollToPosition(shown - 1);
            waitFor(() -> list.getAdapter().getItemCount() > shown || noMore.getVisibility() == View.VISIBLE);
        }
        // This counts the backend's passbook entries whose "user" equals the retailer's id. The
        // fully paged list must hold exactly that many rows.
        int own = 0;
        for (Map<String, Object> p : backend.state.passbook) {
            own += p.get("user").equals(user.user_id) ? 1 : 0;
        }
        assertEquals(own, list.getAdapter().getItemCount());
        // After paging, the first ten rows are unchanged, so later pages are appended rather than
        // reordered.
        assertEquals(rows, passbookRows(list).subList(0, 10));
    }

    @Test
    public void filtersCombineClearOneAtATimeAndAnEmptyRangeHidesTheList() {
        State.User user = backend.state.userByName("retailer");
        synchronized (backend) {
            // Two Wallet Transfer rows of opposite direction plus one DTH debit, so each filter
            // step below removes at least one seeded row.
            backend.state.credit(user, 40, "Wallet Transfer", "F3 filter in");
            backend.state.debit(user, 40, "Wallet Transfer", "F3 filter out");
            backend.state.debit(user, 15, "DTH", "F3 filter dth");
        }
        Home home = login();
        openPassbook(home);
        click(home.getWindow().getDecorView(), R.id.card_filter);
        View filter = dialog(home, PassbookFilter_Dialog.class);
        RecyclerView list = filter.findViewById(R.id.rv_list);

        View sheet = sheet(filter, R.id.layout_serviceType);
        // The trailing newline is part of the name because chooseService compares the label's
        // whole text with equals.
        chooseService(sheet.findViewById(R.id.rv_list), "Wallet Transfer\n");
        click(sheet, R.id.btn_proceed);
        assertRows(list, "Wallet Transfer|", "F3 filter in", "F3 filter out");

        sheet = sheet(filter, R.id.layout_status);
        click(sheet, R.id.debit_layout);
        click(sheet, R.id.btn_proceed);
        // The prefix now includes the amount's "- " sign, so every row must be a Wallet Transfer
        // debit.
        assertRows(list, "Wallet Transfer|- ", "F3 filter out");
        assertFalse(String.join("\n", passbookRows(list)).contains("F3 filter in"));

        // Closing the service sheet clears only the service filter. The debit filter stays, so
        // both debits appear and every row is checked for a minus amount.
        click(sheet(filter, R.id.layout_serviceType), R.id.btn_close);
        assertRows(list, "", "F3 filter out", "F3 filter dth");
        for (String row : passbookRows(list)) {
            assertTrue(row, row.contains("|- ₹"));
        }

        sheet = sheet(filter, R.id.date_layout);
        // Proceeding with no dates chosen must keep the sheet open and toast instead of filtering.
        click(sheet, R.id.btn_proceed);
        assertTrue(sheet.isShown());
        assertEquals("Choose From Date Range!", toast());
        // A one-day range on yesterday is expected to match nothing. The list is then hidden with
        // GONE, not shown empty.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        date(sheet, R.id.from_layout, yesterday);
        date(sheet, R.id.to_layout, yesterday);
        click(sheet, R.id.btn_proceed);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No Data Found!", toast());

        // The date sheet is reopened for today. The debit filter still applies, so the list
        // reappears with the DTH debit.
        sheet = sheet(filter, R.id.date_layout);
        date(sheet, R.id.from_layout, LocalDate.now());
        date(sheet, R.id.to_layout, LocalDate.now());
        click(sheet, R.id.btn_proceed);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertRows(list, "", "F3 filter dth");
    }

    /** Opens the Passbook tab of the bottom bar; its list once the first page is shown. */
    private static RecyclerView openPassbook(Home home) {
        // Index 3 is the Passbook tab. The adapter is set only once the first page arrives, so its
        // being non-null is the readiness signal.
        tab(home, 3);
        RecyclerView list = frame(home).getView().findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Taps the tile of the filter dialog; the sheet it opens. */
    private static View sheet(View filter, int tile) {
        click(filter, tile);
        // The view showing a proceed button is taken as the sheet the tap opened.
        return shown(R.id.btn_proceed);
    }

    /** Taps the service of this name in the sheet's grid. */
    private static void chooseService(RecyclerView services, String name) {
        RecyclerView.Adapter adapter = services.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound to a fresh holder so that positions off screen are reached
            // too. Clicking the bound itemView uses the click listener the bind set up. If no
            // label matches, the method throws AssertionError.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(services, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (text(holder.itemView, R.id.txt_class).equals(name)) {
                click(holder.itemView);
                return;
            }
        }
        throw new AssertionError("no service " + name);
    }

    /** Opens the sheet's date picker and sets this day. */
    private static void date(View sheet, int field, LocalDate day) {
        click(sheet, field);
        pickDate(day);
    }

    /** Every row starts with the prefix and some row ends with each narration. */
    private static void assertRows(RecyclerView list, String prefix, String... narrations) {
        List<String> rows = passbookRows(list);
        for (String row : rows) {
            assertTrue(row, row.startsWith(prefix));
        }
        for (String narration : narrations) {
            // Narrations are matched as the last column ("|" + narration), so a narration that
            // appears inside another column does not count.
            assertTrue(narration + " in " + rows, rows.stream().anyMatch(r -> r.endsWith("|" + narration)));
        }
    }

    private static String money(double amount) {
        // Locale.ROOT keeps the decimal separator a dot whatever the default locale, so 5106.0
        // gives "5106.00".
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** Each row of the list as the screen shows it: service|amount|remaining balance|narration. */
    private static List<String> passbookRows(RecyclerView list) {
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
