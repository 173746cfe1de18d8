// Part of the stand-in for PullToRefresh (com.handmark.pulltorefresh.library): the header or footer
// that shows the pull, release and refreshing labels.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Takes no room while hidden; shows one label while pulling or refreshing.
 */
class LoadingLayout extends FrameLayout implements ILoadingLayout {

    /**
     * Only this label is shown here; the library's loading layout also holds an indicator image
     * and a progress bar.
     */
    private final TextView mText;
    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    LoadingLayout(Context context, CharSequence pullLabel, CharSequence releaseLabel,
                  CharSequence refreshingLabel) {
        super(context);
        mPullLabel = pullLabel;
        mReleaseLabel = releaseLabel;
        mRefreshingLabel = refreshingLabel;
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setPadding(0, padding, 0, padding);
        mText.setVisibility(GONE);
        addView(mText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    void showPull(boolean release) {
        show(release ? mReleaseLabel : mPullLabel);
    }

    void showRefreshing() {
        show(mRefreshingLabel);
    }

    void hide() {
        mText.setVisibility(GONE);
    }

    private void show(CharSequence label) {
        mText.setText(label);
        mText.setVisibility(VISIBLE);
    }
}
