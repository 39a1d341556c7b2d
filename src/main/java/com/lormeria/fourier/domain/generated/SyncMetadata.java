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

public final class SyncMetadata extends GeneratedMessageLite<SyncMetadata, SyncMetadata.SyncMetadataBuilder> implements MessageLiteOrBuilder { 
    private SyncMetadata() {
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
    public static final int LASTUSEDTIMESTAMP_FIELD_NUMBER = 2;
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
            return new SyncMetadata();
        }
        case NEW_BUILDER: {
            return new SyncMetadataBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            final Object[] objects = new Object[]{
"streamId_",
"lastUsedTimestamp_"
            };
            final String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0002";
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
            com.google.protobuf.Parser<SyncMetadata> parser = PARSER;
            if (parser == null) {
                synchronized (SyncMetadata.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<SyncMetadata>(DEFAULT_INSTANCE);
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
    
    public static SyncMetadata parseFrom(final InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }
    public static SyncMetadata parseFrom(final InputStream stream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistryLite);
    }
    public static SyncMetadata parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, array);
    }
    public static SyncMetadata parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, array, extensionRegistryLite);
    }
    public static SyncMetadata parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }
    public static SyncMetadata parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }
    public static SyncMetadata parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }
    public static SyncMetadata parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }
    public static SyncMetadata parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }
    public static SyncMetadata parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
    public static SyncMetadata parseDelimitedFrom(final InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }
    public static SyncMetadata parseDelimitedFrom(final InputStream stream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistryLite);
    }
    public static SyncMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<SyncMetadata> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public String getStreamId() {
        return this.streamId_;
    }
    public ByteString getStreamIdBytes() {
        return ByteString.copyFromUtf8(this.streamId_);
    }
    public long getLastUsedTimestamp() {
        return this.lastUsedTimestamp_;
    }
    public static SyncMetadataBuilder newBuilder() {
        return (SyncMetadataBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static SyncMetadataBuilder newBuilder(final SyncMetadata syncMetadata) {
        return (SyncMetadataBuilder) DEFAULT_INSTANCE.createBuilder(syncMetadata);
    }
    public static final class SyncMetadataBuilder extends GeneratedMessageLite.Builder<SyncMetadata, SyncMetadataBuilder> implements MessageLiteOrBuilder {
        public SyncMetadataBuilder() {
            super(DEFAULT_INSTANCE);
        }
        public SyncMetadataBuilder setStreamId(final String s) {
            this.copyOnWrite();
            ((SyncMetadata)this.instance).setStreamId(s);
            return this;
        }
        public SyncMetadataBuilder setLastUsedTimestamp(final long n) {
            this.copyOnWrite();
            ((SyncMetadata)this.instance).setLastUsedTimestamp(n);
            return this;
        }
    }
    private static volatile Parser<SyncMetadata> PARSER;
    private static final SyncMetadata DEFAULT_INSTANCE;
    static {
        GeneratedMessageLite.registerDefaultInstance(SyncMetadata.class, DEFAULT_INSTANCE = new SyncMetadata());
    }
}
