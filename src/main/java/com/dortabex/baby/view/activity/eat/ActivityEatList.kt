/*
 * Shows feeding records in a list grouped under date headers, opens the editor screen to add or
 * change a record, and deletes a record after a confirm dialog. onCreate sets up the views,
 * registers the observers and then asks the view model to load the records, so data that arrives
 * is shown in the adapter. A non-cancelled result from the editor reloads the list. That result
 * code, or 10 after a delete, is handed back to the caller when the screen is left by back or Up.
 */
package com.dortabex.baby.view.activity.eat

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.baby.adapter.MainDataAdapter
import app.ui.binding.EatListBinding
import app.baby.model.Eat
import app.gallery.PickerActivity
import app.photo.storage.DateFormatter
import app.photo.storage.SectionHeaderDecoration
import app.viewmodel.EatViewModelFactory
import app.viewmodel.FeedingViewModel
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication

class ActivityEatList : PickerActivity(), MainDataAdapter.OnMainDataClickListener {
    private lateinit var viewBinding: EatListBinding
    private val adapter = MainDataAdapter(this)

    private val viewModel: FeedingViewModel by viewModels {
        EatViewModelFactory(application, (application as BaseApplication).eatRepository)
    }
    /**
     * Code passed to setResult on exit; it stays 0 unless the editor returned a non-cancelled
     * result or a delete finished, and the latest such event wins.
     */
    private var resultCode=0

    /**
     * Both the add and edit launches end here; any result except RESULT_CANCELED counts as a
     * change, so its code is kept and the list is reloaded.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.takeIf { it.resultCode != RESULT_CANCELED }
            ?.let {
                resultCode = result.resultCode
                viewModel.loadRecordList()
            }
    }

    private fun finishWithResult() {
        setResult(resultCode)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = EatListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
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
            R.id.menu_add ->
                resultLauncher.launch(Intent(this, ActivityEat::class.java))
            android.R.id.home -> {
                finishWithResult()
            }
            else -> {
            }
        }
        // Branches that handle the item still fall through to super, and its return value is what
        // is reported.
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(data: Any) {
        when (data) {
            is Eat -> {
                val bundle = Bundle()
                // The editor receives the record id under "param_eat_id"; the add path launches
                // the same screen with no extras.
                bundle.putLong("param_eat_id", data.eatId)
                val intent = Intent(this, ActivityEat::class.java)
                intent.putExtras(bundle)
                resultLauncher.launch(intent)
            }
            else -> {
            }
        }
    }

    override fun onItemLongClick(data: Any) {
        when (data) {
            is Eat -> showDeleteDialog(R.string.dialog_title_delete, R.string.dialog_message_delete,object :PickerActivity.DeleteCallback{
                override fun onDeleteCancelled() {
                }
                override fun onDeleteConfirmed() {
                    viewModel.deleteRecord(data)
                }
            })
            else -> {
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setTitle(R.string.eat)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewBinding.dataList.layoutManager =  LinearLayoutManager(this)
        viewBinding.dataList.adapter = adapter
        viewBinding.dataList.addItemDecoration(
            SectionHeaderDecoration(
                this,
                object : SectionHeaderDecoration.SectionCallback {
                    override fun getSectionId(position: Int): String {
                        // The header id is the formatted start date, so neighbouring records from
                        // the same day share one header; with no items it yields an empty id.
                        return if (adapter.items.isEmpty()) ""  else
                        DateFormatter.formatDate((adapter.items[position] as Eat).timestampStart)
                    }
                    override fun getSectionTitle(position: Int): String {
                        return DateFormatter.formatDate((adapter.items[position] as Eat).timestampStart)
                    }
                },
            ),
        )

    }
    override fun observeViewModel() {
        super.observeViewModel()
        // Each list emitted by the view model replaces the adapter items as a whole.
        viewModel.eatRecordList.observe(this) { list ->
            adapter.setItems(list as List<Any>)
        }
        viewModel.getDeleteDone().observe(this) { done ->
            if (done == true) {
                // A finished delete sets the result code to 10, which finishWithResult later
                // returns to the caller.
                resultCode = 10
                Toast.makeText(this, R.string.toast_delete_success, Toast.LENGTH_SHORT).show()
            }
        }
        // The deleted record is removed from the adapter directly instead of reloading; a null
        // value here throws.
        viewModel.getRecordToDelete().observe(this) { eat -> adapter.removeItem(eat!!) }
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadRecordList()
    }

    /**
     * Back is routed through finishWithResult so the caller still gets resultCode.
     */
    override fun onBackPressed() {
        finishWithResult()
    }
}
