/*
 * Shows two rows that each open an in-app web page through WebActivity.goWebActivity, with a fixed
 * address and title. newInstance attaches an empty argument Bundle, and initView registers both
 * rows with this fragment as click listener. handleClick picks the page by view id: rlZblc opens
 * the live-process page and rlPtgg opens the platform notices. Any other id gets only the base
 * class handling.
 */
package com.weltetra.mlvb.phonetics.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.erban.app.R;
import com.tencent.mlvb.demo.databinding.FragmentProcessBinding;
import com.weltetra.mlvb.phonetics.base.BaseFragment;
import com.weltetra.mlvb.phonetics.ui.WebActivity;

public class ProcessFragment extends BaseFragment<FragmentProcessBinding> {

    public static ProcessFragment newInstance() {
        Bundle args = new Bundle();
        ProcessFragment fragment = new ProcessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_process;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mBinding.rlPtgg.setOnClickListener(this);
        mBinding.rlZblc.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the base class behaviour; unlike MyFragment, no data is reloaded on
        // resume.
        super.onResume();
    }

    @Override
    protected void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.rlZblc:
                WebActivity.goWebActivity(getActivity(), "https://live-portal.example/live_info/live_process.html", "直播流程");
                break;
            case R.id.rlPtgg:
                WebActivity.goWebActivity(getActivity(), "https://live-portal.example/live_info/notice.html", "平台公告");
                break;
        }
    }
}
