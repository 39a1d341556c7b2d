package com.lormeria.sen.data.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.nio.ByteBuffer;

/**
 * <pre>
 * Debug mode configuration.
 * </pre>
 */
public final class DebugModeConfig extends
    GeneratedMessageLite<
        DebugModeConfig, DebugModeConfig.Builder> implements
    MessageLiteOrBuilder {
  private DebugModeConfig() {
    environment_ = "";
  }
  public static final int ISDEBUGMODE_FIELD_NUMBER = 1;
  private boolean isDebugMode_;
  /**
   * <pre>
   * If true, debug mode is enabled.
   * </pre>
   *
   * <code>bool isDebugMode = 1;</code>
   */
  public boolean getIsDebugMode() {
    return isDebugMode_;
  }
  /**
   * <pre>
   * If true, debug mode is enabled.
   * </pre>
   *
   * <code>bool isDebugMode = 1;</code>
   */
  private void setIsDebugMode(boolean value) {

    isDebugMode_ = value;
  }
  /**
   * <pre>
   * If true, debug mode is enabled.
   * </pre>
   *
   * <code>bool isDebugMode = 1;</code>
   */
  private void clearIsDebugMode() {

    isDebugMode_ = false;
  }

  public static final int ENVIRONMENT_FIELD_NUMBER = 2;
  private java.lang.String environment_;
  /**
   * <pre>
   * Current environment.
   * </pre>
   *
   * <code>string environment = 2;</code>
   */
  public java.lang.String getEnvironment() {
    return environment_;
  }
  /**
   * <pre>
   * Current environment.
   * </pre>
   *
   * <code>string environment = 2;</code>
   */
  public ByteString
      getEnvironmentBytes() {
    return ByteString.copyFromUtf8(environment_);
  }
  /**
   * <pre>
   * Current environment.
   * </pre>
   *
   * <code>string environment = 2;</code>
   */
  private void setEnvironment(
      java.lang.String value) {
    value.getClass();

    environment_ = value;
  }
  /**
   * <pre>
   * Current environment.
   * </pre>
   *
   * <code>string environment = 2;</code>
   */
  private void clearEnvironment() {

    environment_ = getDefaultInstance().getEnvironment();
  }
  /**
   * <pre>
   * Current environment.
   * </pre>
   *
   * <code>string environment = 2;</code>
   */
  private void setEnvironmentBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    environment_ = value.toStringUtf8();

  }

  public static final int ISTIMBLE_FIELD_NUMBER = 3;
  private boolean isTimble_;
  /**
   * <code>bool isTimble = 3;</code>
   */
  public boolean getIsTimble() {
    return isTimble_;
  }
  /**
   * <code>bool isTimble = 3;</code>
   */
  private void setIsTimble(boolean value) {

    isTimble_ = value;
  }
  /**
   * <code>bool isTimble = 3;</code>
   */
  private void clearIsTimble() {

    isTimble_ = false;
  }

  public static final int ISVIDEOPREROLL_FIELD_NUMBER = 4;
  private boolean isVideoPreRoll_;
  /**
   * <code>bool isVideoPreRoll = 4;</code>
   */
  public boolean getIsVideoPreRoll() {
    return isVideoPreRoll_;
  }
  /**
   * <code>bool isVideoPreRoll = 4;</code>
   */
  private void setIsVideoPreRoll(boolean value) {

    isVideoPreRoll_ = value;
  }
  /**
   * <code>bool isVideoPreRoll = 4;</code>
   */
  private void clearIsVideoPreRoll() {

    isVideoPreRoll_ = false;
  }

  public static DebugModeConfig parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DebugModeConfig parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DebugModeConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DebugModeConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DebugModeConfig parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DebugModeConfig parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DebugModeConfig parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DebugModeConfig parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DebugModeConfig parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DebugModeConfig parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DebugModeConfig parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DebugModeConfig parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DebugModeConfig prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * Debug mode configuration.
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          DebugModeConfig, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * If true, debug mode is enabled.
     * </pre>
     *
     * <code>bool isDebugMode = 1;</code>
     */

    public Builder setIsDebugMode(boolean value) {
      copyOnWrite();
      instance.setIsDebugMode(value);
      return this;
    }
    /**
     * <pre>
     * Current environment.
     * </pre>
     *
     * <code>string environment = 2;</code>
     */

    public Builder setEnvironment(
        java.lang.String value) {
      copyOnWrite();
      instance.setEnvironment(value);
      return this;
    }
    /**
     * <code>bool isTimble = 3;</code>
     */

    public Builder setIsTimble(boolean value) {
      copyOnWrite();
      instance.setIsTimble(value);
      return this;
    }
    /**
     * <code>bool isVideoPreRoll = 4;</code>
     */

    public Builder setIsVideoPreRoll(boolean value) {
      copyOnWrite();
      instance.setIsVideoPreRoll(value);
      return this;
    }
  }
  @Override

  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DebugModeConfig();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        // Field names in declaration order, followed by the encoded field schema for the lite runtime.
        Object[] objects = {"isDebugMode_", "environment_", "isTimble_", "isVideoPreRoll_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0007\u0002\u0208\u0003\u0007\u0004\u0007", objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DebugModeConfig> parser = PARSER;
        if (parser == null) {
          synchronized (DebugModeConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DebugModeConfig>(DEFAULT_INSTANCE);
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


  private static final DebugModeConfig DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DebugModeConfig();
    GeneratedMessageLite.registerDefaultInstance(DebugModeConfig.class, DEFAULT_INSTANCE);
  }

  public static DebugModeConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DebugModeConfig> PARSER;

  public static Parser<DebugModeConfig> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
