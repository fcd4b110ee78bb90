// Stand-in for the umeng analytics SDK (com.umeng.analytics.MobclickAgent), which is not served
// by any package registry. It holds only the members the app calls, and they do nothing: no event
// is recorded or sent.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {

    @JvmStatic
    fun onEvent(context: Context?, eventId: String?) {
    }

    @JvmStatic
    fun onEventObject(context: Context?, eventId: String?, map: Map<String, Any>?) {
    }
}
