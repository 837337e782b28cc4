/*
 * Function object used as the logout button's click handler; it calls AccountManager.logout.
 */
package app.ui.compose

import com.valvotix.logic.AccountManager

internal object Logout : () -> Unit {
    override fun invoke() {
        AccountManager.logout()
    }
}
