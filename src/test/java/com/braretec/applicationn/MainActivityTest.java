/*
 * Drives MainActivity as launched, with native graphics, and checks its screen. The checks cover
 * the country list's four rows, the chosen-country label, the Premium and Privacy policy buttons,
 * the fonts the Rita views take, a row's loaded icon and tap, and the two fragments shown in
 * R.id.container and closed again. Each test gets a freshly set up activity. click runs the main
 * looper after a tap, so fragment transactions have committed before the container is checked.
 */
package com.braretec.applicationn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braretec.applicationn.components.Application;
import com.braretec.applicationn.components.ApplicationCore;
import com.braretec.applicationn.components.RitaEditText;
import com.braretec.applicationn.components.RitaIconView;
import com.braretec.applicationn.view.MainActivity;
import com.braretec.applicationn.view.PremiumFragment;
import com.braretec.applicationn.view.PrivacyPolicyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The launcher activity as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsCountryListAndTwoButtons() {
        // The package's launch intent must name MainActivity, which means the manifest makes it
        // the launcher.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The running application must be the app's own Application class, not the platform
        // default.
        assertTrue(activity.getApplication() instanceof Application);
        RecyclerView list = activity.findViewById(R.id.countriesRv);
        assertEquals(4, list.getChildCount());
        assertEquals("Choose a country", text(R.id.chosenTv));
        assertEquals("Premium", ((TextView) activity.findViewById(R.id.buttonPremium)).getText().toString());
        assertEquals("Privacy policy", ((TextView) activity.findViewById(R.id.buttonPrivacy)).getText().toString());
    }

    @Test
    public void ritaViewsTakeTheirTypeface() {
        // Each Rita view takes one of ApplicationCore's shared typefaces, checked by identity:
        // bold for the label, medium for the button, regular for a row.
        assertSame(ApplicationCore.tfBold, ((TextView) activity.findViewById(R.id.chosenTv)).getTypeface());
        assertSame(ApplicationCore.tfMedium, ((TextView) activity.findViewById(R.id.buttonPremium)).getTypeface());
        RecyclerView list = activity.findViewById(R.id.countriesRv);
        assertSame(ApplicationCore.tfRegular, ((TextView) list.getChildAt(0).findViewById(R.id.countryTv)).getTypeface());
        // textWeight extra_bold selects tfExtraBold; the icon view takes the icon typeface even
        // with no attributes.
        RitaEditText edit = new RitaEditText(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.textWeight, "extra_bold").build());
        assertSame(ApplicationCore.tfExtraBold, edit.getTypeface());
        assertSame(ApplicationCore.tfIcomoon, new RitaIconView(activity, null).getTypeface());
    }

    @Test
    public void countryRowShowsNameAndIconAndTapShowsName() throws InterruptedException {
        // The third row, at index 2, is expected to be Japan.
        View row = ((RecyclerView) activity.findViewById(R.id.countriesRv)).getChildAt(2);
        ImageView icon = row.findViewById(R.id.iconImg);
        // The icon is not there at once, so this polls up to 100 times, 50 ms apart (about five
        // seconds), running the main looper each time so the result is delivered.
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The top-left pixel of the loaded bitmap must be this green.
        assertEquals(Color.rgb(40, 160, 60), ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));
        assertEquals("Japan", ((TextView) row.findViewById(R.id.countryTv)).getText().toString());
        // Tapping a row copies its name into the chosen-country label.
        row.performClick();
        assertEquals("Japan", text(R.id.chosenTv));
    }

    @Test
    public void premiumBothBackButtonsReturnToMain() {
        // Runs the open-and-close cycle once for each of the Premium screen's two back buttons.
        for (int back : new int[]{R.id.buttonBack, R.id.buttonBack2}) {
            click(R.id.buttonPremium);
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PremiumFragment);
            click(back);
            // After back, the container holds no fragment.
            assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
        }
    }

    @Test
    public void privacyPolicyShowsPageAndBackReturnsToMain() throws Exception {
        click(R.id.buttonPrivacy);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PrivacyPolicyFragment);
        WebView web = activity.findViewById(R.id.webview1);
        // The fragment's WebView loads the bundled privacy_policy.html from assets.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        // Reading the asset directly confirms the file exists and holds the expected heading.
        try (InputStream page = activity.getAssets().open("privacy_policy.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy policy</h1>"));
        }
        click(R.id.buttonBack);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
        // Back also leaves no back stack entries behind.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Idling the main looper after the click lets posted work and fragment transactions run before
     * the caller checks anything.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
