// Stand-in for PullToRefresh's com.handmark.pulltorefresh.library.ILoadingLayout
// (only the members this app calls).
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
