/*
 * Covers WebviewClass, the page screen opened from tiles and menu rows, and FullscreenWebview, the
 * reader. WebviewClass shows a loading dialog and keeps its WebView hidden until a page finishes,
 * remembers the last page finished for the video hand-off, steps back through its history before
 * finishing, and sends zip and epub links to DownloadManager after the storage permission. The
 * tests drive its WebViewClient, WebChromeClient and download listener by hand through
 * Robolectric's shadows, since no page actually loads.
 */
package it.dortelio.moma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {

    /**
     * The link that 2021's "Lezioni" tile passes to the page, as SecondaryHomeTest checks.
     */
    private static final String LEZIONI = "https://publisher.example/app/2021/lezioni.html";

    @Before
    public void setUp() throws Exception {
        App.useStandIn();
    }

    /** Opens the "Lezioni" tile of 2021's home, as its user does. */
    private static Activity page() {
        // Tile 0 is "Lezioni", so the page opened is the one that loads LEZIONI.
        App.row(App.home("2021").findViewById(R.id.rv_homeS), 0).performClick();
        return App.next();
    }

    @Test
    public void showsTheDialogUntilThePageFinishesAndGoesBackThroughItsHistory() {
        Activity page = page();
        WebView web = page.findViewById(R.id.wv_id);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Caricamento in corso... ", shadowOf((ProgressDialog) loading).getMessage());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(LEZIONI, shadowOf(web).getLastLoadedUrl());
        // The fullscreen button stays hidden for this title; the e-book test shows it for
        // "e-Book".
        assertEquals(View.GONE, page.findViewById(R.id.iv_fullscreen).getVisibility());

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, LEZIONI);
        assertFalse(loading.isShowing());
        assertEquals(View.VISIBLE, web.getVisibility());
        client.onPageFinished(web, LEZIONI); // after a redirect, with no new history entry

        // Finishing another page and telling the shadow that history exists sets up the back-key
        // case; the shadow keeps no history of its own, so canGoBack is set by hand each time.
        client.onPageFinished(web, "https://publisher.example/app/2021/altra.html");
        shadowOf(web).setCanGoBack(true);
        page.onBackPressed();
        // Back with history goes back once and leaves the page open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        client.onPageFinished(web, LEZIONI);
        shadowOf(web).setCanGoBack(false);
        // Without history back finishes the screen and goBack is not called again: the count stays
        // 1.
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anEbookPageOffersFullscreenOnItsOriginalLink() {
        App.home("2021");
        // Started directly, after 2021's home has loaded, with an "e-Book" title where the Lezioni
        // case keeps fullscreen hidden.
        Activity page = App.start(new Intent(RuntimeEnvironment.getApplication(), WebviewClass.class)
                .putExtra("title", "e-Book").putExtra("link", LEZIONI));
        WebView web = page.findViewById(R.id.wv_id);
        // A later page finishing makes the button visible, yet the reader gets the original link,
        // not this page's.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://publisher.example/app/2021/p2.html");
        View fullscreen = page.findViewById(R.id.iv_fullscreen);
        assertEquals(View.VISIBLE, fullscreen.getVisibility());
        fullscreen.performClick();
        Intent reader = App.started();
        assertEquals(FullscreenWebview.class.getName(), reader.getComponent().getClassName());
        assertEquals(LEZIONI, reader.getStringExtra("link"));
    }

    @Test
    public void zipAndEpubLinksAreQueuedInDownloadsAfterThePermission() {
        Activity page = page();
        WebView web = page.findViewById(R.id.wv_id);
        DownloadManager downloads = page.getSystemService(DownloadManager.class);

        // true means the WebView doesn't load the zip; the download waits for
        // WRITE_EXTERNAL_STORAGE, so nothing is queued yet.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                request("https://publisher.example/files/libro.zip")));
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        assertEquals(storage, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The result comes with request code 1; after the grant exactly one download is queued,
        // saved under Download with the link's file name.
        page.onRequestPermissionsResult(1, new String[] {storage},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(downloads).getRequestCount());
        try (Cursor queued = downloads.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            assertEquals("https://publisher.example/files/libro.zip",
                    queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
            assertTrue(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                    .endsWith("/Download/libro.zip"));
        }

        // Ordinary links are not overridden and load in the WebView.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                request("https://publisher.example/altra.html")));
        shadowOf(web).getDownloadListener().onDownloadStart(
                "https://publisher.example/files/testo.pdf", "", "", "application/pdf", 10);
        // A pdf from the download listener queues nothing, while an epub does with the permission
        // already granted: the count goes from 1 to 2.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        shadowOf(web).getDownloadListener().onDownloadStart(
                "https://publisher.example/files/libro.epub", "", "", "application/epub+zip", 10);
        assertEquals(2, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void aVideoGoesFullscreenOnThePageNowShownAndResumesOnReturn() {
        Activity page = page();
        // Kept before App.next replaces App.last, so the page's own lifecycle can be driven after
        // the reader opens.
        ActivityController<? extends Activity> controller = App.last;
        WebView web = page.findViewById(R.id.wv_id);
        String shown = "https://publisher.example/app/2021/video.html";
        shadowOf(web).getWebViewClient().onPageFinished(web, shown);
        // Showing a custom view makes the page open FullscreenWebview on the last finished link
        // rather than LEZIONI.
        shadowOf(web).getWebChromeClient().onShowCustomView(new View(page), () -> { });
        Activity reader = App.next();
        assertTrue(reader instanceof FullscreenWebview);
        assertEquals(shown, shadowOf((WebView) reader.findViewById(R.id.webview)).getLastLoadedUrl());
        // Stopping and restarting the page pauses and resumes its WebView.
        controller.pause().stop();
        assertTrue(shadowOf(web).wasOnPauseCalled());
        controller.restart().resume();
        assertTrue(shadowOf(web).wasOnResumeCalled());
    }

    @Test
    public void theFullscreenReaderLoadsItsLinkWithScriptsAndItsBackButtonLeaves() {
        // Tile 1 is the e-book, which goes to the reader directly.
        App.row(App.home("2021").findViewById(R.id.rv_homeS), 1).performClick();
        Activity reader = App.next();
        WebView web = reader.findViewById(R.id.webview);
        assertEquals("https://publisher.example/app/2021/ebook.html", shadowOf(web).getLastLoadedUrl());
        // The reader enables JavaScript, and its back button finishes it.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        reader.findViewById(R.id.ib_btnback).performClick();
        assertTrue(reader.isFinishing());
    }

    /**
     * A main-frame GET with a user gesture and no headers, wrapping url for
     * shouldOverrideUrlLoading.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
