// Stand-in for butterknife.internal.DebouncingOnClickListener (ButterKnife runtime): passes a
// click to doClick and drops repeat clicks until the main loop has run once more.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Only this listener's clicks are debounced, unlike ButterKnife, whose flag is shared by all
     * listeners.
     */
    private boolean mEnabled = true;
    private final Runnable mEnableAgain = () -> mEnabled = true;

    @Override
    public final void onClick(View v) {
        if (mEnabled) {
            mEnabled = false;
            mHandler.post(mEnableAgain);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
