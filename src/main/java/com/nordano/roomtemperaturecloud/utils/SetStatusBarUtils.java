/*
 * Fits activity content on devices with a soft navigation bar. checkDeviceHasNavigationBar reads
 * the platform's config_showNavigationBar boolean. assistActivity attaches a layout listener that
 * keeps the content's first child as tall as the bottom edge of the visible window frame.
 */
package com.nordano.roomtemperaturecloud.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 状态栏与导航栏
 */
public class SetStatusBarUtils {

    /**
     * 有虚拟导航栏的设备上, 让页面内容的高度随可见区域变化, 不被导航栏挡住
     */
    public static class AndroidWorkaround {
        private final View mChildOfContent;
        private int usableHeightPrevious;

        public static boolean checkDeviceHasNavigationBar(Context context) {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            // An id of 0 means the platform has no such resource, which is read as no navigation
            // bar.
            return id > 0 && rs.getBoolean(id);
        }

        public static void assistActivity(View content) {
            new AndroidWorkaround(content);
        }

        private AndroidWorkaround(View content) {
            // content must be a ViewGroup with at least one child; otherwise the cast or the
            // listener registration fails.
            mChildOfContent = ((ViewGroup) content).getChildAt(0);
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    mChildOfContent.getWindowVisibleDisplayFrame(r);
                    int usableHeightNow = r.bottom;
                    // The height is reset only when the bottom edge has moved since the last pass,
                    // so the requestLayout it triggers does not repeat on every layout.
                    if (usableHeightNow != usableHeightPrevious) {
                        mChildOfContent.getLayoutParams().height = usableHeightNow;
                        mChildOfContent.requestLayout();
                        usableHeightPrevious = usableHeightNow;
                    }
                }
            });
        }
    }
}
