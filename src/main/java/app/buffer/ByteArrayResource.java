/*
 * Wraps a byte array as a Glide resource whose size is the array length; it stores what
 * ByteArrayUtils.copy returns, and recycle releases nothing.
 */
package app.buffer;

import util.ByteArrayUtils;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = ByteArrayUtils.copy(data);
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {
    }
}
