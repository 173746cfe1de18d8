/*
 * Screen for submitting a repair request with a room, a repair type, a remark and at least one
 * attachment. Opening it runs request 1, which loads the repair types into repairList. The room
 * comes back from the park picker in onActivityResult, and the type comes from a wheel popup built
 * over repairList. Submit checks every input and runs request 2. doInBackground hands that upload
 * to loginAction with a stringCallback and returns null, so onSuccess skips code 2 and the
 * callback hides the dialog and handles the reply.
 */
package com.belrotec.jfc.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.fragment.ImgFragment;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.RepairListModel;
import com.belrotec.jfc.user.utils.CommonUtils;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.utils.StringUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FaultreActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    TextView txtAddress;
    EditText etFaultcontent;
    ImgFragment imgFragment;
    TextView txtFaultreType;
    TextView txtPark;
    TextView txtSubmit;
    List<File> fileList;
    /**
     * Set only in onActivityResult from the room picker. It stays null until a room is chosen,
     * which blocks submit.
     */
    String rid;
    /**
     * Holds the chosen type's id, not its display name, and is set only by the popup's confirm
     * button.
     */
    String faulttype;
    String faultcontent;
    /**
     * Filled by the request 1 response and shared with the popup, whose wheel indexes straight
     * into this list.
     */
    List<RepairListModel.ResultBean> repairList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_faultre;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnBack.setOnClickListener(this);
        txtTitle.setText(getResources().getString(R.string.faultre_title));
        txtAddress = (TextView) findViewById(R.id.txt_address);
        etFaultcontent = (EditText) findViewById(R.id.et_faultcontent);
        txtFaultreType = (TextView) findViewById(R.id.txt_faultre_type);
        txtFaultreType.setOnClickListener(this);
        txtPark = (TextView) findViewById(R.id.txt_park);
        txtPark.setOnClickListener(this);
        txtSubmit = (TextView) findViewById(R.id.txt_submit);
        txtSubmit.setOnClickListener(this);
        imgFragment = (ImgFragment) getSupportFragmentManager().findFragmentById(R.id.img_fragment);

        // The types are fetched as soon as the screen opens so the popup has entries. The progress
        // dialog covers this first load.
        MyDialog.show(mContext);
        request(1);
    }

    @Override
    protected void onInitStatusBar() {
    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_park:
                // The chosen room comes back through onActivityResult.
                IntentUtils.startParkActivity(this);
                break;
            case R.id.txt_faultre_type:
                CommonUtils.hideKeyboard(this);
                // A new popup is built on every tap, so its wheel always shows the current
                // contents of repairList.
                new RepairTypePopupWindow(this).showPopupWindow(v);
                break;
            case R.id.txt_submit:
                // The checks run in order: room, type, remark, then at least one attachment. The
                // first one that fails stops the submit, so the user sees only one message at a
                // time.
                if (!StringUtils.isEmpty(rid, mContext, "请选择房间")) {
                    if (!StringUtils.isEmpty(faulttype, mContext, "请选择报修类型")) {
                        faultcontent = etFaultcontent.getText().toString();
                        if (!StringUtils.isEmpty(faultcontent, mContext, "备注不能为空")) {
                            fileList = imgFragment.getFiles();
                            if (fileList.size() > 0) {
                                MyDialog.show(mContext);
                                request(2);
                            } else {
                                NToast.shortToast(mContext, "附件不能为空");
                            }
                        }
                    }
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // It stays null for request 2 because that upload reports back through stringCallback and
        // not through a return value.
        BaseModel baseModel = null;
        switch (requestCode) {
            case 1:
                baseModel = loginAction.repairListByModel();
                break;
            case 2:
                loginAction.newfaultreByModel(rid, faulttype, faultcontent, fileList, new stringCallback());

                break;
        }
        return baseModel;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Request 2 always returns null, so it is skipped before the error check. Only the
        // type-list result is processed here.
        if (requestCode != 2)
            if (!IntentUtils.isErrorResponse(mContext, result))
                switch (requestCode) {
                    case 1:
                        RepairListModel repairListModel = (RepairListModel) result;
                        // addAll appends to the list. Request 1 runs only once in initView, so the
                        // list holds a single copy of the types.
                        repairList.addAll(repairListModel.getResult());
                        break;
                }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This compares the result code, not the request code, with SELECT_PARK, and reads the
        // "roomname" and "rid" extras from the returned intent.
        if (resultCode == IntentUtils.SELECT_PARK) {
            txtAddress.setText(data.getStringExtra("roomname"));
            rid = data.getStringExtra("rid");
        }
    }

    public class RepairTypePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
        Activity mContext;

        /**
         * Inflates pw_a and builds a non-cyclic wheel over repairList. The confirm button copies
         * the selected entry into the activity's fields.
         */
        public RepairTypePopupWindow(Activity context) {
            mContext = context;
            View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pw_a, null);
            final WheelView wheelView = (WheelView) view.findViewById(R.id.options1);
            wheelView.setCyclic(false);
            // The cast to ArrayList works because repairList is created as an ArrayList.
            wheelView.setAdapter(new ArrayWheelAdapter((ArrayList) repairList));
            view.findViewById(R.id.txt_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The types may not have loaded; then there is nothing to pick.
                    if (!repairList.isEmpty()) {
                        // The wheel position maps directly to a list index. Position 2, for
                        // example, stores the third type's id in faulttype and shows its dictname.
                        faulttype = repairList.get(wheelView.getCurrentItem()).getId();
                        txtFaultreType.setText(repairList.get(wheelView.getCurrentItem()).getDictname());
                    }
                    dismissPopupWindow();
                }
            });

            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(view);
            setFocusable(true);
            setOutsideTouchable(true);
            // A background drawable must be set for the focusable popup to close on an outside
            // touch on older Android versions.
            setBackgroundDrawable(new BitmapDrawable());
            setOnDismissListener(this);
        }

        /**
         * Works as a toggle: calling it while the popup is showing closes it instead of opening it
         * again.
         */
        public void showPopupWindow(View parent) {
            if (!this.isShowing()) {
                // Dims the activity window to 0.4 alpha while the popup is up; dismissPopupWindow
                // sets it back to 1.
                backgroundAlpha(0.4f);
                this.showAtLocation(parent, Gravity.CENTER, 0, 0);
            } else {
                this.dismissPopupWindow();
            }
        }

        private void backgroundAlpha(float bgAlpha) {
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            mContext.getWindow().setAttributes(lp);
        }

        /**
         * Every way of closing the popup leads here, through confirm or through onDismiss, so the
         * window alpha always returns to 1.
         */
        public void dismissPopupWindow() {
            this.dismiss();
            backgroundAlpha(1f);
        }

        @Override
        public void onDismiss() {
            dismissPopupWindow();
        }
    }

    /**
     * Handles the reply to request 2. Both branches hide the progress dialog first, and the screen
     * closes only when the code is 200.
     */
    class stringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            MyDialog.hide();
            NToast.shortToast(mContext, "未知错误");
        }

        @Override
        public void onResponse(String response, int id) {
            MyDialog.hide();
            try {
                BaseModel baseModel = loginAction.jsonToBean(response, BaseModel.class);
                NToast.shortToast(mContext, baseModel.getMsg());
                if (baseModel.getCode() == 200) {
                    finish();
                }
            } catch (Exception e) {
                // If the response cannot be parsed, the stack trace is printed and the screen
                // stays open.
                e.printStackTrace();
            }
        }
    }
}
