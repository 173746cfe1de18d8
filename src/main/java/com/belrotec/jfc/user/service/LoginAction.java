/*
 * Wraps the server's user endpoints as pairs of methods. A public method fills a RequestParams
 * with the caller's values and, for signed-in calls, the access token and user id, then hands the
 * URL from getURL and those params to a package-private helper. The helper sends the request
 * through httpManager with GET or POST, turns the returned JSON into that endpoint's model class
 * with jsonToBean, and returns it. An HttpException is printed and becomes a null result, so
 * callers must check for null before reading the model. The newfaultre and newpurchasale calls
 * instead go through syncHttpManager and report to a StringCallback, while the helpers return only
 * once the response string is in hand and so block the calling thread.
 */
package com.belrotec.jfc.user.service;

import android.content.Context;
import android.net.Uri;

import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.CountyListModel;
import com.belrotec.jfc.user.model.InformationlistModel;
import com.belrotec.jfc.user.model.LabellistModel;
import com.belrotec.jfc.user.model.ListingsinfoModel;
import com.belrotec.jfc.user.model.MyFeedBackModel;
import com.belrotec.jfc.user.model.NoticeModel;
import com.belrotec.jfc.user.model.PlateListModel;
import com.belrotec.jfc.user.model.PurchasaleListModel;
import com.belrotec.jfc.user.model.Recommend;
import com.belrotec.jfc.user.model.RepairListModel;
import com.belrotec.jfc.user.model.RoomRentModel;
import com.belrotec.jfc.user.model.ServicesListModel;
import com.belrotec.jfc.user.model.StatementListModel;
import com.belrotec.jfc.user.model.UserModel;
import com.belrotec.jfc.user.model.UserlistingsModel;
import com.belrotec.jfc.user.model.VersionModel;
import com.belrotec.jfc.user.utils.ImageUtils;
import com.sd.core.network.http.HttpException;
import com.sd.core.network.http.RequestParams;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

/**
 * httpManager, syncHttpManager, getURL and jsonToBean are used but not declared here, so they come
 * from BaseAction or its supertypes; the constructor only passes the context up.
 */
public class LoginAction extends BaseAction {

    /**
     * Read once, when this action is constructed. If AppContext later returns a different user
     * model, for example after a login, this instance keeps the old reference, so a fresh
     * LoginAction is needed to send the new token. Every method that reads getResult() from it
     * throws NullPointerException when it or its result is null.
     */
    UserModel userModel = AppContext.getInstance().getUserModel();
    /**
     * Sent as the string "12" by the paged calls that take only a pageindex. userlistingsByModel,
     * mynoticeByModel and getServicesList take their own pagesize argument, which shadows this
     * constant, so the caller's value is sent instead.
     */
    public static final int pagesize = 12;


    public LoginAction(Context context) {
        super(context);
    }

    /**
     * Needs no signed-in user, since no token is read. The result comes back as UserModel through
     * register, so on success a caller can read the new account's token and user id from it.
     */
    public BaseModel registerByModel(String mobile, String smscode, String password,String registration_id,String recommenMobile) {
        String url = getURL(URLs.URL_REGISTER);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("smscode", smscode);
        params.put("password", password);
        params.put("registration_id", registration_id);
        // Both checks keep an absent referrer off the request. A null or "" recommenMobile adds no
        // recommendmobile key at all, rather than an empty one, while "13800000000" is sent as
        // given.
        if (recommenMobile != null && !recommenMobile.isEmpty()) {
            params.put("recommendmobile", recommenMobile);
        }
        return register(url, params);
    }

    /**
     * Posts and parses into UserModel, not BaseModel, so the caller can downcast on success. A
     * failed request returns null.
     */
    BaseModel register(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, UserModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return baseModel;
    }

    /**
     * Works without a signed-in user. smstype is sent unchanged, and the reply is parsed only as
     * BaseModel, with no fields beyond the base ones.
     */
    public BaseModel sendsmsByModel(String mobile, String smstype) {
        String url = getURL(URLs.URL_SENDSMS);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("smstype", smstype);
        return sendsms(url, params);
    }

    BaseModel sendsms(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return baseModel;
    }

    /**
     * registration_id is sent with every login, as with register, so the server gets the device's
     * current id each time a session starts.
     */
    public BaseModel loginByModel(String mobile, String password,String registration_id) {
        String url = getURL(URLs.URL_LOGIN);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("registration_id",registration_id);

        return login(url, params);
    }

