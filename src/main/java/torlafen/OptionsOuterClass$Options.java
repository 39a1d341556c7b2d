package torlafen;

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

public final class OptionsOuterClass$Options extends GeneratedMessageLite<OptionsOuterClass$Options, OptionsOuterClass$Options.Builder> implements MessageLiteOrBuilder {
    public static final int AFFINITY_FUNC_FIELD_NUMBER = 6;
    public static final int MULTI_FIELD_NUMBER = 5;
    public static final int QUEUE_FIELD_NUMBER = 7;
    public static final int STREAM_FIELD_NUMBER = 4;
    public static final int SUBSCRIPTION_FIELD_NUMBER = 1;
    public static final int TOPICS_FIELD_NUMBER = 2;
    public static final int TOPIC_PARAMS_FIELD_NUMBER = 3;
    public static final int TYPE_FIELD_NUMBER = 8;
    /**
     * <code>bool subscription = 1;</code>
     */
    private boolean subscription_;
    /**
     * <code>bool topics = 2;</code>
     */
    private boolean topics_;
    /**
     * <code>TopicParamOptions topic_params = 3;</code>
     */
    private OptionsOuterClass$TopicParamOptions topicParams_;
    /**
     * <code>bool stream = 4;</code>
     */
    private boolean stream_;
    /**
     * <code>type = 8;</code>
     */
    private int type_;
    private int routingCase_ = 0;
    private Object routing_;
    @SuppressWarnings("all")
    public enum RoutingCase {

        MULTI(5),
        AFFINITY_FUNC(6),
        QUEUE(7),
        ROUTING_NOT_SET(0);

        public final int value;

        private RoutingCase(int value2) {
            this.value = value2;
        }

        public static RoutingCase forNumber(int value) {
            switch(value) {
                case 5:
                    return MULTI;
                case 6:
                    return AFFINITY_FUNC;
                case 7:
                    return QUEUE;
                case 0:
                    return ROUTING_NOT_SET;
                default:
                    return null;
            }
        }
    }

    private OptionsOuterClass$Options() {
    }

    /**
     * <code>bool multi = 5;</code>
     */
    public boolean getMulti() {
        if (routingCase_ == 5) {
            return (Boolean) routing_;
        }
        return false;
    }

    private void setMulti(boolean value) {
        routingCase_ = 5;
        routing_ = value;
    }

    private void clearMulti() {
        if (routingCase_ == 5) {
            routingCase_ = 0;
            routing_ = null;
        }
    }

    /**
     * <code>bool affinity_func = 6;</code>
     */
    public boolean getAffinityFunc() {
        if (routingCase_ == 6) {
            return (Boolean) routing_;
        }
        return false;
    }

    private void setAffinityFunc(boolean value) {
        routingCase_ = 6;
        routing_ = value;
    }

    private void clearAffinityFunc() {
        if (routingCase_ == 6) {
            routingCase_ = 0;
            routing_ = null;
        }
    }

    /**
     * <code>bool queue = 7;</code>
     */
    public boolean getQueue() {
        if (routingCase_ == 7) {
            return (Boolean) routing_;
        }
        return false;
    }

    private void setQueue(boolean value) {
        routingCase_ = 7;
        routing_ = value;
    }

    private void clearQueue() {
        if (routingCase_ == 7) {
            routingCase_ = 0;
            routing_ = null;
        }
    }

    public boolean hasMulti() {
        return routingCase_ == 5;
    }

    public boolean hasAffinityFunc() {
        return routingCase_ == 6;
    }

    public boolean hasQueue() {
        return routingCase_ == 7;
    }

    public RoutingCase getRoutingCase() {
        return RoutingCase.forNumber(this.routingCase_);
    }

    private void clearRouting() {
        this.routingCase_ = 0;
        this.routing_ = null;
    }

    /**
     * <code>bool subscription = 1;</code>
     */
    public boolean getSubscription() {
        return subscription_;
    }

    private void setSubscription(boolean value) {
        subscription_ = value;
    }

