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
 * Contains all user current auth states and info
 */
public final class Auth extends
    GeneratedMessageLite<Auth, Auth.Builder> implements
    MessageLiteOrBuilder {
  private Auth() {
    sessionToken_ = "";
    resetToken_ = "";
    name_ = "";
    userId_ = "";
    image_ = "";
    email_ = "";
    userRole_ = "";
  }
  public static final int SESSIONTOKEN_FIELD_NUMBER = 1;
  private java.lang.String sessionToken_;
  /**
   * <pre>
   * Current user session token.
   * </pre>
   *
   * <code>string sessionToken = 1;</code>
   */
  public java.lang.String getSessionToken() {
    return sessionToken_;
  }
  /**
   * <pre>
   * Current user session token.
   * </pre>
   *
   * <code>string sessionToken = 1;</code>
   */
  public ByteString
      getSessionTokenBytes() {
    return ByteString.copyFromUtf8(sessionToken_);
  }
  /**
   * <pre>
   * Current user session token.
   * </pre>
   *
   * <code>string sessionToken = 1;</code>
   */
  private void setSessionToken(
      java.lang.String value) {
    value.getClass();

    sessionToken_ = value;
  }
  /**
   * <pre>
   * Current user session token.
   * </pre>
   *
   * <code>string sessionToken = 1;</code>
   */
  private void clearSessionToken() {

    sessionToken_ = getDefaultInstance().getSessionToken();
  }
  /**
   * <pre>
   * Current user session token.
   * </pre>
   *
   * <code>string sessionToken = 1;</code>
   */
  private void setSessionTokenBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    sessionToken_ = value.toStringUtf8();

  }

  public static final int RESETTOKEN_FIELD_NUMBER = 2;
  private java.lang.String resetToken_;
  /**
   * <pre>
   * Reset token.
   * </pre>
   *
   * <code>string resetToken = 2;</code>
   */
  public java.lang.String getResetToken() {
    return resetToken_;
  }
  /**
   * <pre>
   * Reset token.
   * </pre>
   *
   * <code>string resetToken = 2;</code>
   */
  public ByteString
      getResetTokenBytes() {
    return ByteString.copyFromUtf8(resetToken_);
  }
  /**
   * <pre>
   * Reset token.
   * </pre>
   *
   * <code>string resetToken = 2;</code>
   */
  private void setResetToken(
      java.lang.String value) {
    value.getClass();

    resetToken_ = value;
  }
  /**
   * <pre>
   * Reset token.
   * </pre>
   *
   * <code>string resetToken = 2;</code>
   */
  private void clearResetToken() {

    resetToken_ = getDefaultInstance().getResetToken();
  }
  /**
   * <pre>
   * Reset token.
   * </pre>
   *
   * <code>string resetToken = 2;</code>
   */
  private void setResetTokenBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    resetToken_ = value.toStringUtf8();

  }

  public static final int NAME_FIELD_NUMBER = 3;
  private java.lang.String name_;
  /**
   * <pre>
   * User name.
   * </pre>
   *
   * <code>string name = 3;</code>
   */
  public java.lang.String getName() {
    return name_;
  }
  /**
   * <pre>
   * User name.
   * </pre>
   *
   * <code>string name = 3;</code>
   */
  public ByteString
      getNameBytes() {
    return ByteString.copyFromUtf8(name_);
  }
  /**
   * <pre>
   * User name.
   * </pre>
   *
   * <code>string name = 3;</code>
   */
  private void setName(
      java.lang.String value) {
    value.getClass();

    name_ = value;
  }
  /**
   * <pre>
   * User name.
   * </pre>
   *
   * <code>string name = 3;</code>
   */
  private void clearName() {

    name_ = getDefaultInstance().getName();
  }
  /**
   * <pre>
   * User name.
   * </pre>
   *
   * <code>string name = 3;</code>
   */
  private void setNameBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();

  }

  public static final int USERID_FIELD_NUMBER = 4;
  private java.lang.String userId_;
  /**
   * <pre>
   * User ID.
   * </pre>
   *
   * <code>string userId = 4;</code>
   */
  public java.lang.String getUserId() {
    return userId_;
  }
  /**
   * <pre>
   * User ID.
   * </pre>
   *
   * <code>string userId = 4;</code>
   */
  public ByteString
      getUserIdBytes() {
    return ByteString.copyFromUtf8(userId_);
  }
  /**
   * <pre>
   * User ID.
   * </pre>
   *
   * <code>string userId = 4;</code>
   */
  private void setUserId(
      java.lang.String value) {
    value.getClass();

    userId_ = value;
  }
  /**
   * <pre>
   * User ID.
   * </pre>
   *
   * <code>string userId = 4;</code>
   */
  private void clearUserId() {

    userId_ = getDefaultInstance().getUserId();
  }
  /**
   * <pre>
   * User ID.
   * </pre>
   *
   * <code>string userId = 4;</code>
   */
  private void setUserIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    userId_ = value.toStringUtf8();

  }

  public static final int SESSIONEXPIRYEPOCHMS_FIELD_NUMBER = 5;
  private long sessionExpiryEpochMs_;
  /**
   * <pre>
   * Session epoch timestamp in milliseconds since epoch, after which a session is no longer considered active.
   * </pre>
   *
   * <code>int64 sessionExpiryEpochMs = 5;</code>
   */
  public long getSessionExpiryEpochMs() {
    return sessionExpiryEpochMs_;
  }
  /**
   * <pre>
   * Session epoch timestamp in milliseconds since epoch, after which a session is no longer considered active.
   * </pre>
   *
   * <code>int64 sessionExpiryEpochMs = 5;</code>
   */
  private void setSessionExpiryEpochMs(long value) {

    sessionExpiryEpochMs_ = value;
  }
  /**
   * <pre>
   * Session epoch timestamp in milliseconds since epoch, after which a session is no longer considered active.
   * </pre>
   *
   * <code>int64 sessionExpiryEpochMs = 5;</code>
   */
  private void clearSessionExpiryEpochMs() {

    sessionExpiryEpochMs_ = 0L;
  }

  public static final int LOGINTIMEEPOCHMS_FIELD_NUMBER = 6;
  private long loginTimeEpochMs_;
  /**
   * <pre>
   * Milliseconds in epoch, when user last logged in.
   * </pre>
   *
   * <code>int64 loginTimeEpochMs = 6;</code>
   */
  public long getLoginTimeEpochMs() {
    return loginTimeEpochMs_;
  }
  /**
   * <pre>
   * Milliseconds in epoch, when user last logged in.
   * </pre>
   *
   * <code>int64 loginTimeEpochMs = 6;</code>
   */
  private void setLoginTimeEpochMs(long value) {

    loginTimeEpochMs_ = value;
  }
  /**
   * <pre>
   * Milliseconds in epoch, when user last logged in.
   * </pre>
   *
   * <code>int64 loginTimeEpochMs = 6;</code>
   */
  private void clearLoginTimeEpochMs() {

    loginTimeEpochMs_ = 0L;
  }

  public static final int IMAGE_FIELD_NUMBER = 7;
  private java.lang.String image_;
  /**
   * <pre>
   * User image.
   * </pre>
   *
   * <code>string image = 7;</code>
   */
  public java.lang.String getImage() {
    return image_;
  }
  /**
   * <pre>
   * User image.
   * </pre>
   *
   * <code>string image = 7;</code>
   */
  public ByteString
      getImageBytes() {
    return ByteString.copyFromUtf8(image_);
  }
  /**
   * <pre>
   * User image.
   * </pre>
   *
   * <code>string image = 7;</code>
   */
  private void setImage(
      java.lang.String value) {
    value.getClass();

    image_ = value;
  }
  /**
   * <pre>
   * User image.
   * </pre>
   *
   * <code>string image = 7;</code>
   */
  private void clearImage() {

    image_ = getDefaultInstance().getImage();
  }
  /**
   * <pre>
   * User image.
   * </pre>
   *
   * <code>string image = 7;</code>
   */
  private void setImageBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    image_ = value.toStringUtf8();

  }

  public static final int EMAIL_FIELD_NUMBER = 8;
  private java.lang.String email_;
  /**
   * <pre>
   * User email address
   * </pre>
   *
   * <code>string email = 8;</code>
   */
  public java.lang.String getEmail() {
    return email_;
  }
  /**
   * <pre>
   * User email address
   * </pre>
   *
   * <code>string email = 8;</code>
   */
  public ByteString
      getEmailBytes() {
    return ByteString.copyFromUtf8(email_);
  }
  /**
   * <pre>
   * User email address
   * </pre>
   *
   * <code>string email = 8;</code>
   */
  private void setEmail(
      java.lang.String value) {
    value.getClass();

    email_ = value;
  }
  /**
   * <pre>
   * User email address
   * </pre>
   *
   * <code>string email = 8;</code>
   */
  private void clearEmail() {

    email_ = getDefaultInstance().getEmail();
  }
  /**
   * <pre>
   * User email address
   * </pre>
   *
   * <code>string email = 8;</code>
   */
  private void setEmailBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    email_ = value.toStringUtf8();

  }

  public static final int USERROLE_FIELD_NUMBER = 9;
  private java.lang.String userRole_;
  /**
   * <pre>
   * Current user account type.
   * </pre>
   *
   * <code>string userRole = 9;</code>
   */
  public java.lang.String getUserRole() {
    return userRole_;
  }
  /**
   * <pre>
   * Current user account type.
   * </pre>
   *
   * <code>string userRole = 9;</code>
   */
  public ByteString
      getUserRoleBytes() {
    return ByteString.copyFromUtf8(userRole_);
  }
  /**
   * <pre>
   * Current user account type.
   * </pre>
   *
   * <code>string userRole = 9;</code>
   */
  private void setUserRole(
      java.lang.String value) {
    value.getClass();

    userRole_ = value;
  }
  /**
   * <pre>
   * Current user account type.
   * </pre>
   *
   * <code>string userRole = 9;</code>
   */
  private void clearUserRole() {

    userRole_ = getDefaultInstance().getUserRole();
  }
  /**
   * <pre>
   * Current user account type.
   * </pre>
   *
   * <code>string userRole = 9;</code>
   */
  private void setUserRoleBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    userRole_ = value.toStringUtf8();

  }

  public static Auth parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Auth parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Auth parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Auth parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Auth parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Auth parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Auth parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Auth parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Auth parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Auth parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Auth parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Auth parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Auth prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Contains all user current auth states and info
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Auth, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Current user session token.
     * </pre>
     *
     * <code>string sessionToken = 1;</code>
     */

    public Builder setSessionToken(
        java.lang.String value) {
      copyOnWrite();
      instance.setSessionToken(value);
      return this;
    }
    /**
     * <pre>
     * Reset token.
     * </pre>
     *
     * <code>string resetToken = 2;</code>
     */

    public Builder setResetToken(
        java.lang.String value) {
      copyOnWrite();
      instance.setResetToken(value);
      return this;
    }
    /**
     * <pre>
     * User name.
     * </pre>
     *
     * <code>string name = 3;</code>
     */

    public Builder setName(
        java.lang.String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <pre>
     * User ID.
     * </pre>
     *
     * <code>string userId = 4;</code>
     */

    public Builder setUserId(
        java.lang.String value) {
      copyOnWrite();
      instance.setUserId(value);
      return this;
    }
    /**
     * <pre>
     * Session epoch timestamp in milliseconds since epoch, after which a session is no longer considered active.
     * </pre>
     *
     * <code>int64 sessionExpiryEpochMs = 5;</code>
     */

    public Builder setSessionExpiryEpochMs(long value) {
      copyOnWrite();
      instance.setSessionExpiryEpochMs(value);
      return this;
    }
    /**
     * <pre>
     * Milliseconds in epoch, when user last logged in.
     * </pre>
     *
     * <code>int64 loginTimeEpochMs = 6;</code>
     */

    public Builder setLoginTimeEpochMs(long value) {
      copyOnWrite();
      instance.setLoginTimeEpochMs(value);
      return this;
    }
    /**
     * <pre>
     * User image.
     * </pre>
     *
     * <code>string image = 7;</code>
     */

    public Builder setImage(
        java.lang.String value) {
      copyOnWrite();
      instance.setImage(value);
      return this;
    }
    /**
     * <pre>
     * User email address
     * </pre>
     *
     * <code>string email = 8;</code>
     */

    public Builder setEmail(
        java.lang.String value) {
      copyOnWrite();
      instance.setEmail(value);
      return this;
    }
    /**
     * <pre>
     * Current user account type.
     * </pre>
     *
     * <code>string userRole = 9;</code>
     */

    public Builder setUserRole(
        java.lang.String value) {
      copyOnWrite();
      instance.setUserRole(value);
      return this;
    }
  }
  @Override

  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Auth();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        // Field names in declaration order, followed by the encoded field schema for the lite runtime.
        Object[] objects = {
            "sessionToken_", "resetToken_", "name_", "userId_", "sessionExpiryEpochMs_",
            "loginTimeEpochMs_", "image_", "email_", "userRole_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            "\0\t\0\0\u0001\t\t\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0002\u0006\u0002\u0007\u0208\b\u0208\t\u0208",
            objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Auth> parser = PARSER;
        if (parser == null) {
          synchronized (Auth.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Auth>(DEFAULT_INSTANCE);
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


  private static final Auth DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Auth();
    GeneratedMessageLite.registerDefaultInstance(Auth.class, DEFAULT_INSTANCE);
  }

  public static Auth getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Auth> PARSER;

  public static Parser<Auth> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
