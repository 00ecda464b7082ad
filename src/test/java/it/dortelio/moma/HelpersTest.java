/*
 * Checks Utility's helpers and the app-wide setup directly, each test on the application
 * Robolectric builds fresh for it, with no publisher server involved. Preferences, dp conversion
 * and the closing dialog are driven through plain Activity screens. The light-mode test reads
 * state that must already exist once the application is created, before any screen opens.
 */
package it.dortelio.moma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.tracing.Trace$$ExternalSyntheticApiModelOutline0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void preferencesSavedOnOneScreenAreReadOnAnother() {
        // A bare Activity is enough here: the value saved through its context must come back
        // through the application's, so the store is shared by both rather than kept per screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        // Null on the first read relies on each test starting with empty preferences.
        assertNull(Utility.Leggishared(Utility.ENTER_TOKEN, app));
        Utility.Salvashared(Utility.ENTER_TOKEN, screen, "2021");
        assertEquals("2021", Utility.Leggishared(Utility.ENTER_TOKEN, app));
        Utility.Eliminashared(Utility.ENTER_TOKEN, screen);
        assertNull(Utility.Leggishared(Utility.ENTER_TOKEN, app));
    }

    @Test
    public void dpConvertByTheScreensDensity() {
        // xxhdpi means a density of 3, so 120 dp traced through convertDpToPixel gives 120 × 3 =
        // 360 px, compared with no tolerance.
        RuntimeEnvironment.setQualifiers("xxhdpi");
        assertEquals(360f, Utility.convertDpToPixel(120, RuntimeEnvironment.getApplication()), 0f);
    }

    @Test
    public void theClosingDialogOffersOnlyChiudi() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Utility.AlertDialogProblem(screen, screen, "Problema", "Spiegazione");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Problema", shadowOf(dialog).getTitle().toString());
        assertEquals("Spiegazione", shadowOf(dialog).getMessage().toString());
        // Not cancelable, so back or a touch outside can't dismiss it; the neutral "Chiudi" button
        // is the way out.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Chiudi", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    }

    @Test
    public void theAppForcesLightMode() {
        // No activity is started in this test, so the night mode and GlobalContext's context must
        // already be set when the application is created.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertSame(RuntimeEnvironment.getApplication(), GlobalContext.getInstance().getContext());
    }

    @Test
    public void apiOutlinesWriteTheirFields() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        ColorSpace srgb = ColorSpace.get(ColorSpace.Named.SRGB);
        Trace$$ExternalSyntheticApiModelOutline0.m(options, Bitmap.Config.RGB_565);
        Trace$$ExternalSyntheticApiModelOutline0.m(options, srgb);
        assertEquals(Bitmap.Config.RGB_565, options.outConfig);
        assertSame(srgb, options.inPreferredColorSpace);
        assertNull(options.outColorSpace);
        Trace$$ExternalSyntheticApiModelOutline0.m$1(options, srgb);
        assertSame(srgb, options.outColorSpace);
        EditorInfo info = new EditorInfo();
        Trace$$ExternalSyntheticApiModelOutline0.m(info, new String[] {"image/png"});
        assertArrayEquals(new String[] {"image/png"}, info.contentMimeTypes);
    }
}
