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

public final class LinkOuterClass$WatchLocalLinksRequest extends GeneratedMessageLite<LinkOuterClass$WatchLocalLinksRequest, LinkOuterClass$WatchLocalLinksRequest.WatchLocalLinksRequestBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<LinkOuterClass$WatchLocalLinksRequest> PARSER;
    private static final LinkOuterClass$WatchLocalLinksRequest DEFAULT_INSTANCE = new LinkOuterClass$WatchLocalLinksRequest();

    static {
        GeneratedMessageLite.registerDefaultInstance(LinkOuterClass$WatchLocalLinksRequest.class, DEFAULT_INSTANCE);
    }

    private LinkOuterClass$WatchLocalLinksRequest() {
    }

    public static LinkOuterClass$WatchLocalLinksRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static WatchLocalLinksRequestBuilder newBuilder() {
        return (WatchLocalLinksRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LinkOuterClass$WatchLocalLinksRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<LinkOuterClass$WatchLocalLinksRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LinkOuterClass$WatchLocalLinksRequest();
            case NEW_BUILDER:
                return new WatchLocalLinksRequestBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LinkOuterClass$WatchLocalLinksRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (LinkOuterClass$WatchLocalLinksRequest.class) {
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

    public static WatchLocalLinksRequestBuilder newBuilder(LinkOuterClass$WatchLocalLinksRequest prototype) {
        return (WatchLocalLinksRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LinkOuterClass$WatchLocalLinksRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LinkOuterClass$WatchLocalLinksRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LinkOuterClass$WatchLocalLinksRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LinkOuterClass$WatchLocalLinksRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static LinkOuterClass$WatchLocalLinksRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (LinkOuterClass$WatchLocalLinksRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LinkOuterClass$WatchLocalLinksRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LinkOuterClass$WatchLocalLinksRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static LinkOuterClass$WatchLocalLinksRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LinkOuterClass$WatchLocalLinksRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LinkOuterClass$WatchLocalLinksRequest parseFrom(InputStream inputStream) throws IOException {
        return (LinkOuterClass$WatchLocalLinksRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LinkOuterClass$WatchLocalLinksRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LinkOuterClass$WatchLocalLinksRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LinkOuterClass$WatchLocalLinksRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LinkOuterClass$WatchLocalLinksRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static LinkOuterClass$WatchLocalLinksRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (LinkOuterClass$WatchLocalLinksRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LinkOuterClass$WatchLocalLinksRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LinkOuterClass$WatchLocalLinksRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static LinkOuterClass$WatchLocalLinksRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (LinkOuterClass$WatchLocalLinksRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static final class WatchLocalLinksRequestBuilder extends GeneratedMessageLite.Builder<LinkOuterClass$WatchLocalLinksRequest, WatchLocalLinksRequestBuilder> implements MessageLiteOrBuilder {
        public WatchLocalLinksRequestBuilder() {
            super(LinkOuterClass$WatchLocalLinksRequest.DEFAULT_INSTANCE);
        }
    }
}
