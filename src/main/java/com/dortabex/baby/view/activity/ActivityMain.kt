/*
 * Hosts the four bottom-bar tabs and a pop-up menu that launches each record screen. Tab fragments
 * are created once and switched by hiding and showing them inside one transaction. Launches from
 * the menu go through recordLauncher. Any result that is not a cancel makes every attached tab
 * reload. BabyInfoViewModel feeds the menu header, and it is refreshed each time the menu opens.
 */
package com.dortabex.baby.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.base.BaseActivity
import app.gallery.DeleteDialogFragment
import app.journal.ui.FeederFragment
import app.journal.ui.GrowthListFragment
import app.journal.ui.HomeFragment
import app.journal.ui.NoteListFragment
import app.ui.binding.ActivityMainBinding
import app.viewmodel.BabyInfoViewModel
import app.viewmodel.BabyInfoViewModelFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.view.activity.bathe.ActivityBatheList
import com.dortabex.baby.view.activity.diaper.ActivityDiaper
import com.dortabex.baby.view.activity.eat.ActivityEat
import com.dortabex.baby.view.activity.health.ActivityHealth
import com.dortabex.baby.view.activity.play.ActivityPlay
import com.dortabex.baby.view.activity.pumping.ActivityBreastPump
import com.dortabex.baby.view.activity.sleep.ActivitySleep
import com.dortabex.baby.view.activity.tooth.ActivityTooth
import com.dortabex.baby.view.custom.BottomNavigationBar

/**
 * The main screen: four tabs in the bottom bar, and the quick menu of new records behind the FAB.
 */
class ActivityMain : BaseActivity() {

    private lateinit var viewBinding: ActivityMainBinding

    /**
     * Indexes here line up with tabs below. A bottom-bar button's id is turned into the position
     * of the tab to show.
     */
    private val tabIds = listOf(R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.tab_3)
    /**
     * These fragments are built with the activity and kept for its lifetime. Typing them as
     * DeleteDialogFragment lets the result callback call loadData and fetchData on each of them.
     */
    private val tabs = listOf<DeleteDialogFragment>(HomeFragment(), FeederFragment(), GrowthListFragment(), NoteListFragment())

    /**
     * The repository comes from BaseApplication, so this cast needs the app's application class to
     * be BaseApplication or a subclass.
     */
    private val babyInfoViewModel by viewModels<BabyInfoViewModel> {
        BabyInfoViewModelFactory(application, (application as BaseApplication).babyInfoRepository)
    }

    // A record saved from the quick menu reloads the tabs already shown, each as it loads itself
    private val recordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Every result code other than RESULT_CANCELED counts as a save, including custom codes.
        // Tabs never shown are not yet added; they load when first added.
        if (it.resultCode != Activity.RESULT_CANCELED) tabs.filter { tab -> tab.isAdded }.forEach { tab ->
            tab.loadData()
            tab.fetchData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Tabs restored by the system are not the instances in tabs, so they are dropped first
        if (savedInstanceState != null) {
            val restored = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == R.id.fragment_container }
                .forEach { restored.remove(it) }
            restored.commit()
        }
        // The first tab is added here; the other tabs are only added when first selected.
        showTab(0)
        viewBinding.bottomNavigationView.setOnNavigationItemSelectedListener(object :
            BottomNavigationBar.OnNavigationItemSelectedListener {
            override fun onItemSelected(item: Button): Boolean {
                showTab(tabIds.indexOf(item.id))
                return true
            }
        })
        val menu = viewBinding.menu
        // The FAB, each menu entry and the profile picture all route to onClick below.
        listOf(
            viewBinding.menuFab, menu.actionBathe, menu.actionDiaper, menu.actionEat,
            menu.actionGrowth, menu.actionHealth, menu.actionMoment, menu.actionPlay,
            menu.actionPumping, menu.actionSleep, menu.actionTeeth, menu.babyProfile
        ).forEach { it.setOnClickListener(this) }
        // The menu's header shows the baby as the profile screen does
        babyInfoViewModel.profileImage.observe(this) { image ->
            Glide.with(menu.babyProfile).load(if (image.isBlank()) R.drawable.image_bath else image)
                .apply(RequestOptions.circleCropTransform()).into(menu.babyProfile)
        }
        // The nickname and age rows update whenever getBabyInfo publishes new values.
        babyInfoViewModel.nickname.observe(this) { menu.babyName.text = it }
        babyInfoViewModel.ageText.observe(this) { menu.babyDays.text = it }
    }

    // Shown tabs are hidden, not removed, so each keeps its state
    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { i, tab ->
            when {
                // Order matters: the first branch handles every unselected tab, so the later
                // branches only see the selected one. Example: showTab(0) then showTab(2) first
                // adds tab 0; the second call hides tab 0 and adds tab 2, leaving tabs 1 and 3
                // untouched.
                i != index -> if (tab.isAdded) transaction.hide(tab)
                tab.isAdded -> transaction.show(tab)
                else -> transaction.add(R.id.fragment_container, tab)
            }
        }
        // Hides, shows and adds are committed together, so the switch applies as one step.
        transaction.commit()
    }

    override fun onClick(v: View?) {
        // BaseActivity's own handler runs first for every click.
        super.onClick(v)
        val menu = viewBinding.menu
        if (v == viewBinding.menuFab) {
            // The FAB toggles the menu. Baby info is reloaded only when the menu becomes visible,
            // so the header is current each time it opens.
            menu.root.visibility = if (menu.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (menu.root.visibility == View.VISIBLE) babyInfoViewModel.getBabyInfo()
            return
        }
        // Each menu entry maps to its record screen. Views not in this list end the method with
        // the menu left as it is.
        val screen = when (v) {
            menu.actionBathe -> ActivityBatheList::class.java
            menu.actionDiaper -> ActivityDiaper::class.java
            menu.actionEat -> ActivityEat::class.java
            menu.actionGrowth -> ActivityGrowth::class.java
            menu.actionHealth -> ActivityHealth::class.java
            menu.actionMoment -> ActivityNote::class.java
            menu.actionPlay -> ActivityPlay::class.java
            menu.actionPumping -> ActivityBreastPump::class.java
            menu.actionSleep -> ActivitySleep::class.java
            menu.actionTeeth -> ActivityTooth::class.java
            menu.babyProfile -> ActivityBabyInfo::class.java
            else -> return
        }
        // The menu closes before the screen starts, and the screen's result comes back through
        // recordLauncher.
        menu.root.visibility = View.GONE
        recordLauncher.launch(Intent(this, screen))
    }
}
