package rpc;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;


public final class Egress$ListActiveEgressResponse
    extends GeneratedMessageLite<Egress$ListActiveEgressResponse, Egress$ListActiveEgressResponse.ListActiveEgressResponseBuilder>
    implements MessageLiteOrBuilder {
    public static final int EGRESS_IDS_FIELD_NUMBER = 1;
    private static final Egress$ListActiveEgressResponse DEFAULT_INSTANCE;
    private static volatile Parser<Egress$ListActiveEgressResponse> PARSER;
    private Internal.ProtobufList<String> egressIds_ = GeneratedMessageLite.emptyProtobufList();

    private Egress$ListActiveEgressResponse() {
    }

    static {
        Egress$ListActiveEgressResponse egressListActiveEgressResponse = new Egress$ListActiveEgressResponse();
        DEFAULT_INSTANCE = egressListActiveEgressResponse;
        GeneratedMessageLite.registerDefaultInstance(Egress$ListActiveEgressResponse.class, egressListActiveEgressResponse);
    }

    public List<String> getEgressIdsList() {
        return this.egressIds_;
    }

    public int getEgressIdsCount() {
        return this.egressIds_.size();
    }

    public String getEgressIds(int i) {
        return this.egressIds_.get(i);
    }

    public ByteString getEgressIdsBytes(int i) {
        return ByteString.copyFromUtf8(this.egressIds_.get(i));
    }

    // Copies the list before the first write if it is still an immutable one.
    private void ensureEgressIdsIsMutable() {
        Internal.ProtobufList<String> protobufList = this.egressIds_;
        if (!protobufList.isModifiable()) {
            this.egressIds_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setEgressIds(int i, String str) {
        str.getClass();
        ensureEgressIdsIsMutable();
        this.egressIds_.set(i, str);
    }

    private void addEgressIds(String str) {
        str.getClass();
        ensureEgressIdsIsMutable();
        this.egressIds_.add(str);
    }

    private void addAllEgressIds(Iterable<String> iterable) {
        ensureEgressIdsIsMutable();
        AbstractMessageLite.addAll(iterable, this.egressIds_);
    }

    private void clearEgressIds() {
        this.egressIds_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addEgressIdsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureEgressIdsIsMutable();
        this.egressIds_.add(value.toStringUtf8());
    }

    public static Egress$ListActiveEgressResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class ListActiveEgressResponseBuilder extends GeneratedMessageLite.Builder<Egress$ListActiveEgressResponse, Egress$ListActiveEgressResponse.ListActiveEgressResponseBuilder> implements MessageLiteOrBuilder {

        public ListActiveEgressResponseBuilder() {
            super(Egress$ListActiveEgressResponse.DEFAULT_INSTANCE);
        }
    }

    public static Egress$ListActiveEgressResponse.ListActiveEgressResponseBuilder newBuilder() {
        return (Egress$ListActiveEgressResponse.ListActiveEgressResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Egress$ListActiveEgressResponse.ListActiveEgressResponseBuilder newBuilder(Egress$ListActiveEgressResponse egressListActiveEgressResponse) {
        return (Egress$ListActiveEgressResponse.ListActiveEgressResponseBuilder) DEFAULT_INSTANCE.createBuilder(egressListActiveEgressResponse);
    }

    public static Egress$ListActiveEgressResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Egress$ListActiveEgressResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Egress$ListActiveEgressResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Egress$ListActiveEgressResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Egress$ListActiveEgressResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Egress$ListActiveEgressResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Egress$ListActiveEgressResponse parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Egress$ListActiveEgressResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Egress$ListActiveEgressResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Egress$ListActiveEgressResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Egress$ListActiveEgressResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Egress$ListActiveEgressResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Parser<Egress$ListActiveEgressResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Egress$ListActiveEgressResponse();
            case NEW_BUILDER:
                return new ListActiveEgressResponseBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u021a", new Object[]{"egressIds_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the shared parser once (double-checked locking).
                Parser<Egress$ListActiveEgressResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (Egress$ListActiveEgressResponse.class) {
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
