/*
 * Checks how SDK calls from the game reach the SDK layer: names pick SDK methods, message codes
 * pick the calling thread or the UI thread, and a restart kills the process and relaunches the
 * game through ProcessPhoenix. Each test drives LuaInterface or the manager, calls idle() so
 * queued work runs, then checks the log, the Lua callbacks or the started intents.
 */
package com.mf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Message;
import android.os.Process;

import com.mf.base.sdk.BaseSdk;
import com.mf.base.sdk.ProcessPhoenix;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

public class SdkDispatchTest extends LuaTestBase {

	@Test
	public void sdkMethodsByName() throws Exception {
		LuaInterface.doSDKHandle("SDKExit", "");
		idle();
		JSONObject exit = new JSONObject(lua("SDKExitCallback").get(0));
		assertEquals("0", exit.getString("code"));
		assertEquals("unionsdk", exit.getString("plat"));

		// Clearing the log keeps earlier messages from satisfying the next check.
		ShadowLog.clear();
		LuaInterface.doSDKHandle("SDKInit", "");
		idle();
		assertTrue(logged("SDK", "SDKInit begin"));

		LuaInterface.doQQShare("{\"title\":\"t\"}");
		idle();
		assertTrue(logged("SDK", "======QQShare====="));

		ShadowLog.clear();
		// An unknown name must log nothing matching "=" under the SDK tag.
		LuaInterface.doSDKHandle("NoSuchMethod", "x");
		idle();
		assertFalse(logged("SDK", "="));
	}

	@Test
	public void directCodesRunOnTheCallingThreadOthersOnTheUiThread() throws Exception {
		// A non-UI thread makes the two dispatch paths visible.
		Thread caller = new Thread(() -> {
			manager().handleMessage(message(BaseSdk.ON_WX_LOGIN));
			manager().handleMessage(message(BaseSdk.SDK_LOGIN));
		});
		caller.start();
		caller.join();
		assertTrue(logged("SDK", "WXLogin"));
		// SDK_LOGIN is still queued for the UI thread, so nothing is logged until idle() runs it.
		assertFalse(logged("SDK", "SDKLogin"));
		idle();
		assertTrue(logged("SDK", "SDKLogin"));
	}

	private static Message message(int what) {
		Message message = new Message();
		message.what = what;
		return message;
	}

	@Test
	public void restartOpensTheGameInAFreshProcess() {
		LuaInterface.doReStartGame();
		idle();
		// The restart kills the current process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// The Sdk is made once a process, with the first activity; that activity starts ProcessPhoenix.
		Instrumentation instrumentation = ReflectionHelpers.getField(manager().getSDK().GetActivity(), "mInstrumentation");
		// The shadow's getNextStartedActivity is reached through reflection.
		Intent phoenix = ReflectionHelpers.callInstanceMethod(shadowOf(instrumentation), "getNextStartedActivity");
		assertEquals(ProcessPhoenix.class.getName(), phoenix.getComponent().getClassName());
		Intent next = phoenix.getParcelableExtra(ProcessPhoenix.KEY_RESTART_INTENT);
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());

		// Creating ProcessPhoenix with its intent must start AppActivity again.
		ProcessPhoenix rebirth = Robolectric.buildActivity(ProcessPhoenix.class, phoenix).create().get();
		assertEquals(AppActivity.class.getName(), shadowOf(rebirth).getNextStartedActivity().getComponent().getClassName());
	}
}
