/*
 * Handles a tap on the about screen by asking the update server whether a newer build exists. The
 * host and path come from stored preferences, with built-in defaults. The current version code is
 * sent as a query map. The reply passes through the requester's response handler into an
 * UpdateSubscriber, which drives UpdateActivity on the main thread.
 */
package app.sms.about

import android.view.View
import android.view.View.OnClickListener
import app.base.client.HttpClientHolder
import app.base.net.LenientConverterFactory
import app.base.net.UpdateRequester
import app.base.net.UpdateSubscriber
import app.base.remote.api.UpdateApi
import app.host.RemoteHost
import app.util.AppUtil
import com.landanor.freesms.view.UpdateActivity
import com.landanor.freesms.view.fragment.AboutFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class AboutUpdateClickListener(val fragment: AboutFragment) : OnClickListener {

    override fun onClick(v: View) {
        // Both preference lookups force the fragment's context to be non-null, so a tap after the
        // fragment has detached throws here.
        val host = RemoteHost.getInstanceFor(fragment.context!!).getPreference("host", "http://www.update-server.example")
        val updateUrl = RemoteHost.getInstanceFor(fragment.context!!).getPreference("updateUrl", "/sms/update")
        val requester = UpdateRequester(fragment.activity!!)
        val updateActivity = UpdateActivity()
        val params = HashMap<String, String>()
        // The check needs only the version code: the device id stays on the device.
        params["imei"] = ""
        params["code"] = AppUtil.getVersionCode(requester.context).toString()
        // The stored host becomes the base URL; the updateUrl path is passed separately on each
        // checkUpdate call.
        val builder = Retrofit.Builder().baseUrl(host).addConverterFactory(LenientConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // The client builder is created once and shared by later requests
        if (HttpClientHolder.clientBuilder == null) {
            HttpClientHolder.clientBuilder = OkHttpClient.Builder().connectTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS).readTimeout(15L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .addInterceptor { chain -> HttpClientHolder.intercept(chain) }
        }
        // A new client is built from the shared builder on every tap. The request runs on the io
        // scheduler, and results arrive on the main thread, where the subscriber can touch views.
        builder.client(HttpClientHolder.clientBuilder!!.build()).build().create(UpdateApi::class.java)
            .checkUpdate(updateUrl, params, HashMap())
            .flatMap { requester.handleResponse(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateSubscriber(requester, true, updateActivity))
    }
}
