/*
 * Shows cities with a letter above the first city of each letter. The letter is the upper-cased
 * first character of the city's pinyin, or '#' when the pinyin is empty. getPositionForSection
 * scans for the first city with a given letter, and binding uses the same scan to decide whether a
 * row shows its letter. The list must already be sorted by that letter for each letter to appear
 * only once.
 */
package com.lx.bluecollar.adapter.common

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.common.CityInfo
import com.lx.bluecollar.listener.ItemClickListener
import com.lx.bluecollar.page.BaseActivity
import kotlin.jvm.internal.Ref

/**
 * The cities in pinyin order; the first city of each letter shows that letter above it.
 */
class CityListAdapter(private val activity: BaseActivity, private val cities: List<CityInfo>) :
        RecyclerView.Adapter<CityListAdapter.CityListItemVH>() {

    private var itemClickListener: ItemClickListener? = null

    fun setListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    /** The position of the first city under the letter, or -1 when none. */
    fun getPositionForSection(letter: Char): Int = cities.indexOfFirst { letterOf(it) == letter.toUpperCase() }

    /**
     * Example: pinyin "beijing" gives 'B', and an empty pinyin gives '#'.
     */
    private fun letterOf(city: CityInfo): Char = city.pinyin.firstOrNull()?.toUpperCase() ?: '#'

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityListItemVH =
            CityListItemVH(LayoutInflater.from(activity).inflate(R.layout.item_city_list, parent, false))

    override fun getItemCount(): Int = cities.size

    override fun onBindViewHolder(vh: CityListItemVH, position: Int) {
        val city = cities[position]
        val letter = letterOf(city)
        vh.letter.text = letter.toString()
        // Example: with anqing, baoding and beijing, rows 1 and 2 both have the letter B.
        // getPositionForSection('B') is 1, so only row 1 shows it. The scan runs on every bind, so
        // each bind costs time linear in the list size.
        vh.letter.visibility = if (getPositionForSection(letter) == position) View.VISIBLE else View.GONE
        vh.name.text = city.name
        val holder = Ref.ObjectRef<CityListItemVH>()
        holder.element = vh
        // The position is captured at bind time, so it goes stale if cities move without a rebind.
        vh.itemView.setOnClickListener(CityListClickListener(this, holder, position))
    }

    class CityListItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws when the holder is created if the id is missing from item_city_list.
         */
        val letter: TextView = itemView.findViewById(R.id.item_city_list_letter)!!
        val name: TextView = itemView.findViewById(R.id.item_city_list_name)!!
    }

    companion object {
        @JvmStatic
        fun getItemClickListener(adapter: CityListAdapter): ItemClickListener? = adapter.itemClickListener
    }
}
