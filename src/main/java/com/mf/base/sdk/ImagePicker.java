/*
 * Lets a BaseActivity pick a gallery image or take a camera photo, and saves the result as a JPEG
 * at a path the caller chooses. init must run first, because the activity it casts to BaseActivity
 * starts every intent. openPhoto or openCamera then store the target folder and name in static
 * fields, and the host must forward its onActivityResult here. A camera shot passes through a
 * square crop before saving, while a gallery pick is saved at its decoded size. Each successful
 * save calls activity.onImageSaved with the full path.
 */
package com.mf.base.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImagePicker {
	
	public static final String IMAGE_CACHEPATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
	public static final String IMAGE_CACHENAME = "/imgCache.jpg";
	public static final String IMAGE_UNSPECIFIED = "image/*";
	
	public static final int NONE = 0;
	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them to tell
	 * which step has finished.
	 */
	public static final int PHOTOHRAPH = 10001;// 拍照
	public static final int PHOTOZOOM = 10002; // 缩放  
	public static final int PHOTORESOULT = 10003;// 结果
	public static final int PHOTOGET = 10004; // 直接选图片

	private static ImagePicker instance = null;
	private static BaseActivity activity = null;
	/**
	 * Folder and name from the last open call, joined without a separator, so the folder must end
	 * with a slash: "/sdcard/pics/" + "a.jpg" gives "/sdcard/pics/a.jpg".
	 */
	private static String filePath = null;
	private static String fileName = null;
	
	
	public static ImagePicker getInstance(){
		if (instance == null){
			instance = new ImagePicker();
		}
		return instance;
	}
	
	public void init(Activity act){
		activity = (BaseActivity) act;
	}
	
	public void openPhoto(String path, String name){
		filePath = path;
		fileName = name;
		Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
		innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED); // 选择图片
		activity.startActivityForResult(innerIntent, PHOTOGET);
	}
	
	public void openCamera(String path, String name){
		filePath = path;
		fileName = name;
		Intent innerIntent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The camera writes its photo to the DCIM cache file rather than returning it.
		// File(parent, "/imgCache.jpg") and the concatenation in onActivityResult name the same
		// file.
		innerIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(IMAGE_CACHEPATH, IMAGE_CACHENAME)));
		activity.startActivityForResult(innerIntent, PHOTOHRAPH);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		Log.i(String.valueOf(requestCode), String.valueOf(resultCode));

		String tmpFullPath;
		// The branch is chosen by requestCode alone; resultCode is only logged.
		switch (requestCode){
		case PHOTOHRAPH:
			Uri temp = Uri.fromFile(new File(IMAGE_CACHEPATH + IMAGE_CACHENAME));
				startPhotoZoom(temp);
			
			break;
		case PHOTOZOOM:
			if(data == null){break;}
			startPhotoZoom(data.getData());
			break; // 缩放
		case PHOTOGET:
			if(data == null){break;}
				// The picked image is decoded at full size from its content URI. If decoding
				// fails, the break inside the try leaves the switch; an IOException is only
				// printed. In neither case is onImageSaved called.
				Bitmap bitmap = null;
				try {
					InputStream in = activity.getContentResolver().openInputStream(data.getData());
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap == null) {break;}
					ByteArrayOutputStream baos = new ByteArrayOutputStream();   
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					tmpFullPath = filePath + fileName;
					if (saveMyBitmap(tmpFullPath, bitmap)) {
						activity.onImageSaved(tmpFullPath);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			break; //直接选图片
		case PHOTORESOULT:
			if(data == null){break;}
			// The cropped bitmap arrives in the "data" extra because startPhotoZoom asked for
			// return-data.
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap mBitmap = extras.getParcelable("data");
				if (mBitmap == null) {break;}
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				tmpFullPath = filePath + fileName;
				if (saveMyBitmap(tmpFullPath, mBitmap)) {
					activity.onImageSaved(tmpFullPath);
				}
			}
			break;
		}
	}
	
	public void startPhotoZoom(Uri uri){
		Intent innerIntent = new Intent("com.android.camera.action.CROP");
		innerIntent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		innerIntent.putExtra("crop", "true"); // 可裁剪
		// 图片尺寸
		innerIntent.putExtra("aspectX", 1); // X轴比
		innerIntent.putExtra("aspectY", 1); // Y轴比
		// A 1:1 aspect and a 600 by 600 output ask the crop activity for a square picture, which
		// the PHOTORESOULT branch reads back from the intent.
		innerIntent.putExtra("outputX", 600); // X轴像素
		innerIntent.putExtra("outputY", 600); // Y轴像素
		innerIntent.putExtra("return-data", true); // 返回数据
		activity.startActivityForResult(innerIntent, PHOTORESOULT);
	}
	
	/**
	 * Writes the bitmap as JPEG at quality 70, whatever quality was used earlier. If createNewFile
	 * fails, that failure is ignored, and opening the stream decides the result. Returns whether
	 * the picture was written.
	 */
	public boolean saveMyBitmap(String fileFullPath, Bitmap bmp){
		try {
			File f = new File(fileFullPath);
			f.createNewFile();
		} catch (IOException e) {
		}
	    FileOutputStream fos = null;
	    try {
	        fos = new FileOutputStream(fileFullPath);
	    } catch (FileNotFoundException e) {
	    	e.printStackTrace();
	    	return false;
	    }
	    boolean saved = bmp.compress(Bitmap.CompressFormat.JPEG, 70, fos);// 压缩为JPEG格式，质量70
	    try {
	        fos.flush();
	    } catch (IOException e) {
	        e.printStackTrace();
	        // A failed flush or close turns a successful compress result into false.
	        saved = false;
	    }
	    try {
	        fos.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	        saved = false;
	    }
	    return saved;
	}

}
