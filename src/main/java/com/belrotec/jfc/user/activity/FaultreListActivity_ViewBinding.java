/*
 * Binds FaultreListActivity's title text and pull-to-refresh list into its fields and routes taps
 * on the back button to its OnClick method. unbind undoes both, and a second call throws because
 * target is already null.
 */
package com.belrotec.jfc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrotec.jfc.user.R;

public class FaultreListActivity_ViewBinding<T extends FaultreListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener, since the back button has no field on the
   * activity.
   */
  private View viewBtnBack;

  @UiThread
  public FaultreListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The lookup fails if R.id.listView is absent or is not a PullToRefreshListView.
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'refreshListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    viewBtnBack = view;
    // The debouncing listener ignores further taps until the first one has been handled, so a
    // quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.refreshListView = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    this.target = null;
  }
}
