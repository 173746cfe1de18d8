/*
 * Collects a parking-fee order (address, plate, garage type and number of months) and submits it
 * with a computed amount. Address and plate come back from child screens through onActivityResult.
 * Garage types are fetched once at start with request 2 and turned into an action sheet, and
 * months come from a local picker. Both the sheet listener and the picker recompute paymoney as
 * garagetype times month, so the total stays current whichever choice is made last. Submit
 * (request 1) runs only after all four choices are set, and a successful reply closes the screen.
 */
package com.belrotec.jfc.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.OptionsPickerView;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.LabellistModel;
import com.belrotec.jfc.user.model.PlateListModel;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.utils.StringUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class ParkingFeeActivity extends BaseActivity implements View.OnClickListener {
    TextView txtTitle,txtPlateNumber,txtAddress,txtGarageType,txtDate,txtMoney,txtSubmit,txtPark;
    Button btnBack;
    ImageView imgBack;
    /**
     * rid and carid stay null until the park and plate screens return results, and submit rejects
     * them while they are empty.
     */
    String rid, carid;
    /**
     * garagetype holds the numeric label value of the chosen garage type and month holds the
     * chosen month count; 0 in either means not chosen yet and blocks submission. paymoney is
     * always garagetype * month, e.g. label value 150 with three months gives 450.
     */
    int garagetype=0, month = 0, paymoney;
    /**
     * Filled from the label-list reply in the same order as the action sheet's buttons, so a
     * button index is also an index into this list.
     */
    List<LabellistModel.ResultBean> listGarageTypeModel=new ArrayList<>();
    OptionsPickerView optionsPickerView;
    ArrayList<String> dateList;
    /**
     * Null until the garage-type list arrives, which is why onClick checks it before showing the
     * sheet.
     */
    ActionSheet.Builder builder;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_parkingfee;
    }

    @Override
    protected void initView() {
        imgBack = findViewById(R.id.img_back);
        btnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);
        btnBack.setOnClickListener(this);
        txtTitle.setText(getResources().getString(R.string.parkingfee_title));
        txtAddress = findViewById(R.id.txt_address);
        txtDate = findViewById(R.id.txt_date);
        txtDate.setOnClickListener(this);
        txtPlateNumber = findViewById(R.id.txt_plate_number);
        txtPlateNumber.setOnClickListener(this);
        txtSubmit = findViewById(R.id.txt_submit);
        txtSubmit.setOnClickListener(this);
        txtGarageType = findViewById(R.id.txt_garagetype);
        txtGarageType.setOnClickListener(this);
        txtMoney = findViewById(R.id.txt_money);
        txtPark = findViewById(R.id.txt_park);
        txtPark.setOnClickListener(this);
        initMonthPicker();
        // Starts the garage-type fetch; request code 2 is matched by the same case in
        // doInBackground and onSuccess.
        request(2);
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
                IntentUtils.startParkActivity(this);
                break;
            case R.id.txt_submit://确认缴费
                if (StringUtils.isEmpty(rid, mContext, "请选择地址")) {
                    return;
                }
                if (StringUtils.isEmpty(carid, mContext, "请选择车牌")) {
                    return;
                }
                // The checks run in on-screen order and stop at the first missing choice with a
                // toast.
                if (garagetype==0){
                    NToast.shortToast(mContext,"请选择车库类型");
                    return;
                }
                if (month==0){
                    NToast.shortToast(mContext,"请选择缴费时长");
                    return;
                }
                MyDialog.show(mContext);
                request(1);
                break;
            case R.id.txt_plate_number://选择车牌
                IntentUtils.startPlateNumberActivity(this);
                break;
            case R.id.txt_garagetype://选择车库类别
                if (builder != null) {
                    builder.show();
                }
                break;
            case R.id.txt_date://选择时间
                optionsPickerView.show();
                break;
            case R.id.btn_back://返回
                finish();
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        BaseModel model = null;
        switch (requestCode) {
            case 1:
                // Numbers are sent as strings, and paymoney is the value last computed by a
                // selection listener, not recomputed here.
                model = loginAction.parkingfeesByModel(rid, carid, garagetype + "", String.valueOf(month), paymoney + "");
                break;
            case 2:
                model = loginAction.labellistByModel("7");
                break;
        }
        return model;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // An error reply returns here, so neither finish() nor the action sheet setup runs.
        if(IntentUtils.isErrorResponse(mContext,result)){
            return;
        }
        switch (requestCode){
            case 1:
                BaseModel baseModel=(BaseModel)result;
                NToast.shortToast(mContext,baseModel.getMsg());
                finish();
                break;
            case 2:
                LabellistModel labellistModel=(LabellistModel)result;
                // addAll appends, so the list holds one copy of each type only because this
                // request is issued once, from initView.
                listGarageTypeModel.addAll(labellistModel.getResult());
                String[] strings=new String[listGarageTypeModel.size()];
                for (int i=0;i<listGarageTypeModel.size();i++){
                    strings[i]=listGarageTypeModel.get(i).getLabeltext();
                }
                mContext.setTheme(R.style.ActionSheetStyleiOS7);
                builder = ActionSheet.createBuilder(mContext, getSupportFragmentManager());
                builder.setCancelButtonTitle("取消");
                builder.setOtherButtonTitles(strings);
                builder.setCancelableOnTouchOutside(true);
                builder.setListener(actionListener);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode: the child screens identify themselves with
        // SELECT_PARK or SELECT_PLATE_NUMBER as their result code, and any other result code falls
        // through and changes nothing.
        switch (resultCode){
            case IntentUtils.SELECT_PARK:
                txtAddress.setText(data.getStringExtra("roomname"));
                rid = data.getStringExtra("rid");
                break;
            case IntentUtils.SELECT_PLATE_NUMBER:
                PlateListModel.ResultBean platenum=(PlateListModel.ResultBean)data.getSerializableExtra("platenum");
                carid=platenum.getCarid();
                // Displays getPlatepro() and getPlatenum() joined with no separator.
                txtPlateNumber.setText(platenum.getPlatepro()+platenum.getPlatenum());
                break;
        }
    }

    /**
     * Builds the month picker, whose labels map to 1, 2, 3, 4, 6 and 12 months; there is no
     * five-month choice.
     */
    void initMonthPicker(){
        dateList = new ArrayList<>();
        dateList.add("一个月");
        dateList.add("二个月");
        dateList.add("三个月");
        dateList.add("四个月");
        dateList.add("六个月");
        dateList.add("十二个月");

        optionsPickerView = new OptionsPickerView<String>(this);
        optionsPickerView.setPicker(dateList);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                txtDate.setText(dateList.get(options1));
                // Maps the chosen label back to its month count by string match, so a label
                // changed in dateList must be changed in this switch too, or month keeps its old
                // value.
                switch (dateList.get(options1)){
                    case "一个月":
                        month=1;
                        break;
                    case "二个月":
                        month=2;
                        break;
                    case "三个月":
                        month=3;
                        break;
                    case "四个月":
                        month=4;
                        break;
                    case "六个月":
                        month=6;
                        break;
                    case "十二个月":
                        month=12;
                        break;
                }
                // If no garage type is chosen yet, garagetype is 0 and the total shows 0 until one
                // is picked.
                paymoney=garagetype*month;
                txtMoney.setText("合计："+paymoney+"元");
            }
        });

    }

    @SuppressLint("NewApi")
    ActionSheet.ActionSheetListener actionListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            txtGarageType.setText(listGarageTypeModel.get(index).getLabeltext());
            try {
                // labelvalue must parse as an integer; if it does not, the exception is caught
                // after the label text is already shown, and garagetype, paymoney and the total
                // keep their previous values.
                garagetype=Integer.parseInt(listGarageTypeModel.get(index).getLabelvalue());
                paymoney=garagetype*month;
                txtMoney.setText("合计："+paymoney+"元");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
