/*
 * Reacts to the system connectivity-change broadcast and shows a short toast saying the network is
 * disconnected when no active network is connected.
 */
package com.nordano.roomtemperaturecloud.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nordano.roomtemperaturecloud.utils.ToastUtils;

/**
 * 网络变化的广播: 断网时提示用户
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A null active network means there is no network at all. A non-null one that is not
            // yet connected also counts as disconnected.
            if (info == null || !info.isConnected()) {
                ToastUtils.shortToast(context, "网络连接已断开，请检查网络");
            }
        }
    }
}
