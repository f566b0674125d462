package com.dalvilix.wd.mix.delegate;

import android.app.Activity;
import android.app.Application;

import com.dalvilix.utils.JavaUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.listener.WAccountListener;

/**
 * 第三方SDK操作
 * 1. Application初始化
 * 2. Activity初始化
 * 3. Activity生命周期
 * 4. 登录
 * 5. 登录状态
 * 6. 实名认证
 * 7. 上报信息
 */
public abstract class BaseThirdDelegate {

	public static final String TAG = "BaseThirdDelegate";

	/** Application初始化 */
	public void initSDKApplication(Application application, boolean isLog) {

	}

	/**
	 * Activity初始化
	 * @param activity     主Activity
	 */
    public void initSDKActivity(Activity activity) {

	}


	/**
	 * 生命周期.onCreate()
	 * @param activity      当前Activity
	 */
	public void onCreate(Activity activity) {

	}

	/**
	 * 生命周期.onStart()
	 * @param activity      当前Activity
	 */
	public void onStart(Activity activity) {

	}

	/**
	 * 生命周期.onResume()
	 * @param activity      当前Activity
	 */
	public void onResume(Activity activity) {

	}

	/**
	 * 生命周期.onPause()
	 * @param activity      当前Activity
	 */
	public void onPause(Activity activity) {

	}

	/**
	 * 生命周期.onStop()
	 * @param activity      当前Activity
	 */
	public void onStop(Activity activity) {

	}

	/**
	 * 生命周期.onDestroy()
	 * @param activity      当前Activity
	 */
	public void onDestroy(Activity activity) {

	}

	/**
	 * 判断渠道SDK是否已登录
	 */
	public boolean isLogin() {
        LogUtils.e(TAG, "当前SDK平台不支持'获取登录状态'");
        // Platforms without login support always report logged out.
        return false;
    }

	/**
	 * 登录操作
	 *
	 * @param activity      当前Activity
	 * @param listener      登录
	 */
	public void login(Activity activity, WAccountListener.LoginListener listener) {
        // The listener is never called here, so a caller waiting on a login result gets no
        // callback on platforms without login.
        LogUtils.e(TAG, "当前SDK平台不支持'登录'功能");
    }

	/**
	 * 实名认证
	 * @param activity      当前Activity
	 * @param listener      实名认证回调
	 */
	public void verified(Activity activity, WAccountListener.VerifiedListener listener) {
		LogUtils.e(TAG, "当前SDK平台不支持'实名认证'功能");
	}

	/**
	 * 上报信息
	 * @param activity      当前Activity
	 * @param type          类型
	 * @param listener      上报回调
	 */
	public void sendInfo(Activity activity, String type, WAccountListener.SendInfoListener listener) {
		LogUtils.e(TAG, "当前SDK平台不支持'信息上报'功能");
	}

	/**
	 * 退出游戏弹窗
	 * @param activity      当前Activity
	 */
	public void onQuitGame(Activity activity) {
		LogUtils.e(TAG, "当前SDK平台不支持'退出弹窗'功能");
	}

    /**
     * Null means this SDK asks for no extra permissions; subclasses override this to add their
     * own.
     */
    public String[] getPermissions() {
        return null;
    }

    /** 合并传入的权限与当前SDK所需权限并去重 */
    public String[] allPermissions(String[] permissions) {
        String[] curRequest = getPermissions();
        // When getPermissions() gives null or an empty array, the passed array is returned
        // unchanged, even if it is null; only a non-empty SDK list is merged in.
        if (curRequest != null && curRequest.length > 0) {
            permissions = JavaUtils.distinctArrays(permissions, curRequest);
        }
        return permissions;
    }
}
