// Stand-in for Google sign-in's client (the sign-in service is not rebuilt here): signing in opens
// the sign-in screen (action "com.google.android.gms.auth.SIGN_IN") for a result; signing out and
// revoking forget the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
	public static final String SIGN_IN_ACTION = "com.google.android.gms.auth.SIGN_IN";

	public Intent getSignInIntent() {
		return new Intent(SIGN_IN_ACTION);
	}

	public Task<Void> signOut() {
		GoogleSignIn.lastAccount = null;
		return new Task<Void>(null, null);
	}

	public Task<Void> revokeAccess() {
		// Only signs out; real revoking also withdraws granted access.
		return signOut();
	}
}
