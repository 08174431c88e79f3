/*
 * Reports progress while a multipart entity is written. writeTo wraps the destination in a
 * CountingOutputStream, which forwards each write and then gives the listener the running total of
 * bytes written.
 */
package uk.co.senab.photup.upload;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

public class ProgressMultipartEntity extends MultipartEntity {

	public static class CountingOutputStream extends FilterOutputStream {

		private final ProgressListener listener;
		private long transferred;

		public CountingOutputStream(OutputStream out, ProgressListener listener) {
			super(out);
			this.listener = listener;
			this.transferred = 0;
		}

		@Override
		public void write(int b) throws IOException {
			out.write(b);
			transferred++;
			this.listener.onProgress(transferred);
		}
		
		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			out.write(b, off, len);
			transferred += len;
			this.listener.onProgress(transferred);
		}

	}

	private final ProgressListener listener;

	public ProgressMultipartEntity(final ProgressListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		super.writeTo(new CountingOutputStream(outstream, this.listener));
	}
	
	/**
	 * onProgress receives the total bytes written so far, not the size of the latest chunk, on the
	 * thread writing the entity.
	 */
	public interface ProgressListener {
		
	    void onProgress(long transferred);

	}

    
}
