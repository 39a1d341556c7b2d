/*
 * Gives typed access to the one Compose host view of the feedback layout. A subclass supplies that
 * view to the constructor, and the static inflate methods inflate R.layout.fragment_feedback, the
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

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  public FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView feedbackComposeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackComposeView = feedbackComposeView;
  }

  public final ComposeView feedbackComposeView;

  public static FragmentFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the parent for layout parameters, and attachToRoot decides whether the new view
   * is added to it.
   */
  @Deprecated
  public static FragmentFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }
}
