/*
 * Shows one image full-screen, from the path or URL passed as the imgPath extra, and lets the user
 * save it. The save button asks for permission through PermissionHelper. Once permission is
 * granted it copies what the ImageView currently draws into a bitmap and writes it as a JPEG into
 * the public Pictures directory under a timestamped name. It then asks the media scanner to index
 * the file so it appears in the gallery.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageBigPictureActivity extends Activity {

    private String imgPath = "";

    private ImageView mDownloadView;
    private ImageView imgPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, so the window is set up first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.tuichat_image_big_picture_layout);
        initView();
    }

    private void initView() {
        // Null when the extra is absent; the empty check below then skips loading.
        imgPath = getIntent().getStringExtra("imgPath");

        mDownloadView = findViewById(R.id.download_button);
        imgPicture = findViewById(R.id.img_picture);

        if (!TextUtils.isEmpty(imgPath)) {
            GlideEngine.loadCustomEmoji(imgPicture, imgPath);

        }
        // 保存图片
        mDownloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 请求权限
                PermissionHelper.requestPermission(3,new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {

                        // 获取 ImageView 中展示的图片
                        imgPicture.setDrawingCacheEnabled(true);
                        // Copies the drawing cache while it is enabled; turning the cache off on
                        // the next line releases it, so the saved image is this copy.
                        Bitmap bitmap = Bitmap.createBitmap(imgPicture.getDrawingCache());
                        imgPicture.setDrawingCacheEnabled(false);

                        // For a path ending in photo.png this yields "png". No dot, or a dot at
                        // the very end, leaves null, and the name then uses "jpg".
                        int dotIndex = imgPath.lastIndexOf('.');
                        String fileExtension = null;
                        if (dotIndex != -1 && dotIndex < imgPath.length() - 1) {
                            fileExtension = imgPath.substring(dotIndex + 1);
                        } //获取文件扩展名
                        ToastUtil.toastShortMessageCenter(fileExtension);


                        // 生成文件名
                        long timestamp = System.currentTimeMillis();
                        String extractedString = imgPath.substring(imgPath.lastIndexOf('/') + 1);
                        // The timestamp keeps each save from replacing an earlier file.
                        String fileName = "my_image_" + timestamp + "." + (fileExtension != null ? fileExtension : "jpg");

                        // 保存文件
                        File externalStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        // Example: a path ending in photo.png, saved at millisecond t, becomes
                        // my_image_t.png in Pictures.
                        File file = new File(externalStorageDirectory, fileName);
                        try {
                            // Try-with-resources closes the stream before the scan request, so the
                            // scanner sees a complete file.
                            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                                // Encodes as JPEG at quality 100, the top of the 0–100 range.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                outputStream.flush();
                            }

                            // 使图片在相册中可见
                            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);

                            // The success toast appears only after the write and the scan request;
                            // an IOException from opening or writing goes to the catch, which
                            // shows the failure toast instead.
                            ToastUtil.toastShortMessageCenter("图片保存成功");
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.toastShortMessageCenter("图片保存失败");
                        }

                    }
                    @Override
                    public void onDenied() {
                        // 显示拒绝权限的提示信息
                        ToastUtil.toastShortMessage(getString(R.string.save_failed));
                    }
                });

            }
        });
    }
}
