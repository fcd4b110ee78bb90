/*
 * Lists stored diaper records, each section headed by the record's formatted date. Both the add
 * menu item and a tap on a record open ActivityDiaper through one result launcher. Any result
 * other than cancelled reloads the list and is remembered. A long press deletes a record after
 * confirmation. Leaving by back or up passes the remembered code to the caller, so it learns
 * whether anything changed.
 */
package com.dortabex.baby.view.activity.diaper

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.baby.adapter.MainDataAdapter
import app.gallery.PickerActivity
import app.diaper.ModelDiaperAndPhoto
import app.ui.binding.DiaperListBinding
import app.photo.storage.DateFormatter
import app.photo.storage.SectionHeaderDecoration
import app.viewmodel.DiaperViewModel
import app.viewmodel.DiaperViewModelFactory
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication

/**
 * 功能描述：大小便列表页面
 */
class ActivityDiaperList : PickerActivity(), MainDataAdapter.OnMainDataClickListener {
    private lateinit var viewBinding: DiaperListBinding
    /**
     * Starts as RESULT_CANCELED. It is replaced by the latest non-cancelled code from the editor,
     * or by 10 after a deletion on this screen.
     */
    private var resultCode = RESULT_CANCELED
    private val viewModel by viewModels<DiaperViewModel>{
        DiaperViewModelFactory(application, (application as BaseApplication).diaperRepository)
    }
    /**
     * Registered as a field so it exists before the activity starts, as the result API requires.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { if (it.resultCode != RESULT_CANCELED){
        resultCode = it.resultCode
        viewModel.loadDiaperList()
    } }
    private val diaperAdapter = MainDataAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = DiaperListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        initViews()
        initObservers()
        initData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            // The up arrow returns the same result as the back button.
            android.R.id.home -> {
                finishWithResult()
            }
            R.id.menu_add -> {
                launcher.launch(Intent(this, ActivityDiaper::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initData() {
        super.initData()
        viewModel.loadDiaperList()
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.diaperListLive.observe(this){ diaperAdapter.setItems(it) }
        viewModel.deletedLive.observe(this) {
            // Only a true value counts as a successful deletion; it records code 10 and shows a
            // toast.
            if (it){
                resultCode = 10
                Toast.makeText(this, R.string.toast_delete_success, Toast.LENGTH_SHORT).show()
            }
        }
        // The deleted item is removed from the adapter directly instead of reloading the whole
        // list.
        viewModel.deletedDiaperLive.observe(this) { diaperAdapter.removeItem(it) }
    }

    override fun initViews() {
        super.initViews()
        setSupportActionBar(viewBinding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setTitle(R.string.diaper)
        actionBar?.setDisplayHomeAsUpEnabled(true)

        viewBinding.dataList.layoutManager = LinearLayoutManager(this)
        viewBinding.dataList.adapter = diaperAdapter
        viewBinding.dataList.addItemDecoration(
            SectionHeaderDecoration(this,
            object : SectionHeaderDecoration.SectionCallback{
                // Both callbacks cast every item to ModelDiaperAndPhoto. They give the same
                // formatted date as the header's id and title, so records from the same day yield
                // equal ids.
                override fun getSectionTitle(position: Int): String =
                    DateFormatter.formatDate(
                        (diaperAdapter.items[position] as ModelDiaperAndPhoto).modelDiaper.timestamp)

                override fun getSectionId(position: Int): String =
                    if (diaperAdapter.items.isEmpty()) ""
                    else DateFormatter.formatDate(
                        (diaperAdapter.items[position] as ModelDiaperAndPhoto).modelDiaper.timestamp)
        }))
    }

    /**
     * 点击返回键
     */
    private fun finishWithResult(){
        // The result must be set before finish so the caller receives it.
        setResult(resultCode)
        finish()
    }

    override fun onBackPressed() {
        // Back does not call super, because finishWithResult already finishes the activity.
        finishWithResult()
    }

    override fun onItemClick(data: Any) {
        if (data is ModelDiaperAndPhoto){
            val bundle = Bundle()
            // The id goes under "param_diaper_id", the key ActivityDiaper reads in initParams.
            bundle.putLong("param_diaper_id", data.modelDiaper.diaperId)
            val intent = Intent(this, ActivityDiaper::class.java)
            intent.putExtras(bundle)
            launcher.launch(intent)
        }
    }

    override fun onItemLongClick(data: Any) {
        if (data is ModelDiaperAndPhoto){
            // The record is deleted only after confirmation; cancelling does nothing.
            showDeleteDialog(R.string.dialog_title_delete, R.string.dialog_message_delete,
                object : PickerActivity.DeleteCallback{
                    override fun onDeleteConfirmed() { viewModel.deleteDiaper(data) }
                    override fun onDeleteCancelled() {}
            })
        }
    }
}
