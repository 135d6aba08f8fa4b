package com.nordano.roomtemperaturecloud;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.nordano.roomtemperaturecloud.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.CloudServer;

/**
 * Starts the stand-in cloud server once per test JVM, starts activities and destroys them after
 * each test (so that their fragments leave EventBus and stop their timers), and waits for the
 * app's callbacks.
 */
public abstract class CloudTestSupport {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup();
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the app itself
            }
        }
        started.clear();
    }

    @Before
    public void startServer() throws Exception {
        CloudServer.start();
    }

    /** Runs the main looper until condition holds, for at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // views or data not there yet
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    public static void loginAs(String username) {
        SpUtil.putString(RuntimeEnvironment.getApplication(), "token", "test-token");
        SpUtil.putString(RuntimeEnvironment.getApplication(), "username", username);
    }

    /** A click after the looper ran, so that ButterKnife's debouncing lets it through. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of view id in each row of the list, bound as the list binds them. */
    public static String[] column(RecyclerView list, int id) {
        String[] values = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < values.length; i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            values[i] = ((TextView) holder.itemView.findViewById(id)).getText().toString();
        }
        return values;
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
