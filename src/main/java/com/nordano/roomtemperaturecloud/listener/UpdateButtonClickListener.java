/*
 * Callback for an update button press; it takes no arguments.
 */
package com.nordano.roomtemperaturecloud.listener;

/**
 * 更新按钮点击监听
 */
public interface UpdateButtonClickListener {
    void onUpdateClick();
}
