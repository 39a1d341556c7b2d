/*
 * Fans each session callback out to every listener registered on the owner SessionHost. Each
 * method iterates over a fresh HashSet copy of the listener collection, so listeners may add or
 * remove themselves during dispatch without a ConcurrentModificationException. Because the copy is
 * a HashSet, delivery order is unspecified.
 */
package cast;

import castapi.Callbacks;
import castapi.SessionInfo;

import java.util.HashSet;
import java.util.Iterator;

public final class ListenerBroadcaster extends Callbacks.Listener {
  public final SessionHost owner;
  
  public ListenerBroadcaster(SessionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onError(int errorCode) {
    // The HashSet copy also collapses entries that are equal, so a listener registered twice is
    // notified once.
    Iterator<Callbacks.Listener> iterator = (new HashSet<>(SessionHost.getListeners(this.owner))).iterator();
    while (iterator.hasNext())
      ((Callbacks.Listener)iterator.next()).onError(errorCode); 
  }
  
  @Override
  public final void onReady() {
    Iterator<Callbacks.Listener> iterator = (new HashSet<>(SessionHost.getListeners(this.owner))).iterator();
    while (iterator.hasNext())
      ((Callbacks.Listener)iterator.next()).onReady(); 
  }
  
  @Override
  public final void onSessionChanged(SessionInfo session) {
    Iterator<Callbacks.Listener> iterator = (new HashSet<>(SessionHost.getListeners(this.owner))).iterator();
    while (iterator.hasNext())
      ((Callbacks.Listener)iterator.next()).onSessionChanged(session); 
  }
  
  /**
   * State changes are applied to the owner and passed to its notifyState before listeners hear of
   * them, so listeners see the owner already updated.
   */
  @Override
  public final void onStateChanged(int state) {
    SessionHost.applyState(this.owner, state);
    this.owner.notifyState(state);
    Iterator<Callbacks.Listener> iterator = (new HashSet<>(SessionHost.getListeners(this.owner))).iterator();
    while (iterator.hasNext())
      ((Callbacks.Listener)iterator.next()).onStateChanged(state); 
  }
  
  @Override
  public final void onStatusChanged(int status) {
    Iterator<Callbacks.Listener> iterator = (new HashSet<>(SessionHost.getListeners(this.owner))).iterator();
    while (iterator.hasNext())
      ((Callbacks.Listener)iterator.next()).onStatusChanged(status); 
  }
  
  @Override
  public final void onStopped() {
    Iterator<Callbacks.Listener> iterator = (new HashSet<>(SessionHost.getListeners(this.owner))).iterator();
    while (iterator.hasNext())
      ((Callbacks.Listener)iterator.next()).onStopped(); 
  }
}
