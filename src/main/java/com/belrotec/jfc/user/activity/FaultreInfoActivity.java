package com.belrotec.jfc.user.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.ImageAdapter;
import com.belrotec.jfc.user.service.URLs;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.FaultreModel;
import com.belrotec.jfc.user.model.UserModel;
import com.belrotec.jfc.user.nohttp.BaseActivity;
import com.belrotec.jfc.user.nohttp.HttpCallback;
import com.belrotec.jfc.user.nohttp.JsonRequest;
import com.belrotec.jfc.user.utils.NumberUtils;
import com.belrotec.jfc.user.widget.MyGridView;
import com.sd.core.cache.CacheManager;
import com.sd.core.utils.NToast;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 故障详情
 */

public class FaultreInfoActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTile;
    @BindView(R.id.txt_repairtime)
    TextView txtRepairTime;
    @BindView(R.id.txt_clientname)
    TextView txtClientname;
    @BindView(R.id.txt_rname)
    TextView txtRname;
    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    @BindView(R.id.txt_faulttypename)
    TextView txtFaulttypename;
    @BindView(R.id.et_roommemo)
    EditText etContent;
    @BindView(R.id.item_faultre_gv)
    MyGridView item_faultre_gv;
    @BindView(R.id.ll_fcontent)
    View fcontent;
    @BindView(R.id.txt_replycontent)
    TextView txtReplycontent;
    @BindView(R.id.txt_replytime)
    TextView txtReplytime;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.img_processed)
    ImageView imgProcessed;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    String faultId;
    String isRead;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faultre_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        txtTile.setText("故障详情");

        faultId = getIntent().getStringExtra("id");
        isRead = getIntent().getStringExtra("isread");

        //加载故障详情
        Request<FaultreModel> mRequest = new JsonRequest<>(URLs.DOMAIN + URLs.URL_FAULTRE_INFO, FaultreModel.class);
        UserModel userModel = AppContext.getInstance().getUserModel();
        mRequest.add("accesstoken", userModel.getResult().getAccesstoken());
        mRequest.add("userid", userModel.getResult().getUserid());
        mRequest.add("mid", "");
        mRequest.add("faultid", faultId);
        executeRequest(0, mRequest, detailCallback, true, true);
    }

    private HttpCallback<FaultreModel> detailCallback = new HttpCallback<FaultreModel>() {
        @Override
        public void onSucceed(int what, Response<FaultreModel> response) {
            FaultreModel model = response.get();
            if (model.getCode() == 200) {
                FaultreModel.ResultBean result = model.getResult();
                txtRepairTime.setText(result.getRepairtime());
                txtClientname.setText(result.getClientname());
                txtRname.setText(result.getRname());
                txtMobile.setText(result.getMobile());
                txtFaulttypename.setText(result.getFaulttypename());
                etContent.setText(result.getFaultcontent());
                item_faultre_gv.setAdapter(new ImageAdapter(context, result.getImglist()));
                switch (result.getFaultstatus()) {
                    case 0:
                        txtStatus.setVisibility(View.VISIBLE);
                        txtStatus.setText("待处理");
                        break;
                    case 1:
                        txtStatus.setVisibility(View.VISIBLE);
                        txtStatus.setText("处理中");
                        fcontent.setVisibility(View.VISIBLE);
                        txtReplytime.setText(result.getReplytime());
                        txtReplycontent.setText(result.getReplycontent());
                        btnSubmit.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        imgProcessed.setVisibility(View.VISIBLE);
                        fcontent.setVisibility(View.VISIBLE);
                        txtReplytime.setText(result.getReplytime());
                        txtReplycontent.setText(result.getReplycontent());
                        break;
                }

                if ("0".equals(isRead)) {
                    markAsRead();
                }
            } else {
                NToast.shortToast(context, model.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<FaultreModel> response) {

        }
    };

    @OnClick({R.id.btn_submit, R.id.btn_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                Request<BaseModel> submitRequest = new JsonRequest<>(URLs.DOMAIN + URLs.URL_FAULTRE_SUBMIT, RequestMethod.POST, BaseModel.class);
                UserModel userModel = AppContext.getInstance().getUserModel();
                submitRequest.add("accesstoken", userModel.getResult().getAccesstoken());
                submitRequest.add("userid", userModel.getResult().getUserid());
                submitRequest.add("faultid", getIntent().getStringExtra("id"));
                executeRequest(1, submitRequest, submitCallback, true, true);
                break;
        }
    }

    private HttpCallback<BaseModel> submitCallback = new HttpCallback<BaseModel>() {
        @Override
        public void onSucceed(int what, Response<BaseModel> response) {
            BaseModel model = response.get();
            NToast.shortToast(context, model.getMsg());

            if (model.getCode() == 200) {
                finish();
            }
        }

        @Override
        public void onFailed(int what, Response<BaseModel> response) {

        }
    };

    void markAsRead() {
        Request<BaseModel> mRequest = new JsonRequest<>(URLs.DOMAIN + URLs.URL_MARK_READ, BaseModel.class);
        UserModel userModel = AppContext.getInstance().getUserModel();
        mRequest.add("accesstoken", userModel.getResult().getAccesstoken());
        mRequest.add("userid", userModel.getResult().getUserid());
        mRequest.add("utype", 2);
        mRequest.add("dataid", faultId);

        executeRequest(1, mRequest, readCallback, true, false);
    }

    private HttpCallback<BaseModel> readCallback = new HttpCallback<BaseModel>() {
        @Override
        public void onSucceed(int what, Response<BaseModel> response) {
            BaseModel model = response.get();

            if (model.getCode() == 200) {
                //修改未读消息数量
                Intent appMessageIntent = new Intent();
                appMessageIntent.setAction("me_fragment");
                appMessageIntent.putExtra("type", 10);
                //修改缓存中未读消息数量
                UserModel userModel = (UserModel) CacheManager.getInstance(context).readObject(UserModel.class);
                userModel.getResult().setNoticecount(String.valueOf(NumberUtils.toInt(AppContext.getInstance().getUserModel().getResult().getNoticecount(), 0) - 1));
                CacheManager.getInstance(context).saveObject(userModel);
                //修改全局数量
                AppContext.getInstance().getUserModel().getResult().setNoticecount(String.valueOf(NumberUtils.toInt(AppContext.getInstance().getUserModel().getResult().getNoticecount(), 0) - 1));
                LocalBroadcastManager.getInstance(context).sendBroadcast(appMessageIntent);
            }
        }

        @Override
        public void onFailed(int what, Response<BaseModel> response) {

        }
    };
}
