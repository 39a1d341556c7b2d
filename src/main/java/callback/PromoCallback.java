package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A binding's no-argument lambda: tells the binding, with the callback's id, that it ran. */
public final class PromoCallback implements Function0<Unit> {
    private final PromoListener listener;
    private final int sourceId;

    public PromoCallback(PromoListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public Unit invoke() {
        return listener.invokeOnPromoAction(sourceId);
    }

    public interface PromoListener {
        Unit invokeOnPromoAction(int sourceId);
    }
}
