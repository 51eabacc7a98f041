/*
 * Binds first-level rows, view type 1, of a node-based tree list: a title and an arrow image whose
 * rotation shows whether the node is expanded. Clicking a row asks the adapter to expand or
 * collapse it and passes payload 110. The rebind with that payload goes to the payload convert,
 * which animates the arrow instead of redrawing the row. A full bind sets the rotation at once, so
 * a recycled view matches its node without animating.
 */
package com.weltetra.mlvb.phonetics.testlist;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erban.app.R;

import java.util.List;

@SuppressWarnings("unchecked")
public class Test1Provider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_test_multi_item1;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        // The cast assumes every node of view type 1 is a TestMultiItem1Bean.
        TestMultiItem1Bean entity = (TestMultiItem1Bean) data;
        helper.setText(R.id.tvText, entity.getTest());
        // A full bind must not animate, or every scroll onto a row would replay the turn.
        setArrowSpin(helper, data, false);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode baseNode, List<?> payloads) {
        for (Object payload : payloads) {
            // The number must equal the payload passed in onClick; other payloads are ignored, and
            // the text is left as it is.
            if (payload instanceof Integer && (int) payload == 110) {
                //展开/收起时的箭头动画
                setArrowSpin(helper, baseNode, true);
            }
        }
    }
    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        TestMultiItem1Bean entity = (TestMultiItem1Bean) data;
        ImageView imageView = helper.getView(R.id.ivImage);
        // Expanded points the arrow at 180 and collapsed at 0, animated or set at once.
        if (entity.isExpanded()) {
            if (isAnimate) {
                // Turns over 200 ms and slows down toward the end.
                ViewCompat.animate(imageView)
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(180f)
                        .start();
            } else {
                imageView.setRotation(180f);
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(imageView)
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(0f)
                        .start();
            } else {
                imageView.setRotation(0f);
            }
        }
    }


    /**
     * Passes 110 as the parent payload so that this row is rebound through the payload convert and
     * its arrow animates.
     */
    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        //点击一级条目
        getAdapter().expandOrCollapse(position, true, true, 110);
    }
}
