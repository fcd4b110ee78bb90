/*
 * Shows a pull-to-refresh list of growth records and lets the user add, open or delete them.
 * onCreate wires the views, subscribes observer objects to the view model's loading, error and
 * list data, then requests the first load. Adding and opening both start ActivityGrowth through
 * separate result launchers. mainResultCode is the shared state: it is returned to the calling
 * screen whenever this one closes.
 */
package com.dortabex.baby.view.activity.growth

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortabex.baby.R
import com.dortabex.baby.adapter.GrowthAdapter
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.common.BaseActivity
import com.dortabex.baby.data.model.GrowthModel
import com.dortabex.baby.databinding.ActivityGrowthListBinding
import com.dortabex.baby.viewmodel.GrowthListViewModel
import com.dortabex.baby.viewmodel.GrowthViewModel
import lib.common.util.ViewUtils

class ActivityGrowthList : BaseActivity(),
    SwipeRefreshLayout.OnRefreshListener,
    GrowthAdapter.GrowthItemListener {

    lateinit var viewBinding: ActivityGrowthListBinding
    /**
     * The factory runs on first access, in onCreate; the cast fails unless the application is a
     * BaseApplication.
     */
    val viewModelGrowth: GrowthViewModel by viewModels {
        val baseApplication = application as BaseApplication
        GrowthListViewModel(application, baseApplication.getGrowthRepository(), baseApplication.getBabyRepository())
    }
    /**
     * Stays RESULT_NONE unless a result callback records another code.
     */
    var mainResultCode = Companion.RESULT_NONE
    /**
     * Built with this activity, which implements GrowthAdapter.GrowthItemListener.
     */
    val adapter = GrowthAdapter(this)

    // Reloads the list and records the result code after a growth record was added
    val insertLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        InsertResultCallback(this)
    )

    // Reloads the list and records the result code after a growth record was edited
    val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        UpdateResultCallback(this)
    )

    /**
     * Back press and the toolbar home button both hand mainResultCode to the caller before
     * closing.
     */
    override fun onBackPressed() {
        setResult(mainResultCode)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityGrowthListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.growth)
        viewBinding.swipeRefreshLayout.setOnRefreshListener(this)
        viewBinding.growthList.run {
            layoutManager = LinearLayoutManager(this@ActivityGrowthList)
            adapter = this@ActivityGrowthList.adapter
        }
        // This activity is the click listener, so taps on addGrowth reach onClick.
        ViewUtils.setOnClickListeners(this, arrayOf<View>(viewBinding.addGrowth), this)
        viewModelGrowth.loading.observe(this, GrowthLoadingObserver(this))
        viewModelGrowth.error.observe(this, GrowthErrorObserver(this))
        viewModelGrowth.growthList.observe(this, GrowthListObserver(this))
        // The first load; onRefresh repeats the same call on pull-to-refresh.
        viewModelGrowth.getGrowthList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(mainResultCode)
            finish()
        }
        // Runs even after home finishes the activity, and its value is returned.
        return super.onOptionsItemSelected(item)
    }


    override fun onGrowthDelete(modelGrowth: GrowthModel) {
        // Deletion happens only on confirm; cancelling leaves the list untouched.
        showConfirmDialog(
            R.string.dialog_title_delete, R.string.dialog_message_delete,
            object : BaseActivity.ConfirmListener {
                override fun onConfirm() {
                    viewModelGrowth.deleteGrowth(modelGrowth)
                }

                override fun onCancel() {
                }
            }
        )
    }

    override fun onGrowthClick(modelGrowth: GrowthModel) {
        Bundle().run {
            // Edit launches carry the record id under this key, while add launches from onClick
            // send no extras.
            putLong("param_growth_id", modelGrowth.id)
            Intent(this@ActivityGrowthList, ActivityGrowth::class.java).run {
                // this@run is the Bundle, and this is the Intent.
                putExtras(this@run)
                updateLauncher.launch(this)
            }
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view) {
            // Matches by view identity; any other view does nothing here.
            viewBinding.addGrowth -> insertLauncher.launch(
                Intent(this, ActivityGrowth::class.java)
            )
        }
    }

    override fun onRefresh() {
        viewModelGrowth.getGrowthList()
    }

    companion object {
        /**
         * 0 has the same value as Activity.RESULT_CANCELED.
         */
        const val RESULT_NONE = 0
    }
}
