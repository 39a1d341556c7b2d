package com.lormeria.fourier.domain.generated;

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

public final class FourierStreamPlayerStateData extends
    GeneratedMessageLite<
        FourierStreamPlayerStateData, FourierStreamPlayerStateData.StreamPlayerStateDataBuilder>
    implements MessageLiteOrBuilder {
  private FourierStreamPlayerStateData() {
  }
  public static final int STREAMPLAYERSTATE_FIELD_NUMBER = 1;
  private StreamPlayerState streamPlayerState_;
  public boolean hasStreamPlayerState() {
    return streamPlayerState_ != null;
  }
  public StreamPlayerState getStreamPlayerState() {
    return streamPlayerState_ == null ? StreamPlayerState.getDefaultInstance() : streamPlayerState_;
  }
  private void setStreamPlayerState(StreamPlayerState value) {
    if (value == null) {
      throw new NullPointerException();
    }
    streamPlayerState_ = value;
    
    }
  @SuppressWarnings("unused")
  private void clearStreamPlayerState() {  streamPlayerState_ = null;
    
  }
  @SuppressWarnings("unused")
  private void mergeStreamPlayerState(StreamPlayerState value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (streamPlayerState_ != null &&
        streamPlayerState_ != StreamPlayerState.getDefaultInstance()) {
      streamPlayerState_ =
        StreamPlayerState.newBuilder(streamPlayerState_).mergeFrom(value).buildPartial();
    } else {
      streamPlayerState_ = value;
    }
    
  }
  
  public static FourierStreamPlayerStateData parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static FourierStreamPlayerStateData parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FourierStreamPlayerStateData parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FourierStreamPlayerStateData parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FourierStreamPlayerStateData parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FourierStreamPlayerStateData parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FourierStreamPlayerStateData parseFrom(
      InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FourierStreamPlayerStateData parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FourierStreamPlayerStateData parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static FourierStreamPlayerStateData parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FourierStreamPlayerStateData parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FourierStreamPlayerStateData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
public static StreamPlayerStateDataBuilder newBuilder() {
    return (StreamPlayerStateDataBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static StreamPlayerStateDataBuilder newBuilder(FourierStreamPlayerStateData prototype) {
    return (StreamPlayerStateDataBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  public static final class StreamPlayerStateDataBuilder extends
      Builder<
        FourierStreamPlayerStateData, StreamPlayerStateDataBuilder> implements
      MessageLiteOrBuilder {
    public StreamPlayerStateDataBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public StreamPlayerStateDataBuilder setStreamPlayerState(StreamPlayerState value) {
      copyOnWrite();
      instance.setStreamPlayerState(value);
      return this;
    }
    
    
    public StreamPlayerStateDataBuilder clearStreamPlayerState() {
      copyOnWrite();
      instance.clearStreamPlayerState();
      return this;
    }
    
  }
  @SuppressWarnings("unchecked")
  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg1, Object arg2) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FourierStreamPlayerStateData();
      }
      case NEW_BUILDER: {
        return new StreamPlayerStateDataBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "streamPlayerState_",
          };
          // Encoded field layout read by the protobuf runtime
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<FourierStreamPlayerStateData> parser = PARSER;
        if (parser == null) {
          synchronized (FourierStreamPlayerStateData.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<FourierStreamPlayerStateData>(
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
  
  
  private static final FourierStreamPlayerStateData DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FourierStreamPlayerStateData();
    GeneratedMessageLite.registerDefaultInstance(FourierStreamPlayerStateData.class, DEFAULT_INSTANCE);
  }
  public static FourierStreamPlayerStateData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<FourierStreamPlayerStateData> PARSER;

  public static Parser<FourierStreamPlayerStateData> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
