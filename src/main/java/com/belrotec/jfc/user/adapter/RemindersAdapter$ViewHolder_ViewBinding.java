/*
 * Connects the seventeen views of a reminders row to its holder's fields, and clears them again.
 * The constructor resolves each id under source. Most fields are cast to EditText; txtDate and
 * etProcost are cast to TextView and imgProcostInfo to ImageView. The two layout containers are
 * taken as plain View with no cast. unbind nulls all of these fields and the target, after which
 * another call throws IllegalStateException.
 */
package com.belrotec.jfc.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotec.jfc.user.R;

public class RemindersAdapter$ViewHolder_ViewBinding<T extends com.belrotec.jfc.user.adapter.RemindersAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RemindersAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.item_txt_date, "field 'txtDate'", TextView.class);
    target.etRoomrent = Utils.findRequiredViewAsType(source, R.id.et_roomrent, "field 'etRoomrent'", EditText.class);
    // This field is looked up as a TextView, unlike its EditText neighbours, to match the holder's
    // field type; changing one means changing the other.
    target.etProcost = Utils.findRequiredViewAsType(source, R.id.et_procost, "field 'etProcost'", TextView.class);
    target.etCleancost = Utils.findRequiredViewAsType(source, R.id.et_cleancost, "field 'etCleancost'", EditText.class);
    target.etSafecost = Utils.findRequiredViewAsType(source, R.id.et_safecost, "field 'etSafecost'", EditText.class);
    target.etParkingcost = Utils.findRequiredViewAsType(source, R.id.et_parkingcost, "field 'etParkingcost'", EditText.class);
    target.etLiftcost = Utils.findRequiredViewAsType(source, R.id.et_liftcost, "field 'etLiftcost'", EditText.class);
    target.etGreencost = Utils.findRequiredViewAsType(source, R.id.et_greencost, "field 'etGreencost'", EditText.class);
    target.etWatercost = Utils.findRequiredViewAsType(source, R.id.et_watercost, "field 'etWatercost'", EditText.class);
    target.etPoolwatercost = Utils.findRequiredViewAsType(source, R.id.et_poolwatercost, "field 'etPoolwatercost'", EditText.class);
    target.etPowercost = Utils.findRequiredViewAsType(source, R.id.et_powercost, "field 'etPowercost'", EditText.class);
    target.etPoolpowercost = Utils.findRequiredViewAsType(source, R.id.et_poolpowercost, "field 'etPoolpowercost'", EditText.class);
    target.et_specialcost = Utils.findRequiredViewAsType(source, R.id.et_specialcost, "field 'et_specialcost'", EditText.class);
    target.et_statmemo = Utils.findRequiredViewAsType(source, R.id.et_statmemo, "field 'et_statmemo'", EditText.class);
    target.imgProcostInfo = Utils.findRequiredViewAsType(source, R.id.img_procost_info, "field 'imgProcostInfo'", ImageView.class);
    // findRequiredView only checks that the view exists, because these containers are used as
    // generic View and need no type.
    target.llProcostInfo = Utils.findRequiredView(source, R.id.ll_procost_info, "field 'llProcostInfo'");
    target.llProcost = Utils.findRequiredView(source, R.id.ll_procost, "field 'llProcost'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtDate = null;
    target.etRoomrent = null;
    target.etProcost = null;
    target.etCleancost = null;
    target.etSafecost = null;
    target.etParkingcost = null;
    target.etLiftcost = null;
    target.etGreencost = null;
    target.etWatercost = null;
    target.etPoolwatercost = null;
    target.etPowercost = null;
    target.etPoolpowercost = null;
    target.et_specialcost = null;
    target.et_statmemo = null;
    target.imgProcostInfo = null;
    target.llProcostInfo = null;
    target.llProcost = null;

    // With target cleared, any later unbind call stops at the null check above.
    this.target = null;
  }
}
