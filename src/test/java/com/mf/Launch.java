package com.mf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start, not a test: Robolectric creates GameApplication from the manifest, and the
 * game's activity goes through its whole life, with the Android log on standard output.
 * Run it with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	static {
		// Set in a static block, before Robolectric logs anything, so every line reaches standard
		// output.
		ShadowLog.stream = System.out;
	}

	@Test
	public void start() {
		// setup() runs create, start and resume; the rest takes the activity to its end.
		Robolectric.buildActivity(AppActivity.class).setup().pause().stop().destroy();
	}
}
