/*
 * Centralizes screen navigation and the shared handling of server responses. Both isErrorResponse
 * overloads hide the progress dialog, toast the server message on failure, open login for code
 * 1007, and return false only for code 200, so callers stop processing on true. Each start method
 * builds an explicit Intent, attaches extras under fixed string keys that the target screen must
 * read back, and launches it. The methods taking an Activity use startActivityForResult with the
 * request codes declared here, so the caller's onActivityResult must match on those codes.
 */
package com.belrotec.jfc.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belrotec.jfc.user.activity.AddFeedbackActivity;
import com.belrotec.jfc.user.activity.AddFindActivity;
import com.belrotec.jfc.user.activity.FaultreActivity;
import com.belrotec.jfc.user.activity.FaultreInfoActivity;
import com.belrotec.jfc.user.activity.ForgetPwd1Activity;
import com.belrotec.jfc.user.activity.ForgetPwd2Activity;
import com.belrotec.jfc.user.activity.HomeActivity;
import com.belrotec.jfc.user.activity.HousingResourcesInfoActivity;
import com.belrotec.jfc.user.activity.LoginActivity;
import com.belrotec.jfc.user.activity.MainActivity;
import com.belrotec.jfc.user.activity.MeActivity;
import com.belrotec.jfc.user.activity.MyCollectionActivity;
import com.belrotec.jfc.user.activity.MyFeedbackActivity;
import com.belrotec.jfc.user.activity.MyPublishActivity;
import com.belrotec.jfc.user.activity.MyStatementOfAccountActivity;
import com.belrotec.jfc.user.activity.NoticeActivity;
import com.belrotec.jfc.user.activity.NumericalActivity;
import com.belrotec.jfc.user.activity.ParkingFeeActivity;
import com.belrotec.jfc.user.activity.RegisterActivity;
import com.belrotec.jfc.user.activity.RentActivity;
import com.belrotec.jfc.user.activity.SearchListingsActivity;
import com.belrotec.jfc.user.activity.ServeInfoActivity;
import com.belrotec.jfc.user.activity.UpdateNicknameActivity;
import com.belrotec.jfc.user.activity.UpdatePersonalityActivity;
import com.belrotec.jfc.user.activity.UpdatePwdActivity;
import com.belrotec.jfc.user.activity.UpdateRecommendmobileActivity;
import com.belrotec.jfc.user.activity.UpdateSexActivity;
import com.belrotec.jfc.user.activity.common.AppFeedbackActivity;
import com.belrotec.jfc.user.activity.common.SettingActivity;
import com.belrotec.jfc.user.activity.common.VersionActivity;
import com.belrotec.jfc.user.activity.common.WebViewActivity;
import com.belrotec.jfc.user.activity.select.ParkActivity;
import com.belrotec.jfc.user.activity.select.PlateNumberActivity;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.utils.NToast;

public class IntentUtils {
	// 选择小区
	public static final int SELECT_PARK = 1001;
	// 选择车牌
	public static final int SELECT_PLATE_NUMBER = 1002;
	// 添加投诉建议
	public static final int ADDFEEDBACK = 1003;
	/**
	 * Request codes for the profile edit screens; every value from 1001 to 1007 is distinct, so
	 * onActivityResult can tell which screen returned.
	 */
	public static final int UPDATENICKNAME = 1004;
	public static final int UPDATESEX = 1005;
	public static final int UPDATEPERSONALITY = 1006;
	public static final int UPDATEMOBLIE = 1007;

	/**
	 * Returns true when the response must be treated as failed. The dialog is hidden first on
	 * every path, so callers need not close it. Example: code 200 returns false with no toast;
	 * code 500 toasts its msg and returns true.
	 */
	public static boolean isErrorResponse(Context context, Object o) {
		MyDialog.hide();
		boolean flag = true;
		if (o == null) {
			NToast.shortToast(context, "未知错误");
		} else {
			// Any non-null o is cast without a check, so an object that is not a BaseModel throws
			// ClassCastException.
			BaseModel model = (BaseModel) o;
			switch (model.getCode()) {
			case 200:
				flag = false;
				break;
			// Code 1007 still returns true, but besides the toast it opens the login screen; the
			// current screen is left running.
			case 1007:
				NToast.shortToast(context, model.getMsg());
				startLoginAvtivity(context);
				break;

			default:
				NToast.shortToast(context, model.getMsg());
				break;
			}
		}
		return flag;
	}

