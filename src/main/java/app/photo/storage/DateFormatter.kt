/*
 * Turns epoch-millisecond timestamps and millisecond or second durations into display strings.
 * Some are built with localized string resources from a Context and some with fixed zero-padded
 * patterns. Calendar-based methods read fields in the device's default time zone, while the
 * duration methods use plain integer division. The two age methods share one borrow-and-carry
 * routine and differ only in the reference date.
 */
package app.photo.storage

import android.content.Context
import com.dortabex.baby.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

/**
 * Display-layer formatting helpers for timestamps and durations.
 */
object DateFormatter {

    fun formatTimeSince(context: Context, time: Long): String {
        // Zero means no timestamp and yields an empty string. Otherwise the elapsed seconds are
        // split into whole days, hours and minutes, and only the largest nonzero unit is shown: 90
        // minutes ago gives d=0, h=1, m=30, so the result is main_timer_3 with 1.
        if (time == 0L) return ""
        var sMillis = Calendar.getInstance().timeInMillis - time
        sMillis /= 1000
        val d = sMillis / (60 * 60 * 24)
        val h = (sMillis - d * 60 * 60 * 24) / 3600
        val m = (sMillis - d * 60 * 60 * 24 - h * 60 * 60) / 60
        // A time in the future, or one under a minute old, falls to main_timer_1.
        return if (sMillis <= 0) {
            context.getString(R.string.main_timer_1)
        } else if (m == 0L && h == 0L && d == 0L) {
            context.getString(R.string.main_timer_1)
        } else if (h == 0L && d == 0L) {
            context.getString(R.string.main_timer_2, m)
        } else if (d == 0L) {
            context.getString(R.string.main_timer_3, h)
        } else {
            context.getString(R.string.main_timer_4, d)
        }
    }

    fun toDecimalHours(mills: Long): Float {
        if (mills == 0L) return 0f
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mills

        val h = calendar.get(Calendar.HOUR_OF_DAY).toFloat()
        val m = calendar.get(Calendar.MINUTE).toFloat()

        // Locale.US keeps the decimal separator a dot, so the formatted text parses back with
        // toFloat; 09:20 becomes 9 + 20/60 = 9.333, which prints as 9.3.
        val numberFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
        numberFormat.applyPattern("##.#")
        return (numberFormat.format(h + m / 60)).toFloat()
    }

