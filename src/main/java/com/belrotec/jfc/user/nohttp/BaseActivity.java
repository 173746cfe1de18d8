/*
 * Base activity that fixes the setup order for subclasses and ties network requests to the
 * activity's lifetime. The final onCreate builds a three-slot request queue and sets the layout.
 * It then registers with ActivityPageManager, binds views, makes the system bars transparent, and
 * only then calls initView and initData. executeRequest tags each request with one per-activity
 * object, and onDestroy cancels by that tag, stops the queue and undoes the registration and
 * binding. It also hides the soft keyboard on touches outside a focused EditText and shows simple
 * message dialogs.
 */
package com.belrotec.jfc.user.nohttp;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotec.jfc.user.R;
import com.sd.core.common.ActivityPageManager;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.NoHttp;

/**
 * 基础activity
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * One tag object per activity. Every request from executeRequest gets it, and onDestroy passes
     * the same object to requestQueue.cancelBySign.
     */
    private Object requestTag = new Object();// 请求标记。
    private RequestQueue requestQueue;// 请求队列


    protected Context context; //上下文对象
    Unbinder unbinder;

    /**
     * Final, so subclasses customise only through the three abstract hooks. setContentView must
     * come before ButterKnife.bind so the bound views exist, and initView and initData run after
     * binding so injected fields are ready.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.d(getClass().getName());

        requestQueue = NoHttp.newRequestQueue(3);// 联网请求，参数是并发请求数量。

        setContentView(getLayoutId()); //给布局文件设置layoutid
        context=this; //当前上下文

        ActivityPageManager.getInstance().addActivity(this);
        unbinder = ButterKnife.bind(this);

        int currentapiVersion = Build.VERSION.SDK_INT;
        // 透明状态栏
        if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
            // On KitKat only this flag applies; on Lollipop and later the next block clears it
            // again and uses system UI flags with transparent bar colours instead.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//还是为了兼容版本
        }
        //透明导航栏
        //透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status bar
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        initView();
        initData();
    }

    protected abstract int getLayoutId();
    protected abstract void initView();
    protected abstract void initData();


    /**
     * what is handed to the queue with the request. The RequestListener receives this activity
     * plus the canCancel and isLoading flags, which it handles itself.
     */
    public <T> void executeRequest(int what, Request<T>request, HttpCallback<T> callback,
                                   boolean canCancel, boolean isLoading) {
        request.setCancelSign(requestTag);
        requestQueue.add(what, request, new RequestListener<T>(this, request, callback, canCancel, isLoading));
    }


    @Override
    protected void onDestroy() {
        // Tagged requests are cancelled before the queue is stopped, then the activity is
        // unregistered and its views unbound before super.onDestroy.
        requestQueue.cancelBySign(requestTag);
        requestQueue.stop();
        ActivityPageManager.getInstance().removeActivity(this);
        unbinder.unbind();
        context=null;
        super.onDestroy();
    }

    /**
     * 停止所有去网络请求.
     */
    protected void stopRequests() {
        requestQueue.cancelAll();
    }

    /**
     * 取消某个网络请求.
     */
    protected void cancelRequest(Object object) {
        // Only requests whose cancel sign is this object are cancelled; passing requestTag matches
        // everything added through executeRequest.
        requestQueue.cancelBySign(object);
    }

    protected boolean handleOptionsItem(MenuItem item) {
        return false;
    }

    /**
     * 点击ActionBar返回键时调用finish()方法
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return handleOptionsItem(item);
        }
    }
    public void showDialogRes(final @StringRes int title,
                              final @StringRes int message) {
        showDialog(getText(title), getText(message));
    }

    public void showDialogResTitle(final @StringRes int title, CharSequence message) {
        showDialog(getText(title), message);
    }

    public void showDialogResMessage(CharSequence title, final @StringRes int message) {
        showDialog(title, getText(message));
    }

    /**
     * The only button takes its text from R.string.app_name and just dismisses the dialog; the
     * three showDialogRes overloads resolve string resources and end here.
     */
    public void showDialog(CharSequence title, CharSequence message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // 添加标题
        alertDialogBuilder.setTitle(title);
        // 添加内容
        alertDialogBuilder.setMessage(message);
        // 按钮
        alertDialogBuilder.setPositiveButton(R.string.app_name,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
        alertDialogBuilder.show();
    }
    /**
     * 按下时若点击位置在当前输入框之外，则隐藏输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN the keyboard is hidden when focus is on an EditText and the touch lands
        // outside it; the event then goes through the normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    //隐藏输入法
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions go straight to the window and, if the window does not handle them, to
        // onTouchEvent.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    public boolean isOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Example: a 200x50 field at (10,100) gives left 10, top 100, right 210, bottom 150. A
            // touch at (50,120) is inside; one at (10,120) counts as outside because the
            // comparisons are strict.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // Returns false when nothing is focused or focus is not an EditText, so the keyboard is
        // left alone.
        return false;
    }
}
