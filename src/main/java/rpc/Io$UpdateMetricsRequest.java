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

import livekit.LivekitEgress;

public final class Io$UpdateMetricsRequest extends GeneratedMessageLite<Io$UpdateMetricsRequest, Io$UpdateMetricsRequest.Builder> implements MessageLiteOrBuilder {
    public static final int AVG_CPU_USAGE_FIELD_NUMBER = 3;
    public static final int INFO_FIELD_NUMBER = 1;
    public static final int MAX_CPU_USAGE_FIELD_NUMBER = 4;
    private static final Io$UpdateMetricsRequest DEFAULT_INSTANCE;
    private static volatile Parser<Io$UpdateMetricsRequest> PARSER;
    private float avgCpuUsage_;
    private LivekitEgress.EgressInfo info_;
    private float maxCpuUsage_;

    private Io$UpdateMetricsRequest() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Io$UpdateMetricsRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0004\u0003\u0000\u0000\u0000\u0001\t\u0003\u0001\u0004\u0001", new Object[]{"info_", "avgCpuUsage_", "maxCpuUsage_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Io$UpdateMetricsRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (Io$UpdateMetricsRequest.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Io$UpdateMetricsRequest, Builder> implements MessageLiteOrBuilder {

        public Builder() {
            super(Io$UpdateMetricsRequest.DEFAULT_INSTANCE);
        }
    }

    static {
        Io$UpdateMetricsRequest io$UpdateMetricsRequest = new Io$UpdateMetricsRequest();
        DEFAULT_INSTANCE = io$UpdateMetricsRequest;
        GeneratedMessageLite.registerDefaultInstance(Io$UpdateMetricsRequest.class, io$UpdateMetricsRequest);
    }

    public boolean hasInfo() {
        return this.info_ != null;
    }

    public LivekitEgress.EgressInfo getInfo() {
        LivekitEgress.EgressInfo egressInfo = this.info_;
        return egressInfo == null ? LivekitEgress.EgressInfo.getDefaultInstance() : egressInfo;
    }

    private void setInfo(LivekitEgress.EgressInfo value) {
        value.getClass();
        this.info_ = value;
    }

    private void mergeInfo(LivekitEgress.EgressInfo value) {
        value.getClass();
        LivekitEgress.EgressInfo egressInfo = this.info_;
        if (egressInfo == null || egressInfo == LivekitEgress.EgressInfo.getDefaultInstance()) {
            this.info_ = value;
        } else {
            this.info_ = LivekitEgress.EgressInfo.newBuilder(this.info_).mergeFrom(value).buildPartial();
        }
    }

    private void clearInfo() {
        this.info_ = null;
    }

    public float getAvgCpuUsage() {
        return this.avgCpuUsage_;
    }

    private void setAvgCpuUsage(float value) {
        this.avgCpuUsage_ = value;
    }

    private void clearAvgCpuUsage() {
        this.avgCpuUsage_ = 0.0f;
    }

    public float getMaxCpuUsage() {
        return this.maxCpuUsage_;
    }

    private void setMaxCpuUsage(float value) {
        this.maxCpuUsage_ = value;
    }

    private void clearMaxCpuUsage() {
        this.maxCpuUsage_ = 0.0f;
    }

    public static Io$UpdateMetricsRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Io$UpdateMetricsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$UpdateMetricsRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Io$UpdateMetricsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$UpdateMetricsRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Io$UpdateMetricsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$UpdateMetricsRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Io$UpdateMetricsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$UpdateMetricsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Io$UpdateMetricsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$UpdateMetricsRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Io$UpdateMetricsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$UpdateMetricsRequest parseFrom(InputStream input) throws IOException {
        return (Io$UpdateMetricsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Io$UpdateMetricsRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Io$UpdateMetricsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Io$UpdateMetricsRequest parseDelimitedFrom(InputStream input) throws IOException {
        return (Io$UpdateMetricsRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Io$UpdateMetricsRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Io$UpdateMetricsRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Io$UpdateMetricsRequest parseFrom(CodedInputStream input) throws IOException {
        return (Io$UpdateMetricsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Io$UpdateMetricsRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Io$UpdateMetricsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Io$UpdateMetricsRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Io$UpdateMetricsRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Io$UpdateMetricsRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
