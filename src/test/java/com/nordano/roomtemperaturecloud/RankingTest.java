/*
 * Robolectric test of the ranking tab. It covers stations listed by average temperature, the order
 * flipped by the sort control, and a row's intent reloading the main screen for that station. It
 * also covers area changes, and a flip made while a request is still pending.
 */
package com.nordano.roomtemperaturecloud;

import static com.nordano.roomtemperaturecloud.MainScreenTest.loadedMain;
import static com.nordano.roomtemperaturecloud.MainScreenTest.rankingTab;
import static com.nordano.roomtemperaturecloud.MainScreenTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordano.roomtemperaturecloud.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RankingTest extends CloudTestSupport {

    @Test
    public void stationsByAverageReversedBySortAndARowOpensTheStation() throws Exception {
        ActivityController<MainActivity> controller = loadedMain();
        final MainActivity main = controller.get();
        click(rankingTab(main));
        final RecyclerView list = main.findViewById(R.id.ranking_rcy);
        // The list starts with the lowest average first; the max column follows the station order,
        // not its own order.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertArrayEquals(new String[]{"和平站", "幸福站", "新城站", "光明站"}, column(list, R.id.name_tv));
        assertArrayEquals(new String[]{"20.1", "20.6", "20.9", "21.0"}, column(list, R.id.temperature_tv));
        assertArrayEquals(new String[]{"24.0", "25.3", "21.8", "26.1"}, column(list, R.id.max_temperature_tv));

        // Looked up through the list's parent so that the sort control beside this list is the one
        // clicked.
        click(((View) list.getParent()).findViewById(R.id.tempera_sort_ll));
        waitFor(() -> column(list, R.id.name_tv).length == 4 && column(list, R.id.name_tv)[0].equals("光明站"));
        assertArrayEquals(new String[]{"光明站", "新城站", "幸福站", "和平站"}, column(list, R.id.name_tv));

        // Rows are laid out after the data changes, so the holder at position 1 may not exist yet.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = nextStarted(main);
        assertEquals("新城站", intent.getStringExtra("name"));
        // Row 1 after the flip is 新城站, and its intent carries type 2. The main screen then loads
        // that type as a station, with no ranking tab.
        assertEquals("2", intent.getStringExtra("type"));
        controller.newIntent(intent);
        waitFor(() -> "20.9".equals(text(main, R.id.tempera_tv)));
        assertEquals("新城站", text(main, R.id.title_name));
        assertEquals(View.GONE, rankingTab(main).getVisibility());

        // A node chosen, or the order flipped, while a request is pending asks again at once.
        controller.newIntent(area("城南供热公司", "2", "0"));
        Thread.sleep(200);
        controller.newIntent(area("城北一区", "11", "1"));
        // The list must end with 城北一区's two stations even though 城南供热公司 was requested first. They
        // show highest first because the flip made earlier still holds, and the flip below turns
        // them lowest first.
        waitFor(() -> Arrays.equals(new String[]{"幸福站", "和平站"}, column(list, R.id.name_tv)));
        controller.newIntent(area("城北一区", "11", "1"));
        Thread.sleep(200);
        ((View) list.getParent()).findViewById(R.id.tempera_sort_ll).performClick();
        waitFor(() -> Arrays.equals(new String[]{"和平站", "幸福站"}, column(list, R.id.name_tv)));
    }

    /**
     * The intent has no component, since newIntent delivers it to the running MainActivity as it
     * is.
     */
    static Intent area(String name, String id, String type) {
        return new Intent().putExtra("name", name).putExtra("id", id).putExtra("type", type);
    }
}
