/*
 * Lists bathe records grouped under date headers and opens ActivityBathe to add or edit one.
 * Records come from BatheViewModel.batheList and are shown by a MainDataAdapter, which reports
 * taps back through the click listener this activity implements. Child screens are started through
 * one result launcher; any result other than RESULT_CANCELED is kept in resultCode and triggers a
 * reload of the list. A long press asks for confirmation and deletes through the view model, after
 * which the removed item is dropped from the adapter. Leaving by back or the home arrow passes the
 * kept result code to the caller.
 */
package com.dortabex.baby.view.activity.bathe

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.baby.adapter.MainDataAdapter
import app.baby.adapter.MainDataAdapter.OnMainDataClickListener
import app.ui.binding.ActivityBatheListBinding
import app.data.model.bathe.BatheWithPhotos
import app.gallery.PickerActivity
import app.photo.storage.DateFormatter
import app.photo.storage.SectionHeaderDecoration
import app.viewmodel.BatheViewModel
import app.viewmodel.BatheViewModelFactory
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication

/**
 * 洗澡界面
 */
class ActivityBatheList : PickerActivity(), OnMainDataClickListener {
    private lateinit var binding: ActivityBatheListBinding
    /**
     * Assigned in the init block at the end of the class, with this activity as its click
     * listener.
     */
    private val adapter: MainDataAdapter

    /**
     * 返回给上一个界面的结果码，由其他页面返回的非0结果码覆盖
     */
    private var resultCode = RESULT_CANCELED
    private val viewModel: BatheViewModel by viewModels {
        BatheViewModelFactory(
            application,
            (application as BaseApplication).batheRepository
        )
    }

    /**
     * 结果处理，子页面返回非0结果码时记录下来并刷新列表
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode != RESULT_CANCELED) {
                // Only the latest non-cancelled code survives: adding a record and then editing
                // one leaves the edit's code here.
                resultCode = result.resultCode
                // The whole list is fetched again instead of patching the changed item.
                viewModel.loadBatheList()
            }
        }

    /**
     * 初始化界面、监听器等设置
     */
    override fun setupViews() {
        super.setupViews()
        setSupportActionBar(binding.toolbar)
        // 修改标题
        supportActionBar?.setTitle(R.string.bathe)
        // 只设置返回
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.dataList.layoutManager = LinearLayoutManager(this)
        binding.dataList.adapter = adapter
        binding.dataList.addItemDecoration(
            SectionHeaderDecoration(
                this,
                object : SectionHeaderDecoration.SectionCallback {
                    override fun getSectionId(position: Int): String {
                        // Items whose timestamps format to the same date share an id, which is how
                        // records are grouped under one header; the empty check keeps the lookup
                        // from indexing into an empty adapter.items.
                        return if (adapter.items.isEmpty()) {
                            ""
                        } else {
                            DateFormatter
                                .formatDate((adapter.items[position] as BatheWithPhotos).bathe.timestamp)
                        }
                    }

                    override fun getSectionTitle(position: Int): String {
                        return DateFormatter
                            .formatDate((adapter.items[position] as BatheWithPhotos).bathe.timestamp)
                    }
                })
        )
    }

    /**
     * 结束本页面并返回给上一个界面一个结果码
     */
    private fun finishWithResult() {
        // With no child result this is still RESULT_CANCELED.
        setResult(resultCode)
        finish()
    }

    /**
     * 点击
     */
    override fun onItemClick(data: Any) {
        if (data is BatheWithPhotos) {
            val intent = Intent()
            val bundle = Bundle()
            // This is the key that ActivityBathe.readIntent reads, so the detail screen opens in
            // edit mode for this record.
            bundle.putLong("param_bathe_id", data.bathe.batheId)
            intent.setClass(this, ActivityBathe::class.java)
            intent.putExtras(bundle)
            launcher.launch(intent)
        }
    }

    /**
     * 长点击
     */
    override fun onItemLongClick(data: Any) {
        if (data is BatheWithPhotos) {
            showDeleteDialog(
                R.string.dialog_title_delete,
                R.string.dialog_message_delete,
                object : PickerActivity.DeleteCallback {
                    override fun onDeleteConfirmed() {
                        // The list is not reloaded; the deletedBathe observer removes the item
                        // from the adapter instead.
                        viewModel.deleteBathe(data)
                    }

                    override fun onDeleteCancelled() {
                    }
                })
        }
    }

    /**
     * 当点击back时退出
     */
    override fun onBackPressed() {
        // super is not called, so the result code is always set before finishing.
        finishWithResult()
    }

    /**
     * 菜单项点击：返回或新增
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishWithResult()
            }

            R.id.menu_add -> {
                // No extras are passed, so ActivityBathe sees batheId -1 and creates a new record.
                launcher.launch(Intent(this, ActivityBathe::class.java))
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatheListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        observeViewModel()
        // Observers are attached before the first load, so the loaded list reaches the adapter.
        loadData()

    }

    /**
     * 创建菜单
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * 初始化数据
     */
    override fun loadData() {
        super.loadData()

        viewModel.loadBatheList()
    }

    /**
     * 初始化各种观察者
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.batheList.observe(this) { willWorkList: List<BatheWithPhotos> ->
            adapter.setItems(willWorkList)
        }

        viewModel.deleteDone.observe(this) {
            // The flag is checked so that a false delete outcome shows no toast.
            if (it) Toast.makeText(this, R.string.toast_delete_success, Toast.LENGTH_SHORT).show()
        }

        viewModel.deletedBathe.observe(this) {
            adapter.removeItem(it)
        }
    }

    init {
        adapter = MainDataAdapter(this)
    }
}