    fun formatAge(context: Context, mills: Long): String {
        // -1 marks an unknown birthday and yields an empty string.
        if (mills == -1L) return ""
        val calendarMill = Calendar.getInstance()
        calendarMill.timeInMillis = mills
        val calendar = Calendar.getInstance()
        var day = calendar.get(Calendar.DAY_OF_MONTH) - calendarMill.get(Calendar.DAY_OF_MONTH)
        var month = calendar.get(Calendar.MONTH) - calendarMill.get(Calendar.MONTH)
        var year = calendar.get(Calendar.YEAR) - calendarMill.get(Calendar.YEAR)

        // When the day difference is negative, a month is borrowed and the length of the month
        // before today is added: born Jan 20 with today Mar 5 of a non-leap year gives day -15 and
        // month 2, then February's 28 days make 13 days and 1 month.
        if (day < 0) {
            month -= 1
            calendar.add(Calendar.MONTH, -1)
            day += calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        // A negative month borrows a year: born Nov 10 2022 with today Feb 15 2023 gives month -9
        // and year 1, which becomes 3 months and 0 years; the modulo leaves values already in
        // 0..11 unchanged.
        if (month < 0) {
            month += 12
            month %= 12
            year -= 1
        }

        return when {
            year > 0 -> context.getString(R.string.default_age_3, year, month)
            month > 0 -> context.getString(R.string.default_age_2, month, day)
            else -> context.getString(R.string.default_age_1, day)
        }
    }

    /**
     * Same borrow-and-carry as formatAge, but measured from the birthday to dateMillis instead of
     * now, and the borrowed month length is that of the month before the event date.
     */
    fun formatAgeAtDate(context: Context, birthdayMillis: Long, dateMillis: Long): String {
        if (birthdayMillis == -1L) return ""
        val calendarBirthday = Calendar.getInstance().apply { timeInMillis = birthdayMillis }
        val calendarEvent = Calendar.getInstance().apply { timeInMillis = dateMillis }
        var day = calendarEvent.get(Calendar.DAY_OF_MONTH) - calendarBirthday.get(Calendar.DAY_OF_MONTH)
        var month = calendarEvent.get(Calendar.MONTH) - calendarBirthday.get(Calendar.MONTH)
        var year = calendarEvent.get(Calendar.YEAR) - calendarBirthday.get(Calendar.YEAR)
        if (day < 0) {
            month -= 1
            calendarEvent.add(Calendar.MONTH, -1)
            day += calendarEvent.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        if (month < 0) {
            month += 12
            month %= 12
            year -= 1
        }
        return when {
            year > 0 -> context.getString(R.string.default_age_3, year, month)
            month > 0 -> context.getString(R.string.default_age_2, month, day)
            else -> context.getString(R.string.default_age_1, day)
        }
    }

    fun formatClockTime(mills: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = mills }
        val hour = "%02d".format(calendar.get(Calendar.HOUR_OF_DAY))
        val min = "%02d".format(calendar.get(Calendar.MINUTE))
        return "$hour:$min"
    }

    /**
     * Format a duration in milliseconds with string resources:
     *   no full hour: minutes only
     *   no remaining minutes: hours only
     *   otherwise: hours and minutes
     */
    fun formatDuration(context: Context, mills: Long): String {
        // Leftover seconds are dropped: 5,400,000 ms gives 1 hour 30 minutes through
        // default_time_5, and 59,000 ms gives 0 minutes through default_time_6.
        val sec = mills / 1000
        val hour = sec / 3600
        val min = (sec - hour * 60 * 60) / 60
        return when {
            hour == 0L -> context.getString(R.string.default_time_6, min)
            min == 0L -> context.getString(R.string.default_time_7, hour)
            else -> context.getString(R.string.default_time_5, hour, min)
        }
    }

    fun formatHms(mills: Long): String {
        val sec = mills / 1000
        // Hours are not wrapped at 24, so 90,061,000 ms prints 25:01:01.
        val hour = sec / 3600
        val min = (sec - hour * 60 * 60) / 60
        val second = sec - hour * 60 * 60 - min * 60
        val hourStr = "%02d".format(hour)
        val minStr = "%02d".format(min)
        val secondStr = "%02d".format(second)
        return "$hourStr:$minStr:$secondStr"
    }

    fun formatDate(mills: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = mills }
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, hence the +1.
        val month = "%02d".format(calendar.get(Calendar.MONTH) + 1)
        val day = "%02d".format(calendar.get(Calendar.DAY_OF_MONTH))
        return "$year-$month-$day"
    }

    fun formatDateTime(mills: Long): String {
        // Zero is shown as a dash rather than as the epoch date.
        if (mills == 0L) return "-"
        val calendar = Calendar.getInstance().apply { timeInMillis = mills }
        val year = calendar.get(Calendar.YEAR)
        val month = "%02d".format(calendar.get(Calendar.MONTH) + 1)
        val day = "%02d".format(calendar.get(Calendar.DAY_OF_MONTH))
        val hour = "%02d".format(calendar.get(Calendar.HOUR_OF_DAY))
        val minute = "%02d".format(calendar.get(Calendar.MINUTE))
        return "$year-$month-$day $hour:$minute"
    }

    fun formatMinutesSeconds(count: Long): String {
        // count is in seconds and minutes are not capped at 59, so 3725 gives 62:05.
        val minutes = count / 60
        val seconds = count - minutes * 60

        return "%02d:%02d".format(minutes, seconds)
    }

    /**
     * Same split as [formatMinutesSeconds] but through `default_time_4` / `default_time_6`;
     * seconds are left out when they are zero.
     */
    fun formatLocalizedMinutesSeconds(context: Context, count: Long): String {
        val minutes = count / 60
        val seconds = count - minutes * 60
        return if (seconds != 0L) {
            context.getString(R.string.default_time_4, minutes, seconds)
        } else {
            context.getString(R.string.default_time_6, minutes)
        }
    }
}
