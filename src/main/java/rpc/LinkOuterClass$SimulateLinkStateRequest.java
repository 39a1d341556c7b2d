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

public final class LinkOuterClass$SimulateLinkStateRequest extends GeneratedMessageLite<LinkOuterClass$SimulateLinkStateRequest, LinkOuterClass$SimulateLinkStateRequest.SimulateLinkStateRequestBuilder> implements MessageLiteOrBuilder {
    public static final int DISABLED_FIELD_NUMBER = 6;
    public static final int JITTER_FIELD_NUMBER = 4;
    public static final int LOCAL_REGION_FIELD_NUMBER = 1;
    public static final int PACKET_LOSS_FIELD_NUMBER = 5;
    private static volatile Parser<LinkOuterClass$SimulateLinkStateRequest> PARSER = null;
    public static final int REMOTE_REGION_FIELD_NUMBER = 2;
    public static final int RTT_FIELD_NUMBER = 3;
    public static final int TIMEOUT_FIELD_NUMBER = 7;
    private static final LinkOuterClass$SimulateLinkStateRequest DEFAULT_INSTANCE = new LinkOuterClass$SimulateLinkStateRequest();
    private int bitField0_;
    private boolean disabled_;
    private long jitter_;
    private long rtt_;
    private long timeout_;
    private String localRegion_ = "";
    private String remoteRegion_ = "";
    private double packetLoss_;

    static {
        GeneratedMessageLite.registerDefaultInstance(LinkOuterClass$SimulateLinkStateRequest.class, DEFAULT_INSTANCE);
    }

    private LinkOuterClass$SimulateLinkStateRequest() {
    }

    private void clearDisabled() {
        this.bitField0_ &= -9;
        this.disabled_ = false;
    }

    private void clearJitter() {
        this.bitField0_ &= -3;
        this.jitter_ = 0L;
    }

    private void clearLocalRegion() {
        this.localRegion_ = getDefaultInstance().getLocalRegion();
    }

    private void clearPacketLoss() {
        this.bitField0_ &= -5;
        this.packetLoss_ = 0.0d;
    }

    private void clearRemoteRegion() {
        this.remoteRegion_ = getDefaultInstance().getRemoteRegion();
    }

    private void clearRtt() {
        this.bitField0_ &= -2;
        this.rtt_ = 0L;
    }

    private void clearTimeout() {
        this.timeout_ = 0L;
    }

    public static LinkOuterClass$SimulateLinkStateRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SimulateLinkStateRequestBuilder newBuilder() {
        return (SimulateLinkStateRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LinkOuterClass$SimulateLinkStateRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<LinkOuterClass$SimulateLinkStateRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDisabled(boolean disabled) {
        this.bitField0_ |= 8;
        this.disabled_ = disabled;
    }

    private void setJitter(long jitter) {
        this.bitField0_ |= 2;
        this.jitter_ = jitter;
    }

    private void setLocalRegion(String localRegion) {
        localRegion.getClass();
        this.localRegion_ = localRegion;
    }

    private void setLocalRegionBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.localRegion_ = byteString.toStringUtf8();
    }

    private void setPacketLoss(double packetLoss) {
        this.bitField0_ |= 4;
        this.packetLoss_ = packetLoss;
    }

    private void setRemoteRegion(String remoteRegion) {
        remoteRegion.getClass();
        this.remoteRegion_ = remoteRegion;
    }

    private void setRemoteRegionBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.remoteRegion_ = byteString.toStringUtf8();
    }

    private void setRtt(long rtt) {
        this.bitField0_ |= 1;
        this.rtt_ = rtt;
    }

    private void setTimeout(long timeout) {
        this.timeout_ = timeout;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LinkOuterClass$SimulateLinkStateRequest();
            case NEW_BUILDER:
                return new SimulateLinkStateRequestBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u1002\u0000\u0004\u1002\u0001\u0005\u1000\u0002\u0006\u1007\u0003\u0007\u0002", new Object[]{"bitField0_", "localRegion_", "remoteRegion_", "rtt_", "jitter_", "packetLoss_", "disabled_", "timeout_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LinkOuterClass$SimulateLinkStateRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (LinkOuterClass$SimulateLinkStateRequest.class) {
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

    public boolean getDisabled() {
        return this.disabled_;
    }

    public long getJitter() {
        return this.jitter_;
    }

    public String getLocalRegion() {
        return this.localRegion_;
    }

    public ByteString getLocalRegionBytes() {
        return ByteString.copyFromUtf8(this.localRegion_);
    }

    public double getPacketLoss() {
        return this.packetLoss_;
    }

    public String getRemoteRegion() {
        return this.remoteRegion_;
    }

    public ByteString getRemoteRegionBytes() {
        return ByteString.copyFromUtf8(this.remoteRegion_);
    }

    public long getRtt() {
        return this.rtt_;
    }

    public long getTimeout() {
        return this.timeout_;
    }

    public boolean hasDisabled() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasJitter() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasPacketLoss() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasRtt() {
        return (this.bitField0_ & 1) != 0;
    }

    public static SimulateLinkStateRequestBuilder newBuilder(LinkOuterClass$SimulateLinkStateRequest prototype) {
        return (SimulateLinkStateRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LinkOuterClass$SimulateLinkStateRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LinkOuterClass$SimulateLinkStateRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LinkOuterClass$SimulateLinkStateRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LinkOuterClass$SimulateLinkStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static LinkOuterClass$SimulateLinkStateRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (LinkOuterClass$SimulateLinkStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LinkOuterClass$SimulateLinkStateRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LinkOuterClass$SimulateLinkStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static LinkOuterClass$SimulateLinkStateRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LinkOuterClass$SimulateLinkStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LinkOuterClass$SimulateLinkStateRequest parseFrom(InputStream inputStream) throws IOException {
        return (LinkOuterClass$SimulateLinkStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LinkOuterClass$SimulateLinkStateRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LinkOuterClass$SimulateLinkStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LinkOuterClass$SimulateLinkStateRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LinkOuterClass$SimulateLinkStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static LinkOuterClass$SimulateLinkStateRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (LinkOuterClass$SimulateLinkStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LinkOuterClass$SimulateLinkStateRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LinkOuterClass$SimulateLinkStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static LinkOuterClass$SimulateLinkStateRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (LinkOuterClass$SimulateLinkStateRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static final class SimulateLinkStateRequestBuilder extends GeneratedMessageLite.Builder<LinkOuterClass$SimulateLinkStateRequest, SimulateLinkStateRequestBuilder> implements MessageLiteOrBuilder {
        public SimulateLinkStateRequestBuilder() {
            super(LinkOuterClass$SimulateLinkStateRequest.DEFAULT_INSTANCE);
        }
    }
}
