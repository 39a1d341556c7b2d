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

public final class Io$GetSIPTrunkAuthenticationRequest extends GeneratedMessageLite<Io$GetSIPTrunkAuthenticationRequest, Io$GetSIPTrunkAuthenticationRequest.Builder> implements MessageLiteOrBuilder {
    private static final Io$GetSIPTrunkAuthenticationRequest DEFAULT_INSTANCE;
    public static final int FROM_FIELD_NUMBER = 2;
    private static volatile Parser<Io$GetSIPTrunkAuthenticationRequest> PARSER = null;
    public static final int SIP_CALL_ID_FIELD_NUMBER = 6;
    public static final int SRC_ADDRESS_FIELD_NUMBER = 4;
    public static final int TO_FIELD_NUMBER = 3;
    public static final int TO_HOST_FIELD_NUMBER = 5;
    private String sipCallId_ = "";
    private String from_ = "";
    private String to_ = "";
    private String srcAddress_ = "";
    private String toHost_ = "";

    private Io$GetSIPTrunkAuthenticationRequest() {
    }

    private void clearFrom() {
        this.from_ = getDefaultInstance().getFrom();
    }

    private void clearSipCallId() {
        this.sipCallId_ = getDefaultInstance().getSipCallId();
    }

    private void clearSrcAddress() {
        this.srcAddress_ = getDefaultInstance().getSrcAddress();
    }

    private void clearTo() {
        this.to_ = getDefaultInstance().getTo();
    }

    private void clearToHost() {
        this.toHost_ = getDefaultInstance().getToHost();
    }

    public static Io$GetSIPTrunkAuthenticationRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Io$GetSIPTrunkAuthenticationRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Io$GetSIPTrunkAuthenticationRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Io$GetSIPTrunkAuthenticationRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Io$GetSIPTrunkAuthenticationRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Io$GetSIPTrunkAuthenticationRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setFrom(String str) {
        str.getClass();
        this.from_ = str;
    }

    private void setFromBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.from_ = byteString.toStringUtf8();
    }

    private void setSipCallId(String str) {
        str.getClass();
        this.sipCallId_ = str;
    }

    private void setSipCallIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sipCallId_ = byteString.toStringUtf8();
    }

    private void setSrcAddress(String str) {
        str.getClass();
        this.srcAddress_ = str;
    }

    private void setSrcAddressBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.srcAddress_ = byteString.toStringUtf8();
    }

    private void setTo(String str) {
        str.getClass();
        this.to_ = str;
    }

    private void setToBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.to_ = byteString.toStringUtf8();
    }

    private void setToHost(String str) {
        str.getClass();
        this.toHost_ = str;
    }

    private void setToHostBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.toHost_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Io$GetSIPTrunkAuthenticationRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0002\u0006\u0005\u0000\u0000\u0000\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208", new Object[]{"from_", "to_", "srcAddress_", "toHost_", "sipCallId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Io$GetSIPTrunkAuthenticationRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (Io$GetSIPTrunkAuthenticationRequest.class) {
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

    public String getFrom() {
        return this.from_;
    }

    public ByteString getFromBytes() {
        return ByteString.copyFromUtf8(this.from_);
    }

    public String getSipCallId() {
        return this.sipCallId_;
    }

    public ByteString getSipCallIdBytes() {
        return ByteString.copyFromUtf8(this.sipCallId_);
    }

    public String getSrcAddress() {
        return this.srcAddress_;
    }

    public ByteString getSrcAddressBytes() {
        return ByteString.copyFromUtf8(this.srcAddress_);
    }

    public String getTo() {
        return this.to_;
    }

    public ByteString getToBytes() {
        return ByteString.copyFromUtf8(this.to_);
    }

    public String getToHost() {
        return this.toHost_;
    }

    public ByteString getToHostBytes() {
        return ByteString.copyFromUtf8(this.toHost_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Io$GetSIPTrunkAuthenticationRequest, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Io$GetSIPTrunkAuthenticationRequest.DEFAULT_INSTANCE);
        }
    }

    public static Builder newBuilder(Io$GetSIPTrunkAuthenticationRequest io$GetSIPTrunkAuthenticationRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(io$GetSIPTrunkAuthenticationRequest);
    }

    public static Io$GetSIPTrunkAuthenticationRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Io$GetSIPTrunkAuthenticationRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Io$GetSIPTrunkAuthenticationRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Io$GetSIPTrunkAuthenticationRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Io$GetSIPTrunkAuthenticationRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Io$GetSIPTrunkAuthenticationRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Io$GetSIPTrunkAuthenticationRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Io$GetSIPTrunkAuthenticationRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Io$GetSIPTrunkAuthenticationRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Io$GetSIPTrunkAuthenticationRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Io$GetSIPTrunkAuthenticationRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Io$GetSIPTrunkAuthenticationRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Io$GetSIPTrunkAuthenticationRequest parseFrom(InputStream inputStream) throws IOException {
        return (Io$GetSIPTrunkAuthenticationRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Io$GetSIPTrunkAuthenticationRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Io$GetSIPTrunkAuthenticationRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Io$GetSIPTrunkAuthenticationRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (Io$GetSIPTrunkAuthenticationRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Io$GetSIPTrunkAuthenticationRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Io$GetSIPTrunkAuthenticationRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    static {
        Io$GetSIPTrunkAuthenticationRequest io$GetSIPTrunkAuthenticationRequest = new Io$GetSIPTrunkAuthenticationRequest();
        DEFAULT_INSTANCE = io$GetSIPTrunkAuthenticationRequest;
        GeneratedMessageLite.registerDefaultInstance(Io$GetSIPTrunkAuthenticationRequest.class, io$GetSIPTrunkAuthenticationRequest);
    }
}
