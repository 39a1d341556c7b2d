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

/**
 * Protobuf type {@code Ingress.DeleteWHIPResourceRequest}
 */
public final class Ingress$DeleteWHIPResourceRequest extends
    GeneratedMessageLite<
        Ingress$DeleteWHIPResourceRequest, Ingress$DeleteWHIPResourceRequest.DeleteWHIPResourceRequestBuilder> implements // @@protoc_insertion_point(message_implements:Ingress.DeleteWHIPResourceRequest)
    MessageLiteOrBuilder {
  private Ingress$DeleteWHIPResourceRequest() {
    resourceId_ = "";
    streamKey_ = "";
  }
  public static final int RESOURCE_ID_FIELD_NUMBER = 1;
  private String resourceId_;
  /**
   * <pre>
   * ID of the WHIP resource
   * </pre>
   *
   * <code>string resource_id = 1;</code>
   * @return The resourceId.
   */
  public String getResourceId() {
    return resourceId_;
  }
  /**
   * <pre>
   * ID of the WHIP resource
   * </pre>
   *
   * <code>string resource_id = 1;</code>
   * @return The bytes for resourceId.
   */
  public ByteString
      getResourceIdBytes() {
    return ByteString.copyFromUtf8(resourceId_);
  }
  /**
   * <pre>
   * ID of the WHIP resource
   * </pre>
   *
   * <code>string resource_id = 1;</code>
   * @param value The resourceId to set.
   */
  private void setResourceId(
      String value) {
    value.getClass();

    resourceId_ = value;
  }
  /**
   * <pre>
   * ID of the WHIP resource
   * </pre>
   *
   * <code>string resource_id = 1;</code>
   */
  private void clearResourceId() {

    resourceId_ = getDefaultInstance().getResourceId();
  }
  /**
   * <pre>
   * ID of the WHIP resource
   * </pre>
   *
   * <code>string resource_id = 1;</code>
   * @param value The bytes for resourceId to set.
   */
  private void setResourceIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    resourceId_ = value.toStringUtf8();

  }

  public static final int STREAM_KEY_FIELD_NUMBER = 2;
  private String streamKey_;
  /**
   * <pre>
   * Stream key for which the WHIP resource was created
   * </pre>
   *
   * <code>string stream_key = 2;</code>
   * @return The streamKey.
   */
  public String getStreamKey() {
    return streamKey_;
  }
  /**
   * <pre>
   * Stream key for which the WHIP resource was created
   * </pre>
   *
   * <code>string stream_key = 2;</code>
   * @return The bytes for streamKey.
   */
  public ByteString
      getStreamKeyBytes() {
    return ByteString.copyFromUtf8(streamKey_);
  }
  /**
   * <pre>
   * Stream key for which the WHIP resource was created
   * </pre>
   *
   * <code>string stream_key = 2;</code>
   * @param value The streamKey to set.
   */
  private void setStreamKey(
      String value) {
    value.getClass();

    streamKey_ = value;
  }
  /**
   * <pre>
   * Stream key for which the WHIP resource was created
   * </pre>
   *
   * <code>string stream_key = 2;</code>
   */
  private void clearStreamKey() {

    streamKey_ = getDefaultInstance().getStreamKey();
  }
  /**
   * <pre>
   * Stream key for which the WHIP resource was created
   * </pre>
   *
   * <code>string stream_key = 2;</code>
   * @param value The bytes for streamKey to set.
   */
  private void setStreamKeyBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    streamKey_ = value.toStringUtf8();

  }

  public static Ingress$DeleteWHIPResourceRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Ingress$DeleteWHIPResourceRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Ingress$DeleteWHIPResourceRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Ingress$DeleteWHIPResourceRequest();
      }
      case NEW_BUILDER: {
        return new DeleteWHIPResourceRequestBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "resourceId_",
            "streamKey_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002"
              + "\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Ingress$DeleteWHIPResourceRequest> parser = PARSER;
        if (parser == null) {
          synchronized (Ingress$DeleteWHIPResourceRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Ingress$DeleteWHIPResourceRequest>(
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


  // @@protoc_insertion_point(class_scope:Ingress.DeleteWHIPResourceRequest)
  private static volatile Parser<Ingress$DeleteWHIPResourceRequest> PARSER;
  private static final Ingress$DeleteWHIPResourceRequest DEFAULT_INSTANCE;
  static {
    Ingress$DeleteWHIPResourceRequest defaultInstance = new Ingress$DeleteWHIPResourceRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Ingress$DeleteWHIPResourceRequest.class, defaultInstance);
  }

  public static Ingress$DeleteWHIPResourceRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingress$DeleteWHIPResourceRequest parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Ingress$DeleteWHIPResourceRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingress$DeleteWHIPResourceRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Ingress$DeleteWHIPResourceRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingress$DeleteWHIPResourceRequest parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Ingress$DeleteWHIPResourceRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Ingress$DeleteWHIPResourceRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Ingress$DeleteWHIPResourceRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Ingress$DeleteWHIPResourceRequest parseFrom(CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Ingress$DeleteWHIPResourceRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DeleteWHIPResourceRequestBuilder newBuilder() {
    return (DeleteWHIPResourceRequestBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static DeleteWHIPResourceRequestBuilder newBuilder(Ingress$DeleteWHIPResourceRequest prototype) {
    return (DeleteWHIPResourceRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code Ingress.DeleteWHIPResourceRequest}
   */
  public static final class DeleteWHIPResourceRequestBuilder extends
      GeneratedMessageLite.Builder<
        Ingress$DeleteWHIPResourceRequest, DeleteWHIPResourceRequestBuilder>
      implements
      // @@protoc_insertion_point(builder_implements:Ingress.DeleteWHIPResourceRequest)
      MessageLiteOrBuilder {
    // Construct using Ingress.DeleteWHIPResourceRequest.newBuilder()
    public DeleteWHIPResourceRequestBuilder() {
      super(DEFAULT_INSTANCE);
    }

  }

}
