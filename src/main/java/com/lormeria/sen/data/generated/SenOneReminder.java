package com.lormeria.sen.data.generated;

import accessor.SenOneReminderBuilderTag;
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

public final class SenOneReminder extends GeneratedMessageLite<SenOneReminder, SenOneReminder.SenOneReminderBuilder> implements MessageLiteOrBuilder {
    private static final SenOneReminder DEFAULT_INSTANCE = new SenOneReminder();
    public static final int DATESENONEREMINDEREND_FIELD_NUMBER = 1;
    public static final int DATESENONEREMINDERCLICKEDLAST_FIELD_NUMBER = 2;
    private static volatile Parser<SenOneReminder> PARSER;
    private String dateSenOneReminderEnd_ = "";
    private String dateSenOneReminderClickedLast_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(SenOneReminder.class, DEFAULT_INSTANCE);
    }

    private SenOneReminder() {
    }

    public String getDateSenOneReminderEnd() {
        return this.dateSenOneReminderEnd_;
    }

    public ByteString getDateSenOneReminderEndBytes() {
        return ByteString.copyFromUtf8(this.dateSenOneReminderEnd_);
    }

    private void setDateSenOneReminderEnd(String str) {
        str.getClass();
        this.dateSenOneReminderEnd_ = str;
    }

    private void setDateSenOneReminderEndBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.dateSenOneReminderEnd_ = bytes.toStringUtf8();
    }

    private void clearDateSenOneReminderEnd() {
        this.dateSenOneReminderEnd_ = getDefaultInstance().getDateSenOneReminderEnd();
    }

    public String getDateSenOneReminderClickedLast() {
        return this.dateSenOneReminderClickedLast_;
    }

    public ByteString getDateSenOneReminderClickedLastBytes() {
        return ByteString.copyFromUtf8(this.dateSenOneReminderClickedLast_);
    }

    private void setDateSenOneReminderClickedLast(String str) {
        str.getClass();
        this.dateSenOneReminderClickedLast_ = str;
    }

    private void setDateSenOneReminderClickedLastBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.dateSenOneReminderClickedLast_ = bytes.toStringUtf8();
    }

    private void clearDateSenOneReminderClickedLast() {
        this.dateSenOneReminderClickedLast_ = getDefaultInstance().getDateSenOneReminderClickedLast();
    }

    public static SenOneReminder parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return (SenOneReminder) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static SenOneReminder parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SenOneReminder) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static SenOneReminder parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SenOneReminder) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SenOneReminder parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SenOneReminder) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SenOneReminder parseFrom(InputStream inputStream) throws IOException {
        return (SenOneReminder) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SenOneReminder parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SenOneReminder) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SenOneReminder parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (SenOneReminder) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SenOneReminder parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SenOneReminder) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SenOneReminder parseFrom(CodedInputStream input) throws IOException {
        return (SenOneReminder) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SenOneReminder parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SenOneReminder) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SenOneReminder parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (SenOneReminder) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SenOneReminder parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SenOneReminder) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static SenOneReminderBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static SenOneReminderBuilder newBuilder(SenOneReminder senOneReminder) {
        return DEFAULT_INSTANCE.createBuilder(senOneReminder);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke what, Object arg0, Object arg1) {
        switch (what) {
            case NEW_MUTABLE_INSTANCE:
                return new SenOneReminder();
            case NEW_BUILDER:
                return new SenOneReminderBuilder(null);
            case BUILD_MESSAGE_INFO:
                // Field layout used by the schema-based parser
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", new Object[]{"dateSenOneReminderEnd_", "dateSenOneReminderClickedLast_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SenOneReminder> parser = PARSER;
                if (parser == null) {
                    synchronized (SenOneReminder.class) {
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

    public static SenOneReminder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SenOneReminder> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class SenOneReminderBuilder extends GeneratedMessageLite.Builder<SenOneReminder, SenOneReminderBuilder> implements MessageLiteOrBuilder {
        // Used by dynamicMethod to create a new builder
        public SenOneReminderBuilder(SenOneReminderBuilderTag senOneReminderBuilderTag) {
            this();
        }

        public SenOneReminderBuilder() {
            super(SenOneReminder.defaultInstance());
        }
    }

    public static SenOneReminder defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
