/*
 * Base fragment for a paged, pull-to-refresh list of T: a SpringView around a RecyclerView whose
 * adapter footer asks for further pages. initView finds both views, sets up the spring header,
 * builds the adapter, layout manager, status views and click routing in intRecyclerView, then
 * calls requestFirst. The first load and each pull-down reset page to 1 with isPull false; the
 * adapter's load-more callback goes through requestNext, which raises page and sets isPull true.
 * The subclass's requestData uses page, then delivers rows through handleResp or showDatas, which
 * append or replace depending on isPull, or reports failure with loadMoreFail.
 */
package com.weltetra.mlvb.phonetics.base.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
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
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erban.app.R;
import com.weltetra.mlvb.phonetics.base.BaseFragment;
import com.weltetra.mlvb.phonetics.view.DividerLine;
import com.weltetra.mlvb.phonetics.view.springview.container.DefaultHeader;
import com.weltetra.mlvb.phonetics.view.springview.utils.NoFastClickUtils;
import com.weltetra.mlvb.phonetics.view.springview.widget.SpringView;

import java.util.List;

public abstract class BaseRefreshFragment<T, V extends ViewDataBinding> extends BaseFragment<V> implements OnLoadMoreListener, SpringView.OnFreshListener {

    public static final int LINEAR_LAYOUT_MANAGER = 0;

    public static final int GRID_LAYOUT_MANAGER = 1;

    public static final int STAGGERED_GRID_LAYOUT_MANAGER = 2;

    private BaseLoadMoreModule mLoadMoreModule;

    private int mListType = LINEAR_LAYOUT_MANAGER;

    private boolean mIsVertical = true;

    private int mSpanCount = 1;

    /**
     * Built in intRecyclerView; showDatas uses it only while getNotDataView() returns null.
     */
    protected View notDataView;

    /**
     * Shown when a load fails with no rows; its click calls onRetryCallback() through the listener
     * field.
     */
    public View errorView;

    private ImageView iv_status_empty_image,iv_status_error_image;

    private TextView tvNoData,tvErrorText;

    /**
     * @param helper Holder
     * @param item   Item
     */
    protected abstract void setHolder(BaseViewHolder helper, T item);

    protected abstract int getItemLayout();

