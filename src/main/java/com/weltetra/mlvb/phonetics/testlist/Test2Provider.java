/*
 * Binds second-level rows, view type 2, with their text. On click it collapses an expanded row, or
 * else expands it and collapses the others, through the adapter's tree methods.
 */
package com.weltetra.mlvb.phonetics.testlist;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erban.app.R;

@SuppressWarnings("unchecked")
public class Test2Provider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_test_multi_item2;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        TestMultiItem2Bean entity = (TestMultiItem2Bean) data;
        helper.setText(R.id.tvText, entity.getTest());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // The base click handling runs before the expand or collapse decision.
        super.onClick(helper, view, data, position);
        //您点击了二级条目
        if (((TestMultiItem2Bean) data).isExpanded()) {
            getAdapter().collapse(position);
        } else {
            // Expanding this node also collapses the other expanded nodes.
            getAdapter().expandAndCollapseOther(position);
        }
    }
}
