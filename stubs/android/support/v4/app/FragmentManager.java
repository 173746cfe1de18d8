// Stand-in for android.support.v4.app.FragmentManager (Android support library): keeps the
// fragments of one FragmentActivity, finds them by id and forwards the host's lifecycle.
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
    private boolean mResumed;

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
        if (mResumed) {
            fragment.onResume();
        }
    }

    void removeFragment(Fragment fragment) {
        mActive.set(fragment.mIndex, null);
        if (mResumed) {
            fragment.onPause();
        }
        fragment.performDestroy();
    }

    Fragment getFragment(int index) {
        return index < mActive.size() ? mActive.get(index) : null;
    }

    void dispatchResume() {
        mResumed = true;
        for (Fragment fragment : new ArrayList<>(mActive)) {
            if (fragment != null) {
                fragment.onResume();
            }
        }
    }

    void dispatchPause() {
        mResumed = false;
        for (Fragment fragment : new ArrayList<>(mActive)) {
            if (fragment != null) {
                fragment.onPause();
            }
        }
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
