/*
 * Lays out every item of a ListAdapter in one horizontal row inside a LinearLayout. Setting an
 * adapter moves the data observer from the old adapter to the new one and rebuilds the row. Any
 * change or invalidation the adapter reports rebuilds it again: all children are removed and
 * getView is called for each position with a null convert view, so every rebuild asks for fresh
 * views.
 */
package com.weltetra.mlvb.phonetics.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 把ListAdapter的每一项从左到右排成一行；适配器数据变化时重新生成子View。
 */
public class HorizontalListView extends LinearLayout {
    private ListAdapter mAdapter;

    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering first stops the replaced adapter from triggering rebuilds of this row.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        // A null adapter leaves the row empty after the old children are removed.
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(i, null, this));
        }
    }
}
