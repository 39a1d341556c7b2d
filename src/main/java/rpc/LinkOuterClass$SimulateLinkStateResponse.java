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

public final class LinkOuterClass$SimulateLinkStateResponse extends GeneratedMessageLite<LinkOuterClass$SimulateLinkStateResponse, LinkOuterClass$SimulateLinkStateResponse.SimulateLinkStateResponseBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<LinkOuterClass$SimulateLinkStateResponse> PARSER;
    private static final LinkOuterClass$SimulateLinkStateResponse DEFAULT_INSTANCE = new LinkOuterClass$SimulateLinkStateResponse();

    static {
        GeneratedMessageLite.registerDefaultInstance(LinkOuterClass$SimulateLinkStateResponse.class, DEFAULT_INSTANCE);
    }

    private LinkOuterClass$SimulateLinkStateResponse() {
    }

    public static LinkOuterClass$SimulateLinkStateResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SimulateLinkStateResponseBuilder newBuilder() {
        return (SimulateLinkStateResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LinkOuterClass$SimulateLinkStateResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<LinkOuterClass$SimulateLinkStateResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LinkOuterClass$SimulateLinkStateResponse();
            case NEW_BUILDER:
                return new SimulateLinkStateResponseBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LinkOuterClass$SimulateLinkStateResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (LinkOuterClass$SimulateLinkStateResponse.class) {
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

    public static SimulateLinkStateResponseBuilder newBuilder(LinkOuterClass$SimulateLinkStateResponse prototype) {
        return (SimulateLinkStateResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LinkOuterClass$SimulateLinkStateResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LinkOuterClass$SimulateLinkStateResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LinkOuterClass$SimulateLinkStateResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LinkOuterClass$SimulateLinkStateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static LinkOuterClass$SimulateLinkStateResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (LinkOuterClass$SimulateLinkStateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LinkOuterClass$SimulateLinkStateResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LinkOuterClass$SimulateLinkStateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static LinkOuterClass$SimulateLinkStateResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LinkOuterClass$SimulateLinkStateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LinkOuterClass$SimulateLinkStateResponse parseFrom(InputStream inputStream) throws IOException {
        return (LinkOuterClass$SimulateLinkStateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LinkOuterClass$SimulateLinkStateResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LinkOuterClass$SimulateLinkStateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LinkOuterClass$SimulateLinkStateResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LinkOuterClass$SimulateLinkStateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static LinkOuterClass$SimulateLinkStateResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (LinkOuterClass$SimulateLinkStateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LinkOuterClass$SimulateLinkStateResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LinkOuterClass$SimulateLinkStateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static LinkOuterClass$SimulateLinkStateResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (LinkOuterClass$SimulateLinkStateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static final class SimulateLinkStateResponseBuilder extends GeneratedMessageLite.Builder<LinkOuterClass$SimulateLinkStateResponse, SimulateLinkStateResponseBuilder> implements MessageLiteOrBuilder {
        public SimulateLinkStateResponseBuilder() {
            super(LinkOuterClass$SimulateLinkStateResponse.DEFAULT_INSTANCE);
        }
    }
}
