/*
 * Binds the notice-list screen. The constructor stores the back button, title, list and refresh
 * layout from the given root into the activity's fields and routes debounced back-button clicks to
 * its onClick. unbind clears those fields and the listener, and throws if called twice.
 */
package com.belrotec.jfc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belrotec.jfc.user.R;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
    protected T target;

    private View btnBackView;

    @UiThread
    public NoticeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One lookup serves both the btnBack field and the click handler; castView then checks
        // that the view is a Button and throws if the layout uses another class.
        View view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // The list field is read from the id listivew, not from an id named after the field.
        target.listNotice = Utils.findRequiredViewAsType(source, R.id.listivew, "field 'listNotice'", ListView.class);

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btnBack = null;
        target.txtTitle = null;
        target.listNotice = null;

        target.mRefreshLayout = null;

        // Removing the listener keeps the button from holding a reference to the activity after
        // unbind.
        btnBackView.setOnClickListener(null);
        btnBackView = null;

        this.target = null;
    }
}
