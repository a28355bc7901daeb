/*
 * Checks under Robolectric what ApplicationCore provides: its typefaces, its replacement of the
 * platform's default font families, the permission helpers before and after grants, and the
 * connectivity check. Native graphics mode makes text widths real, so fonts can be compared by
 * measurement.
 */
package com.braretec.applicationn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;

import com.braretec.applicationn.components.ApplicationCore;
import com.braretec.applicationn.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * What the application object does at start and offers the screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplicationCoreTest {

    @Test
    public void startLoadsFontsAndReplacesDefaultFamilies() throws Exception {
        // The five static typefaces must already be set, because Robolectric creates the
        // application before each test runs.
        for (Typeface face : new Typeface[]{ApplicationCore.tfRegular, ApplicationCore.tfMedium,
                ApplicationCore.tfBold, ApplicationCore.tfExtraBold, ApplicationCore.tfIcomoon}) {
            assertNotNull(face);
        }
        // Rubik is loaded straight from the app's assets as the reference the defaults are
        // compared against.
        Typeface rubik = Typeface.createFromAsset(ApplicationCore.getInstance().getAssets(), "fonts/Rubik.ttf");
        // Rubik must measure differently from the system sans-serif; otherwise the equality checks
        // below would pass even without any replacement.
        assertNotEquals(width(rubik), width(Typeface.create("sans-serif", Typeface.NORMAL)), 0);
        for (String field : new String[]{"DEFAULT", "DEFAULT_BOLD", "MONOSPACE", "SERIF", "SANS_SERIF"}) {
            // Each static Typeface constant is read by reflection. It must have no system family
            // name and must measure the sample exactly as Rubik does.
            Typeface face = (Typeface) Typeface.class.getField(field).get(null);
            assertNull(field, face.getSystemFontFamilyName());
            assertEquals(field, width(rubik), width(face), 0);
        }
    }

    /**
     * Compares fonts by the pixel width of one sample string.
     */
    private static float width(Typeface face) {
        Paint paint = new Paint();
        paint.setTypeface(face);
        return paint.measureText("Wide sample text");
    }

    @Test
    public void permissionHelpersFollowGrants() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApplicationCore app = ApplicationCore.getInstance();
        // Without a grant the helper returns false, and a permission request with code 2 is
        // recorded.
        assertFalse(app.permissionAccessExternalStorage(activity, false));
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // With true as the second argument, the result is still false while contacts are not
        // granted.
        assertFalse(app.permissionAccessReadAndWriteContacts(activity, true));
        // Granting through the application's shadow makes each helper return true afterwards.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE);
        assertTrue(app.permissionAccessExternalStorage(activity, false));
        assertTrue(app.permissionAccessReadAndWriteContacts(activity, false));
        assertTrue(app.permissionAccessCallPhone(activity, false));
        assertTrue(app.isConnect());
    }

    @Test
    public void noActiveNetworkIsNotConnected() {
        ApplicationCore app = ApplicationCore.getInstance();
        // With a null active network info, isConnect reports no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(app.isConnect());
    }
}
