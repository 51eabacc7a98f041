/*
 * Two-level node list adapter; both providers are registered in the constructor, and getItemType
 * maps each node's class to the view type a provider claims.
 */
package com.weltetra.mlvb.phonetics.testlist;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 两级列表：一级节点（TestMultiItem1Bean）由Test1Provider显示，二级节点（TestMultiItem2Bean）
 * 由Test2Provider显示；类型号与两个Provider的getItemViewType一致。
 */
public class TestMultiItemAdapter extends BaseNodeAdapter {

    public TestMultiItemAdapter() {
        super();
        addNodeProvider(new Test1Provider());
        addNodeProvider(new Test2Provider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof TestMultiItem1Bean) {
            return 1;
        } else if (node instanceof TestMultiItem2Bean) {
            return 2;
        }
        // Any other node class yields -1, which matches neither registered provider's type 1 or 2.
        return -1;
    }
}
