// Stand-in for Unity's player activity, the host engine's Activity: a plain Activity here.
package com.unity3d.player;

import android.app.Activity;

/**
 * The Activity that hosts the game engine; it adds nothing to Activity.
 */
public class UnityPlayerActivity extends Activity {
}
