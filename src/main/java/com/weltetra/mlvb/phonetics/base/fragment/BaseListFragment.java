/*
 * Base fragment that shows a list of T in a RecyclerView, with click routing, empty and error
 * views and a chosen layout manager. initView finds the list by id base_recycler_view and calls
 * intRecyclerView, then requestData. intRecyclerView picks the adapter (getAdapter() if non-null,
 * otherwise MyListAdapter bound through setHolder and getItemLayout), adds a one-pixel grey
 * divider, inflates the status views, wires clicks, runs initSetting and only then builds the
 * layout manager. Subclasses push rows through setNewData or addDatas and report failures with
 * loadMoreFail; tapping the error view calls onRetryCallback(). mListType, mIsVertical and
 * mSpanCount are read only when the layout manager is built.
 */
package com.weltetra.mlvb.phonetics.base.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erban.app.R;
import com.weltetra.mlvb.phonetics.base.BaseFragment;
import com.weltetra.mlvb.phonetics.view.DividerLine;
import com.weltetra.mlvb.phonetics.view.springview.utils.NoFastClickUtils;

import java.util.List;

public abstract class BaseListFragment<T, V extends ViewDataBinding> extends BaseFragment<V> {

    public static final int LINEAR_LAYOUT_MANAGER = 0;

    public static final int GRID_LAYOUT_MANAGER = 1;

    public static final int STAGGERED_GRID_LAYOUT_MANAGER = 2;

    private BaseLoadMoreModule mLoadMoreModule;

    private BaseQuickAdapter mAdapter;

    /**
     * Read once by chooseListType at the end of intRecyclerView; change it through setListType,
     * from initSetting or earlier.
     */
    private int mListType = LINEAR_LAYOUT_MANAGER;

    private boolean mIsVertical = true;

    /**
     * Column count for grid and staggered layouts; the linear layouts ignore it.
     */
    private int mSpanCount = 1;

    private View notDataView, errorView;

    /**
     * An inner adapter, so its constructor can call the fragment's getChildClickViewIdList(); the
     * ids it returns must be ready when intRecyclerView runs, and registering them is what makes
     * onItemChildClick fire for those child views.
     */
    public class MyListAdapter extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {
        public MyListAdapter(int layoutResId) {
            super(layoutResId);
            int[] childClickViewIdList = getChildClickViewIdList();
            if (childClickViewIdList != null) {
                addChildClickViewIds(childClickViewIdList);
            }
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, T item) {
            setHolder(helper, item);
        }
    }

    /**
     * @param helper Holder
     * @param item   Item
     */
    protected abstract void setHolder(BaseViewHolder helper, T item);

    /**
     * Must return a non-zero layout id; zero makes intRecyclerView throw, even when getAdapter()
     * supplies its own adapter, because that check comes first.
     */
    protected abstract int getItemLayout();

    protected void requestData(){

    }

