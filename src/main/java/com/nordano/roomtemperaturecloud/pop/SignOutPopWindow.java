/*
 * Full-screen confirm popup for signing out. Cancel only dismisses it. Confirm calls the
 * SureButtonClickListener set through sureClickListener and then dismisses it. That setter must be
 * called before confirm is pressed, since the listener is used without a check.
 */
package com.nordano.roomtemperaturecloud.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.listener.SureButtonClickListener;

/**
 * 退出登录的弹窗
 */
public class SignOutPopWindow extends PopupWindow  {
    private Button cancel_btn;
    private Button sure_btn;
    private View mMenuView;
    private SureButtonClickListener mSureClickListener;
    private Context mContext;
    public void sureClickListener(SureButtonClickListener sureClickListener) {
        mSureClickListener = sureClickListener;
    }
    @SuppressLint("ResourceType")
    public SignOutPopWindow(Context context) {
        super(context);
        mContext=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_signout_dialog, null);


        cancel_btn = (Button) mMenuView.findViewById(R.id.cancel_btn);
        sure_btn = (Button) mMenuView.findViewById(R.id.sure_btn);

        //设置弹窗的View
        this.setContentView(mMenuView);
        // Matching the parent in both directions lets the translucent background cover the whole
        // screen behind the buttons.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗可点击
        this.setFocusable(true);
        //设置弹窗动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //设置弹窗的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        //设置按钮监听
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so its work starts while the popup is still
                // showing.
                mSureClickListener.onSureClick();
                dismiss();
            }
        });
    }
}
