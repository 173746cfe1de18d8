/*
 * Opens a full-width popup with a text field at the bottom of the parent's window. Each time it
 * opens, it first toggles the soft keyboard. A second showPopupWindow call while it is open closes
 * it.
 */
package com.belrotec.jfc.user.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belrotec.jfc.user.R;

public class EdtPopupWindow extends PopupWindow {

    View view;
    Context mContext;

    public EdtPopupWindow(Context context) {
        this.mContext = context;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.pw_edt, null);
        etName = view.findViewById(R.id.et_name);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(view);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

    }

    /**
     * Assigned in the constructor. Here it is used only to get a Context for the
     * InputMethodManager.
     */
    EditText etName;

    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            InputMethodManager imm = (InputMethodManager) etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state rather than forcing it open, so a
            // keyboard that is already visible gets hidden.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            // Anchored to the bottom centre of the parent's window with no offset.
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            dismiss();
        }
    }

}
