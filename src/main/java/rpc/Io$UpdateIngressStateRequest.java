package rpc;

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

import livekit.LivekitIngress;

public final class Io$UpdateIngressStateRequest extends GeneratedMessageLite<Io$UpdateIngressStateRequest, Io$UpdateIngressStateRequest.Builder> implements MessageLiteOrBuilder {
    public static final int INGRESS_ID_FIELD_NUMBER = 1;
    private static final Io$UpdateIngressStateRequest DEFAULT_INSTANCE;
    private static volatile Parser<Io$UpdateIngressStateRequest> PARSER = null;
    public static final int STATE_FIELD_NUMBER = 2;
    private String ingressId_ = "";
    private LivekitIngress.IngressState state_;

    private Io$UpdateIngressStateRequest() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Io$UpdateIngressStateRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\t", new Object[]{"ingressId_", "state_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Io$UpdateIngressStateRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (Io$UpdateIngressStateRequest.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Io$UpdateIngressStateRequest, Builder> implements MessageLiteOrBuilder {

        public Builder() {
            super(Io$UpdateIngressStateRequest.DEFAULT_INSTANCE);
        }
    }

    static {
        Io$UpdateIngressStateRequest io$UpdateIngressStateRequest = new Io$UpdateIngressStateRequest();
        DEFAULT_INSTANCE = io$UpdateIngressStateRequest;
        GeneratedMessageLite.registerDefaultInstance(Io$UpdateIngressStateRequest.class, io$UpdateIngressStateRequest);
    }

    public String getIngressId() {
        return this.ingressId_;
    }

    public ByteString getIngressIdBytes() {
        return ByteString.copyFromUtf8(this.ingressId_);
    }

    private void setIngressId(String value) {
        value.getClass();
        this.ingressId_ = value;
    }

    private void clearIngressId() {
        this.ingressId_ = getDefaultInstance().getIngressId();
    }

    private void setIngressIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ingressId_ = value.toStringUtf8();
    }

    public boolean hasState() {
        return this.state_ != null;
    }

    public LivekitIngress.IngressState getState() {
        LivekitIngress.IngressState ingressState = this.state_;
        return ingressState == null ? LivekitIngress.IngressState.getDefaultInstance() : ingressState;
    }

    private void setState(LivekitIngress.IngressState value) {
        value.getClass();
        this.state_ = value;
    }

    private void mergeState(LivekitIngress.IngressState value) {
        value.getClass();
        LivekitIngress.IngressState ingressState = this.state_;
        if (ingressState == null || ingressState == LivekitIngress.IngressState.getDefaultInstance()) {
            this.state_ = value;
        } else {
            this.state_ = LivekitIngress.IngressState.newBuilder(this.state_).mergeFrom(value).buildPartial();
        }
    }

    private void clearState() {
        this.state_ = null;
    }

    public static Io$UpdateIngressStateRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Io$UpdateIngressStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$UpdateIngressStateRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Io$UpdateIngressStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$UpdateIngressStateRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Io$UpdateIngressStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$UpdateIngressStateRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Io$UpdateIngressStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$UpdateIngressStateRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Io$UpdateIngressStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$UpdateIngressStateRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Io$UpdateIngressStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$UpdateIngressStateRequest parseFrom(InputStream input) throws IOException {
        return (Io$UpdateIngressStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Io$UpdateIngressStateRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Io$UpdateIngressStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Io$UpdateIngressStateRequest parseDelimitedFrom(InputStream input) throws IOException {
        return (Io$UpdateIngressStateRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Io$UpdateIngressStateRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Io$UpdateIngressStateRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Io$UpdateIngressStateRequest parseFrom(CodedInputStream input) throws IOException {
        return (Io$UpdateIngressStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Io$UpdateIngressStateRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Io$UpdateIngressStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Io$UpdateIngressStateRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Io$UpdateIngressStateRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Io$UpdateIngressStateRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
