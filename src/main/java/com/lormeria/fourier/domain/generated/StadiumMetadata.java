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

public final class StadiumMetadata extends GeneratedMessageLite<StadiumMetadata, StadiumMetadata.StadiumMetadataBuilder> implements MessageLiteOrBuilder { 
    private StadiumMetadata() {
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
    public static final int LASTSTOPPEDATTIMESTAMP_FIELD_NUMBER = 2;
    private long lastStoppedAtTimeStamp_;
    private void setLastStoppedAtTimeStamp(final long lastStoppedAtTimeStamp) {
    this.lastStoppedAtTimeStamp_ = lastStoppedAtTimeStamp;
}
private void clearLastStoppedAtTimeStamp() {
    this.lastStoppedAtTimeStamp_ = 0L;
}
    public static final int LASTUSEDTIMESTAMP_FIELD_NUMBER = 3;
    private long lastUsedTimestamp_;
    private void setLastUsedTimestamp(final long lastUsedTimestamp) {
    this.lastUsedTimestamp_ = lastUsedTimestamp;
}
private void clearLastUsedTimestamp() {
    this.lastUsedTimestamp_ = 0L;
}
@Override
@SuppressWarnings({"unchecked", "fallthrough"})
public final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg0, final Object arg1) {
    switch (methodToInvoke) {
        case NEW_MUTABLE_INSTANCE: {
            return new StadiumMetadata();
        }
        case NEW_BUILDER: {
            return new StadiumMetadataBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            final Object[] objects = new Object[]{
"streamId_",
"lastStoppedAtTimeStamp_",
"lastUsedTimestamp_"
            };
            final String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0002\u0003\u0002";
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
            com.google.protobuf.Parser<StadiumMetadata> parser = PARSER;
            if (parser == null) {
                synchronized (StadiumMetadata.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<StadiumMetadata>(DEFAULT_INSTANCE);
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
    
    public static StadiumMetadata parseFrom(final InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }
    public static StadiumMetadata parseFrom(final InputStream stream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistryLite);
    }
    public static StadiumMetadata parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, array);
    }
    public static StadiumMetadata parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, array, extensionRegistryLite);
    }
    public static StadiumMetadata parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }
    public static StadiumMetadata parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }
    public static StadiumMetadata parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }
    public static StadiumMetadata parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }
    public static StadiumMetadata parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }
    public static StadiumMetadata parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
    public static StadiumMetadata parseDelimitedFrom(final InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }
    public static StadiumMetadata parseDelimitedFrom(final InputStream stream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistryLite);
    }
    public static StadiumMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<StadiumMetadata> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public String getStreamId() {
        return this.streamId_;
    }
    public ByteString getStreamIdBytes() {
        return ByteString.copyFromUtf8(this.streamId_);
    }
    public long getLastStoppedAtTimeStamp() {
        return this.lastStoppedAtTimeStamp_;
    }
    public long getLastUsedTimestamp() {
        return this.lastUsedTimestamp_;
    }
    public static StadiumMetadataBuilder newBuilder() {
        return (StadiumMetadataBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static StadiumMetadataBuilder newBuilder(final StadiumMetadata stadiumMetadata) {
        return (StadiumMetadataBuilder) DEFAULT_INSTANCE.createBuilder(stadiumMetadata);
    }
    public static final class StadiumMetadataBuilder extends GeneratedMessageLite.Builder<StadiumMetadata, StadiumMetadataBuilder> implements MessageLiteOrBuilder {
        public StadiumMetadataBuilder() {
            super(DEFAULT_INSTANCE);
        }
        public StadiumMetadataBuilder setStreamId(final String s) {
            this.copyOnWrite();
            ((StadiumMetadata)this.instance).setStreamId(s);
            return this;
        }
        public StadiumMetadataBuilder setLastStoppedAtTimeStamp(final long n) {
            this.copyOnWrite();
            ((StadiumMetadata)this.instance).setLastStoppedAtTimeStamp(n);
            return this;
        }
        public StadiumMetadataBuilder setLastUsedTimestamp(final long n) {
            this.copyOnWrite();
            ((StadiumMetadata)this.instance).setLastUsedTimestamp(n);
            return this;
        }
    }
    private static volatile Parser<StadiumMetadata> PARSER;
    private static final StadiumMetadata DEFAULT_INSTANCE;
    static {
        GeneratedMessageLite.registerDefaultInstance(StadiumMetadata.class, DEFAULT_INSTANCE = new StadiumMetadata());
    }
}
