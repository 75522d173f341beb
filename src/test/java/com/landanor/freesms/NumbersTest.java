/*
 * End-to-end Robolectric tests for each number source: a Sites stub serves pages from stubs/sites,
 * and check walks from home card to channel row, number list and message list, asserting the first
 * row and the first message. Background loads are awaited by polling, since the io threads need
 * real time and their results need the main looper to run.
 */
package com.landanor.freesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.sms.parser.HtmlTableSmsDetailParser;

import com.landanor.freesms.base.MBaseActivity;
import com.landanor.freesms.view.IndexActivity;
import com.landanor.freesms.view.SmsDetailActivity;
import com.landanor.freesms.view.SmsListActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.Sites;

@RunWith(RobolectricTestRunner.class)
public class NumbersTest {
    /**
     * Built per test instance, hence the constructor that declares IOException; stopSites ends it
     * after each test.
     */
    private final Sites sites = new Sites(new File("stubs/sites"));
    private final IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();

    public NumbersTest() throws IOException {
    }

    @After
    public void stopSites() {
        sites.stop();
    }

    static void await(BooleanSupplier done) {
        // Each round runs 20 ms of queued main-thread work and sleeps 20 ms for the io threads;
        // after 500 rounds, about 10 s of real sleep, it fails.
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 500) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static <T extends MBaseActivity<?>> T loaded(T activity) {
        // Treats a GONE loadingView as loaded; the unreachable-site test relies on it being hidden
        // after a failure too.
        await(() -> activity.loadingView.getVisibility() == View.GONE);
        return activity;
    }

    private static String text(RecyclerView list, int row, int id) {
        // row is a child index, which equals the adapter position only while the list is
        // unscrolled.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void closeByArrow(MBaseActivity<?> activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is its ImageButton child, and clicking it must
            // finish the activity.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    private SmsListActivity openChannel(int card, int list, int position) {
        // The card is opened first, as a user would, before the row click; the id passed equals
        // the position.
        home.findViewById(card).performClick();
        ListView channels = home.findViewById(list);
        channels.performItemClick(channels.getAdapter().getView(position, null, channels), position, position);
        // The list activity is built from the intent the home screen started, then awaited.
        return loaded(Robolectric.buildActivity(SmsListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get());
    }

    /** Opens a channel and its first number; checks the first row and the first message. */
    private RecyclerView check(int card, int list, int position, String number, String description, boolean flag,
                               String sender, String time, String text) {
        SmsListActivity numbers = openChannel(card, list, position);
        RecyclerView rows = numbers.findViewById(R.id.phone_number_list);
        await(() -> rows.getChildCount() > 0);
        assertEquals(number, text(rows, 0, R.id.number));
        assertEquals(description, text(rows, 0, R.id.detail));
        ImageView image = rows.getChildAt(0).findViewById(R.id.gjImg);
        // A flagged source loads its image asynchronously, so the test waits; otherwise the row
        // must have no image.
        if (flag) await(() -> image.getDrawable() != null);
        else assertNull(image.getDrawable());

        rows.getChildAt(0).performClick();
        SmsDetailActivity detail = loaded(Robolectric.buildActivity(SmsDetailActivity.class,
                shadowOf(numbers).getNextStartedActivity()).setup().get());
        RecyclerView messages = detail.findViewById(R.id.sms_detail_list);
        // Two message rows mark a finished load.
        await(() -> messages.getChildCount() == 2);
        assertEquals(sender, text(messages, 0, R.id.detailNumber));
        assertEquals(time, text(messages, 0, R.id.detailTime));
        assertEquals(text, text(messages, 0, R.id.detailContent));

        // Closing detail before list mirrors going back up the stack.
        closeByArrow(detail);
        closeByArrow(numbers);
        return rows;
    }

    @Test
    public void becmd() {
        check(R.id.domestic, R.id.domestic_list, 0, "+86 17000000001", "中国 移动", true,
                "10086", "2026-12-16 10:00:00", "您的验证码是 123456");
    }

    @Test
    public void smszk() {
        check(R.id.domestic, R.id.domestic_list, 1, "+86 13900000001", "中国 电信", false,
                "10010", "2026-12-16 09:30:00", "验证码 654321");
    }

    @Test
    public void pdflibrReadsEveryPage() {
        RecyclerView rows = check(R.id.domestic, R.id.domestic_list, 2, "+86 17100000001", "中国 北京\n今日 3 条", true,
                "95588", "2026-12-16 08:00:00", "验证码 111222");
        // Checks the full count and the second row, not just the first.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("+86 17100000002", text(rows, 1, R.id.number));
    }

    @Test
    public void freePhoneNum() {
        check(R.id.abroad, R.id.abroad_list, 0, "+1 2015550101", "美国 纽约", false,
                "22000", "2026-12-16 07:00:00", "Your code is 445566");
    }

    @Test
    public void trashMobile() {
        check(R.id.abroad, R.id.abroad_list, 1, "+44 7700900001", "英国", true,
                "Google", "2026-12-16 05:00:00", "G-123456 is your code");
    }

    @Test
    public void unreachableSitesShowTheNetworkError() {
        // With the stub stopped every fetch fails, so the error path must give an empty list and
        // the network-error toast.
        sites.stop();
        SmsListActivity numbers = openChannel(R.id.domestic, R.id.domestic_list, 0);
        assertEquals("网络错误，请重试！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, numbers.getPhones().size());

        // Reset so the next assertion sees a toast from the detail screen, not the one left by the
        // list.
        ShadowToast.reset();
        // Starts the detail screen directly with a parser, since no number row exists to click.
        SmsDetailActivity.start(numbers, "https://www.becmd.com/sms/8617000000001", new HtmlTableSmsDetailParser());
        SmsDetailActivity detail = loaded(Robolectric.buildActivity(SmsDetailActivity.class,
                shadowOf(numbers).getNextStartedActivity()).setup().get());
        assertEquals("网络错误，请重试！", ShadowToast.getTextOfLatestToast());
        // The failed detail load still leaves a list rather than null.
        assertNotNull(detail.getDetails());
    }
}
