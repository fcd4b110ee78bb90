// What PermissionsDispatcher's annotation processor generates for PickerActivity's
// @RuntimePermissions, written by hand: the processor can't run here, as kapt does not see the
// Android classes that the build unpacks into target/classes.
@file:JvmName("PickerActivityPermissionsDispatcher")

package app.gallery

import androidx.core.app.ActivityCompat
import app.media.picker.MediaPicker
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils
import java.lang.ref.WeakReference

/**
 * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
 * with other codes are ignored there.
 */
private const val REQUEST_PICKIMAGE: Int = 0

/**
 * Only the camera permission is checked and requested before the picker opens.
 */
private val PERMISSION_PICKIMAGE: Array<String> = arrayOf("android.permission.CAMERA")

/**
 * Holds at most one waiting pick; a second call before the result replaces it, and the result
 * handler clears it.
 */
private var PENDING_PICKIMAGE: GrantableRequest? = null

fun PickerActivity.pickImageWithPermissionCheck(
    allowMultiple: Boolean,
    galleryCallbacks: MediaPicker.MediaPickCallback
) {
    // If the permission is already held, the picker opens at once and nothing is stored.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_PICKIMAGE)) {
        this.pickImage(allowMultiple, galleryCallbacks)
    } else {
        PENDING_PICKIMAGE = PickerActivityPickImagePermissionRequest(this, allowMultiple, galleryCallbacks)
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_PICKIMAGE)) {
            // The rationale screen gets the stored request, so it can go on to the system prompt
            // or cancel.
            this.onCameraRationale(PENDING_PICKIMAGE!!)
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE)
        }
    }
}

fun PickerActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_PICKIMAGE -> {
            // A grant runs the stored pick. A denial with no rationale left to show counts as
            // never-ask-again, and any other denial as a plain denial.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_PICKIMAGE?.grant()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_PICKIMAGE)) {
                this.onCameraPermissionNeverAskAgain()
            } else {
                this.onCameraPermissionDenied()
            }
            PENDING_PICKIMAGE = null
        }
    }
}

private class PickerActivityPickImagePermissionRequest(
    target: PickerActivity,
    private val allowMultiple: Boolean,
    private val galleryCallbacks: MediaPicker.MediaPickCallback
) : GrantableRequest {
    /**
     * Held weakly, so a stored request does not keep a finished activity alive; each method then
     * does nothing.
     */
    private val weakTarget: WeakReference<PickerActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onCameraPermissionDenied()
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.pickImage(allowMultiple, galleryCallbacks)
    }
}
