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

import livekit.LivekitEgress;


public final class Egress$StartEgressRequest
    extends GeneratedMessageLite<Egress$StartEgressRequest, Egress$StartEgressRequest.StartEgressRequestBuilder>
    implements MessageLiteOrBuilder {
    public static final int EGRESS_ID_FIELD_NUMBER = 1;
    private static final Egress$StartEgressRequest DEFAULT_INSTANCE;
    private static volatile Parser<Egress$StartEgressRequest> PARSER = null;
    public static final int PARTICIPANT_FIELD_NUMBER = 13;
    public static final int ROOM_COMPOSITE_FIELD_NUMBER = 5;
    public static final int ROOM_ID_FIELD_NUMBER = 3;
    public static final int TOKEN_FIELD_NUMBER = 8;
    public static final int TRACK_COMPOSITE_FIELD_NUMBER = 6;
    public static final int TRACK_FIELD_NUMBER = 7;
    public static final int WEB_FIELD_NUMBER = 11;
    public static final int WS_URL_FIELD_NUMBER = 9;
    private String egressId_ = "";
    private int requestCase_ = 0;
    private Object request_;
    private String roomId_ = "";
    private String token_ = "";
    private String wsUrl_ = "";

    public enum StartEgressRequestCase {
        ROOM_COMPOSITE(5),
        WEB(11),
        PARTICIPANT(13),
        TRACK_COMPOSITE(6),
        TRACK(7),
        REQUEST_NOT_SET(0);
        
        public final int value;

        StartEgressRequestCase(int i) {
            this.value = i;
        }

        public static StartEgressRequestCase forNumber(int i) {
            if (i == 0) {
                return REQUEST_NOT_SET;
            }
            if (i == 13) {
                return PARTICIPANT;
            }
            if (i == 5) {
                return ROOM_COMPOSITE;
            }
            if (i == 6) {
                return TRACK_COMPOSITE;
            }
            if (i == 7) {
                return TRACK;
            }
            if (i != 11) {
                return null;
            }
            return WEB;
        }
    }

    private Egress$StartEgressRequest() {
    }

    static {
        Egress$StartEgressRequest startEgressRequest = new Egress$StartEgressRequest();
        DEFAULT_INSTANCE = startEgressRequest;
        GeneratedMessageLite.registerDefaultInstance(Egress$StartEgressRequest.class, startEgressRequest);
    }

    public StartEgressRequestCase getRequestCase() {
        return StartEgressRequestCase.forNumber(this.requestCase_);
    }

    private void clearRequest() {
        this.requestCase_ = 0;
        this.request_ = null;
    }

    public String getEgressId() {
        return this.egressId_;
    }

    public ByteString getEgressIdBytes() {
        return ByteString.copyFromUtf8(this.egressId_);
    }

    private void setEgressId(String str) {
        str.getClass();
        this.egressId_ = str;
    }

    private void clearEgressId() {
        this.egressId_ = getDefaultInstance().getEgressId();
    }

    private void setEgressIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.egressId_ = value.toStringUtf8();
    }

    public String getRoomId() {
        return this.roomId_;
    }

    public ByteString getRoomIdBytes() {
        return ByteString.copyFromUtf8(this.roomId_);
    }

    private void setRoomId(String str) {
        str.getClass();
        this.roomId_ = str;
    }

    private void clearRoomId() {
        this.roomId_ = getDefaultInstance().getRoomId();
    }

    private void setRoomIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.roomId_ = value.toStringUtf8();
    }

    public boolean hasRoomComposite() {
        return this.requestCase_ == 5;
    }

    public LivekitEgress.RoomCompositeEgressRequest getRoomComposite() {
        if (this.requestCase_ == 5) {
            return (LivekitEgress.RoomCompositeEgressRequest) this.request_;
        }
        return LivekitEgress.RoomCompositeEgressRequest.getDefaultInstance();
    }

    private void setRoomComposite(LivekitEgress.RoomCompositeEgressRequest roomCompositeEgressRequest) {
        roomCompositeEgressRequest.getClass();
        this.request_ = roomCompositeEgressRequest;
        this.requestCase_ = 5;
    }

    private void mergeRoomComposite(LivekitEgress.RoomCompositeEgressRequest roomCompositeEgressRequest) {
        roomCompositeEgressRequest.getClass();
        if (this.requestCase_ != 5 || this.request_ == LivekitEgress.RoomCompositeEgressRequest.getDefaultInstance()) {
            this.request_ = roomCompositeEgressRequest;
        } else {
            this.request_ = ((LivekitEgress.RoomCompositeEgressRequest.Builder) LivekitEgress.RoomCompositeEgressRequest.newBuilder((LivekitEgress.RoomCompositeEgressRequest) this.request_).mergeFrom(roomCompositeEgressRequest)).buildPartial();
        }
        this.requestCase_ = 5;
    }

    private void clearRoomComposite() {
        if (this.requestCase_ == 5) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public boolean hasWeb() {
        return this.requestCase_ == 11;
    }

    public LivekitEgress.WebEgressRequest getWeb() {
        if (this.requestCase_ == 11) {
            return (LivekitEgress.WebEgressRequest) this.request_;
        }
        return LivekitEgress.WebEgressRequest.getDefaultInstance();
    }

    private void setWeb(LivekitEgress.WebEgressRequest webEgressRequest) {
        webEgressRequest.getClass();
        this.request_ = webEgressRequest;
        this.requestCase_ = 11;
    }

    private void mergeWeb(LivekitEgress.WebEgressRequest webEgressRequest) {
        webEgressRequest.getClass();
        if (this.requestCase_ != 11 || this.request_ == LivekitEgress.WebEgressRequest.getDefaultInstance()) {
            this.request_ = webEgressRequest;
        } else {
            this.request_ = ((LivekitEgress.WebEgressRequest.Builder) LivekitEgress.WebEgressRequest.newBuilder((LivekitEgress.WebEgressRequest) this.request_).mergeFrom(webEgressRequest)).buildPartial();
        }
        this.requestCase_ = 11;
    }

    private void clearWeb() {
        if (this.requestCase_ == 11) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public boolean hasParticipant() {
        return this.requestCase_ == 13;
    }

    public LivekitEgress.ParticipantEgressRequest getParticipant() {
        if (this.requestCase_ == 13) {
            return (LivekitEgress.ParticipantEgressRequest) this.request_;
        }
        return LivekitEgress.ParticipantEgressRequest.getDefaultInstance();
    }

    private void setParticipant(LivekitEgress.ParticipantEgressRequest participantEgressRequest) {
        participantEgressRequest.getClass();
        this.request_ = participantEgressRequest;
        this.requestCase_ = 13;
    }

    private void mergeParticipant(LivekitEgress.ParticipantEgressRequest participantEgressRequest) {
        participantEgressRequest.getClass();
        if (this.requestCase_ != 13 || this.request_ == LivekitEgress.ParticipantEgressRequest.getDefaultInstance()) {
            this.request_ = participantEgressRequest;
        } else {
            this.request_ = ((LivekitEgress.ParticipantEgressRequest.Builder) LivekitEgress.ParticipantEgressRequest.newBuilder((LivekitEgress.ParticipantEgressRequest) this.request_).mergeFrom(participantEgressRequest)).buildPartial();
        }
        this.requestCase_ = 13;
    }

    private void clearParticipant() {
        if (this.requestCase_ == 13) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public boolean hasTrackComposite() {
        return this.requestCase_ == 6;
    }

    public LivekitEgress.TrackCompositeEgressRequest getTrackComposite() {
        if (this.requestCase_ == 6) {
            return (LivekitEgress.TrackCompositeEgressRequest) this.request_;
        }
        return LivekitEgress.TrackCompositeEgressRequest.getDefaultInstance();
    }

    private void setTrackComposite(LivekitEgress.TrackCompositeEgressRequest trackCompositeEgressRequest) {
        trackCompositeEgressRequest.getClass();
        this.request_ = trackCompositeEgressRequest;
        this.requestCase_ = 6;
    }

    private void mergeTrackComposite(LivekitEgress.TrackCompositeEgressRequest trackCompositeEgressRequest) {
        trackCompositeEgressRequest.getClass();
        if (this.requestCase_ != 6 || this.request_ == LivekitEgress.TrackCompositeEgressRequest.getDefaultInstance()) {
            this.request_ = trackCompositeEgressRequest;
        } else {
            this.request_ = ((LivekitEgress.TrackCompositeEgressRequest.Builder) LivekitEgress.TrackCompositeEgressRequest.newBuilder((LivekitEgress.TrackCompositeEgressRequest) this.request_).mergeFrom(trackCompositeEgressRequest)).buildPartial();
        }
        this.requestCase_ = 6;
    }

    private void clearTrackComposite() {
        if (this.requestCase_ == 6) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public boolean hasTrack() {
        return this.requestCase_ == 7;
    }

    public LivekitEgress.TrackEgressRequest getTrack() {
        if (this.requestCase_ == 7) {
            return (LivekitEgress.TrackEgressRequest) this.request_;
        }
        return LivekitEgress.TrackEgressRequest.getDefaultInstance();
    }

    private void setTrack(LivekitEgress.TrackEgressRequest trackEgressRequest) {
        trackEgressRequest.getClass();
        this.request_ = trackEgressRequest;
        this.requestCase_ = 7;
    }

    private void mergeTrack(LivekitEgress.TrackEgressRequest trackEgressRequest) {
        trackEgressRequest.getClass();
        if (this.requestCase_ != 7 || this.request_ == LivekitEgress.TrackEgressRequest.getDefaultInstance()) {
            this.request_ = trackEgressRequest;
        } else {
            this.request_ = ((LivekitEgress.TrackEgressRequest.Builder) LivekitEgress.TrackEgressRequest.newBuilder((LivekitEgress.TrackEgressRequest) this.request_).mergeFrom(trackEgressRequest)).buildPartial();
        }
        this.requestCase_ = 7;
    }

    private void clearTrack() {
        if (this.requestCase_ == 7) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public String getToken() {
        return this.token_;
    }

    public ByteString getTokenBytes() {
        return ByteString.copyFromUtf8(this.token_);
    }

    private void setToken(String str) {
        str.getClass();
        this.token_ = str;
    }

    private void clearToken() {
        this.token_ = getDefaultInstance().getToken();
    }

    private void setTokenBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.token_ = value.toStringUtf8();
    }

    public String getWsUrl() {
        return this.wsUrl_;
    }

    public ByteString getWsUrlBytes() {
        return ByteString.copyFromUtf8(this.wsUrl_);
    }

    private void setWsUrl(String str) {
        str.getClass();
        this.wsUrl_ = str;
    }

    private void clearWsUrl() {
        this.wsUrl_ = getDefaultInstance().getWsUrl();
    }

    private void setWsUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.wsUrl_ = value.toStringUtf8();
    }

    public static Egress$StartEgressRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class StartEgressRequestBuilder extends GeneratedMessageLite.Builder<Egress$StartEgressRequest, Egress$StartEgressRequest.StartEgressRequestBuilder> implements MessageLiteOrBuilder {

        public StartEgressRequestBuilder() {
            super(Egress$StartEgressRequest.DEFAULT_INSTANCE);
        }
    }

    public static Egress$StartEgressRequest.StartEgressRequestBuilder newBuilder() {
        return (Egress$StartEgressRequest.StartEgressRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Egress$StartEgressRequest.StartEgressRequestBuilder newBuilder(Egress$StartEgressRequest startEgressRequest) {
        return (Egress$StartEgressRequest.StartEgressRequestBuilder) DEFAULT_INSTANCE.createBuilder(startEgressRequest);
    }

    public static Egress$StartEgressRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Egress$StartEgressRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Egress$StartEgressRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Egress$StartEgressRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Egress$StartEgressRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Egress$StartEgressRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Egress$StartEgressRequest parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Egress$StartEgressRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Egress$StartEgressRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Egress$StartEgressRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Egress$StartEgressRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Egress$StartEgressRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Parser<Egress$StartEgressRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Egress$StartEgressRequest();
            case NEW_BUILDER:
                return new StartEgressRequestBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\t\u0001\0\u0001\r\t\0\0\0\u0001\u0208\u0003\u0208\u0005<\0\u0006<\0\u0007<\0\b\u0208\t\u0208\u000b<\0\r<\0", new Object[]{"request_", "requestCase_", "egressId_", "roomId_", LivekitEgress.RoomCompositeEgressRequest.class, LivekitEgress.TrackCompositeEgressRequest.class, LivekitEgress.TrackEgressRequest.class, "token_", "wsUrl_", LivekitEgress.WebEgressRequest.class, LivekitEgress.ParticipantEgressRequest.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the shared parser once (double-checked locking).
                Parser<Egress$StartEgressRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (Egress$StartEgressRequest.class) {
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
}
