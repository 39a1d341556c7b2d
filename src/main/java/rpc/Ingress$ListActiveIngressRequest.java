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

/**
 * Protobuf type {@code Ingress.ListActiveIngressRequest}
 */
public final class Ingress$ListActiveIngressRequest extends
    GeneratedMessageLite<
        Ingress$ListActiveIngressRequest, Ingress$ListActiveIngressRequest.ListActiveIngressRequestBuilder> implements // @@protoc_insertion_point(message_implements:Ingress.ListActiveIngressRequest)
    MessageLiteOrBuilder {
  private Ingress$ListActiveIngressRequest() {
  }

  public static Ingress$ListActiveIngressRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Ingress$ListActiveIngressRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Ingress$ListActiveIngressRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Ingress$ListActiveIngressRequest();
      }
      case NEW_BUILDER: {
        return new ListActiveIngressRequestBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = null;
          String info =
              "\u0000\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Ingress$ListActiveIngressRequest> parser = PARSER;
        if (parser == null) {
          synchronized (Ingress$ListActiveIngressRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Ingress$ListActiveIngressRequest>(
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


  // @@protoc_insertion_point(class_scope:Ingress.ListActiveIngressRequest)
  private static volatile Parser<Ingress$ListActiveIngressRequest> PARSER;
  private static final Ingress$ListActiveIngressRequest DEFAULT_INSTANCE;
  static {
    Ingress$ListActiveIngressRequest defaultInstance = new Ingress$ListActiveIngressRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Ingress$ListActiveIngressRequest.class, defaultInstance);
  }

  public static Ingress$ListActiveIngressRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingress$ListActiveIngressRequest parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Ingress$ListActiveIngressRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingress$ListActiveIngressRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Ingress$ListActiveIngressRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingress$ListActiveIngressRequest parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Ingress$ListActiveIngressRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Ingress$ListActiveIngressRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Ingress$ListActiveIngressRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Ingress$ListActiveIngressRequest parseFrom(CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Ingress$ListActiveIngressRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ListActiveIngressRequestBuilder newBuilder() {
    return (ListActiveIngressRequestBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ListActiveIngressRequestBuilder newBuilder(Ingress$ListActiveIngressRequest prototype) {
    return (ListActiveIngressRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code Ingress.ListActiveIngressRequest}
   */
  public static final class ListActiveIngressRequestBuilder extends
      GeneratedMessageLite.Builder<
        Ingress$ListActiveIngressRequest, ListActiveIngressRequestBuilder>
      implements
      // @@protoc_insertion_point(builder_implements:Ingress.ListActiveIngressRequest)
      MessageLiteOrBuilder {
    // Construct using Ingress.ListActiveIngressRequest.newBuilder()
    public ListActiveIngressRequestBuilder() {
      super(DEFAULT_INSTANCE);
    }

  }

}
