// Stand-in for the umeng share SDK, which no package registry serves: an image from a resource.
package com.umeng.socialize.media

import android.content.Context

class UMImage(val context: Context, val resId: Int)
