// Stand-in for BGARefreshLayout's cn.bingoogolapple.refreshlayout.BGARefreshViewHolder
// (only the members this app calls).
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

/**
 * The refresh style given to a BGARefreshLayout; it says whether loading more is on.
 */
public abstract class BGARefreshViewHolder {

    boolean isLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.isLoadingMoreEnabled = isLoadingMoreEnabled;
    }
}
