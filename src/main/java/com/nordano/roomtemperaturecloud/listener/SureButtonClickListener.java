/*
 * Callback for a confirm button press; it takes no arguments.
 */
package com.nordano.roomtemperaturecloud.listener;

public interface SureButtonClickListener {
    void onSureClick();
}
