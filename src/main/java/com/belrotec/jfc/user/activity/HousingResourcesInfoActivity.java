/*
 * Shows the details of one listing, whose id arrives in the intent extra "dataId", and lets the
 * user dial the contact, share, and toggle the favourite mark. Work goes through request(code):
 * doInBackground runs the loginAction call for that code, and onSuccess updates the screen for the
 * same code. Code 3 loads the details, and codes 1 and 2 toggle the mark. The favourite and share
 * listeners are attached only once the details have loaded, so those buttons do nothing before
 * that. favorteoperateType holds the next favourite request code and flips after each successful
 * call.
 */
package com.belrotec.jfc.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.ListingsinfoModel;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.HousingResourcesInfoSlideShowView;
import com.belrotec.jfc.user.widget.MyDialog;
import com.belrotec.jfc.user.widget.SharePopupWindow;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

public class HousingResourcesInfoActivity extends BaseActivity implements View.OnClickListener {
    HousingResourcesInfoSlideShowView housingResourcesInfoSlideShowView;
    ImageView imgBack, imgShare, imgProcostInfo, imgHeadphoto, imgPhone;
    LinearLayout llProcostInfo, llPocost;
    EditText etRoomType, etRoomRent, etProcost, etCleancost, etSafecost,
            etParkingcost, etLiftcost, etGreencost, etWatercost, etPoolWatercost, etPowercost,
            etPoolPowercost, etRoomarea, etAreaname, etXiangXiAddress, etRoomMemo;
    TextView txtName, txtMoble, txtAddress;
    SharePopupWindow sharePopupWindow;


