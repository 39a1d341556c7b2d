/*
 * Calling side of the notification actions binder. Each method sends an empty request under its
 * code, decodes the reply, and recycles the reply parcel before returning the decoded value.
 */
package io;

import android.os.IBinder;
import android.os.Parcel;

import binder.BaseProxy;

import java.util.List;

public final class NotificationActionsProxy extends BaseProxy implements NotificationActionsProvider {
    public NotificationActionsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.media.INotificationActionsProvider");
    }

    @Override
    public final List getActions() {
        // Code 3 replies with a typed list of NotificationAction.
        Parcel reply = transact(3, obtainData());
        List createTypedArrayList = reply.createTypedArrayList(NotificationAction.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final int[] getActionIndices() {
        // Code 4 replies with an int array of action indices.
        Parcel reply = transact(4, obtainData());
        int[] createIntArray = reply.createIntArray();
        reply.recycle();
        return createIntArray;
    }
}
