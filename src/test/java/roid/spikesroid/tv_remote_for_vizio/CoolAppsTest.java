/*
 * Robolectric tests for CoolApps. One test reaches it from MainActivity's more-apps menu and
 * checks the nine rows and the market links of the first and last rows. The other shows that a tap
 * falls back to the Play web page when no activity handles the market link.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class CoolAppsTest {

    /**
     * Web store page prefix, which gets the package name appended.
     */
    private static final String WEB = "https://play.google.com/store/apps/details?id=";

    private CoolApps start() {
        return Robolectric.buildActivity(CoolApps.class).setup().get();
    }

    /** Taps a row of the list as a user does. */
    private static Uri tap(CoolApps apps, int row) {
        // performItemClick needs the row's view, built here from the adapter. The data of the
        // intent it starts is returned.
        ListView list = (ListView) apps.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        return shadowOf(apps).getNextStartedActivity().getData();
    }

    @Test
    public void theMainScreensMenuOpensTheListAndATapOpensTheStorePage() {
        FindTvSupport.notTheFirstStart();
        MainActivity main = FindTvSupport.start();
        main.onCreateOptionsMenu(new RoboMenu(main));
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_more_apps));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CoolApps.class.getName(), opened.getComponent().getClassName());
        // CoolApps is built from the exact intent the menu started.
        CoolApps apps = Robolectric.buildActivity(CoolApps.class, opened).setup().get();
        ListView list = (ListView) apps.findViewById(R.id.list);
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("TV REMOTE FOR LG", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title)).getText());
        assertEquals("TV REMOTE FOR PHILIPS", ((TextView) list.getAdapter().getView(8, null, list).findViewById(R.id.title)).getText());

        assertEquals(Uri.parse("market://details?id=roid.spikesroid.sonyy_wifi_remote"), tap(apps, 0));
        assertEquals(Uri.parse("market://details?id=roid.spikesroid.tv_remote_for_philips"), tap(apps, 8));
    }

    @Test
    public void withoutAStoreAppTheTapOpensTheWebPage() {
        CoolApps apps = start();
        // No app takes market: links; a browser takes the web page.
        shadowOf(apps.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web URL of the LG row resolves, to a registered browser entry.
        shadowOf(apps.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB + "roid.spikesroid.tv_remote_for_lg")), browser);

        assertEquals(Uri.parse(WEB + "roid.spikesroid.tv_remote_for_lg"), tap(apps, 1));
    }
}
