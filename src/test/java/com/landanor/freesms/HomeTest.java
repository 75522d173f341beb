/*
 * Robolectric tests for IndexActivity's home screen: the two cards and their channel lists, the
 * drawer items, back handling, the options menu and the floating button. JUnit builds a new
 * instance per test, so each test gets its own freshly set-up activity from the controller field.
 * Helpers pick drawer items through the NavigationView menu and search dialog view trees for
 * images.
 */
package com.landanor.freesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.host.RemoteHost;

import com.google.android.material.navigation.NavigationView;
import com.landanor.freesms.view.DonateActivity;
import com.landanor.freesms.view.IndexActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * setup drives create, start, resume and visible, so views exist before any test body runs.
     */
    private final ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
    private final IndexActivity activity = controller.get();

    private void pick(int item) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction fires the menu's item handler just as a tap would.
        nav.getMenu().performIdentifierAction(item, 0);
    }

    private static ImageView findImage(View view) {
        // Depth-first search that returns the first ImageView which actually has a drawable,
        // skipping empty ones.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return (ImageView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = findImage(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void cardsOpenAndCloseTheirChannelLists() {
        View domestic = activity.findViewById(R.id.domestic);
        ListView domesticList = activity.findViewById(R.id.domestic_list);
        ListView abroadList = activity.findViewById(R.id.abroad_list);
        // Row counts and labels fix which position maps to which source in ListItemClickListener.
        assertEquals(3, domesticList.getAdapter().getCount());
        assertEquals("渠道三(不稳定)", domesticList.getAdapter().getItem(2));
        assertEquals("渠道二", abroadList.getAdapter().getItem(1));

        domestic.performClick();
        // The card toggles itself, so its tag and arrow are checked along with the list; the other
        // card's list stays hidden.
        assertEquals(true, domestic.getTag());
        assertEquals(View.VISIBLE, domesticList.getVisibility());
        assertEquals(180f, activity.findViewById(R.id.domestic_img).getRotation(), 0f);
        assertEquals(View.GONE, abroadList.getVisibility());

        activity.findViewById(R.id.abroad).performClick();
        // The cards are independent: opening abroad leaves domestic open.
        assertEquals(View.VISIBLE, abroadList.getVisibility());

        domestic.performClick();
        assertEquals(false, domestic.getTag());
        assertEquals(View.GONE, domesticList.getVisibility());
        assertEquals(0f, activity.findViewById(R.id.domestic_img).getRotation(), 0f);
    }

    @Test
    public void drawerItemsDoTheirJobsAndTheScreenCloses() {
        pick(R.id.nav_about2);
        TextView version = activity.findViewById(R.id.version);
        // isShown needs the view and all its ancestors to be visible, so it tells which drawer
        // page is current.
        assertTrue(version.isShown());
        assertEquals("当前版本：1.0", version.getText().toString());
        assertFalse(activity.findViewById(R.id.domestic).isShown());

        pick(R.id.nav_index);
        assertTrue(activity.findViewById(R.id.domestic).isShown());
        assertFalse(version.isShown());

        pick(R.id.nav_about);
        // The about item opens a dialog, and its first image is checked against the resource it
        // was created from.
        ImageView image = findImage(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(R.mipmap.ic_fufeima, shadowOf(image.getDrawable()).getCreatedFromResId());

        // commit writes synchronously, so the host is stored before the clear item runs.
        RemoteHost.getInstanceFor(activity).getPreferences().edit().putString("host", "http://127.0.0.1:1").commit();
        pick(R.id.nav_clear_ip);
        // Using none as the default proves the key is gone after clearing.
        assertEquals("none", RemoteHost.getInstanceFor(activity).getPreference("host", "none"));

        pick(R.id.nav_donate);
        Intent donate = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonateActivity.class.getName(), donate.getComponent().getClassName());
        // Building the donate activity from the started intent checks that the intent resolves and
        // the layout inflates.
        assertNotNull(Robolectric.buildActivity(DonateActivity.class, donate).setup().get().findViewById(android.R.id.content));

        // Pausing through to destroy checks that teardown raises nothing after the drawer actions.
        controller.pause().stop().destroy();
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false opens the drawer without animation, so it is open immediately.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        activity.onBackPressed();
        // Idles a second of looper time so the closing slide runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the closing slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The drawer consumed the back press, so the activity keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void optionsMenuShowsSettingsAndHandlesIt() {
        // The options menu is built in a posted task, so the looper is idled before the menu is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_settings));
        // true means some handler reported the item as handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
    }

    @Test
    public void floatingButtonCopiesTheCodeAndOpensAlipayWhereInstalled() {
        activity.findViewById(R.id.fab).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("谢谢支持"));
        // With no app resolving for the package, the click only copies and toasts, and nothing is
        // started.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        String alipay = "com.eg.android.AlipayGphone";
        // Registers an activity that answers a main-action, info-category intent for that package,
        // making it resolvable for the second click.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_INFO).setPackage(alipay);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = alipay;
        info.activityInfo.name = alipay + ".Launcher";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, info);

        activity.findViewById(R.id.fab).performClick();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(alipay, alipay + ".Launcher"), opened.getComponent());
    }
}
