/*
 * Shows the page named by the "link" intent extra in a WebView that fills the screen, with
 * JavaScript on and the cache cleared first. A back button in the layout runs the same path as the
 * system back key, closing the activity. Adapter_RV_Secondaryhome opens this screen for entries
 * titled "e-book".
 */
package it.dortelio.moma;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

public class FullscreenWebview extends AppCompatActivity {

    private Context ctx=this;
    private WebView mwebview;
    private AppCompatImageView btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_fullscreen);
        getWindow().setStatusBarColor(ContextCompat.getColor(ctx,R.color.colorPrimaryDark));
        mwebview=findViewById(R.id.webview);
        // Passing true also clears the disk cache, so each opening fetches the page again.
        mwebview.clearCache(true);
        mwebview.getSettings().setPluginState(WebSettings.PluginState.ON);
        mwebview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        mwebview.setWebViewClient(new WebViewClient());
        Bundle b=getIntent().getExtras();
        // The activity must be started with extras; if getExtras returns null, this line throws.
        String link=b.getString("link");
        mwebview.loadUrl(link);
        btnBack=findViewById(R.id.ib_btnback);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
