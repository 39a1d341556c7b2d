/*
 * Base class for the today screen binding: it holds the TodayView taken from the layout and the
 * state source that the subclass reads when it binds. The local field count goes to
 * ViewDataBinding and sets how many observable fields a subclass can register.
 */
package app.today.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lormeria.bardeen.feature.today.ui.today.TodayView;

import today.TodayStateSource;

public abstract class TodayBinding extends ViewDataBinding {
  public final TodayView today;

  @Nullable
  public TodayStateSource viewModel;

  public TodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TodayView today) {
    super(_bindingComponent, _root, _localFieldCount);
    this.today = today;
  }
}
