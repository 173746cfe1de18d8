/*
 * Shows a full-screen dropdown list of labels and reports the chosen label's text and value to a
 * registered listener. The constructor inflates the layout, binds a RentPwAdapter to the list and
 * wires two close views to the same dismissal. onItemClick turns the first row into a fixed "不限"
 * choice and every other row into the adapter's item, then closes the window. It calls mOnGetData
 * without a null check, so setOnData has to be called before any row is tapped. showPopupWindow
 * works as a toggle on the anchor view.
 */
package com.belrotec.jfc.user.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.RentPwAdapter;
import com.belrotec.jfc.user.model.LabellistModel;

import java.util.List;

public class AreaPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener {

    View view;
    RentPwAdapter rentPwAdapter;
    Activity mContext;

    public AreaPopupWindow(Activity context, List<LabellistModel.ResultBean> listRentModel) {
        this.mContext = context;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.pw_area, null);
        ListView listView = view.findViewById(R.id.listview);
        // The third argument 1 is passed straight to RentPwAdapter; RentPopupWindow builds the
        // same adapter with 2.
        rentPwAdapter = new RentPwAdapter(context, listRentModel, 1);
        listView.setAdapter(rentPwAdapter);
        listView.setOnItemClickListener(this);
        view.findViewById(R.id.txt_dismiss).setOnClickListener(this);
        view.findViewById(R.id.txt_dismiss1).setOnClickListener(this);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A non-null background is set so that outside touches and the back key can dismiss the
        // window on platform versions that need one.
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
        // Row 0 is never read from the adapter: it reports "不限" with an empty value.
        if (position == 0) {
            mOnGetData.onDataCallBack("不限", "");
        } else {
            LabellistModel.ResultBean resultBean = rentPwAdapter.getItem(position);
            mOnGetData.onDataCallBack(resultBean.getLabeltext(), resultBean.getLabelvalue());
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Both close views fall through to the same dismissPopupWindow call.
        switch (v.getId()) {
            //关闭弹窗
            case R.id.txt_dismiss:
                //隐藏弹窗
            case R.id.txt_dismiss1:
                dismissPopupWindow();
                break;
        }
    }

    /**
     * A second call while the window is open closes it, so one anchor can open and close it.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            showAsDropDown(parent);
        } else {
            dismissPopupWindow();
        }
    }

    public void dismissPopupWindow() {
        dismiss();
    }

}
