// Stand-in for the umeng share SDK, which no package registry serves. No platform app is ever
// opened here, so there are no results to take.
package com.umeng.socialize

import android.content.Context
import android.content.Intent

class UMShareAPI private constructor() {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        private val instance = UMShareAPI()

        fun get(context: Context): UMShareAPI = instance
    }
}
