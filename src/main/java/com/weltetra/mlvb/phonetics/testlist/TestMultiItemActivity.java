/*
 * Shows a two-level expandable list. initView attaches a vertical LinearLayoutManager and a new
 * adapter to the RecyclerView, and initData fills that adapter with generated nodes. initData uses
 * the adapter field that initView assigns, so initView must run first.
 */
package com.weltetra.mlvb.phonetics.testlist;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.erban.app.R;
import com.tencent.mlvb.demo.databinding.ActivityTestMultiItemBinding;
import com.weltetra.mlvb.phonetics.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TestMultiItemActivity extends BaseActivity<ActivityTestMultiItemBinding> {

    private TestMultiItemAdapter multiItemAdapter;

    @Override
    protected void initView() {
        mBinding.rvTest.setLayoutManager(new LinearLayoutManager(mContext));
        // The field is assigned here so that initData can reach the same adapter later.
        mBinding.rvTest.setAdapter(multiItemAdapter = new TestMultiItemAdapter());

    }

    @Override
    protected void initData() {
        multiItemAdapter.setNewInstance(getEntity());
    }

    private List<BaseNode> getEntity() {
        List<BaseNode> res = new ArrayList<>();
        // i runs from 0 to 4, giving five first-level nodes, each with four children ("第二层 0" to
        // "第二层 3") because j <= 3 is inclusive.
        for (int i = 0; i < 5; i++) {
            List<BaseNode> children = new ArrayList<>();
            //添加二级列表的item
            for (int j = 0; j <= 3; j++) {
                // Second-level nodes have no children of their own.
                children.add(new TestMultiItem2Bean("第二层 " + j));
            }
            TestMultiItem1Bean s = new TestMultiItem1Bean(children,"第一层 " + i);
            // This overrides the collapsed default set by the constructor, so only the node with i
            // 0 starts expanded.
            s.setExpanded(i == 0);//默认展开第一个
            //添加一级列表的item
            res.add(s);
        }
        return res;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_test_multi_item;
    }
}
