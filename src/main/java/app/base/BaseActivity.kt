package app.base

import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Base of every screen. The hooks are no-ops; a screen overrides the ones it uses and calls them
 * from its own onCreate.
 */
open class BaseActivity : AppCompatActivity(), View.OnClickListener {

    override fun onClick(v: View?) {
    }

    /**
     * Makes the toolbar the action bar with the given title and an up button that closes the
     * screen.
     */
    fun setupToolbar(toolbar: Toolbar, @StringRes titleRes: Int) {
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(titleRes)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    open fun readIntent() {}
    open fun readIntentExtras() {}
    open fun initExtras() {}
    open fun initParams() {}
    open fun setupViews() {}
    open fun initViews() {}
    open fun observeViewModel() {}
    open fun initObservers() {}
    open fun bindObservers() {}
    open fun loadData() {}
    open fun initData() {}
}
