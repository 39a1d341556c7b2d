package com.lormeria.faraday.view.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.lormeria.faraday.view.R
import timber.log.Timber

/**
 * Countdown time view to pass a time span in seconds
 */
class CountdownTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // the digit views
    private lateinit var days: CountdownViewDigit
    private lateinit var hours: CountdownViewDigit
    private lateinit var minutes: CountdownViewDigit
    private lateinit var seconds: CountdownViewDigit

    // the separator views
    private lateinit var daysSeparator: TextView
    private lateinit var hoursSeparator: TextView
    private lateinit var minutesSeparator: TextView


    init {
        // A safe cast so a missing inflater skips inflation instead of throwing; the lateinit
        // digit fields then stay unset and any later update would throw.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater?
        inflater
                ?.inflate(R.layout.view_countdown, this)
                ?.apply { setupView(this, attrs) }
    }


    /**
     * Find the child views
     */
    private fun setupView(view: View, attrs: AttributeSet?) {
        // find views
        days = view.findViewById(R.id.faraday_countdown_digit_day)
        hours = view.findViewById(R.id.faraday_countdown_digit_hour)
        minutes = view.findViewById(R.id.faraday_countdown_digit_minute)
        seconds = view.findViewById(R.id.faraday_countdown_digit_second)

        daysSeparator = view.findViewById(R.id.faraday_countdown_digit_separator_day)
        hoursSeparator = view.findViewById(R.id.faraday_countdown_digit_separator_hour)
        minutesSeparator = view.findViewById(R.id.faraday_countdown_digit_separator_minute)
    }


    /**
     * Update our digits
     *
     * @param targetTimeSeconds the target time in seconds (or null)
     */
    private fun updateDigits(targetTimeSeconds: Long?) {
        val timeGap = targetTimeSeconds?.let {
            // Counting from zero makes the whole value the gap itself; null falls back to an
            // all-zero gap, so every digit shows 0.
            TimeGap.between(0, targetTimeSeconds)
        } ?: TimeGap()

        // apply time gap to views
        days.setNumber(timeGap.days)
        hours.setNumber(timeGap.hours)
        minutes.setNumber(timeGap.minutes)
        seconds.setNumber(timeGap.seconds)
    }


    /**
     * Set digit background
     *
     * @param cardColor the desired card color
     */
    fun setDigitBackground(@ColorInt cardColor: Int) {
        // Separators take the card color as their text color, so they match the digit cards rather
        // than the digit text.
        listOf(days, hours, minutes, seconds).forEach { it.setCardColor(cardColor) }
        listOf(daysSeparator, hoursSeparator, minutesSeparator).forEach { it.setTextColor(cardColor) }
    }


    /**
     * Set digit foreground color
     *
     * @param digitColor the desired digit color
     */
    fun setDigitColor(@ColorInt digitColor: Int) {
        // Separators are left out on purpose here; their color follows setDigitBackground only.
        listOf(days, hours, minutes, seconds).forEach { it.setTextColor(digitColor) }
    }


    /**
     * Plugin time left seconds
     *
     * @param timeLeftSeconds the time left in seconds
     */
    fun setTimeLeftSeconds(timeLeftSeconds: Long?) {
        updateDigits(timeLeftSeconds)
    }


    /**
     * Time gap data class
     *
     * @param days amount of days left
     * @param hours amount of hours left
     * @param minutes amount of minutes left
     * @param seconds amount of seconds left
     */
    data class TimeGap(val days: Int, val hours: Int, val minutes: Int, val seconds: Int) {

        /**
         * Used as the fallback for null input and failed computation.
         */
        constructor() : this(0, 0, 0, 0)

        // conversion constructor
        constructor(days: Long, hours: Long, minutes: Long, seconds: Long) : this(
                days.toInt(),
                hours.toInt(),
                minutes.toInt(),
                seconds.toInt()
        )

        /**
         * Factory to create time gaps
         */
        companion object Factory {

            /**
             * Compute time gap between two points in time in seconds
             *
             * @param startTime start time in seconds
             * @param endTime end time in seconds
             * @return the time gap between
             */
            fun between(startTime: Long, endTime: Long): TimeGap {
                val delta = endTime - startTime
                val secondsPerDay = 86400L

                // compute the time gap
                try {
                    val days = delta / secondsPerDay
                    // Kotlin Long division truncates toward zero, so a negative delta yields zero
                    // or negative parts rather than a wrapped time. Example: delta 90061 gives 1
                    // day, 1 hour, 1 minute, 1 second.
                    val remaining = delta - days * secondsPerDay
                    val secondsPerHour = 3600L
                    val hours = remaining / secondsPerHour
                    val remaining2 = remaining - hours * secondsPerHour
                    val secondsPerMinute = 60L
                    val minutes = remaining2 / secondsPerMinute
                    val remaining3 = remaining2 - minutes * secondsPerMinute

                    // The Long constructor narrows with toInt, which keeps only the low 32 bits;
                    // days above Int.MAX_VALUE would wrap, while hours, minutes and seconds are
                    // already below 24, 60 and 60 in size.
                    return TimeGap(
                            days,
                            hours,
                            minutes,
                            remaining3
                    )

                } catch (e: Exception) {
                    // Long arithmetic here does not throw on overflow, so this catch only logs;
                    // the caller then gets the all-zero gap below.
                    Timber.e(e, "While computing countdown time gap")
                }

                return TimeGap()
            }
        }
    }
}
