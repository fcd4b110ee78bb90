/*
 * Settings screen that opens sub-screens, shares the app and opens its store listing. Taps on five
 * rows go to onClick. It starts the shortcut and unit screens through result launchers and the
 * about screen directly, and it can also open the share board or the market. The launchers'
 * callbacks copy a result code of 11 from either sub-screen into resultCode, which back and
 * toolbar home return to this screen's caller. Sharing uses the Umeng share API, limited to two
 * platforms, and onActivityResult forwards every result to that API.
 */
package com.dortabex.baby.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.EventLogger
import app.ui.binding.SettingBinding
import app.base.BaseActivity
import app.common.util.ClickHelper
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.dortabex.baby.R

class ActivitySetting : BaseActivity() {

    private lateinit var binding: SettingBinding
    /**
     * Only ever moves to 11 and never back, so once either sub-screen has returned 11, later
     * cancelled visits do not reset it.
     */
    private var resultCode:Int = RESULT_CANCELED

    /**
     * Both launchers are registered as field initialisers, during construction, because the
     * Activity Result API requires registration before the activity reaches STARTED.
     */
    private val shortcutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onShortcutResult(this, result)}

    private val unitLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onUnitResult(this, result)}

    private fun openMarket() {

        try {
            // The market: URI works only if an installed app handles it. If none does,
            // startActivity throws ActivityNotFoundException, which is caught below and shown as
            // an unknown-error toast. NEW_TASK opens the store in its own task.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) { // 捕获整个try块的所有异常
            Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareApp() {
        val umWeb = UMWeb("https://share.example/")
        umWeb.title = getString(R.string.share_title)
        umWeb.description = getString(R.string.share_message)
        umWeb.setThumb(UMImage(this, R.raw.ic_share))
        val shareAction = ShareAction(this)
        // The board offers only these two platforms, and performShare also ignores any other
        // choice.
        shareAction.setDisplayList(
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
        )
        // A board click does not share by itself; performShare sets the platform and content on
        // this same ShareAction and then sends it.
        shareAction.setShareboardclickCallback { _, media -> performShare(shareAction, umWeb, media) }
        shareAction.setCallback(object : UMShareListener {
            override fun onStart(p0: SHARE_MEDIA?) {

            }

            // Logs an event only when the reported platform is one of the two offered; start,
            // error and cancel callbacks do nothing.
            override fun onResult(p0: SHARE_MEDIA?) {

                when (p0) {
                    SHARE_MEDIA.WEIXIN -> {
                        EventLogger.clickSharePlatform(this@ActivitySetting, "WEIXIN")
                    }
                    SHARE_MEDIA.WEIXIN_CIRCLE -> {
                        EventLogger.clickSharePlatform(this@ActivitySetting, "WEIXIN_CIRCLE")
                    }
                    else -> {

                    }
                }
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

            }

            override fun onCancel(p0: SHARE_MEDIA?) {

            }
        })
        // Only shows the board; nothing is sent until a platform is picked.
        shareAction.open()
    }

    private fun finishWithResult() {
        setResult(resultCode)
        finish()
    }

    private fun setupClickListeners() {
        val views = arrayOf<View>(
            binding.shortcutSetting,
            binding.unitSetting,
            binding.aboutUs,
            binding.share,
            binding.rateUs
        )
        // onClick below tells the taps apart by comparing the clicked view with these same binding
        // views.
        ClickHelper.setOnClickListeners(this, views, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(toolbar, R.string.setting)

        setupClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The super call must stay: ComponentActivity's implementation delivers results to the
        // launchers registered above.
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request code, is also passed to the share API.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onClick(view: View?) {
        super.onClick(view)

        // when compares with ==, which for View falls back to identity; a null view or any view
        // not listed here matches no branch.
        when (view) {
            binding.shortcutSetting -> {

                shortcutLauncher.launch(Intent(this, ActivitySetBabyAction::class.java))
            }
            binding.unitSetting -> {

                unitLauncher.launch(Intent(this, ActivityUnitSettings::class.java))
            }
            binding.aboutUs -> {
                startActivity(Intent(this, ActivityAboutUs::class.java))
            }
            binding.share -> {
                EventLogger.clickShare(applicationContext)
                shareApp()
            }
            binding.rateUs -> {
                EventLogger.clickRating(applicationContext)
                openMarket()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            finishWithResult()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        private fun onShortcutResult(
            activitySetting: ActivitySetting,
            result: ActivityResult
        ) {
            // Copies only code 11; RESULT_CANCELED or any other code leaves resultCode as it was,
            // and onUnitResult applies the same rule.
            if (result.resultCode == 11) {
                activitySetting.resultCode = 11
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onUnitResult(activitySetting: ActivitySetting, result: ActivityResult) {
            if (result.resultCode == 11) {
                activitySetting.resultCode = 11
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun performShare(
            shareAction: ShareAction,
            umWeb: UMWeb,
            media: SHARE_MEDIA?
        ) {

            // A null or unlisted platform shares nothing; a valid one is set, given the web
            // content, and sent.
            if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareAction.setPlatform(media)
                shareAction.withMedia(umWeb)
                shareAction.share()
            }
        }
    }

}
