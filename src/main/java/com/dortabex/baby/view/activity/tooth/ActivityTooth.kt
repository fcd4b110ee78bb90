/*
 * Shows the tooth records in a list and opens a detail screen when one is tapped. Records flow
 * from ToothViewModel's LiveData into ToothListAdapter. A tap opens ActivityLogTooth through an
 * activity-result launcher, and any return from it reloads the whole list. A long press asks for
 * confirmation through the inherited delete dialog. The view model's deletion result then removes
 * that one item from the adapter and shows a toast.
 */
package com.dortabex.baby.view.activity.tooth

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import app.baby.adapter.ToothListAdapter
import app.gallery.PickerActivity
import app.tooth.ToothWithPhotos
import app.ui.binding.ActivityToothBinding
import app.viewmodel.ToothViewModel
import app.viewmodel.ToothViewModelFactory
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication

class ActivityTooth : PickerActivity(), ToothListAdapter.OnToothClickListener {
    /**
     * Gives ViewModelLazy this activity's own ViewModelStore, so the view model is scoped to this
     * activity and kept across configuration changes.
     */
    private class ViewStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
        override fun invoke() = activity.viewModelStore
    }
    private class DefaultFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    private val viewModel: ToothViewModel by ViewModelLazy(ToothViewModel::class, ViewStoreProducer(this), {
        // Runs only on first access to viewModel; the cast requires the application class to be
        // BaseApplication, which supplies toothRepository.
        ToothViewModelFactory(application, (application as BaseApplication).toothRepository)
    })
    private lateinit var toothAdapter: ToothListAdapter
    private lateinit var viewBinding: ActivityToothBinding

    /**
     * 打开乳牙记录详情页
     */
    private fun openToothLog(resId: Int) {
        // 创建一个Bundle来存储参数
        val bundle = Bundle()
        // The id is either toothRecord.toothId from a tapped item or the id passed to
        // onGumClicked.
        bundle.putInt("param_tooth_id", resId)

        // 创建一个Intent
        val intent = Intent(this, ActivityLogTooth::class.java)
        intent.putExtras(bundle) // 将Bundle添加到Intent中

        // 启动ActivityLogTooth
        logLauncher.launch(intent)
    }

    private fun onLogResult(result: ActivityResult) {
        // Reloads the whole list whatever the result code or data, so changes made on the log
        // screen appear on return.
        viewModel.getToothLogList()
    }

    private fun showToothList(list: List<ToothWithPhotos>) {
        toothAdapter.updateData(list)
    }

    private fun updateToothItem(modelToothAndPhoto: ToothWithPhotos) {
        // Removes only the deleted item rather than reloading the list.
        toothAdapter.removeTooth(modelToothAndPhoto)
    }

    private fun showDeleteSuccess(success: Boolean?) {
        Toast.makeText(this, R.string.toast_delete_success, Toast.LENGTH_SHORT).show()
    }

    override fun onToothClicked(modelToothAndPhoto: ToothWithPhotos) {
        openToothLog(modelToothAndPhoto.toothRecord.toothId)
    }

    override fun onGumClicked(id: Int) {
        openToothLog(id)
    }

    override fun onToothLongClicked(modelToothAndPhoto: ToothWithPhotos) {
        showDeleteDialog(R.string.dialog_title_delete, R.string.dialog_message_delete,
        object : PickerActivity.DeleteCallback {
            override fun onDeleteConfirmed() {
                // Deletion runs in the view model; its outcome comes back through deletedToothLog
                // and deleteDone, observed in observeViewModel.
                viewModel.deleteToothLogFromList(modelToothAndPhoto)
            }

            override fun onDeleteCancelled() {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityToothBinding.inflate(layoutInflater)
        val view = viewBinding.root
        setContentView(view)
        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.teeth)

        observeViewModel()
        setupViews()
        loadData()
    }

    override fun loadData() {
        viewModel.getToothLogList()
    }

    override fun observeViewModel() {
        // LiveData delivers only once the activity is started, after onCreate returns, so
        // toothAdapter created in setupViews already exists when showToothList runs.
        viewModel.toothLogsLiveData.observe(this) { list -> showToothList(list) }
        viewModel.deletedToothLog.observe(this) { modelToothAndPhoto ->
            updateToothItem(modelToothAndPhoto) }
        viewModel.deleteDone.observe(this) { bool -> showDeleteSuccess(bool) }
    }

    override fun setupViews() {
        toothAdapter = ToothListAdapter(this)
        viewBinding.teethList.layoutManager = LinearLayoutManager(this)
        viewBinding.teethList.adapter = toothAdapter
    }

    /**
     * Registered in a property initializer, while the activity is being constructed, because
     * result launchers must be registered before the activity reaches STARTED.
     */
    private val logLauncher: ActivityResultLauncher<Intent> = (
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result -> onLogResult(result) })
}
