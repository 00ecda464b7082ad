/*
 * Static helpers shared by the activities: string storage in one private SharedPreferences file,
 * activity launching, dialogs, the side-menu animation, dp conversion, the source download and a
 * connectivity check. ENTER_TOKEN is the preference key for the chosen source, read by
 * SplashScreen, SecondaryHome and User_Menu. The menu's open state is kept only in the wrapper
 * view's translationX, which ShowHideMenu both reads and sets.
 */
package it.dortelio.moma;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;

public class Utility {

    public static String LINK_ICON = "https://publisher.example/app/icon/";

    public static String LINK_SOURCE = "https://publisher.example/app/source.json";

    /**
     * Preference key, not a value: the chosen source's argomento is stored under it.
     */
    public static String ENTER_TOKEN = "anno_scelto";


    /**
     * Every helper here uses this one file, so a key saved by Salvashared in any activity can be
     * read by Leggishared in any other.
     */
    public static String MAIN_PREF = "my_prefereces";

    /**
     *
     * @param key
     * @param ctx
     * @param token
     *
     * Salva gli shared con key key e i valori token
     */
    public static void Salvashared(String key, Context ctx, String token){

        SharedPreferences sharedPref = ctx.getSharedPreferences(Utility.MAIN_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, token);
        // commit writes synchronously, so a Leggishared call right after sees the new value.
        editor.commit();
    }

    public static void Eliminashared(String key, Context ctx){
        ctx.getSharedPreferences(Utility.MAIN_PREF, Context.MODE_PRIVATE).edit().remove(key).commit();
    }

    /**
     *
     * @param key
     * @param ctx
     * @return ritora se esiste il valore kiave, o null se non esiste
     */
    public static String Leggishared(String key, Context ctx){
        SharedPreferences sharedPref = ctx.getSharedPreferences(Utility.MAIN_PREF, Context.MODE_PRIVATE);
        // The null default lets callers tell a missing key apart from a stored string.
        return sharedPref.getString(key, null);
    }

    /**
     * esce da activity1 e fa partire activity2
     * @param activity1
     * @param ctx
     * @param activity2
     */
    public static void makeDestroyIntent(Activity activity1, Context ctx, Class activity2){
        ctx.startActivity(new Intent(ctx, activity2));
        // The new activity starts from ctx before activity1 finishes, so back does not return to
        // activity1.
        activity1.finish();
    }

    public static void makeIntent(Activity activity1, Class activity2){
        activity1.startActivity(new Intent(activity1, activity2));
    }


    public static void AlertDialogProblem(final Activity activity, Context ctx, String title, String body){
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title);

        builder.setMessage(body);

        // Not cancelable, so only the button can dismiss it. The button finishes the activity and
        // then ends the process with System.exit(0).
        builder.setCancelable(false);


        builder.setNeutralButton("Chiudi",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.finish();
                        System.exit(0);
                    }
                }
        );

        builder.create().show();
    }

    /**
     * Toggles the menu. The wrapper's translationX shows the state: negative means open, 0 or more
     * means closed, and each call flips it.
     */
    public static void ShowHideMenu(Context ctx, RelativeLayout rel_wrap, RelativeLayout menu){
        int value;
        // value is in dp: 150 when portrait_only is set, otherwise 750 in landscape and 375 in
        // other orientations.
        if(!ctx.getResources().getBoolean(R.bool.portrait_only)) {
            int currentOrientation = ctx.getResources().getConfiguration().orientation;
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                value = 750;
            } else {
                value = 375;
            }
        } else {
            value = 150;
        }

        if(rel_wrap.getTranslationX() < 0){
            // Closing returns the wrapper to 0. The menu goes to -119 given directly in pixels,
            // not converted from dp.
            ObjectAnimator slider = ObjectAnimator.ofFloat(rel_wrap, "translationX", 0);
            ObjectAnimator lv = ObjectAnimator.ofFloat(menu, "translationX", -119);
            slider.start();
            lv.start();
        }else{
            // Opening: value converted to px. With value 150 at density 2.0, px is 300. A menu 900
            // px wide then moves the wrapper to -600, and the menu to -240 + 300 = 60.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, ctx.getResources().getDisplayMetrics());
            ObjectAnimator slider = ObjectAnimator.ofFloat(rel_wrap, "translationX", -menu.getWidth() + px);
            ObjectAnimator lv = ObjectAnimator.ofFloat(menu, "translationX", -Utility.convertDpToPixel(120, ctx) + px);
            slider.start();
            lv.start();
        }
    }

    public static float convertDpToPixel(float dp, Context context){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline. At 480 dpi, 120 dp becomes 120 × 3 = 360
        // px.
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static void sentVolley(Context ctx, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener){
        // Each call builds its own queue, stopped once its request is finished. The request runs
        // asynchronously, and Volley delivers the listener or errorListener on the main thread.
        final RequestQueue queue = Volley.newRequestQueue(ctx);
        queue.addRequestEventListener(new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(Request<?> request, int event) {
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) queue.stop();
            }
        });

        // A GET with a null request body. The callers receive the whole top-level JSON array.
        JsonArrayRequest jsonobj = new JsonArrayRequest(Request.Method.GET, LINK_SOURCE, null,
                listener, errorListener);

        queue.add(jsonobj);
    }

    public static void setWarningDialog2btn(Context ctx, String warningText, DialogInterface.OnClickListener listener){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ctx);
        builder.setTitle("Attenzione");
        builder.setMessage(warningText);
        // With cancel disabled and a single "Riprova" button, the caller's listener is the only
        // way out; every caller uses it to retry.
        builder.setCancelable(false);

        builder.setPositiveButton("Riprova", listener);
        builder.create().show();
    }

    /**
     * Riempie Distinctsourceexample con gli item della categoria scelta, presi dai menu
     * dell'anno selezionato.
     */
    public static void DistinctEx(String categoria){
        GlobalContext global = GlobalContext.getInstance();
        global.Distinctsourceexample.clear();
        for (Engine.Menu voce : global.singleSource.menu)
            for (EngineData.Menu.Item item : voce.items)
                if (categoria.equals(item.categoria))
                    global.Distinctsourceexample.add(item);
    }

    public static boolean HaveInternetConnection(Context ctx){
        boolean wifi = false;
        boolean mobile = false;

        ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        // Returns true when any network of type WIFI or MOBILE is connected. Networks of other
        // type names are ignored, so with only those connected the result is false.
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    wifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    mobile = true;
        }
        if(!mobile && !wifi)
            return false;
        else
            return true;
    }


}
