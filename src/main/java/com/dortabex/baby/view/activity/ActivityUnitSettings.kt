/*
 * Lets the user choose between two units for each of length, weight, fluid volume and temperature,
 * and saves each choice in shared preferences through SpUtils. setupViews reads the four stored
 * values, defaulting to 0, and applies them through the setter methods. Clicks on the eight unit
 * views reach onClick, which calls the same setters with 0 or 1. Each setter highlights the chosen
 * view, dims its partner and writes the preference. The back key and the toolbar up button both
 * finish through finishWithResult, so the code held in unitResult is returned to the caller.
 */
package com.dortabex.baby.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.gallery.PickerActivity
import app.ui.binding.ActivityUnitSettingsBinding
import app.common.util.ClickHelper
import app.common.util.SpUtils
import com.dortabex.baby.R

class ActivityUnitSettings : PickerActivity() {
    private lateinit var binding: ActivityUnitSettingsBinding
    /**
     * Starts as RESULT_CANCELED; the length, weight and fluid setters replace it with 11, which
     * finishWithResult passes to setResult.
     */
    private var unitResult: Int = RESULT_CANCELED

    /**
     * Sets the result before calling finish, so the caller receives unitResult instead of the
     * default cancel.
     */
    private fun finishWithResult() {
        setResult(unitResult)
        finish()
    }

    /**
     * @param type 0: weight per kilogram; 1: weight per pound
     **/
    fun setWeightUnit(type: Int) {
        // The chosen view gets bg_unit_selected and font_color_2, and the other gets
        // bg_unit_unselect and font_color_5. A type other than 0 or 1 matches no branch, so
        // nothing is redrawn or saved, yet unitResult still becomes 11.
        when (type) {
            0 -> {
                binding.kg.setBackgroundResource(R.drawable.bg_unit_selected)
                binding.kg.setTextColor(resources.getColor(R.color.font_color_2, null))
                binding.lbs.setBackgroundResource(R.drawable.bg_unit_unselect)
                binding.lbs.setTextColor(resources.getColor(R.color.font_color_5, null))
                SpUtils.getInstance(this).putInt("sp_unit_weight", 0)
            }
            1 -> {
                binding.kg.setBackgroundResource(R.drawable.bg_unit_unselect)
                binding.kg.setTextColor(resources.getColor(R.color.font_color_5, null))
                binding.lbs.setBackgroundResource(R.drawable.bg_unit_selected)
                binding.lbs.setTextColor(resources.getColor(R.color.font_color_2, null))
                SpUtils.getInstance(this).putInt("sp_unit_weight", 1)

            }
        }
        // result code reported on finish
        unitResult = 11
    }

    /**
     * @param type 0: length per centimeter; 1: length per inch
     **/
    fun setLengthUnit(type: Int) {
        // Same pattern as setWeightUnit; for example, type 1 highlights inch, dims centimeter and
        // stores 1 under sp_unit_length.
        when (type) {
            0 -> {
                binding.centimeter.setBackgroundResource(R.drawable.bg_unit_selected)
                binding.centimeter.setTextColor(resources.getColor(R.color.font_color_2, null))
                binding.inch.setBackgroundResource(R.drawable.bg_unit_unselect)
                binding.inch.setTextColor(resources.getColor(R.color.font_color_5, null))
                SpUtils.getInstance(this).putInt("sp_unit_length", 0)
            }
            1 -> {
                binding.centimeter.setBackgroundResource(R.drawable.bg_unit_unselect)
                binding.centimeter.setTextColor(resources.getColor(R.color.font_color_5, null))
                binding.inch.setBackgroundResource(R.drawable.bg_unit_selected)
                binding.inch.setTextColor(resources.getColor(R.color.font_color_2, null))
                SpUtils.getInstance(this).putInt("sp_unit_length", 1)
            }
        }
        unitResult = 11
    }

