/*
 * Robolectric tests of three app-wide behaviours. The first is an update offer when CloudServer
 * reports a higher version, followed by the download and the install intent. The second is a crash
 * stored by the default uncaught-exception handler and uploaded on the next main-screen load. The
 * third is a toast when the connection drops.
 */
package com.nordano.roomtemperaturecloud;

import static com.nordano.roomtemperaturecloud.MainScreenTest.loadedMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nordano.roomtemperaturecloud.activity.MainActivity;
import com.nordano.roomtemperaturecloud.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCrashNetworkTest extends CloudTestSupport {

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // CloudServer.data is shared by every test, so the finally block puts the version back to
        // 1 and 1.0 even when an assertion fails.
        JSONObject version = CloudServer.data.getJSONObject("version");
        version.put("versionCode", 2);
        version.put("versionName", "1.1");
        try {
            final MainActivity main = loadedMain().get();
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(((TextView) tips.getContentView().findViewById(R.id.version_tv)).getText().toString().contains("1.1"));
            // A visible later_btn means the offer can be put off.
            assertEquals(View.VISIBLE, tips.getContentView().findViewById(R.id.later_btn).getVisibility());
            click(tips.getContentView().findViewById(R.id.update_btn));
            // A one-element array lets the lambda keep the install intent. Other started intents
            // are skipped until one with ACTION_VIEW appears.
            final Intent[] install = new Intent[1];
            waitFor(() -> {
                Intent next = nextStarted(main);
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                    install[0] = next;
                }
                return install[0] != null;
            });
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The install data is a content URI under the app's file provider authority. The saved
            // file is named after versionName and must be 262144 bytes long.
            assertEquals("com.nordano.roomtemperaturecloud.fileprovider", install[0].getData().getAuthority());
            File apk = new File(main.getExternalFilesDir(null), "roomtemperaturecloud-1.1.apk");
            assertEquals(262144, apk.length());
        } finally {
            version.put("versionCode", 1);
            version.put("versionName", "1.0");
        }
    }

    @Test
    public void aCrashIsStoredAndUploadedAtTheNextStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Calling the default handler directly runs the app's crash handler in-process without
        // ending the test. It keeps the trace under bugInfo and writes a file named by
        // bugInfoFileName.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(((String) SpUtil.getObject(app, "bugInfo")).contains("IllegalStateException: boom"));
        String fileName = SpUtil.getString(app, "bugInfoFileName");
        assertTrue(new File(app.getExternalFilesDir(null), fileName).exists());
        int before = CloudServer.bugReports.size();
        loadedMain();
        // The upload empties bugInfo, and the report at index before carries both the trace and
        // the stored file's path.
        waitFor(() -> "".equals(SpUtil.getObject(app, "bugInfo")));
        JSONObject report = CloudServer.bugReports.get(before);
        assertTrue(report.getString("content").contains("IllegalStateException: boom"));
        assertEquals(new File(app.getExternalFilesDir(null), fileName).getPath(), report.getString("file"));
    }

    @Test
    public void losingTheConnectionIsToldToTheUser() throws Exception {
        Activity main = loadedMain().get();
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network plus the connectivity broadcast is what the app's receiver takes
        // as a lost connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "网络连接已断开，请检查网络".equals(lastToast()));
    }
}
