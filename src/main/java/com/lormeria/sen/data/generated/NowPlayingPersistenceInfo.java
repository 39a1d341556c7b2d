package com.lormeria.sen.data.generated;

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
 * Protobuf type {@code NowPlayingPersistenceInfo}
 */
public final class NowPlayingPersistenceInfo extends
    GeneratedMessageLite<
        NowPlayingPersistenceInfo, NowPlayingPersistenceInfo.Builder> implements
    MessageLiteOrBuilder {
  private NowPlayingPersistenceInfo() {
  }
  public static final int NOWPLAYINGID_FIELD_NUMBER = 1;
  private String nowPlayingId_ = "";
  /**
   * <code>string nowPlayingId = 1;</code>
   * @return The nowPlayingId.
   */
  public String getNowPlayingId() {
    return nowPlayingId_;
  }
  /**
   * <code>string nowPlayingId = 1;</code>
   * @return The bytes for nowPlayingId.
   */
  public ByteString
      getNowPlayingIdBytes() {
    return ByteString.copyFromUtf8(nowPlayingId_);
  }
  /**
   * <code>string nowPlayingId = 1;</code>
   * @param value The nowPlayingId to set.
   */
  private void setNowPlayingId(
      String value) {
    value.getClass();

    nowPlayingId_ = value;
  }
  /**
   * <code>string nowPlayingId = 1;</code>
   */
  private void clearNowPlayingId() {

    nowPlayingId_ = getDefaultInstance().getNowPlayingId();
  }
  /**
   * <code>string nowPlayingId = 1;</code>
   * @param value The bytes for nowPlayingId to set.
   */
  private void setNowPlayingIdBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

    nowPlayingId_ = value.toStringUtf8();
  }

  public static final int ISLIVE_FIELD_NUMBER = 2;
  private boolean isLive_;
  /**
   * <code>bool isLive = 2;</code>
   * @return The isLive.
   */
  public boolean getIsLive() {
    return isLive_;
  }
  /**
   * <code>bool isLive = 2;</code>
   * @param value The isLive to set.
   */
  private void setIsLive(boolean value) {
    isLive_ = value;
  }
  /**
   * <code>bool isLive = 2;</code>
   */
  private void clearIsLive() {
    isLive_ = false;
  }

  public static final int UPDATETIMEMS_FIELD_NUMBER = 6;
  private long updateTimeMs_;
  /**
   * <code>int64 updateTimeMs = 6;</code>
   * @return The updateTimeMs.
   */
  public long getUpdateTimeMs() {
    return updateTimeMs_;
  }
  /**
   * <code>int64 updateTimeMs = 6;</code>
   * @param value The updateTimeMs to set.
   */
  private void setUpdateTimeMs(long value) {

    updateTimeMs_ = value;
  }
  /**
   * <code>int64 updateTimeMs = 6;</code>
   */
  private void clearUpdateTimeMs() {

    updateTimeMs_ = 0L;
  }

  public static NowPlayingPersistenceInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static NowPlayingPersistenceInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NowPlayingPersistenceInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static NowPlayingPersistenceInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NowPlayingPersistenceInfo parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static NowPlayingPersistenceInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NowPlayingPersistenceInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static NowPlayingPersistenceInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NowPlayingPersistenceInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static NowPlayingPersistenceInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static NowPlayingPersistenceInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static NowPlayingPersistenceInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(NowPlayingPersistenceInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code NowPlayingPersistenceInfo}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        NowPlayingPersistenceInfo, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string nowPlayingId = 1;</code>
     * @param value The nowPlayingId to set.
     * @return This builder for chaining.
     */
    public Builder setNowPlayingId(
        String value) {
      copyOnWrite();
      instance.setNowPlayingId(value);
      return this;
    }

    /**
     * <code>bool isLive = 2;</code>
     * @param value The isLive to set.
     * @return This builder for chaining.
     */
    public Builder setIsLive(boolean value) {
      copyOnWrite();
      instance.setIsLive(value);
      return this;
    }

    /**
     * <code>int64 updateTimeMs = 6;</code>
     * @param value The updateTimeMs to set.
     * @return This builder for chaining.
     */
    public Builder setUpdateTimeMs(long value) {
      copyOnWrite();
      instance.setUpdateTimeMs(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:NowPlayingPersistenceInfo)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new NowPlayingPersistenceInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "nowPlayingId_",
            "isLive_",
            "updateTimeMs_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0006\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0007\u0006\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<NowPlayingPersistenceInfo> parser = PARSER;
        if (parser == null) {
          synchronized (NowPlayingPersistenceInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<NowPlayingPersistenceInfo>(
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


  // @@protoc_insertion_point(class_scope:NowPlayingPersistenceInfo)
  private static final NowPlayingPersistenceInfo DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new NowPlayingPersistenceInfo();
    GeneratedMessageLite.registerDefaultInstance(
      NowPlayingPersistenceInfo.class, DEFAULT_INSTANCE);
  }

  public static NowPlayingPersistenceInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<NowPlayingPersistenceInfo> PARSER;

  public static Parser<NowPlayingPersistenceInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
