/*
 * Lists the user's plate numbers, returns a tapped one to the caller, and lets the user add a new
 * plate made of a region abbreviation and a typed number. The done button toggles a hidden add
 * form: the first tap reveals it, and a later tap reads the abbreviation and number into fields
 * and issues request 2. doInBackground maps request 1 to fetching the list and request 2 to
 * creating a plate. onSuccess refreshes the shared list on 1, and on 2 resets the form and fetches
 * the list again. The abbreviation comes from a popup grid at the bottom that writes into
 * txtAddress.
 */
package com.belrotec.jfc.user.activity.select;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.activity.BaseActivity;
import com.belrotec.jfc.user.adapter.AbbreviationAdapter;
import com.belrotec.jfc.user.adapter.SelectPlateNumAdapter;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.PlateListModel;
import com.belrotec.jfc.user.utils.CommonUtils;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.utils.StringUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class PlateNumberActivity extends BaseActivity implements View.OnClickListener {

    ImageView imgBack;
    Button  btnBack;
    TextView txtTitle;
    ImageView imgDone;
    Button btnDone;

    LinearLayout llAdd;

    /**
     * True while the add form is hidden. It decides whether a done tap opens the form or submits
     * it, and is set back to true after a successful add.
     */
    Boolean addFormHidden = true;

    EditText etPlateNum;
    TextView txtAddress;


    /**
     * The adapter is built on this list, and onSuccess refills this same instance in place before
     * notifying the adapter.
     */
    List<PlateListModel.ResultBean> listModel = new ArrayList<>();

    AbbreviationPopupWindow abbreviationPopupWindow;

    ListView listview;

    SelectPlateNumAdapter selectPlateNumAdapter;
    /**
     * Both are captured on the submit tap and read by doInBackground for request 2.
     */
    String address;
    String  platenum;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_select_plate_number;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        imgDone = (ImageView) findViewById(R.id.img_done);
        btnDone = (Button) findViewById(R.id.btn_done);
        // The done button starts in add mode, showing the add icon with empty text; the confirm
        // label is set only when the form opens.
        imgDone.setImageResource(R.mipmap.tianjia);
        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        btnDone.setTextColor(mContext.getResources().getColor(R.color.lightblue));
        txtTitle.setText("车牌号");

        etPlateNum = (EditText) findViewById(R.id.et_platenum);

        abbreviationPopupWindow = new AbbreviationPopupWindow();

        listview = (ListView) findViewById(R.id.listview);
        selectPlateNumAdapter = new SelectPlateNumAdapter(mContext,listModel);
        listview.setAdapter(selectPlateNumAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The extra holds whatever the adapter returns for the row, under the key
                // "platenum", with result code SELECT_PLATE_NUMBER.
                intent.putExtra("platenum",selectPlateNumAdapter.getItem(position));
                setResult(IntentUtils.SELECT_PLATE_NUMBER, intent);
                finish();
            }
        });

        llAdd = (LinearLayout) findViewById(R.id.ll_add);

        txtAddress = (TextView) findViewById(R.id.txt_address);
        txtAddress.setOnClickListener(this);


        // The list is loaded once when the screen opens and again after each successful add.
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
    public Object doInBackground(int requestCode) throws HttpException {
        // A request code other than 1 or 2 matches neither case and returns null.
        BaseModel baseModel = null;
        switch (requestCode){
            case 1:
                baseModel = loginAction.plateListByModel();
                break;
            case 2:
                baseModel = loginAction.newplateByModel(address,platenum);
                break;
        }


        return baseModel;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (!IntentUtils.isErrorResponse(mContext,result)){
            switch (requestCode){
                case 1:
                    PlateListModel plateListModel = (PlateListModel) result;
                    // Clearing first makes the list match the latest response, with no rows left
                    // over from a previous load.
                    listModel.clear();
                    listModel.addAll(plateListModel.getResult());
                    selectPlateNumAdapter.notifyDataSetChanged();

                    break;
                case 2:
                    NToast.shortToast(mContext,((BaseModel)result).getMsg());
                    // These steps undo what the form-opening tap in onClick did: the form is
                    // hidden, the text cleared, the add icon restored and the button text emptied,
                    // so the next done tap opens the form again. txtAddress is not cleared, so the
                    // abbreviation carries over to the next add.
                    addFormHidden = true;
                    etPlateNum.setText("");
                    llAdd.setVisibility(View.GONE);
                    imgDone.setVisibility(View.VISIBLE);
                    btnDone.setText("");
                    MyDialog.show(mContext);
                    request(1);
                    break;
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_address:
                // The keyboard is closed first so it is not open while the grid is shown at the
                // bottom.
                CommonUtils.hideKeyboard(this);
                abbreviationPopupWindow.showPopupWindow(v);
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_done:
                if (addFormHidden){
                    addFormHidden = false;
                    imgDone.setVisibility(View.GONE);
                    btnDone.setText("确定");
                    llAdd.setVisibility(View.VISIBLE);
                }
                else {
                  // The abbreviation is read from whatever txtAddress currently shows, either the
                  // popup's last pick or its starting text.
                  address = txtAddress.getText().toString();
                  platenum =  etPlateNum.getText().toString();
                  // Only an empty plate number blocks the request; the abbreviation is sent
                  // without any check.
                  if (!StringUtils.isEmpty(platenum,mContext,"车牌号不能为空")){
                      MyDialog.show(mContext);
                      request(2);
                  }
                }
                break;
        }
    }
    /**
     * Popup holding a grid of abbreviations. Picking one writes it into txtAddress and dismisses
     * the popup.
     */
    class AbbreviationPopupWindow extends PopupWindow {
        AbbreviationAdapter abbreviationAdapter;
        /**
         * Field initializers run before the constructor body, so the layout is already inflated
         * when the constructor looks up the grid. It needs mContext to be set when the popup is
         * built in initView.
         */
        View view = ((LayoutInflater) PlateNumberActivity.this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pw_abbreviation, null);

        public AbbreviationPopupWindow() {
            GridView gridView = (GridView) view.findViewById(R.id.gridview);
            abbreviationAdapter = new AbbreviationAdapter(PlateNumberActivity.this.mContext);
            gridView.setAdapter(abbreviationAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    txtAddress.setText(abbreviationAdapter.getItem(position));
                    dismiss();
                }
            });
            this.setContentView(view);

            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            //设置弹出窗体的高
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            //设置弹出窗体可点击
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            //点back键和其他地方使其消失
            this.setBackgroundDrawable(new BitmapDrawable());

        }

        /**
         * Works as a toggle: if the popup is already showing, this dismisses it instead of showing
         * it again.
         */
        public void showPopupWindow(View parent) {
            if (!this.isShowing()) {
                this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            } else {
                this.dismissPopupWindow();
            }
        }

        public void dismissPopupWindow() {
            this.dismiss();
        }
    }
}
