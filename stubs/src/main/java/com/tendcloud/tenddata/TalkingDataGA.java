package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the TalkingData game analytics SDK (not served by any registry). It keeps what the
 * SDK is given instead of sending it: the app id and channel of init, and every event in order.
 */
public class TalkingDataGA {

    public static String appId;
    public static String channel;
    private static String deviceId;
    /**
     * Each sent event: its id and a copy of its parameters.
     */
    public static final List<Map.Entry<String, Map<String, Object>>> events =
            Collections.synchronizedList(new ArrayList<Map.Entry<String, Map<String, Object>>>());

    public static void init(Context context, String appId, String channel) {
        TalkingDataGA.appId = appId;
        TalkingDataGA.channel = channel;
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * Unlike the TalkingData SDK, which reports each event to its servers, this stub only keeps a
     * copy and prints it.
     */
    public static void onEvent(String eventId, Map<String, Object> params) {
        events.add(new java.util.AbstractMap.SimpleImmutableEntry<String, Map<String, Object>>(
                eventId, new HashMap<String, Object>(params)));
        System.out.println("TalkingDataGA.onEvent " + eventId + " " + params);
    }
}
