/*
 * Shared state and lifecycle contract for every ad-type wrapper. init keeps a weak reference to
 * the activity, stores the ids and param, and builds a fresh AdBean with the show limit and
 * free/hidden flags. It then calls initTime last, so the subclass sees every field already set.
 */
package com.dalvilix.wd.wrapper;

import android.app.Activity;

import com.dalvilix.wd.bean.AdBean;
import com.dalvilix.wd.constant.AdState;
import com.dalvilix.wd.listener.WBaseListener;

import java.lang.ref.WeakReference;

public abstract class BaseAdWrapper {

	/**
	 * Held weakly so the wrapper does not keep the activity alive; get() may return null once the
	 * activity is gone.
	 */
	protected WeakReference<Activity> mActivity;
	protected AdBean mAdBean;
	protected String mAdId;
	protected String mOpenId;
	protected int mParam;
	protected boolean canShow;
	protected boolean isAdReady;

	public void init(Activity activity, String adId, String openId, int showLimit, int param) {
		this.mActivity = new WeakReference<Activity>(activity);
		this.mAdId = adId;
		this.mOpenId = openId;
		this.mParam = param;
		this.mAdBean = new AdBean();
		this.mAdBean.setShowLimit(showLimit);
		// A show limit of -2 marks the ad as free and hidden
		this.mAdBean.setFree(showLimit == AdState.NO_AD);
		this.mAdBean.setHide(showLimit == AdState.NO_AD);
		initTime();
	}

	public boolean isAdReady() {
		return isAdReady;
	}

	public void setAdReady(boolean ready) {
		this.isAdReady = ready;
	}

	/**
	 * Returns false before init, while mAdBean is still null.
	 */
	public boolean isAdHide() {
		return this.mAdBean != null && this.mAdBean.isHide();
	}

	public abstract void initAd();

	public abstract void loadAd();

	public abstract boolean showAd();

	public abstract void destroyAd();

	public abstract void setAdListener(WBaseListener _listener);

	public abstract void initTime();

	@Deprecated
	public abstract void showMsg(boolean loadOk, String msg);
}
