package com.tencent.qcloud.tuikit.tuichat.svga;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * Downloads files into the app's private files directory. A file counts as cached when a file with
 * the same name already exists there. The cache key is only the last path segment of the URL, so
 * two URLs ending in the same name share one local file.
 */
public class FileDownloader {
    private final Context context;

    public FileDownloader(Context context) {
        this.context = context;
    }


    /**
     * Downloads a gift file into Videos/Gift without telling anyone. Success is only logged,
     * failures are swallowed, and a cached file returns at once.
     */
    @SuppressLint("CheckResult")
    public void downloadAndCacheFile(String downloadUrl) {

        // 判断是否已经下载过了
        if (isFileCached(downloadUrl)) {
            // 文件已经下载过了，直接返回
            Log.e("打印地址JHK","+=="+"已经下载过了");
            return;
        }

        // 获取下载文件的文件名
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        // 缓存到本地的文件完整路径
        String localFilePath = context.getFilesDir() + "/Videos/Gift/" + fileName;

        // The local name is the text after the last '/', e.g. a URL ending in /b/gift.mp4 is saved
        // as files/Videos/Gift/gift.mp4. A query string stays part of that name.
        RxHttp.get(downloadUrl)
                .asDownload(localFilePath)
                .subscribe(fileName2 -> {
                    Log.e("打印地址：下载成功", "===" + fileName2);

                }, throwable -> {
                    // 忽略下载失败
                });
    }


    /**
     * Same as downloadAndCacheFile, but posts EventMessage code PLAY_GIF with the URL on success. No
     * event is posted when the file is already cached, so callers must check isFileCached
     * themselves.
     */
    @SuppressLint("CheckResult")
    public void downloadAndCacheFileSingle(String downloadUrl) {

        // 判断是否已经下载过了
        if (isFileCached(downloadUrl)) {
            // 文件已经下载过了，直接返回
            Log.e("打印地址JHK","+=="+"已经下载过了");
            return;
        }

        // 获取下载文件的文件名
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        // 缓存到本地的文件完整路径
        String localFilePath = context.getFilesDir() + "/Videos/Gift/" + fileName;

        RxHttp.get(downloadUrl)
                .asDownload(localFilePath)
                .subscribe(fileName2 -> {
                    Log.e("打印地址：下载成功", "===" + fileName2);

                    // 通知下载完成
                    EventBus.getDefault().post(new EventMessage<>(EventBusCode.PLAY_GIF, downloadUrl));

                }, throwable -> {
                    // 忽略下载失败
                });
    }

    /**
     * Same flow for spreadsheets under Club/Xlsx. It also posts PLAY_GIF, like gift downloads, so
     * subscribers can tell them apart only by the URL.
     */
    public void downloadXlsxFile(String downloadUrl) {

        // 判断是否已经下载过了
        if (isFileXlsx(downloadUrl)) {
            // 文件已经下载过了，直接返回
            Log.e("打印地址Xlsx","+=="+"已经下载过了");
            return;
        }

        // 获取下载文件的文件名
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        // 缓存到本地的文件完整路径
        String localFilePath = context.getFilesDir() + "/Club/Xlsx/" + fileName;

        RxHttp.get(downloadUrl)
                .asDownload(localFilePath)
                .subscribe(fileName2 -> {
                    Log.e("打印地址：下载成功Xlsx", "===" + fileName2);

                    // 通知下载完成
                    EventBus.getDefault().post(new EventMessage<>(EventBusCode.PLAY_GIF, downloadUrl));

                }, throwable -> {
                    // 忽略下载失败
                });
    }


    /**
     * Must build the same directory and file name as the download methods, or cached files are
     * never found. Only existence is checked.
     */
    public boolean isFileCached(String downloadUrl) {
        // 获取下载文件的文件名
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        // 缓存到本地的文件目录
        File cacheDir = new File(context.getFilesDir(), "Videos/Gift");
        File cachedFile = new File(cacheDir, fileName);
        // 如果文件存在，则返回 true；否则返回 false
        Log.e("打印地址:检查文件是否存在","+=="+cachedFile);
        return cachedFile.exists();
    }

    /**
     * Returns the expected local path of a gift file whether or not it exists yet.
     */
    public String isFile(String downloadUrl) {
        // 获取下载文件的文件名
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        // 缓存到本地的文件路径
        String pathdir = context.getFilesDir() + "/Videos/Gift/" + fileName;
        Log.e("打印地址:获取设备的下载目录路径","+=="+pathdir);
        return pathdir;
    }

    public boolean isFileXlsx(String downloadUrl) {
        // 获取下载文件的文件名
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        // 缓存到本地的文件目录
        File cacheDir = new File(context.getFilesDir(), "Club/Xlsx/");
        File cachedFile = new File(cacheDir, fileName);
        // 如果文件存在，则返回 true；否则返回 false
        Log.e("打印地址:检查文件是否存在Xlsx","+=="+cachedFile);
        return cachedFile.exists();
    }


}
