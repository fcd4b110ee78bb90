/*
 * Runs the launch screen: onCreate wires up clicks, subscribes to the view model and then asks it
 * to initialise data. Each emission of loadingLiveData plays the launcher animation, and when it
 * ends a stored consent flag is checked. If consent is stored, the user moves on to the guide or
 * main screen. Otherwise the privacy overlay is shown, and its agree and disagree buttons decide
 * whether to go on or close. Both flags are read from SpUtils by fixed string keys.
 */
package com.dortabex.baby.view.activity

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.ui.binding.LauncherBinding
import app.viewmodel.ViewModelLauncher
import app.viewmodel.LauncherViewModelFactory
import app.base.BaseActivity
import app.common.util.ClickHelper
import app.common.util.SpUtils
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication

/**
 * 应用启动页，负责启动动画播放、协议弹窗处理以及数据初始化。
 */
class ActivityLauncher : BaseActivity(), View.OnClickListener {

    private lateinit var viewBinding: LauncherBinding

    /**
     * The factory runs lazily on first access and takes three repositories from the application,
     * so the application must be a BaseApplication or the cast throws ClassCastException.
     */
    private val viewModel: ViewModelLauncher by viewModels {
        val app = application as BaseApplication
        LauncherViewModelFactory(
            application,
            app.babyInfoRepository,
            app.babyActionRepository,
            app.symptomRepository
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = LauncherBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The overlay root is registered along with its buttons, so taps on its background reach
        // onClick and are ignored there.
        ClickHelper.setOnClickListeners(
            this,
            arrayOf(
                viewBinding.layoutPrivacyPolicy.root,
                viewBinding.layoutPrivacyPolicy.privacyPolicy,
                viewBinding.layoutPrivacyPolicy.userAgreement,
                viewBinding.layoutPrivacyPolicy.agree,
                viewBinding.layoutPrivacyPolicy.disagree
            ),
            this
        )
        // Subscribing comes before loading, so the animation starts only once initialisation
        // reports back through loadingLiveData.
        observeViewModel()
        loadData()
    }

    /** 加载数据 */
    override fun loadData() {
        viewModel.initData()
    }

    /**
     * 监听ViewModel数据
     */
    override fun observeViewModel() {
        viewModel.loadingLiveData.observe(this) {
            startLaunchAnimation()
        }
    }

    /**
     * 开始启动动画
     */
    private fun startLaunchAnimation() {
        viewBinding.lottieView.apply {
            setAnimation(R.raw.anime_launcher)
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The consent check waits until the animation has played through.
                override fun onAnimationEnd(animation: Animator) {
                    checkPrivacyPolicy()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            playAnimation()
        }
    }

    private fun checkPrivacyPolicy() {
        // A missing value counts as not agreed, so a first launch with nothing stored shows the
        // overlay.
        val spIsAgree =
            SpUtils.getInstance(this).getBoolean("sp_agree_privacy_policy", false)
        if (spIsAgree) {
            navigateToNextPage()
        } else {
            viewBinding.layoutPrivacyPolicy.root.visibility = View.VISIBLE
        }
    }

    private fun navigateToNextPage() {
        // The guide flag defaults to true, so without a stored value the guide page comes before
        // the main screen.
        if (SpUtils.getInstance(this).getBoolean("sp_show_guide_page", true)) {
            startActivity(Intent(this, ActivityGuidePage::class.java))
        } else {
            startActivity(Intent(this, ActivityMain::class.java))
        }
        // Finishing removes the launcher from the back stack, so pressing back on the next screen
        // does not return here.
        finish()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            // This branch exists only to consume taps on the overlay background.
            viewBinding.layoutPrivacyPolicy.root -> {
                // 空点击
            }

            // Both document links open ActivityWeb with the page address passed under the
            // param_website key. The overlay stays in place behind it.
            viewBinding.layoutPrivacyPolicy.privacyPolicy -> {
                val intent = Intent(this, ActivityWeb::class.java)
                val bundle = Bundle()
                bundle.putString("param_website", "https://www.policy-site.example/baby_pp.html")
                intent.putExtras(bundle)
                startActivity(intent)
            }

            viewBinding.layoutPrivacyPolicy.userAgreement -> {
                val intent = Intent(this, ActivityWeb::class.java)
                val bundle = Bundle()
                bundle.putString("param_website", "https://www.policy-site.example/baby_terms.html")
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // Consent is saved before navigating, so later launches skip the overlay.
            viewBinding.layoutPrivacyPolicy.agree -> {
                SpUtils.getInstance(this).putBoolean(
                    "sp_agree_privacy_policy",
                    true
                )
                viewBinding.layoutPrivacyPolicy.root.visibility = View.GONE
                navigateToNextPage()
            }

            // A refusal stores false and closes the launcher without navigating, so the next
            // launch shows the overlay again.
            viewBinding.layoutPrivacyPolicy.disagree -> {
                SpUtils.getInstance(this).putBoolean(
                    "sp_agree_privacy_policy",
                    false
                )
                viewBinding.layoutPrivacyPolicy.root.visibility = View.GONE
                finish()
            }
        }
    }
}