	/**
	 * Works like the two-argument overload, except that code 1004 counts as a failure with no
	 * toast.
	 */
	public static boolean isErrorResponse(Context context, Object o, int data) {
		MyDialog.hide();
		boolean flag = true;
		if (o == null) {
			NToast.shortToast(context, "未知错误");
		} else {
			BaseModel model = (BaseModel) o;
			switch (model.getCode()) {

			case 200:
				flag = false;
				break;
			// Code 1004 returns true silently, so the caller must tell the user or react itself.
			case 1004:
				break;
			case 1007:
				NToast.shortToast(context, model.getMsg());
				startLoginAvtivity(context);
				break;

			default:
				NToast.shortToast(context, model.getMsg());
				break;
			}
		}
		return flag;
	}

	/**
	 * No flags are set, so login opens on top of the current screen and the back stack is kept.
	 */
	public static void startLoginAvtivity(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));

	}

	public static void startRegisterActivity(Context context) {
		context.startActivity(new Intent(context, RegisterActivity.class));
	}

	public static void startHomeActivity(Context context) {
		context.startActivity(new Intent(context, HomeActivity.class));
	}

	public static void startRentActivity(Context context) {
		context.startActivity(new Intent(context, RentActivity.class));
	}

	public static void startParkingFeeActivity(Context context) {// 停车缴费
		context.startActivity(new Intent(context, ParkingFeeActivity.class));
	}

	public static void startFaultreActivity(Context context) {// 提交报修
		context.startActivity(new Intent(context, FaultreActivity.class));

	}

	public static void startNumericalActivity(Context context) {// 我的抄表
		context.startActivity(new Intent(context, NumericalActivity.class));

	}

	/**
	 * The target reads the listing id from the dataId extra, so the key must stay in step with
	 * that screen.
	 */
	public static void startHousingResourcesInfoActivity(Context context,
			String dataId) {// 房源详情
		Intent intent = new Intent(context, HousingResourcesInfoActivity.class);
		intent.putExtra("dataId", dataId);
		context.startActivity(intent);
	}

	public static void startMyCollectionActivity(Context context) {// 我的收藏
		context.startActivity(new Intent(context, MyCollectionActivity.class));

	}

	public static void startFeedbackActivity(Context context) {// 投诉
		context.startActivity(new Intent(context, MyFeedbackActivity.class));

	}

	public static void startMyStatementOfAccountActivity(Context context) {// 我的对账
		context.startActivity(new Intent(context,
				MyStatementOfAccountActivity.class));

	}

	/**
	 * The type extra picks which kind of post the screen creates: a sublet entry or a purchase
	 * request. The int values themselves come from callers.
	 */
	public static void startAddFindActiviyt(Context context, int type) {// 添加转租信息
																		// 添加求购与建议
		Intent intent = new Intent(context, AddFindActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	public static void startNoticeActivity(Context context) {// 我的通知
		context.startActivity(new Intent(context, NoticeActivity.class));
	}

	public static void startMeActivity(Context context) {// 个人中心
		context.startActivity(new Intent(context, MeActivity.class));

	}

	/**
	 * The type extra selects between searching listings and searching rent or purchase requests.
	 */
	public static void startSearchListingsActivity(Context context, int type) {// 搜索房屋列表
																				// 搜索求租求购列表
		Intent intent = new Intent(context, SearchListingsActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);

	}

	public static void startMyPublishActivity(Context context) {// 我的发布
		context.startActivity(new Intent(context, MyPublishActivity.class));
	}

	/**
	 * Takes an Activity because startActivityForResult is an Activity method; the result returns
	 * with request code UPDATEPERSONALITY (1006).
	 */
	public static void startUpdatePersonalityActivity(Activity context) {// 更改个性签名
		context.startActivityForResult(new Intent(context,
				UpdatePersonalityActivity.class), UPDATEPERSONALITY);
	}

	public static void startUpdateNicknameActivity(Activity context) {// 更改昵称
		context.startActivityForResult(new Intent(context,
				UpdateNicknameActivity.class), UPDATENICKNAME);

	}

	public static void startUpdateSexActivity(Activity context) {// 更改性别
		context.startActivityForResult(new Intent(context,
				UpdateSexActivity.class), UPDATESEX);

	}

	public static void startUpdateRecommendmobile(Activity context) {// 更改推荐人手机
		context.startActivityForResult(new Intent(context,
				UpdateRecommendmobileActivity.class), UPDATEMOBLIE);
	}

	public static void startParkActivity(Activity context) {// 选择小区
		context.startActivityForResult(new Intent(context, ParkActivity.class),
				SELECT_PARK);

	}

	public static void startPlateNumberActivity(Activity context) {// 选择车牌
		context.startActivityForResult(new Intent(context,
				PlateNumberActivity.class), SELECT_PLATE_NUMBER);

	}

	/**
	 * The result returns to the caller with request code ADDFEEDBACK (1003).
	 */
	public static void startAddFeedBackActivity(Activity context) {// 添加投诉建议
		context.startActivityForResult(new Intent(context,
				AddFeedbackActivity.class), ADDFEEDBACK);

	}

	/**
	 * Opens the dialer with the number filled in but does not place the call. For example, number
	 * 12345 becomes the URI tel:12345.
	 */
	public static void actionDial(Context context, String number) {// 拨打电话
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ number));
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context, such as the
		// application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}

	public static void startSetUpActivity(Context context) {// 点击设置
		context.startActivity(new Intent(context, SettingActivity.class));

	}

	public static void startVersionActivity(Context context) {// 当前版本界面
		context.startActivity(new Intent(context, VersionActivity.class));
	}

	public static void startAppFeedbackActivity(Context context) {// APP反馈界面
		context.startActivity(new Intent(context, AppFeedbackActivity.class));

	}

	/**
	 * The int is passed under the key service, not type, so WebViewActivity must read that key.
	 */
	public static void startWebViewActivity(Context context, int type) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("service", type);
		context.startActivity(intent);

	}

	public static void startForgetPwd1Activity(Context context) {// 忘记密码界面1，输入手机号
		context.startActivity(new Intent(context, ForgetPwd1Activity.class));
	}

	/**
	 * Carries the phone number and code from the first step, so the second screen receives them as
	 * the mobile and code extras.
	 */
	public static void startForgetPwd2Activity(Context context, String mobile,
			String code) {// 忘记密码界面2
		Intent intent = new Intent(context, ForgetPwd2Activity.class);
		intent.putExtra("mobile", mobile);
		intent.putExtra("code", code);
		context.startActivity(intent);
	}
	public static void startUpdatePwd(Context context){//更新密码
		context.startActivity(new Intent(context, UpdatePwdActivity.class));
	}

	public static void startMain(Context context, int type) {// 启动页
		context.startActivity(new Intent(context, MainActivity.class));
	}

	/**
	 * Passes the fault id and the read flag as strings under the keys id and isread.
	 */
	public static void toFaultreDetail(Context context, String faultId, String isread) {// 报修详情
		Intent intent = new Intent(context, FaultreInfoActivity.class);
		intent.putExtra("id", faultId);
		intent.putExtra("isread", isread);
		context.startActivity(intent);
	}

	/**
	 * The service id and the contact phone travel as the sid and phone extras.
	 */
	public static void startServeInfo(Context context, String sid, String phone) {// 服务详情
		Intent intent = new Intent(context, ServeInfoActivity.class);
		intent.putExtra("sid", sid);
		intent.putExtra("phone", phone);
		context.startActivity(intent);
	}
}
