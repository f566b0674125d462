/*
 * Downloads an APK through the system DownloadManager and opens the package installer when that
 * download finishes. downloadApk enqueues the request and records its id and target File. The
 * receiver from registerReceiver catches the completion broadcast, matches the id, checks the
 * stored status, then calls installApk. The receiver must be registered before the download
 * completes, and only the most recent download of an instance is tracked.
 */
package com.dalvilix.wd.adpld.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalvilix.wd.adpld.utils.PldLogUtils;
import com.dalvilix.wd.provider.UpdateFileProvider;

import java.io.File;

public class ApkDownload {
    private static final String TAG = "ApkDownload";
    private Context mContext;
    private DownloadManager mDownloadManager; // 系统下载
    private BroadcastReceiver mDownloadReceiver;
    /**
     * Must stay equal to the folder name hard-coded in downloadApk, or mApkFile will not point
     * where DownloadManager writes.
     */
    private String mDownloadPath = "PLD_DOWNLOAD"; // 文件目录(在公共Download目录下，Android 10起只接受标准目录)
    /**
     * Replaced on every enqueue. The receiver compares against it, so only the latest download can
     * trigger an install.
     */
    private long mDownloadId; // 下载id，是该下载请求在整个系统中的唯一标识

    // 安装所必须
    private File mApkFolder;
    private File mApkFile;

    public ApkDownload(Context context) {
        this.mContext = context;
    }

    /**
     * 注册广播
     */
    public void registerReceiver() {
        // The guard makes repeat calls harmless, since AdWebView may call this both on attach and
        // before its first download.
        if (mDownloadReceiver != null) {
            return;
        }
        mDownloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                PldLogUtils.e(TAG,"ApkDownload---mDownloadReceiver---onReceive");
                // 判断广播是否为空
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                // 判断下载广播
                if (TextUtils.equals(action, DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    PldLogUtils.e(TAG, "mDownloadReceiver---ACTION_DOWNLOAD_COMPLETE");
                    // 读取当前下载任务的ID
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // The -1 default never matches an enqueued id. Example: ids 5 then 6 were
                    // enqueued; completion of 5 is ignored and only 6 installs.
                    PldLogUtils.e(TAG, "mDownloadReceiver---id:" + id + "---mDownloadId:" + mDownloadId);
                    // 如果是当前下载任务且下载成功则开启安装页面
                    if (mDownloadId == id && isDownloadSuccessful()) {
                        // 开启安装
                        installApk(mApkFile);
                    }
                }
                // 判断通知栏点击事件
                else if (TextUtils.equals(action, DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                    PldLogUtils.e(TAG, "mDownloadReceiver---ACTION_NOTIFICATION_CLICKED");
                }
            }
        };

        // 设置广播的过滤器
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // 注册广播
        mContext.registerReceiver(mDownloadReceiver, downloadFilter);
    }

    /**
     * 注销广播，必须注销，因为是在WebView注册的广播
     */
    public void unregisterReceiver() {
        // Must follow a registerReceiver call, because Context.unregisterReceiver throws for an
        // unregistered receiver. Resetting to null lets the next attach register a fresh one.
        mContext.unregisterReceiver(mDownloadReceiver);
        mDownloadReceiver = null;
    }

    /**
     * 当前下载任务是否已成功完成
     */
    private boolean isDownloadSuccessful() {
        // Needs mDownloadManager, which downloadApk sets. The broadcast carries only an id, so the
        // status is read here; failed or paused rows give false, and a null cursor is tolerated by
        // try-with-resources.
        try (Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(mDownloadId))) {
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        }
    }


    /**
     * 系统下载
     *
     * @param appName
     * @param url
     */
    public void downloadApk(String appName, String url) {
        appName = appName + System.currentTimeMillis();
        // 获取下载文件名
        String apkFileName = url.substring(url.lastIndexOf("/"));
        // 下载目录
        mApkFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PLD_DOWNLOAD");
        // 如果目录不存在
        if (!mApkFolder.exists()) {
            // 创建文件夹
            if (!mApkFolder.mkdir()) {
                // mkdir creates only this last level; on failure nothing is enqueued.
                Toast.makeText(mContext, "目录创建失败：", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // 创建文件
        mApkFile = new File(mApkFolder, apkFileName);
        // 创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)) // 下载文件的url
                .setTitle(appName) // 显示在通知中的标题
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) // 下载过程中和下载完成后通知栏都显示
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mDownloadPath + apkFileName)
                .setVisibleInDownloadsUi(true);


        // 获取mDownloadManager, 记录当前下载task
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // If the service is null nothing is enqueued and mDownloadId keeps its old value.
        if (null != mDownloadManager) {
            mDownloadId = mDownloadManager.enqueue(request);
            //  接下来，广播接收者接收下载完成广播进行安装

            // 提示下载已经开始
            Toast.makeText(mContext, "开始下载", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Opens the installer with ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK lets the start work from a
     * context that is not an Activity.
     */
    private void installApk(File file) {
        PldLogUtils.e(TAG, "installApk---开始安装");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PldLogUtils.e(TAG, "installApk---7.0及以上");
            //通过FileProvider创建一个content类型的Uri
            Uri uri4File = UpdateFileProvider.getUriForFile(mContext, mContext.getPackageName() + ".FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(uri4File, "application/vnd.android.package-archive");
        } else {
            PldLogUtils.e(TAG, "installApk---7.0以下");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        try {
            mContext.startActivity(intent);
            PldLogUtils.e(TAG, "installApk---启动安装Intent");
        } catch (Exception e) {
            // Any failure to start, such as no app handling the APK type, ends in a toast and a
            // log instead of a crash.
            Toast.makeText(mContext, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
            PldLogUtils.e(TAG, "installApk---安装失败，Error:" + e);
            e.printStackTrace();
        }
    }


    /**
     * 删除目录
     *
     * @param filePath
     * @return
     */
    private boolean deleteDirectory(String filePath) {
        // 如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }

        // Deletes the directory's files, then its subdirectories by recursion, then the directory
        // itself, because File.delete fails on a non-empty directory. The first failure stops the
        // walk and returns false; whatever was already removed stays deleted.
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            PldLogUtils.e(TAG,"删除目录失败：" + filePath + "不存在！");
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();

        for (File file : files) {
            // 删除子文件
            if (file.isFile()) {
                flag = deleteSingleFile(file);
                if (!flag) {
                    break;
                }
            }
            // 删除子目录
            else if (file.isDirectory()) {
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }

        if (!flag) {
            PldLogUtils.e(TAG,"删除目录失败！");
            return false;
        }

        // 删除当前目录
        if (dirFile.delete()) {
            PldLogUtils.e(TAG,"Copy_Delete.deleteDirectory: 删除目录" + filePath + "成功！");
            return true;
        } else {
            PldLogUtils.e(TAG,"删除目录：" + filePath + "失败！");
            return false;
        }
    }// end of deleteDirectory

    /**
     * 删除单个文件
     *
     * @param file
     * @return
     */
    private boolean deleteSingleFile(File file) {
        // Returns false for a missing path or a directory.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

}
