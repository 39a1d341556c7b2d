package com.lormeria.fourier.domain.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StreamPlayerState extends GeneratedMessageLite<StreamPlayerState, StreamPlayerState.StreamPlayerStateBuilder> implements MessageLiteOrBuilder { 
    private StreamPlayerState() {
    }
    public static final int STREAMID_FIELD_NUMBER = 1;
    private String streamId_ = "";
    private void setStreamId(final String streamId) {
    if (streamId == null) {
            throw new NullPointerException();
        }
    this.streamId_ = streamId;
}
private void setStreamIdBytes(final ByteString byteString) {
    AbstractMessageLite.checkByteStringIsUtf8(byteString);
    this.streamId_ = byteString.toStringUtf8();
}
private void clearStreamId() {
    this.streamId_ = getDefaultInstance().getStreamId();
}
    public static final int LASTPAUSEDATTIMESTAMP_FIELD_NUMBER = 2;
    private long lastPausedAtTimeStamp_;
    private void setLastPausedAtTimeStamp(final long lastPausedAtTimeStamp) {
    this.lastPausedAtTimeStamp_ = lastPausedAtTimeStamp;
}
private void clearLastPausedAtTimeStamp() {
    this.lastPausedAtTimeStamp_ = 0L;
}
@Override
@SuppressWarnings({"unchecked", "fallthrough"})
public final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg0, final Object arg1) {
    switch (methodToInvoke) {
        case NEW_MUTABLE_INSTANCE: {
            return new StreamPlayerState();
        }
        case NEW_BUILDER: {
            return new StreamPlayerStateBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            final Object[] objects = new Object[]{
"streamId_",
"lastPausedAtTimeStamp_"
            };
            final String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0002";
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
            com.google.protobuf.Parser<StreamPlayerState> parser = PARSER;
            if (parser == null) {
                synchronized (StreamPlayerState.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<StreamPlayerState>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
            return (byte)1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
    }
    throw new UnsupportedOperationException();
}
    
    public static StreamPlayerState parseFrom(final InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }
    public static StreamPlayerState parseFrom(final InputStream stream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistryLite);
    }
    public static StreamPlayerState parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, array);
    }
    public static StreamPlayerState parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, array, extensionRegistryLite);
    }
    public static StreamPlayerState parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }
    public static StreamPlayerState parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }
    public static StreamPlayerState parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }
    public static StreamPlayerState parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }
    public static StreamPlayerState parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }
    public static StreamPlayerState parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
    public static StreamPlayerState parseDelimitedFrom(final InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }
    public static StreamPlayerState parseDelimitedFrom(final InputStream stream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistryLite);
    }
    public static StreamPlayerState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<StreamPlayerState> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public String getStreamId() {
        return this.streamId_;
    }
    public ByteString getStreamIdBytes() {
        return ByteString.copyFromUtf8(this.streamId_);
    }
    public long getLastPausedAtTimeStamp() {
        return this.lastPausedAtTimeStamp_;
    }
    public static StreamPlayerStateBuilder newBuilder() {
        return (StreamPlayerStateBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static StreamPlayerStateBuilder newBuilder(final StreamPlayerState streamPlayerState) {
        return (StreamPlayerStateBuilder) DEFAULT_INSTANCE.createBuilder(streamPlayerState);
    }
    public static final class StreamPlayerStateBuilder extends GeneratedMessageLite.Builder<StreamPlayerState, StreamPlayerStateBuilder> implements MessageLiteOrBuilder {
        public StreamPlayerStateBuilder() {
            super(defaultInstance());
        }
        public StreamPlayerStateBuilder setStreamId(final String s) {
            this.copyOnWrite();
            StreamPlayerState.applyStreamId(this.instance, s);
            return this;
        }
        public StreamPlayerStateBuilder setLastPausedAtTimeStamp(final long n) {
            this.copyOnWrite();
            StreamPlayerState.applyLastPausedAtTimeStamp(this.instance, n);
            return this;
        }
    }
    private static volatile Parser<StreamPlayerState> PARSER;
    private static final StreamPlayerState DEFAULT_INSTANCE;
    static {
        GeneratedMessageLite.registerDefaultInstance(StreamPlayerState.class, DEFAULT_INSTANCE = new StreamPlayerState());
    }
    // Static accessors used by the builder.
    public static void applyStreamId(StreamPlayerState streamPlayerState, String streamId) {
        streamPlayerState.setStreamId(streamId);
    }
    public static void applyLastPausedAtTimeStamp(StreamPlayerState streamPlayerState, long lastPausedAtTimeStamp) {
        streamPlayerState.setLastPausedAtTimeStamp(lastPausedAtTimeStamp);
    }
    public static StreamPlayerState defaultInstance(){
        return DEFAULT_INSTANCE;
    }
}
