/*
 * Base for banner ad wrappers. It accepts only a WBannerListener, reports show requests and
 * messages to it tagged with mParam, and reads a banner position from application meta-data. After
 * init, initTime fills mAdBean on a background thread and sets canShow only when that is done.
 */
package com.dalvilix.wd.wrapper;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.DensityUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.bean.PositionBean;
import com.dalvilix.wd.listener.WBannerListener;
import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.util.WdUtils;

public abstract class BannerWrapper extends BaseAdWrapper {

	private final static String TAG = "BannerWrapper";

	protected WBannerListener mListener;
	protected PositionBean mPositionBean;
	/**
	 * Set only by the deprecated six-argument init; otherwise it stays bottom and horizontally
	 * centred.
	 */
	@Deprecated
	protected int mGravity = Gravity.BOTTOM | Gravity.CENTER;

	@Deprecated
	public void init(Activity activity, @NonNull String adId, String openId, int showLimit, int param,
			int gravity) {
		super.init(activity, adId, openId, showLimit, param);
		this.mGravity = gravity;
	}

	@Override
	public void init(Activity activity, @NonNull String adId, String openId, int showLimit, int param) {
		super.init(activity, adId, openId, showLimit, param);
	}

	@Override
	public void setAdListener(WBaseListener _listener) {
		// A listener of any other type is logged and ignored, so a previously set listener stays
		// in place.
		if(_listener instanceof WBannerListener) {
			this.mListener = (WBannerListener)_listener;
		} else {
			LogUtils.e(TAG, "listener not instanceof WBannerListener");
		}
	}

	/**
	 * Returns true whether or not a listener is set; with no listener the call does nothing.
	 */
	@Override
	public boolean showAd() {
		if(this.mListener != null) {
			this.mListener.onAdClick(this.mParam);
		}
		return true;
	}

	public abstract void closeBanner();

	@Override
	public void initTime() {
		// The IP lookup and the AdBean fill run off the calling thread, and canShow turns true
		// only after newAdBean returns.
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

	// Reads five '*'-separated values from the meta-data; the last four are converted from dp to px.
	protected PositionBean initPosition(Activity activity, String metaName) {
		String metaStr;
		LogUtils.e(TAG, "initPosition---metaName:" + metaName);
		// The meta-data is read through the stored mActivity, so init must have run first; empty
		// or missing meta-data leads to the fallback.
		if(TextUtils.isEmpty(metaStr = AppUtils.getApplicationMetaData(this.mActivity.get(), metaName))) {
			LogUtils.e(TAG, "'" + metaName + "'参数错误:不能为空,使用默认值");
		} else {
			String[] opts = metaStr.split("\\*");
			// Example: '1*10*20*320*50' splits into five parts, keeps align 1 and sends the other
			// four through dp2px, while '10*20*320*50' has four parts and falls back. A
			// non-numeric part makes parseInt throw NumberFormatException.
			if(opts.length == 5) {
				int align = Integer.parseInt(opts[0]);
				int x = DensityUtils.dp2px(activity.getApplicationContext(),
						Integer.parseInt(opts[1]));
				int y = DensityUtils.dp2px(activity.getApplicationContext(),
						Integer.parseInt(opts[2]));
				int width = DensityUtils.dp2px(activity.getApplicationContext(),
						Integer.parseInt(opts[3]));
				int height = DensityUtils.dp2px(activity.getApplicationContext(),
						Integer.parseInt(opts[4]));
				return new PositionBean(align, x, y, width, height);
			} else {
				LogUtils.e(TAG, "'" + metaName + "'参数错误:参数长度不正确,length=" + opts.length);
			}
		}
		// Fallback for both error paths: alignment value 6 with zero offsets and size.
		return new PositionBean(6, 0, 0, 0, 0);
	}
}
