/*
 * Drives the camera, gallery, save-to-gallery and upload flows of LuaInterface, answering each
 * screen the game opens and reading what Lua receives. A successful camera or gallery pick writes
 * the picture under the given folder and name and passes that path to ImagePickCallback; the
 * failing cases after each success check that no further callback comes. The upload test runs the
 * JDK's HttpServer on a free loopback port, records each request, and polls for the reply because
 * it reaches Lua asynchronously.
 */
package com.mf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class PhotoUploadTest extends LuaTestBase {

	@Test
	public void cameraThenCropSavesThePicture() {
		// Android hands the camera's file:// output to the media provider to scan; this is the
		// device's media provider.
		ContentProvider media = new ContentProvider() {
			// Every call, whatever its method, returns the same content URI, so the scan of the
			// camera's file resolves to it.
			public Bundle call(String method, String arg, Bundle extras) {
				Bundle out = new Bundle();
				out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/2"));
				return out;
			}

			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				return null;
			}

			public String getType(Uri uri) {
				return null;
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		};
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		// Binds the provider to the media authority before it is registered with Robolectric's
		// resolver under that name.
		media.attachInfo(activity, info);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
		String folder = activity.getFilesDir() + "/";
		LuaInterface.doCamera(folder, "camera.jpg");
		// The first answer completes the capture with no data; the game then opens a crop screen.
		assertEquals("android.media.action.IMAGE_CAPTURE", answer(Activity.RESULT_OK, null).getAction());
		// The crop result carries the cropped bitmap in the data extra; it is saved to folder +
		// name and that path goes to Lua.
		Intent crop = answer(Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(folder + "camera.jpg", lua("ImagePickCallback").get(0));
		assertTrue(new File(folder, "camera.jpg").length() > 0);

		LuaInterface.doCamera(folder, "camera.jpg");
		answer(Activity.RESULT_OK, null);
		// A crop result without a data bitmap saves nothing and calls Lua no more, so the count
		// stays at 1.
		answer(Activity.RESULT_OK, new Intent().putExtra("outputX", 600));
		assertEquals(1, lua("ImagePickCallback").size());
	}

	@Test
	public void galleryPickSavesThePicture() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A small valid PNG, so decoding the picked stream succeeds.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picked = Uri.parse("content://media/external/images/media/1");
		shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		String folder = activity.getFilesDir() + "/";
		LuaInterface.doPhoto(folder, "photo.jpg");
		answer(Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(folder + "photo.jpg", lua("ImagePickCallback").get(0));
		assertTrue(new File(folder, "photo.jpg").length() > 0);

		Uri text = Uri.parse("content://media/external/file/3");
		shadowOf(activity.getContentResolver()).registerInputStream(text, new ByteArrayInputStream("not a picture".getBytes(StandardCharsets.UTF_8)));
		LuaInterface.doPhoto(folder, "photo.jpg");
		// Bytes that are not a picture fail to decode and give no callback.
		answer(Activity.RESULT_OK, new Intent().setData(text));
		// The earlier stream was read to its end, so a fresh one is registered for the same URI.
		shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		// A folder that does not exist makes the save fail, again with no callback.
		LuaInterface.doPhoto(folder + "missing/", "photo.jpg");
		answer(Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(1, lua("ImagePickCallback").size());
	}

	@Test
	public void savedPictureLandsInTheGallery() throws Exception {
		File picture = new File(activity.getFilesDir(), "share.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		LuaInterface.saveImageToGallery(new File(activity.getFilesDir(), "missing.png").getPath());
		LuaInterface.saveImageToGallery(picture.getPath());
		// The copy lands in a QP folder on external storage with a .jpg name, though the source
		// was a PNG.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "QP").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
		// One row goes into the external images table and one scan broadcast names the saved file.
		List<ShadowContentResolver.InsertStatement> rows = shadowOf(activity.getContentResolver()).getInsertStatements();
		assertEquals(1, rows.size());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.get(0).getUri());
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
	}

	@Test
	public void uploadPostsTheFileAndHandsOnTheReply() throws Exception {
		AtomicReference<String> request = new AtomicReference<String>();
		AtomicInteger status = new AtomicInteger(200);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Records the request's Content-Type and body, then answers with the status the test sets
		// and a small JSON body.
		server.createContext("/upload", exchange -> {
			request.set(exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] reply = "{\"url\":\"/a.jpg\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status.get(), reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		try {
			File picture = new File(activity.getFilesDir(), "shot.jpg");
			try (FileOutputStream out = new FileOutputStream(picture)) {
				out.write("picture-bytes".getBytes(StandardCharsets.UTF_8));
			}
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
			// Sent as multipart form data: a "type" field holding android, and a file part named
			// by the third argument carrying the file's name.
			LuaInterface.doUpload(url, picture.getPath(), "avatar");
			assertEquals("{\"url\":\"/a.jpg\"}", awaitLua("ImageUploadCallback", 1));
			String sent = request.get();
			assertTrue(sent.startsWith("multipart/form-data"));
			assertTrue(sent.contains("name=\"type\"") && sent.contains("android"));
			assertTrue(sent.contains("name=\"avatar\"; filename=\"shot.jpg\"") && sent.contains("picture-bytes"));

			// A 500 reply is expected to reach Lua as an empty string even though a body is sent.
			status.set(500);
			LuaInterface.doUpload(url, picture.getPath(), "avatar");
			assertEquals("", awaitLua("ImageUploadCallback", 2));
		} finally {
			// stop(0) closes the server at once, also when an assertion above fails.
			server.stop(0);
		}
	}

	/** Waits, at most ten seconds, for Lua's function to have been called the given number of times. */
	private static String awaitLua(String function, int calls) throws InterruptedException {
		// Polls every 20 ms, running the main looper each time so callbacks posted to it are
		// delivered, until enough calls appear or ten seconds pass.
		long end = System.currentTimeMillis() + 10000;
		List<String> values = lua(function);
		while (values.size() < calls && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			idle();
			values = lua(function);
		}
		// If time ran out, values is too short and get throws IndexOutOfBoundsException, which
		// fails the test.
		return values.get(calls - 1);
	}
}
