/*
 * Stand-in for the Broccoli placeholder library (not served by any registry): while shown, the
 * given views are greyed (grey background, text hidden); removeAllPlaceholders restores them.
 */
package me.samlss.broccoli;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class Broccoli {
    public static final int PLACEHOLDER_COLOR = 0xFFDDDDDD;

    private final Map<View, Drawable> backgrounds = new LinkedHashMap<>();
    private final Map<TextView, Integer> textColors = new LinkedHashMap<>();

    public void addPlaceholders(Activity activity, int... viewIds) {
        for (int id : viewIds) {
            View view = activity.findViewById(id);
            if (view != null) {
                backgrounds.put(view, view.getBackground());
            }
        }
    }

    public void show() {
        for (View view : backgrounds.keySet()) {
            view.setBackground(new ColorDrawable(PLACEHOLDER_COLOR));
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textColors.put(textView, textView.getCurrentTextColor());
                textView.setTextColor(PLACEHOLDER_COLOR);
            }
        }
    }

    public void removeAllPlaceholders() {
        for (Map.Entry<View, Drawable> entry : backgrounds.entrySet()) {
            entry.getKey().setBackground(entry.getValue());
        }
        for (Map.Entry<TextView, Integer> entry : textColors.entrySet()) {
            entry.getKey().setTextColor(entry.getValue());
        }
        backgrounds.clear();
        textColors.clear();
    }
}
