/*
 * Finishes SmsListActivity on click; the view may be null and is not used.
 */
package app.sms.listener

import android.view.View
import android.view.View.OnClickListener
import com.landanor.freesms.view.SmsListActivity

class SmsListCloseListener(val activity: SmsListActivity) : OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
