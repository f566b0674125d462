/*
 * Rewarded video wrapper that accepts only a WRewardVideoListener. It forwards show requests and
 * deprecated messages with mParam, and initTime, started by init, fills mAdBean on a worker thread
 * before setting canShow.
 */
package com.dalvilix.wd.wrapper;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.listener.WRewardVideoListener;
import com.dalvilix.wd.util.WdUtils;

public abstract class RewardVideoWrapper extends BaseAdWrapper {

	private final static String TAG = "RewardVideoWrapper";

	protected WRewardVideoListener mListener;

	@Override
	public void setAdListener(WBaseListener _listener) {
		// A mismatched listener type is logged and ignored, keeping any earlier listener.
		if(_listener instanceof WRewardVideoListener) {
			this.mListener = (WRewardVideoListener)_listener;
		} else {
			LogUtils.e(TAG, "listener not instanceof WRewardVideoListener");
		}
	}

	@Override
	public boolean showAd() {
		if(this.mListener != null) {
			this.mListener.onAdClick(this.mParam);
		}
		return true;
	}

	/**
	 * Runs from init after the fields are stored; canShow stays false until the background fill
	 * finishes.
	 */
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
