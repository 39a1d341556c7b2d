package com.lormeria.fourier.domain.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import protos.VideoOrBuilder;

public final class VideosContinueWatchingData extends GeneratedMessageLite<VideosContinueWatchingData, VideosContinueWatchingData.Builder> implements MessageLiteOrBuilder {
    private static final VideosContinueWatchingData DEFAULT_INSTANCE = new VideosContinueWatchingData();
    private static volatile Parser<VideosContinueWatchingData> PARSER = null;
    public static final int VIDEOS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<Video> videos_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(VideosContinueWatchingData.class, DEFAULT_INSTANCE);
    }

    private VideosContinueWatchingData() {
    }

    private void addAllVideos(Iterable<? extends Video> iterable) {
        ensureVideosIsMutable();
        AbstractMessageLite.addAll(iterable, this.videos_);
    }

    private void addVideos(Video video) {
        if (video != null) {
            ensureVideosIsMutable();
            this.videos_.add(video);
            return;
        }
        throw null;
    }

    private void clearVideos() {
        this.videos_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureVideosIsMutable() {
        Internal.ProtobufList<Video> videos = this.videos_;
        if (!videos.isModifiable()) {
            this.videos_ = GeneratedMessageLite.mutableCopy(videos);
        }
    }

    public static VideosContinueWatchingData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static VideosContinueWatchingData parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static VideosContinueWatchingData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<VideosContinueWatchingData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeVideos(int i) {
        ensureVideosIsMutable();
        this.videos_.remove(i);
    }

    private void setVideos(int i, Video video) {
        if (video != null) {
            ensureVideosIsMutable();
            this.videos_.set(i, video);
            return;
        }
        throw null;
    }

    // Entry point through which the protobuf runtime builds, parses and describes this message.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VideosContinueWatchingData();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", new Object[]{"videos_", Video.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VideosContinueWatchingData> parser = PARSER;
                if (parser == null) {
                    synchronized (VideosContinueWatchingData.class) {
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

    public Video getVideos(int i) {
        return this.videos_.get(i);
    }

    public int getVideosCount() {
        return this.videos_.size();
    }

    public List<Video> getVideosList() {
        return this.videos_;
    }

    public VideoOrBuilder getVideosOrBuilder(int i) {
        return this.videos_.get(i);
    }

    public List<? extends VideoOrBuilder> getVideosOrBuilderList() {
        return this.videos_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VideosContinueWatchingData, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(VideosContinueWatchingData.DEFAULT_INSTANCE);
        }

        public Builder addVideos(int i, Video video) {
            copyOnWrite();
            this.instance.addVideos(i, video);
            return this;
        }

        public Builder addVideos(Video video) {
            copyOnWrite();
            this.instance.addVideos(video);
            return this;
        }

        public Builder removeVideos(int i) {
            copyOnWrite();
            this.instance.removeVideos(i);
            return this;
        }
    }

    public static Builder newBuilder(VideosContinueWatchingData videosContinueWatchingData) {
        return DEFAULT_INSTANCE.createBuilder(videosContinueWatchingData);
    }

    public static VideosContinueWatchingData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static VideosContinueWatchingData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static VideosContinueWatchingData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static VideosContinueWatchingData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static VideosContinueWatchingData parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static VideosContinueWatchingData parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static VideosContinueWatchingData parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static VideosContinueWatchingData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static VideosContinueWatchingData parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static VideosContinueWatchingData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    private void addVideos(int i, Video video) {
        if (video != null) {
            ensureVideosIsMutable();
            this.videos_.add(i, video);
            return;
        }
        throw null;
    }
}
