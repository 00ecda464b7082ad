package it.dortelio.moma;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import publisher.PublisherServer;

/** Runs the app as Android does under Robolectric, against the publisher stand-in in stubs/. */
final class App {

    static PublisherServer publisher;
    /** The controller of the activity that start() built last. */
    static ActivityController<? extends Activity> last;

    /** Starts the stand-in once, points the app's publisher settings at it and connects Wi-Fi. */
    static void useStandIn() throws IOException {
        if (publisher == null) {
            publisher = new PublisherServer(Paths.get("stubs/site").toAbsolutePath());
        }
        Utility.LINK_SOURCE = publisher.url("app/source.json");
        Utility.LINK_ICON = publisher.url("app/icon/");
        wifi(true);
    }

    /** Gives the device Android's two networks, named as Android names them: Wi-Fi, connected or
     * not, and mobile data, off. */
    static void wifi(boolean connected) {
        ConnectivityManager cm =
                RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            boolean on = connected && type == ConnectivityManager.TYPE_WIFI;
            NetworkInfo info = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, on);
            ReflectionHelpers.setField(info, "mTypeName",
                    type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(cm).setNetworkInfo(type, info);
        }
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Launches the app with year saved, or none, and returns the screen the splash opens. */
    static Activity home(String year) {
        if (year != null) {
            Utility.Salvashared(Utility.ENTER_TOKEN, RuntimeEnvironment.getApplication(), year);
        }
        Activity splash = launch();
        idleUntil(splash::isFinishing);
        Activity home = next();
        if (home instanceof SecondaryHome) {
            idleUntil(() -> !home.findViewById(R.id.rel_progress).isShown());
        }
        settle();
        return home;
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            last = Robolectric.buildActivity(type, intent).setup();
            return last.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent that the app started last, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the app asked for last, as Android would. */
    static Activity next() {
        Intent intent = started();
        assertNotNull("no activity was started", intent);
        return start(intent);
    }

    /** Runs the main looper until cond holds: Volley and Glide deliver there from their threads. */
    static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /** Lets a second of the app's clock pass: frames are laid out, animations end. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The message of the dialog shown last, or null when none shows. */
    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The texts of a list's rows, as laid out. */
    static List<String> rows(RecyclerView list, int textId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    /** A list's row, once laid out. */
    static View row(RecyclerView list, int position) {
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
