/*
 * Drives TestMultiItemActivity's two-level list by collapsing the first group, expanding another
 * group and tapping a child row, checking the item count and row texts after each tap.
 */
package com.weltetra.mlvb.phonetics.testlist;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.erban.app.R;
import com.weltetra.mlvb.phonetics.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TestMultiItemActivityTest extends AppTest {

    /** A first-level row collapses and expands its children; a second-level row can be tapped. */
    @Test
    public void firstLevelTogglesAndSecondLevelCanBeTapped() {
        TestMultiItemActivity screen = Robolectric.buildActivity(TestMultiItemActivity.class).setup().get();
        idle();
        RecyclerView list = screen.findViewById(R.id.rvTest);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Five first-level rows plus the first group's four children, so position 1 is the child
        // 第二层 0.
        assertEquals(5 + 4, adapter.getItemCount());
        assertEquals("第二层 0", text(list, 1));

        row(list, 0).performClick();
        idle();
        // Collapsing leaves only the five first-level rows, so 第一层 1 moves up to position 1.
        assertEquals(5, adapter.getItemCount());
        assertEquals("第一层 1", text(list, 1));

        row(list, 2).performClick();
        idle();
        // Expanding the row at position 2 puts its four children at positions 3 to 6, the last
        // being 第二层 3.
        assertEquals(5 + 4, adapter.getItemCount());
        assertEquals("第一层 2", text(list, 2));
        assertEquals("第二层 3", text(list, 6));

        row(list, 4).performClick();
        idle();
        // Position 4 is a child row, and tapping it changes neither the count nor the rows.
        assertEquals(5 + 4, adapter.getItemCount());
        assertEquals("第二层 1", text(list, 4));
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first binds a view holder, since findViewHolderForAdapterPosition returns null
        // for a position that has none.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvText)).getText().toString();
    }
}
