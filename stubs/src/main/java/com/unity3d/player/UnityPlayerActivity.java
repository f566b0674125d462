package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's activity: a plain Activity (the engine's view is not rebuilt).
 */
public class UnityPlayerActivity extends Activity {
}
