package it.dortelio.moma;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric as Android does (the manifest's GlobalContext, then its launcher
 * activity SplashScreen) against the publisher stand-in, and prints the screen it reaches with
 * what it shows. Run: mvn -q test -Dtest=StartApp (README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        App.useStandIn();
        Activity splash = App.launch();
        App.idleUntil(() -> splash.isFinishing() || App.dialog() != null);
        if (!splash.isFinishing()) {
            System.out.println("SplashScreen shows: " + App.dialog());
            return;
        }
        Activity screen = App.next();
        App.idleUntil(() -> !screen.findViewById(R.id.rel_progress).isShown() || App.dialog() != null);
        App.settle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.findViewById(android.R.id.content));
        if (App.dialog() != null) {
            System.out.println("  dialog: " + App.dialog());
        }
    }

    /** Prints the texts shown, leaving out the side menu while it is shut. */
    private static void print(View view) {
        if (!view.isShown() || view instanceof User_Menu) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