    public RecyclerView recyclerView;
    private DividerLine defaultDividerLine;

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The binding's root layout must contain a RecyclerView with id base_recycler_view; every
        // later step uses this field.
        recyclerView = mBinding.getRoot().findViewById(R.id.base_recycler_view);
        intRecyclerView();
        // requestData runs after the adapter exists, so data it delivers at once through
        // setNewData lands in the adapter.
        requestData();
    }

    /**
     * <p>Row taps: intRecyclerView routes them here, also for an adapter that getAdapter() returns.</p>
     *
     * @param adapter  适配器
     * @param view     控件
     * @param position 位置
     * @param item     数据
     */
    public void OnItemClick(BaseQuickAdapter adapter, View view, int position, T item) {

    }

    /**
     * @param adapter  适配器
     * @param view     控件
     * @param position 位置
     * @param item     数据
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position, T item) {

    }

    /**
     * 如果要使用默认的 {@link MyListAdapter}
     * 请务必 从写这个方法返回null
     *
     * @return 返回null 使用默认的adapter
     */
    protected BaseQuickAdapter getAdapter(){
        return null;
    };

    /**
     * 返回RecycleView.ItemView 中需要监听点击的控件id
     *
     * @return 默认返回null
     */
    public int[] getChildClickViewIdList() {
        return null;
    }

    /**
     * 初始化RecyclerView 细节
     * 必须执行、
     */
    abstract protected void initSetting();

    protected void intRecyclerView() {
        if (getItemLayout() == 0) {
            throw (new RuntimeException("layoutResId is null!"));
        }
        if(getAdapter() == null){
            mAdapter = new MyListAdapter(getItemLayout());
        }else {
            mAdapter = getAdapter();
        }

        defaultDividerLine = new DividerLine(DividerLine.VERTICAL);
        defaultDividerLine.setSize(1);
        defaultDividerLine.setColor(Color.parseColor("#EEEEEE"));
        recyclerView.addItemDecoration(defaultDividerLine);
        // The status views take layout params from the list's parent but are not attached; the
        // adapter shows them later through setEmptyView.
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_status_layout_manager_empty, (ViewGroup) (recyclerView.getParent()), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.layout_status_layout_manager_error, (ViewGroup) (recyclerView.getParent()), false);
        errorView.setOnClickListener(listener);
        // Only an adapter that implements LoadMoreModule yields a module here; for a custom adapter
        // without it, getLoadMoreModule() throws.
        mLoadMoreModule = mAdapter.getLoadMoreModule();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Taps that NoFastClickUtils.isFastClick() reports as too quick are dropped; the
                // item is read from the adapter's data list at the tapped position.
                if(!NoFastClickUtils.isFastClick()) {
                    OnItemClick(adapter, view, position, (T) adapter.getData().get(position));
                }
            }
        });
        // Row taps reach OnItemClick above, child clicks reach onItemChildClick.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                BaseListFragment.this.onItemChildClick(adapter, view, position, (T) adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(mAdapter);
        // initSetting runs before the layout manager is built, so setListType and setSpanCount
        // called there still take effect.
        initSetting();
        recyclerView.setLayoutManager(chooseListType(mListType, mIsVertical));
    }

    /**
     * Maps the stored type to a manager: setListType(GRID_LAYOUT_MANAGER, true) with
     * setSpanCount(3) gives a vertical GridLayoutManager with three columns, and an unknown type
     * falls back to a LinearLayoutManager with the same orientation.
     */
    private RecyclerView.LayoutManager chooseListType(int listType, boolean isVertical) {
        RecyclerView.LayoutManager layoutManager = null;
        switch (listType) {
            case LINEAR_LAYOUT_MANAGER:
                layoutManager = new LinearLayoutManager(mContext);
                ((LinearLayoutManager) layoutManager).setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                break;
            case GRID_LAYOUT_MANAGER:
                layoutManager = new GridLayoutManager(mContext, mSpanCount);
                ((GridLayoutManager) layoutManager).setOrientation(isVertical ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL);
                break;
            case STAGGERED_GRID_LAYOUT_MANAGER:
                layoutManager = new StaggeredGridLayoutManager(mSpanCount, isVertical ? StaggeredGridLayoutManager.VERTICAL : StaggeredGridLayoutManager.HORIZONTAL);
                break;
            default:
                layoutManager = new LinearLayoutManager(mContext);
                ((LinearLayoutManager) layoutManager).setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                break;
        }
        return layoutManager;
    }

    /**
     * Adds rather than replaces, so each call stacks another decoration; null is ignored, and
     * recyclerView must already be set by initView.
     */
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if(itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Removes the grey divider added in intRecyclerView; before initView recyclerView is null and
     * nothing happens.
     */
    public void removeDefaultDividerLine() {
        if(recyclerView != null) {
            recyclerView.removeItemDecoration(defaultDividerLine);
        }
    }

    /**
     * Does nothing until intRecyclerView has set mAdapter. A null or empty list first installs
     * notDataView as the empty view, then replaces the data, so the empty layout shows in place of
     * rows.
     */
    public void setNewData(@Nullable List<T> data) {
        if(mAdapter != null) {
            if (data != null && data.size() > 0) {
                mAdapter.setNewData(data);
            } else {
                mAdapter.setEmptyView(notDataView);
                mAdapter.setNewData(data);
            }
        }
    }

    /**
     * A null list adds nothing.
     */
    public void addDatas(@Nullable List<T> data) {
        if (data != null) {
            mAdapter.addData(data);
        }
        // Needs mAdapter already set; the whole list is rebound even when data was null and
        // nothing was appended.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 加载失败后显示错误布局
     */
    public void loadMoreFail() {
        // With no rows the error view takes the list's place; with rows already shown only the
        // load-more footer is marked failed and the loaded items stay.
        if (mAdapter.getData().size() <= 0) {
            mAdapter.setEmptyView(errorView);
        } else {
            mLoadMoreModule.loadMoreFail();
        }
    }

    View.OnClickListener listener = v -> {
        onRetryCallback();
    };

    /**
     * 设置布局管理器类型
     *
     * @param listType    类型（默认为线性布局）
     * @param isVertical 是否垂直显示（default：true）
     */
    protected void setListType(int listType, boolean isVertical) {
        this.mListType = listType;
        this.mIsVertical = isVertical;
    }

    /**
     * 设置每行显示个数
     */
    protected void setSpanCount(int count) {
        // Zero or negative counts are ignored, so the previous value (1 by default) stays.
        if (count > 0)
            this.mSpanCount = count;
    }

    /**
     * 可以能会返回空
     * 需要判断
     *
     * @return adapter
     */
    public BaseQuickAdapter getCurrentAdapter() {
        return mAdapter;
    }

    public View getNotDataView() {
        return notDataView;
    }

    public void setNotDataView(View notDataView) {
        this.notDataView = notDataView;
    }

    /**
     * 设置数据为空的布局
     *
     * @param resId 布局id
     */
    public void setNotDataView(int resId) {
        // Needs recyclerView from initView, since its parent supplies the layout params; the new
        // view is only used by later setNewData calls with empty data.
        notDataView = LayoutInflater.from(mContext).inflate(resId, (ViewGroup) (recyclerView.getParent()), false);
    }

    /**
     * 设置错误布局
     *
     * @param resId 布局id
     */
    public void setErrorView(int resId) {
        // The new view replaces the old one, so the retry listener must be attached to it again.
        errorView = LayoutInflater.from(mContext).inflate(resId, (ViewGroup) (recyclerView.getParent()), false);
        errorView.setOnClickListener(listener);
    }
}
