/*
 * Downloads a file from a URL into the shared Movies directory with DownloadManager, skipping the
 * download if a file of the same name already exists. The fields fileName and downloadId are
 * written when a download is enqueued and read later by the completion receiver. The receiver is
 * registered once per enqueue and unregisters itself after handling the matching id. On
 * completion, the code deletes the file from disk and removes its MediaStore video row. Starting a
 * second download before the first completes overwrites both fields.
 */
package com.dordanix.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

public class FileDownloaderGif {

    /**
     * Used to reach system services and to register and unregister the receiver.
     */
    private final Context context;
    private DownloadManager downloadManager;
    /**
     * Matched against EXTRA_DOWNLOAD_ID so that completions of unrelated downloads are ignored.
     */
    private long downloadId;
    private String fileName;

    public FileDownloaderGif(Context context) {
        this.context = context;
    }

    /**
     * The file name is the text after the last "/". A URL without "/" uses the whole string, and a
     * URL ending in "/" gives an empty name.
     */
    public void downloadAndCacheFile(String url) {
        if (isFileCached(url)) {
            // 文件已经缓存
            Log.e("打印地址JHK", "+==已经下载过了");
            return;
        }

        // 创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 设置保存到影片目录
        fileName = url.substring(url.lastIndexOf('/') + 1);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, fileName);
        // 设置下载过程中的通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // 设置通知栏标题
        request.setTitle(fileName);
        // 设置通知栏描述
        request.setDescription("文件正在下载中......");
        request.setVisibleInDownloadsUi(true);
        // 设置下载网络类型，后一次设置覆盖前一次
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // 开始下载
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        // 注册下载完成广播接收器
        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Broadcasts for other ids leave the receiver registered, so it keeps waiting for this
            // download.
            if (id == downloadId) {
                // 下载完成，将视频从相册中删除
                hideVideoFromGallery();
            }
        }
    };

    private void hideVideoFromGallery() {
        File videoFile = new File(Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_MOVIES), fileName);
        if (videoFile.exists()) {
            boolean deleted = videoFile.delete();
            if (deleted) {
                Log.e("打印地址PPP", "Video file deleted");
            } else {
                Log.e("打印地址LLL", "Failed to delete video file");
            }
        }
        // The MediaStore row is matched by its DATA column path, which is built from the same
        // directory and fileName as the file itself.
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.DATA + "=?",
                new String[]{videoFile.getAbsolutePath()});
        // Unregistering here ends the registration made in downloadAndCacheFile for this download.
        context.unregisterReceiver(downloadCompleteReceiver);
    }

    public boolean isFileCached(String url) {
        String cacheDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString();
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(cacheDir, fileName);
        return file.exists();
    }

    /**
     * Returns the path that downloadAndCacheFile would use, whether or not the file exists yet.
     */
    public String isFile(String url) {
        String cacheDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString();
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        return cacheDir + "/" + fileName;
    }
}
