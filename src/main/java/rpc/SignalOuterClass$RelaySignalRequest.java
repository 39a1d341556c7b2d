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

import livekit.LivekitInternal;
import livekit.LivekitRtc;

public final class SignalOuterClass$RelaySignalRequest extends GeneratedMessageLite<SignalOuterClass$RelaySignalRequest, SignalOuterClass$RelaySignalRequest.Builder> implements MessageLiteOrBuilder {
    public static final int CLOSE_FIELD_NUMBER = 5;
    private static final SignalOuterClass$RelaySignalRequest DEFAULT_INSTANCE;
    private static volatile Parser<SignalOuterClass$RelaySignalRequest> PARSER = null;
    public static final int REQUESTS_FIELD_NUMBER = 3;
    public static final int SEQ_FIELD_NUMBER = 4;
    public static final int START_SESSION_FIELD_NUMBER = 1;
    private boolean close_;
    private long seq_;
    private LivekitInternal.StartSession startSession_;
    private Internal.ProtobufList<LivekitRtc.SignalRequest> requests_ = GeneratedMessageLite.emptyProtobufList();

    private SignalOuterClass$RelaySignalRequest() {
    }

    // Static entry points to the private mutators.
    public static void access$100(SignalOuterClass$RelaySignalRequest message, LivekitInternal.StartSession startSession) {
        message.setStartSession(startSession);
    }

    public static void access$1000(SignalOuterClass$RelaySignalRequest message, long seq) {
        message.setSeq(seq);
    }

    public static void access$1100(SignalOuterClass$RelaySignalRequest message) {
        message.clearSeq();
    }

    public static void access$1200(SignalOuterClass$RelaySignalRequest message, boolean close) {
        message.setClose(close);
    }

    public static void access$1300(SignalOuterClass$RelaySignalRequest message) {
        message.clearClose();
    }

    public static void access$200(SignalOuterClass$RelaySignalRequest message, LivekitInternal.StartSession startSession) {
        message.mergeStartSession(startSession);
    }

    public static void access$300(SignalOuterClass$RelaySignalRequest message) {
        message.clearStartSession();
    }

    public static void access$400(SignalOuterClass$RelaySignalRequest message, int i, LivekitRtc.SignalRequest signalRequest) {
        message.setRequests(i, signalRequest);
    }

    public static void access$500(SignalOuterClass$RelaySignalRequest message, LivekitRtc.SignalRequest signalRequest) {
        message.addRequests(signalRequest);
    }

    public static void access$600(SignalOuterClass$RelaySignalRequest message, int i, LivekitRtc.SignalRequest signalRequest) {
        message.addRequests(i, signalRequest);
    }

    public static void access$700(SignalOuterClass$RelaySignalRequest message, Iterable iterable) {
        message.addAllRequests(iterable);
    }

    public static void access$800(SignalOuterClass$RelaySignalRequest message) {
        message.clearRequests();
    }

