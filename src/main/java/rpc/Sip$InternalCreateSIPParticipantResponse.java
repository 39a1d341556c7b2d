package rpc;

import com.google.protobuf.GeneratedMessageLite;

public final class Sip$InternalCreateSIPParticipantResponse extends
	com.google.protobuf.GeneratedMessageLite<
		Sip$InternalCreateSIPParticipantResponse, Sip$InternalCreateSIPParticipantResponse.InternalCreateSIPParticipantResponseBuilder>
	implements com.google.protobuf.MessageLiteOrBuilder {
  private Sip$InternalCreateSIPParticipantResponse() {
  }
  private static final Sip$InternalCreateSIPParticipantResponse DEFAULT_INSTANCE;
  static {
	DEFAULT_INSTANCE = new Sip$InternalCreateSIPParticipantResponse();
	com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Sip$InternalCreateSIPParticipantResponse.class, DEFAULT_INSTANCE);
  }
  public static Sip$InternalCreateSIPParticipantResponse getDefaultInstance() {
	return DEFAULT_INSTANCE;
  }
  public static final int PARTICIPANT_ID_FIELD_NUMBER = 1;
  private String participantId_ = "";
  private void clearParticipantId()  {
	
	participantId_ = getDefaultInstance().getParticipantId();
  }
  private void setParticipantId(
	  String value) {
	value.getClass();
	
	participantId_ = value;
  }
  private void setParticipantIdBytes(
  	com.google.protobuf.ByteString value) {
  	com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
  	participantId_ = value.toStringUtf8();
  }
  public static final int PARTICIPANT_IDENTITY_FIELD_NUMBER = 2;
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
  public static final int SIP_CALL_ID_FIELD_NUMBER = 3;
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
  /**
   * <code>string participant_id = 1;</code>
   * @return The participantId.
   */
  public String getParticipantId() {
	return participantId_;
  }
  /**
   * <code>string participant_id = 1;</code>
   * @return The bytes for participantId.
   */
  public com.google.protobuf.ByteString
	  getParticipantIdBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(participantId_);
  }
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
  public com.google.protobuf.ByteString
	  getParticipantIdentityBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(participantIdentity_);
  }
  /**
   * <code>string sip_call_id = 3;</code>
   * @return The sipCallId.
   */
  public String getSipCallId() {
	return sipCallId_;
  }
  /**
   * <code>string sip_call_id = 3;</code>
   * @return The bytes for sipCallId.
   */
  public com.google.protobuf.ByteString
	  getSipCallIdBytes() {
	return com.google.protobuf.ByteString.copyFromUtf8(sipCallId_);
  }

  public static Sip$InternalCreateSIPParticipantResponse parseFrom(
	  java.nio.ByteBuffer data)
	  throws com.google.protobuf.InvalidProtocolBufferException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Sip$InternalCreateSIPParticipantResponse parseFrom(
	  java.nio.ByteBuffer data,
	  com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	  throws com.google.protobuf.InvalidProtocolBufferException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Sip$InternalCreateSIPParticipantResponse parseFrom(
	  com.google.protobuf.ByteString data)
	  throws com.google.protobuf.InvalidProtocolBufferException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Sip$InternalCreateSIPParticipantResponse parseFrom(
	  com.google.protobuf.ByteString data,
	  com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	  throws com.google.protobuf.InvalidProtocolBufferException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(
		DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Sip$InternalCreateSIPParticipantResponse parseFrom(byte[] data)
	  throws com.google.protobuf.InvalidProtocolBufferException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Sip$InternalCreateSIPParticipantResponse parseFrom(
	  byte[] data,
	  com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	  throws com.google.protobuf.InvalidProtocolBufferException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Sip$InternalCreateSIPParticipantResponse parseFrom(java.io.InputStream input)
	  throws java.io.IOException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Sip$InternalCreateSIPParticipantResponse parseFrom(
	  java.io.InputStream input,
	  com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	  throws java.io.IOException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Sip$InternalCreateSIPParticipantResponse parseFrom(
	  com.google.protobuf.CodedInputStream input)
	  throws java.io.IOException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Sip$InternalCreateSIPParticipantResponse parseFrom(
	  com.google.protobuf.CodedInputStream input,
	  com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	  throws java.io.IOException {
	return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Sip$InternalCreateSIPParticipantResponse parseDelimitedFrom(java.io.InputStream input)
	  throws java.io.IOException {
	return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Sip$InternalCreateSIPParticipantResponse parseDelimitedFrom(
	  java.io.InputStream input,
	  com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	  throws java.io.IOException {
	return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static InternalCreateSIPParticipantResponseBuilder newBuilder() {
	return (InternalCreateSIPParticipantResponseBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static InternalCreateSIPParticipantResponseBuilder newBuilder(Sip$InternalCreateSIPParticipantResponse prototype) {
	return (InternalCreateSIPParticipantResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class InternalCreateSIPParticipantResponseBuilder extends
	  com.google.protobuf.GeneratedMessageLite.Builder<Sip$InternalCreateSIPParticipantResponse, InternalCreateSIPParticipantResponseBuilder>
	  implements com.google.protobuf.MessageLiteOrBuilder  {
	// Construct using Sip$InternalCreateSIPParticipantResponse.newBuilder()
	public InternalCreateSIPParticipantResponseBuilder() {
	  super(DEFAULT_INSTANCE);
	}


	/**
	 * <code>string participant_id = 1;</code>
	 * @param value The participantId to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantResponseBuilder setParticipantId(
		String value) {
	  copyOnWrite();
	  instance.setParticipantId(value);
	  return this;
	}
	/**
	 * <code>string participant_id = 1;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantResponseBuilder clearParticipantId() {
	  copyOnWrite();
	  instance.clearParticipantId();
	  return this;
	}
	/**
	 * <code>string participant_id = 1;</code>
	 * @param value The bytes for participantId to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantResponseBuilder setParticipantIdBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setParticipantIdBytes(value);
	  return this;
	}

	/**
	 * <code>string participant_identity = 2;</code>
	 * @param value The participantIdentity to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantResponseBuilder setParticipantIdentity(
		String value) {
	  copyOnWrite();
	  instance.setParticipantIdentity(value);
	  return this;
	}
	/**
	 * <code>string participant_identity = 2;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantResponseBuilder clearParticipantIdentity() {
	  copyOnWrite();
	  instance.clearParticipantIdentity();
	  return this;
	}
	/**
	 * <code>string participant_identity = 2;</code>
	 * @param value The bytes for participantIdentity to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantResponseBuilder setParticipantIdentityBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setParticipantIdentityBytes(value);
	  return this;
	}

	/**
	 * <code>string sip_call_id = 3;</code>
	 * @param value The sipCallId to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantResponseBuilder setSipCallId(
		String value) {
	  copyOnWrite();
	  instance.setSipCallId(value);
	  return this;
	}
	/**
	 * <code>string sip_call_id = 3;</code>
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantResponseBuilder clearSipCallId() {
	  copyOnWrite();
	  instance.clearSipCallId();
	  return this;
	}
	/**
	 * <code>string sip_call_id = 3;</code>
	 * @param value The bytes for sipCallId to set.
	 * @return This builder for chaining.
	 */
	public InternalCreateSIPParticipantResponseBuilder setSipCallIdBytes(
		com.google.protobuf.ByteString value) {
	  copyOnWrite();
	  instance.setSipCallIdBytes(value);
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
		return new Sip$InternalCreateSIPParticipantResponse();
	  }
	  case NEW_BUILDER: {
		return new InternalCreateSIPParticipantResponseBuilder();
	  }
	  case BUILD_MESSAGE_INFO: {
		// Field names are looked up by the lite runtime in the order the info string lists the fields.
		Object[] objects = new Object[] {
		  "participantId_",
		  "participantIdentity_",
		  "sipCallId_",
		};
		String info =
			"\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000"+
			"\u0001\u0208\u0002\u0208\u0003\u0208";
		return newMessageInfo(DEFAULT_INSTANCE, info, objects);
	  }
	  case GET_DEFAULT_INSTANCE: {
		return DEFAULT_INSTANCE;
	  }
	  case GET_PARSER: {
		com.google.protobuf.Parser<Sip$InternalCreateSIPParticipantResponse> parser = PARSER;
		if (parser == null) {
		  synchronized (Sip$InternalCreateSIPParticipantResponse.class) {
			parser = PARSER;
			if (parser == null) {
			  parser =
				  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<
					  Sip$InternalCreateSIPParticipantResponse>(DEFAULT_INSTANCE);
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


  private static volatile com.google.protobuf.Parser<Sip$InternalCreateSIPParticipantResponse> PARSER;

  public static com.google.protobuf.Parser<Sip$InternalCreateSIPParticipantResponse> parser() {
	return DEFAULT_INSTANCE.getParserForType();
  }
}
