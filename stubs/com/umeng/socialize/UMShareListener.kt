// Stand-in for the umeng share SDK, which no package registry serves: how a share ends.
package com.umeng.socialize

import com.umeng.socialize.bean.SHARE_MEDIA

interface UMShareListener {
    fun onStart(platform: SHARE_MEDIA?)
    fun onResult(platform: SHARE_MEDIA?)
    fun onError(platform: SHARE_MEDIA?, error: Throwable?)
    fun onCancel(platform: SHARE_MEDIA?)
}
