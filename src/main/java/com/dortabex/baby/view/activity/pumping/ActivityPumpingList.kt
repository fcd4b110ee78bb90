/*
 * Shows the saved breast-pump records as a list grouped under start-date headers, and lets the
 * user open, add or delete them. Records come from the view model's record list stream. Tapping a
 * record opens ActivityBreastPump for that record's id, and the add menu opens the same screen
 * with no id. Both return through one launcher, and any non-cancelled result reloads the list. A
 * long press asks for confirmation before deleting. The delete-done stream shows a toast, and the
 * deleted-record stream drops that row locally. The result code gathered from these actions is
 * handed back when the user leaves by back or home.
 */
package com.dortabex.baby.view.activity.pumping

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.baby.adapter.MainDataAdapter
import app.gallery.PickerActivity
import app.baby.model.BreastPump
import app.ui.binding.PumpingListBinding
import app.viewmodel.BreastPumpViewModel
import app.viewmodel.BreastPumpViewModelFactory
import app.photo.storage.DateFormatter
import app.photo.storage.SectionHeaderDecoration
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication

class ActivityPumpingList : PickerActivity(), MainDataAdapter.OnMainDataClickListener {

    private lateinit var binding: PumpingListBinding

    private val viewModel by viewModels<BreastPumpViewModel> {
        BreastPumpViewModelFactory(
            application,
            (application as BaseApplication).breastPumpRepository
        )
    }

    /**
     * Starts as cancelled and is overwritten by a delete or by any non-cancelled child result, so
     * the caller learns whether anything changed.
     */
    private var resultCode = RESULT_CANCELED

    private val adapter = MainDataAdapter(this)

    /**
     * Registered as a field initializer so that registration happens before the activity is
     * started, which the activity result API requires.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCreateResult(it) }


    /**
     * Replaces the adapter's contents with the loaded records, which the section decoration then
     * reads by position.
     */
    private fun onListChanged(list: List<*>) {
        adapter.setItems(list as List<Any>)
    }

    private fun onDeleteResult(ok: Boolean) {
        if (ok) {
            // Result code handed back to the caller after a record was deleted
            resultCode = 10
            Toast.makeText(this, R.string.toast_delete_success, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onItemChanged(breastPump: BreastPump?) {
        // Removes only the deleted row instead of reloading the whole list.
        adapter.removeItem(breastPump!!)
    }

    private fun onCreateResult(result: ActivityResult) {
        // A cancelled child leaves both the code and the list untouched. Any other code, such as a
        // save code, replaces the stored one and triggers a fresh load.
        if (result.resultCode != RESULT_CANCELED) {
            resultCode = result.resultCode
            viewModel.loadRecordList()
        }
    }

    private fun finishWithResult() {
        setResult(resultCode)
        finish()
    }

    override fun onItemClick(data: Any) {
        if (data is BreastPump) {
            val bundle = Bundle()
            // Only the edit path sets this extra, so the child can tell an existing record from a
            // new one.
            bundle.putLong("param_breast_pump_id", data.breastPumpId)
            val intent = Intent(this, ActivityBreastPump::class.java)
            intent.putExtras(bundle)
            launcher.launch(intent)
        }
    }

    /**
     * Returns the stored result instead of the platform's default back handling.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PumpingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes with the stored code, then still falls through to the superclass
            // handler.
            android.R.id.home -> finishWithResult()
            R.id.menu_add -> launcher.launch(Intent(this, ActivityBreastPump::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemLongClick(data: Any) {
        if (data is BreastPump) {
            showDeleteDialog(
                R.string.dialog_title_delete,
                R.string.dialog_message_delete,
                object : PickerActivity.DeleteCallback {
                    override fun onDeleteConfirmed() { viewModel.deleteRecord(data) }
                    override fun onDeleteCancelled() {}
                })
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.recordListLive.observe(this, { onListChanged(it) })
        viewModel.deleteDoneLive.observe(this, { onDeleteResult(it) })
        viewModel.deletedRecordLive.observe(this, { onItemChanged(it) })
    }

    override fun setupViews() {
        super.setupViews()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.breast_pump)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.dataList.layoutManager = LinearLayoutManager(this)
        binding.dataList.adapter = adapter
        binding.dataList.addItemDecoration(SectionHeaderDecoration(this,
            object : SectionHeaderDecoration.SectionCallback {
                // Records whose start times format to the same date share an id, so each date gets
                // one section. An empty adapter yields an empty id rather than indexing into the
                // list.
                override fun getSectionId(position: Int): String {
                    return when {
                        adapter.items.isEmpty() -> ""
                        else -> DateFormatter
                            .formatDate((adapter.items[position] as BreastPump)
                                .startTime)
                    }
                }

                // Unlike the id lookup this has no empty-list guard, so it relies on being asked
                // only for positions the adapter holds.
                override fun getSectionTitle(position: Int): String {
                    return DateFormatter
                        .formatDate((adapter.items[position] as BreastPump)
                            .startTime)
                }
            }))
    }
}
