/*
 * Shows a list of play records grouped under date headers and lets the user open one for editing,
 * add a new one from the menu, or delete one with a long press. It reports back to its caller
 * whether anything changed. onCreate inflates the binding, then runs setupViews, observeViewModel
 * and loadData in that order, so the adapter and observers exist before the first load arrives.
 * Edits and additions both go through one result launcher. A non-cancelled result reloads the list
 * and is kept in resultCode, which finishWithResult hands back on back or up navigation.
 */
package com.dortabex.baby.view.activity.play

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
import app.ui.binding.ActivityPlayListBinding
import app.model.play.ModelPlayAndPhoto
import app.gallery.PickerActivity
import app.photo.storage.DateFormatter
import app.photo.storage.SectionHeaderDecoration
import app.viewmodel.PlayViewModel
import app.viewmodel.PlayViewModelFactory
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication

class ActivityPlayList : PickerActivity(), MainDataAdapter.OnMainDataClickListener {

    private lateinit var viewBinding: ActivityPlayListBinding
    private val viewModel: PlayViewModel by viewModels {
        PlayViewModelFactory(
            application,
            (application as BaseApplication).playRepository
        )
    }
    /**
     * Starts as RESULT_CANCELED, so leaving without an edit or a deletion reports cancellation. It
     * is then overwritten by the latest non-cancelled edit result, or by 10 after a deletion.
     */
    private var resultCode = RESULT_CANCELED

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. Item clicks and the add menu item share it.
     */
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onEditResult(result)
    }

    private val adapter = MainDataAdapter(this)

    /**
     * Replaces the default back handling so setResult always runs before finishing.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadPlayList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The list, the delete flag and the deleted play are observed separately, so a deletion
        // both shows a toast and removes the row.
        viewModel.getPlayList().observe(this, this::updateList)
        viewModel.getDeleteSuccess().observe(this,this::showDeleteToast)
        viewModel.getDeletedPlay().observe(this,this::refreshItem)

    }

    override fun setupViews() {
        super.setupViews()
        this.setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setTitle(R.string.play)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewBinding.dataList.setLayoutManager(LinearLayoutManager(this))
        viewBinding.dataList.adapter = adapter
        viewBinding.dataList.addItemDecoration(
            SectionHeaderDecoration(
                this,
                object : SectionHeaderDecoration.SectionCallback {
                    // Casts without an empty check, so it assumes position points at an existing
                    // ModelPlayAndPhoto.
                    override fun getSectionTitle(position: Int): String {
                        return DateFormatter.formatDate(
                            (adapter.items.get(position) as ModelPlayAndPhoto).modelPlay.startTime
                        )
                    }

                    // Two plays whose startTime formats to the same date return equal ids.
                    override fun getSectionId(position: Int): String {
                        // Guards the get(position) below against an empty adapter.
                        if (adapter.items.isEmpty()) {
                            return ""
                        }
                        return DateFormatter.formatDate(
                            (adapter.items.get(position) as ModelPlayAndPhoto).modelPlay.startTime
                        )
                    }
                })
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPlayListBinding.inflate(getLayoutInflater())
        setContentView(viewBinding.root)
        setupViews()
        observeViewModel()
        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        getMenuInflater().inflate(R.menu.menu_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            finishWithResult()
        } else if (itemId == R.id.menu_add) {
            addItem()
        }
        // The superclass result is returned even after home or add has been handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(data: Any) {
        if (data is ModelPlayAndPhoto) {
            val bundle = Bundle()
            // The id travels under "param_play_id". addItem launches the same activity without it.
            bundle.putLong(
                "param_play_id",
                data.modelPlay.playId
            )
            val intent = Intent(this, ActivityPlay::class.java)
            intent.putExtras(bundle)
            editLauncher.launch(intent)
        }
    }

    override fun onItemLongClick(data: Any) {
        if (data is ModelPlayAndPhoto) {
            showDeleteDialog(
                R.string.dialog_title_delete,
                R.string.dialog_message_delete,
                object : PickerActivity.DeleteCallback {
                    override fun onDeleteConfirmed() {
                        viewModel.deletePlay(data)
                    }

                    // Cancelling leaves the list and resultCode untouched.
                    override fun onDeleteCancelled() {
                    }
                })
        }
    }

    private fun addItem() {
        editLauncher.launch(Intent(this, ActivityPlay::class.java))
    }

    /**
     * 更新列表
     * @param data 待更新数据
     */
    private fun updateList(data: List<ModelPlayAndPhoto>) {
        adapter.setItems(data)
    }

    private fun onEditResult(result: ActivityResult) {
        // Cancelled returns are ignored so an earlier change is not lost. For example, an edit
        // returning RESULT_OK (-1) sets resultCode to -1 and reloads the list, and a later
        // cancelled return keeps -1.
        if (result.resultCode != RESULT_CANCELED) {
            resultCode = result.resultCode
            viewModel.loadPlayList()
        }
    }

    private fun finishWithResult() {
        setResult(resultCode)
        finish()
    }

    private fun showDeleteToast(isDelete: Boolean){
        // A false value neither changes resultCode nor shows a toast.
        if (isDelete) {
            // Result code reported back to the caller after a deletion
            resultCode = 10
            Toast.makeText(this,R.string.toast_delete_success,Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Only the adapter is updated here, with no reload from the view model.
     */
    private fun refreshItem(b: ModelPlayAndPhoto){
        // The deleted play reported through deletedPlay is dropped from the adapter only, with no
        // reload.
        adapter.removeItem(b)
    }

}
