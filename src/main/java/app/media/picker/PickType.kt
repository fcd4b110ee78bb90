package app.media.picker

/**
 * What the chooser offers beside the camera apps: the gallery's pick screen or any content app.
 */
enum class PickType {
    CAMERA_AND_GALLERY,
    CAMERA_AND_DOCUMENTS
}
