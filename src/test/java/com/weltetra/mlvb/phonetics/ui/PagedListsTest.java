/*
 * Robolectric tests of the paged list screens built on BaseRefreshActivity and its fragment
 * counterpart, whose adapters load more pages at the list's end. open puts the session id under
 * KEY_APP_LIVE_ID, builds the screen and idles so the first page arrives. row scrolls to a
 * position before reading it, because RecyclerView only binds holders for rows it has laid out.
 * The tests check page size, order (newest first), the load-more state after each page, and how a
 * failed page is retried.
 */
package com.weltetra.mlvb.phonetics.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.erban.app.R;
import com.weltetra.mlvb.phonetics.AppTest;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.base.BaseRefreshActivity;
import com.weltetra.mlvb.phonetics.ui.activity.PraiseListActivity;
import com.weltetra.mlvb.phonetics.ui.activity.RewardListActivity;
import com.weltetra.mlvb.phonetics.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

public class PagedListsTest extends AppTest {
    /**
     * Matches a date and time such as 2024-01-31 09:05:00.
     */
    private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

    /** The reward list shows the session's rewards page by page and ends load-more on the last page. */
    @Test
    public void rewardListPagesThroughTheSessionsRewards() {
        login("13700030001");
        int live = createLive("打赏场");
        // Twelve rewards with amounts 1 to 12 from phones 13900000011 to 13900000022.
        for (int i = 1; i <= 12; i++) {
            SERVER.reward(live, "观众" + i, "139000000" + (10 + i), String.valueOf(i));
        }
        RewardListActivity list = open(RewardListActivity.class, live);
        RecyclerView rows = list.findViewById(R.id.base_recycler_view);
        BaseQuickAdapter<?, ?> adapter = list.getCurrentAdapter();

        // The first page holds 10 of the 12 rewards. Complete means more pages remain, and the
        // amount 12 on row 0 shows the newest reward first.
        assertEquals(10, adapter.getData().size());
        assertEquals(LoadMoreStatus.Complete, adapter.getLoadMoreModule().getLoadMoreStatus());
        assertEquals("直播场次:" + live, text(rows, 0, R.id.tvSession));
        assertEquals("12", text(rows, 0, R.id.tvAmountOfMoney));
        assertTrue(text(rows, 0, R.id.tvDate).matches(TIME));

        // Scrolling to the last item reaches the load-more footer, which fetches page 2 with the
        // remaining 2 rewards and then ends.
        rows.scrollToPosition(adapter.getItemCount() - 1);
        idle();
        assertEquals(12, adapter.getData().size());
        assertEquals("1", text(rows, 11, R.id.tvAmountOfMoney));
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
    }

    /** The like list shows who liked this session, newest first, and no other session's likes. */
    @Test
    public void likeListShowsTheSessionsLikes() {
        login("13700030002");
        int live = createLive("点赞场");
        int other = createLive("另一场");
        SERVER.like(live, "13900000021");
        // The like on the other session must not show in this session's list.
        SERVER.like(other, "13900000022");
        SERVER.like(live, "13900000023");
        PraiseListActivity list = open(PraiseListActivity.class, live);
        RecyclerView rows = list.findViewById(R.id.base_recycler_view);

        assertEquals(2, list.getCurrentAdapter().getData().size());
        assertEquals("场次ID:" + live + " 手机:13900000023", text(rows, 0, R.id.tvSession));
        assertEquals("场次ID:" + live + " 手机:13900000021", text(rows, 1, R.id.tvSession));
        assertTrue(text(rows, 1, R.id.tvDate).matches(TIME));
    }

    /** The income record lists the rewards of all the lecturer's sessions. */
    @Test
    public void incomeRecordListsRewardsOfAllSessions() {
        login("13700030003");
        int first = createLive("第一场");
        int second = createLive("第二场");
        SERVER.reward(first, "甲", "13900000031", "5");
        SERVER.reward(second, "乙", "13900000032", "8.5");
        // Id 0 is passed, and both sessions' rewards still show, newest session first.
        IncomeRecordActivity list = open(IncomeRecordActivity.class, 0);
        RecyclerView rows = list.findViewById(R.id.base_recycler_view);

        assertEquals(2, list.getCurrentAdapter().getData().size());
        assertEquals("直播ID:" + second, text(rows, 0, R.id.tvSession));
        assertEquals("8.5", text(rows, 0, R.id.tvAmountOfMoney));
        assertEquals("直播ID:" + first, text(rows, 1, R.id.tvSession));
        assertEquals("5", text(rows, 1, R.id.tvAmountOfMoney));
        assertTrue(text(rows, 1, R.id.tvDate).matches(TIME));
    }

