/*
 * Navigation arguments for the login screen, read from a Bundle.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginActivityArgs(val otl: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginActivityArgs {
            bundle.classLoader = LoginActivityArgs::class.java.classLoader
            // The otl value stays null when the key is absent or stored as null.
            val token = if (bundle.containsKey("otl")) bundle.getString("otl") else null
            return LoginActivityArgs(token)
        }
    }
}
