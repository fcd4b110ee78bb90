/*
 * Sends named analytics events through the Umeng MobclickAgent. Each public method maps one user
 * action to a fixed event key and passes it to sendEvent, the only place that calls the SDK. A few
 * methods also attach string attributes in a map.
 */
package app.analytics

import android.content.Context
import com.umeng.analytics.MobclickAgent

object EventLogger {

    /**
     * A null map sends a bare event through onEvent. A non-null map, even an empty one, goes
     * through onEventObject, so its entries are recorded as event attributes.
     */
    private fun sendEvent(context: Context, eventKey: String, map: HashMap<String, Any>? = null) {
        when (map) {
            null -> {
                MobclickAgent.onEvent(context, eventKey)
            }
            else -> {
                MobclickAgent.onEventObject(context, eventKey, map)
            }
        }
    }

    fun clickRating(context: Context) {
        sendEvent(context, "click_rating")
    }

    fun clickShare(context: Context) {
        sendEvent(context, "click_share")
    }

    fun chooseSymptom(context: Context) {
        sendEvent(context, "choose symptom")
    }

    fun modifyBabyBackground(context: Context) {
        sendEvent(context, "modify_baby_background")
    }

    fun addHealth(context: Context) {
        sendEvent(context, "add_health")
    }

    fun addTeeth(context: Context) {
        sendEvent(context, "add_teeth")
    }

    fun addBath(context: Context) {
        sendEvent(context, "add_bath")
    }

    fun addGrowth(context: Context) {
        sendEvent(context, "add_growth")
    }

    fun updateBabyName(context: Context) {
        sendEvent(context, "update_baby_name")
    }

    fun addPlay(context: Context) {
        sendEvent(context, "add_play")
    }

    fun addFeeding(context: Context, typeValue: String, bottleValue: String?) {
        val map: HashMap<String, Any> = HashMap()
        map["feeding_type"] = typeValue
        // The bottle attribute is added only when bottleValue is non-null, so feeding events
        // without it carry just feeding_type.
        bottleValue?.let { map["bottle"] = bottleValue }
        sendEvent(context, "add_feeding", map)
    }

    fun addDiaper(context: Context, typeValue: String) {
        val map: HashMap<String, Any> = HashMap()
        map["type"] = typeValue
        sendEvent(context, "add_diaper", map)
    }

    fun addSleep(context: Context) {
        sendEvent(context, "add_sleep")
    }

    fun addPumping(context: Context) {
        sendEvent(context, "add_pumping")
    }

    fun addNote(context: Context) {
        sendEvent(context, "add_note")
    }

    fun addBabyGuide(context: Context) {
        sendEvent(context, "add_baby_guide")
    }

    /**
     * Uses the same click_share key as clickShare but adds the chosen platform as an attribute, so
     * both calls are recorded under one event.
     */
    fun clickSharePlatform(context: Context, platform: String) {
        val map: HashMap<String, Any> = HashMap()
        map["platform"] = platform
        sendEvent(context, "click_share", map)
    }

    fun modifyBabyProfile(context: Context) {
        sendEvent(context, "modify_baby_profile")
    }

}
