/*
 * Popup that downloads an APK and shows its progress. The constructor inflates the layout, sizes
 * the window and at once starts an OkGo file download into the app's external files dir. Progress
 * callbacks update the bar and the percentage text. On success the popup is dismissed and the file
 * is handed to the listener; on failure it is dismissed and a toast is shown. The listener is read
 * only when the download finishes, so setUpdateEndListener must be called right after
 * construction.
 */
package com.nordano.roomtemperaturecloud.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.listener.OnUpdateEndListener;
import com.nordano.roomtemperaturecloud.utils.ToastUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载新版本的弹窗: 显示下载进度, 下载完成后交给 OnUpdateEndListener 安装
 */
public class UpdataPopWindow extends PopupWindow {
    private OnUpdateEndListener mUpdateEndListener;

    public void setUpdateEndListener(OnUpdateEndListener updateEndListener) {
        mUpdateEndListener = updateEndListener;
    }

    public UpdataPopWindow(final Context context, String url, String versionName) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_updata, null);
        ((TextView) view.findViewById(R.id.version_tv)).setText("正在下载 " + versionName);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_pb);
        final TextView progressTv = (TextView) view.findViewById(R.id.progress_tv);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // versionName is placed between the fixed prefix and ".apk". So a second download of the
        // same version is written under the same file name.
        OkGo.get(url).tag(this).execute(new FileCallback(context.getExternalFilesDir(null).getPath(),
                "roomtemperaturecloud-" + versionName + ".apk") {
            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                // progress is a fraction from 0 to 1. So 0.456 becomes 45 after the int cast,
                // which truncates rather than rounds.
                progressBar.setProgress((int) (progress * 100));
                progressTv.setText((int) (progress * 100) + "%");
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                dismiss();
                mUpdateEndListener.onUpdateEnd(file);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismiss();
                ToastUtils.shortToast(context, "下载失败，请稍后重试");
            }
        });
    }
}
