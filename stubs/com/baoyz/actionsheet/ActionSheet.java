// Stand-in for com.baoyz.actionsheet.ActionSheet (ActionSheet library): a dialog at the bottom of
// the screen with one button per title and a cancel button.
package com.baoyz.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class ActionSheet {
    private Dialog mDialog;
    private boolean mCancel = true;

    private ActionSheet(Builder builder) {
        final ActionSheetListener listener = builder.mListener;
        Context context = builder.mContext;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        String[] titles = builder.mOtherButtonTitles;
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            Button button = new Button(context);
            button.setText(titles[i]);
            button.setOnClickListener(v -> {
                mCancel = false;
                listener.onOtherButtonClick(this, index);
                mDialog.dismiss();
            });
            layout.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Button cancel = new Button(context);
        cancel.setText(builder.mCancelButtonTitle);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        layout.addView(cancel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layout);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(builder.mCancelableOnTouchOutside);
        mDialog.setOnDismissListener(dialog -> listener.onDismiss(this, mCancel));
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        // The fragment manager is ignored: this stub shows a plain Dialog, whereas the library
        // adds the sheet as a fragment through that manager.
        return new Builder(context);
    }

    public interface ActionSheetListener {

        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        /** index: 0-based, in the order of setOtherButtonTitles. */
        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static class Builder {
        private final Context mContext;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        /** Shows a new sheet each time it is called. */
        public ActionSheet show() {
            ActionSheet actionSheet = new ActionSheet(this);
            actionSheet.mDialog.show();
            return actionSheet;
        }
    }
}
