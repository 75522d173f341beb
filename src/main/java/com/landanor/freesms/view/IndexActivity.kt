/*
 * Hosts the main screen: a toolbar with a drawer toggle, a navigation drawer that either switches
 * between two fragments or runs a one-off action, and a floating button whose clicks go to
 * IndexActivityClickListener. initData fills the fragment list, and initView adds the first
 * fragment and records it in currentFragment. Each drawer selection hides currentFragment, shows
 * the chosen fragment and then closes the drawer. No presenter is used, and the companion start
 * method opens the screen from any Context.
 */
package com.landanor.freesms.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import app.host.RemoteHost
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.landanor.bestbase.base.BaseActivity
import core.lib.common.mvp.base.BasePresenter
import com.landanor.freesms.R
import app.sms.listener.IndexActivityClickListener
import com.landanor.freesms.view.fragment.AboutFragment
import com.landanor.freesms.view.fragment.IndexFragment

/**
 * 首页
 */
class IndexActivity : BaseActivity<BasePresenter?>(), NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.fab)
    lateinit var fab: FloatingActionButton
    /**
     * The fragment now visible; initView must set it before any drawer item swaps fragments,
     * because each swap hides it first.
     */
    private lateinit var currentFragment: Fragment
    /**
     * Index 0 is IndexFragment and index 1 is AboutFragment, the order initData adds them in; the
     * drawer handlers rely on those positions.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun initLayout() {
        setContentView(R.layout.activity_index_layout)
        ButterKnife.bind(this)
    }

    override fun initData() {
        val indexFragment = IndexFragment()
        fragments.add(indexFragment)
        fragments.add(AboutFragment())
    }

    override fun createPresenter(): BasePresenter? {
        onPresenterReady()
        return null
    }

    fun onPresenterReady() {
    }

    override fun initView() {
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        toggle.syncState()
        navigationView.setNavigationItemSelectedListener(this)
        val fsm = supportFragmentManager
        val fTransaction = fsm.beginTransaction()
        // Only the first fragment is added here, and the second is added the first time it is
        // chosen; initData must have filled the list already, or this index throws.
        val fragment = fragments[0]
        // commitNow runs the transaction at once, so the fragment is attached before
        // currentFragment is recorded and before any drawer click can hide it.
        fTransaction
                .add(R.id.content_fragment, fragment)
                .show(fragment)
                .commitNow()
        currentFragment = fragment
    }

    override fun initListener() {
        fab.setOnClickListener(IndexActivityClickListener(this@IndexActivity))
    }

    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // Back first closes an open drawer, and only leaves the screen once the drawer is already
        // shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_index, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        return if (id == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.nav_about -> {
                val imageView = ImageView(getContext())
                imageView.setImageResource(R.mipmap.ic_fufeima)
                AlertDialog.Builder(getContext()).setView(imageView).setPositiveButton("确定", null).show()
            }
            R.id.nav_clear_ip -> RemoteHost.getInstanceFor(getContext()).clear()
            R.id.nav_donate -> DonateActivity.start(this)
            R.id.nav_index -> {
                val fsm = supportFragmentManager
                val fTransaction = fsm.beginTransaction()
                val fragment = fragments[0]
                // Hide and show keep both fragments attached, so switching back does not recreate
                // a fragment or lose its state.
                fTransaction.hide(currentFragment)
                        .show(fragment)
                        .commitNow()
                currentFragment = fragment
            }
            R.id.nav_about2 -> {
                val fsm = supportFragmentManager
                val fTransaction = fsm.beginTransaction()
                val fragment = fragments[1]
                // After the first commitNow isAdded stays true, so this fragment is added once and
                // later selections only show it; adding the same fragment twice would throw.
                if (!fragment.isAdded) {
                    fTransaction.add(R.id.content_fragment, fragment)
                }
                fTransaction.hide(currentFragment)
                        .show(fragment)
                        .commitNow()
                currentFragment = fragment
            }
        }
        // Every item, including an id no branch matches, closes the drawer and is reported as
        // handled.
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, IndexActivity::class.java))
        }
    }

    /**
     * 复制支付宝红包码并打开支付宝
     */
    fun copyCodeAndOpenAlipay(context: Context) {
        // Puts the fixed code text on the clipboard, shows a long toast, then tries to launch the
        // app with the given package name.
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText(null, "123456789"))
        Toast.makeText(context, "谢谢支持\n红包码已复制\n支付宝首页搜索“123456789” 立即领红包", Toast.LENGTH_LONG).show()
        try {
            val alipayPackageName = "com.eg.android.AlipayGphone"
            val packageManager = context.applicationContext.packageManager
            // getLaunchIntentForPackage gives null when that package is not installed or has no
            // launcher activity; throwing sends that case to the catch, which only prints the
            // trace, so the copy and toast still happen but nothing opens.
            val intent = packageManager.getLaunchIntentForPackage(alipayPackageName) ?: throw NullPointerException()
            // NEW_TASK lets the launch work when context is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
