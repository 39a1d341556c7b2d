package rpc;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import livekit.LivekitRtc;

public final class SignalOuterClass$RelaySignalResponse extends GeneratedMessageLite<SignalOuterClass$RelaySignalResponse, SignalOuterClass$RelaySignalResponse.Builder> implements MessageLiteOrBuilder {
    public static final int CLOSE_FIELD_NUMBER = 4;
    private static final SignalOuterClass$RelaySignalResponse DEFAULT_INSTANCE;
    private static volatile Parser<SignalOuterClass$RelaySignalResponse> PARSER = null;
    public static final int RESPONSES_FIELD_NUMBER = 2;
    public static final int SEQ_FIELD_NUMBER = 3;
    private boolean close_;
    private long seq_;
    private Internal.ProtobufList<LivekitRtc.SignalResponse> responses_ = GeneratedMessageLite.emptyProtobufList();

    private SignalOuterClass$RelaySignalResponse() {
    }

    // Static entry points to the private mutators.
    public static void access$1600(SignalOuterClass$RelaySignalResponse message, int i, LivekitRtc.SignalResponse signalResponse) {
        message.setResponses(i, signalResponse);
    }

    public static void access$1700(SignalOuterClass$RelaySignalResponse message, LivekitRtc.SignalResponse signalResponse) {
        message.addResponses(signalResponse);
    }

    public static void access$1800(SignalOuterClass$RelaySignalResponse message, int i, LivekitRtc.SignalResponse signalResponse) {
        message.addResponses(i, signalResponse);
    }

    public static void access$1900(SignalOuterClass$RelaySignalResponse message, Iterable iterable) {
        message.addAllResponses(iterable);
    }

    public static void access$2000(SignalOuterClass$RelaySignalResponse message) {
        message.clearResponses();
    }

    public static void access$2100(SignalOuterClass$RelaySignalResponse message, int i) {
        message.removeResponses(i);
    }

    public static void access$2200(SignalOuterClass$RelaySignalResponse message, long seq) {
        message.setSeq(seq);
    }

    public static void access$2300(SignalOuterClass$RelaySignalResponse message) {
        message.clearSeq();
    }

    public static void access$2400(SignalOuterClass$RelaySignalResponse message, boolean close) {
        message.setClose(close);
    }

    public static void access$2500(SignalOuterClass$RelaySignalResponse message) {
        message.clearClose();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SignalOuterClass$RelaySignalResponse, Builder> implements MessageLiteOrBuilder {

        public Builder() {
            super(SignalOuterClass$RelaySignalResponse.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Parser<SignalOuterClass$RelaySignalResponse> parser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SignalOuterClass$RelaySignalResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"responses_", LivekitRtc.SignalResponse.class, "seq_", "close_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0002\u0004\u0003\u0000\u0001\u0000\u0002\u001b\u0003\u0003\u0004\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SignalOuterClass$RelaySignalResponse> cachedParser = PARSER;
                if (cachedParser == null) {
                    synchronized (SignalOuterClass$RelaySignalResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return cachedParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        SignalOuterClass$RelaySignalResponse defaultInstance = new SignalOuterClass$RelaySignalResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SignalOuterClass$RelaySignalResponse.class, defaultInstance);
    }

    public List<LivekitRtc.SignalResponse> getResponsesList() {
        return this.responses_;
    }

    public List<? extends LivekitRtc.SignalResponseOrBuilder> getResponsesOrBuilderList() {
        return this.responses_;
    }

    public int getResponsesCount() {
        return this.responses_.size();
    }

    public LivekitRtc.SignalResponse getResponses(int i) {
        return this.responses_.get(i);
    }

    public LivekitRtc.SignalResponseOrBuilder getResponsesOrBuilder(int i) {
        return this.responses_.get(i);
    }

    private void ensureResponsesIsMutable() {
        Internal.ProtobufList<LivekitRtc.SignalResponse> protobufList = this.responses_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.responses_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    private void setResponses(int i, LivekitRtc.SignalResponse signalResponse) {
        signalResponse.getClass();
        ensureResponsesIsMutable();
        this.responses_.set(i, signalResponse);
    }

    private void addResponses(LivekitRtc.SignalResponse signalResponse) {
        signalResponse.getClass();
        ensureResponsesIsMutable();
        this.responses_.add(signalResponse);
    }

    private void addResponses(int i, LivekitRtc.SignalResponse signalResponse) {
        signalResponse.getClass();
        ensureResponsesIsMutable();
        this.responses_.add(i, signalResponse);
    }

    private void addAllResponses(Iterable<? extends LivekitRtc.SignalResponse> iterable) {
        ensureResponsesIsMutable();
        AbstractMessageLite.addAll(iterable, this.responses_);
    }

    private void clearResponses() {
        this.responses_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeResponses(int i) {
        ensureResponsesIsMutable();
        this.responses_.remove(i);
    }

    public long getSeq() {
        return this.seq_;
    }

    private void setSeq(long seq) {
        this.seq_ = seq;
    }

    private void clearSeq() {
        this.seq_ = 0L;
    }

    public boolean getClose() {
        return this.close_;
    }

    private void setClose(boolean close) {
        this.close_ = close;
    }

    private void clearClose() {
        this.close_ = false;
    }

    public static SignalOuterClass$RelaySignalResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (SignalOuterClass$RelaySignalResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SignalOuterClass$RelaySignalResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SignalOuterClass$RelaySignalResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static SignalOuterClass$RelaySignalResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (SignalOuterClass$RelaySignalResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SignalOuterClass$RelaySignalResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SignalOuterClass$RelaySignalResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SignalOuterClass$RelaySignalResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SignalOuterClass$RelaySignalResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SignalOuterClass$RelaySignalResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SignalOuterClass$RelaySignalResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static SignalOuterClass$RelaySignalResponse parseFrom(InputStream inputStream) throws IOException {
        return (SignalOuterClass$RelaySignalResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SignalOuterClass$RelaySignalResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (SignalOuterClass$RelaySignalResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SignalOuterClass$RelaySignalResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (SignalOuterClass$RelaySignalResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SignalOuterClass$RelaySignalResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (SignalOuterClass$RelaySignalResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SignalOuterClass$RelaySignalResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (SignalOuterClass$RelaySignalResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SignalOuterClass$RelaySignalResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (SignalOuterClass$RelaySignalResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SignalOuterClass$RelaySignalResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SignalOuterClass$RelaySignalResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SignalOuterClass$RelaySignalResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
