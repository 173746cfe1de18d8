// Stand-in for BGARefreshLayout's cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
// (only the members this app calls).
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
