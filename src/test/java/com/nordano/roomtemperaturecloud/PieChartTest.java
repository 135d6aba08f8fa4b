/*
 * Robolectric tests of the temperature-band pie on the main screen and of the band details screen.
 * The first test checks each band's count and share, checks that each pie entry holds its share,
 * and expects a row click and a slice tap to open CategoryDetailsActivity with the same extras.
 * The second opens the 20~22℃ band directly and pages through its 26 devices in both temperature
 * orders, including one page requested while CloudServer is stopped.
 */
package com.nordano.roomtemperaturecloud;

import static com.nordano.roomtemperaturecloud.MainScreenTest.loadedMain;
import static com.nordano.roomtemperaturecloud.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.nordano.roomtemperaturecloud.activity.CategoryDetailsActivity;
import com.nordano.roomtemperaturecloud.activity.MainActivity;
import com.nordano.roomtemperaturecloud.bean.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class PieChartTest extends CloudTestSupport {

    /**
     * Taps the middle of slice index. The angle is the total of the values before it plus half its
     * own value, as a share of 360 degrees. It is measured from the positive x axis and turns
     * clockwise, since screen y grows downward. With entries 7.3, 9.8, 63.4, 9.8, 4.9, 4.9 (total
     * 100.1), index 1 gives 360 × (7.3 + 4.9) / 100.1 ≈ 43.9°.
     */
    private static void tapSlice(PieChart chart, int index) {
        PieDataSet set = chart.getData().getDataSet();
        float total = 0, before = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getY();
            before += i < index ? set.getEntryForIndex(i).getY() : 0;
        }
        double angle = Math.toRadians(360 * (before + set.getEntryForIndex(index).getY() / 2) / total);
        // Using 0.9 of the radius keeps the point inside the pie's edge and outside any centre
        // hole narrower than that.
        float x = chart.getWidth() / 2f + 0.9f * chart.getRadius() * (float) Math.cos(angle);
        float y = chart.getHeight() / 2f + 0.9f * chart.getRadius() * (float) Math.sin(angle);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point make a tap; the chart acts on the up event.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void bandCountsSharesAndBothWaysIntoABand() throws Exception {
        final MainActivity main = loadedMain().get();
        // The band counts can appear after loadedMain returns, so the test waits for the largest
        // one.
        waitFor(() -> text(main, R.id.number_tv3).equals("26台"));
        String[] counts = {"3台", "4台", "26台", "4台", "2台", "2台"};
        // Each share is the count over the 41 installed devices: 3/41 = 7.3%, 4/41 = 9.8%, 26/41 =
        // 63.4%, 2/41 = 4.9%.
        String[] shares = {"7.3%", "9.8%", "63.4%", "9.8%", "4.9%", "4.9%"};
        // Pie entry i pairs with rows[i]. The fifth entry's figures sit in number_tv6 and
        // scale_tv6, and the sixth entry's figures sit in number_tv5 and scale_tv5.
        int[][] rows = {{R.id.number_tv1, R.id.scale_tv1}, {R.id.number_tv2, R.id.scale_tv2}, {R.id.number_tv3, R.id.scale_tv3},
                {R.id.number_tv4, R.id.scale_tv4}, {R.id.number_tv6, R.id.scale_tv6}, {R.id.number_tv5, R.id.scale_tv5}};
        PieChart chart = main.findViewById(R.id.pie_chart_pc);
        for (int i = 0; i < 6; i++) {
            assertEquals(counts[i], text(main, rows[i][0]));
            assertEquals(shares[i], text(main, rows[i][1]));
            // The pie entries hold the share percent itself, not the device count.
            assertEquals(Float.parseFloat(shares[i].replace("%", "")), chart.getData().getDataSet().getEntryForIndex(i).getY(), 0.001);
        }

        click(main.findViewById(R.id.temperature_rl2));
        Intent byRow = nextStarted(main);
        // The row click and the slice tap are both expected to carry identical extras for band
        // Constant.gt22lt24.
        tapSlice(chart, Constant.gt22lt24);
        Intent bySlice = nextStarted(main);
        for (Intent intent : new Intent[]{byRow, bySlice}) {
            assertEquals(CategoryDetailsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(Constant.gt22lt24, intent.getIntExtra("temRange", -1));
            assertEquals("4台", intent.getStringExtra("deviceNum"));
            assertEquals("9.8%", intent.getStringExtra("devicePercent"));
            assertEquals("1", intent.getStringExtra("n_id"));
            assertTrue(intent.getLongExtra("time", 0) > 0);
        }
    }

    @Test
    public void bandDetailsListThatBandPageByPageInBothOrders() throws Exception {
        final MainActivity main = loadedMain().get();
        Intent intent = new Intent(main, CategoryDetailsActivity.class)
                .putExtra("temRange", Constant.gt20lt22).putExtra("deviceNum", "26台").putExtra("devicePercent", "63.4%")
                .putExtra("n_id", "1").putExtra("time", main.getDataTime());
        final CategoryDetailsActivity details = launch(CategoryDetailsActivity.class, intent).get();
        assertEquals("20~22℃", text(details, R.id.tempera_section_tv));
        assertEquals("26台", text(details, R.id.number_tv));
        final RecyclerView list = details.findViewById(R.id.category_detail_rcy);
        // The first page holds 20 rows, and the band's other 6 devices come from a second page.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // With the server stopped, scrolling to the last row requests the next page, and that
        // request fails. The count checked after the restart shows that a failed page adds no
        // rows.
        CloudServer.stop();
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        CloudServer.start();
        waitFor(() -> !details.onTouch(list, null));
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling to the top and back to the end requests the page again, now served, bringing
        // the list to all 26 rows.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(19);
        waitFor(() -> list.getAdapter().getItemCount() == 26);
        String[] descending = column(list, R.id.temperature_tv);
        for (int i = 1; i < descending.length; i++) {
            assertTrue(Double.parseDouble(descending[i - 1]) >= Double.parseDouble(descending[i]));
            assertTrue(Double.parseDouble(descending[i]) >= 20 && Double.parseDouble(descending[i]) < 22);
        }
        click(details.findViewById(R.id.tempera_sort_ll));
        // After the sort control flips the order, the list restarts at 20 rows, lowest first.
        // Ascending row 0 is descending row 25, and ascending row 19 is descending row 25 − 19 =
        // 6.
        waitFor(() -> list.getAdapter().getItemCount() == 20 && column(list, R.id.temperature_tv)[0].equals(descending[25]));
        assertEquals(descending[6], column(list, R.id.temperature_tv)[19]);
        click(details.findViewById(R.id.back_iv));
        assertTrue(details.isFinishing());
    }
}
