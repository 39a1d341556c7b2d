/*
 * Callback told when a selection changes, receiving an InitResult and a reset-button flag.
 */
package app.media.model;

public interface SelectionListener {
    void onSelectionChanged(InitResult selectionManager, boolean showResetButton);
}
