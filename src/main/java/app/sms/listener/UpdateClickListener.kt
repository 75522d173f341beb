/*
 * On tap, starts UpdateService.downloadUpdate with the host activity, the update bean held by
 * UpdateActivity, and a new ProgressDialog bound to it.
 */
package app.sms.listener

import android.app.ProgressDialog
import android.view.View
import android.view.View.OnClickListener
import com.landanor.bestbase.service.UpdateService
import com.landanor.freesms.view.UpdateActivity

class UpdateClickListener(val activity: UpdateActivity) : OnClickListener {

    override fun onClick(v: View) {
        UpdateService.downloadUpdate(activity.getHostActivity(), activity.getUpdateBean(), ProgressDialog(activity))
    }
}
