// Stand-in for VAP's AnimConfig (Tencent animation player; not served by any registry here): the app
// names it only as a parameter type, so it is an empty class. The player itself is not rebuilt.
package com.tencent.qgame.animplayer;

public class AnimConfig {
}
