/*
 * Builds the intents that ask other apps for images or video: camera capture, gallery pick,
 * get-content, and a chooser that combines camera apps with a picker. Capture intents carry an
 * output uri, and before launch every app that can resolve the intent is granted read and write
 * access to that uri. revokeUriPermissions withdraws those same flags. isEmptyResult checks
 * whether a returned result holds any uri.
 */
package app.media.picker

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import java.io.IOException

object MediaIntents {

    // Lets every app that can handle the intent read and write the uri.
    private fun grantUriPermissions(context: Context, intent: Intent, uri: Uri) {
        // Only activities that match with MATCH_DEFAULT_ONLY get the grant, which is the same set
        // the system can start for an implicit intent.
        val resInfoList =
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (info in resInfoList) {
            val packageName = info.activityInfo.packageName
            context.grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
    }

    fun revokeUriPermissions(context: Context, uri: Uri) {
        context.revokeUriPermission(
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    }

    @Throws(IOException::class)
    fun createChooserIntent(
        context: Context,
        chooserTitle: String,
        chooserType: PickType,
        cameraFileUri: Uri,
        allowMultiple: Boolean
    ): Intent {
        // Builds one capture intent for each installed camera activity, each pinned to its
        // component, so the chooser can list every camera next to the picker.
        var cameraIntents: MutableList<Intent> = ArrayList()
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val listCam =
            context.packageManager.queryIntentActivities(
                captureIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        for (res in listCam) {
            val packageName = res.activityInfo.packageName
            val intent = Intent(captureIntent)
            intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
            intent.setPackage(packageName)
            // The camera app writes the photo into cameraFileUri instead of returning a thumbnail,
            // so that uri needs the grant made on the next step.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri)
            grantUriPermissions(context, intent, cameraFileUri)
            cameraIntents.add(intent)
        }

        var chooserIntent: Intent = when (chooserType) {
            PickType.CAMERA_AND_GALLERY -> {
                createMultiPickIntent(allowMultiple)
            }
            else -> {
                createGetContentIntent(allowMultiple)
            }
        }
        chooserIntent = Intent.createChooser(chooserIntent, chooserTitle)

        // EXTRA_INITIAL_INTENTS puts the camera intents in the chooser together with the apps that
        // resolve the wrapped intent.
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            cameraIntents.toTypedArray<Parcelable>()
        )
        return chooserIntent
    }

    fun createMultiPickIntent(allowMultiple: Boolean): Intent {
        val gallery = createPickIntent()
        // EXTRA_ALLOW_MULTIPLE is set only on API 18 and newer, the level that introduced it; on
        // older devices the pick returns a single image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            gallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        }
        return gallery
    }

    fun createGetContentIntent(allowMultiple: Boolean): Intent {
        val intent: Intent
        intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        intent.type = "image/*"
        return intent
    }

    fun createPickIntent(): Intent {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        return intent
    }

    fun createImageCaptureIntent(context: Context, fileUri: Uri): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            // If granting fails, the error is printed and the intent is still returned, so a
            // camera app may be unable to write to fileUri.
            grantUriPermissions(context, intent, fileUri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return intent
    }

    fun createVideoCaptureIntent(context: Context, fileUri: Uri): Intent {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            // The same as image capture, but for ACTION_VIDEO_CAPTURE, and any Throwable is
            // caught, not just Exception.
            grantUriPermissions(context, intent, fileUri)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return intent
    }

    fun isEmptyResult(dataIntent: Intent): Boolean {
        // From API 16, multi-select results can arrive only in clipData with null data, so a
        // result counts as empty only when both are null.
        val isEmptyResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            dataIntent.data == null && dataIntent.clipData == null
        } else {
            dataIntent.data == null
        }
        return isEmptyResult
    }
}
