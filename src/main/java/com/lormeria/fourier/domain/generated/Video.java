package com.lormeria.fourier.domain.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import protos.VideoOrBuilder;

public final class Video extends GeneratedMessageLite<Video, Video.Builder> implements VideoOrBuilder {
    public static final int CURRENTTIME_FIELD_NUMBER = 2;
    private static final Video DEFAULT_INSTANCE = new Video();
    private static volatile Parser<Video> PARSER = null;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    public static final int VIDEOID_FIELD_NUMBER = 1;
    private long currentTime_;
    private long timestamp_;
    private String videoId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(Video.class, DEFAULT_INSTANCE);
    }

    private Video() {
    }

    public static Video getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Video parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Video> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCurrentTime(long value) {
        this.currentTime_ = value;
    }

    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    private void setVideoId(String value) {
        if (value != null) {
            this.videoId_ = value;
            return;
        }
        throw null;
    }

    private void setVideoIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.videoId_ = byteString.toStringUtf8();
    }

    // Entry point through which the protobuf runtime builds, parses and describes this message.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Video();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0002\u0003\u0002", new Object[]{"videoId_", "currentTime_", "timestamp_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Video> parser = PARSER;
                if (parser == null) {
                    synchronized (Video.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public long getCurrentTime() {
        return this.currentTime_;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public String getVideoId() {
        return this.videoId_;
    }

    public ByteString getVideoIdBytes() {
        return ByteString.copyFromUtf8(this.videoId_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Video, Builder> implements VideoOrBuilder {
        public Builder() {
            super(Video.DEFAULT_INSTANCE);
        }

        public Builder setCurrentTime(long value) {
            copyOnWrite();
            this.instance.setCurrentTime(value);
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            this.instance.setTimestamp(value);
            return this;
        }

        public Builder setVideoId(String value) {
            copyOnWrite();
            this.instance.setVideoId(value);
            return this;
        }

        public long getCurrentTime() {
            return this.instance.getCurrentTime();
        }

        public long getTimestamp() {
            return this.instance.getTimestamp();
        }

        public String getVideoId() {
            return this.instance.getVideoId();
        }

        public ByteString getVideoIdBytes() {
            return this.instance.getVideoIdBytes();
        }
    }

    public static Builder newBuilder(Video video) {
        return DEFAULT_INSTANCE.createBuilder(video);
    }

    public static Video parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Video parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Video parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Video parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Video parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Video parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Video parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Video parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Video parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Video parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Video parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    private void clearCurrentTime() {
        this.currentTime_ = 0;
    }

    private void clearTimestamp() {
        this.timestamp_ = 0;
    }

    private void clearVideoId() {
        this.videoId_ = getDefaultInstance().getVideoId();
    }
}
