/*
 * Gives typed access to the one Compose host view of the talk layout. A subclass supplies the view
 * to the constructor, and the static inflate methods load R.layout.fragment_sen_talk, the
 * three-argument form using the default binding component.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlario.sen.R;

public abstract class FragmentSenTalkBinding extends ViewDataBinding {
  public FragmentSenTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView talkComposeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.talkComposeView = talkComposeView;
  }

  public final ComposeView talkComposeView;

  public static FragmentSenTalkBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root is the optional parent for layout parameters, and attachToRoot controls whether the new
   * view is added to it.
   */
  @Deprecated
  public static FragmentSenTalkBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sen_talk, root, attachToRoot, component);
  }
}
