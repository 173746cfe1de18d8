// Stand-in for android.support.v7.app.AppCompatActivity (Android support library): here just a
// FragmentActivity; its lifecycle methods are the Activity ones, none final.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * No AppCompat theme is required here, unlike the library, which throws IllegalStateException
 * without one.
 */
public class AppCompatActivity extends FragmentActivity {
}
