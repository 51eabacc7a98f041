/*
 * Base screen for a paged list. It finds a RecyclerView and a SpringView in the child layout,
 * wires pull-to-refresh to requestFirst() and the adapter's load-more to requestNext(), and both
 * ask the subclass's requestData() for the current page. The subclass answers with handleResp() or
 * loadMoreFail(). handleResp sets mHasMore from the page count, and showDatas() replaces the list
 * for a first page or appends to it for a following page, chosen by isPull. page, isPull and
 * mHasMore are the shared paging state. Subclasses supply the item layout, bind rows in
 * setHolder(), and choose layout type and span count in initSetting().
 */
package com.weltetra.mlvb.phonetics.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erban.app.R;
import com.weltetra.mlvb.phonetics.utils.NetworkUtils;
import com.weltetra.mlvb.phonetics.view.DividerLine;
import com.weltetra.mlvb.phonetics.view.springview.container.DefaultHeader;
import com.weltetra.mlvb.phonetics.view.springview.utils.NoFastClickUtils;
import com.weltetra.mlvb.phonetics.view.springview.widget.SpringView;

import java.util.List;

public abstract class BaseRefreshActivity<T, V extends ViewDataBinding> extends BaseTileActivity<V> implements OnLoadMoreListener, SpringView.OnFreshListener {
    private DividerLine defaultDividerLine;

    public static final int LINEAR_LAYOUT_MANAGER = 0; //线性列表
    public static final int GRID_LAYOUT_MANAGER = 1;//表格
    public static final int STAGGERED_GRID_LAYOUT_MANAGER = 2; //瀑布流
    protected RecyclerView recyclerView;
    private int mListType = LINEAR_LAYOUT_MANAGER;
    protected BaseQuickAdapter mAdapter;
    private boolean mIsVertical = true;
    private int mSpanCount = 1;
    protected View notDataView;
    private View errorView;
    private BaseLoadMoreModule mLoadMoreModule;
    /**
     * True while the request in flight is for a following page and false for the first page;
     * showDatas() and loadMoreFail() branch on it.
     */
    protected boolean isPull;
    /**
     * Set by handleResp(); once false, requestNext() does nothing and showDatas() ends the
     * load-more footer.
     */
    protected boolean mHasMore = true;
    /**
     * Current 1-based page index: reset to 1 on refresh, raised by requestNext(), and lowered
     * again when a following page fails.
     */
    protected int page = 1;
    protected int pageSize = 10;
    protected SpringView springView;

    /**
     * Attached to the error view, so tapping it calls onRetryCallback().
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRetryCallback();
        }
    };

    public BaseQuickAdapter getCurrentAdapter() {
        return mAdapter;
    }

    @Override
    protected void initViewDataBinding(Bundle savedInstanceState) {
        // super sets up mBinding and the title bar, so the two views below can be found in
        // mBinding's root. The list must be built before requestFirst() schedules the first load.
        super.initViewDataBinding(savedInstanceState);
        recyclerView = mBinding.getRoot().findViewById(R.id.base_recycler_view);
        springView = mBinding.getRoot().findViewById(R.id.base_spring_view);
        initSpringView();
        intRecyclerView();
        requestFirst();
    }

    @Override
    protected void initData() {

    }

    /**
     * Must not be 0, or intRecyclerView() throws.
     */
    @LayoutRes protected abstract int getItemLayout();

    protected abstract void setHolder(BaseViewHolder helper, T item);

    /**
     * Default adapter: it hands each row to setHolder() and implements LoadMoreModule so that
     * getLoadMoreModule() has a module to return. The ids from getChildClickViewIdList() are
     * registered once, in the constructor.
     */
    public class mYlistAdapter extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {

        public mYlistAdapter(int layoutResId) {
            super(layoutResId);
            int[] ids = getChildClickViewIdList();
            if (ids != null)
                addChildClickViewIds(ids);//设置childId 触发onItemChildClick
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            setHolder(helper, item);
        }
    }

