/*
 * Turns a data-binding screen into a list screen built on BaseQuickAdapter. During binding setup
 * it finds the RecyclerView with id base_recycler_view and uses either the adapter from getAdapter
 * or an inner MyListAdapter that renders rows through setHolder. It then adds a default one-pixel
 * divider, picks a layout manager from the list type and span count, wires item and child clicks
 * to overridable hooks, and inflates default empty and error views. initSetting runs next, and
 * requestData starts the first load. Results come back through setNewData, addDatas or
 * loadMoreFail. The error view's click calls requestData again.
 */
package com.weltetra.mlvb.phonetics.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erban.app.R;
import com.weltetra.mlvb.phonetics.utils.NetworkUtils;
import com.weltetra.mlvb.phonetics.view.DividerLine;
import com.weltetra.mlvb.phonetics.view.springview.utils.NoFastClickUtils;

import java.util.List;

/**
 * 列表基类
 */

public abstract class BaseListActivity<T> extends BaseTileActivity {
    /**
     * Looked up in the bound layout. A layout without base_recycler_view leaves it null, and
     * intRecyclerView then fails.
     */
    public RecyclerView recyclerView;   //RecyclerView 对象
    private BaseQuickAdapter mAdapter;  //RecyclerView 适配器对象
    /**
     * Taken from the adapter in intRecyclerView. Used by loadMoreFail when rows already exist.
     */
    private BaseLoadMoreModule mLoadMoreModule;  //上拉加载更多对象
    private View notDataView;  //空布局
    private View errorView;  //网络条件不好下或无网路情况下显示
    /**
     * Kept in a field so removeDefaultDividerLine can remove exactly this decoration.
     */
    private DividerLine defaultDividerLine; //默认分割线
    //列表类型
    public static final int LINEAR_LAYOUT_MANAGER = 0;
    public static final int GRID_LAYOUT_MANAGER = 1;
    public static final int STAGGERED_GRID_LAYOUT_MANAGER = 2;

    //列表类型
    private int mListType = LINEAR_LAYOUT_MANAGER;
    //是否是 Vertical 显示
    private boolean mIsVertical = true;
    //设置多少列
    private int mSpanCount = 1; //需要大于零

    //点击刷新按钮
    View.OnClickListener listener = view -> {
        requestData();
    };


    @Override
    protected void initViewDataBinding(Bundle savedInstanceState) {
        // super must run first to create mBinding. requestData comes last so the first load starts
        // only after the adapter is attached.
        super.initViewDataBinding(savedInstanceState);
        recyclerView = mBinding.getRoot().findViewById(R.id.base_recycler_view);
        intRecyclerView();
        requestData();
    }

    /**
     * 请求数据方法
     */
    protected void requestData() {
    }

    /**
     * Left empty because list loading goes through requestData.
     */
    @Override
    protected void initData() {
    }


