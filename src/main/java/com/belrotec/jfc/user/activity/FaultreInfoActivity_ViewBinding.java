package com.belrotec.jfc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.widget.MyGridView;

public class FaultreInfoActivity_ViewBinding<T extends FaultreInfoActivity> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  private View btnBackView;

  @UiThread
  public FaultreInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtTile = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTile'", TextView.class);
    target.txtRepairTime = Utils.findRequiredViewAsType(source, R.id.txt_repairtime, "field 'txtRepairTime'", TextView.class);
    target.txtClientname = Utils.findRequiredViewAsType(source, R.id.txt_clientname, "field 'txtClientname'", TextView.class);
    target.txtRname = Utils.findRequiredViewAsType(source, R.id.txt_rname, "field 'txtRname'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.txtFaulttypename = Utils.findRequiredViewAsType(source, R.id.txt_faulttypename, "field 'txtFaulttypename'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_roommemo, "field 'etContent'", EditText.class);
    target.item_faultre_gv = Utils.findRequiredViewAsType(source, R.id.item_faultre_gv, "field 'item_faultre_gv'", MyGridView.class);
    target.fcontent = Utils.findRequiredView(source, R.id.ll_fcontent, "field 'fcontent'");
    target.txtReplycontent = Utils.findRequiredViewAsType(source, R.id.txt_replycontent, "field 'txtReplycontent'", TextView.class);
    target.txtReplytime = Utils.findRequiredViewAsType(source, R.id.txt_replytime, "field 'txtReplytime'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.imgProcessed = Utils.findRequiredViewAsType(source, R.id.img_processed, "field 'imgProcessed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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

    target.txtTile = null;
    target.txtRepairTime = null;
    target.txtClientname = null;
    target.txtRname = null;
    target.txtMobile = null;
    target.txtFaulttypename = null;
    target.etContent = null;
    target.item_faultre_gv = null;
    target.fcontent = null;
    target.txtReplycontent = null;
    target.txtReplytime = null;
    target.txtStatus = null;
    target.imgProcessed = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
