// Stand-in for Google sign-in (the sign-in service is not rebuilt here). The sign-in screen answers
// with the extras "id", "name" and "photo" of the chosen account, or without an account when the
// user backs out (status 12501, cancelled).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
	public static final int SIGN_IN_CANCELLED = 12501;
	static GoogleSignInAccount lastAccount;

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return lastAccount;
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		if (data == null || data.getStringExtra("id") == null) {
			return new Task<GoogleSignInAccount>(null, new ApiException(SIGN_IN_CANCELLED));
		}
		String photo = data.getStringExtra("photo");
		lastAccount = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("name"),
				photo == null ? null : Uri.parse(photo));
		return new Task<GoogleSignInAccount>(lastAccount, null);
	}
}
