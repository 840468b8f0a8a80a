/*
 * Exercises LuaInterface's file helpers inside the activity's private files folder, then the
 * engine library update path: copying the library out of the APK, installing a downloaded one,
 * checking it against a stored MD5 before loading, and the install hand-off. write() creates
 * missing parent folders, so nested trees take one call.
 */
package com.mf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.mf.base.systools.SysTools;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FilesTest extends LuaTestBase {

	private static File write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void fileOperations() throws Exception {
		File root = activity.getFilesDir();
		String a = write(new File(root, "src/a.txt"), "alpha").getPath();
		write(new File(root, "src/sub/b.txt"), "beta");
		String old = write(new File(root, "old.txt"), "old").getPath();

		assertTrue(LuaInterface.copyFile(a, root + "/copy.txt"));
		assertEquals("alpha", read(new File(root, "copy.txt")));
		assertFalse(LuaInterface.copyFile(root + "/missing.txt", root + "/none.txt"));
		// fileRename replaces an existing target and returns 1 on success.
		assertEquals(1, LuaInterface.fileRename(a, old));
		assertEquals("alpha", read(new File(old)));

		LuaInterface.copyFolder(root + "/src", root + "/dst");
		assertEquals("beta", read(new File(root, "dst/sub/b.txt")));
		// a.txt was renamed away above, so dst holds only sub/b.txt and the count is 1.
		assertEquals(1, LuaInterface.getFileCount(root + "/dst"));
		assertTrue(LuaInterface.deleteFolder(root + "/dst"));
		assertFalse(new File(root, "dst").exists());
		assertTrue(LuaInterface.deleteFolder(old));
		assertFalse(LuaInterface.isExist(new File(old)));
		assertTrue(LuaInterface.createFile(root + "/made", "c.txt").isFile());

		assertEquals("5d41402abc4b2a76b9719d911017c592", LuaInterface.getMD5("hello"));
		// CopyAssertFile returns 0 on success, creating the target folder, and 1 for a missing
		// asset.
		assertEquals(0, LuaInterface.CopyAssertFile("banner.png", root + "/assets/banner.png"));
		assertTrue(new File(root, "assets/banner.png").length() > 0);
		assertEquals(1, LuaInterface.CopyAssertFile("missing.png", root + "/assets/missing.png"));
	}

	@Test
	public void engineHotUpdate() throws Exception {
		File apk = new File(activity.getCacheDir(), "game.apk");
		// A zip holding just the arm64 library entry; pointing sourceDir at it makes
		// copyApkSoProcess read it instead of the real APK.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("lib/arm64-v8a/libcocos2dlua.so"));
			zip.write("engine-1".getBytes(StandardCharsets.UTF_8));
		}
		activity.getApplicationInfo().sourceDir = apk.getPath();
		File so = new File(activity.getFilesDir(), "update/res/so/libcocos2dlua.so");
		File md5 = new File(so.getParent(), "libgamemd5");

		LuaInterface.copyApkSoProcess(activity);
		assertEquals("engine-1", read(so));

		File tts = write(new File(activity.getFilesDir(), "update/tts"), "x");
		// soFilesProcess puts the new library over the old one and deletes the file given as its
		// third argument.
		LuaInterface.soFilesProcess(activity, write(new File(activity.getFilesDir(), "update/new.so"), "engine-2").getPath(), tts.getPath());
		assertEquals("engine-2", read(so));
		assertFalse(tts.exists());

		// A matching digest: loading keeps engine-2 and leaves the digest file.
		write(md5, SysTools.getFileMD5String(so));
		loadSo();
		assertEquals("engine-2", read(so));
		assertTrue(md5.exists());

		// A digest that does not match: the library is restored from the APK copy, engine-1, and
		// the digest file is removed.
		write(md5, "0123456789abcdef0123456789abcdef");
		loadSo();
		assertEquals("engine-1", read(so));
		assertFalse(md5.exists());

		LuaInterface.updateApp(so.getPath());
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.fromFile(so), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	/** The engine's library here is not a real one, so loading it is refused after the checks. */
	private void loadSo() {
		try {
			activity.doLoadSo();
		} catch (UnsatisfiedLinkError expected) {
			return;
		}
		// Getting here means doLoadSo returned normally, which this file cannot allow, so the test
		// fails.
		throw new AssertionError("loaded a library that is not one");
	}
}
