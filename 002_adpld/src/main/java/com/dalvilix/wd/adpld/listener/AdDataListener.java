/*
 * Callback for an ad data request: an error message or the parsed ad.
 */
package com.dalvilix.wd.adpld.listener;

import com.dalvilix.wd.adpld.bean.AdBean;

/**
 * 获取广告数据的回调
 */
public interface AdDataListener {

    void onFail(String errorMsg);

    void onSuccess(AdBean adBean);
}
