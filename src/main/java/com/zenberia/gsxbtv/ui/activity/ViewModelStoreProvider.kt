/*
 * Returns the activity's view model store on demand, which gives a view model lookup its storage
 * scope.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore  {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
