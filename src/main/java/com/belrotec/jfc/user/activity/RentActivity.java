/*
 * Lets the user pick a room, shows that room's outstanding fees, and submits a payment for the fee
 * items ticked in the list. Picking a room returns a room id in onActivityResult, which fires
 * request 1 to load the fee rows into the expandable list. The submit button turns the ticked
 * items into a JSON array and a total, then opens a bottom popup that shows the total and an
 * optional points deduction. Confirming there fires request 2; on success the popup closes and
 * request 1 reloads the fees. The fields rid, datacontent, money and integral carry state between
 * these steps.
 */
package com.belrotec.jfc.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.RentAdapter;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.RoomRentModel;
import com.belrotec.jfc.user.utils.DensityUtils;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.utils.StringUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RentActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    TextView txtPark;
    ExpandableListView expandableListView;
    TextView txtMoney;
    RentAdapter rentAdapter;
    /**
     * Fee rows of the selected room, refilled in place on each request 1 success; datacontent
     * reads row i together with the adapter's tick state i.
     */
    List<RoomRentModel.ResultBean.RentlistBean> listModel = new ArrayList<>();
    /**
     * Room id set from the selection result; submit refuses to proceed while it is null or empty.
     */
    String rid;
    /**
     * JSON array text built by datacontent() and sent as the payment content in request 2.
     */
    String datacontent;
    /**
     * Total of the ticked, unpaid fee items, recomputed from zero by datacontent() and shown in
     * the popup before being sent.
     */
    double money;
    /**
     * Points to redeem; the popup loads it from the user model and resets it to 0 when the
     * deduction box is unchecked at confirm time.
     */
    int integral = 0;
    TextView txtAddress;
    PaymentRoomPopupWindow paymentRoomPopupWindow;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_rent;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnBack.setOnClickListener(this);
        txtTitle.setText(getResources().getString(R.string.rent));
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        txtPark = (TextView) findViewById(R.id.txt_park);
        txtPark.setOnClickListener(this);
        txtMoney = (TextView) findViewById(R.id.txt_money);
        txtAddress = (TextView) findViewById(R.id.txt_address);
        findViewById(R.id.txt_submit).setOnClickListener(this);
        // Shows a zero amount until a room's pending fees arrive.
        setTextPendfees("0.00");
    }

    @Override
    protected void onInitStatusBar() {
    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        BaseModel baseModel = null;
        switch (requestCode) {
            case 1:
                baseModel = loginAction.roomrentByModel(rid);
                break;
            case 2:
                baseModel = loginAction.paymentroom(datacontent, String.valueOf(integral), String.valueOf(money));
                break;
        }
        return baseModel;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // When IntentUtils.isErrorResponse reports true for the result, neither branch below runs.
        if (IntentUtils.isErrorResponse(mContext, result)) {
            return;
        }
        switch (requestCode) {
            case 1:
                RoomRentModel roomRentModel = (RoomRentModel) result;
                // The pending amount comes straight from the server as text and is not recomputed
                // from the rows.
                setTextPendfees(roomRentModel.getResult().getPendfees());
                listModel.clear();
                listModel.addAll(roomRentModel.getResult().getRentlist());
                // A new adapter is built on each load, so tick state from a previous room does not
                // carry over.
                rentAdapter = new RentAdapter(mContext, listModel);
                expandableListView.setAdapter(rentAdapter);
                break;
            case 2:
                // The popup may not exist yet.
                if (paymentRoomPopupWindow != null) {
                    paymentRoomPopupWindow.dismiss();
                }
                MyDialog.show(mContext);
                // Reloading after payment refreshes the pending amount and the paid status of each
                // item.
                request(1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_park:
                IntentUtils.startParkActivity(this);
                break;
            case R.id.txt_submit:
                // The room check comes first, so the user is told to choose an address before
                // anything else.
                if (rid == null || rid.isEmpty()) {
                    NToast.shortToast(mContext, "请先选择缴费地址");
                    return;
                }
                // Nothing to pay until the room's fees have loaded.
                if (rentAdapter == null) {
                    return;
                }
                // Must run before the popup is built, because the popup constructor shows the
                // money value this call computes.
                datacontent();
                paymentRoomPopupWindow = new PaymentRoomPopupWindow();
                paymentRoomPopupWindow.showPopupWindow(v);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the room-selection result code is handled; the extras carry the room id and its
        // display name.
        if (resultCode == IntentUtils.SELECT_PARK) {
            rid = data.getStringExtra("rid");
            txtAddress.setText(data.getStringExtra("roomname"));
            MyDialog.show(mContext);
            request(1);
        }
    }


    /**
     * Builds "待缴费金额：<amount>元" with the first five characters and the trailing 元 at 17dp and the
     * amount at 25dp. For "12.50" the text is 12 characters long, and the large span covers
     * indexes 6 to 11, which is exactly "12.50".
     */
    void setTextPendfees(String pendfees) {
        Spannable moneyTxt = new SpannableString("待缴费金额：" + pendfees + "元");
        moneyTxt.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 17)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyTxt.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 25)), 6, moneyTxt.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyTxt.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 17)), moneyTxt.length() - 1, moneyTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtMoney.setText(moneyTxt);
    }

    /**
     * For each row, writes one JSON object with statid and six fee fields and adds each ticked,
     * unpaid fee to money. An item whose status is "1" is sent as 0 whatever its tick. Otherwise
     * the adapter's map for that row supplies the tick for indexes 0 to 5, and a missing entry
     * there fails when unboxed.
     */
    void datacontent() {
        List<Map<Integer, Boolean>> isList = rentAdapter.getIsList();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        money = 0;
        // The tick list drives the loop, so listModel must hold at least as many rows as the
        // adapter's list.
        for (int i = 0; i < isList.size(); i++) {
            jsonObject = new JSONObject();
            jsonObject.put("statid", listModel.get(i).getStatid());
            for (int j = 0; j < 6; j++) {
                switch (j) {
                    case 0://房租
                        // Each of the six cases repeats one pattern: a paid status forces 0, a
                        // ticked item sends its amount and adds it to money, and an unticked item
                        // sends 0.
                        if ("1".equals(listModel.get(i).getRoomrentstatus())) {
                            jsonObject.put("roomrent", 0);
                        } else {
                            if (isList.get(i).get(0)) {
                                jsonObject.put("roomrent", listModel.get(i).getRoomrent());
                                // Going through add keeps decimal sums exact, so 0.1 plus 0.2
                                // yields 0.3 and not 0.30000000000000004.
                                money = add(money, StringUtils.toDouble(listModel.get(i).getRoomrent()));
                            } else {
                                jsonObject.put("roomrent", 0);
                            }
                        }
                        break;
                    case 1://物业费
                        if ("1".equals(listModel.get(i).getProstatus())) {
                            jsonObject.put("procost", 0);
                        } else {
                            if (isList.get(i).get(1)) {
                                jsonObject.put("procost", listModel.get(i).getProcost());
                                money = add(money, StringUtils.toDouble(listModel.get(i).getProcost()));
                            } else {
                                jsonObject.put("procost", 0);
                            }
                        }
                        break;
                    case 2://水费
                        if ("1".equals(listModel.get(i).getWaterstatus())) {
                            jsonObject.put("watercost", 0);
                        } else {
                            if (isList.get(i).get(2)) {
                                jsonObject.put("watercost", listModel.get(i).getWatercost());
                                money = add(money, StringUtils.toDouble(listModel.get(i).getWatercost()));
                            } else {
                                jsonObject.put("watercost", 0);
                            }
                        }
                        break;
                    case 3://池水费
                        if ("1".equals(listModel.get(i).getPoolwaterstatus())) {
                            jsonObject.put("poolwatercost", 0);
                        } else {
                            if (isList.get(i).get(3)) {
                                jsonObject.put("poolwatercost", listModel.get(i).getPoolwatercost());
                                money = add(money, StringUtils.toDouble(listModel.get(i).getPoolwatercost()));
                            } else {
                                jsonObject.put("poolwatercost", 0);
                            }
                        }
                        break;
                    case 4://电费
                        if ("1".equals(listModel.get(i).getPowerstatus())) {
                            jsonObject.put("powercost", 0);
                        } else {
                            if (isList.get(i).get(4)) {
                                jsonObject.put("powercost", listModel.get(i).getPowercost());
                                money = add(money, StringUtils.toDouble(listModel.get(i).getPowercost()));
                            } else {
                                jsonObject.put("powercost", 0);
                            }
                        }
                        break;
                    case 5://池电费
                        if ("1".equals(listModel.get(i).getPoolpowerstatus())) {
                            jsonObject.put("poolpowercost", 0);
                        } else {
                            if (isList.get(i).get(5)) {
                                jsonObject.put("poolpowercost", listModel.get(i).getPoolpowercost());
                                money = add(money, StringUtils.toDouble(listModel.get(i).getPoolpowercost()));
                            } else {
                                jsonObject.put("poolpowercost", 0);
                            }
                        }
                        break;
                }
            }
            jsonArray.add(jsonObject);
        }
        // Stored for request 2; a room with no rows gives "[]" and a money value of 0.
        datacontent = jsonArray.toString();
    }

    /**
     * 提供（相对）精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so the BigDecimal holds 0.1 and not the
        // exact binary expansion of that double.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * Bottom sheet that shows the total and the points option and confirms payment. It writes the
     * outer integral field, and its confirm button triggers request 2 on the activity.
     */
    public class PaymentRoomPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
        CheckBox cbNumerical;

        public PaymentRoomPopupWindow() {
            View rootView = ((LayoutInflater) RentActivity.this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pw_rent_money, null);
            cbNumerical = (CheckBox) rootView.findViewById(R.id.cb_numerical);
            // The points string is parsed as an int, so any non-numeric text throws here.
            String strIntegral = AppContext.getInstance().getUserModel().getResult().getIntegral();
            if (strIntegral != null && !strIntegral.isEmpty()) {
                integral = Integer.parseInt(strIntegral);
                if (integral != 0) {
                    cbNumerical.setVisibility(View.VISIBLE);
                    // The label uses integer division, so 250 points shows ¥2.
                    cbNumerical.setText("可用" + integral + "积分抵押￥" + (integral / 100));
                }
            }
            ((TextView) rootView.findViewById(R.id.txt_money)).setText(Html.fromHtml("合计：" + "<font color=#ea5b24>" + money + "元</font>"));
            rootView.findViewById(R.id.txt_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopupWindow();
                }
            });
            rootView.findViewById(R.id.txt_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox is read at confirm time, not when it changes, so unticking
                    // zeroes the points sent.
                    if (!cbNumerical.isChecked()) {
                        integral = 0;
                    }
                    MyDialog.show(RentActivity.this.mContext);
                    request(2);
                }
            });
            //设置popupWindow的宽高，此处需要显示全屏，所以宽使用填充父控件
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setContentView(rootView);
            // 设定弹出窗体可点击
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            // With a non-null background, touching outside the popup and pressing back dismiss it.
            this.setBackgroundDrawable(new BitmapDrawable());

            // Listening for dismissal restores the dimmed activity window whenever the popup
            // closes, including by outside touch.
            this.setOnDismissListener(this);

        }

        public void showPopupWindow(View parent) {
            // Calling it while already shown closes the popup instead, so the same call toggles
            // it.
            if (!this.isShowing()) {
                backgroundAlpha(0.5f);

                this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                this.dismissPopupWindow();
            }
        }

        /**
         * 设置屏幕的背景透明度
         */
        private void backgroundAlpha(float bgAlpha) {
            // Changes the alpha of the activity's own window: 0.5 dims it behind the popup and 1
            // restores it.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = bgAlpha;
            getWindow().setAttributes(lp);
        }

        public void dismissPopupWindow() {
            // Brightness is restored before dismiss, because dismiss also runs onDismiss, which
            // calls back into this method.
            backgroundAlpha(1f);
            this.dismiss();
        }

        @Override
        public void onDismiss() {
            dismissPopupWindow();
        }
    }
}
