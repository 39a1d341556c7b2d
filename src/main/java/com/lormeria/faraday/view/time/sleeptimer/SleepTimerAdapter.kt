/*
 * Lists sleep timer options as label and seconds pairs and handles their selection. A row shows a
 * mark when its seconds equal the shared selectedTime from FaradayTimePickerDialog; tapping a row
 * stores its value there, passes it to onClick and dismisses the dialog.
 */
package com.lormeria.faraday.view.time.sleeptimer

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.lormeria.faraday.view.time.sleeptimer.FaradayTimePickerDialog.Companion.selectedTime
import res.R
import timber.log.Timber

class SleepTimerAdapter(
    private val dialog: DialogFragment,
    private val items: ArrayList<Pair<String, Long>>,
    private val onClick: ((Long) -> Unit)?,
    private val highlight: Boolean
) :
    RecyclerView.Adapter<SleepTimerAdapter.TimerViewHolder>() {

    init {
        notifyDataSetChanged()
    }

    class TimerViewHolder(
        view: View,
        private val onClickListener: (Long) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        private val txtView = view.findViewById<TextView>(R.id.sleep_timer_option_text)
        private val clickTarget = view.findViewById<View>(R.id.sleep_timer_option)

        fun bind(timerLabel: String, time: Long, selected: Boolean) {
            txtView?.text = timerLabel
            // Mutated so the tint does not change drawable state shared with other users of the
            // resource; unselected rows get null, which clears any mark a recycled view still
            // carries.
            val img = if (selected) txtView?.context?.getDrawable(R.drawable.sleep_timer_selected)?.mutate()
            else null
            img?.setTint(getTextColor())
            txtView?.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null)
            // Set again on each bind so a recycled holder reports the time of the item it now
            // shows.
            clickTarget?.setOnClickListener {
                onClickListener(time)
            }
        }

        private fun getTextColor(): Int {
            val typedValue = TypedValue()
            // Resolves the theme's sleepTimerTint and follows references; if the attribute is
            // missing, data stays 0.
            txtView?.context?.theme?.resolveAttribute(R.attr.sleepTimerTint, typedValue, true)
            return typedValue.data
        }
    }

    /**
     * minutes holds the value the row was bound with, which is the option's seconds. Because
     * selectedTime is stored first, the mark is up to date on the next bind, even after dismissal.
     */
    private fun onClickListener(minutes: Long) {
        selectedTime.value = minutes
        onClick?.invoke(minutes)
        dialog.dismiss()
    }

    override fun onBindViewHolder(holder: TimerViewHolder, position: Int) {
        try {
            val item = items[position]
            // A failed bind is logged and leaves the row with its previous content.
            holder.bind(item.first, item.second, item.second.isSelected(highlight))
        } catch (e: Exception) {
            Timber.w(e, "Binding sleep timer item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_sleep_timer_option, parent, false)
        return TimerViewHolder(view, ::onClickListener)
    }

    companion object {
        private fun selectedTime() = selectedTime.value

        private fun Long.isSelected(highlight: Boolean): Boolean {
            // False when selectedTime has no value; with the initial -1, only the Off row matches.
            return selectedTime()?.let { it == this } == true
        }
    }

    override fun getItemCount() = items.size
}
