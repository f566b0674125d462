/*
 * Checks a server for a newer build of the running app, then downloads the APK and opens the
 * system installer. checkUpdate sends a GET request through UpdateAsyncTask, whose onPostExecute
 * parses the JSON reply into an UpdateBean and calls showUpdateDialog. That method shows a dialog
 * only when the build is newer. Accepting it runs downloadApk, which queues a DownloadManager
 * request and stores its id. The receiver added by registerReceiver matches the completion
 * broadcast to that id, checks the status and passes mApkFile to installApk. registerReceiver must
 * run before the download finishes for the install to start by itself, and unregisterReceiver is
 * its pair.
 */
package com.dalvilix.wd.util;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.bean.UpdateBean;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>通过http请求后台检查app数据</p>
 */
@SuppressWarnings("all")
public class AppUpdate {

    private final static String TAG = "AppUpdate";
    /**
     * Shared by every method: it builds the dialog and toasts, looks up DownloadManager, starts
     * the installer and registers the receiver.
     */
    private Context mContext;

    // Under the public Download directory (a standard directory, as Android 10 and later require)
    private String mDownloadPath = "PLD_UPDATE";
    /**
     * Kept so unregisterReceiver removes the same instance that registerReceiver added.
     */
    private BroadcastReceiver mDownloadReceiver;
    private BroadcastReceiver mInstallReceiver;
    /**
     * Set in downloadApk and queried again by isDownloadSuccessful when the completion broadcast
     * arrives.
     */
    private DownloadManager mDownloadManager;
    /**
     * Id returned by enqueue; the receiver starts an install only for a broadcast carrying this
     * id, so broadcasts for other downloads are ignored.
     */
    private long mDownloadId;

    private File mApkFolder;
    /**
     * Must name the same file DownloadManager writes to; both use the PLD_UPDATE folder under
     * public Downloads plus the same fileName.
     */
    private File mApkFile;

    /**
     * Default check endpoint, replaced by the constructor when the meta-data value is present.
     */
    private String mUpdateUrl = "https://updates.example/index.php/getsdkdata";

    public AppUpdate(Context context) {
        mContext = context;
        // The meta-data "wd_server_url" points the check at another server.
        String serverUrl = AppUtils.getApplicationMetaData(context, "wd_server_url");
        if (!TextUtils.isEmpty(serverUrl)) {
            mUpdateUrl = serverUrl + "/getsdkdata";
        }
    }

