/*
 * Inflates fragment_expat_paywall and checks in bind that its ComposeView is present, keeping the
 * FrameLayout root and that ComposeView as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlario.sen.R;

/**
 * View binding of fragment_expat_paywall: a frame holding the ComposeView the expat paywall sheet
 * draws into.
 */
public final class FragmentExpatPaywallBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ComposeView composeView;

  private FragmentExpatPaywallBinding(FrameLayout rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentExpatPaywallBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and then added by hand, so root is always the layout itself and never
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_expat_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentExpatPaywallBinding bind(View rootView) {
    // Looks among rootView's descendants, not at rootView itself.
    ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.composeView);
    if (composeView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.composeView));
    }
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new FragmentExpatPaywallBinding((FrameLayout) rootView, composeView);
  }
}
