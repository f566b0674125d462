/*
 * Records every ad callback as one short string in an ordered list, such as "failed 4 timeout", so
 * a test can compare a whole callback sequence in one assertion. switchesArrived is a separate
 * reflective check: it reads WdSDKProxy.$()'s private mBase, walks every Map field in that
 * object's class chain, and reads canShow on each BaseAdWrapper it finds. Tests poll it until
 * every registered wrapper has its switch.
 */
package com.dalvilix.wd.mix;

import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.listener.WBannerListener;
import com.dalvilix.wd.listener.WFullVideoListener;
import com.dalvilix.wd.listener.WInterstitial2Listener;
import com.dalvilix.wd.listener.WInterstitialListener;
import com.dalvilix.wd.listener.WRewardVideoListener;
import com.dalvilix.wd.listener.WSpecAdListener;
import com.dalvilix.wd.wrapper.BaseAdWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A game's ad listener for every kind: records each event as "name param[ msg]".
 */
public class AdEvents implements WBannerListener, WInterstitialListener, WInterstitial2Listener,
        WRewardVideoListener, WFullVideoListener, WSpecAdListener {

    /**
     * Public and mutable so a test can clear it between steps; entries appear in callback order,
     * and onShowMsg entries start with "msg" and drop isSuccess.
     */
    public final List<String> events = new ArrayList<>();

    /**
     * Answers null on an empty list instead of throwing, so a test can look at the latest event
     * before any arrived.
     */
    public String last() {
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    @Override
    public void onAdReady(int position) {
        events.add("ready " + position);
    }

    @Override
    public void onAdShow(int position) {
        events.add("show " + position);
    }

    @Override
    public void onAdClick(int position) {
        events.add("click " + position);
    }

    @Override
    public void onAdComplete(int position) {
        events.add("complete " + position);
    }

    @Override
    public void onAdClose(int position) {
        events.add("close " + position);
    }

    @Override
    public void onAdFailed(int position, String msg) {
        events.add("failed " + position + " " + msg);
    }

    @Override
    public void onShowMsg(boolean isSuccess, int position, String msg) {
        events.add("msg " + position + " " + msg);
    }

    /**
     * Whether every ad of the SDK implementation has its switch from the server (canShow).
     */
    public static boolean switchesArrived() throws Exception {
        Field base = WdSDKProxy.class.getDeclaredField("mBase");
        base.setAccessible(true);
        Object impl = base.get(WdSDKProxy.$());
        Field canShow = BaseAdWrapper.class.getDeclaredField("canShow");
        canShow.setAccessible(true);
        // Superclasses are walked because getDeclaredFields returns only the fields a class
        // declares itself. Maps held by a parent implementation would otherwise be skipped.
        for (Class<?> c = impl.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Map.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    Map<?, ?> map = (Map<?, ?>) field.get(impl);
                    // A null map counts as empty, and values that are not BaseAdWrapper are
                    // ignored. With no wrappers at all the method returns true, and the first
                    // false canShow returns false at once.
                    for (Object wrapper : map == null ? Collections.emptySet() : map.values()) {
                        if (wrapper instanceof BaseAdWrapper && !canShow.getBoolean(wrapper)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
