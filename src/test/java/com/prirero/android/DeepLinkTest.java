package com.prirero.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.domain.db.PrireRoDB;
import com.prirero.android.fragments.sync.SyncFragment;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.vibaa17.R;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import o.AwaitResultKt;
import o.EventSession;
import o.TestContainerKt;
import o.TestDatabaseKt;
import o.TestNavGraphKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * Deep links: the manifest hands prirero:// links to PrireRoActivity, whose onNewIntent routes
 * them. The activity stops as it is attached (attachBaseContext's obfuscated flow check) and in onCreate
 * (its hidden integrity check), so the test begins behind both: an activity with the NavController that
 * onCreate's setupViews would give it, its screens recorded, not shown.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Test
    public void linksOpenTheSyncPasswordResetAndEventListScreens() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("prirero://act?ab12cd"));
        assertEquals(PrireRoActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        NavController nav = TestNavGraphKt.recordingNavController(Robolectric.buildActivity(FragmentActivity.class).setup().get(), new ArrayList<>());
        PrireRoActivity activity = new PrireRoActivity();
        activity.navController = nav;

        activity.onNewIntent(link);
        assertEquals(R.id.fragment_sync, nav.getCurrentDestination().getId());
        assertEquals("AB12CD", nav.getCurrentBackStackEntry().getArguments().getString(SyncFragment.ACTIVATION_CODE_ARG));

        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("prirero://password-reset?token=t7")));
        assertEquals(R.id.fragment_reset_account_password, nav.getCurrentDestination().getId());
        assertEquals("t7", nav.getCurrentBackStackEntry().getArguments().getString("token"));

        // An invitation link keeps its e-mail account with the token, as a scanned invite does, then opens the list.
        PrireRoDB db = TestDatabaseKt.inMemoryDatabase();
        TestContainerKt.useDatabase(db);
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("prirero://invite?invitationToken=i1&email=ann@example.org")));
        AwaitResultKt.until(() -> nav.getCurrentDestination().getId() == R.id.fragment_event_list);
        assertEquals(R.id.fragment_event_list, nav.getCurrentDestination().getId());
        Cursor account = db.query("SELECT identifier, type, token FROM accounts", null);
        assertTrue(account.moveToFirst());
        assertEquals(Arrays.asList("ann@example.org", "Email", "i1"), Arrays.asList(account.getString(0), account.getString(1), account.getString(2)));
    }

    /** A notification is taken off its intent once handled, so the activity made again from that intent doesn't handle it twice. */
    @Test
    public void aHandledNotificationIsTakenOffItsIntent() throws Exception {
        Intent notification = eventNotification().putExtra("live_interactivity", true);

        handle(notification, "live_interactivity");
        assertTrue(EventSession.current().hasEvent());
        assertFalse(notification.hasExtra("live_interactivity"));
        EventSession.current().clear();
    }

    @Test
    public void aNotificationsLinkOpensInANewTask() throws Exception {
        Intent notification = eventNotification()
                .putStringArrayListExtra("notification_urls", new ArrayList<>(Arrays.asList("https://example.org/a")));

        handle(notification, "notification_urls");
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.org/a"), opened.getData());
        EventSession.current().clear();
    }

    private static Intent eventNotification() {
        return new Intent("com.prirero.android.notification").putExtra("event_id", "ev1").putExtra("person_id", "p1");
    }

    /** The notification's event saved, the activity handles the notification until its given extra is taken off. */
    private static void handle(Intent notification, String extra) throws Exception {
        AndroidKeyStoreStandIn.install();
        PrireRoDB db = TestContainerKt.activationContainer();
        PrireRoEvent event = ObjectMapperFactory.getObjectMapper().readValue("{\"eid\":\"ev1\",\"pid\":\"p1\"}", PrireRoEvent.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> db.prireRoDao().saveEvent(event, done));
        PrireRoActivity activity = new PrireRoActivity();
        activity.navController = TestNavGraphKt.recordingNavController(Robolectric.buildActivity(FragmentActivity.class).setup().get(), new ArrayList<>());

        activity.onNewIntent(notification);
        AwaitResultKt.until(() -> !notification.hasExtra(extra));
    }
}
