/*
 * Binds the notice-detail screen. The constructor fills the activity's title, date, notice title
 * and content fields from the given root and sends debounced back-button clicks to its OnClick,
 * which finishes the activity. unbind nulls those fields, detaches the listener and throws if run
 * twice.
 */
package com.belrotec.jfc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotec.jfc.user.R;

public class NoticeInfoActivity_ViewBinding<T extends NoticeInfoActivity> implements Unbinder {
    protected T target;

    private View btnBackView;

    @UiThread
    public NoticeInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtNDate = Utils.findRequiredViewAsType(source, R.id.txt_ndate, "field 'txtNDate'", TextView.class);
        target.txtNTtitle = Utils.findRequiredViewAsType(source, R.id.txt_ntitle, "field 'txtNTtitle'", TextView.class);
        target.etNContent = Utils.findRequiredViewAsType(source, R.id.et_ncontent, "field 'etNContent'", EditText.class);


        View view;
        // The back button has no field on the activity; it is kept in btnBackView only so unbind
        // can remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls OnClick with a capital O, matching the method declared in
                // NoticeInfoActivity; renaming one without the other breaks compilation.
                target.OnClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.txtTitle = null;
        target.txtNDate = null;
        target.txtNTtitle = null;
        target.etNContent = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;

        // Clearing target last makes any later unbind throw the exception above.
        this.target = null;
    }
}
