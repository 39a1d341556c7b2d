/*
 * Abstract data-binding base that holds a dialog layout's positive button, negative button and
 * message view for subclasses to bind.
 */
package app.podcast.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Dialog binding
 */
public abstract class DialogBinding extends ViewDataBinding {

  /// views
  // positive/yes/ok button
  public final Button positiveButton;

  // negative/no/cancel button
  public final Button negativeButton;

  // message view
  public final TextView messageView;

  /**
   * The subclass passes the three views it mapped and the number of observed fields it handles;
   * the views are stored as given.
   */
  public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button positiveButton,
      Button negativeButton, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.messageView = messageView;
  }
}
