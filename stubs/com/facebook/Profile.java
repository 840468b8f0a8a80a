// Stand-in for the Facebook SDK's profile of the signed-in user (the service is not rebuilt here):
// the login screen's result sets it, logging out clears it.
package com.facebook;

import android.net.Uri;

public class Profile {
	private static Profile current;
	private final String id, name;
	private final Uri picture, link;

	public Profile(String id, String name, Uri picture, Uri link) {
		this.id = id;
		this.name = name;
		this.picture = picture;
		this.link = link;
	}

	public static Profile getCurrentProfile() {
		return current;
	}

	public static void setCurrentProfile(Profile profile) {
		current = profile;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Uri getProfilePictureUri(int width, int height) {
		return picture.buildUpon().appendQueryParameter("width", String.valueOf(width))
				.appendQueryParameter("height", String.valueOf(height)).build();
	}

	public Uri getLinkUri() {
		return link;
	}
}
