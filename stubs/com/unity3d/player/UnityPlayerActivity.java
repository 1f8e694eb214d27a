/*
 * Stand-in for Unity's player activity (com.unity3d.player.UnityPlayerActivity). The engine is
 * not rebuilt: this is a plain Activity, so that the game's activity on top of it can run.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
