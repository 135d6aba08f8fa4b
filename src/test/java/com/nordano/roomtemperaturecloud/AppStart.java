/*
 * Runs the app end to end under Robolectric. It finds the launcher activity, logs in with a
 * known-good pair, launches the activity the login started, and waits until the online count has
 * text. It prints each step and the main screen's figures, then checks that login led to
 * MainActivity.
 */
package com.nordano.roomtemperaturecloud;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.nordano.roomtemperaturecloud.activity.LoginActivity;
import com.nordano.roomtemperaturecloud.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start command (mvn test -Dtest=AppStart): the app from its launcher to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends CloudTestSupport {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("launcher: " + launcher.getComponent().getClassName());
        // LoginActivity is launched with the launcher intent whatever class that intent names; the
        // printed name shows which class it was.
        final LoginActivity login = launch(LoginActivity.class, launcher).get();
        ((EditText) login.findViewById(R.id.login_name_et)).setText("admin");
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText("123456");
        click(login.findViewById(R.id.login_btn));
        // Login answers asynchronously, so the test runs the main looper until the activity is
        // finishing instead of checking straight after the click.
        waitFor(() -> login.isFinishing());
        Intent next = nextStarted(login);
        System.out.println("logged in as admin, opening " + next.getComponent().getClassName());
        final MainActivity main = launch(MainActivity.class, next).get();
        // The online count is the last field awaited. Reading it may throw before the view is
        // ready, and waitFor treats that as not yet met.
        waitFor(() -> !((TextView) main.findViewById(R.id.online_tv)).getText().toString().isEmpty());
        System.out.println("main screen: " + ((TextView) main.findViewById(R.id.title_name)).getText()
                + ", average " + ((TextView) main.findViewById(R.id.tempera_tv)).getText()
                + ", installed " + ((TextView) main.findViewById(R.id.install_tv)).getText()
                + ", online " + ((TextView) main.findViewById(R.id.online_tv)).getText());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
