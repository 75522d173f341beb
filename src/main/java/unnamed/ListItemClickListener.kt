/*
 * Click handler for a channel row that maps the card key and row position to a number source and
 * opens SmsListActivity with it.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import app.numbers.source.BecmdSource
import app.numbers.source.FreePhoneNumSource
import app.numbers.source.PdflibrSource
import app.numbers.source.SmszkSource
import app.numbers.source.TrashMobileSource
import app.sms.api.SmsDetailSource
import com.landanor.freesms.view.SmsListActivity
import com.landanor.freesms.view.fragment.IndexFragment

/**
 * Opens the numbers of the picked channel: key 0 is the domestic list, 1 the abroad list, and the
 * position picks the source.
 */
class ListItemClickListener(val key: Int, val fragment: IndexFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Sources are built anew on each click; key 0 lists three, so position 2 opens
        // PdflibrSource. ViewClickListener uses key 0 for abroad instead.
        val sources: List<SmsDetailSource> =
            if (key == 0) listOf(BecmdSource(), SmszkSource(), PdflibrSource())
            else listOf(FreePhoneNumSource(), TrashMobileSource())
        SmsListActivity.start(fragment.context!!, sources[position])
    }
}
