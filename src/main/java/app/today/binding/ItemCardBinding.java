/*
 * Binds a card item layout by looking up its image view and title inside the root view, and fails
 * with the missing view's resource name when a lookup returns null. The root must be a
 * ConstraintLayout and is used both as the root and as the container.
 */
package app.today.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.audio2.TodayViewIds;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  public ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout container,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.container = container;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so after a break the id still names the view that was not found.
    missingId: {
      id = TodayViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = TodayViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The container is the root view itself rather than a child lookup, so container and
      // rootView point to the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = TodayViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The casts assume a ConstraintLayout root; any other view type fails here with a
      // ClassCastException, not the missing-view error.
      return new ItemCardBinding((ConstraintLayout) rootView, cardView, imageView, container,
          titleView);
    }
    // The resource name of the failing id is put into the exception message to show which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
