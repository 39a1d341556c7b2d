package dialogs

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import authres.R

/**
 * Shown from the sign-up footer before the account is submitted: lists the privacy policy, the
 * terms of use and support, and opens the chosen one in the browser.
 */
class SubmitDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val links = listOf(
            R.string.sen1_policies_main to R.string.sen1_link_privacy,
            R.string.sen1_terms_of_use to R.string.sen1_link_terms,
            R.string.common_support to R.string.sen1_link_support,
        )
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.sen1_submit)
            .setItems(links.map { getString(it.first) }.toTypedArray()) { _, which ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(links[which].second))))
            }
            .setPositiveButton(R.string.ok, null)
            .create()
    }
}