    String dataid;
    /**
     * Next favourite request code. It starts at 1 and becomes 2 when the loaded listing's
     * isfavorte is "1" or after request 1 succeeds; request 2 succeeding sets it back to 1.
     */
    int favorteoperateType = 1;
    ImageView imgFavorteoperate;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_housingresources_info;
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgFavorteoperate = (ImageView) findViewById(R.id.img_favorteoperate);
        imgBack.setOnClickListener(this);
        imgProcostInfo = (ImageView) findViewById(R.id.img_procost_info);
        llProcostInfo = (LinearLayout) findViewById(R.id.ll_procost_info);
        imgShare = (ImageView) findViewById(R.id.img_share);
        imgProcostInfo.setOnClickListener(this);
        etRoomType = (EditText) findViewById(R.id.et_roomtype);
        etRoomRent = (EditText) findViewById(R.id.et_roomrent);
        etProcost = (EditText) findViewById(R.id.et_procost);
        etCleancost = (EditText) findViewById(R.id.et_cleancost);
        etSafecost = (EditText) findViewById(R.id.et_safecost);
        etParkingcost = (EditText) findViewById(R.id.et_parkingcost);
        etLiftcost = (EditText) findViewById(R.id.et_liftcost);
        etGreencost = (EditText) findViewById(R.id.et_greencost);
        etWatercost = (EditText) findViewById(R.id.et_watercost);
        etPoolWatercost = (EditText) findViewById(R.id.et_poolwatercost);
        etPowercost = (EditText) findViewById(R.id.et_powercost);
        etPoolPowercost = (EditText) findViewById(R.id.et_poolpowercost);
        etRoomarea = (EditText) findViewById(R.id.et_roomarea);
        etAreaname = (EditText) findViewById(R.id.et_areaname);
        etXiangXiAddress = (EditText) findViewById(R.id.et_xiangxi_address);
        etRoomMemo = (EditText) findViewById(R.id.et_roommemo);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtMoble = (TextView) findViewById(R.id.txt_moblie);
        imgHeadphoto = (ImageView) findViewById(R.id.img_headphoto);
        imgPhone = (ImageView) findViewById(R.id.img_phone);
        txtAddress = (TextView) findViewById(R.id.txt_address);
        housingResourcesInfoSlideShowView = (HousingResourcesInfoSlideShowView) findViewById(R.id.housingResourcesInfoSlideShowView);
        // dataid must be set before request(3), because doInBackground passes it to every call; a
        // missing extra leaves it null.
        dataid = getIntent().getStringExtra("dataId");
        MyDialog.show(mContext);
        request(3);


    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        BaseModel baseModel = null;
        // Codes 1 and 2 differ only in the first argument, "0" or "1"; an unknown code returns
        // null.
        switch (requestCode) {
            case 1:
                baseModel = loginAction.favorteoperateByModel("0", dataid);
                break;
            case 2:
                baseModel = loginAction.favorteoperateByModel("1", dataid);
                break;
            case 3:
                baseModel = loginAction.listingsinfoByModel(dataid);
                break;
        }
        return baseModel;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Results for which IntentUtils.isErrorResponse returns true skip all of the handling below.
        if (!IntentUtils.isErrorResponse(mContext, result)) {
            switch (requestCode) {
                case 1:
                    NToast.shortToast(mContext, "收藏成功");
                    // Flips the state so the next tap sends request 2, and swaps to the marked
                    // icon.
                    favorteoperateType = 2;
                    imgFavorteoperate.setImageResource(R.mipmap.shoucang02);
                    break;
                case 2:
                    NToast.shortToast(mContext, "取消收藏成功");
                    favorteoperateType = 1;
                    imgFavorteoperate.setImageResource(R.mipmap.shoucang);
                    break;
                case 3:
                    final ListingsinfoModel.ResultBean listingsinfoModel = ((ListingsinfoModel) result).getResult();
                    // Room type codes "1" to "3" map to fixed labels; any other value leaves
                    // etRoomType with the text it already had.
                    switch (listingsinfoModel.getRoomtype()) {
                        case "1":
                            etRoomType.setText("厂房");
                            break;
                        case "2":
                            etRoomType.setText("写字楼");
                            break;
                        case "3":
                            etRoomType.setText("公寓");
                            break;
                        default:
                            break;
                    }
                    txtAddress.setText(listingsinfoModel.getListtitle());
                    etRoomRent.setText(listingsinfoModel.getRoomrent());
                    etProcost.setText(listingsinfoModel.getProcost());
                    etCleancost.setText(listingsinfoModel.getCleancost());
                    etSafecost.setText(listingsinfoModel.getSafecost());
                    etParkingcost.setText(listingsinfoModel.getParkingcost());
                    etLiftcost.setText(listingsinfoModel.getLiftcost());
                    etGreencost.setText(listingsinfoModel.getGreencost());
                    etWatercost.setText(listingsinfoModel.getWatercost());
                    etPoolWatercost.setText(listingsinfoModel.getPoolwatercost());
                    etPowercost.setText(listingsinfoModel.getPowercost());
                    etPoolPowercost.setText(listingsinfoModel.getPoolpowercost());
                    etRoomarea.setText(listingsinfoModel.getRoomarea());
                    txtName.setText(listingsinfoModel.getReal_name());
                    txtMoble.setText(listingsinfoModel.getMobile());
                    etAreaname.setText(listingsinfoModel.getAreaname());
                    etXiangXiAddress.setText(listingsinfoModel.getListaddress());
                    etRoomMemo.setText(listingsinfoModel.getRoommemo());
                    ImageLoader.getInstance().displayImage(listingsinfoModel.getHeadphoto(), imgHeadphoto);
                    // Only exactly "1" marks the listing; any other value, including null, keeps
                    // type 1 and the default icon.
                    if ("1".equals(listingsinfoModel.getIsfavorte())) {
                        favorteoperateType = 2;
                        imgFavorteoperate.setImageResource(R.mipmap.shoucang02);
                    }
                    // The listener captures the final listingsinfoModel, so dialling uses the
                    // mobile from this response.
                    imgPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtils.actionDial(mContext, listingsinfoModel.getMobile());
                        }
                    });
                    // Attaching these here, after the details load, is what makes sharePopupWindow
                    // non-null by the time img_share can be clicked.
                    imgFavorteoperate.setOnClickListener(this);
                    imgShare.setOnClickListener(this);
                    sharePopupWindow = new SharePopupWindow(this);
                    // Hands the listing's image list to the slideshow along with the activity
                    // context.
                    housingResourcesInfoSlideShowView.initImageLoader(mContext, listingsinfoModel.getImglist());
                    break;
            }
        }
    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                sharePopupWindow.showPopupWindow(v);
                break;
            case R.id.img_favorteoperate:
                MyDialog.show(mContext);
                // Sends whichever code favorteoperateType holds. Example: after a load with
                // isfavorte "1" the type is 2, so this sends request 2 with "1", and success sets
                // the type back to 1.
                request(favorteoperateType);
                break;
            case R.id.img_procost_info:
                // Toggles the fee detail block and swaps the arrow icon to match its new
                // visibility.
                if (llProcostInfo.getVisibility() == View.VISIBLE) {
                    llProcostInfo.setVisibility(View.GONE);
                    imgProcostInfo.setImageResource(R.mipmap.jiantou);
                } else {
                    llProcostInfo.setVisibility(View.VISIBLE);
                    imgProcostInfo.setImageResource(R.mipmap.jiantou_03);
                }
                break;

        }
    }

}
