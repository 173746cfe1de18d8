// Stand-in for PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshListView
// (only the members this app calls).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView with one header view (the pull-down label) and one footer view (the pull-up label),
 * so item positions start at 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView listView = new ListView(context);
        listView.addHeaderView(mHeaderLayout, null, false);
        listView.addFooterView(mFooterLayout, null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        return listView.getChildCount() == 0 || (listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        // The last item before the footer, and it must show whole.
        int lastItem = listView.getCount() - 2;
        if (listView.getChildCount() == 0) {
            return true;
        }
        if (listView.getLastVisiblePosition() < lastItem) {
            return false;
        }
        View last = listView.getChildAt(lastItem - listView.getFirstVisiblePosition());
        return last == null || last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
