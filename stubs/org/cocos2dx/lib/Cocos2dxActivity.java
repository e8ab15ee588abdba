// Stand-in for the Java side of the Cocos2d-x engine: a plain Activity, so that TapTap runs without the engine.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