    /**
     * Rounds up: count 25 with pageSize 10 gives rem 5 and 1 + 2 = 3 pages, count 20 gives 2,
     * count 7 gives 1, and 0 or below gives 0.
     */
    public int getTotalPage(int count) {
        int pageCount = 0;
        if (count > 0) {
            pageCount = 1;
            if (count > pageSize) {
                int rem = count % pageSize;
                if (rem == 0) {
                    pageCount = count / pageSize;
                } else {
                    pageCount = 1 + count / pageSize;
                }
            }
        }
        return pageCount;
    }

    public void setNotDataView(@LayoutRes int id) {
        // The view is inflated against the recycler's parent for its layout params but not
        // attached. Call this after intRecyclerView(), or the default view set there replaces it.
        notDataView = LayoutInflater.from(mContext).inflate(id, (ViewGroup) recyclerView.getParent(), false);
    }

    public void setErrorView(@LayoutRes int id) {
        errorView = LayoutInflater.from(mContext).inflate(id, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(listener);
    }

    protected void initSpringView() {
        springView.setType(SpringView.Type.FOLLOW);//设置效果
        springView.setHeader(new DefaultHeader(mContext));
        springView.setListener(this);
    }

    //使用自定义的BaseQuickAdapter时重写此方法
    protected BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return null;
    }

    protected void intRecyclerView() {
        if (getItemLayout() == 0)
            throw new RuntimeException("layoutResId is null!");
        // getAdapter() is called twice here, so a custom adapter ends up as the second result. It
        // should implement LoadMoreModule, because its load-more module is used below.
        if (getAdapter() == null) {
            mAdapter = new mYlistAdapter(getItemLayout());
        } else {
            mAdapter = getAdapter();
        }
        // The default divider is added before initSetting(), so a subclass can drop it there with
        // removeDefaultDividerLine().
        defaultDividerLine = new DividerLine(DividerLine.VERTICAL);
        defaultDividerLine.setSize(1);
        defaultDividerLine.setColor(Color.parseColor("#EEEEEE"));
        recyclerView.addItemDecoration(defaultDividerLine);
        // setListType() and setSpanCount() must be called inside initSetting(), because the layout
        // manager is built from them on the next line and is not rebuilt later.
        initSetting();
        recyclerView.setLayoutManager(chooseListType(mListType, mIsVertical));
        mLoadMoreModule = mAdapter.getLoadMoreModule();
        mLoadMoreModule.setEnableLoadMore(true);
        // Load-more starts once the list scrolls to within one item of its end.
        mLoadMoreModule.setPreLoadNumber(1);
        mLoadMoreModule.setOnLoadMoreListener(this);
        mAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);//设置加载更多完成后，点击是否可以加载

