/*
 * One test walks the profile tab: a name edit, then profile and cover images picked through
 * answered picker intents, then the KYC button that launches the onboarding SDK's HostActivity.
 * After each step it reads the backend's retailer record back to confirm the change arrived there.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.paysprint.onboardinglib.activities.HostActivity;
import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ProfileTest extends AppTest {

    /** The profile, a new name, new profile and cover images, and merchant onboarding via the SDK. */
    @Test
    public void profileEditsAndMerchantOnboarding() throws IOException {
        Home home = login();
        // This is set before the tab is opened, so the KYC step below starts from a retailer whose
        // onboarding_status is "0".
        retailer().onboarding_status = "0";
        tab(home, 1);
        View screen = frame(home).getView();
        waitFor(() -> text(screen, R.id.txt_userName).equals("retailer"));
        assertEquals("+91 9876543210", text(screen, R.id.txt_phone));
        click(screen, R.id.edit_layout);
        type(screen, R.id.et_name, "Ravi K Sharma");
        click(screen, R.id.update_layout);
        waitFor(() -> retailer().name.equals("Ravi K Sharma"));

        click(screen, R.id.edit_layout);
        pickImage(home, screen, R.id.card_camera);
        pickImage(home, screen, R.id.card_cover);
        click(screen, R.id.update_layout);
        // The wait ends only once the backend has stored the uploaded profile image under this
        // name.
        waitFor(() -> "profile_1001.jpg".equals(retailer().profile_image));

        location(26.9124, 75.7873);
        click(screen, R.id.btn_update_kyc);
        // The SDK activity must have been started with the latitude set just above, and the toast
        // then reports the onboarding result.
        assertEquals("26.9124", answer(home, HostActivity.class).getStringExtra("lat"));
        assertEquals("Merchant 1001 onboarded", toast());
    }

    /** Answers the image picker the tapped view opens with a picture file. */
    private static void pickImage(Home home, View screen, int id) throws IOException {
        click(screen, id);
        // The tap must have started an activity for result. It is answered with RESULT_OK and the
        // file URI of a one-byte file created in the app's cache directory.
        IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        File picture = File.createTempFile("picked", ".png", home.getCacheDir());
        Files.write(picture.toPath(), new byte[]{1});
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
