/*
 * Loads one statement's details from the server and fills a detail screen with its charges, water
 * readings and electricity readings. initData reads the "id", "isread" and "memokey" extras, adds
 * the logged-in user's token and id to the info request, and passes it to executeRequest with
 * statementCallback. On a 200 reply the callback writes the fields and picks which electricity
 * blocks to show from this month's peak and power readings. It then restores the three collapsible
 * panels from their flags and, if "isread" was "0", calls requestMarkRead. That request's callback
 * lowers the notice count by one in both the cache and AppContext, then sends a local
 * "me_fragment" broadcast.
 */
package com.belrotec.jfc.user.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.service.URLs;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.StatementInfoModel;
import com.belrotec.jfc.user.model.UserModel;
import com.belrotec.jfc.user.nohttp.BaseActivity;
import com.belrotec.jfc.user.nohttp.HttpCallback;
import com.belrotec.jfc.user.nohttp.JsonRequest;
import com.belrotec.jfc.user.utils.NumberUtils;
import com.sd.core.cache.CacheManager;
import com.sd.core.utils.NToast;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.math.BigDecimal;

/**
 * Shows one statement, found by the "id" extra. It loads from URL_STATEMENT_INFO and, if the
 * statement came in as unread, reports it read via URL_MARK_READ.
 */
public class MyStatementOfAccountInfoActivity extends BaseActivity {
    /**
     * Holds the total use cost text. statementCallback shows it only when this month's peak and
     * power readings are both above 0.
     */
    @BindView(R.id.ll_dian_moeny)
    View ll_dian_moeny;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_dian_moeny)
    TextView txt_dian_moeny;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_stataddress)
    TextView txtStataddress;
    @BindView(R.id.txt_statdate)
    TextView txtStatdate;
    @BindView(R.id.txt_sumcost)
    TextView txtSumcost;
    @BindView(R.id.txt_roomrent)
    TextView txtRoomrent;
    @BindView(R.id.txt_procost)
    TextView txtProcost;
    @BindView(R.id.txt_managefee)
    TextView txtManagefee;
    @BindView(R.id.txt_trashship)
    TextView txtTrashship;
    @BindView(R.id.txt_elevatorfee)
    TextView txtElevatorfee;
    @BindView(R.id.txt_greencost)
    TextView txtGreencost;
    @BindView(R.id.txt_parkingcost)
    TextView txtParkingcost;
    @BindView(R.id.txt_watercost)
    TextView txtWatercost;
    @BindView(R.id.txt_powercost)
    TextView txtPowercost;
    @BindView(R.id.txt_poolpowercost)
    TextView txtPoolPowercost;
    @BindView(R.id.txt_specialcost)
    TextView txtSpecialcost;
    @BindView(R.id.et_statmemo)
    EditText etStatmemo;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.txt_poolwatercost)
    TextView txtPoolWatercost;

    //   水费用开始
    @BindView(R.id.txt_premonthmeter)
    TextView txtPremonthmeter;
    @BindView(R.id.txt_nowmonthmeter)
    TextView txtNowmonthmeter;
    @BindView(R.id.txt_usemeter)
    TextView txtUsemeter;
    @BindView(R.id.txt_waterprice)
    TextView txtWaterprice;
    //    水费用 结束
