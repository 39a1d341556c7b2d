/*
 * Declares a protobuf lite message accessor type that adds no members to MessageLiteOrBuilder.
 */
package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PromoMessageOrBuilder extends MessageLiteOrBuilder {
}
