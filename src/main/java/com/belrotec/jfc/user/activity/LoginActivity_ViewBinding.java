/*
 * Binds LoginActivity's three edit fields, one text view and one check box into its fields. Taps
 * on btn_login, txt_register, txt_fuwu and txt_forget_pwd go to the activity's single
 * onClick(View), which receives the tapped view. The four clickable views are kept here rather
 * than on the activity, so unbind can detach their listeners after nulling the fields. A second
 * unbind throws because target has been cleared.
 */
package com.belrotec.jfc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotec.jfc.user.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four holds a view bound only for clicks, and the activity has no field for any
   * of them.
   */
  private View viewBtnLogin;

  private View viewTxtRegister;

  private View viewTxtFuwu;

  private View viewTxtForgetPwd;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is missing or the view is not the stated type.
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etRecommendmobile = Utils.findRequiredViewAsType(source, R.id.et_recommendmobile, "field 'etRecommendmobile'", EditText.class);
    target.txtRecommen = Utils.findRequiredViewAsType(source, R.id.txt_recommend, "field 'txtRecommen'", TextView.class);
    target.cbIs = Utils.findRequiredViewAsType(source, R.id.cb_is, "field 'cbIs'", CheckBox.class);
    // The single local view is reused for each clickable lookup, and each result is copied to its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method, so the activity must branch on v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_register, "method 'onClick'");
    viewTxtRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_fuwu, "method 'onClick'");
    viewTxtFuwu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forget_pwd, "method 'onClick'");
    viewTxtForgetPwd = view;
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

    target.etUser = null;
    target.etPassword = null;
    target.etRecommendmobile = null;
    target.txtRecommen = null;
    target.cbIs = null;

    // Each of the four listeners is removed, so none of these views keeps calling into the
    // activity after unbind.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;

    viewTxtRegister.setOnClickListener(null);
    viewTxtRegister = null;

    viewTxtFuwu.setOnClickListener(null);
    viewTxtFuwu = null;

    viewTxtForgetPwd.setOnClickListener(null);
    viewTxtForgetPwd = null;

    this.target = null;
  }
}
