// Stand-in for Google Play services' task listener (the service is not rebuilt here).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
	void onComplete(Task<TResult> task);
}
