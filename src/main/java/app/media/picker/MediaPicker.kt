/*
 * Builder gathers the options and build makes the picker. openChooser must run before
 * handleActivityResult, because it creates the camera target file and keeps it in cameraFile,
 * which the result handler reads once and clears. The result handler then reports through exactly
 * one MediaPickCallback method: cancelled, picked or error. Each gallery uri gets its own cache
 * copy, while a camera photo is returned where it was written and, with copyToGallery set, is also
 * inserted into the system image store.
 */
package app.media.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.joker.android.gallery.picker.MediaFile
import java.io.File
import java.io.IOException

/**
 * Picks images with the camera or from the gallery through one chooser. Picked images are copied
 * into the app's cache, so callers get files they can read.
 */
class MediaPicker private constructor(
    private val context: Context,
    private val allowMultiple: Boolean,
    private val copyToGallery: Boolean,
    private val folderName: String,
    private val chooserType: PickType
) {

    interface MediaPickCallback {
        fun onImagesPicked(imageFiles: Array<out MediaFile>, source: PickSource)
        fun onPickError(error: Throwable, source: PickSource)
        fun onPickCancelled(source: PickSource)
    }

    class Builder(private val context: Context) {
        private var allowMultiple = false
        private var copyToGallery = false
        private var folderName = ""
        /**
         * Without setChooserType, the chooser offers both camera and gallery.
         */
        private var chooserType = PickType.CAMERA_AND_GALLERY

        fun allowMultiple(allowMultiple: Boolean) = apply { this.allowMultiple = allowMultiple }
        fun setCopyToGallery(copyToGallery: Boolean) = apply { this.copyToGallery = copyToGallery }
        fun setFolderName(folderName: String) = apply { this.folderName = folderName }
        fun setChooserType(chooserType: PickType) = apply { this.chooserType = chooserType }
        fun build() = MediaPicker(context, allowMultiple, copyToGallery, folderName, chooserType)
    }

    // Where the camera app writes the photo of the chooser now open
    private var cameraFile: MediaFile? = null

    fun openChooser(activity: Activity) {
        val dir = File(context.cacheDir, "picker").apply { mkdirs() }
        // The millisecond timestamp names the file, so each chooser gets a new target.
        val file = File(dir, "camera_${System.currentTimeMillis()}.jpg")
        // The authority is the package name plus .picker, so a FileProvider with that authority
        // must cover this folder.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".picker", file)
        cameraFile = MediaFile(uri, file)
        val intent =
            MediaIntents.createChooserIntent(activity, folderName, chooserType, uri, allowMultiple)
        activity.startActivityForResult(intent, PickRequestCodes.CHOOSER_REQUEST_CODE)
    }

    /**
     * A result with image uris is a gallery pick; an empty one means the camera app wrote
     * cameraFile.
     */
    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        activity: Activity,
        callback: MediaPickCallback
    ) {
        // The source is the request code's offset from GALLERY_REQUEST_CODE, used as an index into
        // PickSource's declaration order.
        val source = PickSource.values()[requestCode - PickRequestCodes.GALLERY_REQUEST_CODE]
        val camera = cameraFile
        // Cleared before any outcome, so a later result without a new openChooser has no camera
        // file.
        cameraFile = null
        camera?.let { MediaIntents.revokeUriPermissions(activity, it.uri) }
        if (resultCode != Activity.RESULT_OK) {
            camera?.fileObject?.delete()
            callback.onPickCancelled(source)
            return
        }
        try {
            val files = if (data != null && !MediaIntents.isEmptyResult(data)) {
                // A gallery pick leaves the camera target unused, so it is deleted.
                camera?.fileObject?.delete()
                pickedUris(data).map { copyToCache(activity, it) }
            } else {
                // An empty result with no written photo becomes an IOException, which the catch
                // below reports through onPickError.
                if (camera == null || camera.fileObject.length() == 0L) {
                    throw IOException("The camera wrote no photo")
                }
                if (copyToGallery) {
                    MediaStore.Images.Media.insertImage(
                        activity.contentResolver, camera.fileObject.absolutePath, folderName, null
                    )
                }
                listOf(camera)
            }
            callback.onImagesPicked(files.toTypedArray(), source)
        } catch (e: Exception) {
            callback.onPickError(e, source)
        }
    }

    private fun pickedUris(data: Intent): List<Uri> {
        // Several selections arrive in clipData and a single pick only in data; neither gives an
        // empty list.
        val clipData = data.clipData ?: return listOfNotNull(data.data)
        return (0 until clipData.itemCount).map { clipData.getItemAt(it).uri }
    }

    private fun copyToCache(activity: Activity, uri: Uri): MediaFile {
        val dir = File(context.cacheDir, "picker").apply { mkdirs() }
        val file = File.createTempFile("picked_", ".jpg", dir)
        val input = activity.contentResolver.openInputStream(uri)
            ?: throw IOException("Cannot read $uri")
        // Both streams are closed even when the copy fails; the result pairs the source uri with
        // the cached file.
        input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
        return MediaFile(uri, file)
    }
}
