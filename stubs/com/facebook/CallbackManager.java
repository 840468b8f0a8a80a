// Stand-in for the Facebook SDK's callback manager (the service is not rebuilt here): it reads the
// login screen's result, handed on by the activity, and answers the registered login callback.
// The screen answers RESULT_OK with the extras "id", "name", "token", "picture" and "link",
// RESULT_CANCELED when the user backs out, or another code with an "error" extra.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.login.LoginResult;

public class CallbackManager {
	public static final int LOGIN_REQUEST_CODE = 0xFB;
	private FacebookCallback<LoginResult> loginCallback;

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public void setLoginCallback(FacebookCallback<LoginResult> callback) {
		loginCallback = callback;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != LOGIN_REQUEST_CODE || loginCallback == null) {
			return false;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			loginCallback.onCancel();
		} else if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("token") == null) {
			loginCallback.onError(new FacebookException(data == null ? "no login result" : data.getStringExtra("error")));
		} else {
			Profile.setCurrentProfile(new Profile(data.getStringExtra("id"), data.getStringExtra("name"),
					uri(data.getStringExtra("picture")), uri(data.getStringExtra("link"))));
			loginCallback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("token"))));
		}
		return true;
	}

	private static Uri uri(String text) {
		return text == null ? Uri.EMPTY : Uri.parse(text);
	}
}
