package com.mf.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;

/**
 * One entry of ProjectManager's list: every activity lifecycle event and handler message is
 * handed to it. Each hook does nothing unless a subclass overrides it.
 */
public class ProjectBase {

	/**
	 * Subclasses override only the hooks they need; the empty defaults let the manager call every
	 * hook on every entry.
	 */
	public void onCreate() {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	/**
	 * Receives every handler message, so an override should check msg.what before acting on it.
	 */
	public void handleMessage(Message msg) {
	}
}
