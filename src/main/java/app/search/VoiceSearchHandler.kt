package app.search

import android.app.Activity
import android.app.PendingIntent
import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import com.lormeria.faraday.view.search.FaradaySearchView
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * Keeps only a weak reference to the search view, so a view whose screen is gone may be collected
 * and later queries are dropped.
 */
open class VoiceSearchHandler {
    private var searchViewRef: WeakReference<FaradaySearchView>? = null
    private var searchableInfo: SearchableInfo? = null

    /**
     * Looks up SearchableInfo for given activity.
     */
    fun getSearchableInfo(activity: Activity): SearchableInfo? {
        val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        return searchManager?.getSearchableInfo(activity.componentName)
    }

    /**
     * Submits the query of an ACTION_SEARCH intent to the search view.
     */
    fun handleSearchIntent(intent: Intent?) {
        if (intent?.action == Intent.ACTION_SEARCH) {
            val string = intent.getStringExtra(SearchManager.QUERY)
            string?.let {
                submitQuery(it)
            }
        }
    }

    /**
     * Voice search listener handed to the search view.
     */
    private fun onStartVoiceRecognitionListener(context: Context): Boolean = startVoiceRecognition(context)


    fun submitQuery(query: String) {
        searchViewRef?.get().let {
            // A null reference means no view was attached to this handler or the attached one was
            // collected; the query is then logged and discarded.
            if (it == null) Timber.w("SearchView weak reference is null. This must be a singleton, is it? (%s)", this@VoiceSearchHandler)
            it?.keyword = query
        }
    }

    fun attachSearchView(activity: Activity, faradaySearchView: FaradaySearchView) {
        searchViewRef = WeakReference(faradaySearchView)
        // Must run before voice recognition starts, since the pending intent and extras read
        // searchableInfo.
        searchableInfo = getSearchableInfo(activity)

        // If searchable info is available, enable voice search in the search view.
        searchableInfo?.let {
            // Without searchable info no voice listener is set, so the view cannot start
            // recognition.
            faradaySearchView.setOnVoiceSearchListener(::onStartVoiceRecognitionListener)
        }
    }

    open fun startVoiceRecognition(context: Context) : Boolean{
        // With null searchable info the component is null and the intent is resolved by action
        // among this app's activities (a mutable pending intent may not hold an implicit intent).
        val recognitionIntent= Intent(Intent.ACTION_SEARCH).setPackage(context.packageName).setComponent(searchableInfo?.searchActivity)
        val pendingIntent =
            // get a PendingIntent that delivers the recognized speech to the search activity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.getActivity(
                    context,
                    0,
                    recognitionIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE
                )
            else {
                PendingIntent.getActivity(context, 0, recognitionIntent, PendingIntent.FLAG_ONE_SHOT)
            }

        val bundle = Bundle()

        // call the voice recognizer
        val recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        recognizerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val searchIntent = Intent(recognizerIntent)
        // Asks the recognizer for a single best match, which becomes the ACTION_SEARCH query.
        searchIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)

        // this passes the searchable activity
        searchableInfo?.searchActivity?.let {
            // Sent only when a search activity is known; otherwise the extra is absent.
            searchIntent.putExtra("calling_package",  it.flattenToShortString() ?: "")
        }
        searchIntent.putExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT, pendingIntent)
        searchIntent.putExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT_BUNDLE, bundle)

        try {
            // Returns false only when no recognizer activity exists; any other failure is logged
            // and still reports true.
            context.startActivity(searchIntent)
        } catch (e: ActivityNotFoundException) {
            return false
        } catch (e: Exception) {
            Timber.d(e, "While trying to do voice search")
        }
        return true
    }
}
