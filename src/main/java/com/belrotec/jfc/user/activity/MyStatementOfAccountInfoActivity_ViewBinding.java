/*
 * Connects a statement-of-account screen to its layout. The constructor looks up each view by
 * resource id in the given root and stores it into the matching field of the target activity. It
 * also attaches a debounced click listener to the back button that forwards to the activity's
 * onClick. unbind undoes this by nulling every field it set and detaching the listener, and may
 * run once per binding; a second call throws. The constructor needs the layout already inflated,
 * since every lookup is required and fails for an absent id.
 */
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

/**
 * Generic over the activity type so the same binding can fill fields on a subclass; every field
 * written here must be accessible from this package for these direct assignments to compile.
 */
public class MyStatementOfAccountInfoActivity_ViewBinding<T extends MyStatementOfAccountInfoActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; set in the constructor and cleared at the end of unbind,
     * so null means the bindings have already been released.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the click listener from the back button, which has no field
     * of its own on the activity.
     */
    private View btnBackView;
    /**
     * Each findRequiredViewAsType call throws an IllegalStateException naming the quoted field
     * when the id is missing from source or the view is not of the given class, so a layout change
     * that drops or retypes one of these ids fails here at screen creation rather than later on a
     * null field.
     */
    @UiThread
    public MyStatementOfAccountInfoActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Header views: the back image and the screen title.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // Text views for the statement address and date, the total, and the separate charge lines
        // running from txtRoomrent through txtGreencost.
        target.txtStataddress = Utils.findRequiredViewAsType(source, R.id.txt_stataddress, "field 'txtStataddress'", TextView.class);
        target.txtStatdate = Utils.findRequiredViewAsType(source, R.id.txt_statdate, "field 'txtStatdate'", TextView.class);
        target.txtSumcost = Utils.findRequiredViewAsType(source, R.id.txt_sumcost, "field 'txtSumcost'", TextView.class);
        target.txtRoomrent = Utils.findRequiredViewAsType(source, R.id.txt_roomrent, "field 'txtRoomrent'", TextView.class);
        target.txtProcost = Utils.findRequiredViewAsType(source, R.id.txt_procost, "field 'txtProcost'", TextView.class);
        target.txtWatercost = Utils.findRequiredViewAsType(source, R.id.txt_watercost, "field 'txtWatercost'", TextView.class);
        target.txtPowercost = Utils.findRequiredViewAsType(source, R.id.txt_powercost, "field 'txtPowercost'", TextView.class);
        target.txtPoolWatercost = Utils.findRequiredViewAsType(source, R.id.txt_poolwatercost, "field 'txtPoolWatercost'", TextView.class);
        target.txtPoolPowercost = Utils.findRequiredViewAsType(source, R.id.txt_poolpowercost, "field 'txtPoolPowercost'", TextView.class);
        target.txtSpecialcost = Utils.findRequiredViewAsType(source, R.id.txt_specialcost, "field 'txtSpecialcost'", TextView.class);
        target.txtManagefee = Utils.findRequiredViewAsType(source, R.id.txt_managefee, "field 'txtManagefee'", TextView.class);
        target.txtTrashship = Utils.findRequiredViewAsType(source, R.id.txt_trashship, "field 'txtTrashship'", TextView.class);
        target.txtElevatorfee = Utils.findRequiredViewAsType(source, R.id.txt_elevatorfee, "field 'txtElevatorfee'", TextView.class);
        target.txtParkingcost = Utils.findRequiredViewAsType(source, R.id.txt_parkingcost, "field 'txtParkingcost'", TextView.class);
        target.txtGreencost = Utils.findRequiredViewAsType(source, R.id.txt_greencost, "field 'txtGreencost'", TextView.class);
        // Four meter fields, previous month, current month, usage and txtWaterprice, each checked
        // as a TextView.
        target.txtPremonthmeter = Utils.findRequiredViewAsType(source, R.id.txt_premonthmeter, "field 'txtPremonthmeter'", TextView.class);
        target.txtNowmonthmeter = Utils.findRequiredViewAsType(source, R.id.txt_nowmonthmeter, "field 'txtNowmonthmeter'", TextView.class);
        target.txtUsemeter = Utils.findRequiredViewAsType(source, R.id.txt_usemeter, "field 'txtUsemeter'", TextView.class);
        target.txtWaterprice = Utils.findRequiredViewAsType(source, R.id.txt_waterprice, "field 'txtWaterprice'", TextView.class);
        // Readings split three ways into peak, level and valley: first the previous month, then
        // the current month, then usage and summed usage, each set bound in the same peak, level,
        // valley order.
        target.txtPremonthpeak = Utils.findRequiredViewAsType(source, R.id.txt_premonthpeak, "field 'txtPremonthpeak'", TextView.class);
        target.txtPremonthlevel = Utils.findRequiredViewAsType(source, R.id.txt_premonthlevel, "field 'txtPremonthlevel'", TextView.class);
        target.txtPremonthvalley = Utils.findRequiredViewAsType(source, R.id.txt_premonthvalley, "field 'txtPremonthvalley'", TextView.class);
        target.txtNowmonthpeak = Utils.findRequiredViewAsType(source, R.id.txt_nowmonthpeak, "field 'txtNowmonthpeak'", TextView.class);
        target.txtNowmonthlevel = Utils.findRequiredViewAsType(source, R.id.txt_nowmonthlevel, "field 'txtNowmonthlevel'", TextView.class);
        target.txtNowmonthvalley = Utils.findRequiredViewAsType(source, R.id.txt_nowmonthvalley, "field 'txtNowmonthvalley'", TextView.class);
        target.txtUsepeak = Utils.findRequiredViewAsType(source, R.id.txt_usepeak, "field 'txtUsepeak'", TextView.class);
        target.txtUselevel = Utils.findRequiredViewAsType(source, R.id.txt_uselevel, "field 'txtUselevel'", TextView.class);
        target.txtUsevalley = Utils.findRequiredViewAsType(source, R.id.txt_usevalley, "field 'txtUsevalley'", TextView.class);
        target.txtSumusepeak = Utils.findRequiredViewAsType(source, R.id.txt_sumusepeak, "field 'txtSumusepeak'", TextView.class);
        target.txtSumuselevel = Utils.findRequiredViewAsType(source, R.id.txt_sumuselevel, "field 'txtSumuselevel'", TextView.class);
        target.txtSumusevalley = Utils.findRequiredViewAsType(source, R.id.txt_sumusevalley, "field 'txtSumusevalley'", TextView.class);
        // Per-band prices and per-band costs, followed by the combined three-band total and the
        // base and loss cost lines.
        target.txtPeakprice = Utils.findRequiredViewAsType(source, R.id.txt_peakprice, "field 'txtPeakprice'", TextView.class);
        target.txtLevelprice = Utils.findRequiredViewAsType(source, R.id.txt_levelprice, "field 'txtLevelprice'", TextView.class);
        target.txtValleyprice = Utils.findRequiredViewAsType(source, R.id.txt_valleyprice, "field 'txtValleyprice'", TextView.class);
        target.txtPeakusecost = Utils.findRequiredViewAsType(source, R.id.txt_peakusecost, "field 'txtPeakusecost'", TextView.class);
        target.txtLevelusecost = Utils.findRequiredViewAsType(source, R.id.txt_levelusecost, "field 'txtLevelusecost'", TextView.class);
        target.txtValleyusecost = Utils.findRequiredViewAsType(source, R.id.txt_valleyusecost, "field 'txtValleyusecost'", TextView.class);
        target.txtSumthreecost = Utils.findRequiredViewAsType(source, R.id.txt_sumthreecost, "field 'txtSumthreecost'", TextView.class);
        target.txtBasepowercost = Utils.findRequiredViewAsType(source, R.id.txt_basepowercost, "field 'txtBasepowercost'", TextView.class);
        target.txtPowerlosscost = Utils.findRequiredViewAsType(source, R.id.txt_powerlosscost, "field 'txtPowerlosscost'", TextView.class);

        // findRequiredView returns a plain View and performs no type check, so the layout may use
        // any view class for ll_dian_moeny; its text companion on the next line is checked as a
        // TextView.
        target.ll_dian_moeny = Utils.findRequiredView(source, R.id.ll_dian_moeny, "field 'll_dian_moeny'");
        target.txt_dian_moeny = Utils.findRequiredViewAsType(source, R.id.txt_dian_moeny, "field 'txt_dian_moeny'", TextView.class);

        target.txtPremonthpower = Utils.findRequiredViewAsType(source, R.id.txt_premonthpower, "field 'txtPremonthpower'", TextView.class);
        target.txtNowmonthpower = Utils.findRequiredViewAsType(source, R.id.txt_nowmonthpower, "field 'txtNowmonthpower'", TextView.class);
        target.txtUsepower = Utils.findRequiredViewAsType(source, R.id.txt_usepower, "field 'txtUsepower'", TextView.class);
        target.txtPowerprice = Utils.findRequiredViewAsType(source, R.id.txt_powerprice, "field 'txtPowerprice'", TextView.class);
        // Each ll_ container is paired with an ImageView for procost, watercost and powercost; the
        // power section also has ll_powercost_1 and ll_powercost_2, bound untyped in the same way.
        target.ll_procost = Utils.findRequiredView(source, R.id.ll_procost, "field 'll_procost'");
        target.img_procost = Utils.findRequiredViewAsType(source, R.id.img_procost, "field 'img_procost'", ImageView.class);
        target.ll_watercost = Utils.findRequiredView(source, R.id.ll_watercost, "field 'll_watercost'");
        target.img_watercost = Utils.findRequiredViewAsType(source, R.id.img_watercost, "field 'img_watercost'", ImageView.class);
        target.ll_powercost = Utils.findRequiredView(source, R.id.ll_powercost, "field 'll_powercost'");
        target.ll_powercost_1 = Utils.findRequiredView(source, R.id.ll_powercost_1, "field 'll_powercost_1'");
        target.ll_powercost_2 = Utils.findRequiredView(source, R.id.ll_powercost_2, "field 'll_powercost_2'");
        target.img_powercost = Utils.findRequiredViewAsType(source, R.id.img_powercost, "field 'img_powercost'", ImageView.class);
        // The memo is bound as an EditText; the cast fails if the layout declares a plain TextView
        // under et_statmemo.
        target.etStatmemo = Utils.findRequiredViewAsType(source, R.id.et_statmemo, "field 'etStatmemo'", EditText.class);
        // Bound untyped like the ll_ containers, under the id named view.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");

        // Three more untyped views, one each for procost, watercost and powercost, alongside the
        // containers and images above.
        target.view_procost = Utils.findRequiredView(source, R.id.view_procost, "field 'view_procost'");
        target.view_watercost = Utils.findRequiredView(source, R.id.view_watercost, "field 'view_watercost'");
        target.view_powercost = Utils.findRequiredView(source, R.id.view_powercost, "field 'view_powercost'");

        // The back button is looked up only for its click handler; the quoted description names
        // the method, so a missing btn_back id reports the onClick binding in the exception.
        View view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBackView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, letting the activity's onClick tell which
                // view fired.
                target.onClick(v);
            }
        });
    }

    /**
     * Annotated CallSuper, so a subclass overriding this must call it for these fields and the
     * listener to be released.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reading target into a local and checking it first makes a second unbind fail with this
        // message instead of a NullPointerException on the first field write.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every field the constructor set, in the same order, so the activity keeps no
        // references to views of the released layout; a field added to the constructor needs a
        // matching line here.
        target.imgBack = null;
        target.txtTitle = null;
        target.txtStataddress = null;
        target.txtStatdate = null;
        target.txtSumcost = null;
        target.txtRoomrent = null;
        target.txtProcost = null;
        target.txtWatercost = null;
        target.txtPowercost = null;
        target.txtPoolWatercost = null;
        target.txtPoolPowercost = null;
        target.txtSpecialcost = null;
        target.txtManagefee = null;
        target.txtTrashship = null;
        target.txtElevatorfee = null;
        target.txtParkingcost = null;
        target.txtGreencost = null;
        target.txtPremonthmeter = null;
        target.txtNowmonthmeter = null;
        target.txtUsemeter = null;
        target.txtWaterprice = null;
        target.txtPremonthpeak = null;
        target.txtPremonthlevel = null;
        target.txtPremonthvalley = null;
        target.txtNowmonthpeak = null;
        target.txtNowmonthlevel = null;
        target.txtNowmonthvalley = null;
        target.txtUsepeak = null;
        target.txtUselevel = null;
        target.txtUsevalley = null;
        target.txtSumusepeak = null;
        target.txtSumuselevel = null;
        target.txtSumusevalley = null;
        target.txtPeakprice = null;
        target.txtLevelprice = null;
        target.txtValleyprice = null;
        target.txtPeakusecost = null;
        target.txtLevelusecost = null;
        target.txtValleyusecost = null;
        target.txtSumthreecost = null;
        target.txtBasepowercost = null;
        target.txtPowerlosscost = null;
        target.ll_dian_moeny = null;
        target.txt_dian_moeny= null;

        target.txtPremonthpower = null;
        target.txtNowmonthpower = null;
        target.txtUsepower = null;
        target.txtPowerprice = null;
        target.ll_procost = null;
        target.img_procost = null;
        target.ll_watercost = null;
        target.img_watercost = null;
        target.ll_powercost = null;
        target.ll_powercost_1 = null;
        target.ll_powercost_2 = null;
        target.img_powercost = null;
        target.etStatmemo = null;
        target.view = null;

        target.view_procost=null;
        target.view_watercost=null;
        target.view_powercost=null;

        // The listener is removed before the reference is dropped; otherwise the button would keep
        // a listener that holds the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;

        // Nulling target last is what turns the next unbind call into the exception above.
        this.target = null;
    }
}
