/*
 * Single-method callback invoked with no arguments to signal that some work has finished.
 */
package app.media.model;

public interface CompletionCallback {
    void onComplete();
}
