/*
 * Shows an onboarding list where the user subscribes to shows, with a submit button below it.
 * onCreateView inflates the binding, binds subscriptionListener as its view model and stores the
 * binding. setupRecyclerView then routes adapter taps to subscriptionListener::subscribeToShow and
 * button clicks to onSubmit. Subclasses supply the listener and the submit action.
 */
package app.podcast.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PodcastOnboardingBinding
import com.lormeria.bardeen.feature.telvilia.ui.onboarding.SubscribeAdapter
import com.lormeria.bardeen.feature.telvilia.ui.onboarding.SubscriptionListener

abstract class PodcastOnboardingFragment : Fragment() {

    abstract val subscriptionListener: SubscriptionListener

    /**
     * Set in onCreateView. Reading it before that throws, so setupRecyclerView must run only after
     * inflation.
     */
    private lateinit var binding: PodcastOnboardingBinding

    abstract fun onSubmit()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return PodcastOnboardingBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@PodcastOnboardingFragment
            setViewModel(this@PodcastOnboardingFragment.subscriptionListener)
            // Stored before the also block runs, because setupRecyclerView reads binding.
            this@PodcastOnboardingFragment.binding = this
        }.root.also {
            setupRecyclerView()
        }
    }

    fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = SubscribeAdapter(subscriptionListener::subscribeToShow)
            layoutManager = LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = true
            // With the item animator removed, list changes show without animation.
            itemAnimator = null
        }
        binding.button.setOnClickListener { onSubmitClicked(it) }
    }

    private fun onSubmitClicked(view: View) {
        onSubmit()
    }
}
