/*
 * Defines a protocol-buffers lite message that declares no fields. One default instance is built
 * and registered when the class loads. Builders start from that instance, and every parse method
 * passes it to GeneratedMessageLite as the prototype. The runtime then calls back into
 * dynamicMethod to create instances, builders, the schema and the shared parser, so the static
 * initializer must run before any of these entry points is used.
 */
package rpc;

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


public final class Egress$ListActiveEgressRequest
    extends GeneratedMessageLite<Egress$ListActiveEgressRequest, Egress$ListActiveEgressRequest.ListActiveEgressRequestBuilder>
    implements MessageLiteOrBuilder {
    /**
     * Shared prototype, assigned once in the static block and used by getDefaultInstance,
     * newBuilder and every parse call.
     */
    private static final Egress$ListActiveEgressRequest DEFAULT_INSTANCE;
    /**
     * Filled on the first GET_PARSER request; volatile so that a thread seeing a non-null value
     * also sees a fully built parser.
     */
    private static volatile Parser<Egress$ListActiveEgressRequest> PARSER;

    /**
     * Private, so instances come only from the static block, NEW_MUTABLE_INSTANCE, builders or
     * parsing.
     */
    private Egress$ListActiveEgressRequest() {
    }

    static {
        Egress$ListActiveEgressRequest egressListActiveEgressRequest = new Egress$ListActiveEgressRequest();
        DEFAULT_INSTANCE = egressListActiveEgressRequest;
        // Maps this class to its default instance inside the runtime, so lookups by class return
        // this same object.
        GeneratedMessageLite.registerDefaultInstance(Egress$ListActiveEgressRequest.class, egressListActiveEgressRequest);
    }

    public static Egress$ListActiveEgressRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Adds no setters; it starts from the default instance and offers only the inherited build and
     * merge methods.
     */
    public static final class ListActiveEgressRequestBuilder extends GeneratedMessageLite.Builder<Egress$ListActiveEgressRequest, Egress$ListActiveEgressRequest.ListActiveEgressRequestBuilder> implements MessageLiteOrBuilder {

        public ListActiveEgressRequestBuilder() {
            super(Egress$ListActiveEgressRequest.DEFAULT_INSTANCE);
        }
    }

    public static Egress$ListActiveEgressRequest.ListActiveEgressRequestBuilder newBuilder() {
        // createBuilder reaches the NEW_BUILDER case of dynamicMethod, which is why this cast
        // holds.
        return (Egress$ListActiveEgressRequest.ListActiveEgressRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Egress$ListActiveEgressRequest.ListActiveEgressRequestBuilder newBuilder(Egress$ListActiveEgressRequest egressListActiveEgressRequest) {
        // Takes the same path, then merges the given message into the new builder.
        return (Egress$ListActiveEgressRequest.ListActiveEgressRequestBuilder) DEFAULT_INSTANCE.createBuilder(egressListActiveEgressRequest);
    }

    public static Egress$ListActiveEgressRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        // Each parseFrom overload hands the input and the prototype to the library, which throws
        // on malformed input rather than returning null.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Egress$ListActiveEgressRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Egress$ListActiveEgressRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Egress$ListActiveEgressRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Egress$ListActiveEgressRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Egress$ListActiveEgressRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Egress$ListActiveEgressRequest parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Egress$ListActiveEgressRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Egress$ListActiveEgressRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Egress$ListActiveEgressRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Egress$ListActiveEgressRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        // Reads a length prefix and then that many bytes; returns null when the stream is already
        // at its end.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Egress$ListActiveEgressRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Parser<Egress$ListActiveEgressRequest> parser() {
        // getParserForType ends in the GET_PARSER case below, so callers share one parser.
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Answers requests from GeneratedMessageLite; neither argument is read by any case here.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Egress$ListActiveEgressRequest();
            case NEW_BUILDER:
                return new ListActiveEgressRequestBuilder();
            case BUILD_MESSAGE_INFO:
                // Supplies the schema the runtime uses to parse and serialize; the object array is
                // null because there are no fields to name.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the shared parser once (double-checked locking).
                Parser<Egress$ListActiveEgressRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (Egress$ListActiveEgressRequest.class) {
                        // Re-reads the field under the class lock, so threads that both passed the
                        // first null check create only one parser.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, because a message without fields has no required
                // field to check.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // There is nothing to memoize, so a set request is ignored.
                return null;
            default:
                // Any request kind not listed above is rejected.
                throw new UnsupportedOperationException();
        }
    }
}