    /** The comment list shows name, text, stars and, only when there are any, the pictures. */
    @Test
    public void commentListShowsTheComments() {
        login("13700030004");
        int live = createLive("评价场");
        SERVER.comment(live, "小王", "", "讲得清楚", 4, Collections.emptyList());
        // The picture area shows whenever a comment has at least one picture URL.
        SERVER.comment(live, "小李", "", "有图为证", 5, Arrays.asList(SERVER.baseUrl() + "files/none.png"));
        CommentListActivity list = open(CommentListActivity.class, 0);
        RecyclerView rows = list.findViewById(R.id.base_recycler_view);

        assertEquals("小李", text(rows, 0, R.id.tvName));
        assertEquals("有图为证", text(rows, 0, R.id.tvContent));
        assertEquals(5f, ((RatingBar) row(rows, 0).findViewById(R.id.rbStar)).getRating(), 0f);
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.lvImage).getVisibility());
        assertEquals("小王", text(rows, 1, R.id.tvName));
        assertEquals("讲得清楚", text(rows, 1, R.id.tvContent));
        assertEquals(4f, ((RatingBar) row(rows, 1).findViewById(R.id.rbStar)).getRating(), 0f);
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.lvImage).getVisibility());
        assertTrue(text(rows, 1, R.id.tvDate).matches(TIME));
    }

    /** getTotalPage of BaseRefreshActivity and BaseRefreshFragment; the home list's only page ends load-more. */
    @Test
    public void totalPagesAndTheLastPageEndLoadMore() {
        login("13700030005");
        createLive("唯一一场");
        BaseRefreshActivity<?, ?> list = open(IncomeRecordActivity.class, 0);
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The wait and idle let the home fragment load its first page.
        idleFor(100);
        idle();
        HomeFragment home = null;
        // Finds the HomeFragment among the added fragments; if none is found, home stays null and
        // the asserts below throw.
        for (Fragment f : homeActivity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        // Each pair is a count and the expected pages, at 10 per page: 0 gives 0, 7 and 10 give 1,
        // 20 gives 2, and 25 gives 3.
        int[][] cases = {{0, 0}, {7, 1}, {10, 1}, {20, 2}, {25, 3}};
        for (int[] c : cases) {
            assertEquals("count " + c[0], c[1], list.getTotalPage(c[0]));
            assertEquals("count " + c[0], c[1], home.getTotalPage(c[0]));
        }
        // The lecturer has one session, so the home list holds one page and load-more ends at
        // once.
        assertEquals(1, home.getCurrentAdapter().getData().size());
        assertEquals(LoadMoreStatus.End, home.getCurrentAdapter().getLoadMoreModule().getLoadMoreStatus());
    }

    /** A failed load-more gives its page back, so the retry on the footer loads that page; a failure on an empty list shows the error view. */
    @Test
    public void failedLoadMoreRetriesItsPageAndAnEmptyListShowsTheError() {
        String own = login("13700030006");
        int live = createLive("重试场");
        // Eleven rewards, one more than a page, so page 2 holds a single row.
        for (int i = 1; i <= 11; i++) {
            SERVER.reward(live, "观众" + i, "139000000" + (40 + i), "1");
        }
        RewardListActivity list = open(RewardListActivity.class, live);
        RecyclerView rows = list.findViewById(R.id.base_recycler_view);
        BaseQuickAdapter<?, ?> adapter = list.getCurrentAdapter();
        // Switching the account makes the page 2 request fail.
        login("13700030007");
        rows.scrollToPosition(adapter.getItemCount() - 1);
        idle();
        // The footer is put into the Fail state, which shows the retry footer.
        list.loadMoreFail();
        assertEquals(LoadMoreStatus.Fail, adapter.getLoadMoreModule().getLoadMoreStatus());
        BaseApplication.setAppToken(own);
        // With the token back, clicking the footer retries. A total of 11 means page 2 was loaded
        // once: if the page counter had moved on to 3, the list would stay at 10.
        rows.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView.performClick();
        idle();
        assertEquals(11, adapter.getData().size());

        // This session has no likes, so the list opens empty and shows the empty view.
        PraiseListActivity empty = open(PraiseListActivity.class, live);
        ViewGroup emptyLayout = empty.getCurrentAdapter().getEmptyLayout();
        assertEquals("暂无数据", ((TextView) ((ViewGroup) emptyLayout.getChildAt(0)).getChildAt(0)).getText().toString());
        empty.loadMoreFail();
        // A failure on the empty list swaps the empty text for the retry message.
        assertEquals("加载失败，点击重试", ((TextView) ((ViewGroup) emptyLayout.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    private static <T extends Activity> T open(Class<T> type, int live) {
        // Every list screen reads the session id from the same extra; screens that list across
        // sessions get 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("KEY_APP_LIVE_ID", live);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idleFor(100);
        idle();
        return activity;
    }

    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }
}