        mAdapter.setOnItemClickListener(new OnItemClickListener() {//item Click
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Taps that NoFastClickUtils.isFastClick() reports as too quick are dropped.
                if (!NoFastClickUtils.isFastClick()) {
                    List<T> data = adapter.getData();
                    OnItemClick(adapter, view, position, data.get(position));
                }
            }
        });

        // Row taps go to OnItemClick() above, taps on the getChildClickViewIdList() views to
        // onItemChildClick().
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {//子View点击
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                BaseRefreshActivity.this.onItemChildClick(adapter, view, position, (T) adapter.getItem(position));
            }
        });
        notDataView = mContext.getLayoutInflater().inflate(R.layout.layout_status_layout_manager_empty, (ViewGroup) recyclerView.getParent(), false);
        errorView = mContext.getLayoutInflater().inflate(R.layout.layout_status_layout_manager_error, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(listener);
        recyclerView.setAdapter(mAdapter);
    }

    protected abstract void initSetting();

    //子View Id
    public int[] getChildClickViewIdList(){
        return null;
    }

    //子View Click
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position, T item){

    }

    /**
     * Unknown types fall back to a linear list. mSpanCount applies only to the grid and the
     * staggered grid.
     */
    private RecyclerView.LayoutManager chooseListType(int type, boolean isVertical) {
        RecyclerView.LayoutManager manager = null;
        switch (type) {
            case LINEAR_LAYOUT_MANAGER:
                LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
                linearLayout.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                manager = linearLayout;
                break;
            case GRID_LAYOUT_MANAGER:
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mSpanCount);
                gridLayoutManager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                manager = gridLayoutManager;
                break;
            case STAGGERED_GRID_LAYOUT_MANAGER:
                manager = new StaggeredGridLayoutManager(mSpanCount, isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                break;
            default:
                LinearLayoutManager linear = new LinearLayoutManager(mContext);
                linear.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                manager = linear;
        }

        return manager;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        if (decor != null) {
            recyclerView.addItemDecoration(decor);
        }
    }

    public void removeDefaultDividerLine() {
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(defaultDividerLine);
        }
    }

    /**
     * A null or empty list only sets the empty view, and any rows already in the adapter stay.
     */
    public void setNewData(List<T> datas) {
        if (mAdapter == null) {
            return;
        }
        if (datas != null && datas.size() > 0) {
            mAdapter.setNewData(datas);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setEmptyView(notDataView);
        }
    }

    /**
     * Appends without touching page, mHasMore or the load-more footer.
     */
    public void addDatas(List<T> datas) {
        mAdapter.addData(datas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * With no network the network error is shown. Otherwise an empty list shows the error view,
     * and a non-empty list marks the load-more footer as failed so the user can retry. A failed
     * load-more gives its page back, so the retry asks for that page again.
     */
    public void loadMoreFail() {
        if (isPull) {
            // For example, a failed page 3 sets page back to 2, and the next onLoadMore() raises
            // it to 3 again.
            page = page - 1;
        }
        if (!NetworkUtils.isConnected()) {
            showNetWorkError();
        }
        else {
            if (mAdapter.getData().size() <= 0) {
                mAdapter.setEmptyView(errorView);
            }
            else {
                mLoadMoreModule.loadMoreFail();
            }
        }
    }

    public void requestFirst() {
        // Runs 100 ms later on a Handler bound to the calling thread's looper. It resets paging to
        // the first page and closes the spring header as soon as requestData() returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                isPull = false;
                requestData();
                springView.onFinishFreshAndLoad();
            }
        }, 100);
    }

    private void requestNext() {
        // Once mHasMore is false, page and isPull are left unchanged.
        if (mHasMore) {
            page = page + 1;
            isPull = true;
            requestData();
        }
    }

    /**
     * totalPage is typically getTotalPage(count). With count 25 and pageSize 10 it is 3, so pages
     * 1 and 2 keep mHasMore true and page 3 sets it false.
     */
    protected void handleResp(List<T> list, int totalPage) {
        if (page < totalPage) {
            mHasMore = true;
        }
        else {
            mHasMore = false;
        }
        showDatas(list);
    }

    protected void showDatas(List<T> list) {
        // A following page is appended and the footer is reset. A first page replaces the data,
        // and if that page is empty the empty view is getNotDataView() when overridden, otherwise
        // notDataView.
        if (isPull) {
            mAdapter.addData(list);
            mLoadMoreModule.loadMoreComplete();
        }
        else {
            if (list == null || list.size() <= 0) {
                mAdapter.setNewInstance(list);
                if (getNotDataView() == null){
                    mAdapter.setEmptyView(notDataView);
                } else {
                    mAdapter.setEmptyView(getNotDataView());
                }
            }
            else {
                mAdapter.setNewInstance(list);
            }
        }
        // Runs after both branches, so a first page that is also the last still ends the footer.
        setLoadMoreEnd(mHasMore);
    }

    @Override
    public void onRefresh() {
        requestFirst();
    }

    @Override
    public void onLoadMore() {
        requestNext();
    }

    /**
     * SpringView's own footer load does nothing; paging runs only through the adapter's load-more
     * module, which calls onLoadMore().
     */
    @Override
    public void onLoadmore() {}

    protected abstract void requestData();

    protected void setLoadMoreEnd(Boolean hasMore) {
        // Only ends the footer; a true value leaves the module as it is.
        if (!hasMore){
            mLoadMoreModule.loadMoreEnd(false);
        }
    }

    /**
     * Override to return an empty view that takes precedence over notDataView in showDatas().
     */
    public View getNotDataView() {
        return null;
    }

    protected void setListType(int type, boolean isVertical) {
        mListType = type;
        mIsVertical = isVertical;
    }

    protected void setSpanCount(int count) {
        // Counts of zero or below are ignored, and the previous span count is kept.
        if (count > 0) {
            mSpanCount = count;
        }
    }

    public void OnItemClick(BaseQuickAdapter adapter, View view, int position, T item) {

    }

}
