/*
 * Bottom-tab host: each tab click calls selectTab, which marks the chosen tab selected, creates
 * that tab's Fragment the first time, and shows it while hiding the previously shown one, all in
 * one transaction. mCurrentFragment records what is visible so the next switch knows what to hide.
 */
package com.weltetra.mlvb.phonetics.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.erban.app.R;
import com.tencent.mlvb.demo.databinding.ActivityHomeBinding;
import com.weltetra.mlvb.phonetics.base.BaseActivity;
import com.weltetra.mlvb.phonetics.ui.fragment.HomeFragment;
import com.weltetra.mlvb.phonetics.ui.fragment.MyFragment;
import com.weltetra.mlvb.phonetics.ui.fragment.ProcessFragment;

/**
 * 登录后的主页：底部三个标签（首页、流程、我的）切换三个Fragment。
 * 每个Fragment第一次选中时加入flContainer，之后只显示/隐藏。
 */
public class HomeActivity extends BaseActivity<ActivityHomeBinding> {
    private HomeFragment mHomeFragment;
    private ProcessFragment mProcessFragment;
    private MyFragment mMyFragment;
    /**
     * 当前显示的Fragment
     */
    private Fragment mCurrentFragment;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        mBinding.tvTabHome.setOnClickListener(this);
        mBinding.tvTabProcess.setOnClickListener(this);
        mBinding.tvTabMy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //默认选中首页
        selectTab(R.id.tvTabHome);
    }

    @Override
    protected void handleClick(View view) {
        super.handleClick(view);
        switch (view.getId()) {
            case R.id.tvTabHome:
            case R.id.tvTabProcess:
            case R.id.tvTabMy:
                selectTab(view.getId());
                break;
        }
    }

    private void selectTab(int tabId) {
        // For an id other than the three tabs none is marked selected, yet the default branch
        // still shows the home page.
        mBinding.tvTabHome.setSelected(tabId == R.id.tvTabHome);
        mBinding.tvTabProcess.setSelected(tabId == R.id.tvTabProcess);
        mBinding.tvTabMy.setSelected(tabId == R.id.tvTabMy);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment target;
        switch (tabId) {
            case R.id.tvTabProcess:
                if (mProcessFragment == null) {
                    mProcessFragment = ProcessFragment.newInstance();
                    // Added once and kept afterwards, so the fragment's views and state survive
                    // switching away.
                    transaction.add(R.id.flContainer, mProcessFragment);
                }
                target = mProcessFragment;
                break;
            case R.id.tvTabMy:
                if (mMyFragment == null) {
                    mMyFragment = MyFragment.newInstance();
                    transaction.add(R.id.flContainer, mMyFragment);
                }
                target = mMyFragment;
                break;
            // The default branch covers the home tab and any unexpected id.
            default:
                if (mHomeFragment == null) {
                    mHomeFragment = HomeFragment.newInstance();
                    transaction.add(R.id.flContainer, mHomeFragment);
                }
                target = mHomeFragment;
                break;
        }
        // Reselecting the current tab skips hide, so the same fragment is not hidden and shown in
        // one transaction; the first call has nothing to hide.
        if (mCurrentFragment != null && mCurrentFragment != target) {
            transaction.hide(mCurrentFragment);
        }
        transaction.show(target);
        // commit schedules the transaction rather than running it at once; mCurrentFragment is
        // updated immediately anyway, since later calls need only the reference.
        transaction.commit();
        mCurrentFragment = target;
    }
}
