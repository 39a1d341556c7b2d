/*
 * Extension support for GeneratedMessage types. isExtended accepts only GeneratedMessage
 * instances, and findExtension looks an extension up in the registry by message info and field
 * number.
 */
package app.wire;

public final class MessageSchema extends SchemaBase {
    @Override
    public final FieldDescriptor getFieldInfo(Object message) {
        FieldDescriptor fieldDescriptor = ((GeneratedMessage) message).descriptor;
        throw null;
    }

    @Override
    public final FieldDescriptor getFieldInfoFrom(Object message) {
        GeneratedMessage generatedMessage = (GeneratedMessage) message;
        throw null;
    }

    @Override
    public final Object findExtension(ExtensionRegistry extensionRegistry, MessageInfo messageInfo, int number) {
        // Delegates straight to the registry, so the result for an unknown number is whatever
        // ExtensionRegistry.find returns.
        return extensionRegistry.find(messageInfo, number);
    }

    @Override
    public final Object parseExtension(FieldReader fieldReader, Object message, ExtensionRegistry extensionRegistry, FieldDescriptor fieldDescriptor, Object value, UnknownFieldSet unknownFieldSet) {
        throw null;
    }

    @Override
    public final void writeExtensions(Object message) {
        FieldDescriptor fieldDescriptor = ((GeneratedMessage) message).descriptor;
        throw null;
    }

    @Override
    public final void parseInto(FieldReader fieldReader, Object message, ExtensionRegistry extensionRegistry, FieldDescriptor fieldDescriptor) {
        throw null;
    }

    @Override
    public final void writeTo(ByteString byteString, Object message, ExtensionRegistry extensionRegistry, FieldDescriptor fieldDescriptor) {
        throw null;
    }

    @Override
    public final boolean isExtended(MessageInfo messageInfo) {
        // instanceof is false for null, so a null message info counts as not extended.
        return messageInfo instanceof GeneratedMessage;
    }
}
