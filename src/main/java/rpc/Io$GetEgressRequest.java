package rpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.nio.ByteBuffer;

public final class Io$GetEgressRequest extends
    GeneratedMessageLite<
        Io$GetEgressRequest, Io$GetEgressRequest.Builder> implements
    MessageLiteOrBuilder {
  private Io$GetEgressRequest() {
    egressId_ = "";
  }
  public static final int EGRESS_ID_FIELD_NUMBER = 1;
  private String egressId_;
  /**
   * <code>string egress_id = 1;</code>
   * @return The egressId.
   */
  public String getEgressId() {
    return egressId_;
  }
  /**
   * <code>string egress_id = 1;</code>
   * @return The bytes for egressId.
   */
  public ByteString
      getEgressIdBytes() {
    return ByteString.copyFromUtf8(egressId_);
  }
  /**
   * <code>string egress_id = 1;</code>
   * @param value The egressId to set.
   */
  private void setEgressId(
      String value) {
    value.getClass();
  egressId_ = value;
  }
  /**
   * <code>string egress_id = 1;</code>
   */
  private void clearEgressId() {

    egressId_ = getDefaultInstance().getEgressId();
  }
  /**
   * <code>string egress_id = 1;</code>
   * @param value The bytes for egressId to set.
   */
  private void setEgressIdBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    egressId_ = value.toStringUtf8();

  }

  public static Io$GetEgressRequest parseFrom(
      ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Io$GetEgressRequest parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Io$GetEgressRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Io$GetEgressRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Io$GetEgressRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Io$GetEgressRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Io$GetEgressRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Io$GetEgressRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Io$GetEgressRequest parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Io$GetEgressRequest parseFrom(
      CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Io$GetEgressRequest parseFrom(ByteBuffer data)
    throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Io$GetEgressRequest parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Io$GetEgressRequest prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code GetEgressRequest}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Io$GetEgressRequest, Builder> implements
      MessageLiteOrBuilder {
    // Construct using Io$GetEgressRequest.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string egress_id = 1;</code>
     * @param value The egressId to set.
     * @return This builder for chaining.
     */
    public Builder setEgressId(
        String value) {
      copyOnWrite();
      instance.setEgressId(value);
      return this;
    }
    /**
     * <code>string egress_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearEgressId() {
      copyOnWrite();
      instance.clearEgressId();
      return this;
    }
    /**
     * <code>string egress_id = 1;</code>
     * @param value The bytes for egressId to set.
     * @return This builder for chaining.
     */
    public Builder setEgressIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setEgressIdBytes(value);
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Io$GetEgressRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "egressId_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Io$GetEgressRequest> parser = PARSER;
        if (parser == null) {
          synchronized (Io$GetEgressRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Io$GetEgressRequest>(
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


  private static final Io$GetEgressRequest DEFAULT_INSTANCE;
  static {
    Io$GetEgressRequest defaultInstance = new Io$GetEgressRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Io$GetEgressRequest.class, defaultInstance);
  }

  public static Io$GetEgressRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Io$GetEgressRequest> PARSER;

  public static Parser<Io$GetEgressRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
