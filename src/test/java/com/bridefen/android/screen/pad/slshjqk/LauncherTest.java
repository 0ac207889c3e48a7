package com.bridefen.android.screen.pad.slshjqk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bridefen.android.AppPaths;
import com.bridefen.android.ad.AdEngineService;
import com.bridefen.android.advertise.wigdet.AdLayout;
import com.bridefen.android.models.OrderList;
import com.bridefen.android.models.Product;
import com.bridefen.android.online.service.OnlineService;
import com.bridefen.android.pad.api.LicenseResult;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.screen.home.BookItem;
import com.bridefen.android.pad.screen.home.HomeActivity;
import com.bridefen.android.pad.screen.home.OrderActivity;
import com.bridefen.stubs.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The store app's launcher (issue 10 job 1, issue 11 job 1) and the store behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	private StubServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File("stubs/data"), new File("src/main/assets"));
		AppPaths.httpPrefix = server.getBaseUrl();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, OnlineService.class),
				new ComponentName(app, OnlineService.class),
				Robolectric.setupService(OnlineService.class).onBind(new Intent()));
		MyApplication.user = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; !done.call(); i++) {
			assertTrue(i < 100);
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		}
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void refusedLicenceShowsTheErrorAndOpensHome() throws Exception {
		IndependentPadActivity activity = Robolectric.buildActivity(IndependentPadActivity.class).setup().get();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(activity.getString(R.string.net_info_no_userID_403), ShadowToast.getTextOfLatestToast());
		assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals(1, next[0].getIntExtra("fragment", 0));
		assertTrue(activity.isFinishing());
	}

	/** Behind the check: the channels loaded, home started, the store's book at index opened. */
	private Fragment openDetail(int index, String title) throws Exception {
		assertEquals(200, LicenseResult.getInstance().check(app));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GridView grid = ((PullToRefreshGridView) home.findViewById(R.id.pull_refresh_grid)).f();
		waitFor(() -> grid.getAdapter().getCount() == 2);
		BookItem tile = (BookItem) grid.getAdapter().getView(index, null, grid);
		assertEquals(title, ((TextView) tile.findViewById(R.id.title)).getText().toString());
		// clicks are blocked a while after the last one (its time is kept across tests)
		waitFor(() -> tile.findViewById(R.id.cover).performClick()
				&& home.getSupportFragmentManager().executePendingTransactions()
				&& home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
		return home.getSupportFragmentManager().findFragmentByTag("dialog");
	}

	@Test
	public void storeBehindTheCheckShowsBooksDetailAndReviews() throws Exception {
		Fragment dialog = openDetail(0, "Single Book");
		dialog.getView().findViewById(R.id.tab_comment).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.view.View form = dialog.getChildFragmentManager().findFragmentByTag("review").getView();
		form.findViewById(R.id.btn_submit).performClick();
		assertEquals(app.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
		MyApplication.user = new Product();
		MyApplication.user.setId("1");
		waitFor(() -> form.findViewById(R.id.btn_submit).performClick()
				&& app.getString(R.string.rate_and_write_prompt).equals(ShadowToast.getTextOfLatestToast()));
		((RatingBar) form.findViewById(R.id.ratingbar)).setRating(4);
		((EditText) form.findViewById(R.id.edit_content)).setText("Fine book");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		form.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> app.getString(R.string.comment_sent).equals(ShadowToast.getTextOfLatestToast()));
		dialog.getView().findViewById(R.id.tab_comments).performClick();
		ListView reviews = (ListView) dialog.getChildFragmentManager().findFragmentByTag("comments").getView()
				.findViewById(R.id.content_list);
		waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() > 0);
		TextView text = (TextView) reviews.getAdapter().getView(0, null, reviews).findViewById(R.id.content_text);
		assertEquals("Fine book", text.getText().toString());
	}

	@Test
	public void buyOpensTheOrderScreenAndWriteTheShareDialog() throws Exception {
		Fragment dialog = openDetail(1, "Priced Book");
		dialog.getView().findViewById(R.id.button_buy).performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(OrderActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals(2, ((OrderList) next[0].getSerializableExtra("order_list")).getPurchases().size());
		dialog.getView().findViewById(R.id.write_review_button).performClick();
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_grid) != null);
	}

	/** Past a passed check (not reachable with the refusing stand-in): the ad shows, then home. */
	@Test
	public void openAdShowsThePlaceholderThenHome() throws Exception {
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, AdEngineService.class),
				new ComponentName(app, AdEngineService.class),
				Robolectric.setupService(AdEngineService.class).onBind(new Intent()));
		MyApplication.product = new Product("<r><user id=\"1\"/><information content=\"Welcome\"/></r>");
		IndependentPadActivity activity = Robolectric.buildActivity(IndependentPadActivity.class).setup().get();
		shadowOf(activity).getNextStartedActivity();
		activity.showAd();
		AdLayout ad = (AdLayout) activity.findViewById(R.id.ad_layout);
		waitFor(() -> ad.getChildCount() > 0);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("fragment", 0));
	}

	@Test
	public void adThatFailsToLoadStillLeadsHome() throws Exception {
		MyApplication.product = new Product("<r><user id=\"1\"/><information content=\"\"/></r>");
		IndependentPadActivity activity = Robolectric.buildActivity(IndependentPadActivity.class).setup().get();
		shadowOf(activity).getNextStartedActivity();
		activity.showAd();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(2, next[0].getIntExtra("fragment", 0));
	}
}
