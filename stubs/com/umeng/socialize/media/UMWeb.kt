// Stand-in for the umeng share SDK, which no package registry serves: a web page to share.
package com.umeng.socialize.media

class UMWeb(val url: String) {
    var title: String = ""
    var description: String = ""
    var thumb: UMImage? = null
        private set

    fun setThumb(image: UMImage) {
        thumb = image
    }
}