    private void clearSubscription() {
        subscription_ = false;
    }

    /**
     * <code>bool topics = 2;</code>
     */
    public boolean getTopics() {
        return topics_;
    }

    private void setTopics(boolean value) {
        topics_ = value;
    }

    private void clearTopics() {
        topics_ = false;
    }

    /**
     * <code>TopicParamOptions topic_params = 3;</code>
     */
    public boolean hasTopicParams() {
        return topicParams_ != null;
    }

    /**
     * <code>TopicParamOptions topic_params = 3;</code>
     */
    public OptionsOuterClass$TopicParamOptions getTopicParams() {
        return topicParams_ == null ? OptionsOuterClass$TopicParamOptions.getDefaultInstance() : topicParams_;
    }

    private void setTopicParams(OptionsOuterClass$TopicParamOptions value) {
        value.getClass();
        topicParams_ = value;
    }

    private void mergeTopicParams(OptionsOuterClass$TopicParamOptions value) {
        value.getClass();
        if (topicParams_ != null && topicParams_ != OptionsOuterClass$TopicParamOptions.getDefaultInstance()) {
            topicParams_ = OptionsOuterClass$TopicParamOptions.newBuilder(topicParams_).mergeFrom(value).buildPartial();
        } else {
            topicParams_ = value;
        }
    }

    private void clearTopicParams() {
        topicParams_ = null;
    }

    /**
     * <code>bool stream = 4;</code>
     */
    public boolean getStream() {
        return stream_;
    }

    private void setStream(boolean value) {
        stream_ = value;
    }

    private void clearStream() {
        stream_ = false;
    }

    /**
     * <code>type = 8;</code>
     */
    public int getTypeValue() {
        return type_;
    }

    /**
     * <code>type = 8;</code>
     */
    public rpctype.OptionsType getType() {
        rpctype.OptionsType result = rpctype.OptionsType.forNumber(type_);
        return result == null ? rpctype.OptionsType.UNRECOGNIZED : result;
    }

    private void setTypeValue(int value) {
        type_ = value;
    }

    private void setType(rpctype.OptionsType value) {
        type_ = value.getNumber();
    }

    private void clearType() {
        type_ = 0;
    }

    public static OptionsOuterClass$Options parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OptionsOuterClass$Options parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OptionsOuterClass$Options parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OptionsOuterClass$Options parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OptionsOuterClass$Options parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OptionsOuterClass$Options parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OptionsOuterClass$Options parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OptionsOuterClass$Options parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OptionsOuterClass$Options parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static OptionsOuterClass$Options parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OptionsOuterClass$Options parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OptionsOuterClass$Options parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(OptionsOuterClass$Options prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Builder for {@code Options}.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<OptionsOuterClass$Options, Builder> implements MessageLiteOrBuilder {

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
                    return new OptionsOuterClass$Options();
                }
            case NEW_BUILDER:
                {
                    return new Builder();
                }
            case BUILD_MESSAGE_INFO:
                {
                    Object[] objects = new Object[] { "routing_", "routingCase_", "subscription_", "topics_", "topicParams_", "stream_", "type_" };
                    String info = "\u0000\b\u0001\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0007\u0002\u0007\u0003\t\u0004\u0007\u0005:\u0000\u0006:\u0000\u0007:\u0000\b\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
            case GET_DEFAULT_INSTANCE:
                {
                    return DEFAULT_INSTANCE;
                }
            case GET_PARSER:
                {
                    Parser<OptionsOuterClass$Options> parser = PARSER;
                    if (parser == null) {
                        synchronized (OptionsOuterClass$Options.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<OptionsOuterClass$Options>(DEFAULT_INSTANCE);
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

    private static final OptionsOuterClass$Options DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new OptionsOuterClass$Options();
        GeneratedMessageLite.registerDefaultInstance(OptionsOuterClass$Options.class, DEFAULT_INSTANCE);
    }

    public static OptionsOuterClass$Options getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<OptionsOuterClass$Options> PARSER;

    public static Parser<OptionsOuterClass$Options> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
