package app.buffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import data.Resource;

public class ByteBufferResource implements Resource<ByteBuffer> {
    public final ByteBuffer buffer;

    public ByteBufferResource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * get() rewinds the shared buffer to position 0 on every call, and leaves the limit alone. The
     * cast to Buffer calls the base class position method, which also links on older runtimes.
     */
    @Override
    public ByteBuffer get() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void recycle() {

    }

    public static class ByteBufferResourceFactory implements Resource.ResourceFactory<ByteBuffer> {
        @Override
        public Class<ByteBuffer> getResourceClass() {
            return ByteBuffer.class;
        }

        @Override
        public Resource<ByteBuffer> create(ByteBuffer data) {
            return new ByteBufferResource(data);
        }
    }
}
