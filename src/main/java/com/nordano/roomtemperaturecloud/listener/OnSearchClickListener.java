/*
 * Callback that passes on a search text and the view that triggered it.
 */
package com.nordano.roomtemperaturecloud.listener;

import android.view.View;

public interface OnSearchClickListener {
    void onSearchClick(String contentText,View view);
}
