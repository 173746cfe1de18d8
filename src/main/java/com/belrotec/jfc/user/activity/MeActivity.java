/*
 * Shows the signed-in user's profile from the user model held by AppContext, and lets the user
 * change the avatar or open screens that edit one field each. Tapping the avatar opens an action
 * sheet. Its listener launches the camera or a gallery picker, and onActivityResult stores the
 * chosen image in file before calling request(1). doInBackground uploads that file, and onSuccess
 * shows it and broadcasts the returned URL locally. Results from the edit screens are matched by
 * resultCode and refresh only the matching text view. The exit item closes every page tracked by
 * ActivityPageManager and then opens login.
 */
package com.belrotec.jfc.user.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.UserModel;
import com.belrotec.jfc.user.utils.FileUtils;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.common.ActivityPageManager;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的页面
 *
 */
public class MeActivity extends BaseActivity implements View.OnClickListener {


    Button btnBack, btnDone;
    ImageView imgBack, imgDone;
    TextView txtTitle, txtNickname, txtSex, txtPersonality, txtMoblie, txtRecommendMobile, txtFirm;
    ImageView img;

    RelativeLayout rlNickName, rlPersonality, rlSex, rlRecommendmobile, rlUpdatePwd;

    /**
     * 调用照相机返回图片文件
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    /**
     * 调用相册返回图片文件
     */

    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * Set at construction so it is never null, but the camera branch replaces it with a freshly
     * named file before each capture. The photo lands in the root of external storage.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());

    /**
     * 用当前时间给照片命名
     **/
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, so a capture taken at 14:05:09 gives a name of the form
        // IMG_<date>_140509.jpg. Names only go down to the second, so two captures in the same
        // second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_me;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);

        imgDone = (ImageView) findViewById(R.id.img_done);
        btnDone = (Button) findViewById(R.id.btn_done);


        txtTitle.setText(getResources().getString(R.string.me_title));
        btnBack.setOnClickListener(this);
        // The right-hand header button shows a settings icon; its click (btn_done) opens the
        // set-up screen in onClick.
        imgDone.setImageResource(R.mipmap.set_up);
        btnDone.setOnClickListener(this);

        rlNickName = (RelativeLayout) findViewById(R.id.rl_nickname);
        rlPersonality = (RelativeLayout) findViewById(R.id.rl_personality);
        rlSex = (RelativeLayout) findViewById(R.id.rl_sex);
        rlRecommendmobile = (RelativeLayout) findViewById(R.id.rl_recommendmobile);
        rlNickName.setOnClickListener(this);
        rlPersonality.setOnClickListener(this);
        rlSex.setOnClickListener(this);
        rlRecommendmobile.setOnClickListener(this);
        rlUpdatePwd = (RelativeLayout) findViewById(R.id.rl_update_pwd);
        rlUpdatePwd.setOnClickListener(this);

        txtNickname = (TextView) findViewById(R.id.txt_nickname);
        txtSex = (TextView) findViewById(R.id.txt_sex);
        txtPersonality = (TextView) findViewById(R.id.txt_personality);
        txtMoblie = (TextView) findViewById(R.id.txt_moblie);
        txtRecommendMobile = (TextView) findViewById(R.id.txt_recommendmobile);
        img = (ImageView) findViewById(R.id.img);
        // Tapping the avatar opens the camera or album choice in onClick.
        img.setOnClickListener(this);


        txtFirm = (TextView) findViewById(R.id.txt_firm);
        // The exit text needs no field, only a click listener.
        findViewById(R.id.txt_exit).setOnClickListener(this);

        // The model is read once here. Every getResult() call below dereferences it without a
        // check, so a signed-in user with a loaded result is a precondition.
        UserModel userModel = AppContext.getInstance().getUserModel();
        ImageLoader.getInstance().displayImage(userModel.getResult().getAvatar(), img);
        txtNickname.setText(userModel.getResult().getNickname());
        // Sex code "1" shows 男, and any other value, null included, shows 女. The same mapping is
        // repeated for resultCode UPDATESEX in onActivityResult.
        if ("1".equals(userModel.getResult().getSex())) {
            txtSex.setText("男");
        } else {
            txtSex.setText("女");
        }
        txtPersonality.setText(userModel.getResult().getPersonality());
        txtMoblie.setText(userModel.getResult().getMobile());
        txtRecommendMobile.setText(userModel.getResult().getRecommendmobile());

        // getClientname() must not be null here. When it is empty, txtFirm keeps whatever
        // visibility the layout gives it; it is made visible only when there is a name.
        if (!userModel.getResult().getClientname().isEmpty()) {
            txtFirm.setText(userModel.getResult().getClientname());
            txtFirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                // The style is set on the context before the sheet is built, so the sheet is
                // created under the iOS7 action-sheet theme.
                mContext.setTheme(R.style.ActionSheetStyleiOS7);
                // The indexes that actionListener receives follow the order of
                // setOtherButtonTitles: 0 is the camera (拍照) and 1 is the album.
                ActionSheet.createBuilder(mContext, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从手机相册选择")
                        .setCancelableOnTouchOutside(true).setListener(actionListener).show();

                break;
            case R.id.rl_nickname:
                // Each edit screen reports back through a resultCode, which the default branch of
                // onActivityResult handles.
                IntentUtils.startUpdateNicknameActivity(this);
                break;
            case R.id.rl_sex:
                IntentUtils.startUpdateSexActivity(this);
                break;
            case R.id.rl_personality:
                IntentUtils.startUpdatePersonalityActivity(this);
                break;
            case R.id.rl_recommendmobile:
                IntentUtils.startUpdateRecommendmobile(this);
                break;
            case R.id.rl_update_pwd:
                IntentUtils.startUpdatePwd(mContext);
                break;
            case R.id.txt_exit:
                // Every tracked page is closed before login starts, so going back from login does
                // not reach a signed-in screen.
                ActivityPageManager.getInstance().finishAllActivity();
                IntentUtils.startLoginAvtivity(mContext);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_done:
                IntentUtils.startSetUpActivity(mContext);
                break;
        }
    }

    /**
     * Receives the action sheet choice. onDismiss is empty, so cancelling leaves tempFile and file
     * as they were.
     */
    ActionSheet.ActionSheetListener actionListener = new ActionSheet.ActionSheetListener() {
        @SuppressLint("NewApi")
        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            switch (index) {
                case 0:
                    //拍照
                    try {
                        // A new timestamped name for each capture keeps an earlier photo from
                        // being overwritten. onActivityResult later copies this reference into
                        // file.
                        tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
                        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT the camera writes the full image to tempFile instead
                        // of returning it in data. That is why the camera branch of
                        // onActivityResult checks only resultCode.
                        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        startActivityForResult(cameraintent, PHOTO_REQUEST_TAKEPHOTO);
                    } catch (Exception e) {
                        // Any failure is printed and no camera opens; the sheet has already
                        // closed.
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        //手机相册
                        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                        getAlbum.setType("image/*");
                        // If no app can handle the picker, the ActivityNotFoundException is
                        // swallowed and nothing happens.
                        startActivityForResult(getAlbum, PHOTO_REQUEST_GALLERY);
                    } catch (ActivityNotFoundException e) {
                    }
                    break;
            }
        }

        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        }
    };

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // Both callers set file and then use request code 1. The code is not checked here, so
        // every call uploads the most recently chosen image.
        return loginAction.uploadimgByModel(file);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // On an error response nothing changes: no toast, no new image and no broadcast.
        if (!IntentUtils.isErrorResponse(mContext, result)) {
            NToast.shortToast(mContext, "头像修改成功");
            // The local file is shown rather than the server URL, so the new avatar appears
            // without another download.
            img.setImageURI(Uri.fromFile(file));
            Intent intent = new Intent();
            intent.setAction("me_touxiang");
            // Any receiver registered on the local broadcast manager for action me_touxiang gets
            // the server's result, as a string, under the key imgUrl.
            intent.putExtra("imgUrl", ((BaseModel) result).getResult().toString());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Image to upload. It is assigned in onActivityResult right before request(1), then read by
     * doInBackground and again by onSuccess.
     */
    File file;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:
                // On cancel nothing is uploaded, because tempFile may be empty or missing.
                if (RESULT_OK == resultCode) {
                    file = tempFile;
                    MyDialog.show(mContext);
                    request(1);
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                if (data != null) {
                    // Gallery results are checked only for non-null data.
                    // FileUtils.getRealFilePath turns the returned content URI into a path so File
                    // can wrap it.
                    file = new File(FileUtils.getRealFilePath(mContext, data.getData()));
                    MyDialog.show(mContext);
                    request(1);
                }
                break;
            default:
                // Other results come from the edit screens opened in onClick. Values are re-read
                // from the shared user model, not from data.
                switch (resultCode) {
                    case IntentUtils.UPDATENICKNAME:
                        txtNickname.setText(AppContext.getInstance().getUserModel().getResult().getNickname());
                        break;
                    case IntentUtils.UPDATESEX:
                        if ("1".equals(AppContext.getInstance().getUserModel().getResult().getSex())) {
                            txtSex.setText("男");
                        } else {
                            txtSex.setText("女");
                        }
                        break;
                    case IntentUtils.UPDATEPERSONALITY:
                        txtPersonality.setText(AppContext.getInstance().getUserModel().getResult().getPersonality());
                        break;
                    // UPDATEMOBLIE refreshes the recommend-mobile text, the field that the
                    // rl_recommendmobile row edits; txtMoblie is not touched.
                    case IntentUtils.UPDATEMOBLIE:
                        txtRecommendMobile.setText(AppContext.getInstance().getUserModel().getResult().getRecommendmobile());
                        break;
                }

                break;
        }

    }
}
