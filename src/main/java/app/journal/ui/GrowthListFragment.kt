/*
 * Lists a baby's growth records from a GrowthViewModel shared with the host activity, and handles
 * add, edit and delete from that list. onViewCreated binds the RecyclerView and the add button,
 * subscribes to the view model's LiveData, then asks for a load. Both add and edit open
 * ActivityGrowth through one launcher, and any result that is not a cancel triggers a reload. A
 * confirmed delete comes back through the observers as a removed item and a toast.
 */
package app.journal.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.ClickHelper
import app.baby.adapter.GrowthAdapter
import app.baby.model.GrowthEntity
import app.gallery.DeleteDialogFragment
import app.ui.binding.FragmentGrowUpListBinding
import app.viewmodel.GrowthViewModel
import app.viewmodel.GrowthViewModelFactory
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.view.activity.ActivityGrowth

class GrowthListFragment : DeleteDialogFragment(), View.OnClickListener,
    GrowthAdapter.OnGrowthClickListener {

    private val adapter = GrowthAdapter(this)
    /**
     * Assigned in onCreateView, so setupViews and onClick must only run after the view exists.
     */
    private lateinit var viewBinding: FragmentGrowUpListBinding

    // Shared with the hosting activity's ViewModelStore
    private val viewModel: GrowthViewModel by activityViewModels {
        GrowthViewModelFactory(
            requireActivity().application,
            (requireActivity().application as BaseApplication).growthRepository,
            (requireActivity().application as BaseApplication).babyInfoRepository
        )
    }

    override fun onGrowthLongClick(modelGrowth: GrowthEntity) {
        // Only onConfirmed acts, so cancelling leaves the list untouched.
        showDeleteDialog(R.string.dialog_title_delete, R.string.dialog_message_delete,
            object : DeleteDialogCallback {
                override fun onConfirmed() {
                    viewModel.deleteGrowth(modelGrowth)
                }

                override fun onCancelled() {
                }
            })
    }

    /**
     * Registered as a property initializer because launchers must be registered before the
     * fragment is created. onGrowthClick and the add button both launch through it, so both
     * results reach onGrowthResult.
     */
    private val addGrowthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onGrowthResult(it)
        }

    override fun onGrowthClick(modelGrowth: GrowthEntity) {
        val bundle = Bundle().apply {
            // The record's id is the only extra sent; the add button launches ActivityGrowth with
            // none.
            putLong("param_growth_id", modelGrowth.growthId)
        }
        addGrowthLauncher.launch(
            Intent(
                requireContext(),
                ActivityGrowth::class.java
            ).apply { putExtras(bundle) })
    }

    private fun submitGrowths(growths: List<GrowthEntity>) {
        adapter.replaceItems(growths)
    }

    private fun showDeleteToast(deleted: Boolean) {
        if (deleted) {
            Toast.makeText(requireContext(), R.string.toast_delete_success, Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun updateGrowth(modelGrowth: GrowthEntity) {
        // Drops just the deleted entry from the adapter instead of reloading the whole list.
        adapter.removeItem(modelGrowth)
    }


    private fun onGrowthResult(result: ActivityResult) {
        // Any other code reloads, for example RESULT_OK (-1) or a custom code. Backing out gives
        // RESULT_CANCELED (0) and keeps the current list.
        if (result.resultCode != Activity.RESULT_CANCELED) {
            viewModel.loadGrowthList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentGrowUpListBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before the observers and the load, so the adapter and binding are ready
        // when the first list arrives.
        setupViews()
        observeData()
        loadData()
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadGrowthList()
    }

    override fun observeData() {
        super.observeData()
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not stack duplicates.
        viewModel.growthList.observe(viewLifecycleOwner) { submitGrowths(it) }
        viewModel.deleteSuccess.observe(viewLifecycleOwner) { showDeleteToast(it) }
        viewModel.deletedGrowth.observe(viewLifecycleOwner) { updateGrowth(it) }
    }

    override fun setupViews() {
        super.setupViews()
        viewBinding.growUpList.layoutManager = LinearLayoutManager(context)
        viewBinding.growUpList.adapter = adapter
        ClickHelper.setOnClickListeners(
            this,
            arrayOf<View>(viewBinding.addData),
            this
        )
    }

    override fun onClick(v: View?) {
        when (v) {
            // Matches the bound button by equality; any other view falls into the empty branch.
            viewBinding.addData -> {
                addGrowthLauncher.launch(
                    Intent(
                        requireContext(),
                        ActivityGrowth::class.java
                    )
                )
            }

            else -> {}
        }
    }
}
