package callback;

import android.view.View;

/** A binding's click listener: hands each click to the binding with the callback's id. */
public final class ClickCallback implements View.OnClickListener {
    private final ClickListener listener;
    private final int sourceId;

    public ClickCallback(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.invokeOnViewClick(sourceId, view);
    }

    public interface ClickListener {
        void invokeOnViewClick(int sourceId, View view);
    }
}
