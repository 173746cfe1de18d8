// Stand-in for com.bigkoo.pickerview.OptionsPickerView (Android-PickerView): a dialog at the
// bottom with one to three linked WheelViews and a confirm button.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;

public class OptionsPickerView<T> {
    private final Dialog mDialog;
    private final WheelView mWheel1;
    private final WheelView mWheel2;
    private final WheelView mWheel3;
    private ArrayList<ArrayList<T>> mItems2;
    private ArrayList<ArrayList<ArrayList<T>>> mItems3;
    private OnOptionsSelectListener mListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        mDialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Only a confirm button is built; there is no cancel button, unlike the library's title
        // bar, which has both.
        Button btnSubmit = new Button(context);
        btnSubmit.setText("确定");
        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        submitParams.gravity = Gravity.END;
        layout.addView(btnSubmit, submitParams);
        LinearLayout wheels = new LinearLayout(context);
        mWheel1 = addWheel(wheels);
        mWheel2 = addWheel(wheels);
        mWheel3 = addWheel(wheels);
        mWheel2.setVisibility(View.GONE);
        mWheel3.setVisibility(View.GONE);
        layout.addView(wheels, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The second column follows the first, the third follows the first two.
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> updateWheel2());
        mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> updateWheel3());
        btnSubmit.setOnClickListener(v -> {
            mListener.onOptionsSelect(mWheel1.getCurrentItem(), mWheel2.getCurrentItem(), mWheel3.getCurrentItem());
            mDialog.dismiss();
        });

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layout);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static WheelView addWheel(LinearLayout wheels) {
        WheelView wheel = new WheelView(wheels.getContext());
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        // The linkage argument is ignored, so columns two and three always follow the wheels to
        // their left, whatever the caller asks for.
        mItems2 = options2Items;
        mItems3 = options3Items;
        mWheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        mWheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        mWheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        updateWheel2();
    }

    private void updateWheel2() {
        if (mItems2 != null) {
            mWheel2.setAdapter(new ArrayWheelAdapter<>(itemAt(mItems2, mWheel1.getCurrentItem())));
        }
        updateWheel3();
    }

    private void updateWheel3() {
        if (mItems3 != null) {
            ArrayList<ArrayList<T>> third = itemAt(mItems3, mWheel1.getCurrentItem());
            mWheel3.setAdapter(new ArrayWheelAdapter<>(itemAt(third, mWheel2.getCurrentItem())));
        }
    }

    /** A column whose parent has no entry at that index is shown empty. */
    private static <E> ArrayList<E> itemAt(ArrayList<ArrayList<E>> lists, int index) {
        return index < lists.size() ? lists.get(index) : new ArrayList<E>();
    }

    public void setCyclic(boolean cyclic) {
        mWheel1.setCyclic(cyclic);
        mWheel2.setCyclic(cyclic);
        mWheel3.setCyclic(cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mWheel1.setCyclic(cyclic1);
        mWheel2.setCyclic(cyclic2);
        mWheel3.setCyclic(cyclic3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }
}
