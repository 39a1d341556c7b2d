package rpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.nio.ByteBuffer;

/**
 * Protobuf type {@code EvaluateSIPDispatchRulesResponse}
 */
public final class Io$EvaluateSIPDispatchRulesResponse extends
    GeneratedMessageLite<
        Io$EvaluateSIPDispatchRulesResponse, Io$EvaluateSIPDispatchRulesResponse.Builder> implements
    MessageLiteOrBuilder {
  private Io$EvaluateSIPDispatchRulesResponse() {
    roomName_ = "";
    participantIdentity_ = "";
    participantName_ = "";
    participantMetadata_ = "";
    token_ = "";
    wsUrl_ = "";
    sipTrunkId_ = "";
    sipDispatchRuleId_ = "";
  }
  public static final int ROOM_NAME_FIELD_NUMBER = 1;
  private String roomName_;
  /**
   * <code>string room_name = 1;</code>
   * @return The roomName.
   */
  public String getRoomName() {
    return roomName_;
  }
  /**
   * <code>string room_name = 1;</code>
   * @return The bytes for roomName.
   */
  public ByteString
      getRoomNameBytes() {
    return ByteString.copyFromUtf8(roomName_);
  }
  /**
   * <code>string room_name = 1;</code>
   * @param value The roomName to set.
   */
  private void setRoomName(
      String value) {
    value.getClass();
  roomName_ = value;
  }
  /**
   * <code>string room_name = 1;</code>
   */
  private void clearRoomName() {

    roomName_ = getDefaultInstance().getRoomName();
  }
  /**
   * <code>string room_name = 1;</code>
   * @param value The bytes for roomName to set.
   */
  private void setRoomNameBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    roomName_ = value.toStringUtf8();

  }

  public static final int PARTICIPANT_IDENTITY_FIELD_NUMBER = 2;
  private String participantIdentity_;
  /**
   * <code>string participant_identity = 2;</code>
   * @return The participantIdentity.
   */
  public String getParticipantIdentity() {
    return participantIdentity_;
  }
  /**
   * <code>string participant_identity = 2;</code>
   * @return The bytes for participantIdentity.
   */
  public ByteString
      getParticipantIdentityBytes() {
    return ByteString.copyFromUtf8(participantIdentity_);
  }
  /**
   * <code>string participant_identity = 2;</code>
   * @param value The participantIdentity to set.
   */
  private void setParticipantIdentity(
      String value) {
    value.getClass();
  participantIdentity_ = value;
  }
  /**
   * <code>string participant_identity = 2;</code>
   */
  private void clearParticipantIdentity() {

    participantIdentity_ = getDefaultInstance().getParticipantIdentity();
  }
  /**
   * <code>string participant_identity = 2;</code>
   * @param value The bytes for participantIdentity to set.
   */
  private void setParticipantIdentityBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    participantIdentity_ = value.toStringUtf8();

  }

  public static final int REQUEST_PIN_FIELD_NUMBER = 3;
  private boolean requestPin_;
  /**
   * <code>bool request_pin = 3 [deprecated = true];</code>
   * @return The requestPin.
   */
  @Deprecated
  public boolean getRequestPin() {
    return requestPin_;
  }
  /**
   * <code>bool request_pin = 3 [deprecated = true];</code>
   * @param value The requestPin to set.
   */
  private void setRequestPin(boolean value) {
    requestPin_ = value;
  }
  /**
   * <code>bool request_pin = 3 [deprecated = true];</code>
   */
  private void clearRequestPin() {

    requestPin_ = false;
  }

  public static final int TOKEN_FIELD_NUMBER = 4;
  private String token_;
  /**
   * <code>string token = 4;</code>
   * @return The token.
   */
  public String getToken() {
    return token_;
  }
  /**
   * <code>string token = 4;</code>
   * @return The bytes for token.
   */
  public ByteString
      getTokenBytes() {
    return ByteString.copyFromUtf8(token_);
  }
  /**
   * <code>string token = 4;</code>
   * @param value The token to set.
   */
  private void setToken(
      String value) {
    value.getClass();
  token_ = value;
  }
  /**
   * <code>string token = 4;</code>
   */
  private void clearToken() {

    token_ = getDefaultInstance().getToken();
  }
  /**
   * <code>string token = 4;</code>
   * @param value The bytes for token to set.
   */
  private void setTokenBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    token_ = value.toStringUtf8();

  }

  public static final int WS_URL_FIELD_NUMBER = 5;
  private String wsUrl_;
  /**
   * <code>string ws_url = 5;</code>
   * @return The wsUrl.
   */
  public String getWsUrl() {
    return wsUrl_;
  }
  /**
   * <code>string ws_url = 5;</code>
   * @return The bytes for wsUrl.
   */
  public ByteString
      getWsUrlBytes() {
    return ByteString.copyFromUtf8(wsUrl_);
  }
  /**
   * <code>string ws_url = 5;</code>
   * @param value The wsUrl to set.
   */
  private void setWsUrl(
      String value) {
    value.getClass();
  wsUrl_ = value;
  }
  /**
   * <code>string ws_url = 5;</code>
   */
  private void clearWsUrl() {

    wsUrl_ = getDefaultInstance().getWsUrl();
  }
  /**
   * <code>string ws_url = 5;</code>
   * @param value The bytes for wsUrl to set.
   */
  private void setWsUrlBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    wsUrl_ = value.toStringUtf8();

  }

  public static final int RESULT_FIELD_NUMBER = 6;
  private int result_;
  /**
   * <code>.rpc.DispatchRuleResult result = 6;</code>
   * @return The enum numeric value on the wire for result.
   */
  public int getResultValue() {
    return result_;
  }
  /**
   * <code>.rpc.DispatchRuleResult result = 6;</code>
   * @return The result.
   */
  public rpcmodel.DispatchRuleResult getResult() {
    rpcmodel.DispatchRuleResult result =
        rpcmodel.DispatchRuleResult.forNumber(result_);
    return result == null ? rpcmodel.DispatchRuleResult.UNRECOGNIZED : result;
  }
  /**
   * <code>.rpc.DispatchRuleResult result = 6;</code>
   * @param value The enum numeric value on the wire for result to set.
   */
  private void setResultValue(int value) {
      result_ = value;
  }
  /**
   * <code>.rpc.DispatchRuleResult result = 6;</code>
   * @param value The result to set.
   */
  private void setResult(rpcmodel.DispatchRuleResult value) {
    result_ = value.getNumber();

  }
  /**
   * <code>.rpc.DispatchRuleResult result = 6;</code>
   */
  private void clearResult() {

    result_ = 0;
  }  public static final int PARTICIPANT_NAME_FIELD_NUMBER = 7;
  private String participantName_;
  /**
   * <code>string participant_name = 7;</code>
   * @return The participantName.
   */
  public String getParticipantName() {
    return participantName_;
  }
  /**
   * <code>string participant_name = 7;</code>
   * @return The bytes for participantName.
   */
  public ByteString
      getParticipantNameBytes() {
    return ByteString.copyFromUtf8(participantName_);
  }
  /**
   * <code>string participant_name = 7;</code>
   * @param value The participantName to set.
   */
  private void setParticipantName(
      String value) {
    value.getClass();
  participantName_ = value;
  }
  /**
   * <code>string participant_name = 7;</code>
   */
  private void clearParticipantName() {

    participantName_ = getDefaultInstance().getParticipantName();
  }
  /**
   * <code>string participant_name = 7;</code>
   * @param value The bytes for participantName to set.
   */
  private void setParticipantNameBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    participantName_ = value.toStringUtf8();

  }

  public static final int PARTICIPANT_METADATA_FIELD_NUMBER = 8;
  private String participantMetadata_;
  /**
   * <code>string participant_metadata = 8;</code>
   * @return The participantMetadata.
   */
  public String getParticipantMetadata() {
    return participantMetadata_;
  }
  /**
   * <code>string participant_metadata = 8;</code>
   * @return The bytes for participantMetadata.
   */
  public ByteString
      getParticipantMetadataBytes() {
    return ByteString.copyFromUtf8(participantMetadata_);
  }
  /**
   * <code>string participant_metadata = 8;</code>
   * @param value The participantMetadata to set.
   */
  private void setParticipantMetadata(
      String value) {
    value.getClass();
  participantMetadata_ = value;
  }
  /**
   * <code>string participant_metadata = 8;</code>
   */
  private void clearParticipantMetadata() {

    participantMetadata_ = getDefaultInstance().getParticipantMetadata();
  }
  /**
   * <code>string participant_metadata = 8;</code>
   * @param value The bytes for participantMetadata to set.
   */
  private void setParticipantMetadataBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    participantMetadata_ = value.toStringUtf8();

  }

  public static final int SIP_TRUNK_ID_FIELD_NUMBER = 9;
  private String sipTrunkId_;
  /**
   * <code>string sip_trunk_id = 9;</code>
   * @return The sipTrunkId.
   */
  public String getSipTrunkId() {
    return sipTrunkId_;
  }
  /**
   * <code>string sip_trunk_id = 9;</code>
   * @return The bytes for sipTrunkId.
   */
  public ByteString
      getSipTrunkIdBytes() {
    return ByteString.copyFromUtf8(sipTrunkId_);
  }
  /**
   * <code>string sip_trunk_id = 9;</code>
   * @param value The sipTrunkId to set.
   */
  private void setSipTrunkId(
      String value) {
    value.getClass();
  sipTrunkId_ = value;
  }
  /**
   * <code>string sip_trunk_id = 9;</code>
   */
  private void clearSipTrunkId() {

    sipTrunkId_ = getDefaultInstance().getSipTrunkId();
  }
  /**
   * <code>string sip_trunk_id = 9;</code>
   * @param value The bytes for sipTrunkId to set.
   */
  private void setSipTrunkIdBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    sipTrunkId_ = value.toStringUtf8();

  }

  public static final int SIP_DISPATCH_RULE_ID_FIELD_NUMBER = 10;
  private String sipDispatchRuleId_;
  /**
   * <code>string sip_dispatch_rule_id = 10;</code>
   * @return The sipDispatchRuleId.
   */
  public String getSipDispatchRuleId() {
    return sipDispatchRuleId_;
  }
  /**
   * <code>string sip_dispatch_rule_id = 10;</code>
   * @return The bytes for sipDispatchRuleId.
   */
  public ByteString
      getSipDispatchRuleIdBytes() {
    return ByteString.copyFromUtf8(sipDispatchRuleId_);
  }
  /**
   * <code>string sip_dispatch_rule_id = 10;</code>
   * @param value The sipDispatchRuleId to set.
   */
  private void setSipDispatchRuleId(
      String value) {
    value.getClass();
  sipDispatchRuleId_ = value;
  }
  /**
   * <code>string sip_dispatch_rule_id = 10;</code>
   */
  private void clearSipDispatchRuleId() {

    sipDispatchRuleId_ = getDefaultInstance().getSipDispatchRuleId();
  }
  /**
   * <code>string sip_dispatch_rule_id = 10;</code>
   * @param value The bytes for sipDispatchRuleId to set.
   */
  private void setSipDispatchRuleIdBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    sipDispatchRuleId_ = value.toStringUtf8();

  }

  public static Io$EvaluateSIPDispatchRulesResponse parseFrom(
      ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Io$EvaluateSIPDispatchRulesResponse parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Io$EvaluateSIPDispatchRulesResponse parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Io$EvaluateSIPDispatchRulesResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Io$EvaluateSIPDispatchRulesResponse parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Io$EvaluateSIPDispatchRulesResponse parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Io$EvaluateSIPDispatchRulesResponse parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Io$EvaluateSIPDispatchRulesResponse parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Io$EvaluateSIPDispatchRulesResponse parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Io$EvaluateSIPDispatchRulesResponse parseFrom(
      CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Io$EvaluateSIPDispatchRulesResponse parseFrom(ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Io$EvaluateSIPDispatchRulesResponse parseFrom(
          ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Io$EvaluateSIPDispatchRulesResponse prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code EvaluateSIPDispatchRulesResponse}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Io$EvaluateSIPDispatchRulesResponse, Builder> implements
      MessageLiteOrBuilder {
    // Construct using Io$EvaluateSIPDispatchRulesResponse.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string room_name = 1;</code>
     * @param value The roomName to set.
     * @return This builder for chaining.
     */
    public Builder setRoomName(
        String value) {
      copyOnWrite();
      instance.setRoomName(value);
      return this;
    }
    /**
     * <code>string room_name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearRoomName() {
      copyOnWrite();
      instance.clearRoomName();
      return this;
    }
    /**
     * <code>string room_name = 1;</code>
     * @param value The bytes for roomName to set.
     * @return This builder for chaining.
     */
    public Builder setRoomNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setRoomNameBytes(value);
      return this;
    }

    /**
     * <code>string participant_identity = 2;</code>
     * @param value The participantIdentity to set.
     * @return This builder for chaining.
     */
    public Builder setParticipantIdentity(
        String value) {
      copyOnWrite();
      instance.setParticipantIdentity(value);
      return this;
    }
    /**
     * <code>string participant_identity = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearParticipantIdentity() {
      copyOnWrite();
      instance.clearParticipantIdentity();
      return this;
    }
    /**
     * <code>string participant_identity = 2;</code>
     * @param value The bytes for participantIdentity to set.
     * @return This builder for chaining.
     */
    public Builder setParticipantIdentityBytes(
        ByteString value) {
      copyOnWrite();
      instance.setParticipantIdentityBytes(value);
      return this;
    }

    /**
     * <code>bool request_pin = 3 [deprecated = true];</code>
     * @param value The requestPin to set.
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder setRequestPin(boolean value) {
      copyOnWrite();
      instance.setRequestPin(value);
      return this;
    }
    /**
     * <code>bool request_pin = 3 [deprecated = true];</code>
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder clearRequestPin() {
      copyOnWrite();
      instance.clearRequestPin();
      return this;
    }

    /**
     * <code>string token = 4;</code>
     * @param value The token to set.
     * @return This builder for chaining.
     */
    public Builder setToken(
        String value) {
      copyOnWrite();
      instance.setToken(value);
      return this;
    }
    /**
     * <code>string token = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearToken() {
      copyOnWrite();
      instance.clearToken();
      return this;
    }
    /**
     * <code>string token = 4;</code>
     * @param value The bytes for token to set.
     * @return This builder for chaining.
     */
    public Builder setTokenBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTokenBytes(value);
      return this;
    }

    /**
     * <code>string ws_url = 5;</code>
     * @param value The wsUrl to set.
     * @return This builder for chaining.
     */
    public Builder setWsUrl(
        String value) {
      copyOnWrite();
      instance.setWsUrl(value);
      return this;
    }
    /**
     * <code>string ws_url = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearWsUrl() {
      copyOnWrite();
      instance.clearWsUrl();
      return this;
    }
    /**
     * <code>string ws_url = 5;</code>
     * @param value The bytes for wsUrl to set.
     * @return This builder for chaining.
     */
    public Builder setWsUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setWsUrlBytes(value);
      return this;
    }

    /**
     * <code>.rpc.DispatchRuleResult result = 6;</code>
     * @param value The enum numeric value on the wire for result to set.
     * @return This builder for chaining.
     */
    public Builder setResultValue(int value) {
      copyOnWrite();
      instance.setResultValue(value);
      return this;
    }
    /**
     * <code>.rpc.DispatchRuleResult result = 6;</code>
     * @param value The result to set.
     * @return This builder for chaining.
     */
    public Builder setResult(rpcmodel.DispatchRuleResult value) {
      copyOnWrite();
      instance.setResult(value);
      return this;
    }
    /**
     * <code>.rpc.DispatchRuleResult result = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearResult() {
      copyOnWrite();
      instance.clearResult();
      return this;
    }
    /**
     * <code>string participant_name = 7;</code>
     * @param value The participantName to set.
     * @return This builder for chaining.
     */
    public Builder setParticipantName(
        String value) {
      copyOnWrite();
      instance.setParticipantName(value);
      return this;
    }
    /**
     * <code>string participant_name = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearParticipantName() {
      copyOnWrite();
      instance.clearParticipantName();
      return this;
    }
    /**
     * <code>string participant_name = 7;</code>
     * @param value The bytes for participantName to set.
     * @return This builder for chaining.
     */
    public Builder setParticipantNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setParticipantNameBytes(value);
      return this;
    }

    /**
     * <code>string participant_metadata = 8;</code>
     * @param value The participantMetadata to set.
     * @return This builder for chaining.
     */
    public Builder setParticipantMetadata(
        String value) {
      copyOnWrite();
      instance.setParticipantMetadata(value);
      return this;
    }
    /**
     * <code>string participant_metadata = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearParticipantMetadata() {
      copyOnWrite();
      instance.clearParticipantMetadata();
      return this;
    }
    /**
     * <code>string participant_metadata = 8;</code>
     * @param value The bytes for participantMetadata to set.
     * @return This builder for chaining.
     */
    public Builder setParticipantMetadataBytes(
        ByteString value) {
      copyOnWrite();
      instance.setParticipantMetadataBytes(value);
      return this;
    }

    /**
     * <code>string sip_trunk_id = 9;</code>
     * @param value The sipTrunkId to set.
     * @return This builder for chaining.
     */
    public Builder setSipTrunkId(
        String value) {
      copyOnWrite();
      instance.setSipTrunkId(value);
      return this;
    }
    /**
     * <code>string sip_trunk_id = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearSipTrunkId() {
      copyOnWrite();
      instance.clearSipTrunkId();
      return this;
    }
    /**
     * <code>string sip_trunk_id = 9;</code>
     * @param value The bytes for sipTrunkId to set.
     * @return This builder for chaining.
     */
    public Builder setSipTrunkIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSipTrunkIdBytes(value);
      return this;
    }

    /**
     * <code>string sip_dispatch_rule_id = 10;</code>
     * @param value The sipDispatchRuleId to set.
     * @return This builder for chaining.
     */
    public Builder setSipDispatchRuleId(
        String value) {
      copyOnWrite();
      instance.setSipDispatchRuleId(value);
      return this;
    }
    /**
     * <code>string sip_dispatch_rule_id = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearSipDispatchRuleId() {
      copyOnWrite();
      instance.clearSipDispatchRuleId();
      return this;
    }
    /**
     * <code>string sip_dispatch_rule_id = 10;</code>
     * @param value The bytes for sipDispatchRuleId to set.
     * @return This builder for chaining.
     */
    public Builder setSipDispatchRuleIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSipDispatchRuleIdBytes(value);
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
        return new Io$EvaluateSIPDispatchRulesResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "roomName_",
            "participantIdentity_",
            "requestPin_",
            "token_",
            "wsUrl_",
            "result_",
            "participantName_",
            "participantMetadata_",
            "sipTrunkId_",
            "sipDispatchRuleId_",
          };
          String info =
              "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003"
              + "\u0007\u0004\u0208\u0005\u0208\u0006\f\u0007\u0208\b\u0208\t\u0208\n\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Io$EvaluateSIPDispatchRulesResponse> parser = PARSER;
        if (parser == null) {
          synchronized (Io$EvaluateSIPDispatchRulesResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Io$EvaluateSIPDispatchRulesResponse>(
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


  private static final Io$EvaluateSIPDispatchRulesResponse DEFAULT_INSTANCE;
  static {
    Io$EvaluateSIPDispatchRulesResponse defaultInstance = new Io$EvaluateSIPDispatchRulesResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Io$EvaluateSIPDispatchRulesResponse.class, defaultInstance);
  }

  public static Io$EvaluateSIPDispatchRulesResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Io$EvaluateSIPDispatchRulesResponse> PARSER;

  public static Parser<Io$EvaluateSIPDispatchRulesResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
