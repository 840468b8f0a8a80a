// Stand-in for a Google sign-in account (the sign-in service is not rebuilt here).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
	private final String id, displayName;
	private final Uri photoUrl;

	public GoogleSignInAccount(String id, String displayName, Uri photoUrl) {
		this.id = id;
		this.displayName = displayName;
		this.photoUrl = photoUrl;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Uri getPhotoUrl() {
		return photoUrl;
	}
}
