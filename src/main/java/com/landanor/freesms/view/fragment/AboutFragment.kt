/*
 * Shows the installed app's version name after a fixed prefix and wires the update button to an
 * AboutUpdateClickListener that gets this fragment.
 */
package com.landanor.freesms.view.fragment

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.sms.about.AboutUpdateClickListener
import butterknife.BindView
import com.landanor.freesms.R
import com.landanor.freesms.base.MBaseFragment

class AboutFragment : MBaseFragment<Any?>() {
    @BindView(R.id.version)
    lateinit var version: TextView
    @BindView(R.id.update)
    lateinit var update: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        version.text =
            StringBuilder("当前版本：").append(
                try {
                    // Looks up this app's own package with flags 0. The context!! throws if the
                    // fragment is not attached.
                    context!!.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
                } catch (e: PackageManager.NameNotFoundException) {
                    // On NameNotFoundException the stack trace is printed and an empty string is
                    // appended, so the label shows only the prefix.
                    e.printStackTrace()
                    ""
                }
            ).toString()
    }

    override fun initListeners() {
        update.setOnClickListener(AboutUpdateClickListener(this))
    }
}
