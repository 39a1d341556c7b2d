/*
 * Holds the registration base URL, which is read once from a string resource when the object is
 * built.
 */
package login

import android.content.Context
import app.dao.RadioStreamDao
import com.evlario.sen.R
import geo.FerdinandPreferences

class RegisterConfig(
    context: Context,
    private val ferdinandPreferences: FerdinandPreferences,
    private val radioStreamDao: RadioStreamDao,
) {
    val registerBaseUrl: String = context.getString(R.string.register_base_url)
}