    /**
     * @param type 0: fluid weight per milliliters; 1: fluid weight per fluid ounce
     **/
    fun setFluidWeightUnit(type: Int) {
        // Stores under sp_unit_fluid_weight; type 0 highlights ml and type 1 highlights
        // fluidOunce.
        when (type) {
            0 -> {
                binding.ml.setBackgroundResource(R.drawable.bg_unit_selected)
                binding.ml.setTextColor(resources.getColor(R.color.font_color_2, null))
                binding.fluidOunce.setBackgroundResource(R.drawable.bg_unit_unselect)
                binding.fluidOunce.setTextColor(resources.getColor(R.color.font_color_5, null))
                SpUtils.getInstance(this).putInt("sp_unit_fluid_weight", 0)
            }
            1 -> {
                binding.ml.setBackgroundResource(R.drawable.bg_unit_unselect)
                binding.ml.setTextColor(resources.getColor(R.color.font_color_5, null))
                binding.fluidOunce.setBackgroundResource(R.drawable.bg_unit_selected)
                binding.fluidOunce.setTextColor(resources.getColor(R.color.font_color_2, null))
                SpUtils.getInstance(this).putInt("sp_unit_fluid_weight", 1)
            }
        }
        unitResult = 11
    }

    /**
     * @param type 0: temperature per celsius; 1: temperature per fahrenheit
     **/
    fun setTemperatureUnit(type: Int) {
        // Stores under sp_unit_temperature; type 0 highlights celsius and type 1 highlights
        // fahrenheit.
        when (type) {
            0 -> {
                binding.celsius.setBackgroundResource(R.drawable.bg_unit_selected)
                binding.celsius.setTextColor(resources.getColor(R.color.font_color_2, null))
                binding.fahrenheit.setBackgroundResource(R.drawable.bg_unit_unselect)
                binding.fahrenheit.setTextColor(resources.getColor(R.color.font_color_5, null))
                SpUtils.getInstance(this).putInt("sp_unit_temperature", 0)
            }
            1 -> {
                binding.celsius.setBackgroundResource(R.drawable.bg_unit_unselect)
                binding.celsius.setTextColor(resources.getColor(R.color.font_color_5, null))
                binding.fahrenheit.setBackgroundResource(R.drawable.bg_unit_selected)
                binding.fahrenheit.setTextColor(resources.getColor(R.color.font_color_2, null))
                SpUtils.getInstance(this).putInt("sp_unit_temperature", 1)
            }
        }
    }

    /**
     * Replaces the default back handling without calling super, so the result is set before the
     * activity closes.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in setupViews.
        if (item.itemId == android.R.id.home) {
            finishWithResult()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnitSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    override fun setupViews() {
        super.setupViews()
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setTitle(R.string.unit_setting)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The activity is passed as the listener for these eight views; onClick below maps each
        // view to a setter and a type.
        ClickHelper.setOnClickListeners(
            this, arrayOf<View>(
                binding.centimeter, binding.inch, binding.kg, binding.lbs, binding.ml,
                binding.fluidOunce, binding.celsius, binding.fahrenheit
            ), this
        )
        // Restores the saved choices. With nothing stored, the default 0 selects centimeter, kg,
        // ml and celsius. Each call also writes the same value back to the preferences.
        setLengthUnit(
            SpUtils.getInstance(this@ActivityUnitSettings).getInt(
                "sp_unit_length",
                0
            )
        )
        setWeightUnit(
            SpUtils.getInstance(this@ActivityUnitSettings).getInt(
                "sp_unit_weight",
                0
            )
        )
        setFluidWeightUnit(
            SpUtils.getInstance(this@ActivityUnitSettings).getInt(
                "sp_unit_fluid_weight",
                0
            )
        )
        setTemperatureUnit(
            SpUtils.getInstance(this@ActivityUnitSettings).getInt(
                "sp_unit_temperature",
                0
            )
        )
    }

    /**
     * A view outside the eight matches no branch and reaches only super.onClick.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            binding.centimeter -> setLengthUnit(0)
            binding.inch -> setLengthUnit(1)
            binding.kg -> setWeightUnit(0)
            binding.lbs -> setWeightUnit(1)
            binding.ml -> setFluidWeightUnit(0)
            binding.fluidOunce -> setFluidWeightUnit(1)
            binding.celsius -> setTemperatureUnit(0)
            binding.fahrenheit -> setTemperatureUnit(1)
        }
    }
}
