/*
 * Shows weekly statistics in four sections (action, diaper, mood, bathe), each with a year label,
 * a range label and a chart or list, all fed by a view model shared with the host activity. Once
 * the view exists, onViewCreated wires the previous/next buttons and the bathe grid, subscribes to
 * the four LiveData streams, then asks the view model to load. onHiddenChanged repeats that load
 * whenever the fragment becomes visible again. A button click only moves one section's week in the
 * view model, and the LiveData emission that follows redraws that section through its observer.
 */
package app.journal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.baby.adapter.BatheStatisticsAdapter
import app.gallery.DeleteDialogFragment
import app.ui.binding.FragmentAnalyticsBinding
import app.viewmodel.SummaryViewModelFactory
import app.viewmodel.ViewModelDataStatistics
import app.common.util.ClickHelper
import com.dortabex.baby.base.BaseApplication

/**
 *
 * 统计界面碎片
 *
 */
class FeederFragment : DeleteDialogFragment(), View.OnClickListener {

    private lateinit var binding: FragmentAnalyticsBinding

    /**
     * Scoped to the activity, so other fragments of the same activity that ask for this type get
     * the same instance and state. The factory runs only when no instance exists yet, and it needs
     * the application to be a BaseApplication.
     */
    private val viewModel: ViewModelDataStatistics by activityViewModels {
        SummaryViewModelFactory(
            requireActivity().application,
            (requireActivity().application as BaseApplication).sleepRepository,
            (requireActivity().application as BaseApplication).eatRepository,
            (requireActivity().application as BaseApplication).playRepository,
            (requireActivity().application as BaseApplication).diaperRepository,
            (requireActivity().application as BaseApplication).noteRepository,
            (requireActivity().application as BaseApplication).batheRepository,
        )
    }

    /**
     * Created with the fragment rather than its view, so it survives view re-creation; initViews
     * attaches it to batheList.
     */
    private val adapter = BatheStatisticsAdapter()

    /**
     * 加载数据
     */
    override fun fetchData() {
        // initWeek runs first so the four loads that follow start from the initial week.
        viewModel.initWeek()
        viewModel.getActionData()
        viewModel.getDiaper()
        viewModel.getMood()
        viewModel.getBathe()
    }

    /**
     * 观察视图模型的数据变化
     */
    override fun observeData() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a binding that onCreateView has since replaced.
        viewModel.actionLiveData.observe(viewLifecycleOwner) {
            binding.actionYear.text = it.year
            binding.actionMonth.text = it.timeRange
            binding.actionList.setData(it)
        }
        viewModel.diaperLiveData.observe(viewLifecycleOwner) {
            binding.diaperYear.text = it.year
            binding.diaperMonth.text = it.timeRange
            binding.diaperList.setData(it)
        }
        viewModel.moodLiveData.observe(viewLifecycleOwner) {
            binding.moodYear.text = it.year
            binding.moodMonth.text = it.timeRange
            binding.moodList.setData(it.xAxis, it.moodDataList)
        }
        viewModel.batheLiveData.observe(viewLifecycleOwner) {
            binding.batheYear.text = it.year
            binding.batheMonth.text = it.month
            adapter.setItems(it.batheDataList)
        }
    }

    /**
     * 初始化视图
     */
    override fun initViews() {
        val listener = arrayOf<View>(
            binding.actionPrevious,
            binding.actionNext,
            binding.diaperPrevious,
            binding.diaperNext,
            binding.moodPrevious,
            binding.moodNext,
            binding.bathePrevious,
            binding.batheNext,
        )
        // All eight buttons route to onClick below, which tells them apart by identity.
        ClickHelper.setOnClickListeners(this, listener, this)

        // Seven columns, one per day of a week.
        binding.batheList.layoutManager = GridLayoutManager(requireContext(), 7)
        binding.batheList.adapter = adapter
    }

    /**
     * 视图单击事件处理方法
     */
    override fun onClick(v: View?) {
        // Compares v against each bound button; a null or unlisted view matches no branch and
        // nothing happens.
        when (v) {
            binding.actionPrevious -> {
                viewModel.previousActionWeek()
            }

            binding.actionNext -> {
                viewModel.nextActionWeek()
            }

            binding.diaperPrevious -> {
                viewModel.previousDiaperWeek()
            }

            binding.diaperNext -> {
                viewModel.nextDiaperWeek()
            }

            binding.moodPrevious -> {
                viewModel.previousMoodWeek()
            }

            binding.moodNext -> {
                viewModel.nextMoodWeek()
            }

            binding.bathePrevious -> {
                viewModel.previousBatheWeek()
            }

            binding.batheNext -> {
                viewModel.nextBatheWeek()
            }
        }
    }


    /**
     * 创建碎片的视图。
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAnalyticsBinding.inflate(inflater)
        return binding.root
    }

    /**
     * 当碎片的隐藏状态改变时调用。
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Reloads every section, so changes made while hidden appear when the fragment is
            // shown again.
            fetchData()
        }
    }

    /**
     * 当碎片的视图创建完成后调用。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are set up before observers attach, and observers attach before fetchData, so the
        // first emissions land on configured views.
        initViews()
        observeData()
        fetchData()
    }

}
