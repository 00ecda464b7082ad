/*
 * Follows SplashScreen, the launcher activity, as it checks the connection, loads every year's
 * source into GlobalContext and picks the next screen: PrimaryHome with no saved year,
 * SecondaryHome for a saved one. Failures leave the splash open under a dialog whose Riprova
 * button, pressed through riprova, checks and loads again.
 */
package it.dortelio.moma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import publisher.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Message shown both when the source request fails and when it returns an empty array.
     */
    private static final String UNEXPECTED = "Errore inaspettato, controllare la connessione e riporvare";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        App.useStandIn();
    }

    @Test
    public void noSavedYearLoadsSourcesAndOpensPrimaryHome() {
        Activity splash = App.launch();
        assertTrue(splash instanceof SplashScreen);
        App.idleUntil(splash::isFinishing);
        GlobalContext global = (GlobalContext) RuntimeEnvironment.getApplication();
        assertEquals(3, global.totalSource.size());
        // Entries keep the source's order, 2021 first, and each carries its menu, whose entry 1 is
        // the e-book.
        assertEquals("2021", global.totalSource.get(0).argomento);
        assertEquals("Arte moderna e contemporanea", global.totalSource.get(0).titolo);
        assertEquals("E-book", global.totalSource.get(0).menu.get(1).titoloMenu);
        assertTrue(App.next() instanceof PrimaryHome);
    }

    @Test
    public void savedYearOpensSecondaryHomeForIt() {
        Activity home = App.home("2020");
        assertTrue(home instanceof SecondaryHome);
        assertEquals("2020", ((GlobalContext) RuntimeEnvironment.getApplication()).singleSource.argomento);
    }

    @Test
    public void noConnectionAsksAndRiprovaLoadsAgain() {
        App.wifi(false);
        Activity splash = App.launch();
        // Asserted right after launch with no idling: with Wi-Fi off the dialog appears during
        // launch itself, before any request.
        assertEquals("E' richiesta una connessione Internet", App.dialog());
        App.wifi(true);
        riprova();
        App.idleUntil(splash::isFinishing);
        assertTrue(App.next() instanceof PrimaryHome);
    }

    @Test
    public void networkErrorAndEmptyArrayOfferRiprova() throws Exception {
        Utility.LINK_SOURCE = App.publisher.url("app/missing.json");
        Activity splash = App.launch();
        App.idleUntil(() -> App.dialog() != null);
        assertEquals(UNEXPECTED, App.dialog());

        Path empty = folder.newFolder().toPath();
        Files.writeString(empty.resolve("source.json"), "[]");
        PublisherServer server = new PublisherServer(empty);
        try {
            Utility.LINK_SOURCE = server.url("source.json");
            riprova();
            App.idleUntil(() -> App.dialog() != null);
            assertEquals(UNEXPECTED, App.dialog());
            // An empty array counts as a failure: totalSource stays empty and the splash does not
            // finish.
            assertEquals(0, ((GlobalContext) RuntimeEnvironment.getApplication()).totalSource.size());
            assertFalse(splash.isFinishing());
        } finally {
            // Stopped in finally so a failed assertion doesn't leave the extra server running.
            server.stop();
        }
        App.useStandIn();
        riprova();
        App.idleUntil(splash::isFinishing);
    }

    /**
     * Shared with SecondaryHomeTest: presses the positive button of the latest dialog after
     * checking it reads "Riprova", then idles the main looper once so work posted by the click
     * runs; callers that wait for a request still use idleUntil.
     */
    static void riprova() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Riprova", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
