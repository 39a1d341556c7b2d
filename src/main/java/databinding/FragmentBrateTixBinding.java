/*
 * A data binding with no variables: dirtyFlags only records whether the first binding pass has
 * run, and that pass does nothing but clear it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.evlario.sen.R;

/**
 * Data binding of fragment_brate_tix: the region picker screen, a frame holding the ComposeView
 * the list draws into. The layout declares no variables, so there is nothing to bind.
 */
public class FragmentBrateTixBinding extends ViewDataBinding {
  public final ComposeView composeView;

  /**
   * Starts at -1, so hasPendingBindings is true until the first executeBindings; invalidateAll
   * then sets it to 1 and executeBindings sets it to 0.
   */
  private long dirtyFlags = -1L;

  protected FragmentBrateTixBinding(Object bindingComponent, View root, ComposeView composeView) {
    super(bindingComponent, root, 0);
    this.composeView = composeView;
    // setRootTag ties this binding to the root view, then invalidateAll schedules the first, empty
    // pass.
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentBrateTixBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_brate_tix, parent, attachToParent);
    // With attachToParent true the inflater returns parent itself, so the new layout is taken as
    // parent's last child.
    if (attachToParent) {
      root = parent.getChildAt(parent.getChildCount() - 1);
    }
    return new FragmentBrateTixBinding(null, root, root.findViewById(R.id.composeView));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable exists, so every id is reported as not set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }
}
