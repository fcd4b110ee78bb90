/*
 * Shows the home screen's per-category summary list and routes taps to the matching list or entry
 * screens. The list comes from a ViewModel shared at activity scope, whose mainLiveData feeds the
 * adapter once the view exists. Every category screen is opened through its own result launcher,
 * and any return other than a cancel asks the ViewModel to reload the summary. The settings screen
 * instead reruns loadData, which goes back to the menu setup. Views must be bound in onCreateView
 * before onViewCreated wires clicks, observers and the first load.
 */
package app.journal.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.baby.adapter.MainDataAdapter2
import app.gallery.DeleteDialogFragment
import app.main.entity.EntityMainBreastPump
import app.main.entity.EntityMainDiaper
import app.main.entity.EntityMainEat
import app.main.entity.EntityMainHealth
import app.main.entity.EntityMainPlay
import app.main.entity.EntityMainSleep
import app.ui.binding.FragmentTodayBinding
import app.viewmodel.HomeViewModelFactory
import app.viewmodel.TodayViewModel
import app.common.util.ClickHelper
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.view.activity.ActivityBabyInfo
import com.dortabex.baby.view.activity.ActivitySetting
import com.dortabex.baby.view.activity.diaper.ActivityDiaper
import com.dortabex.baby.view.activity.diaper.ActivityDiaperList
import com.dortabex.baby.view.activity.eat.ActivityEat
import com.dortabex.baby.view.activity.eat.ActivityEatList
import com.dortabex.baby.view.activity.health.ActivityHealth
import com.dortabex.baby.view.activity.health.ActivityHealthList
import com.dortabex.baby.view.activity.play.ActivityPlay
import com.dortabex.baby.view.activity.play.ActivityPlayList
import com.dortabex.baby.view.activity.pumping.ActivityBreastPump
import com.dortabex.baby.view.activity.pumping.ActivityPumpingList
import com.dortabex.baby.view.activity.sleep.ActivitySleep
import com.dortabex.baby.view.activity.sleep.ActivitySleepList

/**
 * Acts as the adapter's listener, so row taps and add taps come back to onItemClick and
 * onAddClick.
 */
