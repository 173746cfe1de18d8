/*
 * Hosts the app's four main tabs. Each of the four radio buttons routes its click through onClick
 * to setChioceItem. That method, in one fragment transaction, hides every tab fragment created so
 * far and then adds the chosen one on first use or shows it again later. Fragments fg1–fg4 live as
 * long as the activity, so switching tabs keeps their state instead of rebuilding them. The back
 * key goes to exit(), which needs two presses within two seconds and uses isExit plus a delayed
 * message from mHandler as the shared flag.
 */
package com.belrotec.jfc.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.fragment.FindFragment;
import com.belrotec.jfc.user.fragment.HomeFragment;
import com.belrotec.jfc.user.fragment.HousingResourcesFragment;
import com.belrotec.jfc.user.fragment.MeFragment;
import com.sd.core.common.ActivityPageManager;

public class HomeActivity extends FragmentActivity implements View.OnClickListener {
    private static final String STATE_CONTENT_TEXT = "net.simonvt.menudrawer.samples.LeftDrawerSample.contentText";

    private Context context;
    private String mContentText;
    FragmentManager fManager;
    private RadioButton rb_home_1, rb_home_2, rb_home_3, rb_home_4;
    HomeFragment fg1;
    HousingResourcesFragment fg2;
    FindFragment fg3;
    MeFragment fg4;
    /**
     * True only during the two-second window after a first back press; exit() sets it and mHandler
     * clears it.
     */
    private boolean isExit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tab fragments are not restored after a recreation: fg1-fg4 start empty and
        // setChioceItem adds new ones, so restored copies would lie under them.
        super.onCreate(null);
        setContentView(R.layout.activity_home);
        context = this;
        // Registers this activity with the shared ActivityPageManager, the same manager whose exit
        // is called on the second back press.
        ActivityPageManager.getInstance().addActivity(this);
        fManager = getSupportFragmentManager();
        initView();
        // Opens on the first tab; fg1 is still null here, so a HomeFragment is created and added.
        setChioceItem(0);
    }

    void initView() {
        rb_home_1 = (RadioButton) findViewById(R.id.rb_home_1);
        rb_home_2 = (RadioButton) findViewById(R.id.rb_home_2);
        rb_home_3 = (RadioButton) findViewById(R.id.rb_home_3);
        rb_home_4 = (RadioButton) findViewById(R.id.rb_home_4);
        rb_home_1.setOnClickListener(this);
        rb_home_2.setOnClickListener(this);
        rb_home_3.setOnClickListener(this);
        rb_home_4.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CONTENT_TEXT, mContentText);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back is never passed to super, so the default back handling does not run; every other
        // key goes to the framework and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    public void exit() {
        // Example: a press at 0 ms sets isExit and posts message 0 for 2000 ms. A second press
        // before then takes the else branch. A press after the message has cleared isExit starts
        // over with another toast.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.common_exit),
                    Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            ActivityPageManager.getInstance().exit(context);
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message content is ignored; receiving it is enough to end the exit window.
            isExit = false;
        }
    };

    public void setChioceItem(int index) {
        // The hides and the add or show share one transaction, so the tab switch is applied as a
        // single change at commit.
        FragmentTransaction fTransaction = fManager.beginTransaction();
        clearChioce();
        // Hiding first leaves only the chosen fragment visible; a fragment that is hidden and then
        // shown in the same transaction stays visible.
        hideFragments(fTransaction);
        // An index outside 0–3 matches no case, so the commit leaves every tab hidden.
        switch (index) {
            case 0:

                // Each fragment is created and added to R.id.content once; after that it is only
                // shown, so it keeps its views and data between switches.
                if (fg1 == null) {
                    fg1 = new HomeFragment();
                    fTransaction.add(R.id.content, fg1);
                } else {
                    fTransaction.show(fg1);
                }
                break;
            case 1:
                if (fg2 == null) {
                    fg2 = new HousingResourcesFragment();
                    fTransaction.add(R.id.content, fg2);
                } else {
                    fTransaction.show(fg2);
                }
                break;
            case 2:
                if (fg3 == null) {
                    fg3 = new FindFragment();
                    fTransaction.add(R.id.content, fg3);
                } else {
                    fTransaction.show(fg3);
                }
                break;
            case 3:
                if (fg4 == null) {
                    fg4 = new MeFragment();
                    fTransaction.add(R.id.content, fg4);
                } else {
                    fTransaction.show(fg4);
                }
                break;
        }
        fTransaction.commit();
    }

    public void clearChioce() {

    }


    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Tabs never opened are still null and are skipped.
        if (fg1 != null) {
            fragmentTransaction.hide(fg1);
        }
        if (fg2 != null) {
            fragmentTransaction.hide(fg2);
        }
        if (fg3 != null) {
            fragmentTransaction.hide(fg3);
        }
        if (fg4 != null) {
            fragmentTransaction.hide(fg4);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each radio button id to its tab index, 0 to 3.
        switch (v.getId()) {
            case R.id.rb_home_1:
                setChioceItem(0);
                break;
            case R.id.rb_home_2:
                setChioceItem(1);
                break;
            case R.id.rb_home_3:
                setChioceItem(2);
                break;
            case R.id.rb_home_4:
                setChioceItem(3);
                break;
        }
    }


}
