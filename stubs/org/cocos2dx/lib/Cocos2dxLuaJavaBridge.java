package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the engine's Lua side of the bridge: there is no Lua state, so each call and release
 * is logged and kept per handle, for a run to read what Lua got.
 */
public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Cocos2dxLuaJavaBridge";
	public static final Map<Integer, List<String>> called = new HashMap<Integer, List<String>>();
	public static final List<Integer> released = new ArrayList<Integer>();

	/**
	 * Always returns 0 and runs no Lua, unlike the engine's native call.
	 */
	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, "lua function " + luaFunctionId + " <- " + value);
		if (!called.containsKey(luaFunctionId)) {
			called.put(luaFunctionId, new ArrayList<String>());
		}
		called.get(luaFunctionId).add(value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, "lua function " + luaFunctionId + " released");
		released.add(luaFunctionId);
		return 0;
	}
}
