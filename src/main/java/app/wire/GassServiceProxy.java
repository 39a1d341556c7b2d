/*
 * Binder proxy for the IGassService interface that sends a SignalRequest and reads back a
 * SignalResponse.
 */
package app.wire;

import android.os.IBinder;
import android.os.Parcel;

public final class GassServiceProxy extends BinderProxy {

  public GassServiceProxy(IBinder delegate) {
    super(delegate, "com.google.android.gms.gass.internal.IGassService");
  }

  public SignalResponse requestSignals(SignalRequest request) {
    Parcel parcel = obtainParcel();
    ParcelUtil.writeParcelable(parcel, request);
    // Transaction code 1 is the signal request; the reply parcel is recycled right after reading,
    // so it must not be used later.
    Parcel reply = transact(1, parcel);
    SignalResponse result = (SignalResponse) ParcelUtil.readParcelable(reply, SignalResponse.CREATOR);
    reply.recycle();
    return result;
  }
}
