package com.lormeria.sen.data.generated;

import accessor.UserDataBuilderTag;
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

public final class UserData extends GeneratedMessageLite<UserData, UserData.UserDataBuilder> implements MessageLiteOrBuilder {
    public static final int APPVERSION_FIELD_NUMBER = 1;
    public static final int DATELOCATIONATTRIBUTEUPDATED_FIELD_NUMBER = 6;
    public static final int DEBUGMODECONFIG_FIELD_NUMBER = 9;
    private static final UserData DEFAULT_INSTANCE = new UserData();
    public static final int DEVICEINFO_FIELD_NUMBER = 3;
    public static final int FIREBASEINFO_FIELD_NUMBER = 8;
    public static final int ISDEVICEADDEDTOSERVER_FIELD_NUMBER = 4;
    public static final int ISUSERIPCOUNTRYCODEAU_FIELD_NUMBER = 5;
    public static final int NOWPLAYINGPERSISTENCEINFO_FIELD_NUMBER = 10;
    private static volatile Parser<UserData> PARSER = null;
    public static final int RUNCOUNT_FIELD_NUMBER = 2;
    public static final int SENONEREMINDER_FIELD_NUMBER = 7;
    private String appVersion_ = "";
    private int runCount_;
    private DeviceInfo deviceInfo_;
    private boolean isDeviceAddedToServer_;
    private boolean isUserIpCountryCodeAu_;
    private String dateLocationAttributeUpdated_ = "";
    private SenOneReminder senOneReminder_;
    private FirebaseInfo firebaseInfo_;
    private DebugModeConfig debugModeConfig_;
    private NowPlayingPersistenceInfo nowPlayingPersistenceInfo_;

    static {
        GeneratedMessageLite.registerDefaultInstance(UserData.class, DEFAULT_INSTANCE);
    }

    private UserData() {
    }

    public String getAppVersion() {
        return this.appVersion_;
    }

    public ByteString getAppVersionBytes() {
        return ByteString.copyFromUtf8(this.appVersion_);
    }

    private void setAppVersion(String str) {
        str.getClass();
        this.appVersion_ = str;
    }

