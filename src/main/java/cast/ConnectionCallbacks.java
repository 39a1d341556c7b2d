/*
 * Forwards connection lifecycle events from the cast client to the owner's CastSession, which is
 * looked up through SessionHost static accessors on each event. Each handler does nothing when the
 * owner has no session. Any RemoteException from the session is logged with the event name and not
 * propagated, so a failed remote call never reaches the caller.
 */
package cast;

import android.os.RemoteException;

import castapi.ConnectionListener;
import com.google.android.gms.common.ConnectionResult;

public final class ConnectionCallbacks extends ConnectionListener {
  public final SessionHost owner;
  
  public ConnectionCallbacks(SessionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onConnected() {
    if (SessionHost.getCastSession(this.owner) != null)
      try {
        // When a session proxy exists, flush is called on it before start, so it always runs
        // first.
        if (SessionHost.getSessionProxy(this.owner) != null)
          SessionHost.getSessionProxy(this.owner).flush(); 
        SessionHost.getCastSession(this.owner).start(null);
        return;
      } catch (RemoteException remoteException) {
        SessionHost.getLogger().e(remoteException, "Unable to call %s on %s.", new Object[] { "onConnected", CastSession.class.getSimpleName() });
      }  
  }
  
  /**
   * Failure status codes are wrapped in a ConnectionResult, and onDisconnected below reports
   * through the same setCallback path.
   */
  @Override
  public final void onConnectionFailed(int statusCode) {
    if (SessionHost.getCastSession(this.owner) != null)
      try {
        SessionHost.getCastSession(this.owner).setCallback(new ConnectionResult(statusCode));
        return;
      } catch (RemoteException remoteException) {
        SessionHost.getLogger().e(remoteException, "Unable to call %s on %s.", new Object[] { "onConnectionFailed", CastSession.class.getSimpleName() });
      }  
  }
  
  @Override
  public final void onConnectionSuspended(int cause) {
    // Suspension passes the raw cause straight to setState without wrapping it.
    if (SessionHost.getCastSession(this.owner) != null)
      try {
        SessionHost.getCastSession(this.owner).setState(cause);
        return;
      } catch (RemoteException remoteException) {
        SessionHost.getLogger().e(remoteException, "Unable to call %s on %s.", new Object[] { "onConnectionSuspended", CastSession.class.getSimpleName() });
      }  
  }
  
  @Override
  public final void onDisconnected(int statusCode) {
    if (SessionHost.getCastSession(this.owner) != null)
      try {
        SessionHost.getCastSession(this.owner).setCallback(new ConnectionResult(statusCode));
        return;
      } catch (RemoteException remoteException) {
        SessionHost.getLogger().e(remoteException, "Unable to call %s on %s.", new Object[] { "onDisconnected", CastSession.class.getSimpleName() });
      }  
  }
}
