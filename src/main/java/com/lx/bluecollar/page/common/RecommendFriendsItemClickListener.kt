/*
 * Jumps the contact list to a letter group: the clicked index picks a letter from the activity's
 * characters, and groupFirstPositions gives that group's first row.
 */
package com.lx.bluecollar.page.common

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.lx.bluecollar.R
import com.lx.bluecollar.listener.ItemClickListener

class RecommendFriendsItemClickListener internal constructor(private val activity: RecommendFriendsActivity) :
        ItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        // A letter with no group gives null, so the list stays put.
        val indexOfCharacter = activity.groupFirstPositions[activity.characters[position]]
        if (indexOfCharacter != null) {
            ((activity.findViewById<RecyclerView>(R.id.activity_recommendfriend_contact_rl)
                    .layoutManager) as LinearLayoutManager)
                    .scrollToPositionWithOffset(indexOfCharacter, 0)
        }
    }
}
