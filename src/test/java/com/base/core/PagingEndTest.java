/*
 * Drives BaseListActivity.setEnd against a SmartRefreshLayout subclass that records flags instead
 * of animating, and checks the layout state each page leaves behind. The activity is made with new
 * rather than through Robolectric's lifecycle. Before each test, setUp puts the recording layout
 * into its refreshLayout field. A full page should allow more loading and a short one should mark
 * no more data; an empty refresh should turn loading off and an empty load-more should end with no
 * more data.
 */
package com.base.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How BaseListActivity.setEnd / finishLoad end a page (page size 20).
 */
@RunWith(RobolectricTestRunner.class)
public class PagingEndTest {

    /** Keeps the state the list sets instead of animating it. */
    static class Layout extends SmartRefreshLayout {
        /**
         * All false at first; tests preset some so the assertions show that setEnd changed them.
         */
        boolean loadMore, noMore, refreshEnded, loadEnded;

        Layout() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public RefreshLayout setEnableLoadMore(boolean enabled) {
            loadMore = enabled;
            return this;
        }

        @Override
        public RefreshLayout setNoMoreData(boolean noMoreData) {
            noMore = noMoreData;
            return this;
        }

        @Override
        public RefreshLayout finishRefresh() {
            refreshEnded = true;
            return this;
        }

        @Override
        public RefreshLayout finishLoadMore() {
            loadEnded = true;
            return this;
        }

        @Override
        public RefreshLayout finishLoadMoreWithNoMoreData() {
            // Sets both flags, so noMore being true cannot tell this call apart from
            // setNoMoreData(true) followed by finishLoadMore.
            loadEnded = true;
            noMore = true;
            return this;
        }
    }

    static class Screen extends BaseListActivity {
        /**
         * Counts canShowMore calls; it is expected only after a short refresh.
         */
        int showMore;

        @Override
        public BaseQuickAdapter getAdapter() {
            return null;
        }

        @Override
        public void loadListData() {
        }

        @Override
        public void canShowMore() {
            showMore++;
        }
    }

    private Screen screen;
    private Layout layout;

    @Before
    public void setUp() {
        screen = new Screen();
        layout = new Layout();
        screen.refreshLayout = layout;
    }

    private static List<Integer> rows(int n) {
        // n equal items; the tests vary only the count.
        return Collections.nCopies(n, 1);
    }

    @Test
    public void shortRefreshIsTheLastPage() {
        // 15 rows, fewer than a page of 20, on the refresh path.
        screen.setEnd(rows(15));
        assertTrue(layout.loadMore);
        assertTrue(layout.noMore);
        assertTrue(layout.refreshEnded);
        assertEquals(1, screen.showMore);
    }

    @Test
    public void fullRefreshAllowsLoadMore() {
        // Preset to true, so assertFalse below shows that a full page clears it.
        layout.noMore = true;
        screen.setEnd(rows(20));
        assertTrue(layout.loadMore);
        assertFalse(layout.noMore);
        assertTrue(layout.refreshEnded && layout.loadEnded);
        assertEquals(0, screen.showMore);
    }

    @Test
    public void emptyRefreshTurnsLoadMoreOff() {
        // Preset to true, so assertFalse below shows that an empty refresh turns it off.
        layout.loadMore = true;
        screen.setEnd(Collections.emptyList());
        assertFalse(layout.loadMore);
        assertFalse(layout.noMore);
        assertTrue(layout.refreshEnded);
    }

    @Test
    public void emptyLoadMoreMeansNoMoreData() {
        layout.loadMore = true;
        // false selects the load-more path; a null list is expected to count as an empty page
        // here.
        screen.isRefresh = false;
        screen.setEnd(null);
        assertTrue(layout.loadMore);
        assertTrue(layout.noMore);
        assertTrue(layout.loadEnded);
        // A load-more page, even an empty one, is not expected to call canShowMore.
        assertEquals(0, screen.showMore);
    }
}
