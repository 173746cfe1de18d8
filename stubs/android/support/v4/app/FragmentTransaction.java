// Stand-in for android.support.v4.app.FragmentTransaction (Android support library): add, show
// and hide, run by commit().
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final ArrayList<Runnable> mOps = new ArrayList<>();
    private final ArrayList<Integer> mContainerIds = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    /** Adds the fragment and creates its view into the container with that id. */
    public FragmentTransaction add(final int containerViewId, final Fragment fragment) {
        mContainerIds.add(containerViewId);
        mOps.add(() -> mManager.addFragment(fragment, containerViewId,
                (ViewGroup) mManager.mHost.findViewById(containerViewId), false));
        return this;
    }

    public FragmentTransaction show(final Fragment fragment) {
        mOps.add(() -> fragment.setHidden(false));
        return this;
    }

    public FragmentTransaction hide(final Fragment fragment) {
        mOps.add(() -> fragment.setHidden(true));
        return this;
    }

    /**
     * Runs at once when every container is already in the activity's views; otherwise (a fragment
     * adding into its own view while that view is being created) on the next main-loop turn.
     */
    public int commit() {
        // When every container exists, the ops run before commit returns, unlike the support
        // library, which always defers commit to the main thread; a second commit here runs the
        // ops again instead of throwing IllegalStateException.
        for (int id : mContainerIds) {
            if (mManager.mHost.findViewById(id) == null) {
                mManager.mHandler.post(() -> {
                    if (!mManager.mHost.isDestroyed()) {
                        run();
                    }
                });
                return -1;
            }
        }
        run();
        return -1;
    }

    private void run() {
        for (Runnable op : mOps) {
            op.run();
        }
    }
}
