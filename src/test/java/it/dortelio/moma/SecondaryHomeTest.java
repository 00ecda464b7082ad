/*
 * Covers SecondaryHome, the year's home reached when a year is saved: it shows the year, its
 * description and its entries as a two-column grid of tiles. Each resume requests the source
 * again, showing the progress panel until the answer comes, and a "Errore di rete" dialog if it
 * fails, whose Riprova button retries. Tiles open WebviewClass over the home, except the e-book
 * tile, which opens FullscreenWebview and finishes the home.
 */
package it.dortelio.moma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondaryHomeTest {

    @Before
    public void setUp() throws Exception {
        App.useStandIn();
    }

    @Test
    public void showsTheSavedYearWithItsEntriesAsTiles() {
        Activity home = App.home("2021");
        assertEquals("2021", ((TextView) home.findViewById(R.id.tv_anno_homeS)).getText().toString());
        assertEquals("Arte moderna e contemporanea",
                ((TextView) home.findViewById(R.id.tv_descrizione_homeS)).getText().toString());
        RecyclerView tiles = home.findViewById(R.id.rv_homeS);
        assertEquals(2, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Lezioni", "E-book", "Esercizi"),
                App.rows(tiles, R.id.tv_itemRVsecondaryhome));
        ImageView icon = App.row(tiles, 1).findViewById(R.id.iv_itemRVsecodaryhome);
        // Waits for the tile's icon to be delivered on the main looper; the test fails if none is
        // set within 10 s.
        App.idleUntil(() -> icon.getDrawable() != null);
    }

    @Test
    public void asksAgainOnResumeAndOffersRiprovaOnANetworkError() throws Exception {
        Activity home = App.home("2021");
        View progress = home.findViewById(R.id.rel_progress);
        // A loopback socket that is bound but never accepts leaves the request pending, so the
        // progress panel must still show; closing the socket at the end of the block ends that
        // request.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Utility.LINK_SOURCE = "http://127.0.0.1:" + silent.getLocalPort() + "/source.json";
            // Pausing and resuming makes the home request the source again, now from the changed
            // link.
            App.last.pause().resume();
            assertEquals(View.VISIBLE, progress.getVisibility());
        }
        // A file the server lacks makes the request fail, so the dialog appears and the panel
        // hides.
        Utility.LINK_SOURCE = App.publisher.url("app/missing.json");
        App.last.pause().resume();
        App.idleUntil(() -> "Errore di rete".equals(App.dialog()));
        assertEquals(View.GONE, progress.getVisibility());

        // Points the source back at the server before pressing Riprova through StartTest's helper.
        App.useStandIn();
        StartTest.riprova();
        App.idleUntil(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void anEbookTileOpensTheFullscreenReaderOthersTheWebPage() {
        Activity home = App.home("2021");
        RecyclerView tiles = home.findViewById(R.id.rv_homeS);
        App.row(tiles, 0).performClick();
        Intent page = App.started();
        assertEquals(WebviewClass.class.getName(), page.getComponent().getClassName());
        assertEquals("Lezioni", page.getStringExtra("title"));
        assertEquals("https://publisher.example/app/2021/lezioni.html", page.getStringExtra("link"));
        assertFalse(home.isFinishing());

        View ebook = App.row(tiles, 1);
        ebook.performClick();
        int orange = home.getResources().getColor(R.color.orange);
        // The tapped e-book tile is recolored orange as it opens the reader.
        assertEquals(orange, ((ColorDrawable) ebook.findViewById(R.id.rel_bg_itemsecondaryhome)
                .getBackground()).getColor());
        Intent reader = App.started();
        assertEquals(FullscreenWebview.class.getName(), reader.getComponent().getClassName());
        assertEquals("https://publisher.example/app/2021/ebook.html", reader.getStringExtra("link"));
        assertTrue(home.isFinishing());
        assertNotNull(App.start(reader));
    }
}
