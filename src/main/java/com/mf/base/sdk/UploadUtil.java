/*
 * Uploads one file to a URL as a multipart POST on a background thread and reports progress and
 * completion to a listener. uploadFile stores the listener, URL, file path and form key in shared
 * fields, then starts UploadFileThread, which runs toUploadFile and so uploadSubmit. Progress
 * reaches the listener as a percentage while the body is being written. Completion arrives as
 * onUploadDone(1, response body), or as onUploadDone(0, "{}") after an exception. All listener
 * calls arrive on the upload thread.
 */
package com.mf.base.sdk;

import com.mf.lidroid.xutils.http.client.multipart.content.FileBody;
import com.mf.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class UploadUtil {
	private static UploadUtil uploadUtil;
 
	private static String uploadUrl;
	private static String uploadFile;
	private static String uploadKey;
	/**
	 * Byte length of the whole multipart body, set before the request runs and used as the 100
	 * percent mark for progress.
	 */
	private static long 	totalSize;
	
	private OnUploadProcessListener onUploadProcessListener = null;
	
	private UploadUtil(){}
	
	public static UploadUtil getInstance() {
		if(null == uploadUtil){
			uploadUtil = new UploadUtil();
		}
		return uploadUtil;
	}
 
	public void uploadFile(OnUploadProcessListener listener, String _uploadUrl, String _uploadFile, String _uploadKey) {
		setOnUploadProcessListener(listener);
		uploadUrl = _uploadUrl;
		uploadFile = _uploadFile;
		uploadKey = _uploadKey;
        new UploadFileThread().start();
	}
	
    private class UploadFileThread extends Thread {
        @Override
        public void run () {
            toUploadFile();
        }  
    }
	
	/**
	 * 上传文件功能
	 */
	private void toUploadFile()
	{
		// With no file path, nothing is sent and the listener is never called.
		if(uploadFile != null)
		{
			Map<String, String> params = new HashMap<String, String>();
			params.put("type", "android");
			try
			{
				String result = uploadUtil.uploadSubmit(uploadUrl, params, new File(uploadFile), uploadKey);
				// Code 1 only means no exception was thrown. A non-200 reply also lands here, with
				// an empty string as its body.
				onUploadProcessListener.onUploadDone(1, result);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				onUploadProcessListener.onUploadDone(0, "{}");
			}
		}
	}
	
	// 上传成功和失败、上传进度的listener
	public interface OnUploadProcessListener {
		void onUploadDone(int responseCode, String message);
		void onUploadProcess(int uploadSize);
		void initUpload(int fileSize);
	}
	
	public void setOnUploadProcessListener(
			OnUploadProcessListener onUploadProcessListener) {
		this.onUploadProcessListener = onUploadProcessListener;
	}
	
	/**
	 * 提交数据到服务器
	 * @param url         上传路径
	 * @param params      请求参数 key为参数名
	 * @param file        上传文件
	 * @param fileKey     上传文件的参数名
	 * @return 服务器返回的内容
	 * @throws Exception
	 */
	public String uploadSubmit(String url, Map<String, String> params, File file, String fileKey) throws Exception
	{
		HttpPost httpPost 	= new HttpPost(url);
		HttpClient client 	= null;
		int responseCode;
        StringBuffer sb 	= new StringBuffer();
        
        //建立新的多行连接实体
        CustomMultipartEntity mEntity = new CustomMultipartEntity(new CustomMultipartEntity.ProgressListener() {
            @Override
            public void transferred(long num) {
                // Float division keeps the fraction: 250 of 1000 bytes gives 0.25, times 100 is
                // 25. Integer division would stay at 0 until the last byte.
                onUploadProcessListener.onUploadProcess((int) ((num / (float) totalSize) * 100));
            }
        });
        // 上传数据
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
            	// Null or blank values are left out of the form rather than sent empty.
            	if( entry.getValue() == null || entry.getValue().trim().length() <= 0 )
            	{
            		continue;
            	}
                mEntity.addPart(entry.getKey(), new StringBody(entry.getValue()));
            }
        }
        
        //文件不为空，执行上传
        if(file != null && file.exists()){
            // The file part is added only when the file exists. Otherwise the request carries just
            // the form fields and still counts as a success.
            mEntity.addPart(fileKey, new FileBody(file));
        }
        
        totalSize = mEntity.getContentLength();
        
        //设置实体对象到HttpPost对象中
        httpPost.setEntity(mEntity);
        client = new DefaultHttpClient();
        HttpResponse httpResponse = client.execute(httpPost);
        //获取返回数据中的状态码
        responseCode = httpResponse.getStatusLine().getStatusCode();
        if (responseCode == HttpStatus.SC_OK) {
            //服务器成功返回状态码200时，读取数据
            //获取到输入流
            HttpEntity hEntity = httpResponse.getEntity();
            if(hEntity!=null){
            	InputStream is = hEntity.getContent();
            	//读取数据
            	BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            	String line = "";
            	// Lines are joined without their line breaks and decoded with the platform default
            	// charset.
            	while ((line = reader.readLine()) != null) {
            		sb.append(line);
            	}
            	reader.close();
            }
        }
        // Abort and shutdown release the connection and the client created for this single
        // request.
        httpPost.abort();
        client.getConnectionManager().shutdown();
        return sb.toString();
	}
}
