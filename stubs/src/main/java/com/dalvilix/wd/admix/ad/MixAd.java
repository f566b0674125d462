package com.dalvilix.wd.admix.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvilix.wd.admix.listener.out.OutAdListener;
import com.dalvilix.wd.admix.listener.out.OutRewardVideoListener;

/**
 * Stand-in for one ad of the ad network (an ad service is not rebuilt): loading answers ready, or
 * the error a test or the example asked for; showing puts a plain view on screen (tag "mix_ad",
 * its close button tag "mix_close") and answers show; a tap on the ad answers click; the close
 * button removes the view and answers close (video kinds complete, and reward, before it).
 */
public class MixAd {

    /**
     * Set by a test or the example: the next load of any ad fails with it ("code_text").
     */
    public static String nextLoadError;

    /**
     * What an ad answers; each kind passes on the events its listener has.
     */
    abstract static class Events {
        abstract void ready();

        abstract void show();

        void click() {
        }

        void complete() {
        }

        void reward() {
        }

        abstract void close();

        abstract void error(String msg);

        /**
         * The events of a listener with a click (and, for reward videos, complete and reward).
         */
        static Events of(final OutAdListener listener) {
            return new Events() {
                @Override
                void ready() {
                    listener.onAdReady();
                }

                @Override
                void show() {
                    listener.onAdShow();
                }

                @Override
                void click() {
                    listener.onAdClick();
                }

                @Override
                void complete() {
                    if (listener instanceof OutRewardVideoListener) {
                        ((OutRewardVideoListener) listener).onAdComplete();
                    }
                }

                @Override
                void reward() {
                    if (listener instanceof OutRewardVideoListener) {
                        ((OutRewardVideoListener) listener).onAdReward();
                    }
                }

                @Override
                void close() {
                    listener.onAdClose();
                }

                @Override
                void error(String msg) {
                    listener.onAdError(msg);
                }
            };
        }
    }

    private final String mName;
    private final int mColor;
    private Events mEvents;
    private Activity mActivity;
    private boolean mLoaded;
    private View mView;

    MixAd(String name, int color) {
        mName = name;
        mColor = color;
    }

    /**
     * Loads an ad; whether it loaded.
     */
    boolean load(Activity activity, Events events) {
        mActivity = activity;
        mEvents = events;
        String error = nextLoadError;
        nextLoadError = null;
        mLoaded = error == null;
        if (error != null) {
            events.error(error);
        } else {
            events.ready();
        }
        return mLoaded;
    }

    /**
     * Shows the loaded ad in container, or full screen over the activity when container is null.
     */
    void show(ViewGroup container, int gravity) {
        if (!mLoaded) {
            mEvents.error("40001_no ad loaded");
            return;
        }
        mLoaded = false;
        remove();
        final Events events = mEvents;
        FrameLayout ad = new FrameLayout(mActivity);
        ad.setTag("mix_ad");
        ad.setBackgroundColor(mColor);
        TextView text = new TextView(mActivity);
        text.setText(mName);
        text.setTextColor(Color.WHITE);
        ad.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(mActivity);
        close.setTag("mix_close");
        close.setText("X");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.WHITE);
        ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.click();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
                events.complete();
                events.reward();
                events.close();
            }
        });
        ViewGroup parent = container != null ? container : (ViewGroup) mActivity.getWindow().getDecorView();
        parent.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                container != null ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        mView = ad;
        events.show();
    }

    void remove() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }

    void destroy() {
        remove();
        mLoaded = false;
    }
}
