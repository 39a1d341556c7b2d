/*
 * Declares the cast session binder contract. SessionStub2 subclasses implement it locally and
 * SessionProxy2 remotely. It covers callback registration, state, start, application launch,
 * volume and mute. Each method throws RemoteException because a call may go through a binder
 * transaction.
 */
package cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import data.CallbackInfo;
import com.google.android.gms.cast.ApplicationMetadata;

public interface ICastSession extends IInterface {

    void setCallback(CallbackInfo callback) throws RemoteException;

    void setState(int state) throws RemoteException;

    void start(Bundle bundle) throws RemoteException;

    void launch(ApplicationMetadata applicationMetadata, String str1, String str2, boolean value) throws RemoteException;

    void setVolume(int value) throws RemoteException;

    void setMuted(boolean value, int tag) throws RemoteException;

}
