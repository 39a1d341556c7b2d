package rpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;


import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

import livekit.LivekitIngress;

public final class Io$GetIngressInfoResponse
    extends GeneratedMessageLite<Io$GetIngressInfoResponse, Io$GetIngressInfoResponse.GetIngressInfoResponseBuilder>
    implements MessageLiteOrBuilder {

    public static final class GetIngressInfoResponseBuilder
        extends GeneratedMessageLite.Builder<Io$GetIngressInfoResponse, Io$GetIngressInfoResponse.GetIngressInfoResponseBuilder>
        implements MessageLiteOrBuilder {


        public GetIngressInfoResponseBuilder() {
            super(Io$GetIngressInfoResponse.DEFAULT_INSTANCE);
        }
    }

    public static final int INFO_FIELD_NUMBER = 1;
    /**
     * <code>string token = 2;</code>
     */
    public static final int TOKEN_FIELD_NUMBER = 2;
    /**
     * <code>string ws_url = 3;</code>
     */
    public static final int WS_URL_FIELD_NUMBER = 3;

    public static final class LoggingFieldsDefaults {
        public static final MapEntryLite<String, String> DEFAULT_ENTRY =
            MapEntryLite.newDefaultInstance(
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
    }
    public static final int LOGGING_FIELDS_FIELD_NUMBER = 4;
    private static final Io$GetIngressInfoResponse DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Io$GetIngressInfoResponse();
        GeneratedMessageLite.registerDefaultInstance(Io$GetIngressInfoResponse.class, DEFAULT_INSTANCE);
    }

    private LivekitIngress.IngressInfo info_;
    private String token_;
    private String wsUrl_;
    private MapFieldLite<String, String> loggingFields_ =
        MapFieldLite.emptyMapField();

    public static Io$GetIngressInfoResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void clearInfo() {
        info_ = null;
    }

    private void clearToken() {

        token_ = getDefaultInstance().getToken();
    }

    private void clearWsUrl() {

        wsUrl_ = getDefaultInstance().getWsUrl();
    }

    private Io$GetIngressInfoResponse() {
        token_ = "";
        wsUrl_ = "";
    }

    public static Io$GetIngressInfoResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$GetIngressInfoResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$GetIngressInfoResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$GetIngressInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$GetIngressInfoResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Io$GetIngressInfoResponse parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Io$GetIngressInfoResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Io$GetIngressInfoResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Io$GetIngressInfoResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Io$GetIngressInfoResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetIngressInfoResponseBuilder newBuilder() {
        return (GetIngressInfoResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GetIngressInfoResponseBuilder newBuilder(Io$GetIngressInfoResponse prototype) {
        return (GetIngressInfoResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Io$GetIngressInfoResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Io$GetIngressInfoResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public boolean hasInfo() {
        return info_ != null;
    }

    public LivekitIngress.IngressInfo getInfo() {
        return info_ == null ? LivekitIngress.IngressInfo.getDefaultInstance() : info_;
    }

    private void setInfo(LivekitIngress.IngressInfo value) {
        value.getClass();
        info_ = value;
    }

    private void mergeInfo(LivekitIngress.IngressInfo value) {
        value.getClass();
        if (info_ != null &&
            info_ != LivekitIngress.IngressInfo.getDefaultInstance()) {
            info_ =
                LivekitIngress.IngressInfo.newBuilder(info_).mergeFrom(value).buildPartial();
        } else {
            info_ = value;
        }
    }
    /**
     * <code>string token = 2;</code>
     */
    public String getToken() {
        return token_;
    }
    /**
     * <code>string token = 2;</code>
     */
    public ByteString getTokenBytes() {
        return ByteString.copyFromUtf8(token_);
    }
    /**
     * <code>string token = 2;</code>
     */
    private void setToken(String value) {
        value.getClass();
        token_ = value;
    }
    /**
     * <code>string token = 2;</code>
     */
    private void setTokenBytes(ByteString stringValue) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(stringValue);
        token_ = stringValue.toStringUtf8();
    }
    /**
     * <code>string ws_url = 3;</code>
     */
    public String getWsUrl() {
        return wsUrl_;
    }
    /**
     * <code>string ws_url = 3;</code>
     */
    public ByteString getWsUrlBytes() {
        return ByteString.copyFromUtf8(wsUrl_);
    }
    /**
     * <code>string ws_url = 3;</code>
     */
    private void setWsUrl(String value) {
        value.getClass();
        wsUrl_ = value;
    }
    /**
     * <code>string ws_url = 3;</code>
     */
    private void setWsUrlBytes(ByteString stringValue) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(stringValue);
        wsUrl_ = stringValue.toStringUtf8();
    }

    private MapFieldLite<String, String>
    internalGetLoggingFields() {
        return loggingFields_;
    }

    private MapFieldLite<String, String>
    internalGetMutableLoggingFields() {
        if (!loggingFields_.isMutable()) {
            loggingFields_ = loggingFields_.mutableCopy();
        }
        return loggingFields_;
    }

    public int getLoggingFieldsCount() {
        return internalGetLoggingFields().size();
    }
    /**
     * <code>map<string, string> logging_fields = 4;</code>
     */
    public boolean containsLoggingFields(
        String key) {
        key.getClass();
        return internalGetLoggingFields().containsKey(key);
    }
    /**
     * Use {@link #getLoggingFieldsMap()} instead.
     */
    @Deprecated
    public Map<String, String> getLoggingFields() {
        return getLoggingFieldsMap();
    }
    /**
     * <code>map<string, string> logging_fields = 4;</code>
     */
    public Map<String, String> getLoggingFieldsMap() {
        return Collections.unmodifiableMap(
            internalGetLoggingFields());
    }
    /**
     * <code>map<string, string> logging_fields = 4;</code>
     */
    public String getLoggingFieldsOrDefault(
        String key,

        String defaultValue) {
        key.getClass();
        Map<String, String> map =
            internalGetLoggingFields();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map<string, string> logging_fields = 4;</code>
     */
    public String getLoggingFieldsOrThrow(
        String key) {
        key.getClass();
        Map<String, String> map =
            internalGetLoggingFields();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    private Map<String, String>
    getMutableLoggingFieldsMap() {
        return internalGetMutableLoggingFields();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Io$GetIngressInfoResponse();
            }
            case NEW_BUILDER: {
                return new GetIngressInfoResponseBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {
                    "info_",
                    "token_",
                    "wsUrl_",
                    "loggingFields_",
                    Io$GetIngressInfoResponse.LoggingFieldsDefaults.DEFAULT_ENTRY,
                };
                String info =
                    "\0\u0004\0\0\u0001\u0004\u0004\u0001\0\0\u0001\t\u0002\u0208\u0003\u0208\u00042";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Io$GetIngressInfoResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (Io$GetIngressInfoResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default:
                break;
        }
        throw new UnsupportedOperationException();
    }

    private static volatile Parser<Io$GetIngressInfoResponse> PARSER;

    public static Parser<Io$GetIngressInfoResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
