// Stand-in for the QQ mini-game runtime's game screen (a host program, not available here): an
// empty activity under the runtime's class name, which QQMiniLifecycleCallbacks watches for.
package com.tencent.qqmini.minigame.ui;

import android.app.Activity;

public class MiniActivity extends Activity {
}
