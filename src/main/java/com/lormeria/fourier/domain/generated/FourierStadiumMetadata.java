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

public final class FourierStadiumMetadata extends
    GeneratedMessageLite<FourierStadiumMetadata, FourierStadiumMetadata.StadiumMetadataBuilder> implements MessageLiteOrBuilder {
  private FourierStadiumMetadata() {
  }
  public static final int STADIUMMETADATA_FIELD_NUMBER = 1;
  private StadiumMetadata stadiumMetadata_;
  public boolean hasStadiumMetadata() {
    return stadiumMetadata_ != null;
  }
  public StadiumMetadata getStadiumMetadata() {
    return stadiumMetadata_ == null ? StadiumMetadata.getDefaultInstance() : stadiumMetadata_;
  }
  private void setStadiumMetadata(StadiumMetadata value) {
    if (value == null) {
      throw new NullPointerException();
    }
    stadiumMetadata_ = value;
    
    }
  @SuppressWarnings("unused")
  private void clearStadiumMetadata() {  stadiumMetadata_ = null;
    
  }
  @SuppressWarnings("unused")
  private void mergeStadiumMetadata(StadiumMetadata value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (stadiumMetadata_ != null &&
        stadiumMetadata_ != StadiumMetadata.getDefaultInstance()) {
      stadiumMetadata_ =
        StadiumMetadata.newBuilder(stadiumMetadata_).mergeFrom(value).buildPartial();
    } else {
      stadiumMetadata_ = value;
    }
    
  }
  public static final int SYNCMETADATA_FIELD_NUMBER = 2;
  private SyncMetadata syncMetadata_;
  public boolean hasSyncMetadata() {
    return syncMetadata_ != null;
  }
  public SyncMetadata getSyncMetadata() {
    return syncMetadata_ == null ? SyncMetadata.getDefaultInstance() : syncMetadata_;
  }
  private void setSyncMetadata(SyncMetadata value) {
    if (value == null) {
      throw new NullPointerException();
    }
    syncMetadata_ = value;
    
    }
  @SuppressWarnings("unused")
  private void clearSyncMetadata() {  syncMetadata_ = null;
    
  }
  @SuppressWarnings("unused")
  private void mergeSyncMetadata(SyncMetadata value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (syncMetadata_ != null &&
        syncMetadata_ != SyncMetadata.getDefaultInstance()) {
      syncMetadata_ =
        SyncMetadata.newBuilder(syncMetadata_).mergeFrom(value).buildPartial();
    } else {
      syncMetadata_ = value;
    }
    
  }
  
  public static FourierStadiumMetadata parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static FourierStadiumMetadata parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FourierStadiumMetadata parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FourierStadiumMetadata parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FourierStadiumMetadata parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FourierStadiumMetadata parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FourierStadiumMetadata parseFrom(
      InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FourierStadiumMetadata parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FourierStadiumMetadata parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static FourierStadiumMetadata parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FourierStadiumMetadata parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FourierStadiumMetadata parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
public static StadiumMetadataBuilder newBuilder() {
    return (StadiumMetadataBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static StadiumMetadataBuilder newBuilder(FourierStadiumMetadata prototype) {
    return (StadiumMetadataBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  public static final class StadiumMetadataBuilder extends
      Builder<
        FourierStadiumMetadata, StadiumMetadataBuilder> implements
      MessageLiteOrBuilder {
    public StadiumMetadataBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public StadiumMetadataBuilder setStadiumMetadata(StadiumMetadata value) {
      copyOnWrite();
      instance.setStadiumMetadata(value);
      return this;
    }
    
    
    public StadiumMetadataBuilder setSyncMetadata(SyncMetadata value) {
      copyOnWrite();
      instance.setSyncMetadata(value);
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
        return new FourierStadiumMetadata();
      }
      case NEW_BUILDER: {
        return new StadiumMetadataBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "stadiumMetadata_",
            "syncMetadata_",
          };
          // Encoded field layout read by the protobuf runtime
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<FourierStadiumMetadata> parser = PARSER;
        if (parser == null) {
          synchronized (FourierStadiumMetadata.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<FourierStadiumMetadata>(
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
  
  
  private static final FourierStadiumMetadata DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FourierStadiumMetadata();
    GeneratedMessageLite.registerDefaultInstance(FourierStadiumMetadata.class, DEFAULT_INSTANCE);
  }
  public static FourierStadiumMetadata getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<FourierStadiumMetadata> PARSER;

  public static Parser<FourierStadiumMetadata> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
