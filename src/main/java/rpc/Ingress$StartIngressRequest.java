package rpc;

import com.google.protobuf.AbstractMessageLite;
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

/**
 * <code>Ingress.StartIngressRequest</code>
 */
public final class Ingress$StartIngressRequest extends
    GeneratedMessageLite<
        Ingress$StartIngressRequest, Ingress$StartIngressRequest.StartIngressRequestBuilder> implements // @@protoc_insertion_point(message_implements:Ingress.StartIngressRequest)
    MessageLiteOrBuilder {
  private Ingress$StartIngressRequest() {
    loggingFields_ = MapFieldLite.emptyMapField();
    token_ = "";
    wsUrl_ = "";
  }
  public static final int INFO_FIELD_NUMBER = 1;
  private LivekitIngress.IngressInfo info_;
  /**
   * <code>.livekit.IngressInfo info = 1;</code>
   * @return Whether the info field is set.
   */
  public boolean hasInfo() {
    return info_ != null;
  }
  /**
   * <code>.livekit.IngressInfo info = 1;</code>
   * @return The info.
   */
  public LivekitIngress.IngressInfo getInfo() {
    return info_ == null ? LivekitIngress.IngressInfo.getDefaultInstance() : info_;
  }
  /**
   * <code>.livekit.IngressInfo info = 1;</code>
   */
  private void setInfo(LivekitIngress.IngressInfo value) {
    value.getClass();
    info_ = value;
  }
  /**
   * <code>.livekit.IngressInfo info = 1;</code>
   */
  private void mergeInfo(LivekitIngress.IngressInfo value) {
    value.getClass();
  LivekitIngress.IngressInfo prev = info_;
    if (prev != null &&
        prev != LivekitIngress.IngressInfo.getDefaultInstance()) {
      info_ =
        LivekitIngress.IngressInfo.newBuilder(info_).mergeFrom(value).buildPartial();
    } else {
      info_ = value;
    }
  }
  /**
   * <code>.livekit.IngressInfo info = 1;</code>
   */
  private void clearInfo() {  info_ = null;
  }

  public static final int TOKEN_FIELD_NUMBER = 2;
  private String token_;
  /**
   * <code>string token = 2;</code>
   * @return The token.
   */
  public String getToken() {
    return token_;
  }
  /**
   * <code>string token = 2;</code>
   * @return The bytes for token.
   */
  public ByteString
      getTokenBytes() {
    return ByteString.copyFromUtf8(token_);
  }
  /**
   * <code>string token = 2;</code>
   * @param value The token to set.
   */
  private void setToken(
      String value) {
    value.getClass();

    token_ = value;
  }
  /**
   * <code>string token = 2;</code>
   */
  private void clearToken() {

    token_ = getDefaultInstance().getToken();
  }
  /**
   * <code>string token = 2;</code>
   * @param value The bytes for token to set.
   */
  private void setTokenBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    token_ = value.toStringUtf8();

  }

  public static final int WS_URL_FIELD_NUMBER = 3;
  private String wsUrl_;
  /**
   * <code>string ws_url = 3;</code>
   * @return The wsUrl.
   */
  public String getWsUrl() {
    return wsUrl_;
  }
  /**
   * <code>string ws_url = 3;</code>
   * @return The bytes for wsUrl.
   */
  public ByteString
      getWsUrlBytes() {
    return ByteString.copyFromUtf8(wsUrl_);
  }
  /**
   * <code>string ws_url = 3;</code>
   * @param value The wsUrl to set.
   */
  private void setWsUrl(
      String value) {
    value.getClass();

    wsUrl_ = value;
  }
  /**
   * <code>string ws_url = 3;</code>
   */
  private void clearWsUrl() {

    wsUrl_ = getDefaultInstance().getWsUrl();
  }
  /**
   * <code>string ws_url = 3;</code>
   * @param value The bytes for wsUrl to set.
   */
  private void setWsUrlBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    wsUrl_ = value.toStringUtf8();

  }

  public static final int LOGGING_FIELDS_FIELD_NUMBER = 4;
  public static final class LoggingFieldsDefaults {
    public static final MapEntryLite<
        String, String> defaultEntry =
            MapEntryLite
            .<String, String>newDefaultInstance(
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
  private MapFieldLite<
      String, String> loggingFields_;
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
   * <pre>
   * logging fields, can be empty
   * </pre>
   *
   * <code>map&lt;string, string&gt; logging_fields = 4;</code>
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
   * <pre>
   * logging fields, can be empty
   * </pre>
   *
   * <code>map&lt;string, string&gt; logging_fields = 4;</code>
   */
  public Map<String, String> getLoggingFieldsMap() {
    return Collections.unmodifiableMap(
        internalGetLoggingFields());
  }
  /**
   * <pre>
   * logging fields, can be empty
   * </pre>
   *
   * <code>map&lt;string, string&gt; logging_fields = 4;</code>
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
   * <pre>
   * logging fields, can be empty
   * </pre>
   *
   * <code>map&lt;string, string&gt; logging_fields = 4;</code>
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

  public static Ingress$StartIngressRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Ingress$StartIngressRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Ingress$StartIngressRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Ingress$StartIngressRequest();
      }
      case NEW_BUILDER: {
        return new StartIngressRequestBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "info_",
            "token_",
            "wsUrl_",
            "loggingFields_",
            LoggingFieldsDefaults.defaultEntry,
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0001\u0000\u0000\u0001\t\u0002\u0208"
              + "\u0003\u0208\u00042";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Ingress$StartIngressRequest> parser = PARSER;
        if (parser == null) {
          synchronized (Ingress$StartIngressRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Ingress$StartIngressRequest>(
                      DEFAULT_INSTANCE);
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
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:Ingress.StartIngressRequest)
  private static volatile Parser<Ingress$StartIngressRequest> PARSER;
  private static final Ingress$StartIngressRequest DEFAULT_INSTANCE;
  static {
    Ingress$StartIngressRequest defaultInstance = new Ingress$StartIngressRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Ingress$StartIngressRequest.class, defaultInstance);
  }

  public static Ingress$StartIngressRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingress$StartIngressRequest parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Ingress$StartIngressRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingress$StartIngressRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Ingress$StartIngressRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingress$StartIngressRequest parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Ingress$StartIngressRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Ingress$StartIngressRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Ingress$StartIngressRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Ingress$StartIngressRequest parseFrom(CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Ingress$StartIngressRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static StartIngressRequestBuilder newBuilder() {
    return (StartIngressRequestBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static StartIngressRequestBuilder newBuilder(Ingress$StartIngressRequest prototype) {
    return (StartIngressRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <code>Ingress.StartIngressRequest</code>
   */
  public static final class StartIngressRequestBuilder extends
      GeneratedMessageLite.Builder<
        Ingress$StartIngressRequest, StartIngressRequestBuilder>
      implements
      // @@protoc_insertion_point(builder_implements:Ingress.StartIngressRequest)
      MessageLiteOrBuilder {
    // Construct using Ingress.StartIngressRequest.newBuilder()
    public StartIngressRequestBuilder() {
      super(DEFAULT_INSTANCE);
    }

  }

}
