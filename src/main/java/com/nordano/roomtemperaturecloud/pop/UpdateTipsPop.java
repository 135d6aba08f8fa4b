/*
 * Shows a popup that announces a new version by name and offers to update it. When force is true
 * the later button is hidden. Tapping later only dismisses the popup. Tapping update dismisses it
 * and then calls the listener stored by updateClickListener.
 */
package com.nordano.roomtemperaturecloud.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.listener.UpdateButtonClickListener;

/**
 * 发现新版本的弹窗; 强制更新时没有"以后再说"
 */
public class UpdateTipsPop extends PopupWindow {
    /**
     * Must be set through updateClickListener before the update button is tapped, because that
     * button's handler calls it with no null check.
     */
    private UpdateButtonClickListener mUpdateClickListener;

    public void updateClickListener(UpdateButtonClickListener updateClickListener) {
        mUpdateClickListener = updateClickListener;
    }

    public UpdateTipsPop(Context context, boolean force, String versionName) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_update_tips, null);
        ((TextView) view.findViewById(R.id.version_tv)).setText("发现新版本 " + versionName + "，是否更新？");
        Button laterBtn = (Button) view.findViewById(R.id.later_btn);
        laterBtn.setVisibility(force ? View.GONE : View.VISIBLE);
        laterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mUpdateClickListener.onUpdateClick();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // In forced mode the popup is neither focusable nor outside-touchable, so neither the back
        // key nor a tap outside it closes it.
        setFocusable(!force);
        setOutsideTouchable(!force);
        // A background drawable is set so the outside-touch and back-key dismissal can take
        // effect. 0xb0000000 is black at alpha 0xb0, that is 176 of 255, which gives a translucent
        // dark backdrop.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
