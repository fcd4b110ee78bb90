/*
 * Runs the first-launch guide, a walkthrough of numbered steps animated by a MotionLayout. Next
 * asks the view model to move to the next step, and at step index 2 it submits the nickname
 * instead. The view model then replies with either a validation error flag or a finished signal.
 * Skipping, or a finished signal, goes through navigateToMain, which stores the guide preference
 * and opens the main screen. The back button does nothing here, so only those two paths leave the
 * guide.
 */
package com.dortabex.baby.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import com.dortabex.baby.R
import app.gallery.PickerActivity
import app.ui.binding.GuidePageBinding
import app.viewmodel.ViewModelGuide
import app.viewmodel.GuideViewModelFactory
import app.common.util.ClickHelper
import app.common.util.SpUtils
import com.dortabex.baby.base.BaseApplication

class ActivityGuidePage : PickerActivity() {

    private lateinit var binding: GuidePageBinding
    private val viewModel: ViewModelGuide by viewModels {
            val babyInfoRepository = (application as BaseApplication).babyInfoRepository
            GuideViewModelFactory(application, babyInfoRepository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GuidePageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        observeViewModel()
        setupViews()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when {
            v == binding.skip -> navigateToMain()
            v == binding.next -> {
                // The step index kept in the view model is the only thing that decides whether
                // Next advances or submits.
                if (viewModel.getStepIndex() == 2) {
                    viewModel.setBabyInfo(binding.editName.text.toString())
                } else {
                    viewModel.incrementStep()
                }
            }
            v == binding.editBirthday -> {
                // The picker opens at the birthday already stored. The chosen time goes to the
                // view model, which sends formatted text back through birthdayTextLiveData.
                showStartDateTimePickerWithListener(object : DateTimeCallback() {
                    override fun onStartTimeSelected(startTimeMills: Long) {
                        super.onStartTimeSelected(startTimeMills)
                        viewModel.setBirthday(startTimeMills)
                    }
                }, R.string.hint_select_date, viewModel.getBirthday())
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.stepIndexLiveData.observe(this) { applyStep(it) }
        viewModel.birthdayTextLiveData.observe(this) { showBirthday(it) }
        viewModel.nameEmptyLiveData.observe(this) { showNicknameEmpty(it) }
        viewModel.nameTooLongLiveData.observe(this) { showNicknameTooLong(it) }
        viewModel.birthdayMissingLiveData.observe(this) { showBirthdayError(it) }
        viewModel.finishedLiveData.observe(this) { onGuideFinished(it) }
    }

    override fun setupViews() {
        super.setupViews()
        ClickHelper.setOnClickListeners(this, arrayOf(binding.skip, binding.next, binding.editBirthday), this)
    }

    // 禁用返回按钮
    override fun onBackPressed() {}

    private fun applyStep(step: Int?) {
        when (step) {
            // Each step selects its own transition and plays it to the end. Any other value, such
            // as null, leaves the layout where it is.
            1 -> {
                binding.motionLayout.setTransition(R.id.step_1_trans)
                binding.motionLayout.transitionToEnd()
            }
            2 -> {
                binding.motionLayout.setTransition(R.id.step_2_trans)
                binding.motionLayout.transitionToEnd()
                // Once the step 2 end state is reached, the Next label changes to the start text,
                // marking that the next tap submits.
                binding.motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
                    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
                    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
                    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                        if (currentId == R.id.step_2_end) {
                            binding.next.setText(R.string.start)
                        }
                    }
                    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
                })
            }
        }
    }

    private fun showBirthday(birthdayText: String?) {
        binding.editBirthday.text = birthdayText
    }

    private fun showNicknameEmpty(error: Boolean?) {
        Toast.makeText(this, R.string.error_nickname_null, Toast.LENGTH_SHORT).show()
    }

    private fun showNicknameTooLong(error: Boolean?) {
        // The number 24 is formatted into the message text as the length limit.
        Toast.makeText(this, getString(R.string.error_nickname_length, 24), Toast.LENGTH_SHORT).show()
    }

    private fun showBirthdayError(error: Boolean?) {
        Toast.makeText(this, R.string.error_birthday_null, Toast.LENGTH_SHORT).show()
    }

    /**
     * Any emission, whatever its value, leaves the guide.
     */
    private fun onGuideFinished(finished: Boolean?) {
        navigateToMain()
    }

    fun navigateToMain() {
        // false is stored under sp_show_guide_page on both the skip path and the completion path.
        // finish() then takes the guide off the back stack.
        SpUtils.getInstance(this).putBoolean("sp_show_guide_page", false)
        startActivity(Intent(this, ActivityMain::class.java))
        finish()
    }
}
