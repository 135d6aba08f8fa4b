/*
 * Shows a dialog whose content is a loading layout: an image whose frame animation starts when the
 * dialog builds its content in onCreate, and a text view showing the message passed to the
 * constructor.
 */
package com.nordano.roomtemperaturecloud.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordano.roomtemperaturecloud.R;

/*
 * 类描述：为了解决某些时候等待的问题,私有自定义显示dialog
 */
public class LoadingDailog extends AlertDialog {

    private ImageView mLoadingIv;
    private TextView mLoadingTv;

    private final String mString;

    public LoadingDailog(Context context, int theme, String string) {
        super(context, theme);
        this.mString = string;
    }
    /* 实现父类的onCreate方法 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading_dialog_view);
        mLoadingIv = (ImageView)findViewById(R.id.loading_iv);
        mLoadingTv = (TextView)findViewById(R.id.loading_tv);
        mLoadingTv.setText(mString);
        // The image's drawable in loading_dialog_view must be an AnimationDrawable, or this cast
        // throws ClassCastException when the dialog is first shown.
        AnimationDrawable animation = (AnimationDrawable) mLoadingIv.getDrawable();
        animation.start();
    }
}
