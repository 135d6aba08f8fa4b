/*
 * Tests the main screen's device-detail tab against the test server. The first test covers paging
 * from 40 to 41 rows, sorting by temperature, keyword search, the preset and custom temperature
 * filters with their validation toasts, and an area change through a new intent. The second opens
 * one device and checks its reading lists, gauge and buttons. The third draws the gauge with no
 * reading and binds the day adapter with missing times.
 */
package com.nordano.roomtemperaturecloud;

import static com.nordano.roomtemperaturecloud.MainScreenTest.loadedMain;
import static com.nordano.roomtemperaturecloud.MainScreenTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.nordano.roomtemperaturecloud.activity.MainActivity;
import com.nordano.roomtemperaturecloud.activity.MineActivity;
import com.nordano.roomtemperaturecloud.activity.UserDetailActivity;
import com.nordano.roomtemperaturecloud.adapter.HorizontalRcyAdapter;
import com.nordano.roomtemperaturecloud.bean.DeviceHourHistoryBean;
import com.nordano.roomtemperaturecloud.fragment.DetailFragment;
import com.nordano.roomtemperaturecloud.view.RoundIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends CloudTestSupport {

    /**
     * True when every row's temperature parses to a value in [lower, upper). A non-numeric row
     * throws NumberFormatException, which waitFor treats as not yet met.
     */
    private static boolean allBetween(RecyclerView list, double lower, double upper) {
        for (String value : column(list, R.id.temperature_tv)) {
            if (Double.parseDouble(value) < lower || Double.parseDouble(value) >= upper) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clicks the filter button and returns the newest popup the application has shown, taken to be
     * the filter.
     */
    private static PopupWindow openFilter(MainActivity main) {
        click(main.findViewById(R.id.screen_btn));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void keywordFilterSortAndPagingOfTheDeviceList() throws Exception {
        ActivityController<MainActivity> controller = loadedMain();
        final MainActivity main = controller.get();
        click(main.findViewById(R.id.detail_tv));
        final RecyclerView list = main.findViewById(R.id.category_detail_rcy);
        // The list starts with one page of 40 rows. Scrolling to position 35 is expected to fetch
        // more, and the next wait needs 41 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 40);
        list.scrollToPosition(35);
        waitFor(() -> list.getAdapter().getItemCount() == 41);
        final String[] ascending = column(list, R.id.temperature_tv);
        // The default order is ascending, so the coolest reading, 14.8, is first and the warmest,
        // 26.1, is last at index 40.
        assertEquals("14.8", ascending[0]);
        assertEquals("26.1", ascending[40]);

        // The looper is run before the raw click on the sort header. The tab is found by its
        // fragment tag, and its onTouch must return true even with a null event.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) list.getParent()).findViewById(R.id.tempera_sort_ll).performClick();
        DetailFragment tab = (DetailFragment) main.getSupportFragmentManager().findFragmentByTag("mineFragment");
        assertTrue(tab.onTouch(list, null));
        // After the sort click the list is back to one page of 40 rows with the warmest reading,
        // 26.1, first.
        waitFor(() -> column(list, R.id.temperature_tv).length == 40 && "26.1".equals(column(list, R.id.temperature_tv)[0]));

        EditText keyword = main.findViewById(R.id.keyword_et);
        keyword.setText("光明里");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword search must leave exactly 6 rows, each with the same address prefix.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        for (String address : column(list, R.id.advice_address_tv)) {
            assertTrue(address.startsWith("城北区光明里"));
        }
        // Clearing the keyword restores the unfiltered first page of 40 rows.
        click(main.findViewById(R.id.clean_iv));
        waitFor(() -> list.getAdapter().getItemCount() == 40);

        PopupWindow filter = openFilter(main);
        // The preset band tempera_tv2 must leave 4 rows, all in [22, 24).
        click(filter.getContentView().findViewById(R.id.tempera_tv2));
        waitFor(() -> list.getAdapter().getItemCount() == 4 && allBetween(list, 22, 24));

        filter = openFilter(main);
        EditText min = filter.getContentView().findViewById(R.id.min_tempera_tv);
        // Pressing minus and then 5 leaves just "5", so the minimum field must reject the minus
        // sign.
        min.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MINUS));
        min.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
        assertEquals("5", min.getText().toString());
        // Each search below sets one bad input and reads the resulting toast: a lone dot is not a
        // temperature, a minimum above the maximum, an empty maximum, and an equal pair of 25 and
        // 25. Through all of these the list keeps the 4 rows from the preset band.
        min.setText(".");
        EditText max = filter.getContentView().findViewById(R.id.max_tempera_tv);
        max.setText("20");
        max.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入正确的温度", lastToast());
        min.setText("25");
        max.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("最低温度不可以大于最高温度", lastToast());
        max.setText("");
        max.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入最高温度", lastToast());
        max.setText("25");
        max.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("最低温度等于最高温度，请重新输入", lastToast());
        assertEquals(4, list.getAdapter().getItemCount());
        min.setText("18");
        max.setText("20");
        max.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The valid range 18 to 20 must reload 4 rows, all in [18, 20).
        waitFor(() -> list.getAdapter().getItemCount() == 4 && allBetween(list, 18, 20));

        click(main.findViewById(R.id.clean_iv));
        keyword.setText("光明里");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // The new intent for another area arrives while the keyword search is active, and it must
        // yield 11 rows whose addresses all share that area's prefix.
        controller.newIntent(RankingTest.area("城南供热公司", "2", "0"));
        waitFor(() -> list.getAdapter().getItemCount() == 11
                && Arrays.stream(column(list, R.id.advice_address_tv)).allMatch(address -> address.startsWith("城南区")));
    }

    @Test
    public void aRowOpensTheDeviceWithItsReadings() throws Exception {
        final MainActivity main = loadedMain().get();
        click(main.findViewById(R.id.detail_tv));
        final RecyclerView list = main.findViewById(R.id.category_detail_rcy);
        EditText keyword = main.findViewById(R.id.keyword_et);
        keyword.setText("幸福小区1号楼1单元101");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching a full address must leave one row. The wait also needs its view holder laid
        // out, since the click goes to that holder's itemView.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = nextStarted(main);
        assertEquals(UserDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The row's intent carries the device id and the reading 25.3 as extra cf, which the gauge
        // later shows.
        assertEquals("D001", intent.getStringExtra("id"));
        assertEquals(25.3, intent.getDoubleExtra("cf", 0), 0.001);

        final UserDetailActivity device = launch(UserDetailActivity.class, intent).get();
        assertEquals("城北区幸福小区1号楼1单元101", text(device, R.id.user_address_tv));
        // The header background must come from R.mipmap.user_yellow_bg for this device.
        assertEquals(R.mipmap.user_yellow_bg, shadowOf(device.findViewById(R.id.title_rl).getBackground()).getCreatedFromResId());
        final RecyclerView twoHours = device.findViewById(R.id.realtime_rcy);
        final RecyclerView day = device.findViewById(R.id.horizontal_rcy);
        final RecyclerView week = device.findViewById(R.id.vertical_rcy);
        waitFor(() -> twoHours.getAdapter().getItemCount() > 0 && day.getAdapter().getItemCount() > 0
                && week.getAdapter().getItemCount() > 0);
        assertArrayEquals(new String[]{"26.5℃", "26.4℃", "25.8℃", "25.7℃", "25.7℃", "25.4℃", "25.7℃", "25.3℃"},
                column(twoHours, R.id.temperature_tv));
        // The day list must have 24 rows, with 25.8 first and 25.3 last, the same value as cf.
        String[] hours = column(day, R.id.temperature_tv);
        assertEquals(24, hours.length);
        assertEquals("25.3℃", hours[23]);
        assertEquals("25.8℃", hours[0]);
        // The week list must have 7 rows, one of whose maximums is 26.5, which is also the highest
        // two-hour value.
        assertEquals(7, week.getAdapter().getItemCount());
        assertTrue(Arrays.asList(column(week, R.id.max_temperature_tv)).contains("26.5℃"));
        assertEquals(25.3, ((RoundIndicatorView) device.findViewById(R.id.found_indicator_view)).getCurrentNum(), 0.001);

        // mine_ll must start MineActivity, and back_iv must finish the device screen.
        click(device.findViewById(R.id.mine_ll));
        assertEquals(MineActivity.class.getName(), nextStarted(device).getComponent().getClassName());
        click(device.findViewById(R.id.back_iv));
        assertTrue(device.isFinishing());
    }

    /**
     * Builds one hourly row with the given es and ca, either of which may be null, and a fixed cf
     * of 20.0.
     */
    private static DeviceHourHistoryBean hour(Long es, Long ca) {
        DeviceHourHistoryBean bean = new DeviceHourHistoryBean();
        bean.setEs(es);
        bean.setCa(ca);
        bean.setCf(20.0);
        return bean;
    }

    @SuppressWarnings("unchecked")
    private static int gapColumn(RecyclerView.Adapter day) {
        RecyclerView.ViewHolder row = day.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        day.bindViewHolder(row, 0);
        return row.itemView.findViewById(R.id.difference_value_tv).getVisibility();
    }

    @Test
    public void theGaugeDrawsBeforeItsFirstReadingAndTheDayListTakesRowsWithoutTimes() {
        // Measuring, laying out and drawing at 400 by 400 before any reading is set must not
        // throw.
        RoundIndicatorView gauge = new RoundIndicatorView(RuntimeEnvironment.getApplication());
        gauge.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        gauge.layout(0, 0, 400, 400);
        gauge.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));

        HorizontalRcyAdapter day = new HorizontalRcyAdapter(RuntimeEnvironment.getApplication());
        // Rows missing es or ca must bind without error. With the first data set the difference
        // column of row 0 must be visible, and with the second, whose first row has es and ca both
        // 70000, it must be gone.
        day.setData(new ArrayList<>(Arrays.asList(hour(70000L, 10000L), hour(null, 10000L), hour(70000L, null))));
        assertEquals(View.VISIBLE, gapColumn(day));
        day.setData(new ArrayList<>(Arrays.asList(hour(70000L, 70000L), hour(null, null))));
        assertEquals(View.GONE, gapColumn(day));
    }
}
