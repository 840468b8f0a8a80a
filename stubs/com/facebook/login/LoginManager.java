// Stand-in for the Facebook SDK's login manager (the service is not rebuilt here): logging in opens
// the login screen (action "com.facebook.LOGIN") for a result, which the activity hands to its
// CallbackManager.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
	public static final String LOGIN_ACTION = "com.facebook.LOGIN";
	private static final LoginManager INSTANCE = new LoginManager();

	public static LoginManager getInstance() {
		return INSTANCE;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.setLoginCallback(callback);
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		Intent intent = new Intent(LOGIN_ACTION).putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
		activity.startActivityForResult(intent, CallbackManager.LOGIN_REQUEST_CODE);
	}

	public void logOut() {
		// Clears only the profile; the real one also drops the access token.
		Profile.setCurrentProfile(null);
	}
}
