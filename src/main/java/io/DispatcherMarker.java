package io;

// Marker type only passed as an extra constructor argument of MediaListenerDispatcher.
public final class DispatcherMarker {
}
