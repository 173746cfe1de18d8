// Stand-in for android.support.v4.app.Fragment (Android support library): a small fragment that
// lives in a FragmentActivity's FragmentManager and is destroyed with its host.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    int mIndex;
    int mFragmentId;
    boolean mHidden;
    private Bundle mArguments;
    private View mView;

    public Fragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final Resources getResources() {
        // With no host this stub throws NullPointerException, unlike the support library, which
        // throws IllegalStateException for a fragment not attached to an activity.
        return mHost.getResources();
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final boolean isAdded() {
        return mHost != null;
    }

    public View getView() {
        return mView;
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    /** The result comes back to this fragment's onActivityResult through the host. */
    public void startActivityForResult(Intent intent, int requestCode) {
        mHost.startActivityFromFragment(this, intent, requestCode);
    }

    /** Create, create the view (added to container unless the layout adds it), activity created. */
    void performCreate(FragmentActivity host, FragmentManager manager, int id, ViewGroup container,
                       boolean inLayout) {
        mHost = host;
        mFragmentManager = manager;
        mFragmentId = id;
        // The saved state is always null here, whereas the support library passes a recreated
        // fragment its saved Bundle.
        onCreate(null);
        mView = onCreateView(host.getLayoutInflater(), container, null);
        if (mView != null && container != null && !inLayout) {
            container.addView(mView);
        }
        onActivityCreated(null);
    }

    void setHidden(boolean hidden) {
        if (mHidden == hidden) {
            return;
        }
        mHidden = hidden;
        if (mView != null) {
            mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        onHiddenChanged(hidden);
    }

    void performDestroy() {
        onDestroyView();
        mView = null;
        onDestroy();
        mHost = null;
    }
}
