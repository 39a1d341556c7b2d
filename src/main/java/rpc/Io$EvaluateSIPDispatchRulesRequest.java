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


public final class Io$EvaluateSIPDispatchRulesRequest extends GeneratedMessageLite<Io$EvaluateSIPDispatchRulesRequest, Io$EvaluateSIPDispatchRulesRequest.Builder> implements MessageLiteOrBuilder {
    public static final int SIP_PARTICIPANT_ID_FIELD_NUMBER = 1;
    public static final int CALLING_NUMBER_FIELD_NUMBER = 2;
    public static final int CALLED_NUMBER_FIELD_NUMBER = 3;
    public static final int SRC_ADDRESS_FIELD_NUMBER = 4;
    public static final int PIN_FIELD_NUMBER = 5;
    public static final int NO_PIN_FIELD_NUMBER = 6;
    public static final int CALLED_HOST_FIELD_NUMBER = 7;
    public static final int SIP_CALL_ID_FIELD_NUMBER = 8;
    private boolean noPin_;
    private static final Io$EvaluateSIPDispatchRulesRequest DEFAULT_INSTANCE = new Io$EvaluateSIPDispatchRulesRequest();
    private static volatile Parser<Io$EvaluateSIPDispatchRulesRequest> PARSER;
    private String sipCallId_ = "";
    private String sipParticipantId_ = "";
    private String callingNumber_ = "";
    private String calledNumber_ = "";
    private String srcAddress_ = "";
    private String pin_ = "";
    private String calledHost_ = "";

    private Io$EvaluateSIPDispatchRulesRequest() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Io$EvaluateSIPDispatchRulesRequest, Builder> implements MessageLiteOrBuilder {
        // Used by dynamicMethod when a new builder is requested.
        public Builder() {
            super(Io$EvaluateSIPDispatchRulesRequest.DEFAULT_INSTANCE);
        }
    }

    @Deprecated
    public String getSipParticipantId() {
        return this.sipParticipantId_;
    }

    @Deprecated
    public ByteString getSipParticipantIdBytes() {
        return ByteString.copyFromUtf8(this.sipParticipantId_);
    }

    private void setSipParticipantId(String value) {
        value.getClass();
        this.sipParticipantId_ = value;
    }

    private void setSipParticipantIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sipParticipantId_ = value.toStringUtf8();
    }

    private void clearSipParticipantId() {
        this.sipParticipantId_ = getDefaultInstance().getSipParticipantId();
    }

    public String getCallingNumber() {
        return this.callingNumber_;
    }

    public ByteString getCallingNumberBytes() {
        return ByteString.copyFromUtf8(this.callingNumber_);
    }

    private void setCallingNumber(String value) {
        value.getClass();
        this.callingNumber_ = value;
    }

    private void setCallingNumberBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.callingNumber_ = value.toStringUtf8();
    }

    private void clearCallingNumber() {
        this.callingNumber_ = getDefaultInstance().getCallingNumber();
    }

    public String getCalledNumber() {
        return this.calledNumber_;
    }

    public ByteString getCalledNumberBytes() {
        return ByteString.copyFromUtf8(this.calledNumber_);
    }

    private void setCalledNumber(String value) {
        value.getClass();
        this.calledNumber_ = value;
    }

    private void setCalledNumberBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.calledNumber_ = value.toStringUtf8();
    }

    private void clearCalledNumber() {
        this.calledNumber_ = getDefaultInstance().getCalledNumber();
    }

    public String getSrcAddress() {
        return this.srcAddress_;
    }

    public ByteString getSrcAddressBytes() {
        return ByteString.copyFromUtf8(this.srcAddress_);
    }

    private void setSrcAddress(String value) {
        value.getClass();
        this.srcAddress_ = value;
    }

    private void setSrcAddressBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.srcAddress_ = value.toStringUtf8();
    }

    private void clearSrcAddress() {
        this.srcAddress_ = getDefaultInstance().getSrcAddress();
    }

    public String getPin() {
        return this.pin_;
    }

    public ByteString getPinBytes() {
        return ByteString.copyFromUtf8(this.pin_);
    }

    private void setPin(String value) {
        value.getClass();
        this.pin_ = value;
    }

    private void setPinBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.pin_ = value.toStringUtf8();
    }

    private void clearPin() {
        this.pin_ = getDefaultInstance().getPin();
    }

    public boolean getNoPin() {
        return this.noPin_;
    }

    private void setNoPin(boolean value) {
        this.noPin_ = value;
    }

    private void clearNoPin() {
        this.noPin_ = false;
    }

    public String getCalledHost() {
        return this.calledHost_;
    }

    public ByteString getCalledHostBytes() {
        return ByteString.copyFromUtf8(this.calledHost_);
    }

    private void setCalledHost(String value) {
        value.getClass();
        this.calledHost_ = value;
    }

    private void setCalledHostBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.calledHost_ = value.toStringUtf8();
    }

    private void clearCalledHost() {
        this.calledHost_ = getDefaultInstance().getCalledHost();
    }

    public String getSipCallId() {
        return this.sipCallId_;
    }

    public ByteString getSipCallIdBytes() {
        return ByteString.copyFromUtf8(this.sipCallId_);
    }

    private void setSipCallId(String value) {
        value.getClass();
        this.sipCallId_ = value;
    }

    private void setSipCallIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sipCallId_ = value.toStringUtf8();
    }

    private void clearSipCallId() {
        this.sipCallId_ = getDefaultInstance().getSipCallId();
    }

    public static Io$EvaluateSIPDispatchRulesRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$EvaluateSIPDispatchRulesRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$EvaluateSIPDispatchRulesRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$EvaluateSIPDispatchRulesRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$EvaluateSIPDispatchRulesRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$EvaluateSIPDispatchRulesRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$EvaluateSIPDispatchRulesRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Io$EvaluateSIPDispatchRulesRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Io$EvaluateSIPDispatchRulesRequest parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Io$EvaluateSIPDispatchRulesRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Io$EvaluateSIPDispatchRulesRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Io$EvaluateSIPDispatchRulesRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Io$EvaluateSIPDispatchRulesRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Io$EvaluateSIPDispatchRulesRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field layout descriptor read by the protobuf runtime.
                Object[] objArr = {"sipParticipantId_", "callingNumber_", "calledNumber_", "srcAddress_", "pin_", "noPin_", "calledHost_", "sipCallId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\0\u0001\b\b\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0007\u0007\u0208\b\u0208", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Io$EvaluateSIPDispatchRulesRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (Io$EvaluateSIPDispatchRulesRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<Io$EvaluateSIPDispatchRulesRequest> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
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

    static {
        GeneratedMessageLite.registerDefaultInstance(Io$EvaluateSIPDispatchRulesRequest.class, DEFAULT_INSTANCE);
    }

    public static Io$EvaluateSIPDispatchRulesRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Io$EvaluateSIPDispatchRulesRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
