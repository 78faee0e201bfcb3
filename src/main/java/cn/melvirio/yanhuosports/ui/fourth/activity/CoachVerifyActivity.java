/*
 * Lets a coach pick a qualification image and hands it back to the calling screen as Base64 text.
 * Tapping the image opens the upload dialog. The base image class then delivers the chosen file
 * through getImageBitmap(Uri, String, Bitmap). That method compresses the file with Luban, shows
 * the result and keeps its Base64 form in base64Img. The "保存" menu calls the no-argument
 * updateQualification, which returns base64Img with RESULT_OK or asks the user to upload one
 * first.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseImageActivity;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 教练信息认证
 */
public class CoachVerifyActivity extends BaseImageActivity {

    @Bind(R.id.iv_qualification)
    ImageView iv_qualification;// 教练资质

    /**
     * An empty string means no image has been loaded yet. updateQualification checks for exactly
     * this before returning a result.
     */
    private String base64Img = "";

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("资质认证")
                .setBackImage(R.drawable.back_gray).setMenuText("保存")
                .setMenuListener(
                        new BaseTitlebar.OnClickMenuListener() {
                            @Override
                            public void onClickMenu(View view) {
                                // Calls the private no-argument overload that saves the result,
                                // not the click handler that opens the picker.
                                updateQualification();
                            }
                        }).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_coach_verify);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.iv_qualification)
    public void updateQualification(View v) {
        dialogUpload.showDialog();
    }

    @Override
    public void getImageBitmap(Uri imageUri, String imagePath, final Bitmap imageBitmap) {
        final File file = new File(imagePath);
        // The compressed file is written next to the source file. ignoreBy(100) leaves files of
        // 100 KB or less uncompressed. The loading hint is shown in onStart and hidden in both
        // result callbacks.
        Luban.with(this).load(file).ignoreBy(100).setTargetDir(file.getParent()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                showLoading("图片加载中...");
            }

            @Override
            public void onSuccess(File file1) {
                // Decodes the compressed file at the original bitmap's width and height. If
                // decoding returns null, the previous image and base64Img stay as they were.
                Bitmap bitmap = fileToBitmap(file1, imageBitmap.getWidth(), imageBitmap.getHeight());
                if (bitmap != null) {
                    base64Img = bitmapToBase64(bitmap);
                    iv_qualification.setImageBitmap(bitmap);
                }
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // If compression fails, the uncompressed bitmap is used, so the user still ends up
                // with an image.
                base64Img = bitmapToBase64(imageBitmap);
                iv_qualification.setImageBitmap(imageBitmap);
                dismissLoading();
            }
        }).launch();
    }

    @Override
    public void getImageBitmap(Bitmap imageBitmap) {

    }

    /**
     * 修改教练资质
     */
    private void updateQualification() {
        // Without an image, shows a hint and keeps the screen open.
        if (TextUtils.isEmpty(base64Img)) {
            AtyUtils.showShort(mActivity, "请上传资质", false);
        } else {
            // Hands the Base64 image back as the "qualification" extra with RESULT_OK, then closes
            // the screen.
            setResult(RESULT_OK, new Intent().putExtra("qualification", base64Img));
            finish();
        }
    }
}
