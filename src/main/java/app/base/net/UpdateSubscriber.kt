/*
 * Observer for UpdateRequester's stream that records in found whether any bean arrived, so
 * onComplete can tell an empty result from an offered update.
 */
package app.base.net

import android.content.Intent
import android.widget.Toast
import com.landanor.bestbase.bean.UpdateBean
import com.landanor.freesms.view.UpdateActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Opens updateActivity's screen with a newer version, says when there is none (if told to), and
 * tells the user when the check failed.
 */
class UpdateSubscriber(
    val requester: UpdateRequester,
    val tellNoUpdate: Boolean,
    val updateActivity: UpdateActivity
) : Observer<UpdateBean> {
    private var found = false

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(bean: UpdateBean) {
        found = true
        val context = requester.context
        // Only updateActivity's class is used to address the screen; the bean travels as a
        // Serializable extra under updateBean.
        context.startActivity(Intent(context, updateActivity.javaClass).putExtra("updateBean", bean))
    }

    override fun onError(e: Throwable) {
        Toast.makeText(requester.context, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show()
    }

    override fun onComplete() {
        // Under the Rx contract onComplete never follows onError, so a failed check never also
        // shows the up-to-date toast.
        if (!found && tellNoUpdate) {
            Toast.makeText(requester.context, "当前已是最新版本", Toast.LENGTH_SHORT).show()
        }
    }
}
