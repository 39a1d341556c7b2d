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

public final class Io$GetSIPTrunkAuthenticationResponse extends GeneratedMessageLite<Io$GetSIPTrunkAuthenticationResponse, Io$GetSIPTrunkAuthenticationResponse.Builder> implements MessageLiteOrBuilder {
    private static final Io$GetSIPTrunkAuthenticationResponse DEFAULT_INSTANCE;
    public static final int DROP_FIELD_NUMBER = 3;
    private static volatile Parser<Io$GetSIPTrunkAuthenticationResponse> PARSER = null;
    public static final int PASSWORD_FIELD_NUMBER = 2;
    public static final int SIP_TRUNK_ID_FIELD_NUMBER = 4;
    public static final int USERNAME_FIELD_NUMBER = 1;
    private boolean drop_;
    private String username_ = "";
    private String password_ = "";
    private String sipTrunkId_ = "";

    private Io$GetSIPTrunkAuthenticationResponse() {
    }

    private void clearDrop() {
        this.drop_ = false;
    }

    private void clearPassword() {
        this.password_ = getDefaultInstance().getPassword();
    }

    private void clearSipTrunkId() {
        this.sipTrunkId_ = getDefaultInstance().getSipTrunkId();
    }

    private void clearUsername() {
        this.username_ = getDefaultInstance().getUsername();
    }

    public static Io$GetSIPTrunkAuthenticationResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Io$GetSIPTrunkAuthenticationResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Io$GetSIPTrunkAuthenticationResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Io$GetSIPTrunkAuthenticationResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Io$GetSIPTrunkAuthenticationResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Io$GetSIPTrunkAuthenticationResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDrop(boolean z) {
        this.drop_ = z;
    }

    private void setPassword(String str) {
        str.getClass();
        this.password_ = str;
    }

    private void setPasswordBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.password_ = byteString.toStringUtf8();
    }

    private void setSipTrunkId(String str) {
        str.getClass();
        this.sipTrunkId_ = str;
    }

    private void setSipTrunkIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sipTrunkId_ = byteString.toStringUtf8();
    }

    private void setUsername(String str) {
        str.getClass();
        this.username_ = str;
    }

    private void setUsernameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.username_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Io$GetSIPTrunkAuthenticationResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0007\u0004\u0208", new Object[]{"username_", "password_", "drop_", "sipTrunkId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Io$GetSIPTrunkAuthenticationResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (Io$GetSIPTrunkAuthenticationResponse.class) {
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

    public boolean getDrop() {
        return this.drop_;
    }

    public String getPassword() {
        return this.password_;
    }

    public ByteString getPasswordBytes() {
        return ByteString.copyFromUtf8(this.password_);
    }

    public String getSipTrunkId() {
        return this.sipTrunkId_;
    }

    public ByteString getSipTrunkIdBytes() {
        return ByteString.copyFromUtf8(this.sipTrunkId_);
    }

    public String getUsername() {
        return this.username_;
    }

    public ByteString getUsernameBytes() {
        return ByteString.copyFromUtf8(this.username_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Io$GetSIPTrunkAuthenticationResponse, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Io$GetSIPTrunkAuthenticationResponse.DEFAULT_INSTANCE);
        }
    }

    public static Builder newBuilder(Io$GetSIPTrunkAuthenticationResponse io$GetSIPTrunkAuthenticationResponse) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(io$GetSIPTrunkAuthenticationResponse);
    }

    public static Io$GetSIPTrunkAuthenticationResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Io$GetSIPTrunkAuthenticationResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Io$GetSIPTrunkAuthenticationResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Io$GetSIPTrunkAuthenticationResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Io$GetSIPTrunkAuthenticationResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Io$GetSIPTrunkAuthenticationResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Io$GetSIPTrunkAuthenticationResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Io$GetSIPTrunkAuthenticationResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Io$GetSIPTrunkAuthenticationResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Io$GetSIPTrunkAuthenticationResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Io$GetSIPTrunkAuthenticationResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Io$GetSIPTrunkAuthenticationResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Io$GetSIPTrunkAuthenticationResponse parseFrom(InputStream inputStream) throws IOException {
        return (Io$GetSIPTrunkAuthenticationResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Io$GetSIPTrunkAuthenticationResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Io$GetSIPTrunkAuthenticationResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Io$GetSIPTrunkAuthenticationResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (Io$GetSIPTrunkAuthenticationResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Io$GetSIPTrunkAuthenticationResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Io$GetSIPTrunkAuthenticationResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    static {
        Io$GetSIPTrunkAuthenticationResponse io$GetSIPTrunkAuthenticationResponse = new Io$GetSIPTrunkAuthenticationResponse();
        DEFAULT_INSTANCE = io$GetSIPTrunkAuthenticationResponse;
        GeneratedMessageLite.registerDefaultInstance(Io$GetSIPTrunkAuthenticationResponse.class, io$GetSIPTrunkAuthenticationResponse);
    }
}
