package com.belrotec.jfc.user.JPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.activity.FaultreInfoActivity;
import com.belrotec.jfc.user.activity.MyStatementOfAccountInfoActivity;
import com.belrotec.jfc.user.activity.NoticeInfoActivity;
import com.belrotec.jfc.user.activity.RemindersActivity;
import com.belrotec.jfc.user.model.UserModel;
import com.belrotec.jfc.user.utils.NumberUtils;
import com.sd.core.cache.CacheManager;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String strLog = "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle);
        Log.d(TAG, strLog);

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {//注册消息
            bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//自定义消息，不处理

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            try {
                //收到通知时更新未读消息
                Intent appMessageIntent = new Intent();
                appMessageIntent.setAction("me_fragment");
                appMessageIntent.putExtra("type", 10);
                //修改缓存中未读消息数量
                UserModel userModel = (UserModel) CacheManager.getInstance(context).readObject(UserModel.class);
                userModel.getResult().setNoticecount(String.valueOf(NumberUtils.toInt(AppContext.getInstance().getUserModel().getResult().getNoticecount(), 0) + 1));
                CacheManager.getInstance(context).saveObject(userModel);
                //修改全局数量
                AppContext.getInstance().getUserModel().getResult().setNoticecount(String.valueOf(NumberUtils.toInt(AppContext.getInstance().getUserModel().getResult().getNoticecount(), 0) + 1));
                LocalBroadcastManager.getInstance(context).sendBroadcast(appMessageIntent);
            } catch (Exception e) {
                Log.e(TAG, "error");
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            try {
                Intent pushIntent = new Intent();
                JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                pushIntent.putExtra("isread", "0");
                int type = -1;
                switch (jsonObject.get("urltype").toString()) {
                    case "notice"://消息公告
                        type = 0;
                        break;
                    case "remind"://提醒一览
                        type = 1;
                        break;
                    case "faultreply"://故障回复
                        type = 2;
                        break;
                    case "statement"://账单
                        type = 3;
                        break;
                }

                switch (type) {
                    case 0:
                        pushIntent.putExtra("id", jsonObject.getString("nid"));
                        pushIntent.setClass(context, NoticeInfoActivity.class);
                        break;
                    case 1:
                        pushIntent.putExtra("id", jsonObject.getString("remindid"));
                        pushIntent.setClass(context, RemindersActivity.class);
                        break;
                    case 2:
                        pushIntent.putExtra("id", jsonObject.getString("faultid"));
                        pushIntent.setClass(context, FaultreInfoActivity.class);
                        break;
                    case 3:
                        pushIntent.putExtra("id", jsonObject.getString("statid"));
                        pushIntent.setClass(context, MyStatementOfAccountInfoActivity.class);
                        break;
                    default:
                        return;
                }

                pushIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(pushIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {//富媒体回调，不处理

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        }
    }

    // 拼接所有的 intent extra 数据
    private static String formatExtras(Bundle options) {
        StringBuilder builder = new StringBuilder();
        Set<String> keys = options.keySet();
        for (String key : keys) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                builder.append("\nkey:" + key + ", value:" + options.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                builder.append("\nkey:" + key + ", value:" + options.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (options.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(options.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> jsonIter = json.keys();
                    while (jsonIter.hasNext()) {
                        String jsonKey = jsonIter.next().toString();

                        builder.append("\nkey:" + key + ", value: [" +
                                jsonKey + " - " + json.optString(jsonKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                builder.append("\nkey:" + key + ", value:" + options.getString(key));
            }
        }
        return builder.toString();
    }

    private void processBundle(Context context, Bundle bundle) {
    }
}
