package app.generated;

/**
 * Data-binding listener wrapper: a lambda handed to a view that calls back into its binding with
 * the callback id the binding gave it.
 */
public final class GeneratedListener implements kotlin.jvm.functions.Function1 {
  final Listener mListener;
  final int mSourceId;

  public GeneratedListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public kotlin.Unit invoke(Object callbackArg0) {
    return mListener.invoke(mSourceId, callbackArg0);
  }

  public interface Listener {
    kotlin.Unit invoke(int sourceId, Object callbackArg0);
  }
}
