/*
 * Inflates pw_share into a full-width, wrap-content popup that opens from the bottom of the
 * screen. Clicks on both rows go to onClick, which only closes the popup.
 */
package com.belrotec.jfc.user.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belrotec.jfc.user.R;

/**
 * Share popup shown at the bottom of the screen. Both of its rows close it.
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    public SharePopupWindow(Activity context) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pw_share, null);
        view.findViewById(R.id.txt_share).setOnClickListener(this);
        view.findViewById(R.id.txt_dismiss).setOnClickListener(this);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // With focusable and outside touchable set, a non-null background drawable lets a touch
        // outside the popup or the back key dismiss it; without one, older platforms ignore
        // outside touches.
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Works as a toggle: calling this while the popup is showing closes it.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // Gravity.BOTTOM with offsets 0,0 puts the popup flush against the bottom edge of the
            // parent's window.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }
}
