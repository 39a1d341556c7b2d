package rpc;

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


public final class KeepaliveOuterClass$KeepalivePing extends GeneratedMessageLite<KeepaliveOuterClass$KeepalivePing, KeepaliveOuterClass$KeepalivePing.Builder> implements MessageLiteOrBuilder {
    private static final KeepaliveOuterClass$KeepalivePing DEFAULT_INSTANCE;
    private static volatile Parser<KeepaliveOuterClass$KeepalivePing> PARSER = null;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;

    private KeepaliveOuterClass$KeepalivePing() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new KeepaliveOuterClass$KeepalivePing();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002", new Object[]{"timestamp_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<KeepaliveOuterClass$KeepalivePing> parser = PARSER;
                if (parser == null) {
                    synchronized (KeepaliveOuterClass$KeepalivePing.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<KeepaliveOuterClass$KeepalivePing, Builder> implements MessageLiteOrBuilder {

        public Builder() {
            super(KeepaliveOuterClass$KeepalivePing.DEFAULT_INSTANCE);
        }
    }

    static {
        KeepaliveOuterClass$KeepalivePing keepaliveOuterClass$KeepalivePing = new KeepaliveOuterClass$KeepalivePing();
        DEFAULT_INSTANCE = keepaliveOuterClass$KeepalivePing;
        GeneratedMessageLite.registerDefaultInstance(KeepaliveOuterClass$KeepalivePing.class, keepaliveOuterClass$KeepalivePing);
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    private void clearTimestamp() {
        this.timestamp_ = 0L;
    }

    public static KeepaliveOuterClass$KeepalivePing parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (KeepaliveOuterClass$KeepalivePing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeepaliveOuterClass$KeepalivePing parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KeepaliveOuterClass$KeepalivePing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KeepaliveOuterClass$KeepalivePing parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (KeepaliveOuterClass$KeepalivePing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeepaliveOuterClass$KeepalivePing parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KeepaliveOuterClass$KeepalivePing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KeepaliveOuterClass$KeepalivePing parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (KeepaliveOuterClass$KeepalivePing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeepaliveOuterClass$KeepalivePing parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KeepaliveOuterClass$KeepalivePing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KeepaliveOuterClass$KeepalivePing parseFrom(InputStream input) throws IOException {
        return (KeepaliveOuterClass$KeepalivePing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeepaliveOuterClass$KeepalivePing parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (KeepaliveOuterClass$KeepalivePing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static KeepaliveOuterClass$KeepalivePing parseDelimitedFrom(InputStream input) throws IOException {
        return (KeepaliveOuterClass$KeepalivePing) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static KeepaliveOuterClass$KeepalivePing parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (KeepaliveOuterClass$KeepalivePing) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static KeepaliveOuterClass$KeepalivePing parseFrom(CodedInputStream input) throws IOException {
        return (KeepaliveOuterClass$KeepalivePing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeepaliveOuterClass$KeepalivePing parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (KeepaliveOuterClass$KeepalivePing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(KeepaliveOuterClass$KeepalivePing prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static KeepaliveOuterClass$KeepalivePing getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<KeepaliveOuterClass$KeepalivePing> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
