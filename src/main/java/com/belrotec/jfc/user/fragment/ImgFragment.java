/*
 * Lets the user build a list of image files in a grid, from the camera or from a gallery picker.
 * Tapping the grid's last cell opens an action sheet; its choice starts a camera or picker
 * activity for a result, and onActivityResult appends the resulting File to fileList. The adapter
 * is built on that same list, so each append is followed by notifyDataSetChanged. tempFile links a
 * camera launch to its result, so its value must not change between the two; getFiles hands the
 * collected files to the caller.
 */
package com.belrotec.jfc.user.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baoyz.actionsheet.ActionSheet;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.ImgAdapter;
import com.belrotec.jfc.user.utils.FileUtils;
import com.belrotec.jfc.user.widget.MyGridView;
import com.sd.core.utils.NToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择图片
 */
public class ImgFragment extends Fragment {

    Context mContext;

    MyGridView gvImg;

    ImgAdapter imgAdapter;

    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * Reassigned before each camera launch so each capture gets a fresh timestamped name; the
     * camera branch of onActivityResult adds whatever this field holds at that moment.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'IMG' is literal text, not pattern letters, so names take the form
        // IMG_yyyyMMdd_HHmmss.jpg, for example ending in _140509.jpg for a call at 14:05:09.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    List<File> fileList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.fragment_img, null);
        mContext = getActivity();
        initView(linearLayout);
        return linearLayout;
    }

    void initView(View layout) {
        gvImg = (MyGridView) layout.findViewById(R.id.gv_img);
        imgAdapter = new ImgAdapter(mContext, fileList);
        gvImg.setAdapter(imgAdapter);

        gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 9 is the tenth cell; tapping it only shows a toast.
                if (position == 9) {
                    NToast.shortToast(mContext, "最多只能选择9张图片");
                } else if (imgAdapter.getCount() - position == 1) {
                    // The theme is set on the context before the sheet is built, so the sheet is
                    // created with that style.
                    mContext.setTheme(R.style.ActionSheetStyleiOS7);
                    ActionSheet.createBuilder(mContext, getActivity().getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍照", "从手机相册选择")
                            .setCancelableOnTouchOutside(true).setListener(actionListener).show();
                }
            }
        });
    }

    ActionSheet.ActionSheetListener actionListener = new ActionSheet.ActionSheetListener() {
        @Override
        @SuppressLint("NewApi")
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            // Indices follow the order of setOtherButtonTitles: 0 is the camera title, 1 the album
            // title.
            switch (index) {
                case 0:
                    try {

                        // 指定调用相机拍照后照片的存储路径
                        tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
                        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT the camera writes the image to tempFile, which is why
                        // the camera branch of onActivityResult reads tempFile rather than the
                        // returned Intent.
                        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        // Using the Fragment's startActivityForResult routes the result to this
                        // fragment's onActivityResult.
                        startActivityForResult(cameraintent, PHOTO_REQUEST_TAKEPHOTO);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        galleryIntent.setType("image/*");
                        // If no app can handle the request, ActivityNotFoundException is caught
                        // and nothing further happens.
                        startActivityForResult(galleryIntent, PHOTO_REQUEST_GALLERY);
                    } catch (ActivityNotFoundException anf) {
                    }

                    break;
            }
        }

        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }
    };

    public List<File> getFiles() {
        if (fileList == null) fileList = new ArrayList<>();
        // The adapter was built on fileList, so this is the same list.
        return imgAdapter.getFileList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 如果是直接从相册获取
            case PHOTO_REQUEST_GALLERY:
                // The gallery branch checks for a returned Intent rather than resultCode; when
                // data is null nothing is added.
                if (data != null) {
                    try {
                        // The content Uri is turned into a file path by FileUtils; if that throws,
                        // the trace is printed and no file is added, though the adapter is still
                        // notified below.
                        fileList.add(new File(FileUtils.getRealFilePath(mContext, data.getData())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    imgAdapter.notifyDataSetChanged();
                }
                break;

            // 如果是调用相机拍照时
            case PHOTO_REQUEST_TAKEPHOTO:
                // A cancelled capture adds nothing.
                if (Activity.RESULT_OK == resultCode) {
                    fileList.add(tempFile);
                    imgAdapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }
}
