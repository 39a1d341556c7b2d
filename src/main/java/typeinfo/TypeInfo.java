/*
 * Describes a class's SubscriberMethod entries, with getParent linking to another TypeInfo.
 */
package typeinfo;

import org.greenrobot.eventbus.SubscriberMethod;

public interface TypeInfo {
    SubscriberMethod[] getEntries();

    Class<?> getType();

    TypeInfo getParent();
}
