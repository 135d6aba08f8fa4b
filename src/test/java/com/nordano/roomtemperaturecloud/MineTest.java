/*
 * Robolectric tests of the account screen and the screens it leads to. openMine stores a real
 * name, loads the main screen as admin, and opens MineActivity from choose_more_ll. One test
 * clicks each row and backs out of each opened screen. Another posts feedback to CloudServer, and
 * a third signs out through a confirmation popup and expects LoginActivity.
 */
package com.nordano.roomtemperaturecloud;

import static com.nordano.roomtemperaturecloud.MainScreenTest.loadedMain;
import static com.nordano.roomtemperaturecloud.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.nordano.roomtemperaturecloud.activity.ExamineActivity;
import com.nordano.roomtemperaturecloud.activity.FeedBackActivity;
import com.nordano.roomtemperaturecloud.activity.ListFileActivity;
import com.nordano.roomtemperaturecloud.activity.LoginActivity;
import com.nordano.roomtemperaturecloud.activity.MineActivity;
import com.nordano.roomtemperaturecloud.activity.UseHelpActivity;
import com.nordano.roomtemperaturecloud.cons.NetWorkConst;
import com.nordano.roomtemperaturecloud.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends CloudTestSupport {

    private MineActivity openMine() throws Exception {
        // Stored before the main screen loads so MineActivity can show it; the account name admin
        // comes from the login that loadedMain performs.
        SpUtil.putString(RuntimeEnvironment.getApplication(), "realname", "管理员");
        Activity main = loadedMain().get();
        click(main.findViewById(R.id.choose_more_ll));
        return launch(MineActivity.class, nextStarted(main)).get();
    }

    @Test
    public void eachRowOpensItsScreenWhichGoesBack() throws Exception {
        MineActivity mine = openMine();
        assertEquals("管理员", text(mine, R.id.realname_tv));
        assertEquals("账号：admin", text(mine, R.id.username_tv));
        // rows and screens are parallel arrays: entry i of screens is the activity that row i must
        // open, so the two arrays change together.
        int[] rows = {R.id.feedback_tv, R.id.help_tv, R.id.examine_tv, R.id.file_tv};
        Class<?>[] screens = {FeedBackActivity.class, UseHelpActivity.class, ExamineActivity.class, ListFileActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            Intent intent = nextStarted(mine);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = launch(screens[i].asSubclass(Activity.class), intent).get();
            if (screen instanceof ExamineActivity) {
                WebView web = screen.findViewById(R.id.webview);
                assertEquals(NetWorkConst.ExamineUrl, shadowOf(web).getLastLoadedUrl());
                // Loading a blank page first makes the next check prove that onRefresh loads
                // ExamineUrl again, rather than reading the address left by the first load.
                web.loadUrl("about:blank");
                SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh);
                refresh.setRefreshing(true);
                ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
                assertEquals(NetWorkConst.ExamineUrl, shadowOf(web).getLastLoadedUrl());
                // onRefresh must also stop the spinner that was turned on above.
                assertFalse(refresh.isRefreshing());
            }
            click(screen.findViewById(R.id.back_iv));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void feedbackReachesTheServerAndEmptyTextDoesNot() throws Exception {
        final FeedBackActivity feedback = launch(FeedBackActivity.class, null).get();
        // CloudServer.feedbacks is static and keeps posts from earlier tests, so the count is
        // taken first and the new post is read at index before.
        int before = CloudServer.feedbacks.size();
        click(feedback.findViewById(R.id.submit_feed));
        // The empty submit must post nothing, which the later check shows: the count grows by
        // exactly one.
        assertEquals("请输入反馈内容", lastToast());
        ((EditText) feedback.findViewById(R.id.feed_et)).setText("三号楼温度偏低");
        click(feedback.findViewById(R.id.submit_feed));
        waitFor(() -> feedback.isFinishing());
        assertEquals(before + 1, CloudServer.feedbacks.size());
        assertEquals("三号楼温度偏低", CloudServer.feedbacks.get(before).getString("content"));
        assertEquals("提交成功，感谢您的反馈", lastToast());
    }

    @Test
    public void signingOutClearsTheLoginAndOpensLogin() throws Exception {
        MineActivity mine = openMine();
        click(mine.findViewById(R.id.sign_out_btn));
        // The sign-out button opens a confirmation popup, and sure_btn confirms it.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.sure_btn));
        // After confirming, the stored token and user name read as null. Login is opened with
        // FLAG_ACTIVITY_CLEAR_TASK, so no earlier screen stays beneath it.
        assertNull(SpUtil.getString(mine, "token"));
        assertNull(SpUtil.getString(mine, "username"));
        Intent intent = nextStarted(mine);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(mine.isFinishing());
    }
}
