package rpc;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf type {@code Ingress.ListActiveIngressResponse}
 */
public final class Ingress$ListActiveIngressResponse extends
    GeneratedMessageLite<
        Ingress$ListActiveIngressResponse, Ingress$ListActiveIngressResponse.ListActiveIngressResponseBuilder> implements // @@protoc_insertion_point(message_implements:Ingress.ListActiveIngressResponse)
    MessageLiteOrBuilder {
  private Ingress$ListActiveIngressResponse() {
    ingressIds_ = GeneratedMessageLite.emptyProtobufList();
  }
  public static final int INGRESS_IDS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<String> ingressIds_;
  /**
   * <pre>
   * List of ids of active ingress
   * </pre>
   *
   * <code>repeated string ingress_ids = 1;</code>
   * @return A list containing the ingressIds.
   */
  public List<String>
      getIngressIdsList() {
    return ingressIds_;
  }
  /**
   * <pre>
   * List of ids of active ingress
   * </pre>
   *
   * <code>repeated string ingress_ids = 1;</code>
   * @return The count of ingressIds.
   */
  public int getIngressIdsCount() {
    return ingressIds_.size();
  }
  /**
   * <pre>
   * List of ids of active ingress
   * </pre>
   *
   * <code>repeated string ingress_ids = 1;</code>
   * @param index The index of the element to return.
   * @return The ingressIds at the given index.
   */
  public String getIngressIds(int index) {
    return ingressIds_.get(index);
  }
  /**
   * <pre>
   * List of ids of active ingress
   * </pre>
   *
   * <code>repeated string ingress_ids = 1;</code>
   * @param index The index of the value to return.
   * @return The bytes of the ingressIds at the given index.
   */
  public ByteString
      getIngressIdsBytes(int index) {
    return ByteString.copyFromUtf8(ingressIds_.get(index));
  }
  private void ensureIngressIdsIsMutable() {
    Internal.ProtobufList<String> tmp = ingressIds_;
    if (!tmp.isModifiable()) {
      ingressIds_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <pre>
   * List of ids of active ingress
   * </pre>
   *
   * <code>repeated string ingress_ids = 1;</code>
   * @param index The index to set the value at.
   * @param value The ingressIds to set.
   */
  private void setIngressIds(
      int index, String value) {
    value.getClass();
  ensureIngressIdsIsMutable();
    ingressIds_.set(index, value);
  }
  /**
   * <pre>
   * List of ids of active ingress
   * </pre>
   *
   * <code>repeated string ingress_ids = 1;</code>
   * @param value The ingressIds to add.
   */
  private void addIngressIds(
      String value) {
    value.getClass();
  ensureIngressIdsIsMutable();
    ingressIds_.add(value);
  }
  /**
   * <pre>
   * List of ids of active ingress
   * </pre>
   *
   * <code>repeated string ingress_ids = 1;</code>
   * @param values The ingressIds to add.
   */
  private void addAllIngressIds(
      Iterable<String> values) {
    ensureIngressIdsIsMutable();
    AbstractMessageLite.addAll(
        values, ingressIds_);
  }
  /**
   * <pre>
   * List of ids of active ingress
   * </pre>
   *
   * <code>repeated string ingress_ids = 1;</code>
   */
  private void clearIngressIds() {
    ingressIds_ = GeneratedMessageLite.emptyProtobufList();
  }
  /**
   * <pre>
   * List of ids of active ingress
   * </pre>
   *
   * <code>repeated string ingress_ids = 1;</code>
   * @param value The bytes of the ingressIds to add.
   */
  private void addIngressIdsBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    ensureIngressIdsIsMutable();
    ingressIds_.add(value.toStringUtf8());
  }

  public static Ingress$ListActiveIngressResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Ingress$ListActiveIngressResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Ingress$ListActiveIngressResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Ingress$ListActiveIngressResponse();
      }
      case NEW_BUILDER: {
        return new ListActiveIngressResponseBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "ingressIds_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u021a";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Ingress$ListActiveIngressResponse> parser = PARSER;
        if (parser == null) {
          synchronized (Ingress$ListActiveIngressResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Ingress$ListActiveIngressResponse>(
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


  // @@protoc_insertion_point(class_scope:Ingress.ListActiveIngressResponse)
  private static volatile Parser<Ingress$ListActiveIngressResponse> PARSER;
  private static final Ingress$ListActiveIngressResponse DEFAULT_INSTANCE;
  static {
    Ingress$ListActiveIngressResponse defaultInstance = new Ingress$ListActiveIngressResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Ingress$ListActiveIngressResponse.class, defaultInstance);
  }

  public static Ingress$ListActiveIngressResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingress$ListActiveIngressResponse parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Ingress$ListActiveIngressResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingress$ListActiveIngressResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Ingress$ListActiveIngressResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingress$ListActiveIngressResponse parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Ingress$ListActiveIngressResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Ingress$ListActiveIngressResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Ingress$ListActiveIngressResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Ingress$ListActiveIngressResponse parseFrom(CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Ingress$ListActiveIngressResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ListActiveIngressResponseBuilder newBuilder() {
    return (ListActiveIngressResponseBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ListActiveIngressResponseBuilder newBuilder(Ingress$ListActiveIngressResponse prototype) {
    return (ListActiveIngressResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code Ingress.ListActiveIngressResponse}
   */
  public static final class ListActiveIngressResponseBuilder extends
      GeneratedMessageLite.Builder<
        Ingress$ListActiveIngressResponse, ListActiveIngressResponseBuilder>
      implements
      // @@protoc_insertion_point(builder_implements:Ingress.ListActiveIngressResponse)
      MessageLiteOrBuilder {
    // Construct using Ingress.ListActiveIngressResponse.newBuilder()
    public ListActiveIngressResponseBuilder() {
      super(DEFAULT_INSTANCE);
    }

  }

}
