/*
 * Reuses list rows: get inflates a new row only when convertView is null, otherwise returns the
 * holder stored in that row's tag, and getView caches each child looked up by id.
 */
package com.weltetra.mlvb.phonetics.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用ViewHolder，配合CommonAdapter使用；item布局只加载一次，控件按id缓存
 */
public class ViewHolder {
    private final SparseArray<View> mViews;
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mViews = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象；convertView不为空时复用它tag中的ViewHolder
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // The cast assumes convertView came from this class; layoutId is not checked here, so a
        // recycled row keeps its original layout.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过控件的id获取控件，没有则findViewById后加入缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id stores null, so the next call searches again.
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
