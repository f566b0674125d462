/*
 * Full-screen video wrapper. It accepts only a WFullVideoListener and forwards show requests and
 * deprecated messages to it with mParam, while initTime fills mAdBean on a background thread and
 * then sets canShow.
 */
package com.dalvilix.wd.wrapper;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.listener.WFullVideoListener;
import com.dalvilix.wd.util.WdUtils;

public abstract class FullVideoWrapper extends BaseAdWrapper {

	private final static String TAG = "FullVideoWrapper";

	protected WFullVideoListener mListener;

	@Override
	public void setAdListener(WBaseListener _listener) {
		// A listener of another type is logged and dropped, and the earlier listener is kept.
		if(_listener instanceof WFullVideoListener) {
			this.mListener = (WFullVideoListener)_listener;
		} else {
			LogUtils.e(TAG, "listener not instanceof WFullVideoListener");
		}
	}

	/**
	 * Always returns true, even when no listener is set.
	 */
	@Override
	public boolean showAd() {
		if(this.mListener != null) {
			this.mListener.onAdClick(this.mParam);
		}
		return true;
	}

	@Override
	public void initTime() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String ip = WdUtils.getIp();
				int verCode = AppUtils.getVersionCode(mActivity.get());
				WdUtils.newAdBean(mAdBean, mOpenId, verCode, ip);
				canShow = true;
			}
		}).start();
	}

	@Override
	@Deprecated
	public void showMsg(boolean loadOk, String msg) {
		if(this.mListener != null) {
			this.mListener.onShowMsg(loadOk, this.mParam, msg);
		}
	}
}
