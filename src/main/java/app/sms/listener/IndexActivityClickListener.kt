/*
 * Routes a click to IndexActivity.copyCodeAndOpenAlipay, passing the same activity as its argument
 * and ignoring the view.
 */
package app.sms.listener

import android.view.View
import android.view.View.OnClickListener
import com.landanor.freesms.view.IndexActivity

class IndexActivityClickListener(val activity: IndexActivity) :
    OnClickListener {
    override fun onClick(view: View?) {
        activity.copyCodeAndOpenAlipay(activity)
    }
}
