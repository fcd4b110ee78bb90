package app.gallery

import app.media.picker.MediaPicker

/**
 * Opens the camera-or-gallery chooser once the camera permission is granted.
 */
fun PickerActivity.requestGalleryPhotos(
    allowMultiple: Boolean,
    galleryCallbacks: MediaPicker.MediaPickCallback
) {
    pickImageWithPermissionCheck(allowMultiple, galleryCallbacks)
}
