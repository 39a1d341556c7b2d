package rpc;

import com.google.protobuf.GeneratedMessageLite;

public final class Sip$InternalCreateSIPParticipantRequest extends
	com.google.protobuf.GeneratedMessageLite<
		Sip$InternalCreateSIPParticipantRequest, Sip$InternalCreateSIPParticipantRequest.InternalCreateSIPParticipantRequestBuilder>
	implements com.google.protobuf.MessageLiteOrBuilder {
  private Sip$InternalCreateSIPParticipantRequest() {
  }
  private static final Sip$InternalCreateSIPParticipantRequest DEFAULT_INSTANCE;
  static {
	DEFAULT_INSTANCE = new Sip$InternalCreateSIPParticipantRequest();
	com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Sip$InternalCreateSIPParticipantRequest.class, DEFAULT_INSTANCE);
  }
  public static Sip$InternalCreateSIPParticipantRequest getDefaultInstance() {
	return DEFAULT_INSTANCE;
  }
  public static final int SIP_CALL_ID_FIELD_NUMBER = 13;
  private String sipCallId_ = "";
  private void clearSipCallId()  {
	
	sipCallId_ = getDefaultInstance().getSipCallId();
  }
  private void setSipCallId(
	  String value) {
	value.getClass();
	
	sipCallId_ = value;
  }
  private void setSipCallIdBytes(
  	com.google.protobuf.ByteString value) {
  	com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
  	sipCallId_ = value.toStringUtf8();
  }
  public static final int ADDRESS_FIELD_NUMBER = 2;
  private String address_ = "";
  private void clearAddress()  {
	
	address_ = getDefaultInstance().getAddress();
  }
  private void setAddress(
	  String value) {
	value.getClass();
	
	address_ = value;
  }
  private void setAddressBytes(
  	com.google.protobuf.ByteString value) {
  	com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
  	address_ = value.toStringUtf8();
  }
  public static final int NUMBER_FIELD_NUMBER = 3;
  private String number_ = "";
  private void clearNumber()  {
	
	number_ = getDefaultInstance().getNumber();
  }
  private void setNumber(
	  String value) {
	value.getClass();
	
	number_ = value;
  }
  private void setNumberBytes(
  	com.google.protobuf.ByteString value) {
  	com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
  	number_ = value.toStringUtf8();
  }
  public static final int CALL_TO_FIELD_NUMBER = 4;
  private String callTo_ = "";
  private void clearCallTo()  {
	
	callTo_ = getDefaultInstance().getCallTo();
  }
  private void setCallTo(
	  String value) {
	value.getClass();
	
	callTo_ = value;
  }
  private void setCallToBytes(
  	com.google.protobuf.ByteString value) {
  	com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
  	callTo_ = value.toStringUtf8();
  }
  public static final int USERNAME_FIELD_NUMBER = 5;
  private String username_ = "";
  private void clearUsername()  {
	
	username_ = getDefaultInstance().getUsername();
  }
  private void setUsername(
	  String value) {
	value.getClass();
	
	username_ = value;
  }
  private void setUsernameBytes(
  	com.google.protobuf.ByteString value) {
  	com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
  	username_ = value.toStringUtf8();
  }
  public static final int PASSWORD_FIELD_NUMBER = 6;
  private String password_ = "";
  private void clearPassword()  {
	
	password_ = getDefaultInstance().getPassword();
  }
  private void setPassword(
	  String value) {
	value.getClass();
	
	password_ = value;
  }
  private void setPasswordBytes(
  	com.google.protobuf.ByteString value) {
  	com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
  	password_ = value.toStringUtf8();
  }
  public static final int ROOM_NAME_FIELD_NUMBER = 7;
  private String roomName_ = "";
  private void clearRoomName()  {
	
	roomName_ = getDefaultInstance().getRoomName();
  }
  private void setRoomName(
	  String value) {
	value.getClass();
	
	roomName_ = value;
  }
  private void setRoomNameBytes(
  	com.google.protobuf.ByteString value) {
  	com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
  	roomName_ = value.toStringUtf8();
  }
  public static final int PARTICIPANT_IDENTITY_FIELD_NUMBER = 8;
  private String participantIdentity_ = "";
  private void clearParticipantIdentity()  {
	
	participantIdentity_ = getDefaultInstance().getParticipantIdentity();
  }
  private void setParticipantIdentity(
	  String value) {
	value.getClass();
	
	participantIdentity_ = value;
  }
  private void setParticipantIdentityBytes(
  	com.google.protobuf.ByteString value) {
  	com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
  	participantIdentity_ = value.toStringUtf8();
  }
  public static final int PARTICIPANT_NAME_FIELD_NUMBER = 14;
  private String participantName_ = "";
  private void clearParticipantName()  {
	
	participantName_ = getDefaultInstance().getParticipantName();
  }
  private void setParticipantName(
	  String value) {
	value.getClass();
	
	participantName_ = value;
  }
  private void setParticipantNameBytes(
  	com.google.protobuf.ByteString value) {
  	com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
  	participantName_ = value.toStringUtf8();
  }
  public static final int PARTICIPANT_METADATA_FIELD_NUMBER = 15;
  private String participantMetadata_ = "";
  private void clearParticipantMetadata()  {
	
	participantMetadata_ = getDefaultInstance().getParticipantMetadata();
  }
  private void setParticipantMetadata(
	  String value) {
	value.getClass();
	
	participantMetadata_ = value;
  }
  private void setParticipantMetadataBytes(
  	com.google.protobuf.ByteString value) {
  	com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
  	participantMetadata_ = value.toStringUtf8();
  }
  public static final int TOKEN_FIELD_NUMBER = 9;
  private String token_ = "";
  private void clearToken()  {
	
	token_ = getDefaultInstance().getToken();
  }
  private void setToken(
	  String value) {
	value.getClass();
	
	token_ = value;
  }
  private void setTokenBytes(
  	com.google.protobuf.ByteString value) {
  	com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
  	token_ = value.toStringUtf8();
  }
  public static final int WS_URL_FIELD_NUMBER = 10;
  private String wsUrl_ = "";
  private void clearWsUrl()  {
	
	wsUrl_ = getDefaultInstance().getWsUrl();
  }
  private void setWsUrl(
	  String value) {
	value.getClass();
	
	wsUrl_ = value;
  }
  private void setWsUrlBytes(
  	com.google.protobuf.ByteString value) {
  	com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
  	wsUrl_ = value.toStringUtf8();
  }
  public static final int DTMF_FIELD_NUMBER = 11;
  private String dtmf_ = "";
  private void clearDtmf()  {
	
	dtmf_ = getDefaultInstance().getDtmf();
  }
  private void setDtmf(
	  String value) {
	value.getClass();
	
	dtmf_ = value;
  }
  private void setDtmfBytes(
  	com.google.protobuf.ByteString value) {
  	com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
  	dtmf_ = value.toStringUtf8();
  }
  public static final int PLAY_RINGTONE_FIELD_NUMBER = 12;
  private boolean playRingtone_ ;
  private void clearPlayRingtone()  {
	
	playRingtone_ = false;
  }
  private void setPlayRingtone(
	  boolean value) {
	
	playRingtone_ = value;
  }
  public String getSipCallId() {
	return sipCallId_;
  }
  public com.google.protobuf.ByteString
	  getSipCallIdBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(sipCallId_);
  }
  public String getAddress() {
	return address_;
  }
  public com.google.protobuf.ByteString
	  getAddressBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(address_);
  }
  public String getNumber() {
	return number_;
  }
  public com.google.protobuf.ByteString
	  getNumberBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(number_);
  }
  public String getCallTo() {
	return callTo_;
  }
  public com.google.protobuf.ByteString
	  getCallToBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(callTo_);
  }
  public String getUsername() {
	return username_;
  }
  public com.google.protobuf.ByteString
	  getUsernameBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(username_);
  }
  public String getPassword() {
	return password_;
  }
  public com.google.protobuf.ByteString
	  getPasswordBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(password_);
  }
  public String getRoomName() {
	return roomName_;
  }
  public com.google.protobuf.ByteString
	  getRoomNameBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(roomName_);
  }
  public String getParticipantIdentity() {
	return participantIdentity_;
  }
  public com.google.protobuf.ByteString
	  getParticipantIdentityBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(participantIdentity_);
  }
  public String getParticipantName() {
	return participantName_;
  }
  public com.google.protobuf.ByteString
	  getParticipantNameBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(participantName_);
  }
  public String getParticipantMetadata() {
	return participantMetadata_;
  }
  public com.google.protobuf.ByteString
	  getParticipantMetadataBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(participantMetadata_);
  }
  public String getToken() {
	return token_;
  }
  public com.google.protobuf.ByteString
	  getTokenBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(token_);
  }
  public String getWsUrl() {
	return wsUrl_;
  }
  public com.google.protobuf.ByteString
	  getWsUrlBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(wsUrl_);
  }
  public String getDtmf() {
	return dtmf_;
  }
  public com.google.protobuf.ByteString
	  getDtmfBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(dtmf_);
  }
  public boolean getPlayRingtone() {
	return playRingtone_;
  }

  public static Sip$InternalCreateSIPParticipantRequest parseFrom(
	  java.nio.ByteBuffer data)
	  throws com.google.protobuf.InvalidProtocolBufferException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Sip$InternalCreateSIPParticipantRequest parseFrom(
	  java.nio.ByteBuffer data,
	  com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	  throws com.google.protobuf.InvalidProtocolBufferException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Sip$InternalCreateSIPParticipantRequest parseFrom(
	  com.google.protobuf.ByteString data)
	  throws com.google.protobuf.InvalidProtocolBufferException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Sip$InternalCreateSIPParticipantRequest parseFrom(
	  com.google.protobuf.ByteString data,
	  com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	  throws com.google.protobuf.InvalidProtocolBufferException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(
		DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Sip$InternalCreateSIPParticipantRequest parseFrom(byte[] data)
	  throws com.google.protobuf.InvalidProtocolBufferException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Sip$InternalCreateSIPParticipantRequest parseFrom(
	  byte[] data,
	  com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	  throws com.google.protobuf.InvalidProtocolBufferException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Sip$InternalCreateSIPParticipantRequest parseFrom(java.io.InputStream input)
	  throws java.io.IOException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Sip$InternalCreateSIPParticipantRequest parseFrom(
	  java.io.InputStream input,
	  com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	  throws java.io.IOException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Sip$InternalCreateSIPParticipantRequest parseFrom(
	  com.google.protobuf.CodedInputStream input)
	  throws java.io.IOException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Sip$InternalCreateSIPParticipantRequest parseFrom(
	  com.google.protobuf.CodedInputStream input,
	  com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	  throws java.io.IOException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Sip$InternalCreateSIPParticipantRequest parseDelimitedFrom(java.io.InputStream input)
	  throws java.io.IOException {
	return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Sip$InternalCreateSIPParticipantRequest parseDelimitedFrom(
	  java.io.InputStream input,
	  com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	  throws java.io.IOException {
	return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static InternalCreateSIPParticipantRequestBuilder newBuilder() {
	return (InternalCreateSIPParticipantRequestBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static InternalCreateSIPParticipantRequestBuilder newBuilder(Sip$InternalCreateSIPParticipantRequest prototype) {
	return (InternalCreateSIPParticipantRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  public static final class InternalCreateSIPParticipantRequestBuilder extends
	  com.google.protobuf.GeneratedMessageLite.Builder<Sip$InternalCreateSIPParticipantRequest, InternalCreateSIPParticipantRequestBuilder>
	  implements com.google.protobuf.MessageLiteOrBuilder  {
	// Construct using Sip$InternalCreateSIPParticipantRequest.newBuilder()
	public InternalCreateSIPParticipantRequestBuilder() {
	  super(DEFAULT_INSTANCE);
	}

	/**
	 * <code>string sip_call_id = 13;</code>
	 * @param value The sipCallId to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setSipCallId(
		String value) {
	  copyOnWrite();
	  instance.setSipCallId(value);
	  return this;
	}
	/**
	 * <code>string sip_call_id = 13;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder clearSipCallId() {
	  copyOnWrite();
	  instance.clearSipCallId();
	  return this;
	}
	/**
	 * <code>string sip_call_id = 13;</code>
	 * @param value The bytes for sipCallId to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setSipCallIdBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setSipCallIdBytes(value);
	  return this;
	}

	/**
	 * <code>string address = 2;</code>
	 * @param value The address to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setAddress(
		String value) {
	  copyOnWrite();
	  instance.setAddress(value);
	  return this;
	}
	/**
	 * <code>string address = 2;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder clearAddress() {
	  copyOnWrite();
	  instance.clearAddress();
	  return this;
	}
	/**
	 * <code>string address = 2;</code>
	 * @param value The bytes for address to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setAddressBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setAddressBytes(value);
	  return this;
	}

	/**
	 * <code>string number = 3;</code>
	 * @param value The number to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setNumber(
		String value) {
	  copyOnWrite();
	  instance.setNumber(value);
	  return this;
	}
	/**
	 * <code>string number = 3;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder clearNumber() {
	  copyOnWrite();
	  instance.clearNumber();
	  return this;
	}
	/**
	 * <code>string number = 3;</code>
	 * @param value The bytes for number to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setNumberBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setNumberBytes(value);
	  return this;
	}

	/**
	 * <code>string call_to = 4;</code>
	 * @param value The callTo to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setCallTo(
		String value) {
	  copyOnWrite();
	  instance.setCallTo(value);
	  return this;
	}
	/**
	 * <code>string call_to = 4;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder clearCallTo() {
	  copyOnWrite();
	  instance.clearCallTo();
	  return this;
	}
	/**
	 * <code>string call_to = 4;</code>
	 * @param value The bytes for callTo to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setCallToBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setCallToBytes(value);
	  return this;
	}

	/**
	 * <code>string username = 5;</code>
	 * @param value The username to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setUsername(
		String value) {
	  copyOnWrite();
	  instance.setUsername(value);
	  return this;
	}
	/**
	 * <code>string username = 5;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder clearUsername() {
	  copyOnWrite();
	  instance.clearUsername();
	  return this;
	}
	/**
	 * <code>string username = 5;</code>
	 * @param value The bytes for username to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setUsernameBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setUsernameBytes(value);
	  return this;
	}

	/**
	 * <code>string password = 6;</code>
	 * @param value The password to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setPassword(
		String value) {
	  copyOnWrite();
	  instance.setPassword(value);
	  return this;
	}
	/**
	 * <code>string password = 6;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder clearPassword() {
	  copyOnWrite();
	  instance.clearPassword();
	  return this;
	}
	/**
	 * <code>string password = 6;</code>
	 * @param value The bytes for password to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setPasswordBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setPasswordBytes(value);
	  return this;
	}

	/**
	 * <code>string room_name = 7;</code>
	 * @param value The roomName to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setRoomName(
		String value) {
	  copyOnWrite();
	  instance.setRoomName(value);
	  return this;
	}
	/**
	 * <code>string room_name = 7;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder clearRoomName() {
	  copyOnWrite();
	  instance.clearRoomName();
	  return this;
	}
	/**
	 * <code>string room_name = 7;</code>
	 * @param value The bytes for roomName to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setRoomNameBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setRoomNameBytes(value);
	  return this;
	}

	/**
	 * <code>string participant_identity = 8;</code>
	 * @param value The participantIdentity to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setParticipantIdentity(
		String value) {
	  copyOnWrite();
	  instance.setParticipantIdentity(value);
	  return this;
	}
	/**
	 * <code>string participant_identity = 8;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder clearParticipantIdentity() {
	  copyOnWrite();
	  instance.clearParticipantIdentity();
	  return this;
	}
	/**
	 * <code>string participant_identity = 8;</code>
	 * @param value The bytes for participantIdentity to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setParticipantIdentityBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setParticipantIdentityBytes(value);
	  return this;
	}

	/**
	 * <code>string participant_name = 14;</code>
	 * @param value The participantName to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setParticipantName(
		String value) {
	  copyOnWrite();
	  instance.setParticipantName(value);
	  return this;
	}
	/**
	 * <code>string participant_name = 14;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder clearParticipantName() {
	  copyOnWrite();
	  instance.clearParticipantName();
	  return this;
	}
	/**
	 * <code>string participant_name = 14;</code>
	 * @param value The bytes for participantName to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setParticipantNameBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setParticipantNameBytes(value);
	  return this;
	}

	/**
	 * <code>string participant_metadata = 15;</code>
	 * @param value The participantMetadata to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setParticipantMetadata(
		String value) {
	  copyOnWrite();
	  instance.setParticipantMetadata(value);
	  return this;
	}
	/**
	 * <code>string participant_metadata = 15;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder clearParticipantMetadata() {
	  copyOnWrite();
	  instance.clearParticipantMetadata();
	  return this;
	}
	/**
	 * <code>string participant_metadata = 15;</code>
	 * @param value The bytes for participantMetadata to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setParticipantMetadataBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setParticipantMetadataBytes(value);
	  return this;
	}

	/**
	 * <code>string token = 9;</code>
	 * @param value The token to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setToken(
		String value) {
	  copyOnWrite();
	  instance.setToken(value);
	  return this;
	}
	/**
	 * <code>string token = 9;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder clearToken() {
	  copyOnWrite();
	  instance.clearToken();
	  return this;
	}
	/**
	 * <code>string token = 9;</code>
	 * @param value The bytes for token to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setTokenBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setTokenBytes(value);
	  return this;
	}

	/**
	 * <code>string ws_url = 10;</code>
	 * @param value The wsUrl to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setWsUrl(
		String value) {
	  copyOnWrite();
	  instance.setWsUrl(value);
	  return this;
	}
	/**
	 * <code>string ws_url = 10;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder clearWsUrl() {
	  copyOnWrite();
	  instance.clearWsUrl();
	  return this;
	}
	/**
	 * <code>string ws_url = 10;</code>
	 * @param value The bytes for wsUrl to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setWsUrlBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setWsUrlBytes(value);
	  return this;
	}

	/**
	 * <code>string dtmf = 11;</code>
	 * @param value The dtmf to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setDtmf(
		String value) {
	  copyOnWrite();
	  instance.setDtmf(value);
	  return this;
	}
	/**
	 * <code>string dtmf = 11;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder clearDtmf() {
	  copyOnWrite();
	  instance.clearDtmf();
	  return this;
	}
	/**
	 * <code>string dtmf = 11;</code>
	 * @param value The bytes for dtmf to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setDtmfBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setDtmfBytes(value);
	  return this;
	}

	/**
	 * <code>bool play_ringtone = 12;</code>
	 * @param value The playRingtone to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder setPlayRingtone(boolean value) {
	  copyOnWrite();
	  instance.setPlayRingtone(value);
	  return this;
	}
	/**
	 * <code>bool play_ringtone = 12;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantRequestBuilder clearPlayRingtone() {
	  copyOnWrite();
	  instance.clearPlayRingtone();
	  return this;
	}
  }
  @Override
  public final Object dynamicMethod(
	  GeneratedMessageLite.MethodToInvoke method,
	  Object arg0,
	  Object arg1) {
	switch (method) {
	  case NEW_MUTABLE_INSTANCE: {
		return new Sip$InternalCreateSIPParticipantRequest();
	  }
	  case NEW_BUILDER: {
		return new InternalCreateSIPParticipantRequestBuilder();
	  }
	  case BUILD_MESSAGE_INFO: {
		// Field names are looked up by the lite runtime in the order the info string lists the fields.
		Object[] objects = new Object[] {
		  "address_",
		  "number_",
		  "callTo_",
		  "username_",
		  "password_",
		  "roomName_",
		  "participantIdentity_",
		  "token_",
		  "wsUrl_",
		  "dtmf_",
		  "playRingtone_",
		  "sipCallId_",
		  "participantName_",
		  "participantMetadata_",
		};
		String info =
			"\u0000\u000e\u0000\u0000\u0002\u000f\u000e\u0000\u0000\u0000"+
			"\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208"+
			"\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208"+
			"\f\u0007\r\u0208\u000e\u0208\u000f\u0208";
		return newMessageInfo(DEFAULT_INSTANCE, info, objects);
	  }
	  case GET_DEFAULT_INSTANCE: {
		return DEFAULT_INSTANCE;
	  }
	  case GET_PARSER: {
		com.google.protobuf.Parser<Sip$InternalCreateSIPParticipantRequest> parser = PARSER;
		if (parser == null) {
		  synchronized (Sip$InternalCreateSIPParticipantRequest.class) {
			parser = PARSER;
			if (parser == null) {
			  parser =
				  new DefaultInstanceBasedParser<
					  Sip$InternalCreateSIPParticipantRequest>(DEFAULT_INSTANCE);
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


  private static volatile com.google.protobuf.Parser<Sip$InternalCreateSIPParticipantRequest> PARSER;

  public static com.google.protobuf.Parser<Sip$InternalCreateSIPParticipantRequest> parser() {
	return DEFAULT_INSTANCE.getParserForType();
  }
}
