/*
 * Shows the symptom list from the view model as checkable chips and returns the checked labels to
 * the caller. On a fresh start, onCreate seeds the view model's selection from the intent. It then
 * registers the symptomList observer and asks the view model to load. Each emitted list rebuilds
 * the chips through bindSymptoms, and their check listeners add or remove labels in the view
 * model's selection. The save menu item packs that selection into the result intent and finishes.
 */
package com.dortabex.baby.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import app.analytics.EventLogger
import app.baby.model.SymptomEntity
import app.gallery.PickerActivity
import app.ui.binding.ActivitySymptomBinding
import app.viewmodel.SymptomViewModel
import app.viewmodel.SymptomViewModelFactory
import com.google.android.material.chip.Chip
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication

class ActivitySymptom : PickerActivity() {
    private lateinit var binding: ActivitySymptomBinding
    /**
     * The factory gets the repository held by BaseApplication, so the application object must be a
     * BaseApplication or the cast throws.
     */
    private val viewModel by viewModels<SymptomViewModel> {
        SymptomViewModelFactory(
            application,
            (application as BaseApplication).symptomRepository
        )
    }

    private fun bindSymptoms(symptoms: List<SymptomEntity>) {
        // Each emission rebuilds the group from scratch; without clearing, a reload would append a
        // second set of chips.
        binding.chipGroup.removeAllViews()
        symptoms.forEach {
            val chip = Chip(this).apply {
                isCheckable = true
                isChipIconVisible = false
                isCloseIconVisible = false
                // symptomName must be the name of a string resource; if none matches,
                // getIdentifier returns 0 and getString throws.
                text = getString(
                    resources.getIdentifier(
                        it.symptomName, "string",
                        packageName
                    )
                )
                // The selection holds the displayed, localized label rather than symptomName, so
                // both this match and the returned result use that label.
                isChecked = viewModel.selectedSymptoms.any { s -> s == text }
                tag = text
                // The listener is attached after isChecked is set, so restoring a saved check does
                // not call addSymptom a second time.
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        viewModel.addSymptom(buttonView.tag as String)
                    } else {
                        viewModel.removeSymptom(buttonView.tag as String)
                    }
                }
            }
            binding.chipGroup.addView(chip)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySymptomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, R.string.symptom)
        // The incoming selection must be set before the observer binds chips, because bindSymptoms
        // reads selectedSymptoms. After a configuration change the retained view model still holds
        // the user's choices.
        if (lastNonConfigurationInstance == null) {
            readIntent()
        }
        observeViewModel()
        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            EventLogger.chooseSymptom(this@ActivitySymptom)
            val data = Intent()
            // Same key as the input read in readIntent, so a caller can pass the last
            // result back in.
            data.putExtra("symptom", viewModel.selectedSymptoms)
            setResult(RESULT_OK, data)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadSymptomList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.symptomList.observe(this) {
            bindSymptoms(it)
        }
    }

    override fun readIntent() {
        super.readIntent()
        viewModel.setSelectedSymptoms(intent.getStringArrayListExtra("symptom"))
    }
}
