// Stand-in for the umeng share SDK, which no package registry serves. The share board is a plain
// list dialog of the platforms offered; no platform client exists here, so a share always ends in
// the listener's onError.
package com.umeng.socialize

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

class ShareAction(private val activity: Activity) {

    fun interface ShareBoardClickCallback {
        fun onClick(platformName: String?, media: SHARE_MEDIA?)
    }

    private var displayList = listOf<SHARE_MEDIA>()
    private var boardCallback: ShareBoardClickCallback? = null
    private var listener: UMShareListener? = null
    private var platform: SHARE_MEDIA? = null

    fun setDisplayList(vararg platforms: SHARE_MEDIA) = apply { displayList = platforms.toList() }

    fun setShareboardclickCallback(callback: ShareBoardClickCallback) = apply { boardCallback = callback }

    fun setCallback(listener: UMShareListener) = apply { this.listener = listener }

    fun setPlatform(platform: SHARE_MEDIA) = apply { this.platform = platform }

    fun withMedia(web: UMWeb) = apply {}

    fun open() {
        AlertDialog.Builder(activity)
            .setItems(displayList.map { it.name }.toTypedArray()) { _, which ->
                boardCallback?.onClick(displayList[which].name, displayList[which])
            }
            .show()
    }

    fun share() {
        listener?.onStart(platform)
        listener?.onError(platform, IllegalStateException("No client for $platform"))
    }
}
