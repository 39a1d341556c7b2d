package torlafen;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class OptionsOuterClass$TopicParamOptions extends GeneratedMessageLite<OptionsOuterClass$TopicParamOptions, OptionsOuterClass$TopicParamOptions.Builder> implements MessageLiteOrBuilder {
    public static final int GROUP_FIELD_NUMBER = 1;
    public static final int NAMES_FIELD_NUMBER = 2;
    public static final int SINGLE_SERVER_FIELD_NUMBER = 4;
    public static final int TYPED_FIELD_NUMBER = 3;
    /**
     * <code>string group = 1;</code>
     */
    private String group_;
    /**
     * <code>repeated string names = 2;</code>
     */
    private Internal.ProtobufList<String> names_;
    /**
     * <code>bool typed = 3;</code>
     */
    private boolean typed_;
    /**
     * <code>bool single_server = 4;</code>
     */
    private boolean singleServer_;

    private OptionsOuterClass$TopicParamOptions() {
        group_ = "";
        names_ = emptyProtobufList();
    }

    /**
     * <code>string group = 1;</code>
     */
    public String getGroup() {
        return group_;
    }

    /**
     * <code>string group = 1;</code>
     */
    public ByteString getGroupBytes() {
        return ByteString.copyFromUtf8(group_);
    }

    private void setGroup(String value) {
        value.getClass();
        group_ = value;
    }

    private void clearGroup() {
        group_ = getDefaultInstance().getGroup();
    }

    private void setGroupBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        group_ = value.toStringUtf8();
    }

    /**
     * <code>repeated string names = 2;</code>
     */
    public List<String> getNamesList() {
        return names_;
    }

    /**
     * <code>repeated string names = 2;</code>
     */
    public int getNamesCount() {
        return names_.size();
    }

    /**
     * <code>repeated string names = 2;</code>
     */
    public String getNames(int index) {
        return names_.get(index);
    }

    /**
     * <code>repeated string names = 2;</code>
     */
    public ByteString getNamesBytes(int index) {
        return ByteString.copyFromUtf8(names_.get(index));
    }

    private void ensureNamesIsMutable() {
        Internal.ProtobufList<String> tmp = names_;
        if (!tmp.isModifiable()) {
            names_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setNames(int index, String value) {
        value.getClass();
        ensureNamesIsMutable();
        names_.set(index, value);
    }

    private void addNames(String value) {
        value.getClass();
        ensureNamesIsMutable();
        names_.add(value);
    }

    private void addAllNames(Iterable<String> values) {
        ensureNamesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, names_);
    }

    private void clearNames() {
        names_ = emptyProtobufList();
    }

    private void addNamesBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureNamesIsMutable();
        names_.add(value.toStringUtf8());
    }

    /**
     * <code>bool typed = 3;</code>
     */
    public boolean getTyped() {
        return typed_;
    }

    private void setTyped(boolean value) {
        typed_ = value;
    }

    private void clearTyped() {
        typed_ = false;
    }

    /**
     * <code>bool single_server = 4;</code>
     */
    public boolean getSingleServer() {
        return singleServer_;
    }

    private void setSingleServer(boolean value) {
        singleServer_ = value;
    }

    private void clearSingleServer() {
        singleServer_ = false;
    }

    public static OptionsOuterClass$TopicParamOptions parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OptionsOuterClass$TopicParamOptions parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OptionsOuterClass$TopicParamOptions parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OptionsOuterClass$TopicParamOptions parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OptionsOuterClass$TopicParamOptions parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OptionsOuterClass$TopicParamOptions parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OptionsOuterClass$TopicParamOptions parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OptionsOuterClass$TopicParamOptions parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OptionsOuterClass$TopicParamOptions parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static OptionsOuterClass$TopicParamOptions parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OptionsOuterClass$TopicParamOptions parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OptionsOuterClass$TopicParamOptions parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(OptionsOuterClass$TopicParamOptions prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Builder for {@code TopicParamOptions}.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<OptionsOuterClass$TopicParamOptions, Builder> implements MessageLiteOrBuilder {

        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({ "unchecked", "fallthrough" })
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                {
                    return new OptionsOuterClass$TopicParamOptions();
                }
            case NEW_BUILDER:
                {
                    return new Builder();
                }
            case BUILD_MESSAGE_INFO:
                {
                    Object[] objects = new Object[] { "group_", "names_", "typed_", "singleServer_" };
                    String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0208\u0002\u021a\u0003\u0007\u0004\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
            case GET_DEFAULT_INSTANCE:
                {
                    return DEFAULT_INSTANCE;
                }
            case GET_PARSER:
                {
                    Parser<OptionsOuterClass$TopicParamOptions> parser = PARSER;
                    if (parser == null) {
                        synchronized (OptionsOuterClass$TopicParamOptions.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<OptionsOuterClass$TopicParamOptions>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            case GET_MEMOIZED_IS_INITIALIZED:
                {
                    return (byte) 1;
                }
            case SET_MEMOIZED_IS_INITIALIZED:
                {
                    return null;
                }
        }
        throw new UnsupportedOperationException();
    }

    private static final OptionsOuterClass$TopicParamOptions DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new OptionsOuterClass$TopicParamOptions();
        GeneratedMessageLite.registerDefaultInstance(OptionsOuterClass$TopicParamOptions.class, DEFAULT_INSTANCE);
    }

    public static OptionsOuterClass$TopicParamOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<OptionsOuterClass$TopicParamOptions> PARSER;

    public static Parser<OptionsOuterClass$TopicParamOptions> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
