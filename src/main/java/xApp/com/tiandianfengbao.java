package xApp.com;

import android.app.Activity;

/**
 * The game screen that StartActivity opens when the intro video ends. The game on it is drawn by
 * the native game library (libgame, loaded by StartActivity), so this class holds only what
 * opening the screen needs.
 */
public class tiandianfengbao extends Activity
{
}
