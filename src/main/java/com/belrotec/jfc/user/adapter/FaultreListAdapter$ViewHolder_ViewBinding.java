/*
 * Binds the four views of a fault-list row to a holder's fields by id, and clears them again. The
 * constructor looks up each view under the given source and casts it to the field's type. unbind
 * nulls those fields and drops the holder, so a second unbind call throws.
 */
package com.belrotec.jfc.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotec.jfc.user.R;

public class FaultreListAdapter$ViewHolder_ViewBinding<T extends com.belrotec.jfc.user.adapter.FaultreListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FaultreListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing under source or
    // the view has another type.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.imgProcessed = Utils.findRequiredViewAsType(source, R.id.img_processed, "field 'imgProcessed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTime = null;
    target.txtName = null;
    target.txtStatus = null;
    target.imgProcessed = null;

    this.target = null;
  }
}
