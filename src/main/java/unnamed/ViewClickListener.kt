/*
 * Toggle for a home card that flips a Boolean kept in the card's tag and shows or hides the
 * matching list and arrow.
 */
package unnamed

import android.view.View
import android.view.View.OnClickListener
import com.landanor.freesms.view.fragment.IndexFragment

/**
 * Opens or closes a home card's channel list: key 0 is the abroad card, 1 the domestic card. The
 * card's Boolean tag holds whether the list is open, and the arrow turns with it.
 */
class ViewClickListener(val key: Int, val fragment: IndexFragment) : OnClickListener {
    override fun onClick(v: View) {
        // The tag must already hold a Boolean; clicking with false gives true, VISIBLE and 180
        // degrees, and clicking again reverses all three.
        val open = !(v.tag as Boolean)
        v.tag = open
        val list = if (key == 0) fragment.abroadList else fragment.domesticList
        val arrow = if (key == 0) fragment.abroadImg else fragment.domesticImg
        list.visibility = if (open) View.VISIBLE else View.GONE
        arrow.rotation = if (open) 180f else 0f
    }
}
