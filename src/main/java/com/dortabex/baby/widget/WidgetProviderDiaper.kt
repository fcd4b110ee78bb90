/*
 * Runs a home-screen widget where the user picks a diaper type and a color and then saves a diaper
 * record. refreshWidget wires every tappable view to a broadcast PendingIntent aimed back at this
 * provider, each with its own action string. onReceive then highlights the tapped option through a
 * partial update and stores the choice in SpUtils under typeKey or colorKey. Save reads those
 * stored choices and the baby id, takes the next id from the latest stored diaper id while holding
 * the file-level mutex, and inserts a ModelDiaper. It then shows a success label for about a
 * second before restoring the save label.
 */
package com.dortabex.baby.widget

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.analytics.EventLogger
import app.diaper.ModelDiaper
import app.common.util.SpUtils
import com.dortabex.baby.R
import com.dortabex.baby.data.database.AppDatabase
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Shared by all provider instances so reading the latest id and inserting run one save at a time.
private val saveMutex = Mutex()

/**
 * Holds no selection state in fields; every member here is a constant string, so a pick survives
 * between broadcasts only through the values written to SpUtils.
 */
class WidgetProviderDiaper : AppWidgetProvider() {

    // 尿布
    private val typeKey = "key_type"
    // SpUtils key for the chosen color index, written as 1 to 6 by the color actions; typeKey
    // above is written as 1 to 4 by the type actions, and Save reads both with a default of 1 when
    // nothing was picked.
    private val colorKey = "key_color"

    // Attached to the root, name and icon views; onReceive's action check does not list it, so
    // taps there cause no highlight, no SpUtils write and no save.
    private val nullClickAction = "nullClick"
    // Each action string must match between refreshWidget and onReceive. All PendingIntents share
    // request code 0 and this component, so the action is the only thing that keeps them apart;
    // two views given the same action would share one PendingIntent.
    private val peeClickAction = "peeClick"
    private val pooClickAction = "pooClick"
    private val mixClickAction = "mixClick"
    private val cleanClickAction = "cleanClick"

    // color1 to color6 map in order to the views color_1 to color_6 and to the stored colorKey
    // values 1 to 6.
    private val color1ClickAction = "color1Click"
    private val color2ClickAction = "color2Click"
    private val color3ClickAction = "color3Click"
    private val color4ClickAction = "color4Click"
    private val color5ClickAction = "color5Click"
    private val color6ClickAction = "color6Click"
    private val saveClickAction = "saveClick"

    // Builds a full RemoteViews that sets only click handlers and no images, then pushes it with
    // updateAppWidget. Because this is a full update, the highlights shown afterwards come from
    // the layout's defaults, not from the values stored in SpUtils.
    private fun refreshWidget(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        val rv = RemoteViews(context?.packageName, R.layout.layout_widget_diaper)

        // An explicit component intent, so the broadcast is delivered to this provider's
        // onReceive. FLAG_IMMUTABLE meets the platform rule that a PendingIntent state its
        // mutability, and FLAG_UPDATE_CURRENT keeps an existing PendingIntent with the same
        // action.
        val intentNull = Intent(context, WidgetProviderDiaper::class.java)
        intentNull.action = nullClickAction
        val nullPendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                intentNull,
                FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            )
        // The root, name and icon all share this one intent, so a tap on any of them is handled
        // the same way.
        rv.setOnClickPendingIntent(R.id.root, nullPendingIntent)
        rv.setOnClickPendingIntent(R.id.app_name, nullPendingIntent)
        rv.setOnClickPendingIntent(R.id.app_icon, nullPendingIntent)

