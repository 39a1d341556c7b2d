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

public final class UserProfileData extends GeneratedMessageLite <UserProfileData, UserProfileData.Builder> implements MessageLiteOrBuilder {
private UserProfileData() {
}
public static final int AUTH_FIELD_NUMBER = 1;
private Auth auth_;
private void clearAuth() {  auth_ = null; } private void setAuth(Auth value) {
 value.getClass();
 auth_ = value;
}
private void mergeAuth(Auth value) { value.getClass();
 if (auth_ != null && auth_ != Auth.getDefaultInstance()) {
auth_ = Auth.newBuilder(auth_).mergeFrom(value).buildPartial();
} else {
auth_ = value;
}
}
public static UserProfileData parseFrom( ByteBuffer data)
 throws InvalidProtocolBufferException{


return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
}
 public static UserProfileData parseFrom( ByteBuffer data, ExtensionRegistryLite extensionRegistry)
 throws InvalidProtocolBufferException{


return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
}
 public static UserProfileData parseFrom( ByteString data)
 throws InvalidProtocolBufferException{


return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
}
 public static UserProfileData parseFrom( ByteString data, ExtensionRegistryLite extensionRegistry)
 throws InvalidProtocolBufferException{


return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
}
 public static UserProfileData parseFrom( byte[] data)
 throws InvalidProtocolBufferException{


return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
}
 public static UserProfileData parseFrom( byte[] data, ExtensionRegistryLite extensionRegistry)
 throws InvalidProtocolBufferException{


return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
}
 public static UserProfileData parseFrom( InputStream data)
 throws IOException{


return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
}
 public static UserProfileData parseFrom( InputStream data, ExtensionRegistryLite extensionRegistry)
 throws IOException{


return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
}
 public static UserProfileData parseDelimitedFrom( InputStream data)
 throws IOException{


return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, data);
}
 public static UserProfileData parseDelimitedFrom( InputStream data, ExtensionRegistryLite extensionRegistry)
 throws IOException{


return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, data, extensionRegistry);
}
 public static UserProfileData parseFrom( CodedInputStream input)
 throws IOException{


return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
}
 public static UserProfileData parseFrom( CodedInputStream input, ExtensionRegistryLite extensionRegistry)
 throws IOException{


return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
}
public static Builder newBuilder() {
return (Builder) DEFAULT_INSTANCE.createBuilder();
}
public static Builder newBuilder(UserProfileData prototype) {
return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
}
public static final  class Builder extends  GeneratedMessageLite.Builder<
UserProfileData, Builder> implements MessageLiteOrBuilder {
public Builder() {
super(DEFAULT_INSTANCE);
}

public Builder setAuth2(Auth value) {
copyOnWrite();
instance.setAuth(value);
return this;
}
}

@Override
@SuppressWarnings({"unchecked", "fallthrough"})
public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
switch (method) {
case NEW_MUTABLE_INSTANCE: {
return new UserProfileData();
}
case NEW_BUILDER: {
return new Builder();
}
case BUILD_MESSAGE_INFO: {
Object[] objects = new Object[] {
"auth_",
};
String info =
"\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
return newMessageInfo(DEFAULT_INSTANCE, info, objects);
}
case GET_DEFAULT_INSTANCE: {
return DEFAULT_INSTANCE;
}
case GET_PARSER: {
 Parser<UserProfileData> parser = PARSER;
if (parser == null) {
synchronized (UserProfileData.class) {
parser = PARSER;
if (parser == null) {
parser =
new GeneratedMessageLite.DefaultInstanceBasedParser<UserProfileData>(DEFAULT_INSTANCE);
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
public Auth getAuth() {
return auth_ == null ? Auth.getDefaultInstance() :
auth_;
}
public boolean hasAuth() { return auth_ != null; }

private static final UserProfileData DEFAULT_INSTANCE;
static {
UserProfileData defaultInstance = new UserProfileData();
DEFAULT_INSTANCE = defaultInstance;
GeneratedMessageLite.registerDefaultInstance(
UserProfileData.class, defaultInstance);
}

public static UserProfileData getDefaultInstance() {
return DEFAULT_INSTANCE;
}

private static volatile Parser<UserProfileData> PARSER;

public static Parser<UserProfileData> parser() {
return DEFAULT_INSTANCE.getParserForType();
}
}
