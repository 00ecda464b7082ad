/*
 * Drives the year chooser that opens when no year is saved, with the local publisher server
 * listing the years. Picking a year with entries saves it, sets it as the app's single source and
 * hands over to SecondaryHome. A year without entries leaves preferences, started activities and
 * the screen as they were.
 */
package it.dortelio.moma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrimaryHomeTest {

    @Before
    public void setUp() throws Exception {
        App.useStandIn();
    }

    @Test
    public void choosingAYearSavesItAndOpensItsHome() {
        Activity home = App.home(null);
        // The menu button is hidden when the splash opens PrimaryHome; SideMenuTest shows it
        // visible when PrimaryHome is reached by changing year.
        assertEquals(View.GONE, home.findViewById(R.id.iv_btn_menuprimary).getVisibility());
        RecyclerView years = home.findViewById(R.id.rv_primaryhome);
        assertEquals(Arrays.asList("2021", "2020", "2019"), App.rows(years, R.id.tv_itemrvhomeprimary));

        App.row(years, 0).performClick();
        assertEquals("2021", Utility.Leggishared(Utility.ENTER_TOKEN, home));
        assertEquals("2021", ((GlobalContext) RuntimeEnvironment.getApplication()).singleSource.argomento);
        assertTrue(home.isFinishing());
        assertTrue(App.next() instanceof SecondaryHome);
    }

    @Test
    public void aYearWithNoEntriesDoesNothing() {
        Activity home = App.home(null);
        // Position 2 is "2019", the last row listed in the test above.
        App.row(home.findViewById(R.id.rv_primaryhome), 2).performClick();
        assertNull(App.started());
        assertNull(Utility.Leggishared(Utility.ENTER_TOKEN, home));
        assertFalse(home.isFinishing());
    }
}
