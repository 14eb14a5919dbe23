/*
 * Feeds media reads from one ByteBuffer; its limit is the media size, and each read repositions
 * the buffer before copying.
 */
package bitmap;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/** Media data source that reads from an in-memory buffer. */
public final class ByteBufferDataSource extends MediaDataSource {
    private final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] out, int offset, int size) {
        if (position >= buffer.limit()) {
            return -1;
        }
        buffer.position((int) position);
        // A read near the end comes back short: limit 100, position 90 and size 32 copy and return
        // 10.
        int count = Math.min(size, buffer.remaining());
        buffer.get(out, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
