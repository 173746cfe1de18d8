/*
 * Shows a title-less dialog at the bottom of the screen with a text field beside a send button.
 * The caller must register a listener with setOnData before the user can send. Tapping send with
 * non-empty text passes that text to the listener and then dismisses the dialog. Tapping send with
 * no text does nothing and leaves the dialog open.
 */
package com.belrotec.jfc.user.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 回复框：底部的输入框和发送按钮。内容不为空时点发送，把内容交给 OnGetData 并关闭。
 */
public class ReplyDialogFragment extends DialogFragment {

    /**
     * Set through setOnData; the click handler calls it directly, so it has to be set before send
     * can be tapped.
     */
    OnGetData onGetData;

    public interface OnGetData {
        void onDataCallBack(String text);
    }

    public void setOnData(OnGetData onGetData) {
        this.onGetData = onGetData;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must be requested before the dialog gets its content view, which DialogFragment sets
        // only after onCreateDialog returns; otherwise the window keeps a title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        final EditText etContent = new EditText(getActivity());
        // Width 0 with weight 1 makes the field fill whatever width the wrap-content button leaves
        // free.
        layout.addView(etContent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btnSend = new Button(getActivity());
        btnSend.setText("发送");
        layout.addView(btnSend, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etContent.getText().toString();
                // A tap with nothing typed gives "", which neither calls the listener nor closes
                // the dialog.
                if (!TextUtils.isEmpty(text)) {
                    onGetData.onDataCallBack(text);
                    // Dismissed only after the callback returns, so the listener runs while the
                    // dialog is still showing.
                    dismiss();
                }
            }
        });
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 底部、全宽
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
