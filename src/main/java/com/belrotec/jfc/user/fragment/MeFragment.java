/*
 * Shows the signed-in user's profile: nickname, personality text and avatar from the user model
 * held by AppContext, plus a grid of entries that open other screens. The avatar and the notice
 * row open their own screens through onClick, and grid taps are routed by position. A local
 * broadcast receiver registered in initView updates the avatar while the view exists;
 * onDestroyView unregisters that same receiver.
 */
package com.belrotec.jfc.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.MeAdapter;
import com.belrotec.jfc.user.utils.IntentUtils;

/**
 * 我
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    RelativeLayout rlNotice;
    ImageView imgHeadSculpture;
    TextView txtNickname, txtPersonality;
    GridView gv;
    /**
     * Kept in a field so onDestroyView can unregister the exact instance registered in initView.
     */
    BroadcastReceiver avatarReceiver;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.fragment_me, null);
        initView(linearLayout);
        return linearLayout;
    }

    void initView(View layout) {
        rlNotice = (RelativeLayout) layout.findViewById(R.id.rl_notice);
        rlNotice.setOnClickListener(this);
        imgHeadSculpture = (ImageView) layout.findViewById(R.id.img_head_sculpture);
        imgHeadSculpture.setOnClickListener(this);

        txtNickname = (TextView) layout.findViewById(R.id.txt_nickname);
        txtPersonality = (TextView) layout.findViewById(R.id.txt_personality);
        // Assumes AppContext already holds a user model with a result; these reads run each time
        // the view is built.
        txtNickname.setText(AppContext.getInstance().getUserModel().getResult().getNickname());
        txtPersonality.setText(AppContext.getInstance().getUserModel().getResult().getPersonality());

        gv = (GridView) layout.findViewById(R.id.gv);
        // MeAdapter supplies the cells; the listener below maps their positions to screens.
        gv.setAdapter(new MeAdapter(mContext));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 and any position above 5 have no case, so tapping them does nothing.
                switch (position) {
                    case 5://收藏
                        IntentUtils.startMyCollectionActivity(mContext);
                        break;
                    case 4://反馈
                        IntentUtils.startFeedbackActivity(mContext);
                        break;
                    case 3://发布
                        IntentUtils.startMyPublishActivity(mContext);
                        break;
                    case 2://数据
                        IntentUtils.startNumericalActivity(mContext);
                        break;
                    case 1://我的账户
                        IntentUtils.startMyStatementOfAccountActivity(mContext);
                        break;
                }
            }
        });

        // Universal Image Loader loads the image asynchronously into the view, so initView returns
        // before the avatar appears.
        ImageLoader.getInstance().displayImage(AppContext.getInstance().getUserModel().getResult().getAvatar(), imgHeadSculpture);

        // A local broadcast with action "me_touxiang" replaces the shown avatar with the "imgUrl"
        // extra, without reloading the user model. A new receiver is registered each time initView
        // runs, and unregistered when its view is destroyed.
        avatarReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String imgUrl = intent.getStringExtra("imgUrl");
                ImageLoader.getInstance().displayImage(imgUrl, imgHeadSculpture);

            }
        };
        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(avatarReceiver, new IntentFilter("me_touxiang"));
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so no broadcast can reach the receiver after the view it
        // writes to is torn down.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(avatarReceiver);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_head_sculpture:
                // Tapping the avatar opens the profile screen; that screen is not shown here, and
                // a "me_touxiang" broadcast is what refreshes the avatar in this fragment.
                IntentUtils.startMeActivity(mContext);
                break;
            case R.id.rl_notice:
                IntentUtils.startNoticeActivity(mContext);
                break;
        }
    }
}