        val intentPee = Intent(context, WidgetProviderDiaper::class.java)
        intentPee.action = peeClickAction
        val peePendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intentPee,
            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
        )
        // Pee, poo, mix and clean become type values 1, 2, 3 and 4 in onReceive.
        rv.setOnClickPendingIntent(R.id.item_pee, peePendingIntent)

        val intentPoo = Intent(context, WidgetProviderDiaper::class.java)
        intentPoo.action = pooClickAction
        val PooPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intentPoo,
            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
        )
        rv.setOnClickPendingIntent(R.id.item_poo, PooPendingIntent)

        val intentMix = Intent(context, WidgetProviderDiaper::class.java)
        intentMix.action = mixClickAction
        val MixPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intentMix,
            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
        )
        rv.setOnClickPendingIntent(R.id.item_mix, MixPendingIntent)

        val intentClean = Intent(context, WidgetProviderDiaper::class.java)
        intentClean.action = cleanClickAction
        val CleanPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intentClean,
            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
        )
        rv.setOnClickPendingIntent(R.id.item_clean, CleanPendingIntent)


        // color
        val intentColor1 = Intent(context, WidgetProviderDiaper::class.java)
        // The six color intents follow the same pattern as the type intents, one action per
        // swatch.
        intentColor1.action = color1ClickAction
        val Color1PendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                intentColor1,
                FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            )
        rv.setOnClickPendingIntent(R.id.item_color_1, Color1PendingIntent)

        val intentColor2 = Intent(context, WidgetProviderDiaper::class.java)
        intentColor2.action = color2ClickAction
        val Color2PendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                intentColor2,
                FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            )
        rv.setOnClickPendingIntent(R.id.item_color_2, Color2PendingIntent)

        val intentColor3 = Intent(context, WidgetProviderDiaper::class.java)
        intentColor3.action = color3ClickAction
        val Color3PendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                intentColor3,
                FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            )
        rv.setOnClickPendingIntent(R.id.item_color_3, Color3PendingIntent)

        val intentColor4 = Intent(context, WidgetProviderDiaper::class.java)
        intentColor4.action = color4ClickAction
        val Color4PendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                intentColor4,
                FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            )
        rv.setOnClickPendingIntent(R.id.item_color_4, Color4PendingIntent)

        val intentColor5 = Intent(context, WidgetProviderDiaper::class.java)
        intentColor5.action = color5ClickAction
        val Color5PendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                intentColor5,
                FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            )
        rv.setOnClickPendingIntent(R.id.item_color_5, Color5PendingIntent)

        val intentColor6 = Intent(context, WidgetProviderDiaper::class.java)
        intentColor6.action = color6ClickAction
        val Color6PendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                intentColor6,
                FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            )
        rv.setOnClickPendingIntent(R.id.item_color_6, Color6PendingIntent)


        // Save is the only action that writes to the database; the others only change the
        // highlight and SpUtils.
        val intentSave = Intent(context, WidgetProviderDiaper::class.java)
        intentSave.action = saveClickAction
        val savePendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                intentSave,
                FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            )
        rv.setOnClickPendingIntent(R.id.save, savePendingIntent)

        // Applies to the ids handed in by onUpdate; when the manager is null, nothing is pushed.
        appWidgetManager?.updateAppWidget(appWidgetIds, rv)
    }

    // The system calls this for the given widget ids. super runs first, and then the click
    // handlers are rebuilt so that newly placed instances become tappable.
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        refreshWidget(context, appWidgetManager, appWidgetIds)
    }

    // 有广播过来的时候调用此方法
    override fun onReceive(context: Context?, intent: Intent?) {
        // super dispatches the standard widget broadcasts, such as the update broadcast that leads
        // to onUpdate; the custom click actions pass through it and are handled below.
        super.onReceive(context, intent)
        if (context == null) return
        if (intent == null) return

        // Only the type, color and save actions are handled; nullClick and any other action end
        // here with no update.
        if (intent.action == peeClickAction ||
            intent.action == pooClickAction ||
            intent.action == mixClickAction ||
            intent.action == cleanClickAction ||
            intent.action == color1ClickAction ||
            intent.action == color2ClickAction ||
            intent.action == color3ClickAction ||
            intent.action == color4ClickAction ||
            intent.action == color5ClickAction ||
            intent.action == color6ClickAction ||
            intent.action == saveClickAction
        ) {

            // A fresh RemoteViews starts from the layout. Pushed as a partial update, only the
            // images set in the branch below are applied on top of the shown widget.
            val remoteViews = RemoteViews(context.packageName, R.layout.layout_widget_diaper)

            // Each type branch sets all four type images, so exactly one shows as selected,
            // whatever the previous state was.
            when (intent.action) {
                peeClickAction -> {
                    remoteViews.setImageViewResource(R.id.pee, R.drawable.bg_diaper_selected)
                    remoteViews.setImageViewResource(R.id.poo, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.mix, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.clean, R.drawable.bg_diaper_unselect)

                    // Stores 1 for pee. Save later reads this value as the record type and also
                    // uses it to decide whether a color is kept.
                    SpUtils.getInstance(context)
                        .putInt(typeKey, 1)
                }
                pooClickAction -> {
                    remoteViews.setImageViewResource(R.id.pee, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.poo, R.drawable.bg_diaper_selected)
                    remoteViews.setImageViewResource(R.id.mix, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.clean, R.drawable.bg_diaper_unselect)

                    SpUtils.getInstance(context)
                        .putInt(typeKey, 2)

                }
                mixClickAction -> {
                    remoteViews.setImageViewResource(R.id.pee, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.poo, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.mix, R.drawable.bg_diaper_selected)
                    remoteViews.setImageViewResource(R.id.clean, R.drawable.bg_diaper_unselect)

                    SpUtils.getInstance(context)
                        .putInt(typeKey, 3)

                }

                cleanClickAction -> {
                    remoteViews.setImageViewResource(R.id.pee, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.poo, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.mix, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.clean, R.drawable.bg_diaper_selected)

                    SpUtils.getInstance(context)
                        .putInt(typeKey, 4)
                }


                // Each color branch sets all six swatch images, so the previously selected swatch
                // is cleared in the same push.
                color1ClickAction -> {
                    remoteViews.setImageViewResource(R.id.color_1, R.drawable.bg_diaper_selected)
                    remoteViews.setImageViewResource(R.id.color_2, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_3, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_4, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_5, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_6, R.drawable.bg_diaper_unselect)

                    // Save ignores this value when the stored type is 1 or 4.
                    SpUtils.getInstance(context).putInt(colorKey, 1)
                }

                color2ClickAction -> {
                    remoteViews.setImageViewResource(R.id.color_1, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_2, R.drawable.bg_diaper_selected)
                    remoteViews.setImageViewResource(R.id.color_3, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_4, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_5, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_6, R.drawable.bg_diaper_unselect)

                    SpUtils.getInstance(context)
                        .putInt(colorKey, 2)
                }

                color3ClickAction -> {
                    remoteViews.setImageViewResource(R.id.color_1, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_2, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_3, R.drawable.bg_diaper_selected)
                    remoteViews.setImageViewResource(R.id.color_4, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_5, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_6, R.drawable.bg_diaper_unselect)

                    SpUtils.getInstance(context)
                        .putInt(colorKey, 3)
                }

                color4ClickAction -> {
                    remoteViews.setImageViewResource(R.id.color_1, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_2, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_3, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_4, R.drawable.bg_diaper_selected)
                    remoteViews.setImageViewResource(R.id.color_5, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_6, R.drawable.bg_diaper_unselect)

                    SpUtils.getInstance(context)
                        .putInt(colorKey, 4)
                }

                color5ClickAction -> {
                    remoteViews.setImageViewResource(R.id.color_1, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_2, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_3, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_4, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_5, R.drawable.bg_diaper_selected)
                    remoteViews.setImageViewResource(R.id.color_6, R.drawable.bg_diaper_unselect)

                    SpUtils.getInstance(context)
                        .putInt(colorKey, 5)
                }

                color6ClickAction -> {
                    remoteViews.setImageViewResource(R.id.color_1, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_2, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_3, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_4, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_5, R.drawable.bg_diaper_unselect)
                    remoteViews.setImageViewResource(R.id.color_6, R.drawable.bg_diaper_selected)

                    SpUtils.getInstance(context)
                        .putInt(colorKey, 6)
                }

                // No images are set in this branch, so the shared push after the when changes
                // nothing visible; only the label updates inside the coroutine do.
                saveClickAction -> {
                    // Logged at once on the receiver thread, before the insert runs, so the event
                    // is recorded even if the save later fails.
                    EventLogger.addDiaper(context, "widget")

                    // launch is given no dispatcher, so GlobalScope runs this work on
                    // Dispatchers.Default, and onReceive returns before the insert finishes.
                    GlobalScope.launch {
                        // The DAO is obtained before the lock is taken; only the id read and the
                        // insert are serialized.
                        val daoDiaper = AppDatabase.getDatabase(context, this).getDiaperDao()
                        saveMutex.withLock {
                            // Read under the lock so that two quick saves cannot both see the same
                            // latest id and build the same new id.
                            val latestId = daoDiaper.getLatestDiaperId()

                            // The baby id is read from SpUtils on every save, so the record goes
                            // to whichever baby is stored at that moment.
                            val babyId = SpUtils.getInstance(context).getLong("sp_key_baby_id")
                            // Defaults to 1 when no type was ever picked, so a save with no
                            // selection is stored as type 1.
                            val type = SpUtils.getInstance(context)
                                .getInt(typeKey, 1)

                            // types 1 and 4 carry no color
                            val color: Int = if (
                                SpUtils.getInstance(context).getInt(typeKey, 1) == 1
                                || SpUtils.getInstance(context).getInt(typeKey, 1) == 4
                            ) {
                                // Example: stored type 2 and color 5 save color 5; stored type 4
                                // and color 5 save color 0, and so does type 1.
                                0
                            } else {
                                SpUtils.getInstance(context).getInt(colorKey, 1)
                            }

                            // The id is one past the latest id, or 0 when latestId is null; for
                            // example, latestId 41 gives 42. The last argument is the current time
                            // in epoch milliseconds.
                            val diaperModel = ModelDiaper((latestId ?: -1) + 1, babyId, type, color, Calendar.getInstance().timeInMillis)
                            daoDiaper.insertDiaper(diaperModel)
                        }


                        // Reached only after withLock returns, so the success label appears once
                        // the insert has finished; this child runs on the main thread.
                        launch(Dispatchers.Main) {
                            remoteViews.setTextViewText(R.id.save, context.getString(R.string.toast_save_success))
                            val manager = AppWidgetManager.getInstance(context)
                            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(
                                ComponentName(
                                    context,
                                    WidgetProviderDiaper::class.java
                                )), remoteViews
                            )
                        }
                        // The success label stays for about 1000 ms before the next launch
                        // restores the save label.
                        delay(1000)
                        launch(Dispatchers.Main) {
                            // The same RemoteViews object is reused, so the later set call is
                            // applied after the earlier one and the label ends as the save string.
                            remoteViews.setTextViewText(R.id.save, context.getString(R.string.save))
                            val manager = AppWidgetManager.getInstance(context)
                            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(
                                ComponentName(
                                    context,
                                    WidgetProviderDiaper::class.java
                                )), remoteViews
                            )
                        }

                    }
                }

            }

            // Runs for every handled action. For Save it runs before the coroutine changes the
            // label, so the label updates follow this push. The ComponentName's ids apply the views
            // to every placed instance; a partial update keeps the click intents set before.
            val manager = AppWidgetManager.getInstance(context)
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(
                ComponentName(
                    context,
                    WidgetProviderDiaper::class.java
                )), remoteViews
            )
        }
    }
}
