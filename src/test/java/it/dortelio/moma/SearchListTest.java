/*
 * Drives Search_list after 2021 has been saved and loaded, so its categories come from that year's
 * entries on the local publisher server. The list has two levels, categories and their examples;
 * the search field filters whichever level is shown. The back arrow or the back key step from
 * examples to categories before the screen finishes, and an example row leaves for WebviewClass.
 */
package it.dortelio.moma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchListTest {

    private Activity search;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        App.useStandIn();
        App.home("2021");
        // The "intestazione" extra becomes the header text checked in the first test.
        search = App.start(new Intent(RuntimeEnvironment.getApplication(), Search_list.class)
                .putExtra("intestazione", "Esempi"));
        list = search.findViewById(R.id.rv_search);
    }

    private List<String> rows() {
        return App.rows(list, R.id.tv_item_search);
    }

    private void type(String text) {
        ((EditText) search.findViewById(R.id.et_search_S)).setText(text);
    }

    @Test
    public void listsTheYearsCategoriesAndFiltersThem() {
        assertEquals("Esempi", ((TextView) search.findViewById(R.id.tv_intestazioneSearch)).getText().toString());
        assertEquals(Arrays.asList("Pittura", "Scultura", "Installazioni"), rows());
        assertEquals(View.GONE, search.findViewById(R.id.iv_backSearch).getVisibility());
        // The filter ignores case: "ur" occurs in "Pittura" and "Scultura" but not in
        // "Installazioni".
        type("UR");
        assertEquals(Arrays.asList("Pittura", "Scultura"), rows());
        type("");
        assertEquals(3, rows().size());
        // The side menu on this screen holds the year's three entries, the same count SideMenuTest
        // sees on the home.
        assertEquals(3, ((ListView) search.findViewById(R.id.lv_hidemenu)).getAdapter().getCount());
    }

    @Test
    public void aCategoryListsItsExamplesAndBackReturnsToTheCategories() {
        App.row(list, 0).performClick();
        assertEquals(Arrays.asList("Cubismo", "Futurismo", "Astrattismo"), rows());
        ImageView icon = App.row(list, 0).findViewById(R.id.iv_itemSearch);
        // Icons load asynchronously; idleUntil runs the main looper until this one is set, or
        // fails after 10 s.
        App.idleUntil(() -> icon.getDrawable() != null);
        type("FUT");
        assertEquals(Arrays.asList("Futurismo"), rows());

        View back = search.findViewById(R.id.iv_backSearch);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertEquals(Arrays.asList("Pittura", "Scultura", "Installazioni"), rows());

        App.row(list, 1).performClick();
        assertEquals(Arrays.asList("Ready-made"), rows());
        // The first back key acts like the back arrow and returns to the categories; only the
        // second, at category level, finishes the screen.
        search.onBackPressed();
        assertEquals(3, rows().size());
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void anExampleOpensInTheWebPage() {
        // Position 2 is "Installazioni", whose first example, "Land art", is then at position 0.
        App.row(list, 2).performClick();
        App.row(list, 0).performClick();
        Intent page = App.started();
        assertEquals(WebviewClass.class.getName(), page.getComponent().getClassName());
        assertEquals("Land art", page.getStringExtra("title"));
        assertEquals("https://publisher.example/app/2021/land-art.html", page.getStringExtra("link"));
        assertNotNull(App.start(page));
    }
}
