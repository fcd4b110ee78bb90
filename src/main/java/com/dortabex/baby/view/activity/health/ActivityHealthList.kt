/*
 * Shows growth records in a pull-to-refresh list that uses one column when empty and a two-column
 * staggered grid otherwise. onCreate wires the views, then the observers, then asks
 * ViewModelHealth for the first load. Every later reload comes back through the healthRecordList
 * observer: a pull to refresh, or any non-cancelled return from ActivityHealth. A long press asks
 * before deleting, and the deleted entry is then removed from the adapter without a reload.
 * resultCode records what changed while the screen was open and is handed to the caller on close.
 */
package com.dortabex.baby.view.activity.health

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.baby.adapter.HealthAdapter
import app.ui.binding.HealthListBinding
import app.health.ModelHealthAndPhoto
import app.gallery.PickerActivity
import app.viewmodel.HealthViewModelFactory
import app.viewmodel.ViewModelHealth
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication

/**
 * 生长发育列表界面
 */
class ActivityHealthList : PickerActivity(), SwipeRefreshLayout.OnRefreshListener, HealthAdapter.OnHealthClickListener {

    private lateinit var viewBinding: HealthListBinding

    private val viewModel: ViewModelHealth by viewModels {
        // 使用 HealthViewModelFactory 创建 ViewModelHealth 实例
        HealthViewModelFactory(application, (application as BaseApplication).healthRepository)
    }
    /**
     * Adding and editing use separate launchers, but both reload the list after any result other
     * than cancel, so a saved change shows up without a manual refresh.
     */
    private val addHealthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_CANCELED) {
            resultCode = result.resultCode
            viewModel.loadHealthList()
        }
    }
    private val editHealthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_CANCELED) {
            resultCode = result.resultCode
            viewModel.loadHealthList()
        }
    }

    private lateinit var adapterHealthList: HealthAdapter

    /**
     * Returned to the caller by onBackPressed. It stays 0, the value of Activity.RESULT_CANCELED,
     * unless an editor returned a non-cancel code or a delete succeeded, and the latest such event
     * overwrites earlier ones.
     */
    private var resultCode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = HealthListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.health)

        setupViews()
        observeViewModel()
        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            // Routing the toolbar's home button through onBackPressed makes sure the collected
            // resultCode is also reported when leaving that way.
            onBackPressed()
        }

        if (item.itemId == R.id.menu_add) {
            addHealthLauncher.launch(Intent(this, ActivityHealth::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        setResult(resultCode)
        finish()
    }

    override fun onRefresh() {
        viewModel.loadHealthList()
    }

    override fun onHealthClick(modelHealthAndPhoto: ModelHealthAndPhoto) {
        val intent = Intent(this, ActivityHealth::class.java)

        val bundle = Bundle().apply {
            // Only the record's id is passed, under the key param_health_id, for ActivityHealth to
            // read.
            putLong("param_health_id", modelHealthAndPhoto.modelHealth.healthId)
        }
        intent.putExtras(bundle)
        editHealthLauncher.launch(intent)
    }

    override fun onHealthLongClick(modelHealthAndPhoto: ModelHealthAndPhoto) {
        showDeleteDialog(R.string.dialog_title_delete, R.string.dialog_message_delete, object : PickerActivity.DeleteCallback {
            override fun onDeleteConfirmed() {
                viewModel.deleteHealth(modelHealthAndPhoto)
            }

            override fun onDeleteCancelled() {}
        })
    }

    override fun loadData() {
        viewModel.loadHealthList()
    }

    override fun observeViewModel() {
        viewModel.healthRecordList.observe(this) { data ->
            updateLayoutManager(data.isNullOrEmpty())
            adapterHealthList.replaceAll(data)
            // Stops the pull-to-refresh spinner once any load result arrives.
            viewBinding.swipeRefreshLayout.isRefreshing = false
        }

        viewModel.deleted.observe(this) {
            if (it) {
                // Code 10 tells the caller that a record was deleted here.
                resultCode = 10
                Toast.makeText(this, R.string.toast_delete_success, Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.deletedHealth.observe(this) {
            // Removes only the deleted entry from the adapter instead of reloading the whole list.
            adapterHealthList.removeItem(it)
        }

        viewModel.emptyState.observe(this) {
            updateLayoutManager(true)
        }
    }

    override fun setupViews() {
        viewBinding.swipeRefreshLayout.setOnRefreshListener(this)
        adapterHealthList = HealthAdapter(this)
        // Starts in the single-column layout until the first load result arrives.
        updateLayoutManager(true)
        viewBinding.healthList.adapter = adapterHealthList
    }

    private fun updateLayoutManager(isEmpty: Boolean) {
        viewBinding.healthList.layoutManager = if (isEmpty) {
            LinearLayoutManager(this)
        } else {
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }
    }
}