    private void setAppVersionBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.appVersion_ = bytes.toStringUtf8();
    }

    private void clearAppVersion() {
        this.appVersion_ = getDefaultInstance().getAppVersion();
    }

    public int getRunCount() {
        return this.runCount_;
    }

    private void setRunCount(int i) {
        this.runCount_ = i;
    }

    private void clearRunCount() {
        this.runCount_ = 0;
    }

    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = this.deviceInfo_;
        return deviceInfo == null ? DeviceInfo.getDefaultInstance() : deviceInfo;
    }

    private void setDeviceInfo(DeviceInfo deviceInfo) {
        deviceInfo.getClass();
        this.deviceInfo_ = deviceInfo;
    }

    public static void withDeviceInfo(UserData userData, DeviceInfo deviceInfo) {
        userData.setDeviceInfo(deviceInfo);
    }

    private void clearDeviceInfo() {
        this.deviceInfo_ = null;
    }

    public boolean getIsDeviceAddedToServer() {
        return this.isDeviceAddedToServer_;
    }

    private void setIsDeviceAddedToServer(boolean value) {
        this.isDeviceAddedToServer_ = value;
    }

    public static void withIsDeviceAddedToServer(UserData userData, boolean value) {
        userData.setIsDeviceAddedToServer(value);
    }

    private void clearIsDeviceAddedToServer() {
        this.isDeviceAddedToServer_ = false;
    }

    public boolean getIsUserIpCountryCodeAu() {
        return this.isUserIpCountryCodeAu_;
    }

    private void setIsUserIpCountryCodeAu(boolean value) {
        this.isUserIpCountryCodeAu_ = value;
    }

    private void clearIsUserIpCountryCodeAu() {
        this.isUserIpCountryCodeAu_ = false;
    }

    public String getDateLocationAttributeUpdated() {
        return this.dateLocationAttributeUpdated_;
    }

    public ByteString getDateLocationAttributeUpdatedBytes() {
        return ByteString.copyFromUtf8(this.dateLocationAttributeUpdated_);
    }

    private void setDateLocationAttributeUpdated(String str) {
        str.getClass();
        this.dateLocationAttributeUpdated_ = str;
    }

    private void setDateLocationAttributeUpdatedBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.dateLocationAttributeUpdated_ = bytes.toStringUtf8();
    }

    private void clearDateLocationAttributeUpdated() {
        this.dateLocationAttributeUpdated_ = getDefaultInstance().getDateLocationAttributeUpdated();
    }

    public SenOneReminder getSenOneReminder() {
        SenOneReminder senOneReminder = this.senOneReminder_;
        return senOneReminder == null ? SenOneReminder.getDefaultInstance() : senOneReminder;
    }

    private void setSenOneReminder(SenOneReminder senOneReminder) {
        senOneReminder.getClass();
        this.senOneReminder_ = senOneReminder;
    }

    public static void withDateLocationAttributeUpdated(UserData userData, String str) {
        userData.setDateLocationAttributeUpdated(str);
    }

    private void clearSenOneReminder() {
        this.senOneReminder_ = null;
    }

    public FirebaseInfo getFirebaseInfo() {
        FirebaseInfo firebaseInfo = this.firebaseInfo_;
        return firebaseInfo == null ? FirebaseInfo.getDefaultInstance() : firebaseInfo;
    }

    private void setFirebaseInfo(FirebaseInfo firebaseInfo) {
        firebaseInfo.getClass();
        this.firebaseInfo_ = firebaseInfo;
    }

    private void clearFirebaseInfo() {
        this.firebaseInfo_ = null;
    }

    public DebugModeConfig getDebugModeConfig() {
        DebugModeConfig debugModeConfig = this.debugModeConfig_;
        return debugModeConfig == null ? DebugModeConfig.getDefaultInstance() : debugModeConfig;
    }

    private void setDebugModeConfig(DebugModeConfig debugModeConfig) {
        debugModeConfig.getClass();
        this.debugModeConfig_ = debugModeConfig;
    }

    public static void withDebugModeConfig(UserData userData, DebugModeConfig debugModeConfig) {
        userData.setDebugModeConfig(debugModeConfig);
    }

    private void clearDebugModeConfig() {
        this.debugModeConfig_ = null;
    }

    public NowPlayingPersistenceInfo getNowPlayingPersistenceInfo() {
        NowPlayingPersistenceInfo nowPlayingPersistenceInfo = this.nowPlayingPersistenceInfo_;
        return nowPlayingPersistenceInfo == null ? NowPlayingPersistenceInfo.getDefaultInstance() : nowPlayingPersistenceInfo;
    }

    private void setNowPlayingPersistenceInfo(NowPlayingPersistenceInfo nowPlayingPersistenceInfo) {
        nowPlayingPersistenceInfo.getClass();
        this.nowPlayingPersistenceInfo_ = nowPlayingPersistenceInfo;
    }

    public static void withNowPlayingPersistenceInfo(UserData userData, NowPlayingPersistenceInfo nowPlayingPersistenceInfo) {
        userData.setNowPlayingPersistenceInfo(nowPlayingPersistenceInfo);
    }

    private void clearNowPlayingPersistenceInfo() {
        this.nowPlayingPersistenceInfo_ = null;
    }

    public static UserData parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static UserData parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static UserData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserData parseFrom(InputStream inputStream) throws IOException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UserData parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (UserData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (UserData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UserData parseFrom(CodedInputStream input) throws IOException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static UserData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static UserDataBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static UserDataBuilder newBuilder(UserData userData) {
        return DEFAULT_INSTANCE.createBuilder(userData);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke what, Object arg0, Object arg1) {
        switch (what) {
            case NEW_MUTABLE_INSTANCE:
                return new UserData();
            case NEW_BUILDER:
                return new UserDataBuilder(null);
            case BUILD_MESSAGE_INFO:
                // Field layout used by the schema-based parser
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\n\0\0\u0001\n\n\0\0\0\u0001\u0208\u0002\u0004\u0003\t\u0004\u0007\u0005\u0007\u0006\u0208\u0007\t\b\t\t\t\n\t", new Object[]{"appVersion_", "runCount_", "deviceInfo_", "isDeviceAddedToServer_", "isUserIpCountryCodeAu_", "dateLocationAttributeUpdated_", "senOneReminder_", "firebaseInfo_", "debugModeConfig_", "nowPlayingPersistenceInfo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserData> parser = PARSER;
                if (parser == null) {
                    synchronized (UserData.class) {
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

    public static UserData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UserData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void mergeDebugModeConfig(DebugModeConfig debugModeConfig) {
        debugModeConfig.getClass();
        DebugModeConfig debugModeConfig2 = this.debugModeConfig_;
        if (debugModeConfig2 != null && debugModeConfig2 != DebugModeConfig.getDefaultInstance()) {
            this.debugModeConfig_ = DebugModeConfig.newBuilder(this.debugModeConfig_).mergeFrom(debugModeConfig).buildPartial();
        } else {
            this.debugModeConfig_ = debugModeConfig;
        }
    }

    private void mergeNowPlayingPersistenceInfo(NowPlayingPersistenceInfo nowPlayingPersistenceInfo) {
        nowPlayingPersistenceInfo.getClass();
        NowPlayingPersistenceInfo nowPlayingPersistenceInfo2 = this.nowPlayingPersistenceInfo_;
        if (nowPlayingPersistenceInfo2 != null && nowPlayingPersistenceInfo2 != NowPlayingPersistenceInfo.getDefaultInstance()) {
            this.nowPlayingPersistenceInfo_ = NowPlayingPersistenceInfo.newBuilder(this.nowPlayingPersistenceInfo_).mergeFrom(nowPlayingPersistenceInfo).buildPartial();
        } else {
            this.nowPlayingPersistenceInfo_ = nowPlayingPersistenceInfo;
        }
    }

    private void mergeDeviceInfo(DeviceInfo deviceInfo) {
        deviceInfo.getClass();
        DeviceInfo deviceInfo2 = this.deviceInfo_;
        if (deviceInfo2 != null && deviceInfo2 != DeviceInfo.getDefaultInstance()) {
            this.deviceInfo_ = DeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(deviceInfo).buildPartial();
        } else {
            this.deviceInfo_ = deviceInfo;
        }
    }

    private void mergeSenOneReminder(SenOneReminder senOneReminder) {
        senOneReminder.getClass();
        SenOneReminder senOneReminder2 = this.senOneReminder_;
        if (senOneReminder2 != null && senOneReminder2 != SenOneReminder.getDefaultInstance()) {
            this.senOneReminder_ = SenOneReminder.newBuilder(this.senOneReminder_).mergeFrom(senOneReminder).buildPartial();
        } else {
            this.senOneReminder_ = senOneReminder;
        }
    }

    private void mergeFirebaseInfo(FirebaseInfo firebaseInfo) {
        firebaseInfo.getClass();
        FirebaseInfo firebaseInfo2 = this.firebaseInfo_;
        if (firebaseInfo2 != null && firebaseInfo2 != FirebaseInfo.getDefaultInstance()) {
            this.firebaseInfo_ = FirebaseInfo.newBuilder(this.firebaseInfo_).mergeFrom(firebaseInfo).buildPartial();
        } else {
            this.firebaseInfo_ = firebaseInfo;
        }
    }

    public boolean hasDeviceInfo() {
        return this.deviceInfo_ != null;
    }

    public boolean hasSenOneReminder() {
        return this.senOneReminder_ != null;
    }

    public boolean hasFirebaseInfo() {
        return this.firebaseInfo_ != null;
    }

    public boolean hasDebugModeConfig() {
        return this.debugModeConfig_ != null;
    }

    public boolean hasNowPlayingPersistenceInfo() {
        return this.nowPlayingPersistenceInfo_ != null;
    }

    public static final class UserDataBuilder extends GeneratedMessageLite.Builder<UserData, UserDataBuilder> implements MessageLiteOrBuilder {
        // Used by dynamicMethod to create a new builder
        public UserDataBuilder(UserDataBuilderTag userDataBuilderTag) {
            this();
        }

        public UserDataBuilder setDateLocationAttributeUpdated2(String str) {
            copyOnWrite();
            UserData.withDateLocationAttributeUpdated((UserData) this.instance, str);
            return this;
        }

        public UserDataBuilder setIsDeviceAddedToServer2(boolean value) {
            copyOnWrite();
            UserData.withIsDeviceAddedToServer((UserData) this.instance, value);
            return this;
        }

        public UserDataBuilder() {
            super(UserData.defaultInstance());
        }

        public UserDataBuilder setDeviceInfo2(DeviceInfo deviceInfo) {
            copyOnWrite();
            UserData.withDeviceInfo((UserData) this.instance, deviceInfo);
            return this;
        }

        public UserDataBuilder setDebugModeConfig2(DebugModeConfig debugModeConfig) {
            copyOnWrite();
            UserData.withDebugModeConfig((UserData) this.instance, debugModeConfig);
            return this;
        }

        public UserDataBuilder setFirebaseInfo2(FirebaseInfo firebaseInfo) {
            copyOnWrite();
            ((UserData) this.instance).setFirebaseInfo(firebaseInfo);
            return this;
        }

        public UserDataBuilder setNowPlayingPersistenceInfo2(NowPlayingPersistenceInfo nowPlayingPersistenceInfo) {
            copyOnWrite();
            UserData.withNowPlayingPersistenceInfo((UserData) this.instance, nowPlayingPersistenceInfo);
            return this;
        }
    }

    public static UserData defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
