package com.dortabex.baby.base

import androidx.core.content.FileProvider
import com.dortabex.baby.data.database.AppDatabase

/**
 * Robolectric runs each test with this application in place of BaseApplication. Each test has its
 * own data folder, while two statics outlive the test before: the database AppDatabase opened, and
 * the folders FileProvider read. Both are dropped, so each test starts from an empty database.
 */
class TestBaseApplication : BaseApplication() {
    override fun onCreate() {
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as HashMap<*, *>).clear() }
        super.onCreate()
    }
}
