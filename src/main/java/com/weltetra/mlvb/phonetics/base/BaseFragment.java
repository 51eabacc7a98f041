/*
 * Gives fragments a fixed setup path: onAttach keeps the context, onCreateView inflates the layout
 * id from initContentView through DataBindingUtil and ties the binding to the view lifecycle, and
 * onViewCreated then runs initView before initData. Clicks reaching onClick, for views whose
 * listener is this fragment, pass a per-view debounce before handleClick.
 */
package com.weltetra.mlvb.phonetics.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.weltetra.mlvb.phonetics.utils.NoDoubleClickUitl;
import com.weltetra.mlvb.phonetics.utils.ToastUtils;

/**
 * @Description :  Fragment基类
 */
public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment implements View.OnClickListener {

    /**
     * Debounce window in milliseconds, passed to NoDoubleClickUitl with the view's hash code as
     * key.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1500;

    protected Context mContext;
    protected V mBinding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext stays null until the fragment is attached, so subclasses must not read it in
        // field initialisers or constructors.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initContentView must return a data-binding layout, or the binding comes back null.
        mBinding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        // Using the view lifecycle instead of the fragment's stops LiveData observed by the
        // binding once the view is destroyed, even while the fragment itself lives on.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so data loading can assume the views and listeners set up
        // in initView already exist.
        initView();
        initData();
    }

    /**
     * 设置布局
     */
    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    @Override
    public void onClick(View v) {
        // Same debounce as BaseActivity: the same view again within 1500 ms is ignored.
        if (!NoDoubleClickUitl.isFastDoubleClick(v.hashCode(), MIN_CLICK_DELAY_TIME)) {
            handleClick(v);
        }
    }

    //处理点击事件
    protected void handleClick(View view) {

    }

    /**
     * 跳转Activity
     *
     * @param cls
     */
    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * 显示toast提示
     *
     * @param msg
     */
    public void showToast(CharSequence msg) {
        ToastUtils.showShortSafe(msg);
    }

    /**
     * 重试逻辑，空数据或错误点击布局后的处理逻辑
     * 子类可以重写
     */
    protected void onRetryCallback() {

    }
}
