/*
 * Enumerates five sources: gallery, documents, camera image, camera video and chooser.
 */
package app.media.picker

enum class PickSource {
    GALLERY,
    DOCUMENTS,
    CAMERA_IMAGE,
    CAMERA_VIDEO,
    CHOOSER
}
