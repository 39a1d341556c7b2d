/*
 * Declares the binding for the activity_landing layout: final view fields and two nested bindings,
 * all handed in by a subclass constructor, plus two variable fields that abstract setters fill.
 * The one-argument inflate fetches the default binding component and passes it to the two-argument
 * form. That form inflates through ViewDataBinding.inflateInternal and casts the result to this
 * type. ActivityLandingBindingImpl supplies the views from the inflated tree and implements the
 * setters.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.profile.UserProfileViewModel;

import com.lormeria.fourier.ui.view.miniplayer.MiniPlayerBarComposedView;
import com.lormeria.hall.bottombar.BottomBarView;
import com.evlario.sen.R;
import com.evlario.sen.today.ui.FerdinandMiniPlayerViewModel;
import com.google.android.material.appbar.AppBarLayout;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public abstract class ActivityLandingBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ComposeView composeView;
    public final BottomBarView bottomBarView;
    public final AdBannerBinding bannerBinding;
    public final ToolbarCustomBinding toolbarCustom;
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout constraintLayout;
    public final MiniPlayerBarComposedView miniPlayerBar;
    public final KonfettiView konfettiView;
    public final FragmentContainerView navHostFragment;
    public final FrameLayout containerFrame;
    public final View lineMiniPlayerBar;
    public final View spacerMiniPlayerBar;
    /**
     * Plain public fields that the subclass setters assign. In ActivityLandingBindingImpl only
     * setViewModel also schedules a rebind; setPlaybackState just stores its argument.
     */
    public UserProfileViewModel playbackState;
    public FerdinandMiniPlayerViewModel viewModel;

    /**
     * The argument order differs from the field order, and several parameters share a type such as
     * View. A subclass must therefore match each view to its parameter by position.
     * localFieldCount goes to the base class unchanged.
     */
    public ActivityLandingBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, ComposeView composeView, CoordinatorLayout coordinatorLayout,
                                  ConstraintLayout constraintLayout, KonfettiView konfettiView, ToolbarCustomBinding toolbarCustom, BottomBarView bottomBarView, View lineMiniPlayerBar,
                                  MiniPlayerBarComposedView miniPlayerBar, FragmentContainerView navHostFragment, AdBannerBinding bannerBinding, FrameLayout containerFrame, View spacerMiniPlayerBar) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.composeView = composeView;
        this.coordinatorLayout = coordinatorLayout;
        this.constraintLayout = constraintLayout;
        this.konfettiView = konfettiView;
        this.toolbarCustom = toolbarCustom;
        this.bottomBarView = bottomBarView;
        this.lineMiniPlayerBar = lineMiniPlayerBar;
        this.miniPlayerBar = miniPlayerBar;
        this.navHostFragment = navHostFragment;
        this.bannerBinding = bannerBinding;
        this.containerFrame = containerFrame;
        this.spacerMiniPlayerBar = spacerMiniPlayerBar;
    }

    /**
     * Uses DataBindingUtil's default component, so callers with no component of their own only
     * need an inflater.
     */
    public static ActivityLandingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The second argument goes to inflateInternal as the binding component. The layout is inflated
     * with no parent and is not attached, so the caller must add the root view itself, for example
     * as the activity's content.
     */
    @Deprecated
    public static ActivityLandingBinding inflate(LayoutInflater inflater, Object root) {
        return (ActivityLandingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_landing, null, false, root);
    }

    /**
     * Implemented in the subclass, where it records a dirty bit and schedules the views to refresh
     * from the new model.
     */
    public abstract void setViewModel(FerdinandMiniPlayerViewModel viewModel);

    public abstract void setPlaybackState(UserProfileViewModel playbackState);
}
