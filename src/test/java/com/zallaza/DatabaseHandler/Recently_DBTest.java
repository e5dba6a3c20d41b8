/*
 * Drives Recently_DB on a Robolectric application context. setRecently returns true for a new
 * number and type pair and false for a repeat, and removing by number drops every row of that
 * number.
 */
package com.zallaza.DatabaseHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class Recently_DBTest {

    /**
     * Builds one entry in the form setRecently takes; only number and type vary, and the image key
     * is fixed.
     */
    private static HashMap<String, String> row(String number, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("number", number);
        map.put("type", type);
        map.put("image", "ic_airtel");
        return map;
    }

    @Test
    public void storesANumberOncePerTypeAndRemovesIt() {
        Recently_DB db = new Recently_DB(RuntimeEnvironment.getApplication());
        assertTrue(db.setRecently(row("9876543210", "mobile"), "Airtel"));
        assertFalse(db.setRecently(row("9876543210", "mobile"), "Jio"));
        assertTrue(db.setRecently(row("9876543210", "dth"), "Tata Play"));
        assertTrue(db.setRecently(row("9123456780", "mobile"), "Vi"));
        assertFalse(db.setRecently(row("9876543210", "dth"), "Dish TV"));

        // Five calls give three distinct pairs (9876543210 mobile, 9876543210 dth, 9123456780
        // mobile), and neither false call adds a row.
        assertEquals(3, db.getRecentlyCount());
        assertTrue(db.isInRecentlylist("9876543210", "dth"));
        assertFalse(db.isInRecentlylist("9123456780", "dth"));
        // The update matches on the number alone, so both rows of 9876543210 carry the last text.
        for (HashMap<String, String> map : db.getRecentlyAll()) {
            if (map.get("number").equals("9876543210")) {
                assertEquals("Dish TV", map.get("recently_desc"));
            }
        }

        // Removal takes the number alone, so both rows of 9876543210 go and 3 minus 2 leaves 1.
        db.removeItemFromRecently("9876543210");
        assertEquals(1, db.getRecentlyCount());
        db.clearRecently();
        assertEquals(0, db.getRecentlyCount());
    }
}
