/*
 * First-level tree node holding a title and its children, created collapsed. getChildNode returns
 * the stored list itself, so a list passed to setList becomes the node's children.
 */
package com.weltetra.mlvb.phonetics.testlist;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class TestMultiItem1Bean extends BaseExpandNode {
    private String test;
    private List<BaseNode> list;

    public TestMultiItem1Bean(List<BaseNode> list,String test) {
        this.test = test;
        this.list = list;
        setExpanded(false);
    }

    public String getTest() {
        return test;
    }

    public List<BaseNode> getList() {
        return list;
    }

    public TestMultiItem1Bean setList(List<BaseNode> list) {
        this.list = list;
        return this;
    }

    /**
     * This is the list the adapter receives as the children to show when the node expands.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return list;
    }
}
