/*
 * Binds the content panel layout by finding its image view and seven text views under a
 * ConstraintLayout root and keeping typed references to them. bind checks each required child in a
 * fixed order and fails on the first one that is missing. inflate creates the layout and hands its
 * root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ResourceIds;

public final class ContentPanelBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView priceView;

  public final TextView dateView;

  public final TextView statusView;

  public final TextView countView;

  public final TextView actionView;

  public ContentPanelBinding(ConstraintLayout root, AppCompatImageView imageView,
      TextView titleView, TextView subtitleView, TextView priceView, TextView dateView,
      TextView statusView, TextView countView, TextView actionView) {
    this.root = root;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.dateView = dateView;
    this.statusView = statusView;
    this.countView = countView;
    this.actionView = actionView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ContentPanelBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id always holds the id of the lookup in progress, so breaking out of the block leaves the
    // missing view's id in it. For example, if the image is found but the title is not, id equals
    // ResourceIds.contentTitle when the throw is reached.
    missingId: {
      id = ResourceIds.contentImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.contentTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.contentSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.contentPrice;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = ResourceIds.contentDate;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = ResourceIds.contentStatus;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = ResourceIds.contentCount;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = ResourceIds.contentAction;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; rootView must itself be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ContentPanelBinding((ConstraintLayout) rootView, imageView, titleView,
          subtitleView, priceView, dateView, statusView, countView, actionView);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ContentPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent, which is the view bind needs; attaching is then done by hand. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(LayoutIds.contentPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