    /**
     * Runs on the main thread from onPostExecute and returns silently when the server marks the
     * entry with state 0, or when its version code is not greater than the installed one (server
     * 12 vs installed 12 gives no dialog, 13 does).
     */
    private void showUpdateDialog(final UpdateBean bean) {
        LogUtils.e(TAG, "showUpdateDialog---" +
                "beanVersion：" + bean.getVersionCode() +
                "---version:" + AppUtils.getVersionCode(mContext));
        if (bean.getState() == 0) return;
        if (bean.getVersionCode() <= AppUtils.getVersionCode(mContext)) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("更新")
                .setMessage(bean.getDescription())
                .setCancelable(false)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(mContext, "开始下载...", Toast.LENGTH_SHORT).show();
                        // The app name becomes the notification title and the address becomes the
                        // download URL.
                        downloadApk(bean.getAppName(), bean.getAddress());
                    }
                });
        // Only optional updates get a cancel button, which just dismisses; a forced update, with
        // setCancelable(false), leaves no way to close the dialog except starting the download.
        if (!bean.isForce()) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
        builder.create().show();
    }

    private void downloadApk(String title, String url) {
        // fileName keeps its leading slash, e.g. ".../files/app.apk" gives "/app.apk"; a URL with
        // no "/" makes lastIndexOf return -1 and substring throw StringIndexOutOfBoundsException.
        String fileName = url.substring(url.lastIndexOf("/"));
        mApkFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PLD_UPDATE");
        // deleteDirectory removes earlier files together with the folder itself; its result is not
        // checked.
        if (mApkFolder.exists()) {
            //如果已经存在则删除当前文件夹下的所有文件和子目录
            deleteDirectory(mApkFolder.getAbsolutePath());
        } else {
            //不存在则创建
            boolean mkdir = mApkFolder.mkdir();
            // If the folder cannot be created, the user sees a toast and nothing is queued.
            if (!mkdir) {
                Toast.makeText(mContext, "目录创建失败：", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Because fileName starts with "/", this is PLD_UPDATE/app.apk, matching mDownloadPath +
        // fileName below.
        mApkFile = new File(mApkFolder, fileName);
        //创建请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 在通知栏中显示，默认就是显示的
        request.setTitle(title);
        // The APK MIME type is recorded with the download.
        request.setMimeType("application/vnd.android.package-archive");
        // 系统屏幕上下载完成之后，会根据当前的下载状态，显示下载通知
        // 默认的DownloadManager的下载通知（下载进度、下载是否失败等）都会在Notification绑定的PendingIntent里带上Action是DownloadManager.ACTION_NOTIFICATION_CLICKED的Intent。
        // 可选的几个属性：
        // VISIBILITY_VISIBLE:下载过程中可见，下载完后自动消失 （默认）
        // VISIBILITY_VISIBLE_NOTIFY_COMPLETED：下载过程中和下载完成后均可见
        // VISIBILITY_HIDDEN：不显示通知
        // VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION：仅在下载完成后可见
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
        // 设置下载到本地SDCard的指定路径
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mDownloadPath + fileName);
        request.setVisibleInDownloadsUi(true);

        // If the service lookup returns null, nothing is queued and mDownloadId keeps its previous
        // value.
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (mDownloadManager != null) {
            //添加到队列中
            mDownloadId = mDownloadManager.enqueue(request);
        }
    }

    /**
     * 安装APK内容
     */
    private void installApk(File file) {
        LogUtils.e(TAG, "installApk---开始安装");
        Intent installIntent = new Intent();
        // NEW_TASK lets startActivity work when mContext is not an Activity.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        //android 7.0以后的处理方式
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtils.e(TAG, "installApk---7.0及以上");
            // The authority is the package name plus ".FileProvider" and must match a provider in
            // the manifest whose paths cover the Downloads folder; otherwise getUriForFile throws
            // IllegalArgumentException, which is outside the try below.
            Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".FileProvider", file);
            //Granting Temporary Permissions to a URI
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            LogUtils.e(TAG, "installApk---7.0以下");
            // Before Android 7.0 a plain file URI is passed directly.
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        // Failure to start the installer, such as no matching activity, only shows a toast and
        // logs.
        try {
            mContext.startActivity(installIntent);
            LogUtils.e(TAG, "installApk---启动安装Intent");
        } catch (Exception e) {
            Toast.makeText(mContext, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
            LogUtils.e(TAG, "installApk---安装失败，Error:" + e);
            e.printStackTrace();
        }
    }

    /**
     * 删除一个文件夹及下面的所有文件
     *
     * @param dir 要删除的文件夹的所在位置
     * @return 是否删除成功
     */
    private boolean deleteDirectory(String dir) {
        // The trailing separator gives every path in the log messages the same form.
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        File dirFile = new File(dir);
        // A missing path or a plain file returns false without deleting anything.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            LogUtils.e(TAG, "删除目录失败：" + dir + "不存在！");
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteSingleFile(files[i]);
                if (!flag) {
                    break;
                }
            }
            //删除子目录
            else if (files[i].isDirectory()) {
                // Depth-first recursion; the first failure stops the loop and leaves the remaining
                // entries in place.
                flag = deleteDirectory(files[i]
                        .getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {//如果删除文件失败
            LogUtils.e(TAG, "删除目录失败！");
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            LogUtils.e(TAG, "Copy_Delete.deleteDirectory: 删除目录" + dir + "成功！");
            return true;
        } else {
            LogUtils.e(TAG, "删除目录：" + dir + "失败！");
            return false;
        }
    }

    /**
     * 删除单个文件
     *
     * @param file 要删除的文件
     * @return 是否删除成功
     */
    private boolean deleteSingleFile(File file) {
        // Returns false for a missing path or a directory, which stops deleteDirectory's loop.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 注册广播
     */
    public void registerReceiver() {
        // The anonymous receiver reads mDownloadId, mApkFile and mDownloadManager from this
        // AppUpdate when a broadcast arrives.
        mDownloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                LogUtils.e(TAG, "mDownloadReceiver---onReceive");
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                if (TextUtils.equals(action, DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    LogUtils.e(TAG, "mDownloadReceiver---ACTION_DOWNLOAD_COMPLETE");
                    // -1 is the fallback when the extra is absent, so such a broadcast does not
                    // match a queued id.
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    LogUtils.e(TAG, "mDownloadReceiver---id:" + id + "---mDownloadId:" + mDownloadId);
                    // ACTION_DOWNLOAD_COMPLETE is also sent for failed downloads, so the status is
                    // checked before installing.
                    if (mDownloadId == id && isDownloadSuccessful()) {
                        installApk(mApkFile);
                    }
                } else if (TextUtils.equals(action, DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                    LogUtils.e(TAG, "mDownloadReceiver---ACTION_NOTIFICATION_CLICKED");
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // The receiver stays registered on mContext until unregisterReceiver is called.
        mContext.registerReceiver(mDownloadReceiver, filter);
    }

    /**
     * 卸载广播
     */
    public void unregisterReceiver() {
        mContext.unregisterReceiver(mDownloadReceiver);
    }

    /**
     * 当前下载是否已成功完成
     */
    private boolean isDownloadSuccessful() {
        // try-with-resources closes the cursor on every path.
        try (Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(mDownloadId))) {
            // False when the row is gone, for example a removed download, or its status is
            // anything but successful.
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        }
    }

    /**
     * Parameters are joined without URL encoding; a null channel becomes the text "null" in the
     * query, e.g. "?package_name=com.x&channel=null".
     */
    public void checkUpdate() {
        String packageName = mContext.getPackageName();
        String channel = AppUtils.getApplicationMetaData(mContext, "BUGLY_APP_CHANNEL");
        LogUtils.e(TAG, "checkUpdate---packageName：" + packageName + "---channel:" + channel);
        UpdateAsyncTask updateAsyncTask = new UpdateAsyncTask(this);
        // AsyncTask runs doInBackground on a worker thread and onPostExecute back on the main
        // thread.
        updateAsyncTask.execute(mUpdateUrl + "?package_name=" + packageName + "&channel=" + channel);

    }

    /**
     * Static, with only a weak reference to AppUpdate, so a pending request does not keep that
     * object strongly reachable.
     */
    static class UpdateAsyncTask extends AsyncTask<String, Void, String> {

        private final WeakReference<AppUpdate> mUpdateWeakReference;

        UpdateAsyncTask(AppUpdate appUpdate) {
            mUpdateWeakReference = new WeakReference<>(appUpdate);
        }


        @Override
        protected String doInBackground(String... strings) {
            LogUtils.e(TAG, "doInBackground---url:" + strings[0]);
            // Gets an empty string rather than null on any failure.
            return WdHttpUtils.httpGet(strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            // An empty result covers both network errors and non-200 responses from httpGet.
            if (TextUtils.isEmpty(s)) {
                LogUtils.e(TAG, "onPostExecute---result is Empty");
                return;
            }
            LogUtils.e(TAG, "onPostExecute---result:" + s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                // getInt and getString throw JSONException for a missing key, caught below, so a
                // reply without "error" stops here even when code is 200.
                int code = jsonObject.getInt("code");
                String error = jsonObject.getString("error");
                if (code != 200) {
                    LogUtils.e(TAG, "onPostExecute---code:" + code + "---error:" + error);
                    return;
                }
                // isNull is true both for a missing key and for a JSON null.
                if (jsonObject.isNull("data")) {
                    LogUtils.e(TAG, "onPostExecute---data is null");
                    return;
                }
                JSONObject dataObject = jsonObject.getJSONObject("data");
                UpdateBean updateBean = new UpdateBean();
                updateBean.setId(dataObject.getLong("id"));
                updateBean.setAppId(dataObject.getLong("app_id"));
                updateBean.setAppName(dataObject.getString("app_name"));
                updateBean.setChannel(dataObject.getString("channel_name"));
                updateBean.setPackageName(dataObject.getString("package_name"));
                updateBean.setVersionName(dataObject.getString("version_name"));
                updateBean.setVersionCode(dataObject.getInt("version_code"));
                updateBean.setState(dataObject.getInt("state"));
                // Only way_update 1 makes the update forced; every other value makes it optional.
                int way = dataObject.getInt("way_update");
                if (way == 1) {
                    updateBean.setForce(true);
                } else {
                    updateBean.setForce(false);
                }
                updateBean.setDescription(dataObject.getString("content"));
                updateBean.setDate(dataObject.getString("update_date"));
                updateBean.setAddress(dataObject.getString("url_update"));
                LogUtils.e(TAG, "onPostExecute---updateBean：" + updateBean.toString());
                // Hands the parsed bean to the owning AppUpdate on the main thread.
                mUpdateWeakReference.get().showUpdateDialog(updateBean);
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.e(TAG, "onPostExecute---JSONException：" + e);
            }
        }
    }
}
