package com.joker.android.gallery.picker

import android.net.Uri
import java.io.File

/**
 * A picked image: where it came from, and the local file holding its bytes.
 */
class MediaFile(val uri: Uri, val fileObject: File)
