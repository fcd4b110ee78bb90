package app.gallery

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Base of the main screen's tab fragments: the delete confirmation, and empty hooks that each tab
 * overrides for the steps it has.
 */
open class DeleteDialogFragment : Fragment() {

    interface DeleteDialogCallback {
        fun onConfirmed()
        fun onCancelled()
    }

    open fun loadData() {}
    open fun observeData() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun fetchData() {}

    fun showDeleteDialog(@StringRes title: Int, @StringRes message: Int, callback: DeleteDialogCallback) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onConfirmed() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.onCancelled() }
            .show()
    }
}
