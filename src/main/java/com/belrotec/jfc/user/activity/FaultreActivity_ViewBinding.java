package com.belrotec.jfc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotec.jfc.user.R;

public class FaultreActivity_ViewBinding<T extends FaultreActivity> implements Unbinder {
  protected T target;

  private View txtSubmitView;

  private View btnBackView;

  private View txtFaultreTypeView;

  private View txtParkView;

  @UiThread
  public FaultreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_faultre_type, "field 'txtFaultreType' and method 'onClick'");
    target.txtFaultreType = Utils.castView(view, R.id.txt_faultre_type, "field 'txtFaultreType'", TextView.class);
    txtFaultreTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.etFaultcontent = Utils.findRequiredViewAsType(source, R.id.et_faultcontent, "field 'etFaultcontent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_park, "method 'onClick'");
    txtParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.txtTitle = null;
    target.txtSubmit = null;
    target.txtFaultreType = null;
    target.txtAddress = null;
    target.etFaultcontent = null;

    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
    txtFaultreTypeView.setOnClickListener(null);
    txtFaultreTypeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    txtParkView.setOnClickListener(null);
    txtParkView = null;

    this.target = null;
  }
}
