/*
 * Places WidgetProviderDiaper on a shadowed home screen, records nappies by tapping the widget's
 * views and reads the newest record back from app.diaperRepository. HomeScreenWidgets sends full
 * updates addressed to a provider on to that provider's widget ids, and it applies partial updates
 * on top of the views already shown, so every tap meets the widget's current state.
 */
package com.dortabex.baby.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import app.common.util.SpUtils
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/**
 * A home screen as the system keeps it: a full update replaces the widget's views with the pushed
 * ones (Robolectric's own manager ignores pushes by provider, and partial ones), a partial update
 * is applied on top of the views shown.
 */
@Implements(AppWidgetManager::class)
class HomeScreenWidgets : ShadowAppWidgetManager() {
    /**
     * getAppWidgetIds(provider) gives the ids bound to the provider, and the update by id then
     * replaces each widget's views.
     */
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) =
        updateAppWidget(getAppWidgetIds(provider), views)

    /**
     * reapply changes only the views that the partial RemoteViews touch and leaves the rest as
     * shown.
     */
    @Implementation
    protected fun partiallyUpdateAppWidget(ids: IntArray, views: RemoteViews) =
        ids.forEach { views.reapply(RuntimeEnvironment.getApplication(), getViewFor(it)) }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeScreenWidgets::class])
class WidgetProviderDiaperTest {

    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    /**
     * With no record the id -1 is looked up, and that lookup is expected to give null.
     */
    private fun latest() = runBlocking {
        app.diaperRepository.getDiaperAndPhoto(app.diaperRepository.getLatestDiaperId() ?: -1)?.modelDiaper
    }

    @Test
    fun anAddedWidgetAnswersTypeColourAndSaveInTurn() {
        SpUtils.getInstance(app).putLong("sp_key_baby_id", 63)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Every full update rebuilds the widget's views, so tap looks the view up again each time.
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        val id = widgets.createWidget(WidgetProviderDiaper::class.java, R.layout.layout_widget_diaper)
        fun tap(view: Int) {
            widgets.getViewFor(id).findViewById<View>(view).performClick()
            // Idling the main looper runs the work each click queued before the next tap.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Each save is detected by the latest record changing from the one read before it.
        val before = latest()

        tap(R.id.item_poo)
        tap(R.id.item_color_4)
        tap(R.id.save)
        waitFor("the nappy written") { latest() != before }
        // Poo is stored as type 2 with the tapped colour 4, under the baby id 63 set above.
        assertEquals(Triple(63L, 2, 4), latest()!!.let { Triple(it.babyId, it.diaperType, it.diaperColor) })

        // pee and clean carry no colour, whatever colour was tapped last
        tap(R.id.item_clean)
        val poo = latest()
        tap(R.id.save)
        waitFor("the second nappy written") { latest() != poo }
        // Clean is stored as type 4 with colour 0, even though colour 4 is still the last one
        // tapped.
        assertEquals(4 to 0, latest()!!.let { it.diaperType to it.diaperColor })
    }
}