    /**
     * Like register, this posts the credentials, so the password stays out of the URL. The
     * response is also parsed as UserModel, for the same token and user id fields.
     */
    BaseModel login(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, UserModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return baseModel;
    }

    /**
     * Needs a signed-in user. The token and user id are read from the userModel captured at
     * construction, and the room is chosen by rid.
     */
    public BaseModel roomrentByModel(String rid) {
        String url = getURL(URLs.URL_ROOMRENT);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("rid", rid);
        return roomrent(url, params);
    }

    BaseModel roomrent(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            // Unlike register and login, this is a GET, so the token and user id travel as request
            // parameters of a read.
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, RoomRentModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return baseModel;
    }

    /**
     * All five values are strings passed through unchanged; paymentmonth and paymoney are not
     * parsed, checked or formatted here, so the caller must supply what the server expects.
     */
    public BaseModel parkingfeesByModel(String rid, String carid, String garagetype, String paymentmonth, String paymoney) {
        String url = getURL(URLs.URL_PARKINGFEES);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("rid", rid);
        params.put("carid", carid);
        params.put("garagetype", garagetype);
        params.put("paymentmonth", paymentmonth);
        params.put("paymoney", paymoney);
        return parkingfees(url, params);
    }

    BaseModel parkingfees(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return baseModel;
    }

    /**
     * Adds a plate for the signed-in user; platepro and platenum go as two separate fields and are
     * not joined or validated here.
     */
    public BaseModel newplateByModel(String platepro, String platenum) {
        String url = getURL(URLs.URL_NEWPLATE);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("platepro", platepro);
        params.put("platenum", platenum);
        return newplate(url, params);
    }

