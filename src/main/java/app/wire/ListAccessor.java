/*
 * Reads, merges and freezes ProtoList fields held at raw offsets inside message objects. An
 * immutable list is copied and written back to the field before anything mutates it.
 */
package app.wire;

import java.util.List;

public final class ListAccessor extends ListAccessorBase {
    public ListAccessor(ListFactoryConfig config) {
        super(null);
    }

    @Override
    public final void makeImmutable(Object message, long offset) {
        ((ProtoList) MemoryUtil.getObject(message, offset)).makeImmutable();
    }

    @Override
    public final void mergeLists(Object message, Object other, long offset) {
        ProtoList result;
        ProtoList list = (ProtoList) MemoryUtil.getObject(message, offset);
        ProtoList otherList = (ProtoList) MemoryUtil.getObject(other, offset);
        int size = list.size();
        int otherSize = otherList.size();
        // A merge happens only when both lists have elements; otherwise the non-empty one, or the
        // other list when both are empty, is stored as is, so two messages may then share one list
        // instance.
        if (size > 0 && otherSize > 0) {
            ProtoList merged = list;
            if (!list.isMutable()) {
                merged = list.mutableCopyWithCapacity(size + otherSize);
            }
            merged.addAll(otherList);
            result = merged;
        } else {
            result = otherList;
            if (size > 0) {
                result = list;
            }
        }
        MemoryUtil.putObject(message, offset, result);
    }

    @Override
    public final List getList(Object message, long offset) {
        ProtoList list = (ProtoList) MemoryUtil.getObject(message, offset);
        ProtoList mutable = list;
        if (!list.isMutable()) {
            int size = list.size();
            // Empty immutable lists get capacity 10 and others double, e.g. 4 elements give
            // capacity 8; storing the copy back makes later writes land in the message.
            mutable = list.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
            MemoryUtil.putObject(message, offset, mutable);
        }
        return mutable;
    }
}
