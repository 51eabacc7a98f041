/*
 * ListView adapter that keeps its own copy of the items and binds each row through convert(),
 * using a ViewHolder from ViewHolder.get() built from the layout id given at construction and the
 * recycled convertView.
 */
package com.weltetra.mlvb.phonetics.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private int layoutId;
    public CommonAdapter(Context context, int layoutId)
    {
        this(context, null, layoutId);
    }
    public CommonAdapter(Context context, List<T> mDatas, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The list passed in is copied, so later changes to the caller's list are not seen; a null
        // list starts empty.
        this.mDatas = new ArrayList<>();
        if (mDatas != null) {
            this.mDatas.addAll(mDatas);
        }
        this.layoutId = layoutId;
    }

    @Override
    public int getCount()
    {
        return mDatas.size();
    }

    @Override
    public T getItem(int position)
    {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder viewHolder = getViewHolder(position, convertView,
                parent);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T t);

    private ViewHolder getViewHolder(int position, View convertView,
                                     ViewGroup parent)
    {
        return ViewHolder.get(mContext, convertView, parent, layoutId,
                position);
    }

    /**
     * Returns the internal list itself; edits made to it show only after notifyDataSetChanged().
     */
    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces all items. A null argument makes addAll throw NullPointerException after the old
     * items are already cleared.
     */
    public void setNewDatas(List<T> mDatas) {
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        this.notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, and like setNewDatas() it needs a non-null list.
     */
    public void setDatas(List<T> mDatas) {
        this.mDatas.addAll(mDatas);
        this.notifyDataSetChanged();
    }
}
