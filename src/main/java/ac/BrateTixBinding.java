/*
 * Gives typed access to the brate_tix layout: its root frame and the ComposeView inside it.
 * inflate inflates the layout, adds the root to the parent itself when asked, then hands it to
 * bind. bind looks up the ComposeView and throws at once if the layout lacks it.
 */
package ac;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlario.sen.R;

/**
 * View binding of brate_tix: a frame holding the ComposeView the region picker sheet draws into.
 */
public final class BrateTixBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ComposeView composeView;

  private BrateTixBinding(FrameLayout rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BrateTixBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind casts to FrameLayout; attaching is then done by hand.
    View root = inflater.inflate(R.layout.brate_tix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BrateTixBinding bind(View rootView) {
    ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.composeView);
    if (composeView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.composeView));
    }
    // The cast expects the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException here.
    return new BrateTixBinding((FrameLayout) rootView, composeView);
  }
}