    protected RecyclerView recyclerView;
    protected SpringView springView;
    protected BaseQuickAdapter mAdapter;
    private DividerLine defaultDividerLine;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        recyclerView = mBinding.getRoot().findViewById(R.id.base_recycler_view);
        springView = mBinding.getRoot().findViewById(R.id.base_spring_view);
        initSpringView();
        intRecyclerView();
        requestFirst();
    }

    protected void initSpringView() {
        // Pull-down on the spring view reaches onRefresh on this fragment, which reloads page 1.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setListener(this);
    }

    /**
     * Default adapter: child ids from getChildClickViewIdList() are registered when it is built,
     * and each row binds through setHolder.
     */
    public class mYlistAdapter extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {
        public mYlistAdapter(int layoutResId) {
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
     * 如果要使用默认的 {@link mYlistAdapter}
     * 请务必 从写这个方法返回null
     *
     * @return 返回null 使用默认的adapter
     */
    protected BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return null;
    }

    protected void intRecyclerView() {
        // Zero throws even when getAdapter() supplies an adapter, because this check comes first.
        if (getItemLayout() == 0) {
            throw (new RuntimeException("layoutResId is null!"));
        }
        if (getAdapter() == null) {
            mAdapter = new mYlistAdapter(getItemLayout());
        } else {
            mAdapter = getAdapter();
        }
        defaultDividerLine = new DividerLine(DividerLine.VERTICAL);
        defaultDividerLine.setSize(1);
        defaultDividerLine.setColor(Color.parseColor("#EEEEEE"));
        // The layout manager is built here, before initSetting runs, so setListType and
        // setSpanCount only take effect when called before initView.
        recyclerView.setLayoutManager(chooseListType(mListType, mIsVertical));
        // The default adapter implements LoadMoreModule; an adapter from getAdapter() must provide
        // a load-more module too, since it is used unchecked below.
        mLoadMoreModule = mAdapter.getLoadMoreModule();
        mLoadMoreModule.setEnableLoadMore(true);
        // The footer starts the next load one item before the end of the list and calls onLoadMore
        // on this fragment.
        mLoadMoreModule.setPreLoadNumber(1);
        mLoadMoreModule.setOnLoadMoreListener(this);
        // Tapping the end-of-list footer does not start another load.
        mAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Taps that NoFastClickUtils.isFastClick() reports as too quick are dropped.
                if (!NoFastClickUtils.isFastClick()) {
                    OnItemClick(adapter, view, position, (T) adapter.getData().get(position));
                }
            }
        });
        // Row taps go to OnItemClick above, child clicks to onItemChildClick.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                BaseRefreshFragment.this.onItemChildClick(adapter, view, position, (T) adapter.getItem(position));
            }
        });
        // Inflated against the list's parent for layout params without attaching; the adapter
        // shows them later through setEmptyView.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.layout_status_layout_manager_empty, (ViewGroup) (recyclerView.getParent()), false);
        errorView = getActivity().getLayoutInflater().inflate(R.layout.layout_status_layout_manager_error, (ViewGroup) (recyclerView.getParent()), false);
        errorView.setOnClickListener(listener);
        recyclerView.setAdapter(mAdapter);
        initSetting();
    }

    /**
     * 初始化RecyclerView 细节
     * 必须执行、
     */
    abstract protected void initSetting();

    private RecyclerView.LayoutManager chooseListType(int listType, boolean isVertical) {
        RecyclerView.LayoutManager layoutManager = null;
        switch (listType) {
            case LINEAR_LAYOUT_MANAGER:
                layoutManager = new LinearLayoutManager(getContext());
                ((LinearLayoutManager) layoutManager).setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                break;
            case GRID_LAYOUT_MANAGER:
                layoutManager = new GridLayoutManager(getContext(), mSpanCount);
                ((GridLayoutManager) layoutManager).setOrientation(isVertical ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL);
                break;
            case STAGGERED_GRID_LAYOUT_MANAGER:
                layoutManager = new StaggeredGridLayoutManager(mSpanCount, isVertical ? StaggeredGridLayoutManager.VERTICAL : StaggeredGridLayoutManager.HORIZONTAL);
                break;
            default:
                layoutManager = new LinearLayoutManager(getContext());
                ((LinearLayoutManager) layoutManager).setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                break;
        }
        return layoutManager;
    }

    /**
     * Adds rather than replaces; null is ignored, and recyclerView must already be set by
     * initView.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if(itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Has no effect before initView, while recyclerView is still null.
     */
    public void removeDefaultDividerLine() {
        if(recyclerView != null) {
            recyclerView.removeItemDecoration(defaultDividerLine);
        }
    }

    /**
     * Non-empty data replaces the adapter's list and rebinds everything; null or empty data only
     * installs notDataView as the empty view and leaves the adapter's current items as they are.
     */
    public void setNewData(@Nullable List<T> data) {
        if(mAdapter != null) {
            if (data != null && data.size() > 0) {
                mAdapter.setNewInstance(data);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.setEmptyView(notDataView);
            }
        }
    }

    /**
     * Appends without touching page or isPull; the full rebind runs even when data is null.
     */
    public void addDatas(@Nullable List<T> data) {
        if (data != null) {
            mAdapter.addData(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 加载失败后显示错误布局；加载更多失败时退回页码，重试时再请求同一页
     */
    public void loadMoreFail() {
        if (isPull) {
            // For example, a failed request for page 3 leaves page at 2, and the next onLoadMore
            // goes through requestNext and asks for page 3 again.
            page--;
        }
        if (mAdapter.getData().size() <= 0) {
            mAdapter.setEmptyView(errorView);
        } else {
            mLoadMoreModule.loadMoreFail();
        }
    }

    /**
     * Same as loadMoreFail() but shows the given view when there are no rows; no retry listener is
     * attached to that view here.
     */
    public void loadMoreFail(View errorView) {
        if (isPull) {
            page--;
        }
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
     * True while a next-page request is running and false for the first page or a refresh;
     * showDatas and loadMoreFail branch on it.
     */
    protected boolean isPull;
    /**
     * Set by handleResp or the subclass before showDatas; while it is false requestNext neither
     * raises page nor requests data.
     */
    protected boolean mHasMore = true;
    /**
     * 1-based number of the page being requested; requestFirst resets it to 1.
     */
    protected int page = 1;
    /**
     * Page size used by getTotalPage.
     */
    protected int pageSize = 10;

    public void requestFirst() {
        // The no-argument Handler posts to the calling thread's looper; the reset and the request
        // run 100 ms after initView or onRefresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                isPull = false;
                requestData();
                // The pull header is finished as soon as requestData() returns, not when its
                // results arrive.
                springView.onFinishFreshAndLoad();
            }
        }, 100);
    }

    /**
     * When mHasMore is false, page stays put and nothing is requested.
     */
    private void requestNext() {
        if (mHasMore) {
            page++;
            isPull = true;
            requestData();
        }
    }

    protected abstract void requestData();

    /**
     * 设置刷新数据还是加载更多数据
     * 不想重写只需要在
     * adapter.addData();
     * showDatas()
     * 同时写
     */
    protected void showDatas(List<T> datas) {
        // For a next page the rows are appended and the footer is told the load finished. For the
        // first page or a refresh the list is replaced, and with null or empty data the empty view
        // comes from getNotDataView() when an override returns non-null, otherwise from
        // notDataView.
        if (isPull) {
            mAdapter.addData(datas);
            mLoadMoreModule.loadMoreComplete();
        } else {
            if (datas != null && datas.size() > 0) {
                mAdapter.setNewInstance(datas);
            } else {
                mAdapter.setNewInstance(datas);
                if(getNotDataView() == null) {
                    mAdapter.setEmptyView(notDataView);
                }else {
                    mAdapter.setNewInstance(datas);
                    mAdapter.setEmptyView(getNotDataView());
                }
            }
        }
        // With mHasMore false the footer is put into its end state; true leaves it as it is.
        setLoadMoreEnd(mHasMore);
    }

    /**
     * 点击回调
     *
     * @param adapter  适配器
     * @param view     控件
     * @param position 位置
     * @param t        数据
     */
    public void OnItemClick(BaseQuickAdapter adapter, View view, int position, T t) {

    }

    /**
     * 点击回调
     *
     * @param adapter  适配器
     * @param view     控件
     * @param position 位置
     * @param t        数据
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position, T t) {

    }

    /**
     * CALLBACK: 加载更多回调
     */
    @Override
    public void onLoadmore() {
    }

    /**
     * Pull-down from the SpringView restarts from page 1.
     */
    @Override
    public void onRefresh() {
        requestFirst();
    }

    /**
     * Load-more from the adapter's footer; the SpringView's own onLoadmore above does nothing, so
     * paging comes only from the adapter.
     */
    @Override
    public void onLoadMore() {
        requestNext();
    }

    /**
     * 返回RecycleView.ItemView 中需要监听点击的控件id
     *
     * @return 默认返回null
     */
    public int[] getChildClickViewIdList() {
        return null;
    }

    /**
     * if (datas.size() < pageSize) {
     * setLoadMoreEnd(false);
     * }
     *
     * @param hasMore 是否拥有更多
     */
    protected void setLoadMoreEnd(Boolean hasMore) {
        // true does nothing here, so a footer already in its end state is not reset by this call.
        if (!hasMore) {
            mLoadMoreModule.loadMoreEnd(false);
        }
    }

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

    /**
     * 获取列表空布局
     * @return View
     */
    public View getNotDataView(){
        // Returning null makes showDatas fall back to the notDataView field; override to supply a
        // different empty layout.
        return null;
    }

    /**
     * 获取分页总页数 每页数量需要提前设置
     * @param total 条数
     * @return 总页数
     */
    public int getTotalPage(int total) {
        // Ceiling division of total by pageSize: total 25 with pageSize 10 gives 2, plus 1 for the
        // remainder, so 3; total 10 gives 1; zero or negative gives 0. pageSize must be positive.
        int totalPage = 1;
        if (total > 0) {
            if (total > pageSize) {
                totalPage = total / pageSize;
                if (total % pageSize != 0) {
                    totalPage = totalPage + 1;
                }
            } else {
                totalPage = 1;
            }
        } else {
            totalPage = 0;
        }
        return totalPage;
    }

    /**
     * 具体场景是在 handle响应方法里面
     * <blockquote><pre>
     *   private void handleResp(List<Your.Bean> bng, int
     *   totalPage) {
     *         if (page < totalPage) {
     *           mHasMore = true;
     *         } else {
     *           mHasMore = false;
     *         }
     *         showDatas(bng);
     * }
     * </pre></blockquote>
     * @param beans No not forget 'here assign value to {@link #mHasMore} '
     * @param totalPage 总页码，参数根据服务器而定
     */
    protected void handleResp(List<T> beans, int totalPage) {
        // page is the page just requested: page 2 of 3 keeps mHasMore true, page 3 of 3 sets it
        // false, and showDatas then puts the footer into its end state.
        if (page < totalPage) {
            mHasMore = true;
        } else {
            mHasMore = false;
        }
        showDatas(beans);
    }

    /**
     * Set not data text.
     *
     * @param text The text
     */
    public void setNoDataText(CharSequence text) {
        // The status text and image views change only while their fields are set; otherwise these
        // setters do nothing.
        if (tvNoData != null) {
            tvNoData.setText(text);
        }
    }

    /**
     * Set not data image.
     *
     * @param resId The resource id for image
     */
    public void setNoDataImage(@DrawableRes int resId) {
        if (iv_status_empty_image != null) {
            iv_status_empty_image.setImageResource(resId);
        }
    }

    /**
     * Set error text.
     *
     * @param text The text
     */
    public void setErrorText(CharSequence text) {
        if (tvErrorText != null) {
            tvErrorText.setText(text);
        }
    }

    /**
     * Set error image.
     *
     * @param resId The resource id for image
     */
    public void setErrorImage(@DrawableRes int resId) {
        if (iv_status_error_image != null) {
            iv_status_error_image.setImageResource(resId);
        }
    }
}
