// Stand-in for the Cocos2d-x Lua bridge (the engine and its Lua state are not rebuilt here): each
// call of a Lua global function is written to the Android log under the tag "LuaBridge", as
// "name(value)".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static final String TAG = "LuaBridge";

	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i(TAG, luaFunctionName + "(" + value + ")");
		// Always 0 here, whatever the Lua function would return.
		return 0;
	}
}
