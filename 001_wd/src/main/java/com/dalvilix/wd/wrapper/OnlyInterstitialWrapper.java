/*
 * Interstitial wrapper that serves several OnlyOne entries keyed by their param, each with its own
 * open id and AdBean. addOnlyOne registers entries. showAd(int) swaps the chosen entry's open id,
 * param and AdBean into the shared fields and then notifies the WInterstitial2Listener, and
 * isAdHide(int) reads an entry's hidden flag. Its init sets the shared fields, but unlike the base
 * init it sets no free or hidden flag and does not call initTime.
 */
package com.dalvilix.wd.wrapper;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.bean.AdBean;
import com.dalvilix.wd.bean.OnlyOne;
import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.listener.WInterstitial2Listener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class OnlyInterstitialWrapper extends BaseAdWrapper {

	private final static String TAG = "OnlyInterstitialWrapper";

	/**
	 * Keys are the param written as a decimal string, so param 3 is stored under "3".
	 */
	protected Map<String, OnlyOne> _Map = new HashMap<String, OnlyOne>();

	protected WInterstitial2Listener mListener;

	@Override
	public void init(Activity activity, @NonNull String adId, String openId, int showLimit,
			int param) {
		this.mActivity = new WeakReference<Activity>(activity);
		this.mAdId = adId;
		this.mOpenId = openId;
		this.mParam = param;
		this.mAdBean = new AdBean();
		this.mAdBean.setShowLimit(showLimit);
	}

	public void addOnlyOne(OnlyOne onlyOne) {
		if(onlyOne != null) {
			String key = onlyOne.getParam() + "";
			// A duplicate param keeps the first entry; the new one is only logged.
			if(!this._Map.containsKey(key)) {
				this._Map.put(key, onlyOne);
			} else {
				LogUtils.e(TAG, "addOnlyOne---onlyOne已经存在");
			}
		} else {
			LogUtils.e(TAG, "addOnlyOne---onlyOne参数为空");
		}
	}

	public void showAd(int param) {
		String key = param + "";
		if(!this._Map.containsKey(key)) {
			LogUtils.e(TAG, "showAd---onlyOne不存在---param：" + param);
		} else {
			OnlyOne onlyOne = this._Map.get(key);
			if(onlyOne != null) {
				// These fields stay switched to this entry after the call, so later showAd() or
				// showMsg calls report this entry's param.
				this.mOpenId = onlyOne.getOpenId();
				this.mParam = param;
				this.mAdBean = onlyOne.getAdBean();

				LogUtils.e(TAG, "showAd---mOpenId：" + this.mOpenId + ", mParam:" + this.mParam
						+ ", mAdBean:" + this.mAdBean.toString());

				showAd();
			} else {
				LogUtils.e(TAG, "showAd---onlyOne为空---param：" + param);
			}
		}
	}

	public boolean isAdHide(int param) {
		String key = param + "";
		if(!this._Map.containsKey(key)) {
			LogUtils.e(TAG, "isAdHide---onlyOne不存在---param：" + param);
		} else {
			OnlyOne onlyOne = this._Map.get(key);
			if(onlyOne != null) {
				AdBean adBean = onlyOne.getAdBean();
				return adBean != null && adBean.isHide();
			} else {
				LogUtils.e(TAG, "isAdHide---onlyOne为空---param：" + param);
			}
		}
		// Unknown params and null entries both return false, meaning not hidden.
		return false;
	}

	@Override
	public void setAdListener(WBaseListener _listener) {
		if(_listener instanceof WInterstitial2Listener) {
			this.mListener = (WInterstitial2Listener)_listener;
		} else {
			LogUtils.e(TAG, "listener not instanceof WInterstitialAdListener");
		}
	}

	@Override
	public boolean showAd() {
		if(this.mListener != null) {
			this.mListener.onAdClick(this.mParam);
		}
		return true;
	}

	@Override
	@Deprecated
	public void showMsg(boolean loadOk, String msg) {
		if(this.mListener != null) {
			this.mListener.onShowMsg(loadOk, this.mParam, msg);
		}
	}
}
