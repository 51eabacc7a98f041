/*
 * Header counterpart of the footer base: each drag-height callback of SpringView.DragHander
 * returns 0 unless a subclass overrides it, leaving the view and animation callbacks to
 * subclasses.
 */
package com.weltetra.mlvb.phonetics.view.springview.container;

import android.view.View;

import com.weltetra.mlvb.phonetics.view.springview.widget.SpringView;

public abstract class BaseHeader  implements SpringView.DragHander{
    @Override
    public int getDragLimitHeight(View current) {
        return 0;
    }

    @Override
    public int getDragMaxHeight(View rootView) {
        return 0;
    }

    @Override
    public int getDragSpringHeight(View rootView) {
        return 0;
    }
}
