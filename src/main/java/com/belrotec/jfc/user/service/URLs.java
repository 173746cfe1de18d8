/*
 * Collects the server address and the request paths used to build API calls. DOMAIN holds the
 * scheme and host with no trailing slash, and every path begins with a slash, so DOMAIN +
 * URL_LOGIN gives the full login address. Paths are grouped by their first segment (user, app,
 * parking, listings, find, pending, payment), and the last two point to static HTML pages rather
 * than API actions. All fields are static but not final, so they can be reassigned at run time and
 * every reader sees the new value.
 */
package com.belrotec.jfc.user.service;

/**
 * 请求URL路径类
 */
public class URLs {
	// 请求域名
	public static String DOMAIN = "https://api.service.example";
	// 注册
	public static String URL_REGISTER = "/user/register";
	// 获取验证码
	public static String URL_SENDSMS = "/app/sendsms";
	// 登录
	public static String URL_LOGIN = "/user/login";
	// 我的房租
	public static String URL_ROOMRENT = "/user/roomrent";
	// 车辆管理
	// 停车缴费
	public static String URL_PARKINGFEES = "/parking/parkingfees";
	// 我的车牌列表
	public static String URL_PLATELIST = "/parking/platelist";
	// 添加车牌号码
	public static String URL_NEWPLATE = "/parking/newplate";
	// 我的电表列表
	public static String URL_STATEMENTLIST = "/user/statementlist";
	// 报修列表
	public static String URL_REPAIRLIST = "/app/repairlist";
	// 搜索求租/求购信息列表,我的求购信息列表,猜你喜欢
	public static String URL_PURCHASALELIST = "/find/purchasalelist";
	// 上传图片
	public static String URL_UPLOADIMG = "/user/uploadimg";
	// 根据用户查询房屋列表
	public static String URL_USERLISTINGS = "/listings/userlistings";
	// 新增报修
	public static String URL_NEWFAULTRE = "/pending/newfaultre";
	// 新增投诉,添加投诉与建议
	public static String URL_NEWFEEDBACK = "/pending/newfeedback";
	// 搜索转租信息列表,我的转租信息列表
	public static String URL_INFORMATIONLIST = "/find/informationlist";
	// 获取房源标签列表
	public static String URL_LABELLIST = "/app/labellist";
	// 我的通知
	public static String URL_MYNOTICE = "/user/mynotice";
	// 收藏操作
	public static String URL_FAVORTEOPRATE = "/user/favorteoperate";
	// 通过条件搜索房屋列表
	public static String URL_USERQUERYLISTINGS = "/listings/userquerylistings";
	// 房源信息详情
	public static String URL_LISTINGINFO = "/listings/listingsinfo";
	// 删除我的转租信息
	public static String URL_DELREPLY = "/find/delreply";
	// 删除我的求购信息
	public static String URL_DELPURCHASALE = "/find/delpurchasale";
	// 删除我的通知
	public static String URL_DELMYNOTICE = "/user/delmynotice";

	// 反馈投诉星级
	public static String URL_FEEDBACKSCORE = "/pending/feedbackscore";
	// 新增求购
	public static String URL_NEWPURCHASALE = "/find/newpurchasale";
	// 我的投诉建议
	public static String URL_MYFEEDBACK = "/pending/myfeedback";
	// 修改用户信息
	public static String URL_UPDATEUSER = "/user/updateuser";
	// 我的收藏
	public static String URL_FAVORTELIST = "/user/favortelist";

	// 去评论
	public static String URL_COMMENT = "/find/comment";
	// 获取城市列表
	public static String URL_COUNTYLIST = "/app/countylist";

	// app 反馈
	public static String URL_FEEDBACKAPP = "/app/feedbackapp";

	/**
	 * Version path under the /app group; like the others it is relative and only becomes a full
	 * address once DOMAIN is put in front of it.
	 */
	public static String URL_VERSION = "/app/version";

	// 推荐
	public static String URL_GETRECOMMEND = "/user/getrecommend";
	// 忘记密码
	public static String URL_FORGETPWD = "/user/forgetpwd";
	// 更新密码
	public static String URL_UPDATEPWD="/user/updatepwd";

	//支付房租
	public static String URL_PAYMENTROOM="/payment/paymentroom";

	// 报修列表(我的报修)
	public static String URL_FAULTRE_LIST = "/pending/faultrelist";
	// 报修详情
	public static String URL_FAULTRE_INFO = "/pending/faultreinfo";
	// 确认维修完成
	public static String URL_FAULTRE_SUBMIT = "/pending/faultreconfirm";
	// 标记已读(通知、报修回复、欠费提醒、对账单)
	public static String URL_MARK_READ = "/user/markread";
	// 通知详情
	public static String URL_NOTICE_INFO = "/user/noticeinfo";
	// 欠费提醒详情
	public static String URL_REMINDER_INFO = "/user/reminderinfo";
	// 对账单详情
	public static String URL_STATEMENT_INFO = "/user/statementinfo";
	// 服务列表
	public static String URL_SERVICES_LIST = "/app/serviceslist";
	// 用户协议
	public static String URL_AGREEMENT = "/html/agreement.html";
	// 关于我们
	public static String URL_ABOUT = "/html/about.html";

}
