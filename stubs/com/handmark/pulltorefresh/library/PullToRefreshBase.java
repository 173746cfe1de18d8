// Stand-in for PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshBase
// (only the members this app calls, plus setRefreshing()).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Holds one refreshable view. As the mode allows, a downward drag at its start calls
 * onPullDownToRefresh, and an upward drag at its end, or scrolling to its end, calls
 * onPullUpToRefresh; no more is started until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    final LoadingLayout mHeaderLayout;
    final LoadingLayout mFooterLayout;
    private final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mIsRefreshing;
    private boolean mWasAtEnd;
    private final int mTouchSlop;
    private final int mPullDistance;
    private float mDownY;
    private LoadingLayout mPulling;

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

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
        mHeaderLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        mFooterLayout = new LoadingLayout(context, "上拉加载", "松开加载", "加载中...");
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes the refreshable view; mHeaderLayout and mFooterLayout are set by then.
     */
    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) mHeaderLayout.setPullLabel(pullLabel);
                if (includeEnd) mFooterLayout.setPullLabel(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) mHeaderLayout.setRefreshingLabel(refreshingLabel);
                if (includeEnd) mFooterLayout.setRefreshingLabel(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) mHeaderLayout.setReleaseLabel(releaseLabel);
                if (includeEnd) mFooterLayout.setReleaseLabel(releaseLabel);
            }
        };
    }

    /**
     * Starts a refresh as a pull down does.
     */
    public void setRefreshing() {
        startRefresh(mHeaderLayout);
    }

    public void onRefreshComplete() {
        mIsRefreshing = false;
        mHeaderLayout.hide();
        mFooterLayout.hide();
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
        // The view has laid out its items now (a new selection, new data); check after this pass.
        removeCallbacks(mCheckEnd);
        post(mCheckEnd);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return mPulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return true;
    }

    private void trackPull(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == null && !mIsRefreshing) {
                    if (dy > mTouchSlop && allowsStart() && isReadyForPullStart()) {
                        mPulling = mHeaderLayout;
                    } else if (dy < -mTouchSlop && allowsEnd() && isReadyForPullEnd()) {
                        mPulling = mFooterLayout;
                    }
                }
                if (mPulling != null) {
                    // Only the label changes while the finger moves; the library also drags the
                    // header or footer into view by the pulled distance.
                    mPulling.showPull(pulled(dy) > mPullDistance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling != null) {
                    LoadingLayout pulling = mPulling;
                    mPulling = null;
                    pulling.hide();
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled(dy) > mPullDistance) {
                        startRefresh(pulling);
                    }
                }
                break;
        }
    }

    private float pulled(float dy) {
        return mPulling == mFooterLayout ? -dy : dy;
    }

    /**
     * Starts loading the next page when the view has just been scrolled to its end.
     */
    private void checkEnd() {
        // Reaching the end by scrolling starts a pull-up refresh here; the library starts one only
        // from a pull and reports a visible last item through a separate listener.
        boolean atEnd = isReadyForPullEnd() && !isReadyForPullStart();
        boolean reached = atEnd && !mWasAtEnd;
        mWasAtEnd = atEnd;
        if (reached && allowsEnd()) {
            startRefresh(mFooterLayout);
        }
    }

    private void startRefresh(LoadingLayout layout) {
        if (mIsRefreshing) {
            return;
        }
        mIsRefreshing = true;
        layout.showRefreshing();
        if (mOnRefreshListener != null) {
            if (layout == mHeaderLayout) {
                mOnRefreshListener.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private boolean allowsStart() {
        return mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH;
    }

    private boolean allowsEnd() {
        return mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH;
    }

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
