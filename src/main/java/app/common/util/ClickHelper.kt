package app.common.util

import android.view.View
import androidx.lifecycle.LifecycleOwner

object ClickHelper {

    /**
     * Sets the same listener on every view. The owner is the screen (Activity or Fragment) that
     * holds the views.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setOnClickListeners(
        owner: LifecycleOwner,
        views: Array<out View>,
        listener: View.OnClickListener
    ) {
        views.forEach { it.setOnClickListener(listener) }
    }
}
