/*
 * A linear layout manager that catches an IndexOutOfBoundsException thrown while laying out
 * children. It prints the stack trace and skips that layout pass instead of crashing.
 */
package com.nordano.roomtemperaturecloud.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表数据在刷新时被清空, 布局时会抛出 IndexOutOfBoundsException (Inconsistency detected); 这里忽略这次布局
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {
    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; other exceptions still propagate.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
