/*
 * Base footer for SpringView.DragHander: each of the three drag-height callbacks returns 0, so
 * subclasses supply only the view plus the drag and animation callbacks.
 */
package com.weltetra.mlvb.phonetics.view.springview.container;

import android.view.View;

import com.weltetra.mlvb.phonetics.view.springview.widget.SpringView;

public abstract class BaseFooter  implements SpringView.DragHander{

    @Override
    public int getDragLimitHeight(View rootView) {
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
