package alerts

import androidx.annotation.StringRes

/**
 * A host (activity) that can show a one-button alert; [onDismiss] runs when the button is tapped.
 */
interface AlertHost {
    fun showAlert(title: String, message: String, @StringRes buttonText: Int, @StringRes secondButtonText: Int?, onDismiss: () -> Unit)
}
