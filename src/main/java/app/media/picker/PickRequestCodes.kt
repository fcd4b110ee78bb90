package app.media.picker

/**
 * One activity request code per PickSource, in its order: the five values are consecutive, each
 * one above the previous.
 */
object PickRequestCodes {

    const val GALLERY_REQUEST_CODE: Int = 34961
    const val DOCUMENTS_REQUEST_CODE: Int = 34962

    const val CAMERA_IMAGE_REQUEST_CODE: Int = 34963

    const val CAMERA_VIDEO_REQUEST_CODE: Int = 34964

    const val CHOOSER_REQUEST_CODE: Int = 34965
}
