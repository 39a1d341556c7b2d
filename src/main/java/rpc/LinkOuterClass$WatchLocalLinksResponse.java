package rpc;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;


import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LinkOuterClass$WatchLocalLinksResponse extends GeneratedMessageLite<LinkOuterClass$WatchLocalLinksResponse, LinkOuterClass$WatchLocalLinksResponse.WatchLocalLinksResponseBuilder> implements MessageLiteOrBuilder {
    public static final int DISABLED_FIELD_NUMBER = 6;
    public static final int JITTER_FIELD_NUMBER = 4;
    public static final int LAST_READ_FIELD_NUMBER = 7;
    public static final int LOCAL_REGION_FIELD_NUMBER = 1;
    public static final int PACKET_LOSS_FIELD_NUMBER = 5;
    private static volatile Parser<LinkOuterClass$WatchLocalLinksResponse> PARSER = null;
    public static final int REMOTE_REGION_FIELD_NUMBER = 2;
    public static final int RTT_FIELD_NUMBER = 3;
    private static final LinkOuterClass$WatchLocalLinksResponse DEFAULT_INSTANCE = new LinkOuterClass$WatchLocalLinksResponse();
    private boolean disabled_;
    private long jitter_;
    private Timestamp lastRead_;
    private long rtt_;
    private String localRegion_ = "";
    private String remoteRegion_ = "";
    private double packetLoss_;

    static {
        GeneratedMessageLite.registerDefaultInstance(LinkOuterClass$WatchLocalLinksResponse.class, DEFAULT_INSTANCE);
    }

    private LinkOuterClass$WatchLocalLinksResponse() {
    }

    private void clearDisabled() {
        this.disabled_ = false;
    }

    private void clearJitter() {
        this.jitter_ = 0L;
    }

    private void clearLastRead() {
        this.lastRead_ = null;
    }

    private void clearLocalRegion() {
        this.localRegion_ = getDefaultInstance().getLocalRegion();
    }

    private void clearPacketLoss() {
        this.packetLoss_ = 0.0d;
    }

    private void clearRemoteRegion() {
        this.remoteRegion_ = getDefaultInstance().getRemoteRegion();
    }

    private void clearRtt() {
        this.rtt_ = 0L;
    }

    public static LinkOuterClass$WatchLocalLinksResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeLastRead(Timestamp timestamp) {
        timestamp.getClass();
        Timestamp current = this.lastRead_;
        if (current != null && current != Timestamp.getDefaultInstance()) {
            this.lastRead_ = Timestamp.newBuilder(this.lastRead_).mergeFrom(timestamp).buildPartial();
        } else {
            this.lastRead_ = timestamp;
        }
    }

    public static WatchLocalLinksResponseBuilder newBuilder() {
        return (WatchLocalLinksResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LinkOuterClass$WatchLocalLinksResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<LinkOuterClass$WatchLocalLinksResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDisabled(boolean disabled) {
        this.disabled_ = disabled;
    }

    private void setJitter(long jitter) {
        this.jitter_ = jitter;
    }

    private void setLastRead(Timestamp timestamp) {
        timestamp.getClass();
        this.lastRead_ = timestamp;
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
        this.rtt_ = rtt;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LinkOuterClass$WatchLocalLinksResponse();
            case NEW_BUILDER:
                return new WatchLocalLinksResponseBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0002\u0004\u0002\u0005\u0000\u0006\u0007\u0007\t", new Object[]{"localRegion_", "remoteRegion_", "rtt_", "jitter_", "packetLoss_", "disabled_", "lastRead_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LinkOuterClass$WatchLocalLinksResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (LinkOuterClass$WatchLocalLinksResponse.class) {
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

    public Timestamp getLastRead() {
        Timestamp timestamp = this.lastRead_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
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

    public boolean hasLastRead() {
        return this.lastRead_ != null;
    }

    public static WatchLocalLinksResponseBuilder newBuilder(LinkOuterClass$WatchLocalLinksResponse prototype) {
        return (WatchLocalLinksResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LinkOuterClass$WatchLocalLinksResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LinkOuterClass$WatchLocalLinksResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LinkOuterClass$WatchLocalLinksResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LinkOuterClass$WatchLocalLinksResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static LinkOuterClass$WatchLocalLinksResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (LinkOuterClass$WatchLocalLinksResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LinkOuterClass$WatchLocalLinksResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LinkOuterClass$WatchLocalLinksResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static LinkOuterClass$WatchLocalLinksResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LinkOuterClass$WatchLocalLinksResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LinkOuterClass$WatchLocalLinksResponse parseFrom(InputStream inputStream) throws IOException {
        return (LinkOuterClass$WatchLocalLinksResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LinkOuterClass$WatchLocalLinksResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LinkOuterClass$WatchLocalLinksResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LinkOuterClass$WatchLocalLinksResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LinkOuterClass$WatchLocalLinksResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static LinkOuterClass$WatchLocalLinksResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (LinkOuterClass$WatchLocalLinksResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LinkOuterClass$WatchLocalLinksResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LinkOuterClass$WatchLocalLinksResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static LinkOuterClass$WatchLocalLinksResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (LinkOuterClass$WatchLocalLinksResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static final class WatchLocalLinksResponseBuilder extends GeneratedMessageLite.Builder<LinkOuterClass$WatchLocalLinksResponse, WatchLocalLinksResponseBuilder> implements MessageLiteOrBuilder {
        public WatchLocalLinksResponseBuilder() {
            super(LinkOuterClass$WatchLocalLinksResponse.DEFAULT_INSTANCE);
        }
    }
}
