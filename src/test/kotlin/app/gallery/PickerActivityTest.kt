/*
 * Checks the camera-permission step taken when a record screen's add_photo button is clicked.
 * ActivitySleep serves as the host screen. Robolectric shadows stand in for the permission state,
 * the started activities and the toasts. With the permission granted, a chooser starts at once.
 * With it denied, the screen requests it and answers the denial with one of two toasts, chosen by
 * whether a rationale would still be shown.
 */
package app.gallery

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.dortabex.baby.R
import com.dortabex.baby.view.activity.sleep.ActivitySleep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Adding a photo behind the camera permission, through a record screen built on PickerActivity. */
@RunWith(RobolectricTestRunner::class)
class PickerActivityTest {

    /**
     * The permission grants and rationale flags below are set on this application's shadows.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the screen through create, start and resume before the click, so the picker
     * runs as it would on a live screen.
     */
    private fun addPhoto(): ActivitySleep {
        val screen = Robolectric.buildActivity(ActivitySleep::class.java).setup().get()
        screen.findViewById<View>(R.id.add_photo).performClick()
        return screen
    }

    @Test
    fun grantedCameraOpensTheChooser() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val started = shadowOf(addPhoto()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        // The chooser is expected under this exact request code; the test fails if the screen uses
        // another.
        assertEquals(34965, started.requestCode)
    }

    @Test
    fun deniedCameraShowsItsToast() {
        // After an earlier denial the rationale step must go on to the system prompt.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val screen = addPhoto()
        // The request is captured so that the denial below can be answered with the same code and
        // permissions.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Under Robolectric, the system permission prompt appears as a started activity for
        // result.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).nextStartedActivityForResult.intent.action)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.toast_permission_camera_denied), ShadowToast.getTextOfLatestToast())
        // After a denial, no chooser or other activity may start.
        assertNull(shadowOf(screen).nextStartedActivityForResult)

        // "Don't ask again": no rationale any more, its own toast
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        // The same request is answered again, now with the rationale flag off, which selects the
        // second toast.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.toast_permission_camera_never_ask_again), ShadowToast.getTextOfLatestToast())
    }
}
