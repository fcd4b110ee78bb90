// Stand-in for the umeng share SDK, which no package registry serves: the platforms the app offers.
package com.umeng.socialize.bean

@Suppress("ClassName")
enum class SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
