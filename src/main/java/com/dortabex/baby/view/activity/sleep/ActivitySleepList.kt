/*
 * Shows sleep records in a list grouped under date headers, opens the ActivitySleep screen to add
 * or edit a record, and deletes a record after a long-press confirmation dialog. SleepViewModel
 * loads the data, and its LiveData drives MainDataAdapter. resultCode is state shared by the edit
 * callback and the delete observer. It is handed to setResult when the user leaves through the up
 * button or the back button, so the caller can tell whether anything changed.
 */
package com.dortabex.baby.view.activity.sleep

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.baby.adapter.MainDataAdapter
import app.gallery.PickerActivity
import app.ui.binding.ActivitySleepListBinding
import app.sleep.SleepWithPhotos
import app.photo.storage.DateFormatter
import app.photo.storage.SectionHeaderDecoration
import app.viewmodel.SleepViewModel
import app.viewmodel.SleepViewModelFactory
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication

/**
 * 睡眠记录列表页。
 */
class ActivitySleepList : PickerActivity(), MainDataAdapter.OnMainDataClickListener {

    /**
     * Assigned in onCreate before initViews runs, which reads binding.toolbar and
     * binding.dataList.
     */
    private lateinit var binding: ActivitySleepListBinding
    private val viewModel: SleepViewModel by viewModels {
        SleepViewModelFactory(
            application,
            (this.application as BaseApplication).sleepRepository
        )
    }

    /**
     * The activity itself is the adapter's click listener, so taps reach onItemClick and
     * onItemLongClick.
     */
    private val adapter = MainDataAdapter(this)

    /**
     * Stays RESULT_CANCELED unless an edit returns another code or a delete succeeds, which sets
     * it to 10.
     */
    private var resultCode = RESULT_CANCELED

    private val editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Reloads only when the edit screen did not cancel, so backing out of it leaves the
            // list untouched.
            if (it.resultCode != RESULT_CANCELED) {
                resultCode = it.resultCode
                viewModel.loadSleepList()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySleepListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        observeViewModel()
        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishWithResult()
            // Launched with no param_sleep_id extra, which distinguishes adding from the edit path
            // in onItemClick.
            R.id.menu_add -> editLauncher.launch(Intent(this, ActivitySleep::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does not call super, so every back press ends through finishWithResult and the result is
     * always set.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onItemClick(item: Any) {
        if (item is SleepWithPhotos) {
            val bundle = Bundle()
            bundle.putLong("param_sleep_id", item.sleepRecord.sleepId)
            val intent = Intent(this, ActivitySleep::class.java)
            intent.putExtras(bundle)
            editLauncher.launch(intent)
        }
    }

    override fun onItemLongClick(item: Any) {
        if (item is SleepWithPhotos) {
            showDeleteDialog(R.string.dialog_title_delete, R.string.dialog_message_delete,
                object : PickerActivity.DeleteCallback {
                    override fun onDeleteConfirmed() { viewModel.deleteSleep(item) }
                    override fun onDeleteCancelled() {}
                })
        }
    }

    override fun initViews() {
        super.initViews()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.sleep)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.dataList.layoutManager = LinearLayoutManager(this)
        binding.dataList.adapter = adapter
        binding.dataList.addItemDecoration(SectionHeaderDecoration(this,
            object : SectionHeaderDecoration.SectionCallback {
                // Rows whose start times format to the same date get the same id. An empty adapter
                // yields an empty id instead of indexing a list with no items.
                override fun getSectionId(position: Int): String =
                    if (adapter.items.isEmpty()) "" else DateFormatter
                        .formatDate((adapter.items[position] as SleepWithPhotos).sleepRecord.startTime)
                override fun getSectionTitle(position: Int): String =
                    DateFormatter.formatDate((adapter.items[position] as SleepWithPhotos).sleepRecord.startTime)
            }))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.sleepList.observe(this) { adapter.setItems(it) }
        viewModel.deleteDone.observe(this) { if (it) { resultCode = 10; Toast.makeText(this, R.string.toast_delete_success, Toast.LENGTH_SHORT).show() } }
        // The deleted item is removed from the adapter directly instead of reloading. The !!
        // operator throws if null is emitted.
        viewModel.deletedSleep.observe(this) { adapter.removeItem(it!!) }
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadSleepList()
    }

    private fun finishWithResult() {
        // Set before finish so the code reaches the launching activity.
        setResult(resultCode)
        finish()
    }
}
