package com.app.imageloader;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * ByteArrayOutputStream whose backing array is taken from the pool and handed back when it grows
 * or is closed.
 */
public class PooledByteArrayStream extends ByteArrayOutputStream {

	private final ByteArrayPool pool;

	public PooledByteArrayStream(ByteArrayPool pool, int initialSize) {
		super();
		this.pool = pool;
		// The initial buffer is at least 256 bytes.
		buf = this.pool.getBuf(Math.max(initialSize, 256));
	}
	
	private void ensureCapacity(int minCapacity) {
		if ((count + minCapacity) > buf.length) {
			// Doubles the needed size. Example: count 300 plus a 100-byte write into a 256-byte
			// buffer requests 800.
			byte[] newBuf = pool.getBuf((count + minCapacity) * 2);
			System.arraycopy(buf, 0, newBuf, 0, count);
			pool.returnBuf(buf);
			buf = newBuf;
		}
	}
	
	@Override
	public void close() throws IOException {
		pool.returnBuf(buf);
		// buf is null after close, so the stream must not be written to afterwards.
		buf = null;
		super.close();
	}

	/**
     * Makes sure that the buffer is returned to the pool when the object is garbage
     * collected, if not already released.
     */
    @Override public void finalize() {
        // Ensure that the buffer is returned to the pool when this gets garbage
        // collected if it has not been returned already.
        pool.returnBuf(buf);
    }
    
    @Override
    public synchronized void write(int byteValue) {
	    ensureCapacity(1);
	    super.write(byteValue);
	}
    
    @Override
    public synchronized void write(
            byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

}
