// Stand-in for android.support.v4.app.FragmentActivity (Android support library): an Activity
// with a support FragmentManager, <fragment> tags in its layouts, and fragment results.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FragmentActivity extends Activity {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    final FragmentManager mFragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatchDestroy();
        super.onDestroy();
    }

    /** A request code whose high 16 bits hold a fragment index + 1 goes to that fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) - 1;
        if (index >= 0) {
            Fragment fragment = mFragments.getFragment(index);
            if (fragment != null) {
                fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // A requestCode wider than 16 bits is masked down here, unlike the support library, which
        // throws IllegalArgumentException for it.
        startActivityForResult(intent, ((fragment.mIndex + 1) << 16) + (requestCode & 0xffff));
    }

    /** Layout tag <fragment android:name="..." android:id="..."/>: creates and registers the fragment. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        String className = attrs.getAttributeValue(ANDROID_NS, "name");
        if (className == null) {
            className = attrs.getAttributeValue(null, "class");
        }
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(className).getConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Unable to instantiate fragment " + className, e);
        }
        mFragments.addFragment(fragment, id, (ViewGroup) parent, true);
        View view = fragment.getView();
        if (view != null && id != View.NO_ID) {
            view.setId(id);
        }
        return view;
    }
}
