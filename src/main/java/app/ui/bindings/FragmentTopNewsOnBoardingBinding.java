/*
 * Holds typed references to the views of an onboarding layout: a back button, two choice buttons,
 * an image and a body text view. A subclass finds them in the inflated tree and passes them to the
 * constructor. The inflate methods load R.layout.fragment_top_news_on_boarding, using the default
 * binding component unless one is given.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlario.sen.R;

public abstract class FragmentTopNewsOnBoardingBinding extends ViewDataBinding {
  /**
   * aflButton, backButton and nrlButton are all Buttons passed by position, so swapping them
   * compiles but binds the wrong buttons.
   */
  public FragmentTopNewsOnBoardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button aflButton, Button backButton, ImageView newsForYouImage,
      Button nrlButton, TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aflButton = aflButton;
    this.backButton = backButton;
    this.newsForYouImage = newsForYouImage;
    this.nrlButton = nrlButton;
    this.bodyText = bodyText;
  }

  public final Button aflButton;

  public final Button backButton;

  public final ImageView newsForYouImage;

  public final Button nrlButton;

  public final TextView bodyText;

  public static FragmentTopNewsOnBoardingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot control the parent and whether the view is added to it; component picks
   * the binding component.
   */
  @Deprecated
  public static FragmentTopNewsOnBoardingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_top_news_on_boarding, root, attachToRoot, component);
  }
}
