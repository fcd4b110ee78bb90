/*
 * Shows bathe records as a list of rows. Each row has day-of-week text, day-of-month text and an
 * icon that shows checked or unchecked from the record's isBathe flag. The adapter keeps its own
 * list of records, and setItems replaces that list wholesale and redraws every row. Each view
 * holder looks up its three views once, when it is created, and refills them on every bind.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.baby.tracking.model.BatheRecord
import com.dortabex.baby.R

class BatheStatisticsAdapter() : RecyclerView.Adapter<BatheStatisticsAdapter.BatheViewHolder>() {
    /**
     * Holds the adapter's own list of records; setItems copies the caller's entries into it, so
     * later changes to the caller's list do not show until setItems runs again.
     */
    private val items = ArrayList<BatheRecord>()

    override fun onBindViewHolder(holder: BatheViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatheViewHolder {
        return BatheViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_data_statistics_bathe, parent, false)
        )
    }

    fun setItems(dataList: List<BatheRecord>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class BatheViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val dayOfWeekView = view.findViewById<TextView>(R.id.day_of_week)
        private val dayOfMonthView = view.findViewById<TextView>(R.id.day_of_month)
        private val batheIconView = view.findViewById<ImageView>(R.id.is_bathe)
        fun bind(entityDataStatisticsBatheData: BatheRecord) {
            dayOfWeekView.setText(entityDataStatisticsBatheData.dayOfWeek)
            dayOfMonthView.setText(entityDataStatisticsBatheData.dayOfMonth)
            // Both branches set an image, so a recycled row never keeps the icon of the record it
            // showed before.
            if (entityDataStatisticsBatheData.isBathe) {
                batheIconView.setImageResource(R.drawable.ic_data_statistics_bathe_checked)
            } else {
                batheIconView.setImageResource(R.drawable.ic_data_statistics_bathe_uncheck)
            }
        }

    }
}
