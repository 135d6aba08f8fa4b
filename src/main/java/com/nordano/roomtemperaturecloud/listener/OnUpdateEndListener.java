/*
 * Callback run when an update finishes, receiving the resulting file.
 */
package com.nordano.roomtemperaturecloud.listener;

import java.io.File;

/**
 * 版本更新结束
 */
public interface OnUpdateEndListener {
    void onUpdateEnd(File file);
}
