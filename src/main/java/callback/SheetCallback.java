package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A binding's one-argument lambda: hands the argument to the binding with the callback's id. */
public final class SheetCallback implements Function1<Object, Unit> {
    private final SheetListener listener;
    private final int sourceId;

    public SheetCallback(SheetListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public Unit invoke(Object item) {
        return listener.invokeOnItemClick(sourceId, item);
    }

    public interface SheetListener {
        Unit invokeOnItemClick(int sourceId, Object item);
    }
}
