/*
 * Second-level tree node with a title and an optional child list. Both constructors start it
 * collapsed. The one-argument constructor leaves the list null, which getChildNode then returns.
 */
package com.weltetra.mlvb.phonetics.testlist;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class TestMultiItem2Bean extends BaseExpandNode {
    private String test;
    /**
     * Package-private, so classes in this package can assign it directly without going through
     * setList.
     */
    List<BaseNode> list;

    /**
     * The list stays null here.
     */
    public TestMultiItem2Bean(String test) {
        this.test = test;
        setExpanded(false);
    }

    public TestMultiItem2Bean(List<BaseNode> list,String test) {
        this.test = test;
        this.list = list;
        setExpanded(false);
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public List<BaseNode> getList() {
        return list;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public TestMultiItem2Bean setList(List<BaseNode> list) {
        this.list = list;
        return this;
    }

    /**
     * Null for the nodes TestMultiItemActivity builds, which have no children.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return list;
    }
}
