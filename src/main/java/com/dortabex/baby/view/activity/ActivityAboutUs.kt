/*
 * Shows the about screen: the version, the contact text, and a link that opens a privacy-policy
 * panel over the page. Clicks from the registered views all arrive in onClick, which branches on
 * the clicked view. Depending on the view, it opens or hides the panel, starts ActivityWeb with a
 * page address under "param_website", offers an email app through a chooser, or stores a choice
 * under "sp_agree_privacy_policy". onCreate sets viewBinding before setupViews runs, because both
 * setupViews and onClick read it.
 */
package com.dortabex.baby.view.activity

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.ui.binding.ActivityAboutUsBinding
import app.gallery.PickerActivity
import app.common.util.ClickHelper
import app.common.util.SpUtils
import com.google.android.material.appbar.MaterialToolbar
import com.dortabex.baby.R

class ActivityAboutUs : PickerActivity() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivityAboutUsBinding

    override fun onClick(view: View?) {
        super.onClick(view)
        // A click from a view that no branch matches runs only super.onClick.
        when (view) {
            viewBinding.email -> {
                try {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.setType("text/plain")
                    intent.setData(Uri.parse("mailto:"))
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))
                    // The chooser is shown only when some installed activity can handle the
                    // intent; otherwise the click does nothing.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(Intent.createChooser(intent, getString(R.string.app_name)))
                    }
                } catch (e: Exception) {
                }
            }
            viewBinding.privacyPolicy -> {
                viewBinding.layoutPrivacyPolicy.root.visibility = View.VISIBLE
            }
            // Tapping the panel's root view hides the panel.
            viewBinding.layoutPrivacyPolicy.root -> {
                viewBinding.layoutPrivacyPolicy.root.visibility = View.GONE
            }
            viewBinding.layoutPrivacyPolicy.privacyPolicy -> {
                val intent = Intent(this, ActivityWeb::class.java)
                val bundle = Bundle()
                bundle.putString("param_website", "https://www.site.example/baby_pp.html")
                intent.putExtras(bundle)
                startActivity(intent)
            }
            viewBinding.layoutPrivacyPolicy.userAgreement -> {
                val intent = Intent(this, ActivityWeb::class.java)
                val bundle = Bundle()
                bundle.putString("param_website", "https://www.site.example/baby_terms.html")
                intent.putExtras(bundle)
                startActivity(intent)
            }
            viewBinding.layoutPrivacyPolicy.agree -> {
                // The agree and disagree branches differ only in the boolean they store, and both
                // hide the panel afterwards.
                SpUtils.getInstance(this).putBoolean("sp_agree_privacy_policy", true)
                viewBinding.layoutPrivacyPolicy.root.visibility = View.GONE
            }
            viewBinding.layoutPrivacyPolicy.disagree -> {
                SpUtils.getInstance(this).putBoolean("sp_agree_privacy_policy", false)
                viewBinding.layoutPrivacyPolicy.root.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val toolbar: MaterialToolbar = viewBinding.toolbarLayout.toolbar
        setupToolbar(toolbar, R.string.about_us)
        setupViews()
    }

    // Fills in the texts and registers the click listeners
    override fun setupViews() {
        super.setupViews()
        // The version shown is a literal in the code, not a value read from the installed package.
        viewBinding.version.text = getString(R.string.version, "1.1.0")
        viewBinding.email.text = getString(R.string.email, "contact@mail.example")
        // Both titles share one view, joined by "&", and a tap on that view opens the panel.
        viewBinding.privacyPolicy.text =
            "${getString(R.string.privacy_policy)}&${getString(R.string.user_agreement)}"
        // Assigning paintFlags replaces any flags the view already had instead of adding underline
        // to them.
        viewBinding.privacyPolicy.paintFlags =  Paint.UNDERLINE_TEXT_FLAG
        val arr = arrayOf<View>(
            viewBinding.email, viewBinding.privacyPolicy,
            viewBinding.layoutPrivacyPolicy.root,
            viewBinding.layoutPrivacyPolicy.privacyPolicy, viewBinding.layoutPrivacyPolicy.userAgreement,
            viewBinding.layoutPrivacyPolicy.agree, viewBinding.layoutPrivacyPolicy.disagree
        )
        // Only views in arr get this activity as their click listener. A view handled in onClick
        // but missing from arr never reaches it.
        ClickHelper.setOnClickListeners(this, arr,this)
    }
}
