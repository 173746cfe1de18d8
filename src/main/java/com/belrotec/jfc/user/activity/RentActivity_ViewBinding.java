/*
 * Connects RentActivity's fields and click handlers to its layout. Every listed id must exist in
 * source or the lookup throws. Three views, the back button, the park row and the submit text, all
 * forward clicks to the activity's single onClick, which has to tell them apart by view id. The
 * private View fields keep those three views so unbind can detach their listeners before it nulls
 * the activity fields and the target; a second unbind throws.
 */
package com.belrotec.jfc.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotec.jfc.user.R;

public class RentActivity_ViewBinding<T extends RentActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View parkView;

  private View submitView;

  @android.support.annotation.UiThread
  public RentActivity_ViewBinding(final T target, android.view.View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The back button is both a field and a click target. It is found once as a plain View, cast
    // to Button for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPendfees = Utils.findRequiredViewAsType(source, R.id.txt_pendfees, "field 'txtPendfees'", TextView.class);
    target.txtSumpaid = Utils.findRequiredViewAsType(source, R.id.txt_sumpaid, "field 'txtSumpaid'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    // The park row and the submit text have no activity field, so parkView and submitView are the
    // only references to them.
    view = Utils.findRequiredView(source, R.id.ll_park, "method 'onClick'");
    parkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
    submitView = view;
    // Each listener captures target, so the views keep the activity reachable until unbind removes
    // the listeners.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.btnBack = null;
    target.txtTitle = null;
    target.txtPendfees = null;
    target.txtSumpaid = null;
    target.expandableListView = null;
    target.txtAddress = null;

    // Listeners are removed before the references are dropped, which breaks the link from each
    // view back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    parkView.setOnClickListener(null);
    parkView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