    BaseModel newplate(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * Sends only the token and user id, so the server picks the plates by user; the reply is
     * parsed as PlateListModel.
     */
    public BaseModel plateListByModel() {
        String url = getURL(URLs.URL_PLATELIST);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        return plateList(url, params);
    }

    BaseModel plateList(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, PlateListModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * pageindex stays a caller-supplied string while the size is fixed, so a pageindex of "2"
     * sends pageindex=2 and pagesize=12.
     */
    public BaseModel statementListByModel(String pageindex) {
        String url = getURL(URLs.URL_STATEMENTLIST);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("pageindex", pageindex);
        params.put("pagesize", String.valueOf(pagesize));
        return statementlist(url, params);
    }

    BaseModel statementlist(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, StatementListModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * Sends no paging fields, unlike the statement and feedback lists, so every repair record the
     * server returns comes in one RepairListModel.
     */
    public BaseModel repairListByModel() {
        String url = getURL(URLs.URL_REPAIRLIST);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        return repairList(url, params);
    }

    BaseModel repairList(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, RepairListModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * stype filters the list, and paging uses the fixed size of 12. Both stype and pageindex are
     * sent exactly as given.
     */
    public BaseModel purchasaleListByModel(String stype, String pageindex) {
        String url = getURL(URLs.URL_PURCHASALELIST);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("stype", stype);
        params.put("pageindex", pageindex);
        params.put("pagesize", String.valueOf(pagesize));
        return purchasaleList(url, params);
    }

    BaseModel purchasaleList(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, PurchasaleListModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * The image is read from imgFile and sent inline as the imginfo field of an ordinary post,
     * unlike the fault and purchasale calls, which pass File lists.
     */
    public BaseModel uploadimgByModel(File imgFile) {
        String url = getURL(URLs.URL_UPLOADIMG);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());

        // If encoding the image throws, the exception is printed and nothing is posted: the
        // caller gets null, as for a failed request.
        try {
            // Uri.fromFile builds a file URI from the File's path; ImageUtils.scal then produces
            // the string that is posted.
            String imgBase64 = ImageUtils.scal(Uri.fromFile(imgFile));
            params.put("imginfo", imgBase64);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return uploadimg(url, params);
    }

    /**
     * Reached only when the image string was built, and it parses the reply as a plain BaseModel.
     */
    BaseModel uploadimg(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * Needs no signed-in user, since no token or user id is sent. The pagesize here is the
     * caller's string, shadowing the class constant.
     */
    public BaseModel userlistingsByModel(String cityid, String pageindex, String pagesize) {
        String url = getURL(URLs.URL_USERLISTINGS);
        RequestParams params = new RequestParams();
        params.put("cityid", cityid);
        params.put("pageindex", pageindex);
        params.put("pagesize", pagesize);
        return userlistings(url, params);
    }

    BaseModel userlistings(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, UserlistingsModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * Needs no signed-in user. The two int arguments are turned into strings, while the string
     * filters go through as given, including null ones.
     */
    public BaseModel userquerylistingsByModel(String cityid, int roomtype, String areaid, String queryvalue,
                                              String rentlabel, String arealabel, int pageindex) {
        String url = getURL(URLs.URL_USERQUERYLISTINGS);
        RequestParams params = new RequestParams();
        params.put("cityid", cityid);
        // String.valueOf gives the decimal text, so roomtype 3 and pageindex 1 go out as "3" and
        // "1", alongside pagesize "12".
        params.put("roomtype", String.valueOf(roomtype));
        params.put("areaid", areaid);
        params.put("queryvalue", queryvalue);
        params.put("rentlabel", rentlabel);
        params.put("arealabel", arealabel);
        params.put("pageindex", String.valueOf(pageindex));
        params.put("pagesize", String.valueOf(pagesize));
        return userquerylistings(url, params);
    }

    /**
     * Shares UserlistingsModel with userlistings, so the plain and filtered listing calls can feed
     * the same list handling.
     */
    BaseModel userquerylistings(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, UserlistingsModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * Returns nothing. The outcome reaches stringCallback from syncHttpManager, so the caller
     * parses that reply itself.
     */
    public void newfaultreByModel(String rid, String faulttype, String faultcontent, List<File> fileList, StringCallback stringCallback) {
        String url = getURL(URLs.URL_NEWFAULTRE);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("rid", rid);
        params.put("faulttype", faulttype);
        params.put("faultcontent", faultcontent);
        // The whole File list is stored under one key, imgFiles, in the same params as the text
        // fields, and the upload sends them together.
        params.put("imgFiles", fileList);
        syncHttpManager.post(url, params, stringCallback);

    }

    /**
     * Posts a titled feedback entry for the signed-in user. The reply carries only base fields.
     */
    public BaseModel newfeedbackByModel(String title, String fcontent) {
        String url = getURL(URLs.URL_NEWFEEDBACK);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("title", title);
        params.put("fcontent", fcontent);
        return newfeedback(url, params);
    }

    BaseModel newfeedback(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * Needs no signed-in user. It pages with a caller-supplied index and the fixed size of 12.
     */
    public BaseModel informationlistByModel(String pageindex) {
        String url = getURL(URLs.URL_INFORMATIONLIST);
        RequestParams params = new RequestParams();
        params.put("pageindex", pageindex);
        params.put("pagesize", String.valueOf(pagesize));
        return informationlist(url, params);
    }

    BaseModel informationlist(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, InformationlistModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * Needs no signed-in user; labeltype alone picks the labels. Its result may supply the
     * rentlabel and arealabel strings that userquerylistingsByModel sends.
     */
    public BaseModel labellistByModel(String labeltype) {
        String url = getURL(URLs.URL_LABELLIST);
        RequestParams params = new RequestParams();
        params.put("labeltype", labeltype);
        return labellist(url, params);
    }

    BaseModel labellist(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, LabellistModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * Both paging values come from the caller as strings, so the constant is not used here.
     */
    public BaseModel mynoticeByModel(String pageindex, String pagesize) {
        String url = getURL(URLs.URL_MYNOTICE);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("pageindex", pageindex);
        params.put("pagesize", pagesize);
        return mynotice(url, params);
    }

    /**
     * Parsed as NoticeModel. delmynoticeByModel acts on the same user's notices but takes no
     * notice id.
     */
    BaseModel mynotice(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, NoticeModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * opertype and dataid pass through unchanged; which operation a given opertype means is
     * decided by the server.
     */
    public BaseModel favorteoperateByModel(String opertype, String dataid) {
        String url = getURL(URLs.URL_FAVORTEOPRATE);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("opertype", opertype);
        params.put("dataid", dataid);
        return favorteoperate(url, params);
    }

    BaseModel favorteoperate(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * Works signed in or not: the userid field is always present, holding either the user's id or
     * an empty string.
     */
    public BaseModel listingsinfoByModel(String id) {
        String url = getURL(URLs.URL_LISTINGINFO);
        RequestParams params = new RequestParams();
        // With no user model, the short-circuit skips getResult() and the else branch sends "".
        // With a model whose user id is null, "" is sent as well.
        if (userModel != null && userModel.getResult().getUserid() != null) {
            params.put("userid", userModel.getResult().getUserid());
        } else {
            params.put("userid", "");
        }

        params.put("id", id);
        return listingsinfo(url, params);
    }

    BaseModel listingsinfo(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, ListingsinfoModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * Posts the rid of the reply to remove, together with the token and user id; the reply has
     * only base fields.
     */
    public BaseModel delreplyByModel(String rid) {
        String url = getURL(URLs.URL_DELREPLY);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("rid", rid);
        return delreply(url, params);
    }

    BaseModel delreply(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * The caller's id is sent under the key sid, the same key comment() uses for the target post.
     */
    public BaseModel delpurchasaleByModel(String id) {
        String url = getURL(URLs.URL_DELPURCHASALE);
        RequestParams params = new RequestParams();
        params.put("sid", id);
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        return delpurchasale(url, params);
    }

    BaseModel delpurchasale(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return baseModel;
    }

    /**
     * Sends only the token and user id, with no notice id, so the server decides which of the
     * user's notices it affects.
     */
    public BaseModel delmynoticeByModel() {
        String url = getURL(URLs.URL_DELMYNOTICE);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        return delmynotice(url, params);
    }

    BaseModel delmynotice(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * fid and score are sent as strings; score is not range-checked here.
     */
    public BaseModel feedbackscoreByModel(String fid, String score) {
        String url = getURL(URLs.URL_FEEDBACKSCORE);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("fid", fid);
        params.put("score", score);
        return feedbackscore(url, params);
    }

    BaseModel feedbackscore(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * Like newfaultreByModel, it returns nothing and hands the file list under imgFiles to
     * syncHttpManager, with the result going to stringCallback.
     */
    public void newpurchasaleByModel(String stype, String scontent, List<File> fileList, StringCallback stringCallback) {
        String url = getURL(URLs.URL_NEWPURCHASALE);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("stype", stype);
        params.put("scontent", scontent);
        params.put("imgFiles", fileList);
        syncHttpManager.post(url, params, stringCallback);

    }

    /**
     * A blocking post-and-parse helper for the same endpoint. newpurchasaleByModel does not call
     * it, since it uses the callback path.
     */
    BaseModel newpurchasale(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * Paged with the fixed size of 12; the reply is parsed as MyFeedBackModel.
     */
    public BaseModel myFeedBackByModel(String pageindex) {
        String url = getURL(URLs.URL_MYFEEDBACK);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("pageindex", pageindex);
        params.put("pagesize", String.valueOf(pagesize));
        return myFeedBack(url, params);
    }

    BaseModel myFeedBack(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, MyFeedBackModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * type picks the single profile field that value fills: 1 for nickname, 2 for sex, 3 for
     * personality, 4 for recommendmobile. Any other value matches no case, so the update is posted
     * with only accesstoken and userid.
     */
    public BaseModel updateuserByModel(String value, int type) {
        String url = getURL(URLs.URL_UPDATEUSER);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());

        switch (type) {
            case 1:
                params.put("nickname", value);
                break;
            case 2:
                params.put("sex", value);
                break;
            case 3:
                params.put("personality", value);
                break;
            case 4:
                params.put("recommendmobile", value);
                break;
        }
        // Whatever the type, the reply is parsed only as BaseModel, so an updated profile value is
        // not read back from it.
        return updateuser(url, params);
    }

    BaseModel updateuser(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return baseModel;
    }

    /**
     * Paged with the fixed size of 12. The reply is parsed as UserlistingsModel, the same shape as
     * the listing searches.
     */
    public BaseModel favortelistByModel(String pageindex) {
        String url = getURL(URLs.URL_FAVORTELIST);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("pageindex", pageindex);
        params.put("pagesize", String.valueOf(pagesize));
        return favortelist(url, params);
    }

    BaseModel favortelist(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, UserlistingsModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;

    }

    /**
     * The public and helper versions share the name comment; Java picks the helper when the second
     * argument is a RequestParams, so the call on the return line reaches the helper and not this
     * method.
     */
    public BaseModel comment(String sid, String replycontent) {
        String url = getURL(URLs.URL_COMMENT);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("sid", sid);
        params.put("replycontent", replycontent);
        return comment(url, params);
    }

    BaseModel comment(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return baseModel;

    }

    /**
     * Needs no signed-in user; only cityid is sent. It dispatches to the RequestParams overload
     * below.
     */
    public BaseModel countylist(String cityid) {
        String url = getURL(URLs.URL_COUNTYLIST);
        RequestParams params = new RequestParams();
        params.put("cityid", cityid);
        return countylist(url, params);
    }

    BaseModel countylist(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, CountyListModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return baseModel;

    }


    /**
     * Needs no signed-in user. ftype is fixed to "2" for every call, and mobile and version are
     * whatever the caller passes.
     */
    public BaseModel appFeedBack(String content, String mobile, String version) {
        String url = getURL(URLs.URL_FEEDBACKAPP);
        RequestParams params = new RequestParams();
        params.put("content", content);
        params.put("mobile", mobile);
        params.put("ftype", "2");
        params.put("version", version);
        return appFeedBack(url, params);
    }

    BaseModel appFeedBack(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return baseModel;

    }

    /**
     * Needs no signed-in user. The reply is parsed as VersionModel.
     */
    public BaseModel versionByModel(String versiontype, String versionvalue) {
        String url = getURL(URLs.URL_VERSION);
        RequestParams params = new RequestParams();
        params.put("versiontype", versiontype);
        params.put("versionvalue", versionvalue);
        return version(url, params);
    }

    BaseModel version(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, VersionModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return baseModel;
    }

    /**
     * The type argument is sent under the key isrecomment. The reply is parsed as Recommend.
     */
    public BaseModel getrecommend(String mobile, String type) {
        String url = getURL(URLs.URL_GETRECOMMEND);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("isrecomment", type);
        return getrecommend(url, params);
    }

    BaseModel getrecommend(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.get(url, params);
            baseModel = jsonToBean(json, Recommend.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return baseModel;

    }

    /**
     * Needs no signed-in user, since the SMS code together with the mobile number goes with the
     * new password.
     */
    public BaseModel forgetpwd(String mobile, String smscode, String password) {
        String url = getURL(URLs.URL_FORGETPWD);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("smscode", smscode);
        params.put("password", password);
        return forgetpwd(url, params);

    }

    BaseModel forgetpwd(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return baseModel;

    }

    /**
     * Both the old and new passwords are posted along with the session token, so the user must be
     * signed in.
     */
    public BaseModel updatepwd(String oldpassword, String password) {
        String url = getURL(URLs.URL_UPDATEPWD);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("oldpassword", oldpassword);
        params.put("password", password);
        return updatepwd(url, params);
    }

    BaseModel updatepwd(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return baseModel;

    }

    /**
     * datacontent, integral and amountpaid are strings passed through unchanged; no amount
     * arithmetic is done here.
     */
    public BaseModel paymentroom(String datacontent, String integral, String amountpaid) {
        String url = getURL(URLs.URL_PAYMENTROOM);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("datacontent", datacontent);
        params.put("integral", integral);
        params.put("amountpaid", amountpaid);
        return paymentroom(url, params);
    }

    BaseModel paymentroom(String url, RequestParams params) {
        BaseModel baseModel = null;
        try {
            String json = httpManager.post(url, params);
            baseModel = jsonToBean(json, BaseModel.class);
            return baseModel;
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * Returns ServicesListModel directly instead of BaseModel, so callers need no cast, but the
     * result is still null when the request fails. The pagesize argument shadows the constant.
     */
    public ServicesListModel getServicesList(String type, String pagesize) {
        String url = getURL(URLs.URL_SERVICES_LIST);
        RequestParams params = new RequestParams();
        params.put("accesstoken", userModel.getResult().getAccesstoken());
        params.put("userid", userModel.getResult().getUserid());
        params.put("type", type);
        params.put("pagesize", pagesize);
        return servicesList(url, params);
    }

    /**
     * Unlike the other helpers, this one has no return inside the try: the one return after the
     * catch gives the parsed model, or null after an HttpException.
     */
    ServicesListModel servicesList(String url, RequestParams params) {
        ServicesListModel servicesListModel = null;
        try {
            String json = httpManager.get(url, params);
            servicesListModel = jsonToBean(json, ServicesListModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return servicesListModel;
    }
}
