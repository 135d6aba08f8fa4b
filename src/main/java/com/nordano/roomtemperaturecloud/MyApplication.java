/*
 * Sets up process-wide state at app start: the OkGo HTTP client gets global timeouts, a retry
 * count of 2 and a persistent cookie store, and then CrashHandler is initialised with the
 * application.
 */
package com.nordano.roomtemperaturecloud;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.nordano.roomtemperaturecloud.listener.CrashHandler;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        init();
        CrashHandler.getInstance().init(this);

    }

    /**
     * Every OkGo request in the app inherits these settings. After the second connect call, the
     * connect timeout is 5000 ms, while read and write stay at OkGo.DEFAULT_MILLISECONDS.
     */
    private void init() {
        //必须调用初始化
        OkGo.init(this);
        //以下设置的所有参数是全局参数
        OkGo.getInstance()
            //全局的连接超时时间
            .setConnectTimeout(OkGo.DEFAULT_MILLISECONDS)
            //全局的读取超时时间
            .setReadTimeOut(OkGo.DEFAULT_MILLISECONDS)
            //全局的写入超时时间
            .setWriteTimeOut(OkGo.DEFAULT_MILLISECONDS)
            //覆盖上面设置的连接超时时间
            .setConnectTimeout(5 * 1000)
            //全局的重连次数
            .setRetryCount(2)
            //使用持久化的cookie保存
            .setCookieStore(new PersistentCookieStore());

    }
}
