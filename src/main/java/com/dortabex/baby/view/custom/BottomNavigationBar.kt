/*
 * Provides a four-tab bottom bar that tracks one selected tab and reports taps to optional
 * listeners. Each tap on a tab goes through onClick. It calls the reselected listener if that tab
 * was already selected and the selected listener otherwise. It then records the tab and repaints
 * every tab through updateItemColors. The first tab starts selected without any listener call,
 * since no listener can be set before the constructor finishes.
 */
package com.dortabex.baby.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BottomNavigationBinding
import com.dortabex.baby.R

class BottomNavigationBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    View.OnClickListener {
    interface OnNavigationItemReselectedListener {
            fun onItemReselected(item: Button)
    }
    interface OnNavigationItemSelectedListener {
        /**
         * The returned Boolean is not read; onClick moves the selection whatever it returns.
         */
        fun onItemSelected(item: Button): Boolean
    }
    /**
     * Compared by reference with the four tab views; any other value leaves every tab black.
     */
    private var itemSelected: View? = null
    private lateinit var viewBinding: BottomNavigationBinding
    /**
     * Each setter below replaces the previous listener; until one runs, that kind of tap reports
     * to no one.
     */
    private var reselectedListener: OnNavigationItemReselectedListener? = null
    private var selectedListener: OnNavigationItemSelectedListener? = null

    init {
        initViews()
    }

    /**
     * Resets all icons and titles to black first, so only the selected tab keeps the pink icon and
     * font_color_3 title.
     */
    private fun updateItemColors() {
        // reset all tints and text colors
        viewBinding.tab0Icon.drawable.setTint(resources.getColor(R.color.black, null))
        viewBinding.tab1Icon.drawable.setTint(resources.getColor(R.color.black, null))
        viewBinding.tab2Icon.drawable.setTint(resources.getColor(R.color.black, null))
        viewBinding.tab3Icon.drawable.setTint(resources.getColor(R.color.black, null))
        viewBinding.tab0Title.setTextColor(resources.getColor(R.color.black, null))
        viewBinding.tab1Title.setTextColor(resources.getColor(R.color.black, null))
        viewBinding.tab2Title.setTextColor(resources.getColor(R.color.black, null))
        viewBinding.tab3Title.setTextColor(resources.getColor(R.color.black, null))
        // highlight the selected item
        if (itemSelected == viewBinding.tab0) {
            viewBinding.tab0Icon.drawable.setTint(resources.getColor(R.color.pink, null))
            viewBinding.tab0Title.setTextColor(resources.getColor(R.color.font_color_3, null))
        }
        else if (itemSelected == viewBinding.tab1) {
            viewBinding.tab1Icon.drawable.setTint(resources.getColor(R.color.pink, null))
            viewBinding.tab1Title.setTextColor(resources.getColor(R.color.font_color_3, null))
        }
        else if (itemSelected == viewBinding.tab2) {
            viewBinding.tab2Icon.drawable.setTint(resources.getColor(R.color.pink, null))
            viewBinding.tab2Title.setTextColor(resources.getColor(R.color.font_color_3, null))
        }
        else if (itemSelected == viewBinding.tab3) {
            viewBinding.tab3Icon.drawable.setTint(resources.getColor(R.color.pink, null))
            viewBinding.tab3Title.setTextColor(resources.getColor(R.color.font_color_3, null))
        }
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        // attachToRoot true places the layout's views directly under this ConstraintLayout, and
        // bind then finds the tabs among them.
        val view = inflater.inflate(R.layout.layout_bottom_navigation_view, this, true)
        viewBinding = BottomNavigationBinding.bind(view)

        // click listener
        viewBinding.tab0.setOnClickListener(this)
        viewBinding.tab1.setOnClickListener(this)
        viewBinding.tab2.setOnClickListener(this)
        viewBinding.tab3.setOnClickListener(this)
        // 初始状态，第一个按钮被选中
        itemSelected = viewBinding.tab0
        updateItemColors()
    }

    override fun onClick(v: View?) {
        if (v == viewBinding.tab0 ||
            v == viewBinding.tab1 ||
            v == viewBinding.tab2 ||
            v == viewBinding.tab3) {
            // The casts require the tab views to be Buttons.
            if (v == itemSelected) {
                reselectedListener?.onItemReselected(v as Button)
            } else {
                selectedListener?.onItemSelected(v as Button)
            }
            // Set in both branches, so the tapped tab is highlighted whatever the listener does.
            itemSelected = v
            updateItemColors()

        }
    }

    fun setOnNavigationItemReselectedListener(onNavigationItemReselectedListener: OnNavigationItemReselectedListener) {
        reselectedListener = onNavigationItemReselectedListener
    }

    fun setOnNavigationItemSelectedListener(onNavigationItemSelectedListener: OnNavigationItemSelectedListener) {
        selectedListener = onNavigationItemSelectedListener
    }

}
