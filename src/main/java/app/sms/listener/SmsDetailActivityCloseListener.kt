/*
 * Closes SmsDetailActivity by calling finish on it whenever the bound view is tapped.
 */
package app.sms.listener

import android.view.View
import android.view.View.OnClickListener
import com.landanor.freesms.view.SmsDetailActivity

class SmsDetailActivityCloseListener(val activity: SmsDetailActivity) : OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
