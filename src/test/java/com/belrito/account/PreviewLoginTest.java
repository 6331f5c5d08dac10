/*
 * Tests the merchant login of the preview app against Screens.Backend. login builds the screen,
 * fills a fixed merchant email and the given password, clicks and checks that the progress layout
 * is showing. The intent that opened the screen decides what a successful login does: go on to the
 * profile web page, or only close with RESULT_OK. After a successful login the application holds
 * the shop id and access token. Preferences keep the email but not the password.
 */
package com.belrito.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.CommonPreviewLoginActivity;
import com.belrito.base.activity.CommonPreviewWebViewActivity;
import com.belrito.base.activity.ScanActivity;
import com.belrito.theme3.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The merchant's login in the preview app, against the backend's preview login. */
@RunWith(RobolectricTestRunner.class)
public class PreviewLoginTest {
    @ClassRule
    public static final Screens.Backend backend = new Screens.Backend();

    static CommonPreviewLoginActivity login(Intent intent, String password) {
        CommonPreviewLoginActivity login = Robolectric.buildActivity(CommonPreviewLoginActivity.class, intent).setup().get();
        LoginTest.type(login, R.id.emailInput, "merchant@belrito-demo.com");
        LoginTest.type(login, R.id.passwordInput, password);
        login.findViewById(R.id.loginButton).performClick();
        // The progress layout is visible right after the click, before the backend answers.
        assertEquals(View.VISIBLE, login.progressLayout.getVisibility());
        return login;
    }

    @Test
    public void theProfileButtonLogsTheMerchantInAndGoesOnToTheProfile() {
        // The login screen started from the scan screen's profile button goes on to the profile
        // page after success.
        ScanActivity scan = Screens.launch(ScanActivity.class);
        scan.findViewById(R.id.profileButton).performClick();
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(CommonPreviewLoginActivity.class.getName(), next.getComponent().getClassName());

        CommonPreviewLoginActivity login = login(next, "preview123");
        Intent preview = Screens.awaitStarted(login);
        assertEquals(CommonPreviewWebViewActivity.class.getName(), preview.getComponent().getClassName());
        CommonPreviewWebViewActivity page = Robolectric.buildActivity(CommonPreviewWebViewActivity.class, preview).setup().get();
        // The web view loads the preview profile path under the same base path the API client
        // uses.
        assertEquals(BelritoApplication.apiBasePath + "/preview/your_profile", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(login.isFinishing());
        assertEquals("77", BelritoApplication.instance.shopId);
        assertEquals("merchant@belrito-demo.com", BelritoApplication.instance.preferences.getString("email", null));
        // Only the email is saved in preferences; no password entry may exist.
        assertFalse(BelritoApplication.instance.preferences.contains("password"));

        // Once the merchant is logged in, the profile button opens the web page directly. The push
        // notification button marks its intent with from set to push_notification.
        scan.findViewById(R.id.profileButton).performClick();
        assertEquals(CommonPreviewWebViewActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        scan.findViewById(R.id.pushNotificationButton).performClick();
        assertEquals("push_notification", shadowOf(scan).getNextStartedActivity().getStringExtra("from"));
    }

    @Test
    public void wrongCredentialsAreExplainedAndALaterLoginJustCloses() {
        // A login that does not reach the backend gets the general error.
        BelritoApplication.instance.apiClient.setBasePath("http://127.0.0.1:1");
        CommonPreviewLoginActivity login = login(new Intent(), "preview123");
        android.app.AlertDialog failed = Screens.awaitDialog();
        assertEquals(login.getString(R.string.ann_error_has_occured), Screens.text(failed, R.id.dialog_message));
        failed.dismiss();
        // The path is restored before the second attempt so that the wrong password reaches the
        // backend and gets the specific message rather than the general one.
        BelritoApplication.instance.apiClient.setBasePath(BelritoApplication.apiBasePath);
        LoginTest.type(login, R.id.passwordInput, "wrong");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(login.getString(R.string.preview_alert_message_wrong_email_or_password), Screens.text(Screens.awaitDialog(), R.id.dialog_message));
        assertEquals(View.GONE, login.progressLayout.getVisibility());
        // A refused login leaves the access token null.
        assertNull(BelritoApplication.instance.accessToken);

        // This third attempt is on a screen opened with an empty intent, so success only finishes
        // it with RESULT_OK and starts nothing.
        LoginTest.type(login, R.id.passwordInput, "preview123");
        login.findViewById(R.id.loginButton).performClick();
        Screens.await(() -> login.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(BelritoApplication.instance.accessToken.isEmpty());
    }
}
