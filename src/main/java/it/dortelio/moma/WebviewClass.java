/*
 * Shows the web page named by the launching intent's "link" extra in a WebView, under the app's
 * slide-in menu. A loading dialog covers the screen until the first page finishes, and while a
 * page loads, injected scripts hide chosen page elements. Links and downloads whose URL contains
 * ".zip" or ".epub" go through a storage-permission check to the system DownloadManager, with the
 * URL parked in a field while the permission prompt is open. Back presses close the menu first,
 * then step back through a counted page history. A video going full screen hands off to
 * FullscreenWebview through the shared GlobalContext.
 */
package it.dortelio.moma;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class WebviewClass extends AppCompatActivity {
    private Context ctx = this;
    /**
     * Shared singleton state used here: the menu source, lastUrl and embeddedVideo, which other
     * screens read.
     */
    private GlobalContext global = GlobalContext.getInstance();
    private WebView webview;
    private ImageView btnmenu;
    private TextView intestazione;
    private Bundle extra;
    private User_Menu menu;
    private RelativeLayout relsliderwrap;
    private ImageView btnFullscreen;
    private ProgressDialog progressDialog;
    /**
     * Holds the URL waiting for storage permission; it is set only when permission is requested
     * and read in onRequestPermissionsResult.
     */
    private String downloadUrl;
    private boolean backAction = false;
    /**
     * Finished loads minus back steps. For example, open page A gives 1, tapping link B gives 2,
     * and one back gives 1, so the next back press leaves the activity because 1 is not above 1.
     */
    private int historyCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewactivity);
        relsliderwrap = findViewById(R.id.rel_sliderWebview);
        btnmenu = findViewById(R.id.iv_menuWeb);
        intestazione = findViewById(R.id.tv_intestazioneWeb);
        webview = findViewById(R.id.wv_id);
        extra = getIntent().getExtras();
        menu = findViewById(R.id.menuView);
        btnFullscreen = findViewById(R.id.iv_fullscreen);

        // A light status bar colour paired with LIGHT_STATUS_BAR, which draws the status bar icons
        // dark so they stay visible.
        getWindow().setStatusBarColor(ctx.getResources().getColor(R.color.bg_chiaro));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The orientation lock comes from a boolean resource, so configuration resources decide it
        // rather than code.
        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Fills the menu from global.singleSource.menu, passing the activity as well as the
        // context.
        menu.popolamenu(this,ctx,global.singleSource.menu);

        btnmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.ShowHideMenu(ctx, relsliderwrap, menu);
            }
        });


        // Not cancelable, so the user cannot dismiss it; it stays until onPageFinished closes it.
        progressDialog = new ProgressDialog(ctx);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Caricamento in corso... ");
        progressDialog.show();

        // Kept hidden until the first onPageFinished makes it visible, so the dialog is all that
        // shows meanwhile.
        webview.setVisibility(View.GONE);
        webview.clearCache(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setJavaScriptEnabled(true);
        // downloadListener is a field initialised when the activity is constructed, so it is
        // already set when onCreate runs.
        webview.setDownloadListener(downloadListener);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // A plain substring test anywhere in the URL: "…/book.epub?x=1" matches, and so
                // does "…/page.zipper". Returning true stops the WebView from navigating there.
                if (request.getUrl().toString().contains(".zip") || request.getUrl().toString().contains(".epub")) {
                    //Se il link è un file zip o epub attiva scarica il file
                    checkPermissionAndDownload(request.getUrl().toString());
                    return true;
                }
                // Every other URL is left for the WebView to load itself.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished load; after the first, the dialog is already closed.
                progressDialog.dismiss();
                webview.setVisibility(View.VISIBLE);
                // Records the shown page so the full-screen video handoff can reopen it.
                global.lastUrl = url;
                // A back navigation sets backAction just before goBack, so the next finished page
                // undoes one step instead of adding one. Every other finished load, redirects
                // included, counts here; onBackPressed also asks the WebView for an earlier page.
                if (backAction){
                    backAction = false;
                    historyCounter--;
                } else {
                    historyCounter++;
                }

            }
            @Override
            public void onLoadResource(WebView view, String url) {
                // The scripts below run for every resource the page fetches, so elements added
                // while the page fills in are hidden as they appear. Their results are ignored by
                // the empty callbacks.
                super.onLoadResource(view, url);
                //Nasconde banner, barre di navigazione e footer della pagina
                webview.evaluateJavascript("javascript: (function() {document.getElementById('smartbanner').style.display='none';}) ();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

                webview.evaluateJavascript("javascript: (function() {document.getElementById('ca_banner').style.display='none';}) ();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

                webview.evaluateJavascript("javascript: (function() {document.getElementById('module-112').style.display='none';}) ();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

                webview.evaluateJavascript("javascript: (function() {document.getElementById('module-113').style.display='none';}) ();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

                webview.evaluateJavascript("javascript: (function() {document.getElementById('cpnb').style.display='none';}) ();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

                webview.evaluateJavascript("javascript: (function() {document.getElementById('footer#1').style.display='none';}) ();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });


                // These class-based scripts loop over every element with the class, while the
                // id-based ones above touch a single element.
                webview.evaluateJavascript("javascript: (function() {var x = document.getElementsByClassName('uk-navbar-container'); var i; for (i = 0; i < x.length; i++) { x[i].style.display = 'none';}}) ();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

                webview.evaluateJavascript("javascript: (function() {var x = document.getElementsByClassName('navbar'); var i; for (i = 0; i < x.length; i++) { x[i].style.display = 'none';}}) ();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

                webview.evaluateJavascript("javascript: (function() {var x = document.getElementsByClassName('cc-window'); var i; for (i = 0; i < x.length; i++) { x[i].style.display = 'none';}}) ();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                webview.evaluateJavascript("javascript: (function() {var x = document.getElementsByClassName('jpanelHandle'); var i; for (i = 0; i < x.length; i++) { x[i].style.display = 'none';}}) ();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

                webview.evaluateJavascript("javascript: (function() {var x = document.getElementsByClassName('footer-rosso'); var i; for (i = 0; i < x.length; i++) { x[i].style.display = 'none';}}) ();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

            }
        });
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // The video view is kept in the global context; FullscreenWebview reopens the page
                // now shown, global.lastUrl, set by onPageFinished.
                global.embeddedVideo = view;
                // The URL goes under the same "link" extra key this activity reads.
                startActivity(new Intent(ctx, FullscreenWebview.class).putExtra("link", global.lastUrl));
            }

            @Override
            public void onHideCustomView() {
                // Only the default behaviour; nothing here undoes the handoff.
                super.onHideCustomView();
            }
        });
        // The extras must be present with "link" and "title" keys, or this line and the title
        // check below throw.
        String link = extra.getString("link");
        webview.loadUrl(link);

        // The fullscreen button appears only for the title "e-book", compared ignoring case.
        if(extra.getString("title").equalsIgnoreCase("e-book")){
            btnFullscreen.setVisibility(View.VISIBLE);
        } else {
            btnFullscreen.setVisibility(View.GONE);
        }

        btnFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, FullscreenWebview.class);
                // Opens the link this activity was started with, not lastUrl, so navigation inside
                // the WebView is not carried over.
                intent.putExtra("link", extra.getString("link"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A negative translation is the state in which a back press toggles the menu instead of
        // navigating.
        if (relsliderwrap.getTranslationX() < 0) {
            Utility.ShowHideMenu(ctx, relsliderwrap, menu);
        } else {

            // historyCounter is 1 after the first page, but a redirect also counts, so the
            // WebView's own history must have an earlier page too. Otherwise the back press
            // leaves the activity.
            if (historyCounter > 1 && webview.canGoBack()) {
                backAction = true;
                webview.goBack();
            } else {

                super.onBackPressed();
                // Cleared on leaving, so a stale page is not handed to a later full-screen video.
                global.lastUrl = "";
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page paused in onPause runs again.
        webview.onResume();
        // The same menu check as in onBackPressed, run on every return to this screen.
        if (relsliderwrap.getTranslationX() < 0) {
            Utility.ShowHideMenu(ctx, relsliderwrap, menu);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity's own teardown.
        webview.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity; onResume restarts it.
        webview.onPause();
    }

    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            // The same substring rule as in shouldOverrideUrlLoading. Other downloads started by
            // the page are ignored.
            if (url.contains(".zip") || url.contains(".epub")) {
                //Se il link è un file zip o epub attiva scarica il file
                checkPermissionAndDownload(url);
            }
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 is the one passed by checkPermissionAndDownload, so this resumes the
        // download that was waiting for permission.
        if (requestCode == 1) 
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Uses the URL stored before the prompt. If permission is denied or the result is
                // empty, nothing is downloaded.
                downloadZipFile(downloadUrl);
            }

    }

    public void checkPermissionAndDownload(String mUrl) {
        // Check self permission for storage access
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Only write access to external storage is checked, because the file goes to the public
        // Downloads folder.
        if (ActivityCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
            // Request the permission; the download resumes in onRequestPermissionsResult
            ActivityCompat.requestPermissions(this, new String[]{permission},1);
            // Storing the URL after the request call still works, because the permission result
            // arrives later through a separate callback.
            downloadUrl = mUrl;
        } else {
            // With permission already held, the download starts at once and the field is not
            // touched.
            downloadZipFile(mUrl);
        }
    }

    public void downloadZipFile(String url) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The name comes from the URL's last segment, with the MIME type guessed from its
        // extension and no content disposition. For example, "…/files/book.epub" gives
        // "book.epub".
        String file = URLUtil.guessFileName(url, null,
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));

        request.setDescription("Download in corso...");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved under that name in the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file);

        // The system service runs the download and shows a completion notification; the returned
        // download id is not kept.
        downloadManager.enqueue(request);

    }
}
