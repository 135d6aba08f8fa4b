/*
 * Robolectric tests of the main screen, run under the admin login that loadedMain sets before
 * launching. The first test checks the first area node's title and figures, switches between
 * fragments found by tag, presses back once and recreates the activity. The second walks the area
 * tree in NavigationActivity, picks a station, and hands the intent that navigation starts back to
 * the open MainActivity through newIntent. The helpers text, rankingTab and loadedMain are static
 * because the other test classes import them.
 */
package com.nordano.roomtemperaturecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nordano.roomtemperaturecloud.activity.MainActivity;
import com.nordano.roomtemperaturecloud.activity.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends CloudTestSupport {

    /**
     * Casts to TextView, so an id whose view is not a TextView fails with ClassCastException, and
     * an id missing from the layout fails with NullPointerException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The ranking tab (rows of the ranking list hold views with the same id). */
    static View rankingTab(MainActivity main) {
        // Relies on the ranking tab being the child at index 1 of the parent that holds
        // pie_chart_tv. Reordering the tabs in that layout makes this return another view.
        return ((ViewGroup) main.findViewById(R.id.pie_chart_tv).getParent()).getChildAt(1);
    }

    /** MainActivity after its first load of the area tree, figures and census. */
    static ActivityController<MainActivity> loadedMain() throws Exception {
        loginAs("admin");
        ActivityController<MainActivity> controller = launch(MainActivity.class, null);
        final MainActivity main = controller.get();
        // The figures arrive after launch, so callers wait until both the online count and the
        // average temperature show text before asserting on either.
        waitFor(() -> !text(main, R.id.online_tv).isEmpty() && !text(main, R.id.tempera_tv).isEmpty());
        return controller;
    }

    @Test
    public void firstNodeTitlesTheScreenWithItsFiguresAndTabsSwitch() throws Exception {
        ActivityController<MainActivity> controller = loadedMain();
        final MainActivity main = controller.get();
        assertEquals("城北供热公司", text(main, R.id.title_name));
        assertEquals("20.8", text(main, R.id.tempera_tv));
        assertEquals("26.1", text(main, R.id.max_tempera_tv));
        assertEquals("14.8", text(main, R.id.min_tempera_tv));
        assertNull(main.findViewById(R.id.tempera_tv).getBackground());
        assertEquals("41", text(main, R.id.install_tv));
        assertEquals("40", text(main, R.id.online_tv));
        assertEquals("7", text(main, R.id.signal_tv));

        // The ranking tab shows the fragment tagged warnFragment and hides mapFragment; detail_tv
        // then shows mineFragment and hides warnFragment.
        click(rankingTab(main));
        assertTrue(rankingTab(main).isSelected());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("warnFragment").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mapFragment").isHidden());
        click(main.findViewById(R.id.detail_tv));
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("mineFragment").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("warnFragment").isHidden());

        // onKeyUp is called directly rather than through a dispatched key event. The first back
        // press is expected to show a toast asking for a second press.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());

        controller.recreate();
        final MainActivity again = controller.get();
        waitFor(() -> "城北供热公司".equals(text(again, R.id.title_name)));
        // A count of three after recreation means the restored fragments were not joined by a
        // second set.
        assertEquals(3, again.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void choosingAStationInTheTreeReloadsTheMainScreenForIt() throws Exception {
        ActivityController<MainActivity> controller = loadedMain();
        final MainActivity main = controller.get();
        click(main.findViewById(R.id.screen_tv));
        Intent open = nextStarted(main);
        assertEquals(NavigationActivity.class.getName(), open.getComponent().getClassName());
        NavigationActivity navigation = launch(NavigationActivity.class, open).get();
        ListView tree = navigation.findViewById(R.id.tree_lv);
        assertEquals(2, tree.getAdapter().getCount());
        // Tree rows trace as follows. There are 2 roots. Expanding row 0 adds its 2 children,
        // giving 4 rows, and clicking it again collapses back to 2. Expanding it once more and
        // then row 2, its second child, adds that child's 2 stations, giving 6 rows. Row 3 is then
        // that child's first station.
        tree.performItemClick(null, 0, 0);
        assertEquals(4, tree.getAdapter().getCount());
        tree.performItemClick(null, 0, 0);
        assertEquals(2, tree.getAdapter().getCount());
        tree.performItemClick(null, 0, 0);
        tree.performItemClick(null, 2, 2);
        assertEquals(6, tree.getAdapter().getCount());
        View station = tree.getAdapter().getView(3, null, tree);
        assertEquals("光明站", ((TextView) station.findViewById(R.id.id_treenode_label)).getText().toString());
        click(station.findViewById(R.id.godoit_ll));
        assertTrue(navigation.isFinishing());

        // nextStarted(navigation) is the intent the chosen station produced; delivering it with
        // newIntent makes the open MainActivity reload for that station.
        controller.newIntent(nextStarted(navigation));
        waitFor(() -> "21.0".equals(text(main, R.id.tempera_tv)) && "6".equals(text(main, R.id.install_tv)));
        assertEquals("光明站", text(main, R.id.title_name));
        // A station shows no ranking tab, and its highest and lowest readings equal the first
        // node's.
        assertEquals(View.GONE, rankingTab(main).getVisibility());
        assertEquals("26.1", text(main, R.id.max_tempera_tv));
        assertEquals("14.8", text(main, R.id.min_tempera_tv));
        assertEquals("5", text(main, R.id.online_tv));
    }
}
