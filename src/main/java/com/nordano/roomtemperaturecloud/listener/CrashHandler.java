/*
 * Records uncaught exceptions before the app dies. init installs the singleton as the default
 * handler and remembers the previous one. On a crash, uncaughtException builds a report of the
 * time, device and stack trace. It writes the report to a log file in the app's external files dir
 * when that dir exists, stores the text and file name in SpUtil, and then passes the exception on.
 */
package com.nordano.roomtemperaturecloud.listener;

import android.content.Context;
import android.os.Build;

import com.nordano.roomtemperaturecloud.utils.SpUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 未捕获异常的处理: 把崩溃报告写入文件并保存 (SpUtil "bugInfo", 文件名 "bugInfoFileName"),
 * 下次打开主页面时上传; 然后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // This check stops a second init from chaining the handler to itself, which would loop
        // forever on a crash.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A failure while saving is caught, so the previous handler still runs.
        try {
            saveCrashInfo(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) throws Exception {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        StringWriter stack = new StringWriter();
        ex.printStackTrace(new PrintWriter(stack));
        String report = "time=" + time + "\nbrand=" + Build.BRAND + "\nmodel=" + Build.MODEL
                + "\nsdk=" + Build.VERSION.SDK_INT + "\n" + stack;
        String fileName = "crash-" + System.currentTimeMillis() + ".log";
        // This is null when external storage is unavailable; in that case only the SpUtil copy is
        // kept.
        File dir = mContext.getExternalFilesDir(null);
        if (dir != null) {
            dir.mkdirs();
            try (FileWriter writer = new FileWriter(new File(dir, fileName))) {
                writer.write(report);
            }
        }
        SpUtil.putObject(mContext, "bugInfo", report);
        SpUtil.putString(mContext, "bugInfoFileName", fileName);
    }
}
