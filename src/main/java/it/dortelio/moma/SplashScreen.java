/*
 * Startup screen that downloads the full list of sources into GlobalContext.totalSource and then
 * routes the user on. init checks connectivity, requests the JSON array and parses it with Gson
 * into Engine objects. It calls goToNext only when at least one Engine arrived. An empty result, a
 * network error or no connection each show a retry dialog that runs init again. goToNext opens
 * SecondaryHome for the source matching the saved ENTER_TOKEN preference, otherwise PrimaryHome.
 * Either way the splash finishes, so back does not return to it.
 */
package it.dortelio.moma;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

public class SplashScreen extends AppCompatActivity {

    private View progress;
    private Context ctx = SplashScreen.this;
    private Activity act = this;
    private GlobalContext global = GlobalContext.getInstance();
    private String VOLLEY_TAG = "VolleyResult";


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splashscreen);

        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        progress = findViewById(R.id.progressBar);
        // The download starts at once; nothing else happens until one of the callbacks or the
        // retry dialog fires.
        init();
    }

    private void goToNext(){
        //se c'è ENTER_TOKEN cerco quella sorgente
        String archivio_selez = Utility.Leggishared(Utility.ENTER_TOKEN, ctx);
        // A null preference means no source has been chosen yet, so the search is skipped and
        // PrimaryHome opens.
        if(archivio_selez != null){
            for(Engine engine : global.totalSource){
                // contentEquals needs an exact character match, and the loop returns on the first
                // hit. If two sources share an argomento, only the earlier one can be chosen.
                if(engine.argomento.contentEquals(archivio_selez)){
                    //trovata, la memorizzo e vado alla secondaryhome
                    global.singleSource = engine;
                    startActivity(new Intent(SplashScreen.this, SecondaryHome.class));
                    // The same hold animation is used for enter and exit, so the screen switch
                    // shows no slide or fade.
                    overridePendingTransition(R.anim.hold, R.anim.hold);
                    finish();
                    return;
                }
            }
        }
        //non trovo nessuna chiave, quindi vado alla primaryhome
        startActivity(new Intent(SplashScreen.this, PrimaryHome.class));
        overridePendingTransition(R.anim.hold, R.anim.hold);
        finish();
    }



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

        Utility.sentVolley(ctx, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(VOLLEY_TAG, response.toString());
                Gson gson = new Gson();
                // The array is turned back into text because Gson parses it from a string. Each
                // element maps to an Engine by field name.
                Engine[] engine = gson.fromJson(response.toString(), Engine[].class);
                // Arrays.asList gives a fixed-size view, so it is copied into a resizable
                // ArrayList. That list replaces any earlier totalSource.
                global.totalSource = new ArrayList<>(Arrays.asList(engine));

                // An empty list is treated as an error and offered for retry, not passed to
                // goToNext.
                if(global.totalSource.size() == 0)
                    //dico errore
                    Utility.setWarningDialog2btn(ctx, "Errore inaspettato, controllare la connessione e riporvare", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            init();
                        }
                    });
                else
                    //controllo preferenze e vado avanti
                    goToNext();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(VOLLEY_TAG, error.getMessage());

                // Same retry path as the empty-response case: dismissing the dialog restarts init
                // from the connectivity check.
                Utility.setWarningDialog2btn(ctx, "Errore inaspettato, controllare la connessione e riporvare", new DialogInterface.OnClickListener() {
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
