/*
 * Tests the login screen. The launcher must name LoginActivity. A correct pair must store the
 * user's details in preferences and start MainActivity. A wrong pair must show the server's error
 * toast and leave the screen open. A blank field must be refused, and each clear button must
 * follow its field's text.
 */
package com.nordano.roomtemperaturecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.nordano.roomtemperaturecloud.activity.LoginActivity;
import com.nordano.roomtemperaturecloud.activity.MainActivity;
import com.nordano.roomtemperaturecloud.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends CloudTestSupport {

    private LoginActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Unlike AppStart, this helper fails when the launcher does not name LoginActivity.
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return launch(LoginActivity.class, launcher).get();
    }

    private void type(LoginActivity activity, String name, String pwd) {
        ((EditText) activity.findViewById(R.id.login_name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.login_pwd_et)).setText(pwd);
    }

    @Test
    public void rightPairStoresTheLoginAndOpensTheMainScreen() throws Exception {
        final LoginActivity activity = launch();
        type(activity, "admin", "123456");
        click(activity.findViewById(R.id.login_btn));
        waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("管理员", SpUtil.getString(activity, "realname"));
        assertEquals("1", SpUtil.getString(activity, "id"));
        assertEquals("admin", SpUtil.getString(activity, "username"));
        // Only the token's length, 36 characters, is pinned down, not its value.
        assertEquals(36, SpUtil.getString(activity, "token").length());
    }

    @Test
    public void wrongPairShowsTheServersMessage() throws Exception {
        LoginActivity activity = launch();
        type(activity, "admin", "wrong");
        click(activity.findViewById(R.id.login_btn));
        // The failure toast follows the server's reply asynchronously, so the test waits for its
        // text instead of reading it straight away.
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void emptyFieldShowsTheToastAndClearButtonsFollowTheText() {
        LoginActivity activity = launch();
        // A password of three spaces counts as empty, so its clear button stays INVISIBLE while
        // the name's is VISIBLE. The login toast is read right after the click with no wait, so it
        // must appear synchronously.
        type(activity, "admin", "   ");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clean_name_iv).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.clean_pwd_iv).getVisibility());
        click(activity.findViewById(R.id.login_btn));
        assertEquals("账号密码不能为空", lastToast());
        // Clearing the name must empty the field and hide its own clear button.
        click(activity.findViewById(R.id.clean_name_iv));
        assertEquals("", ((EditText) activity.findViewById(R.id.login_name_et)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.clean_name_iv).getVisibility());
    }
}
