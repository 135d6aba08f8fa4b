/*
 * Callback for a clicked list item, with its view, position and data.
 */
package com.nordano.roomtemperaturecloud.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view,int position,Object data);
}
