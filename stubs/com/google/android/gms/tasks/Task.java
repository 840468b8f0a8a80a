// Stand-in for Google Play services' task (the service is not rebuilt here): every task is already
// complete, with its result or its failure.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {
	private final TResult result;
	private final Exception exception;

	public Task(TResult result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
		if (exceptionType.isInstance(exception)) {
			throw exceptionType.cast(exception);
		}
		if (exception != null) {
			// Other failures become IllegalStateException here; the real task throws
			// RuntimeExecutionException.
			throw new IllegalStateException(exception);
		}
		return result;
	}

	public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
		listener.onComplete(this);
		return this;
	}
}