class HomeFragment : DeleteDialogFragment(), View.OnClickListener,
    MainDataAdapter2.OnMainDataClickListener {

    /**
     * Assigned in onCreateView; touching it earlier throws because it is lateinit.
     */
    private lateinit var viewBinding: FragmentTodayBinding

    /**
     * activityViewModels scopes the ViewModel to the host activity, so other fragments of that
     * activity share the same instance and data.
     */
    private val viewModel: TodayViewModel by activityViewModels {
        // The factory lambda runs only when the activity has no TodayViewModel yet; each
        // repository is read from the application, which must be a BaseApplication or the cast
        // throws.
        HomeViewModelFactory(
            requireActivity().application,
            (requireActivity().application as BaseApplication).babyInfoRepository,
            (requireActivity().application as BaseApplication).babyActionRepository,
            (requireActivity().application as BaseApplication).eatRepository,
            (requireActivity().application as BaseApplication).diaperRepository,
            (requireActivity().application as BaseApplication).sleepRepository,
            (requireActivity().application as BaseApplication).playRepository,
            (requireActivity().application as BaseApplication).breastPumpRepository,
            (requireActivity().application as BaseApplication).healthRepository
        )
    }

    /**
     * Created with the fragment rather than the view, so the same adapter and its items outlive
     * view recreation and are reattached in initViews.
     */
    private val adapter = MainDataAdapter2(this)

    // 非取消返回时刷新首页数据
    private val eatLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != android.app.Activity.RESULT_CANCELED) viewModel.loadMainData()
    }
    /**
     * List screens use the same refresh rule, since edits or deletions there can change the
     * summary.
     */
    private val eatListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != android.app.Activity.RESULT_CANCELED) viewModel.loadMainData()
    }
    private val diaperLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != android.app.Activity.RESULT_CANCELED) viewModel.loadMainData()
    }
    private val diaperListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != android.app.Activity.RESULT_CANCELED) viewModel.loadMainData()
    }
    private val sleepLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != android.app.Activity.RESULT_CANCELED) viewModel.loadMainData()
    }
    private val sleepListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != android.app.Activity.RESULT_CANCELED) viewModel.loadMainData()
    }
    private val playLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != android.app.Activity.RESULT_CANCELED) viewModel.loadMainData()
    }
    private val playListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != android.app.Activity.RESULT_CANCELED) viewModel.loadMainData()
    }
    private val pumpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != android.app.Activity.RESULT_CANCELED) viewModel.loadMainData()
    }
    private val pumpListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != android.app.Activity.RESULT_CANCELED) viewModel.loadMainData()
    }
    private val healthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != android.app.Activity.RESULT_CANCELED) viewModel.loadMainData()
    }
    private val healthListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != android.app.Activity.RESULT_CANCELED) viewModel.loadMainData()
    }
    /**
     * Unlike the category launchers, a non-cancel return here reruns loadData, which calls
     * initMenuItems rather than loadMainData.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != android.app.Activity.RESULT_CANCELED) loadData()
    }

    /**
     * Inflated without a parent; the root is returned as the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentTodayBinding.inflate(inflater)
        return viewBinding.root
    }

    /**
     * Views and the adapter are wired first, then the observer is registered, then data is
     * requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeData()
        loadData()
    }

    /**
     * Runs on first view creation and after a non-cancel return from settings.
     */
    override fun loadData() {
        super.loadData()
        viewModel.initMenuItems()
    }

    /**
     * Observing with viewLifecycleOwner ties the observer to the view, so a recreated view
     * registers one fresh observer instead of stacking them.
     */
    override fun observeData() {
        super.observeData()
        viewModel.mainLiveData.observe(viewLifecycleOwner) { list ->
            adapter.setItems(list)
        }
    }

    /**
     * Needs viewBinding, so it can only run after onCreateView.
     */
    override fun initViews() {
        super.initViews()
        // Only babyInfo and settings get this fragment as click listener; list rows go through the
        // adapter's callbacks.
        ClickHelper.setOnClickListeners(this, arrayOf<View>(viewBinding.babyInfo, viewBinding.settings), this)
        viewBinding.homeData.layoutManager = LinearLayoutManager(context)
        viewBinding.homeData.adapter = adapter
    }

    /**
     * Views are matched by equality against the bound views; any other view is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            // Opened with plain startActivity, so returning from baby info triggers no reload.
            viewBinding.babyInfo -> startActivity(Intent(requireContext(), ActivityBabyInfo::class.java))
            viewBinding.settings -> settingsLauncher.launch(Intent(requireContext(), ActivitySetting::class.java))
            else -> {}
        }
    }

    /**
     * Items are dispatched by runtime type; an item that is none of the six entity types opens
     * nothing.
     */
    override fun onItemClick(item: Any) {
        when (item) {
            is EntityMainEat -> eatListLauncher.launch(Intent(requireContext(), ActivityEatList::class.java))
            is EntityMainDiaper -> diaperListLauncher.launch(Intent(requireContext(), ActivityDiaperList::class.java))
            is EntityMainSleep -> sleepListLauncher.launch(Intent(requireContext(), ActivitySleepList::class.java))
            is EntityMainPlay -> playListLauncher.launch(Intent(requireContext(), ActivityPlayList::class.java))
            is EntityMainBreastPump -> pumpListLauncher.launch(Intent(requireContext(), ActivityPumpingList::class.java))
            is EntityMainHealth -> healthListLauncher.launch(Intent(requireContext(), ActivityHealthList::class.java))
        }
    }

    /**
     * The add button opens the entry screen for that type instead of the list.
     */
    override fun onAddClick(item: Any) {
        // Each entity type maps to its own entry screen and launcher, and a non-cancel return
        // reloads the summary through loadMainData.
        when (item) {
            is EntityMainEat -> eatLauncher.launch(Intent(requireContext(), ActivityEat::class.java))
            is EntityMainDiaper -> diaperLauncher.launch(Intent(requireContext(), ActivityDiaper::class.java))
            is EntityMainSleep -> sleepLauncher.launch(Intent(requireContext(), ActivitySleep::class.java))
            is EntityMainPlay -> playLauncher.launch(Intent(requireContext(), ActivityPlay::class.java))
            is EntityMainBreastPump -> pumpLauncher.launch(Intent(requireContext(), ActivityBreastPump::class.java))
            is EntityMainHealth -> healthLauncher.launch(Intent(requireContext(), ActivityHealth::class.java))
        }
    }
}