//   电费开始
    @BindView(R.id.txt_premonthpeak)
    TextView txtPremonthpeak;
    @BindView(R.id.txt_premonthlevel)
    TextView txtPremonthlevel;
    @BindView(R.id.txt_premonthvalley)
    TextView txtPremonthvalley;

    @BindView(R.id.txt_nowmonthpeak)
    TextView txtNowmonthpeak;
    @BindView(R.id.txt_nowmonthlevel)
    TextView txtNowmonthlevel;
    @BindView(R.id.txt_nowmonthvalley)
    TextView txtNowmonthvalley;

    @BindView(R.id.txt_usepeak)
    TextView txtUsepeak;
    @BindView(R.id.txt_uselevel)
    TextView txtUselevel;
    @BindView(R.id.txt_usevalley)
    TextView txtUsevalley;

    @BindView(R.id.txt_sumusepeak)
    TextView txtSumusepeak;
    @BindView(R.id.txt_sumuselevel)
    TextView txtSumuselevel;
    @BindView(R.id.txt_sumusevalley)
    TextView txtSumusevalley;

    @BindView(R.id.txt_peakprice)
    TextView txtPeakprice;
    @BindView(R.id.txt_levelprice)
    TextView txtLevelprice;
    @BindView(R.id.txt_valleyprice)
    TextView txtValleyprice;

    @BindView(R.id.txt_peakusecost)
    TextView txtPeakusecost;
    @BindView(R.id.txt_levelusecost)
    TextView txtLevelusecost;
    @BindView(R.id.txt_valleyusecost)
    TextView txtValleyusecost;

    @BindView(R.id.txt_basepowercost)
    TextView txtBasepowercost;

    @BindView(R.id.txt_premonthpower)
    TextView txtPremonthpower;
    @BindView(R.id.txt_nowmonthpower)
    TextView txtNowmonthpower;
    @BindView(R.id.txt_usepower)
    TextView txtUsepower;
    @BindView(R.id.txt_powerprice)
    TextView txtPowerprice;

    @BindView(R.id.txt_powerlosscost)
    TextView txtPowerlosscost;
    @BindView(R.id.txt_sumthreecost)
    TextView txtSumthreecost;
