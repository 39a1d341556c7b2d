/*
 * Abstract data-binding base for the onboarding layout, holding its button, RecyclerView, TextView
 * and PodcastV2OnboardViewModel; subclasses implement setViewModel and the binding pass. Both
 * inflate overloads reach ViewDataBinding.inflateInternal with the fragmentPodcastV2Onboarding
 * layout id, and the three-argument one passes DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import generated.BardeenPodcastV2BindingVariables;

import com.lormeria.bardeen.feature.telvilia.ui.onboarding.PodcastV2OnboardViewModel;

public abstract class PodcastOnboardingBinding extends ViewDataBinding {
    public final Button button;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public PodcastV2OnboardViewModel viewModel;

    /**
     * Stores the views already located by the subclass's view mapping; the local field count goes
     * straight to ViewDataBinding.
     */
    public PodcastOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, RecyclerView recyclerView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    public static PodcastOnboardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PodcastOnboardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding generated for that layout is not a
        // PodcastOnboardingBinding.
        return (PodcastOnboardingBinding) ViewDataBinding.inflateInternal(inflater, BardeenPodcastV2BindingVariables.fragmentPodcastV2Onboarding, root, attachToRoot, component);
    }

    public abstract void setViewModel(PodcastV2OnboardViewModel viewModel);

}
