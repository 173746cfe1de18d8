/*
 * Connects RemindersActivity's fields to its layout. The constructor looks up each required view
 * in source by id, stores it in the matching activity field, and routes back-button clicks to the
 * activity's onClick through a debouncing listener that drops rapid repeat clicks. unbind reverses
 * all of this and may run only once per binding.
 */
package com.belrotec.jfc.user.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotec.jfc.user.R;

public class RemindersActivity_ViewBinding<T extends RemindersActivity> implements Unbinder {
  protected T target;

  private View backView;

  @android.support.annotation.UiThread
  public RemindersActivity_ViewBinding(final T target, android.view.View source) {
    this.target = target;

    View view;
    // A required view missing from source makes the lookup throw, naming the field from the
    // description string.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtClientname = Utils.findRequiredViewAsType(source, R.id.txt_clientname, "field 'txtClientname'", TextView.class);
    target.txtContacts = Utils.findRequiredViewAsType(source, R.id.txt_contacts, "field 'txtContacts'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // backView is the only reference to the back button, since the activity has no field for it;
    // unbind needs it to remove the listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtClientname = null;
    target.txtContacts = null;
    target.txtMobile = null;
    target.listView = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