//   电费结束

    @BindView(R.id.ll_procost)
    View ll_procost;
    /**
     * Collapsible bodies of the water and power sections; the property-cost body is bound just
     * above. Each starts hidden because its flag starts true.
     */
    @BindView(R.id.ll_watercost)
    View ll_watercost;
    @BindView(R.id.ll_powercost)
    View ll_powercost;

    /**
     * Tap targets. Each one toggles its matching ll_ body and swaps the arrow in its matching img_
     * view. The listeners are attached only after data arrives, so tapping before then does
     * nothing.
     */
    @BindView(R.id.view_procost)
    View view_procost;
    @BindView(R.id.view_watercost)
    View view_watercost;
    @BindView(R.id.view_powercost)
    View view_powercost;

    /**
     * Arrow icons: jiantou while a body is collapsed, jiantou_02 while it is open.
     */
    @BindView(R.id.img_procost)
    ImageView img_procost;
    @BindView(R.id.img_watercost)
    ImageView img_watercost;
    @BindView(R.id.img_powercost)
    ImageView img_powercost;

    /**
     * ll_powercost_1 holds the power readings (previous, current, used, price) and ll_powercost_2
     * holds the peak/level/valley readings, prices and costs. statementCallback chooses which of
     * the two show.
     */
    @BindView(R.id.ll_powercost_1)
    View ll_powercost_1;
    @BindView(R.id.ll_powercost_2)
    View ll_powercost_2;

    /**
     * Taken from the "id" extra. It is sent as statid when loading and as dataid when marking
     * read.
     */
    String statId;
    /**
     * The raw "isread" extra. Only the exact string "0" triggers requestMarkRead; null or any
     * other value skips it.
     */
    String isRead;

    // 为 true 时对应区域处于收起状态
    boolean procostCollapsed = true;
    /**
     * Same meaning as procostCollapsed. These are only ever assigned true or false, so unboxing
     * them in the callback always has a value.
     */
    Boolean watercostCollapsed = true;
    Boolean powercostCollapsed = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mystatementofaccount_info;
    }

    /**
     * Left empty: every view is filled in statementCallback once data arrives.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        txtTitle.setText(getResources().getString(R.string.mystatementofaccount_title));

        // Both extras are read before the request is built, because statId is also needed later by
        // requestMarkRead.
        isRead = getIntent().getStringExtra("isread");
        statId = getIntent().getStringExtra("id");
        Request<StatementInfoModel> request = new JsonRequest<>(URLs.DOMAIN + URLs.URL_STATEMENT_INFO,
                StatementInfoModel.class);
        // getResult() is dereferenced directly, so a user model must already be loaded in
        // AppContext before this screen opens.
        UserModel loginModel = AppContext.getInstance().getUserModel();
        request.add("accesstoken", loginModel.getResult().getAccesstoken());
        request.add("userid", loginModel.getResult().getUserid());
        request.add("statid", statId);
        // The memokey extra is passed through exactly as the intent carries it.
        request.add("memokey", getIntent().getStringExtra("memokey"));

        // Request id 0 keeps this call apart from the mark-read call, which uses 1.
        executeRequest(0, request, statementCallback, true, true);
    }

    /**
     * Only the back button is bound, so the default branch is never reached.
     */
    @OnClick({R.id.btn_back,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }


    private HttpCallback<StatementInfoModel> statementCallback = new HttpCallback<StatementInfoModel>() {

        @Override
        public void onSucceed(int what, Response<StatementInfoModel> response) {
            // response.get() gives the parsed model. Only code 200 fills the screen; any other
            // code shows the server's message as a toast.
            StatementInfoModel model = response.get();
            if (model.getCode() == 200) {
                StatementInfoModel.ResultBean bean = model.getResult();
                txtStataddress.setText(bean.getStataddress());
                txtStatdate.setText(bean.getStatdate());
                // Amounts become text by string concatenation, so a null getter would show as
                // "null元".
                txtSumcost.setText(bean.getSumcost() + "元"); //合计费用
                txtRoomrent.setText(bean.getRoomrent() + "元");
                txtProcost.setText(bean.getProcost() + "元");
                txtManagefee.setText(bean.getManagefee() + "元");
                txtTrashship.setText(bean.getTrashship() + "元");
                txtElevatorfee.setText(bean.getElevatorfee() + "元");
                txtGreencost.setText(bean.getGreencost() + "元");
                txtParkingcost.setText(bean.getParkingcost() + "元");
                txtWatercost.setText(bean.getWatercost() + "元");     //水费

                // Readings and unit prices use + "" to become text and get no "元" suffix.
                txtPremonthmeter.setText(bean.getPremonthmeter() + "");     //上月水量读数
                txtNowmonthmeter.setText(bean.getNowmonthmeter() + "");     //本月水量读数
                txtUsemeter.setText(bean.getUsemeter() + "");       //实际用水量
                txtWaterprice.setText(bean.getWaterprice() + "");  //水费单价

                txtPoolWatercost.setText(bean.getPoolwatercost() + "元");     //公共水费
                txtPowercost.setText(bean.getPowercost() + "元");     //电力费用
                txtPoolPowercost.setText(bean.getPoolpowercost() + "元");     //公共电费
                txtSpecialcost.setText(bean.getSpecialcost() + "元");

                // TextUtils.isEmpty is true for null and "". In that case both the memo and its
                // divider view are hidden; otherwise the memo is prefixed with "备注:".
                if (TextUtils.isEmpty(bean.getStatmemo())) {
                    etStatmemo.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                } else {
                    etStatmemo.setText("备注" + ":" + bean.getStatmemo());         //备注
                }


                // The panel is set from the flag before its listener is attached. With the default
                // true, it starts collapsed with the jiantou arrow.
                if (procostCollapsed) {
                    ll_procost.setVisibility(View.GONE);
                    img_procost.setImageResource(R.mipmap.jiantou);
                } else {
                    ll_procost.setVisibility(View.VISIBLE);
                    img_procost.setImageResource(R.mipmap.jiantou_02);
                }
                view_procost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle checks the panel's current visibility, not the flag, and then
                        // sets the flag to match. This keeps the two in step.
                        if (ll_procost.getVisibility() == View.VISIBLE) {
                            ll_procost.setVisibility(View.GONE);
                            procostCollapsed = true;
                            img_procost.setImageResource(R.mipmap.jiantou);
                        } else {
                            ll_procost.setVisibility(View.VISIBLE);
                            procostCollapsed = false;
                            img_procost.setImageResource(R.mipmap.jiantou_02);
                        }
                    }
                });

                // Same restore-then-toggle pattern as the property-cost panel, using the water
                // flag.
                if (watercostCollapsed) {
                    ll_watercost.setVisibility(View.GONE);
                    img_watercost.setImageResource(R.mipmap.jiantou);
                } else {
                    ll_watercost.setVisibility(View.VISIBLE);
                    img_watercost.setImageResource(R.mipmap.jiantou_02);
                }
                view_watercost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ll_watercost.getVisibility() == View.VISIBLE) {
                            ll_watercost.setVisibility(View.GONE);
                            watercostCollapsed = true;
                            img_watercost.setImageResource(R.mipmap.jiantou);
                        } else {
                            ll_watercost.setVisibility(View.VISIBLE);
                            watercostCollapsed = false;
                            img_watercost.setImageResource(R.mipmap.jiantou_02);
                        }
                    }
                });


                // All three electricity containers are hidden first, so each branch below turns on
                // only what it needs. The middle branch never turns ll_dian_moeny back on.
                ll_powercost_1.setVisibility(View.GONE);
                ll_powercost_2.setVisibility(View.GONE);
                ll_dian_moeny.setVisibility(View.GONE);
                // Empty readings count as "0"; a non-numeric value would make Double.parseDouble
                // throw NumberFormatException. For example, peak "120" with power "80" takes this
                // branch. Peak "120" with power "" takes the next one. Peak "0" with power "80"
                // falls to the last.
                if (Double.parseDouble(TextUtils.isEmpty(bean.getNowmonthpeak()) ? "0" : bean.getNowmonthpeak()) > 0 && Double.parseDouble(TextUtils.isEmpty(bean.getNowmonthpower()) ? "0" : bean.getNowmonthpower()) > 0) {

                    ll_powercost_1.setVisibility(View.VISIBLE);
                    ll_powercost_2.setVisibility(View.VISIBLE);
                    ll_dian_moeny.setVisibility(View.VISIBLE);

                    txtPremonthpeak.setText(bean.getPremonthpeak() + "");     //上月峰电量尖
                    txtPremonthlevel.setText(bean.getPremonthlevel() + "");     //上月峰电量
                    txtPremonthvalley.setText(bean.getPremonthvalley() + "");     //上月峰电量谷

                    txtNowmonthpeak.setText(bean.getNowmonthpeak() + "");     //本月峰电量尖
                    txtNowmonthlevel.setText(bean.getNowmonthlevel() + "");     //本月峰电量平
                    txtNowmonthvalley.setText(bean.getNowmonthvalley() + "");     //本月峰电量谷

                    txtUsepeak.setText(bean.getUsepeak() + "");       //实际用电量尖
                    txtUselevel.setText(bean.getUselevel() + "");       //实际用电量平
                    txtUsevalley.setText(bean.getUsevalley() + "");       //实际用电量谷

                    txtSumusepeak.setText(bean.getSumusepeak() + "");       //用电量合计值尖
                    txtSumuselevel.setText(bean.getSumuselevel() + "");       //用电量合计值平
                    txtSumusevalley.setText(bean.getSumusevalley() + "");       //用电量合计值谷

                    txtPeakprice.setText(bean.getPeakprice() + "");  //电费单价尖
                    txtLevelprice.setText(bean.getLevelprice() + "");  //电费单价平
                    txtValleyprice.setText(bean.getValleyprice() + "");  //电费单价谷

                    txtPeakusecost.setText(bean.getPeakusecost() + "");  //峰电量费用尖
                    txtLevelusecost.setText(bean.getLevelusecost() + "");  //峰电量费用平
                    txtValleyusecost.setText(bean.getValleyusecost() + "");  //峰电量费用谷

                    txtPremonthpower.setText(bean.getPremonthpower() + "");     //上月动力电量
                    txtNowmonthpower.setText(bean.getNowmonthpower() + "");     //本月动力电量
                    txtUsepower.setText(bean.getUsepower() + "");       //实际用动力电量
                    txtPowerprice.setText(bean.getPowerprice() + "");  //电费单价

                    txtBasepowercost.setText(bean.getBasepowercost() + "元");     //基本电力费用
                    txtPowerlosscost.setText(bean.getPowerlosscost() + "元");     //线损费用

                    // Unlike the cost lines, the total use cost is shown without "元".
                    txt_dian_moeny.setText(bean.getTotalusecost() + "");

                    // The two amounts are added as decimals before "元" is appended, so the total
                    // reads as they are written. For example, "260.30" and "95.40" give "355.70元",
                    // "12.5" and "30" give "42.5元". Empty values count as 0.
                    txtSumthreecost.setText(new BigDecimal(TextUtils.isEmpty(bean.getSumthreecost()) ? "0" : bean.getSumthreecost()).add(new BigDecimal(TextUtils.isEmpty(bean.getTotalusecost()) ? "0" : bean.getTotalusecost())) + "元");        //能源费用合计

                } else if (Double.parseDouble(TextUtils.isEmpty(bean.getNowmonthpeak()) ? "0" : bean.getNowmonthpeak()) > 0 && Double.parseDouble((TextUtils.isEmpty(bean.getNowmonthpower()) ? "0" : bean.getNowmonthpower())) == 0) {


                    // Reached when peak is above 0 and power parses to exactly 0. Only the
                    // peak/level/valley block shows. The energy total here is sumthreecost alone;
                    // totalusecost is not added.
                    ll_powercost_1.setVisibility(View.GONE);
                    ll_powercost_2.setVisibility(View.VISIBLE);

                    txtPremonthpeak.setText(bean.getPremonthpeak() + "");     //上月峰电量尖
                    txtPremonthlevel.setText(bean.getPremonthlevel() + "");     //上月峰电量
                    txtPremonthvalley.setText(bean.getPremonthvalley() + "");     //上月峰电量谷

                    txtNowmonthpeak.setText(bean.getNowmonthpeak() + "");     //本月峰电量尖
                    txtNowmonthlevel.setText(bean.getNowmonthlevel() + "");     //本月峰电量平
                    txtNowmonthvalley.setText(bean.getNowmonthvalley() + "");     //本月峰电量谷

                    txtUsepeak.setText(bean.getUsepeak() + "");       //实际用电量尖
                    txtUselevel.setText(bean.getUselevel() + "");       //实际用电量平
                    txtUsevalley.setText(bean.getUsevalley() + "");       //实际用电量谷

                    txtSumusepeak.setText(bean.getSumusepeak() + "");       //用电量合计值尖
                    txtSumuselevel.setText(bean.getSumuselevel() + "");       //用电量合计值平
                    txtSumusevalley.setText(bean.getSumusevalley() + "");       //用电量合计值谷

                    txtPeakprice.setText(bean.getPeakprice() + "");  //电费单价尖
                    txtLevelprice.setText(bean.getLevelprice() + "");  //电费单价平
                    txtValleyprice.setText(bean.getValleyprice() + "");  //电费单价谷

                    txtPeakusecost.setText(bean.getPeakusecost() + "");  //峰电量费用尖
                    txtLevelusecost.setText(bean.getLevelusecost() + "");  //峰电量费用平
                    txtValleyusecost.setText(bean.getValleyusecost() + "");  //峰电量费用谷

                    txtBasepowercost.setText(bean.getBasepowercost() + "元");     //基本电力费用
                    txtPowerlosscost.setText(bean.getPowerlosscost() + "元");     //线损费用
                    txtSumthreecost.setText(bean.getSumthreecost() + "元");        //能源费用合计
                } else {

                    // Reached when the peak reading is empty or not above 0, whatever the power
                    // reading is. Only the power readings are set. The peak fields, the base and
                    // line-loss costs and the energy total keep whatever text they had before.
                    ll_powercost_1.setVisibility(View.VISIBLE);
                    ll_powercost_2.setVisibility(View.GONE);

                    ll_dian_moeny.setVisibility(View.GONE);
                    txtPremonthpower.setText(bean.getPremonthpower() + "");     //上月动力电量
                    txtNowmonthpower.setText(bean.getNowmonthpower() + "");     //本月动力电量
                    txtUsepower.setText(bean.getUsepower() + "");       //实际用动力电量
                    txtPowerprice.setText(bean.getPowerprice() + "");  //电费单价
                }


                // Restored after the electricity blocks are chosen, so a collapsed panel hides
                // whichever blocks were just made visible.
                if (powercostCollapsed) {
                    ll_powercost.setVisibility(View.GONE);
                    img_powercost.setImageResource(R.mipmap.jiantou);
                } else {
                    ll_powercost.setVisibility(View.VISIBLE);
                    img_powercost.setImageResource(R.mipmap.jiantou_02);
                }
                view_powercost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Like the other toggles, this decides from the current visibility and
                        // then sets powercostCollapsed to match.
                        if (ll_powercost.getVisibility() == View.VISIBLE) {
                            powercostCollapsed = true;
                            img_powercost.setImageResource(R.mipmap.jiantou);
                            ll_powercost.setVisibility(View.GONE);
                        } else {
                            powercostCollapsed = false;
                            img_powercost.setImageResource(R.mipmap.jiantou_02);
                            ll_powercost.setVisibility(View.VISIBLE);
                        }
                    }
                });


                // Marking read happens only after a successful load and only when the statement
                // arrived with isread "0".
                if ("0".equals(isRead)) {
                    requestMarkRead();
                }


            } else {
                NToast.shortToast(context, model.getMsg());
            }
        }

        @Override
        public void onFailed(int i, Response<StatementInfoModel> response) {

        }
    };

    /**
     * Sends statId as dataid with the fixed utype 4. It uses request id 1, and markReadCallback
     * receives the reply.
     */
    void requestMarkRead() {
        Request<BaseModel> request = new JsonRequest<>(URLs.DOMAIN + URLs.URL_MARK_READ,
                BaseModel.class);
        UserModel loginModel = AppContext.getInstance().getUserModel();
        request.add("accesstoken", loginModel.getResult().getAccesstoken());
        request.add("userid", loginModel.getResult().getUserid());
        request.add("dataid", statId);
        request.add("utype", 4);

        executeRequest(1, request, markReadCallback, true, false);
    }

    private HttpCallback<BaseModel> markReadCallback = new HttpCallback<BaseModel>() {

        @Override
        public void onSucceed(int what, Response<BaseModel> response) {
            // The local notice count is only changed when the server returns code 200.
            BaseModel model = response.get();
            if (model.getCode() == 200) {
                // Receivers registered with LocalBroadcastManager for the "me_fragment" action get
                // this intent with type 10.
                Intent intent = new Intent();
                intent.setAction("me_fragment");
                intent.putExtra("type", 10);

                // The cached copy's count is computed from AppContext's count, not from the cached
                // value. For example, if AppContext holds "3", the cache is saved with "2".
                UserModel userModel = (UserModel) CacheManager.getInstance(context).readObject(UserModel.class);
                userModel.getResult().setNoticecount((NumberUtils.toInt(AppContext
                        .getInstance().getUserModel().getResult().getNoticecount(), 0) - 1) + "");
                CacheManager.getInstance(context).saveObject(userModel);
                // This runs after the cache write, so both end one below AppContext's old value.
                // Swapping the two steps would put the cache two below: "3" would become "2" here
                // and then "1" in the cache.
                AppContext.getInstance().getUserModel().getResult().setNoticecount(NumberUtils.toInt(AppContext
                        .getInstance().getUserModel().getResult().getNoticecount(), 0) - 1 + "");
                // Sent last, after both the cache and AppContext hold the lowered count.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }

        @Override
        public void onFailed(int what, Response<BaseModel> response) {

        }
    };


}
