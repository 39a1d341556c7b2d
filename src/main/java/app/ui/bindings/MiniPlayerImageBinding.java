/*
 * Holds a typed reference to the mini player image view of a data-bound layout; a concrete
 * subclass passes that view to the constructor, which stores it in a final field.
 */
package app.ui.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lormeria.fourier.ui.view.miniplayer.MiniPlayerImage;

public abstract class MiniPlayerImageBinding extends ViewDataBinding {
  public MiniPlayerImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MiniPlayerImage miniPlayerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.miniPlayerImage = miniPlayerImage;
  }

  public final MiniPlayerImage miniPlayerImage;
}
