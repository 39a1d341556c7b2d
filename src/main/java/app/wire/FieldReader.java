/*
 * Contract for reading fields one at a time from an encoded message. getTag and getFieldNumber
 * describe the current field, and the typed read methods decode a single scalar, bytes or nested
 * message. readMessage and readGroup take a Schema and an ExtensionRegistry for nested parsing.
 * The void methods that take a List return nothing, so their decoded values can only reach the
 * caller through that list.
 */
package app.wire;

import com.google.android.gms.internal.pal.zzadi;

import java.util.List;

public interface FieldReader {
    void readMessageList(List list, Schema schema, ExtensionRegistry registry);

    String getName();

    Object readMessage(Schema schema, ExtensionRegistry registry);

    @Deprecated
    void readGroupList(List list, Schema schema, ExtensionRegistry registry);

    String getTypeName();

    @Deprecated
    Object readGroup(Schema schema, ExtensionRegistry registry);

    void readPackedBool(List list);

    void readPackedEnum(List list);

    void readPackedFixed32(List list);

    void readPackedFixed64(List list);

    void readPackedInt64(List list);

    void readPackedSFixed32(List list);

    void readPackedSFixed64(List list);

    void readPackedSInt32(List list);

    void readPackedSInt64(List list);

    void readPackedUInt32(List list);

    boolean readBool();

    /**
     * Unlike the read methods, skipping declares the checked zzadi exception, so callers must
     * handle it.
     */
    boolean skipField() throws zzadi;

    double readDouble();

    float readFloat();

    int readInt32();

    int readUInt32();

    int readSInt32();

    int readFixed32();

    int readSFixed32();

    int readEnum();

    int getFieldNumber();

    int getTag();

    long readInt64();

    long readUInt64();

    long readSInt64();

    long readFixed64();

    long readSFixed64();

    ByteString readBytes();

    void readPackedUInt64(List list);

    void readPackedDouble(List list);

    void readPackedFloat(List list);

    void readPackedInt32(List list);

    void readStringList(List list);
}
