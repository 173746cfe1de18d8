/*
 * A rent-range filter popup. It has a list of preset ranges plus min and max fields with a submit
 * button. Picking a preset or submitting valid values both report a text/value pair through
 * mOnGetData and close the window. Submitting checks that both fields are filled and that max is
 * not below min, then builds the label and value from the typed strings. Opening the window clears
 * both fields. setOnData must be called before any choice is made, because both paths call the
 * listener without a null check.
 */
package com.belrotec.jfc.user.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.RentPwAdapter;
import com.belrotec.jfc.user.model.LabellistModel;
import com.sd.core.utils.NToast;

import java.util.List;

public class RentPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    View view;
    RentPwAdapter rentPwAdapter;
    Activity mContext;
    EditText etMin;
    EditText etMax;

    public RentPopupWindow(Activity context, List<LabellistModel.ResultBean> listRentModel) {
        this.mContext = context;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.pw_rent, null);
        ListView listView = view.findViewById(R.id.listview);
        // Same adapter as AreaPopupWindow, but with 2 as the third argument instead of 1.
        rentPwAdapter = new RentPwAdapter(context, listRentModel, 2);
        listView.setAdapter(rentPwAdapter);
        listView.setOnItemClickListener(this);
        etMin = view.findViewById(R.id.et_min);
        etMax = view.findViewById(R.id.et_max);
        view.findViewById(R.id.txt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String min = etMin.getText().toString();
                // Only an exactly empty field is rejected, so whitespace passes this check.
                if ("".equals(min)) {
                    NToast.shortToast(mContext, "请填写最小租金");
                    return;
                }
                String max = etMax.getText().toString();
                if ("".equals(max)) {
                    NToast.shortToast(mContext, "请填写最大租金");
                    return;
                }
                // The values are compared as doubles. Min 5 and max 12 gives 12-5 = 7 and passes,
                // min 12 and max 5 gives -7 and is rejected, and equal values pass.
                if (Double.parseDouble(max) - Double.parseDouble(min) < 0) {
                    NToast.shortToast(mContext, "最小租金不能大于最大租金");
                    return;
                }
                // The raw strings are joined as typed. Min "5" and max "12" give the label
                // "5-12元/㎡" and the value "5-12", and "05" stays "05".
                mOnGetData.onDataCallBack(min + "-" + max + "元/㎡", min + "-" + max);
                // The keyboard is hidden through the submit view's window token, and only when the
                // input method is active.
                InputMethodManager imm = (InputMethodManager) etMax.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.txt_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RentPopupWindow.this.dismiss();
            }
        });
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new BitmapDrawable());

    }

    OnGetData mOnGetData;

    public void setOnData(OnGetData onGetData) {
        mOnGetData = onGetData;
    }

    public interface OnGetData {
        void onDataCallBack(String labeltext, String labelvalue);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 reports "不限" with an empty value without reading the adapter.
        if (position == 0) {
            mOnGetData.onDataCallBack("不限", "");
        } else {
            LabellistModel.ResultBean resultBean = rentPwAdapter.getItem(position);
            mOnGetData.onDataCallBack(resultBean.getLabeltext(), resultBean.getLabelvalue());
        }
        dismiss();
    }

    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // Clears both fields before showing, so an earlier range is never shown again.
            etMin.setText(null);
            etMax.setText(null);
            showAsDropDown(parent);
        } else {
            dismissPopupWindow();
        }
    }

    public void dismissPopupWindow() {
        dismiss();
    }

}
