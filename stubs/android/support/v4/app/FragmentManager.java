// Stand-in for android.support.v4.app.FragmentManager (Android support library): keeps the
// fragments of one FragmentActivity, finds them by id and destroys them with the host.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity mHost;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /** A fragment's index here is fixed (removed ones leave null), so request codes can carry it. */
    private final ArrayList<Fragment> mActive = new ArrayList<>();

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        for (int i = mActive.size() - 1; i >= 0; i--) {
            Fragment fragment = mActive.get(i);
            if (fragment != null && fragment.mFragmentId == id) {
                return fragment;
            }
        }
        return null;
    }

    void addFragment(Fragment fragment, int id, ViewGroup container, boolean inLayout) {
        fragment.mIndex = mActive.size();
        mActive.add(fragment);
        fragment.performCreate(mHost, this, id, container, inLayout);
    }

    void removeFragment(Fragment fragment) {
        mActive.set(fragment.mIndex, null);
        fragment.performDestroy();
    }

    Fragment getFragment(int index) {
        return index < mActive.size() ? mActive.get(index) : null;
    }

    void dispatchDestroy() {
        for (Fragment fragment : new ArrayList<>(mActive)) {
            if (fragment != null) {
                fragment.performDestroy();
            }
        }
        mActive.clear();
    }
}
