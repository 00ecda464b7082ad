/*
 * Checks the side menu shared by the homes: the menu button slides the screen's content aside to
 * reveal it, and a second press, the back key or a pause and resume slide it shut. Its rows open
 * the year's entries as the home tiles do. Its year and change-year labels move between
 * SecondaryHome and PrimaryHome, each doing nothing on the home it would lead to.
 */
package it.dortelio.moma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    @Before
    public void setUp() throws Exception {
        App.useStandIn();
    }

    @Test
    public void menuButtonSlidesItOpenAndBackOrResumeCloseItFirst() {
        Activity home = App.home("2021");
        View slider = home.findViewById(R.id.rel_sliderS);
        View button = home.findViewById(R.id.iv_menusecondaryhome);
        button.performClick();
        // settle lets the slide animation run to its end before the translation is read.
        App.settle();
        assertTrue(slider.getTranslationX() < 0);
        int[] screen = new int[2];
        int[] label = new int[2];
        slider.getLocationOnScreen(screen);
        home.findViewById(R.id.tv_anno_hidemenu).getLocationOnScreen(label);
        // The slider is shifted left by its translation, and the year label must lie at or past
        // its shifted right edge, that is, uncovered.
        assertTrue(label[0] >= screen[0] + slider.getWidth());
        button.performClick();
        App.settle();
        assertEquals(0f, slider.getTranslationX(), 0f);

        button.performClick();
        App.settle();
        // With the menu open, back only closes it and keeps the home alive.
        home.onBackPressed();
        App.settle();
        assertEquals(0f, slider.getTranslationX(), 0f);
        assertFalse(home.isFinishing());

        button.performClick();
        App.settle();
        App.last.pause().resume();
        App.settle();
        assertEquals(0f, slider.getTranslationX(), 0f);
    }

    @Test
    public void rowsShowTheEntriesAndOpenThem() {
        Activity home = App.home("2021");
        ListView rows = home.findViewById(R.id.lv_hidemenu);
        assertEquals(3, rows.getAdapter().getCount());
        // Builds row 2 from the adapter to read its label.
        View row = rows.getAdapter().getView(2, null, rows);
        assertEquals("Esercizi", ((TextView) row.findViewById(R.id.tv_itemhidemenu)).getText().toString());

        rows.performItemClick(row, 2, 0);
        Intent page = App.started();
        assertEquals(WebviewClass.class.getName(), page.getComponent().getClassName());
        assertEquals("Esercizi", page.getStringExtra("title"));
        assertEquals("https://publisher.example/app/2021/esercizi.html", page.getStringExtra("link"));

        // A null view still works, so the click is resolved by position alone; position 1 is the
        // e-book entry, which finishes the home as the e-book tile does.
        rows.performItemClick(null, 1, 0);
        assertEquals(FullscreenWebview.class.getName(), App.started().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void yearAndChangeYearLabelsMoveBetweenTheHomes() {
        Activity home = App.home("2021");
        TextView year = home.findViewById(R.id.tv_anno_hidemenu);
        assertEquals("2021", year.getText().toString());
        year.performClick();
        // On SecondaryHome the year label starts nothing.
        assertNull(App.started());

        home.findViewById(R.id.tv_cambianno_hidemenu).performClick();
        assertTrue(home.isFinishing());
        Activity primary = App.next();
        assertTrue(primary instanceof PrimaryHome);
        // Reached by changing year, PrimaryHome shows its menu button, unlike when the splash
        // opens it.
        assertEquals(View.VISIBLE, primary.findViewById(R.id.iv_btn_menuprimary).getVisibility());
        primary.findViewById(R.id.tv_cambianno_hidemenu).performClick();
        assertNull(App.started());
        assertFalse(primary.isFinishing());
        primary.findViewById(R.id.tv_anno_hidemenu).performClick();
        assertEquals(SecondaryHome.class.getName(), App.started().getComponent().getClassName());
    }
}
