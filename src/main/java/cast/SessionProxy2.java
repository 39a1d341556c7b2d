/*
 * Client-side ICastSession that marshals each call into a Parcel from obtainData and sends it
 * through transact with a fixed code. The codes are start 1, setState 2, setCallback 3, launch 4,
 * setVolume 5 and setMuted 6. The receiving stub reads arguments positionally, so both the code
 * and the write order of each method must match the remote side exactly.
 */
package cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import binder.BaseProxy;
import binder.ParcelHelper;
import data.CallbackInfo;
import com.google.android.gms.cast.ApplicationMetadata;

public final class SessionProxy2 extends BaseProxy implements ICastSession {

    public SessionProxy2(IBinder iBinder) {
        // This descriptor must equal the one SessionStub2.asInterface queries, or a local
        // implementation would not be found.
        super(iBinder, "com.google.android.gms.cast.framework.ICastSession");
    }

    @Override
    public final void setMuted(boolean b, int tag) throws RemoteException {
        Parcel parcel = this.obtainData();
        ClassLoader classLoader = ParcelHelper.classLoader;

        // Booleans travel as int 1 or 0; for example setMuted(true, 3) writes 1 then 3.
        parcel.writeInt(b ? 1 : 0);
        parcel.writeInt(tag);

        transact(6, parcel);
    }

    @Override
    public final void setCallback(CallbackInfo callback) throws RemoteException {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, callback);
        transact(3, parcel);
    }

    @Override
    public final void start(Bundle buntle) throws RemoteException {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, buntle);
        transact(1, parcel);
    }

    @Override
    public final void launch(ApplicationMetadata applicationMetadata, String str1, String str2, boolean value) throws RemoteException {
        Parcel parcel = this.obtainData();
        // Writes the metadata first, then the two strings in argument order, then the flag as 1 or
        // 0.
        ParcelHelper.writeParcelable(parcel, applicationMetadata);
        parcel.writeString(str1);
        parcel.writeString(str2);

        parcel.writeInt(value ? 1 : 0);
        transact(4, parcel);
    }

    @Override
    public final void setState(int value) throws RemoteException {
        Parcel parcel = this.obtainData();
        // setState and setVolume share this one-int layout and differ only in transaction code, 2
        // versus 5.
        parcel.writeInt(value);
        transact(2, parcel);
    }

    @Override
    public final void setVolume(int value) throws RemoteException {
        Parcel parcel = this.obtainData();
        parcel.writeInt(value);
        transact(5, parcel);
    }

}
