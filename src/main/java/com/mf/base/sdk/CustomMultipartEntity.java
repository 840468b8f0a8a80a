/*
 * Reports upload progress by wrapping the stream that the multipart body is written into. writeTo
 * hands the parent class a CountingOutputStream, and each write through it passes the running
 * total of bytes so far to the ProgressListener. The count is cumulative from the start of that
 * writeTo, not per chunk.
 */
package com.mf.base.sdk;

import com.mf.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.mf.lidroid.xutils.http.client.multipart.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class CustomMultipartEntity extends MultipartEntity {

	 public static interface ProgressListener {
	   void transferred(long num);
	 }

	 private final ProgressListener listener;

	 public CustomMultipartEntity(final ProgressListener listener) {
	    super();
	    this.listener = listener;
	 }

	 public CustomMultipartEntity(final HttpMultipartMode mode, final ProgressListener listener) {
	   super(mode);
	   this.listener = listener;
	 }

	 public CustomMultipartEntity(HttpMultipartMode mode, final String boundary, final Charset charset, final ProgressListener listener) {
	   super(mode, boundary, charset);
	    this.listener = listener;
	 }

	 @Override
	 public void writeTo(OutputStream outstream) throws IOException {
	   super.writeTo(new CountingOutputStream(outstream, this.listener));
	 }

	 public static class CountingOutputStream extends FilterOutputStream {

	    private final ProgressListener listener;
	    private long transferred;

	    public CountingOutputStream(final OutputStream out, final ProgressListener listener) {
	        super(out);
	        this.listener = listener;
	        this.transferred = 0;
	    }   

	    /**
	     * Overriding the array form stops FilterOutputStream from splitting it into single-byte
	     * writes. write(byte[]) also ends up here, so each byte is counted once and the listener
	     * fires once per chunk.
	     */
	    public void write(byte[] b, int off, int len) throws IOException {
	        out.write(b, off, len);
	        this.transferred += len;
	        this.listener.transferred(this.transferred);
	    }

	    public void write(int b) throws IOException {
	        out.write(b);
	        this.transferred++;
	        this.listener.transferred(this.transferred);
	    }
	 }

}