    public static void access$900(SignalOuterClass$RelaySignalRequest message, int i) {
        message.removeRequests(i);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SignalOuterClass$RelaySignalRequest, Builder> implements MessageLiteOrBuilder {

        public Builder() {
            super(SignalOuterClass$RelaySignalRequest.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Parser<SignalOuterClass$RelaySignalRequest> parser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SignalOuterClass$RelaySignalRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"startSession_", "requests_", LivekitRtc.SignalRequest.class, "seq_", "close_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0005\u0004\u0000\u0001\u0000\u0001\t\u0003\u001b\u0004\u0003\u0005\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SignalOuterClass$RelaySignalRequest> cachedParser = PARSER;
                if (cachedParser == null) {
                    synchronized (SignalOuterClass$RelaySignalRequest.class) {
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
        SignalOuterClass$RelaySignalRequest defaultInstance = new SignalOuterClass$RelaySignalRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SignalOuterClass$RelaySignalRequest.class, defaultInstance);
    }

    public boolean hasStartSession() {
        return this.startSession_ != null;
    }

    public LivekitInternal.StartSession getStartSession() {
        LivekitInternal.StartSession startSession = this.startSession_;
        return startSession == null ? LivekitInternal.StartSession.getDefaultInstance() : startSession;
    }

    private void setStartSession(LivekitInternal.StartSession startSession) {
        startSession.getClass();
        this.startSession_ = startSession;
    }

    private void mergeStartSession(LivekitInternal.StartSession startSession) {
        startSession.getClass();
        LivekitInternal.StartSession current = this.startSession_;
        if (current != null && current != LivekitInternal.StartSession.getDefaultInstance()) {
            this.startSession_ = LivekitInternal.StartSession.newBuilder(this.startSession_).mergeFrom(startSession).buildPartial();
        } else {
            this.startSession_ = startSession;
        }
    }

    private void clearStartSession() {
        this.startSession_ = null;
    }

    public List<LivekitRtc.SignalRequest> getRequestsList() {
        return this.requests_;
    }

    public List<? extends LivekitRtc.SignalRequestOrBuilder> getRequestsOrBuilderList() {
        return this.requests_;
    }

    public int getRequestsCount() {
        return this.requests_.size();
    }

    public LivekitRtc.SignalRequest getRequests(int i) {
        return this.requests_.get(i);
    }

    public LivekitRtc.SignalRequestOrBuilder getRequestsOrBuilder(int i) {
        return this.requests_.get(i);
    }

    private void ensureRequestsIsMutable() {
        Internal.ProtobufList<LivekitRtc.SignalRequest> protobufList = this.requests_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.requests_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    private void setRequests(int i, LivekitRtc.SignalRequest signalRequest) {
        signalRequest.getClass();
        ensureRequestsIsMutable();
        this.requests_.set(i, signalRequest);
    }

    private void addRequests(LivekitRtc.SignalRequest signalRequest) {
        signalRequest.getClass();
        ensureRequestsIsMutable();
        this.requests_.add(signalRequest);
    }

    private void addRequests(int i, LivekitRtc.SignalRequest signalRequest) {
        signalRequest.getClass();
        ensureRequestsIsMutable();
        this.requests_.add(i, signalRequest);
    }

    private void addAllRequests(Iterable<? extends LivekitRtc.SignalRequest> iterable) {
        ensureRequestsIsMutable();
        AbstractMessageLite.addAll(iterable, this.requests_);
    }

    private void clearRequests() {
        this.requests_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeRequests(int i) {
        ensureRequestsIsMutable();
        this.requests_.remove(i);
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

    public static SignalOuterClass$RelaySignalRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (SignalOuterClass$RelaySignalRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SignalOuterClass$RelaySignalRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SignalOuterClass$RelaySignalRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static SignalOuterClass$RelaySignalRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (SignalOuterClass$RelaySignalRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SignalOuterClass$RelaySignalRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SignalOuterClass$RelaySignalRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SignalOuterClass$RelaySignalRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SignalOuterClass$RelaySignalRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SignalOuterClass$RelaySignalRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SignalOuterClass$RelaySignalRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static SignalOuterClass$RelaySignalRequest parseFrom(InputStream inputStream) throws IOException {
        return (SignalOuterClass$RelaySignalRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SignalOuterClass$RelaySignalRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (SignalOuterClass$RelaySignalRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SignalOuterClass$RelaySignalRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (SignalOuterClass$RelaySignalRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SignalOuterClass$RelaySignalRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (SignalOuterClass$RelaySignalRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SignalOuterClass$RelaySignalRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (SignalOuterClass$RelaySignalRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SignalOuterClass$RelaySignalRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (SignalOuterClass$RelaySignalRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SignalOuterClass$RelaySignalRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SignalOuterClass$RelaySignalRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SignalOuterClass$RelaySignalRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
