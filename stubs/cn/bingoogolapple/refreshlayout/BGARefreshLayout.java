// Stand-in for BGARefreshLayout's cn.bingoogolapple.refreshlayout.BGARefreshLayout
// (only the members this app calls, plus beginRefreshing()).
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Wraps one list (an AbsListView child). A downward drag while the list is at its top starts a
 * refresh; the list scrolling to its last item starts loading more, once until endLoadingMore().
 * The delegate is called on the main thread.
 */
public class BGARefreshLayout extends LinearLayout {

    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mRefreshViewHolder;
    private boolean mIsRefreshing;
    private boolean mIsLoadingMore;
    private boolean mWasAtEnd;
    private final int mTouchSlop;
    private final int mPullDistance;
    private float mDownY;
    private boolean mIsPulling;

    private final Runnable mCheckEnd = new Runnable() {
        @Override
        public void run() {
            checkEnd();
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollChanged =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkEnd();
                }
            };

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
    }

    /**
     * Starts a refresh as a pull down does.
     */
    public void beginRefreshing() {
        if (mIsRefreshing || mIsLoadingMore) {
            return;
        }
        mIsRefreshing = true;
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        mIsRefreshing = false;
    }

    public void endLoadingMore() {
        mIsLoadingMore = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChanged);
        removeCallbacks(mCheckEnd);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The list has laid out its items now (a new selection, new data); check after this pass.
        removeCallbacks(mCheckEnd);
        post(mCheckEnd);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return mIsPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return true;
    }

    private void trackPull(MotionEvent ev) {
        AbsListView list = getList();
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mIsPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsPulling && dy > mTouchSlop && isAtTop(list)) {
                    mIsPulling = true;
                }
                if (mIsPulling && list != null) {
                    // Only the list is shifted here, at half the drag distance; this stub creates
                    // no refresh header from the view holder, as the library does.
                    list.setTranslationY(Math.max(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (list != null) {
                    list.setTranslationY(0);
                }
                if (mIsPulling && ev.getActionMasked() == MotionEvent.ACTION_UP && dy > mPullDistance) {
                    beginRefreshing();
                }
                mIsPulling = false;
                break;
        }
    }

    /**
     * Starts loading more when the list has just come to show its last item after a scroll.
     */
    private void checkEnd() {
        AbsListView list = getList();
        boolean atEnd = list != null && isAtEnd(list) && !isAtTop(list);
        boolean reached = atEnd && !mWasAtEnd;
        mWasAtEnd = atEnd;
        if (reached && !mIsRefreshing && !mIsLoadingMore && mDelegate != null
                && mRefreshViewHolder != null && mRefreshViewHolder.isLoadingMoreEnabled) {
            mIsLoadingMore = mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
    }

    private AbsListView getList() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
        }
        return null;
    }

    private static boolean isAtTop(AbsListView list) {
        return list == null || list.getVisibility() != VISIBLE || list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0
                && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    private static boolean isAtEnd(AbsListView list) {
        return list.getVisibility() == VISIBLE && list.getCount() > 0
                && list.getLastVisiblePosition() == list.getCount() - 1;
    }

    public interface BGARefreshLayoutDelegate {

        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * Returns true when more is being loaded (until endLoadingMore()), false when there is no more.
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
