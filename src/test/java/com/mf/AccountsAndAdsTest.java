/*
 * Calls LuaInterface's sign-in, ad and tracking entry points as Lua would, then checks what
 * reaches Lua's callbacks and the tracking libraries' logs. answer() completes the screen the game
 * opened, and lua() lists callback values oldest first, so index n is the (n+1)th call in the
 * test.
 */
package com.mf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;

import org.json.JSONObject;
import org.junit.Test;

public class AccountsAndAdsTest extends LuaTestBase {

	@Test
	public void googleSignIn() throws Exception {
		// loginGoogle returns an empty string at once; the account reaches Lua later through
		// SDKLoginCallback.
		assertEquals("", LuaInterface.loginGoogle());
		answer(Activity.RESULT_OK, new Intent().putExtra("id", "g-42").putExtra("name", "Ada"));
		JSONObject account = new JSONObject(lua("SDKLoginCallback").get(0));
		assertEquals("g-42", account.getString("id"));
		assertEquals("Ada", account.getString("dname"));
		assertEquals("", account.getString("photo"));
		assertEquals(account.toString(), new JSONObject(LuaInterface.getLoginInfo()).toString());

		LuaInterface.loginGoogleOut();
		LuaInterface.loginGoogle();
		answer(Activity.RESULT_CANCELED, null);
		// A cancelled sign-in still calls Lua, with an empty value, as the second callback.
		assertEquals("", lua("SDKLoginCallback").get(1));
	}

	@Test
	public void facebookLogin() throws Exception {
		LuaInterface.loginFacebook();
		answer(Activity.RESULT_OK, new Intent().putExtra("id", "f-7").putExtra("name", "Bob").putExtra("token", "t")
				.putExtra("picture", "https://example.com/f-7.png").putExtra("link", "https://example.com/f-7"));
		JSONObject account = new JSONObject(lua("SDKLoginCallback").get(0));
		assertEquals("f-7", account.getString("id"));
		assertEquals("Bob", account.getString("dname"));
		assertTrue(account.getString("photo").startsWith("https://example.com/f-7.png"));

		LuaInterface.loginFacebook();
		answer(Activity.RESULT_CANCELED, null);
		assertEquals("", lua("SDKLoginCallback").get(1));
		LuaInterface.loginFacebook();
		// RESULT_FIRST_USER with an error extra counts as a failed login and, like a cancel,
		// reaches Lua as an empty value.
		answer(Activity.RESULT_FIRST_USER, new Intent().putExtra("error", "network"));
		assertEquals("", lua("SDKLoginCallback").get(2));
	}

	@Test
	public void rewardedAds() {
		LuaInterface.showAD(1);
		idle();
		assertEquals("earned", lua("SDKAdCallback").get(0));
		assertEquals("close", lua("SDKAdCallback").get(1));
		LuaInterface.showAD(2);
		idle();
		assertEquals("earned", lua("SDKAdCallback").get(2));

		// Remembers the next callback index, so the check below reads only what the ad request
		// after finishing the activity produced.
		int shown = lua("SDKAdCallback").size();
		// With the game's activity finished, an ad request is expected to give only "close" and no
		// reward.
		manager().getProjectActivity().finish();
		LuaInterface.showAD(1);
		idle();
		assertEquals("close", lua("SDKAdCallback").get(shown));
	}

	@Test
	public void eventAndPurchaseTracking() {
		LuaInterface.aftrackEvent("level_up", "coins", "7");
		assertTrue(logged(AppsFlyerLib.TAG, "trackEvent coins {level_up=7}"));
		assertTrue(logged(AppEventsLogger.TAG, "logEvent level_up 0.0"));
		assertTrue(logged(AppEventsLogger.TAG, "fb_content_type=7"));

		LuaInterface.afpurchaseEvent("gem_pack", "order-1", "receipt-1", 499, 3);
		assertTrue(logged(AppsFlyerLib.TAG, "trackEvent af_purchase"));
		// The price 499 is in cents and is logged as revenue 4.99; the last argument, 3, is the
		// quantity.
		assertTrue(logged(AppsFlyerLib.TAG, "af_revenue=4.99"));
		assertTrue(logged(AppsFlyerLib.TAG, "af_content_id=gem_pack"));
		assertTrue(logged(AppsFlyerLib.TAG, "order_id=order-1"));
		assertTrue(logged(AppEventsLogger.TAG, "logEvent purchaseEvent 4.99"));
		assertTrue(logged(AppEventsLogger.TAG, "\"id\": \"gem_pack\", \"quantity\": 3"));
	}
}
