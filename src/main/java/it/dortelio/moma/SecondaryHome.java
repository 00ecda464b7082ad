/*
 * Shows the chosen source's title and menu entries, both as a two-column grid and in the slide-out
 * side menu. onCreate only wires the views and the menu button. onResume closes a menu left open
 * and calls init, which checks connectivity, shows the progress overlay and sends the network
 * request. On success, refreshSource fills everything from the shared GlobalContext singleSource,
 * not from the response. Missing connectivity and request errors show a dialog whose only button
 * calls init again. The side menu counts as open whenever rel_sliderwrap has a negative
 * translationX, a state it shares with Utility.ShowHideMenu.
 */
package it.dortelio.moma;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;

public class SecondaryHome extends AppCompatActivity {

    private ImageView btnmenu;
    private TextView anno;
    private TextView descrizione;
    private RecyclerView recyclerView;
    private RelativeLayout rel_sliderwrap;
    private User_Menu menu;
    private Adapter_RV_Secondaryhome adapter;
    private ArrayList<Engine.Menu> sourceadapter;
    /**
     * The field initializer runs while the activity is constructed, so ctx is this activity. It is
     * the Context used for dialogs, preferences and the menu toggle.
     */
    private Context ctx = SecondaryHome.this;
    private Bundle extra;
    private GlobalContext global = GlobalContext.getInstance();
    private Context instance;
    private RelativeLayout rel_progress;
    private boolean initialized = false;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.secondaryhome);

        btnmenu = findViewById(R.id.iv_menusecondaryhome);
        recyclerView = findViewById(R.id.rv_homeS);
        anno = findViewById(R.id.tv_anno_homeS);
        rel_sliderwrap = findViewById(R.id.rel_sliderS);
        instance = GlobalContext.getInstance().getContext();
        menu = findViewById(R.id.menuView);
        // Translation 0 is the closed state, because ShowHideMenu and the back handler treat any
        // negative translation as open.
        rel_sliderwrap.setTranslationX(0);

        descrizione = findViewById(R.id.tv_descrizione_homeS);

        rel_progress = findViewById(R.id.rel_progress);

        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_chiaro));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Shows the value stored under ENTER_TOKEN, the same key SplashScreen uses to pick which
        // source to open here.
        anno.setText(Utility.Leggishared(Utility.ENTER_TOKEN, ctx));


        btnmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.ShowHideMenu(ctx, rel_sliderwrap, menu);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A menu still open from before is closed first. init runs on every resume, so data is
        // requested again each time the activity returns to the foreground.
        if(rel_sliderwrap.getTranslationX() <0 )
            Utility.ShowHideMenu(ctx, rel_sliderwrap, menu);

        init();

    }

    @Override
    public void onBackPressed() {
        // The first back press with the menu open only closes it. A press with the menu closed
        // leaves the activity.
        if(rel_sliderwrap.getTranslationX() <0 )
            Utility.ShowHideMenu(ctx, rel_sliderwrap, menu);
        else
            super.onBackPressed();
    }


    /**
     * Requires global.singleSource to be set, as SplashScreen does before starting this activity.
     * The same menu list feeds both the side menu and the grid adapter, so both show identical
     * entries in the same order.
     */
    private void refreshSource(){

        //setto la descrizione della rivista
        descrizione.setText(global.singleSource.titolo);
        //popolo il menu per l'hidemenu
        menu.popolamenu(SecondaryHome.this, ctx, global.singleSource.menu);

        //popolo la recyclerview
        adapter = new Adapter_RV_Secondaryhome(SecondaryHome.this, ctx, global.singleSource.menu);
        // Two columns: five entries fill rows of 2, 2 and 1.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(SecondaryHome.this, 2);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        //tolgo progressbar
        rel_progress.setVisibility(View.GONE);

    }


    /**
     * Every retry button calls init again, so the check, the dialog and the request repeat without
     * limit until a request succeeds.
     */
    private void init(){
        //se non c'è connessione non continuo
        if(!Utility.HaveInternetConnection(ctx)) {
            Utility.setWarningDialog2btn(ctx, "E' richiesta una connessione Internet", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    init();
                }
            });
            return;
        }

        // The overlay stays visible until refreshSource or the error handler hides it.
        rel_progress.setVisibility(View.VISIBLE);
        Utility.sentVolley(ctx, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // The downloaded array is not read here. A successful response only triggers the
                // rebuild from the already loaded singleSource.
                refreshSource();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The overlay is hidden before the retry dialog appears. A retry shows it again
                // from init.
                rel_progress.setVisibility(View.GONE);
                Utility.setWarningDialog2btn(ctx, "Errore di rete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        init();
                    }
                });

            }
        });
    }



}
