package typeinfo;

import xz.Entry;

/**
 * Describes one class by its own entries, with any inherited entries reachable through the parent.
 */
public interface TypeInfo {
    Entry[] getEntries();

    Class<?> getType();

    TypeInfo getParent();
}
