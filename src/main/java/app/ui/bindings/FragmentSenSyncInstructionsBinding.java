/*
 * Gives typed access to the one Compose host view of the sync-instructions layout. A subclass
 * supplies that view, and the static inflate methods load R.layout.fragment_sen_sync_instructions
 * into an optional parent, the three-argument form using the default binding component.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlario.sen.R;

public abstract class FragmentSenSyncInstructionsBinding extends ViewDataBinding {
  public FragmentSenSyncInstructionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView syncInstructionsComposeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.syncInstructionsComposeView = syncInstructionsComposeView;
  }

  public final ComposeView syncInstructionsComposeView;

  public static FragmentSenSyncInstructionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the inflated view is added
   * to it; component picks the binding component.
   */
  @Deprecated
  public static FragmentSenSyncInstructionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sen_sync_instructions, root, attachToRoot, component);
  }
}
