package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's backend (which can't be had): the account paths: SMS codes, register, passwords, profile, avatar, version, app feedback.
 */
public class AccountApi extends Api {

    /** How long an SMS code can be used. */
    static final long CODE_MILLIS = 10 * 60 * 1000;

    /** SMS codes by mobile + "/" + smstype (there is no SMS gateway: sendsms prints the code). */
    public final Map<String, Code> codes = new HashMap<>();
    public final List<AppFeedback> feedbacks = new ArrayList<>();
    /** The newest version on the server; /app/version answers 200 when the app's versionvalue is lower. */
    public int versionCode = 2;
    public String versionName = "1.1";
    public String versiondep = "1.修复已知问题\n2.优化缴费流程";
    public final String apkPath;

    private final Random random = new Random();

    public AccountApi(Store store) {
        super(store);
        apkPath = store.addFile("jfc-user-1.1.apk", "PK stand-in apk".getBytes(StandardCharsets.UTF_8));
        store.files.put("/html/agreement.html", html("用户协议", "使用本应用即表示您同意遵守园区的各项服务条款。"));
        store.files.put("/html/about.html", html("关于我们", "本应用为园区租户提供缴费、报修、通知和房源服务。"));
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
        routes.put("/app/sendsms", this::sendsms);
        routes.put("/user/register", this::register);
        routes.put("/user/forgetpwd", this::forgetpwd);
        routes.put("/user/updatepwd", this::updatepwd);
        routes.put("/user/updateuser", this::updateuser);
        routes.put("/user/uploadimg", this::uploadimg);
        routes.put("/app/version", this::version);
        routes.put("/app/feedbackapp", this::feedbackapp);
    }

    Reply sendsms(Request request) {
        String mobile = request.get("mobile");
        String smstype = request.get("smstype");
        if (mobile.isEmpty()) {
            return Reply.fail(Reply.BAD_PARAM, "手机号码不能为空");
        }
        if (smstype.equals("reg")) {
            if (store.userByMobile(mobile) != null) {
                return Reply.fail(Reply.EXISTS, "该手机号码已注册");
            }
        } else if (smstype.equals("getpwd")) {
            if (store.userByMobile(mobile) == null) {
                return Reply.fail(Reply.NOT_FOUND, "该手机号码未注册");
            }
        } else {
            return Reply.fail(Reply.BAD_PARAM, "短信类型错误");
        }
        Code code = new Code();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.expires = System.currentTimeMillis() + CODE_MILLIS;
        codes.put(mobile + "/" + smstype, code);
        System.out.println("SMS to " + mobile + ": " + code.code);
        return Reply.ok("验证码已发送", "");
    }

    /** Whether smscode is the unexpired code sent to the mobile for that type; a right code is used up. */
    private boolean useCode(String mobile, String smstype, String smscode) {
        Code code = codes.get(mobile + "/" + smstype);
        if (code == null || code.expires < System.currentTimeMillis() || !code.code.equals(smscode)) {
            return false;
        }
        codes.remove(mobile + "/" + smstype);
        return true;
    }

    Reply register(Request request) {
        String mobile = request.get("mobile");
        if (store.userByMobile(mobile) != null) {
            return Reply.fail(Reply.EXISTS, "该手机号码已注册");
        }
        if (request.get("password").isEmpty()) {
            return Reply.fail(Reply.BAD_PARAM, "密码不能为空");
        }
        if (!useCode(mobile, "reg", request.get("smscode"))) {
            return Reply.fail(Reply.WRONG, "验证码错误");
        }
        Store.User user = store.addUser(mobile, request.get("password"));
        if (store.userByMobile(request.get("recommendmobile")) != null) {
            user.recommendmobile = request.get("recommendmobile");
        }
        return Reply.ok("注册成功", UserApi.userJson(store, user));
    }

    Reply forgetpwd(Request request) {
        Store.User user = store.userByMobile(request.get("mobile"));
        if (user == null) {
            return Reply.fail(Reply.NOT_FOUND, "该手机号码未注册");
        }
        if (request.get("password").isEmpty()) {
            return Reply.fail(Reply.BAD_PARAM, "密码不能为空");
        }
        if (!useCode(user.mobile, "getpwd", request.get("smscode"))) {
            return Reply.fail(Reply.WRONG, "验证码错误");
        }
        user.password = request.get("password");
        store.revokeToken(user);
        return Reply.ok("密码重置成功", "");
    }

    Reply updatepwd(Request request) {
        Store.User user = user(request);
        if (!user.password.equals(request.get("oldpassword"))) {
            return Reply.fail(Reply.WRONG, "当前密码错误");
        }
        if (request.get("password").isEmpty()) {
            return Reply.fail(Reply.BAD_PARAM, "新密码不能为空");
        }
        user.password = request.get("password");
        store.revokeToken(user);
        return Reply.ok("修改密码成功", "");
    }

    Reply updateuser(Request request) {
        Store.User user = user(request);
        if (request.has("nickname")) {
            user.nickname = request.get("nickname");
        } else if (request.has("sex")) {
            user.sex = request.get("sex");
        } else if (request.has("personality")) {
            user.personality = request.get("personality");
        } else if (request.has("recommendmobile")) {
            user.recommendmobile = request.get("recommendmobile");
        } else {
            return Reply.fail(Reply.BAD_PARAM, "没有要修改的资料");
        }
        return Reply.ok("修改成功", "");
    }

    Reply uploadimg(Request request) {
        Store.User user = user(request);
        String imginfo = request.get("imginfo");
        if (imginfo.startsWith("data:")) {
            imginfo = imginfo.substring(imginfo.indexOf(',') + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(imginfo);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return Reply.fail(Reply.BAD_PARAM, "图片不能为空");
        }
        user.avatar = request.url(store.addFile("avatar-" + user.userid + ".jpg", bytes));
        return Reply.ok("上传成功", user.avatar);
    }

    Reply version(Request request) {
        if (request.getInt("versionvalue", 0) >= versionCode) {
            return Reply.fail(Reply.NO_DATA, "已是最新版本");
        }
        JSONObject result = new JSONObject(true);
        result.put("version", versionName);
        result.put("versiondep", versiondep);
        result.put("updateurl", request.url(apkPath));
        return Reply.ok("有新版本", result);
    }

    Reply feedbackapp(Request request) {
        if (request.get("content").isEmpty()) {
            return Reply.fail(Reply.BAD_PARAM, "反馈内容不能为空");
        }
        AppFeedback feedback = new AppFeedback();
        feedback.content = request.get("content");
        feedback.mobile = request.get("mobile");
        feedback.ftype = request.get("ftype");
        feedback.version = request.get("version");
        feedbacks.add(feedback);
        return Reply.ok("提交成功,感谢您的反馈", "");
    }

    /** An SMS code sent to a mobile. */
    public static class Code {
        public String code;
        public long expires;
    }

    /** One app feedback (ftype "2"), with the contact mobile and the app version. */
    public static class AppFeedback {
        public String content;
        public String mobile;
        public String ftype;
        public String version;
    }
}
