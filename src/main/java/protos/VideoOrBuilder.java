package protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read accessors of the continue-watching Video message (com.lormeria.fourier.domain.generated.Video)
 * shared by the message and its builder, as protobuf-lite generates them.
 */
public interface VideoOrBuilder extends MessageLiteOrBuilder {
    String getVideoId();

    ByteString getVideoIdBytes();

    long getCurrentTime();

    long getTimestamp();
}
