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

public final class Io$GetIngressInfoRequest
    extends GeneratedMessageLite<Io$GetIngressInfoRequest, Io$GetIngressInfoRequest.GetIngressInfoRequestBuilder>
    implements MessageLiteOrBuilder {

    public static final class GetIngressInfoRequestBuilder
        extends GeneratedMessageLite.Builder<Io$GetIngressInfoRequest, Io$GetIngressInfoRequest.GetIngressInfoRequestBuilder>
        implements MessageLiteOrBuilder {


        public GetIngressInfoRequestBuilder() {
            super(Io$GetIngressInfoRequest.DEFAULT_INSTANCE);
        }
    }

    public static final int INGRESS_ID_FIELD_NUMBER = 1;
    public static final int STREAM_KEY_FIELD_NUMBER = 2;
    private static final Io$GetIngressInfoRequest DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Io$GetIngressInfoRequest();
        GeneratedMessageLite.registerDefaultInstance(Io$GetIngressInfoRequest.class, DEFAULT_INSTANCE);
    }

    private String ingressId_;
    private String streamKey_;

    public static Io$GetIngressInfoRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void clearIngressId() {
        ingressId_ = getDefaultInstance().getIngressId();
    }

    private void clearStreamKey() {
        streamKey_ = getDefaultInstance().getStreamKey();
    }

    private Io$GetIngressInfoRequest() {
        ingressId_ = "";
        streamKey_ = "";
    }

    public static Io$GetIngressInfoRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$GetIngressInfoRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$GetIngressInfoRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$GetIngressInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$GetIngressInfoRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Io$GetIngressInfoRequest parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Io$GetIngressInfoRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$GetIngressInfoRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$GetIngressInfoRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Io$GetIngressInfoRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetIngressInfoRequestBuilder newBuilder() {
        return (GetIngressInfoRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GetIngressInfoRequestBuilder newBuilder(Io$GetIngressInfoRequest prototype) {
        return (GetIngressInfoRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Io$GetIngressInfoRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Io$GetIngressInfoRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public String getIngressId() {
        return ingressId_;
    }

    public ByteString getIngressIdBytes() {
        return ByteString.copyFromUtf8(ingressId_);
    }

    private void setIngressId(String value) {
        value.getClass();
        ingressId_ = value;
    }

    private void setIngressIdBytes(ByteString stringValue) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(stringValue);
        ingressId_ = stringValue.toStringUtf8();
    }

    public String getStreamKey() {
        return streamKey_;
    }

    public ByteString getStreamKeyBytes() {
        return ByteString.copyFromUtf8(streamKey_);
    }

    private void setStreamKey(String value) {
        value.getClass();
        streamKey_ = value;
    }

    private void setStreamKeyBytes(ByteString stringValue) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(stringValue);
        streamKey_ = stringValue.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Io$GetIngressInfoRequest();
            }
            case NEW_BUILDER: {
                return new GetIngressInfoRequestBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {
                    "ingressId_",
                    "streamKey_",
                };
                String info =
                    "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Io$GetIngressInfoRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (Io$GetIngressInfoRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default:
                break;
        }
        throw new UnsupportedOperationException();
    }

    private static volatile Parser<Io$GetIngressInfoRequest> PARSER;

    public static Parser<Io$GetIngressInfoRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
