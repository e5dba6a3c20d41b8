/*
 * Logs in as the seeded retailer through the OTP flow and checks that Home shows the retailer's
 * name.
 */
package com.zallaza.UI.Activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zallaza.AppTest;
import com.zallaza.R;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void seededRetailerLogsInThroughTheOtpToHome() {
        Home home = login();
        assertEquals("Ravi Kumar", ((TextView) home.findViewById(R.id.txt_userName)).getText().toString());
    }
}
