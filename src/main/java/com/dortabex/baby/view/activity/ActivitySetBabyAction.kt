/*
 * Shows a list of baby actions that the user reorders by dragging rows up or down. The view model
 * is built by a factory from the application's repository and publishes the list through LiveData,
 * and the observer pushes it into the adapter. During a drag the callback swaps entries in the
 * adapter's dataList, and when the drag ends it hands the whole list back to the view model. Any
 * move sets resultCode to 11. Back and toolbar home both return that value to the caller, or
 * RESULT_CANCELED when nothing was moved.
 */
package com.dortabex.baby.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.baby.adapter.BabyActionAdapter
import app.ui.binding.SetBabyActionBinding
import app.photo.storage.SpacingItemDecoration
import app.viewmodel.BabyActionViewModel
import app.viewmodel.BabyActionViewModelFactory
import app.base.BaseActivity
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import java.util.Collections

class ActivitySetBabyAction : BaseActivity(), BabyActionAdapter.OnStartDragListener {

    /**
     * Created lazily on first use; the application is cast to BaseApplication, so the cast throws
     * if the running application is another type.
     */
    private val viewModelLazy: BabyActionViewModel by viewModels {
        val application = application as BaseApplication
        BabyActionViewModelFactory(application, application.babyActionRepository)
    }

    private lateinit var binding: SetBabyActionBinding
    private lateinit var adapter: BabyActionAdapter
    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Changes only in onMove, and only to 11; finishWithResult reports whatever it holds when the
     * screen closes.
     */
    private var resultCode:Int = Activity.RESULT_CANCELED

    private val touchCallback = object : ItemTouchHelper.Callback() {

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Only UP and DOWN drags are enabled; the swipe flags are 0, so the helper never
            // swipes rows away.
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                0
            )
        }

        override fun onMove(
            recyclerView: RecyclerView,
            source: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {

            // Runs as the dragged row passes another row. For neighbouring rows, such as row 0
            // dragged below row 1, swapping indices 0 and 1 keeps dataList in the same order as
            // the rows on screen.
            adapter.notifyItemMoved(source.adapterPosition, target.adapterPosition)
            Collections.swap(adapter.dataList, source.adapterPosition, target.adapterPosition)
            this@ActivitySetBabyAction.resultCode = 11
            return true
        }

        @Suppress("UNUSED_PARAMETER", "UnusedMainParameter")
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        // Runs when a drag interaction ends, even one with no move, so the view model can receive
        // an unchanged list. It restores the opacity set in onSelectedChanged.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            if (viewHolder is BabyActionAdapter.ActionViewHolder) {
                viewHolder.itemView.alpha = 1.00f
            }
            this@ActivitySetBabyAction.viewModelLazy.updateBabyActionList(adapter.dataList)
        }

        // Dims the picked-up row to half opacity, but only for drags; clearView puts it back to 1.
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (viewHolder is BabyActionAdapter.ActionViewHolder
                && actionState == ItemTouchHelper.ACTION_STATE_DRAG
            ) {
                viewHolder.itemView.alpha = 0.50f
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SetBabyActionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(toolbar, R.string.shortcut_setting)

        // Must run before observeViewModel, because the list observer calls adapter, a lateinit
        // field that throws if it is read before it is set.
        setupRecyclerView()

        observeViewModel()

        loadData()
    }

    private fun setupRecyclerView() {
        binding.menuList.layoutManager = LinearLayoutManager(this)
        // Receives the activity, which implements OnStartDragListener; onStartDrag below passes
        // drag requests to the ItemTouchHelper.
        adapter = BabyActionAdapter(this)
        binding.menuList.adapter = adapter

        val spacingItemDecoration =
            SpacingItemDecoration(this, 1, 1, getColor(R.color.split_line))
        spacingItemDecoration.setSkipLast(true)
        spacingItemDecoration.setOffsets(100, -100)

        binding.menuList.addItemDecoration(spacingItemDecoration)

        // itemTouchHelper is assigned here, and onStartDrag depends on it, so no drag can start
        // before setupRecyclerView has run.
        itemTouchHelper = ItemTouchHelper(touchCallback)
        itemTouchHelper.attachToRecyclerView(binding.menuList)
    }

    override fun observeViewModel() {
        viewModelLazy.loading.observe(this) { flag -> onFlagChanged(flag) }
        // Each emitted list replaces the adapter's data, including the list shown while a drag is
        // in progress.
        viewModelLazy.babyActionList.observe(this) { newList -> adapter.updateData(newList) }
    }

    private fun onFlagChanged(flag: Boolean) {

    }

    override fun loadData() {
        viewModelLazy.loadBabyActionList()
    }

    /**
     * Back and toolbar home both finish through finishWithResult, so the caller gets resultCode
     * either way.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Home first requests finish, then still falls through to the superclass handler.
        if (item.itemId == android.R.id.home) {
            finishWithResult()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun finishWithResult() {
        setResult(resultCode)
        finish()
    }
}
