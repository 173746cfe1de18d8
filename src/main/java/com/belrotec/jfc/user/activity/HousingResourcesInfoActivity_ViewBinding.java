/*
 * Binds HousingResourcesInfoActivity's image, text, edit and layout views into its fields,
 * including a slide show widget. Taps on img_back and ll_procost go to the activity's single
 * onClick(View). Both of those views are also stored in fields, so each is found once, cast for
 * its field, and then given the listener. unbind nulls every bound field, detaches both listeners
 * and clears target, and calling it twice throws.
 */
package com.belrotec.jfc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.widget.HousingResourcesInfoSlideShowView;

public class HousingResourcesInfoActivity_ViewBinding<T extends HousingResourcesInfoActivity> implements Unbinder {
  protected T target;

  /**
   * viewImgBack and viewLlProcost keep the two clickable views, so unbind can still remove their
   * listeners after it has cleared the target's fields.
   */
  private View viewImgBack;

  private View viewLlProcost;

  @UiThread
  public HousingResourcesInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // img_back is both a field and a click source, so it is found once as a plain View and then
    // cast for the field. The description string names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both click sources call the same onClick and pass the tapped view, so the activity can
        // tell them apart by id.
        target.onClick(v);
      }
    });
    // imgFavorteoperate, imgProcostInfo and imgShare are bound as fields only and get no listener
    // here.
    target.imgFavorteoperate = Utils.findRequiredViewAsType(source, R.id.img_favorteoperate, "field 'imgFavorteoperate'", ImageView.class);
    target.imgProcostInfo = Utils.findRequiredViewAsType(source, R.id.img_procost_info, "field 'imgProcostInfo'", ImageView.class);
    // ll_procost_info and ll_procost are separate ids, bound to llProcostInfo and llPocost, and
    // only ll_procost gets a click listener.
    target.llProcostInfo = Utils.findRequiredViewAsType(source, R.id.ll_procost_info, "field 'llProcostInfo'", LinearLayout.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    // The cast type must match the field's declared type: these et_ fields are EditText.
    target.etRoomType = Utils.findRequiredViewAsType(source, R.id.et_roomtype, "field 'etRoomType'", EditText.class);
    target.etRoomRent = Utils.findRequiredViewAsType(source, R.id.et_roomrent, "field 'etRoomRent'", EditText.class);
    target.etProcost = Utils.findRequiredViewAsType(source, R.id.et_procost, "field 'etProcost'", EditText.class);
    target.etCleancost = Utils.findRequiredViewAsType(source, R.id.et_cleancost, "field 'etCleancost'", EditText.class);
    target.etSafecost = Utils.findRequiredViewAsType(source, R.id.et_safecost, "field 'etSafecost'", EditText.class);
    target.etParkingcost = Utils.findRequiredViewAsType(source, R.id.et_parkingcost, "field 'etParkingcost'", EditText.class);
    target.etLiftcost = Utils.findRequiredViewAsType(source, R.id.et_liftcost, "field 'etLiftcost'", EditText.class);
    target.etGreencost = Utils.findRequiredViewAsType(source, R.id.et_greencost, "field 'etGreencost'", EditText.class);
    target.etWatercost = Utils.findRequiredViewAsType(source, R.id.et_watercost, "field 'etWatercost'", EditText.class);
    target.etPowercost = Utils.findRequiredViewAsType(source, R.id.et_powercost, "field 'etPowercost'", EditText.class);
    target.etRoomarea = Utils.findRequiredViewAsType(source, R.id.et_roomarea, "field 'etRoomarea'", EditText.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // The field txtMoble takes the view with id txt_moblie. The spellings differ, so renaming
    // either side means changing this line.
    target.txtMoble = Utils.findRequiredViewAsType(source, R.id.txt_moblie, "field 'txtMoble'", TextView.class);
    target.etAreaname = Utils.findRequiredViewAsType(source, R.id.et_areaname, "field 'etAreaname'", EditText.class);
    target.etXiangXiAddress = Utils.findRequiredViewAsType(source, R.id.et_xiangxi_address, "field 'etXiangXiAddress'", EditText.class);
    target.etRoomMemo = Utils.findRequiredViewAsType(source, R.id.et_roommemo, "field 'etRoomMemo'", EditText.class);
    target.imgHeadphoto = Utils.findRequiredViewAsType(source, R.id.img_headphoto, "field 'imgHeadphoto'", ImageView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    // The lookup fails unless the view with this id is a HousingResourcesInfoSlideShowView, the
    // project's own widget type.
    target.housingResourcesInfoSlideShowView = Utils.findRequiredViewAsType(source, R.id.housingResourcesInfoSlideShowView, "field 'housingResourcesInfoSlideShowView'", HousingResourcesInfoSlideShowView.class);
    view = Utils.findRequiredView(source, R.id.ll_procost, "field 'llPocost' and method 'onClick'");
    // castView throws if ll_procost is not a LinearLayout, and it does so before any listener is
    // attached.
    target.llPocost = Utils.castView(view, R.id.ll_procost, "field 'llPocost'", LinearLayout.class);
    viewLlProcost = view;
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
    // target doubles as the bound flag, so a null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views, and any use of them after
    // unbind sees null.
    target.imgBack = null;
    target.imgFavorteoperate = null;
    target.imgProcostInfo = null;
    target.llProcostInfo = null;
    target.imgShare = null;
    target.etRoomType = null;
    target.etRoomRent = null;
    target.etProcost = null;
    target.etCleancost = null;
    target.etSafecost = null;
    target.etParkingcost = null;
    target.etLiftcost = null;
    target.etGreencost = null;
    target.etWatercost = null;
    target.etPowercost = null;
    target.etRoomarea = null;
    target.txtName = null;
    target.txtMoble = null;
    target.etAreaname = null;
    target.etXiangXiAddress = null;
    target.etRoomMemo = null;
    target.imgHeadphoto = null;
    target.imgPhone = null;
    target.txtAddress = null;
    target.housingResourcesInfoSlideShowView = null;
    target.llPocost = null;

    // Detaching the listeners stops a late tap from calling onClick on an activity whose fields
    // are already null.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    viewLlProcost.setOnClickListener(null);
    viewLlProcost = null;

    // Setting target to null marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