    /**
     * 初始化RecyclerView
     */
    protected void intRecyclerView() {
        int layoutResId = getItemLayout();
        // Checked even when getAdapter supplies a custom adapter, so subclasses must always return
        // a nonzero layout id.
        if (layoutResId == 0) {
            throw new RuntimeException("layoutResId is null!");
        }
        // When getAdapter returns non-null it is called a second time below. An override that
        // builds a new adapter per call supplies the second instance.
        if (getAdapter() == null) {
            mAdapter = new MyListAdapter(getItemLayout());
        } else {
            mAdapter = getAdapter();
        }

        // DividerLine is set to VERTICAL, size 1 and color #EEEEEE. It stays unless
        // removeDefaultDividerLine is called.
        defaultDividerLine = new DividerLine(DividerLine.VERTICAL);
        defaultDividerLine.setSize(1);
        defaultDividerLine.setColor(Color.parseColor("#EEEEEE"));
        recyclerView.addItemDecoration(defaultDividerLine);
        // Reads mListType and mIsVertical now, so setListType and setSpanCount must come before
        // this. Calling them from initSetting changes nothing.
        recyclerView.setLayoutManager(chooseListType(mListType, mIsVertical));
        mLoadMoreModule = mAdapter.getLoadMoreModule();

        //添加listItem点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //防止快速点击
                if (!NoFastClickUtils.isFastClick()) {
                    OnItemClick(adapter, view, position, (T) adapter.getData().get(position));
                }
            }
        });

        //添加局部刷新view点击事件
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are not throttled, unlike row clicks.
                BaseListActivity.this.onItemChildClick(adapter, view, position, (T) adapter.getItem(position));
            }
        });

        //默认的布局，如果有想替换的，调用setNotDataView()方法设置布局
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.layout_status_layout_manager_empty, (ViewGroup) recyclerView.getParent(), false);
        //默认的布局，如果有想替换的，调用setErrorView()方法设置布局
        errorView = LayoutInflater.from(mContext).inflate(R.layout.layout_status_layout_manager_error, (ViewGroup) recyclerView.getParent(), false);
        //设置点击刷新
        errorView.setOnClickListener(listener);
        recyclerView.setAdapter(mAdapter);
        // Runs after the adapter is attached and before requestData, so subclass setup is in place
        // for the first load.
        initSetting();
    }

    /**
     * 初始化设置
     */
    protected abstract void initSetting();

    /**
     * 子类可重写，返回需要添加点击事件的子View id
     *
     * @return
     */
    public int[] getChildClickViewIdList() {
        // Called from MyListAdapter's constructor while the adapter is built, so it must not rely
        // on state set later. Null registers no child views.
        return null;
    }

    /**
     * 列表项布局
     *
     * @return
     */
    protected abstract int getItemLayout();


    /**
     * 删除默认的分割线
     */
    public void removeDefaultDividerLine() {
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(defaultDividerLine);
        }
    }

    /**
     * 添加分割线
     */
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        // Adds alongside the default divider. Call removeDefaultDividerLine to use only the new
        // one.
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * listview点击事件
     *
     * @param adapter
     * @param view
     * @param position
     * @param data
     */
    public void OnItemClick(BaseQuickAdapter adapter, View view, int position, T data) {

    }


    /**
     * 设置每个listItem里面View的点击事件
     *
     * @param adapter
     * @param view
     * @param position
     * @param data
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position, T data) {
    }

    /**
     * 设置数据类
     *
     * @param items
     */
    public void setNewData(List<T> items) {
        //初始化数据时，如果数据为空时需要执行性
        if (items == null || items.size() == 0) {
            // The empty view is installed only for null or empty input. Non-empty data does not
            // reset it.
            mAdapter.setEmptyView(notDataView);
        }
        mAdapter.setNewData(items);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param items
     */
    public void addDatas(List<T> items) {
        // Appends to the current rows, then refreshes the whole list.
        mAdapter.addData(items);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取当前的Adapter
     *
     * @return
     */
    public BaseQuickAdapter getCurrentAdapter() {
        return mAdapter;
    }

    /**
     * 加载更多的判断
     */
    public void loadMoreFail() {
        //如果没有网络连接直接显示没有网络的错误提示页面
        if (!NetworkUtils.isConnected()) {
            showNetWorkError();
        } else {
            //如果没有数据显示错误布局
            if (mAdapter.getData().size() <= 0) {
                mAdapter.setEmptyView(errorView);
            } else {
                mLoadMoreModule.loadMoreFail();
            }
        }
    }

    /**
     * 外部调用可以设置没有数据样式
     *
     * @param layoutId
     */
    public void setNotDataView(int layoutId) {
        // Needs recyclerView, so call it after binding setup. It only affects later setNewData
        // calls with no data.
        notDataView = LayoutInflater.from(mContext).inflate(layoutId, (ViewGroup) recyclerView.getParent(), false);
    }

    /**
     * 外部调用可以设置获取数据失败的样式
     *
     * @param layoutId
     */
    public void setErrorView(int layoutId) {
        // The click listener is attached again because the new view replaces the one that carried
        // it. The new view is used by the next loadMoreFail with an empty list.
        errorView = LayoutInflater.from(mContext).inflate(layoutId, (ViewGroup) recyclerView.getParent(), false);
        //设置点击刷新
        errorView.setOnClickListener(listener);
    }

    /**
     * 控制listtype的方向
     *
     * @param listType   布局类型
     * @param isVertical 方向
     */
    protected void setListType(int listType, boolean isVertical) {
        // Stored only. It takes effect only if called before intRecyclerView.
        mListType = listType;
        mIsVertical = isVertical;
    }

    /**
     * 设置列表显示的列数
     *
     * @param spanCount 列数
     */
    protected void setSpanCount(int spanCount) {
        // Values of zero or below are ignored, leaving the previous count. For example,
        // setSpanCount(0) keeps 1.
        if (spanCount > 0) {
            mSpanCount = spanCount;
        }
    }

    // 选择列表类型
    private RecyclerView.LayoutManager chooseListType(int listType, boolean isVertical) {
        // An unknown type falls back to a linear list. For example, GRID_LAYOUT_MANAGER with
        // mSpanCount 3 and vertical gives three columns that scroll vertically.
        switch (listType) {
            case LINEAR_LAYOUT_MANAGER: {
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(isVertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
                return manager;
            }
            case GRID_LAYOUT_MANAGER: {
                GridLayoutManager manager = new GridLayoutManager(mContext, mSpanCount);
                manager.setOrientation(isVertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
                return manager;
            }
            case STAGGERED_GRID_LAYOUT_MANAGER:
                return new StaggeredGridLayoutManager(mSpanCount, isVertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
            default: {
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(isVertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
                return manager;
            }
        }
    }


    /**
     * 绑定列表项数据
     *
     * @param holder
     * @param bean
     */
    protected abstract void setHolder(BaseViewHolder holder, T bean);


    /**
     * Inner, non-static class, so it calls back into this activity's getChildClickViewIdList and
     * setHolder.
     */
    public class MyListAdapter extends BaseQuickAdapter<T, BaseViewHolder> {


        public MyListAdapter(int layoutResId) {
            super(layoutResId);
            //初始化项内局部刷新控件为点击事件，当然，也可以重写getChildClickViewIdList()方法添加父类以其他view
            int[] childClickViewIdList = BaseListActivity.this.getChildClickViewIdList();
            if (childClickViewIdList != null) {
                // Registered once at construction. Their clicks go to onItemChildClick.
                addChildClickViewIds(childClickViewIdList);
            }
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, T t) {
            // Row binding is left entirely to the subclass's setHolder.
            BaseListActivity.this.setHolder(baseViewHolder, t);
        }
    }

    /**
     * 设置Adapter
     *
     * @return
     */
    protected BaseQuickAdapter getAdapter() {
        // Return a custom adapter to replace MyListAdapter. getItemLayout must still be nonzero.
        return null;
    }


}
