/*
 * Robolectric tests of the settings tab, the account screens, account binding and the share panel,
 * run under MyApplication. One StubServer serves the whole class; before each test the HTTP prefix
 * is pointed back at it, MyApplication.user is cleared, and a FragmentActivity is given a
 * FrameLayout with the app's main content id. show commits a fragment into that frame at once, and
 * await turns the main looper until a tagged fragment appears or a toast shows. Background work
 * reaches the UI only while the looper is idled, which is why the tests poll.
 */
package com.bridefen.android.pad.screen.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Spinner;

import cn.sharesdk.framework.Platform;

import com.bridefen.android.AppPaths;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.api.LicenseChecker;
import com.bridefen.android.pad.screen.AppSettings;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.screen.share.ShareControlActivity;
import com.bridefen.share.ShareHelper;
import com.bridefen.stubs.StubServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The settings tab, the account screens, account binding and the share panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SettingsTest {
	/**
	 * Static, so it is started once for all tests in the class and stopped once after them.
	 */
	private static StubServer server;
	private FragmentActivity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StubServer(new File("stubs/data"), new File("src/main/assets"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() {
		// Reset on every test, because loginWithoutTheServerSaysTheNetworkIsDown points the static
		// prefix at a dead port.
		AppPaths.httpPrefix = server.getBaseUrl();
		MyApplication.user = null;
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		FrameLayout frame = new FrameLayout(activity);
		// The id matches the container that the app's fragments replace, ManagerFragment's
		// download list among them.
		frame.setId(R.id.main_fragment_content);
		activity.setContentView(frame);
	}

	private <T extends Fragment> T show(T fragment) {
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_content, fragment).commit();
		// Runs the commit now, so the fragment's views exist when show returns.
		activity.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	/** Runs the main looper until the fragment with the tag is shown or a toast appears. */
	private Fragment await(String tag) throws Exception {
		// At most 500 rounds of 10 ms. Any toast ends the wait, so callers reset ShadowToast
		// first; await on a tag that never appears ("no such screen") just waits for a toast.
		for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null
				&& activity.getSupportFragmentManager().findFragmentByTag(tag) == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	@Test
	public void switchIsKeptAndReset() {
		SettingsFragment settings = show(new SettingsFragment());
		((CompoundButton) settings.container.getChildAt(0).findViewById(R.id.pswitch)).toggle();
		assertTrue(AppSettings.getBoolean(activity, AppSettings.settingKeys[0]));
		settings = show(new SettingsFragment());
		assertTrue(((CompoundButton) settings.container.getChildAt(0).findViewById(R.id.pswitch)).isChecked());
		settings.container.getChildAt(settings.container.getChildCount() - 1).performClick();
		assertFalse(AppSettings.getBoolean(activity, AppSettings.settingKeys[0]));
	}

	@Test
	public void spinnerIsKeptAfterReopening() {
		SettingsFragment settings = show(new SettingsFragment());
		// The second-to-last key's row holds a spinner; the selection is stored only after the
		// looper idles, so the listener's posted work runs.
		int font = settings.keys.length - 2;
		((Spinner) settings.container.getChildAt(font).findViewById(R.id.spinner)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, AppSettings.getInt(activity, settings.keys[font], 0));
		settings = show(new SettingsFragment());
		assertEquals(2, ((Spinner) settings.container.getChildAt(font).findViewById(R.id.spinner)).getSelectedItemPosition());
	}

	@Test
	public void aboutAnswersNoUpdateAndHelpLoadsItsPage() {
		AboutFragment about = show(new AboutFragment());
		// With no newer version the About screen reports version "1.0" in its no-update text.
		assertEquals(activity.getString(R.string.about_no_update, "1.0"), about.versionView.getText().toString());
		HelpFragment help = show(new HelpFragment());
		assertEquals("file:///android_asset/help.html", shadowOf(help.webView).getLastLoadedUrl());
	}

	@Test
	public void loginShowsManagerAndLogoutShowsLogin() throws Exception {
		// The account is registered through LicenseChecker first, so the login form signs in to an
		// account that exists.
		LicenseChecker.getInstance().register(activity, "bob", "bob@example.com", "secret1");
		LoginFragment login = show(new LoginFragment());
		login.nameEdit.setText("bob");
		login.passwordEdit.setText("secret1");
		login.getView().findViewById(R.id.login_btn).performClick();
		ManagerFragment manager = (ManagerFragment) await("manager");
		assertEquals("bob", MyApplication.user.getName());
		manager.oldPasswordEdit.setText("wrong1");
		manager.newPasswordEdit.setText("secret2");
		manager.confirmPasswordEdit.setText("secret2");
		ShadowToast.reset();
		manager.getView().findViewById(R.id.pwd_submit).performClick();
		// Waits only for the toast, since the manager screen stays up after a refused change.
		await("no such screen");
		// A wrong current password must leave the error toast named
		// net_info_userpassword_error_411.
		assertEquals(activity.getString(R.string.net_info_userpassword_error_411), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		manager.oldPasswordEdit.setText("secret1");
		manager.newPasswordEdit.setText("secret2");
		manager.confirmPasswordEdit.setText("secret2");
		manager.getView().findViewById(R.id.pwd_submit).performClick();
		// The confirm field emptying is the sign that the change went through; the wait gives up
		// after about 5 s.
		for (int i = 0; i < 500 && manager.confirmPasswordEdit.length() > 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Signing in with the new password returns 200 only if the server replaced the old one.
		assertEquals(200, LicenseChecker.getInstance().login(activity, "bob", "secret2"));
		// Calls logout directly, skipping the confirmation dialog that the logout button shows.
		manager.logout();
		assertTrue(await("login") instanceof LoginFragment);
		assertNull(MyApplication.user);
	}

	@Test
	public void loginWithoutTheServerSaysTheNetworkIsDown() throws Exception {
		// Nothing is expected to listen on port 1, so the request fails as a network error,
		// LicenseChecker's code 1, and the toast says the network is not available.
		AppPaths.httpPrefix = "http://127.0.0.1:1/";
		ShadowToast.reset();
		LoginFragment login = show(new LoginFragment());
		login.nameEdit.setText("bob");
		login.passwordEdit.setText("secret1");
		login.getView().findViewById(R.id.login_btn).performClick();
		await("manager");
		assertEquals(activity.getString(R.string.net_info_not_available_1), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Fills the register form with the given email and passwords, submits it, and returns the
	 * latest toast text, or null when no toast appeared.
	 */
	private String register(String email, String password, String confirm) throws Exception {
		ShadowToast.reset();
		RegisterFragment form = show(new RegisterFragment());
		form.usernameInput.setText("carol");
		form.emailInput.setText(email);
		form.passwordInput.setText(password);
		form.confirmInput.setText(confirm);
		form.getView().findViewById(R.id.submit_btn).performClick();
		await("manager");
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void registerRefusesBadFieldsThenSignsIn() throws Exception {
		// Invalid email, a 3-letter password and a mismatched confirmation are each refused by
		// toast; only the fourth call has no toast and signs in.
		assertEquals(activity.getString(R.string.illegal_email), register("carol", "secret1", "secret1"));
		assertEquals(activity.getString(R.string.too_short_password), register("c@example.com", "abc", "abc"));
		assertEquals(activity.getString(R.string.confirm_passwd_not_match), register("c@example.com", "secret1", "secret2"));
		assertNull(register("carol.w@example.info", "secret1", "secret1"));
		assertEquals("carol", MyApplication.user.getName());
	}

	@Test
	public void bindSwitchAuthorizesAndRemoves() {
		AppSettings.sharePlatforms.clear();
		// With the platform list holding only code 4, the bind screen has one row, so findViewById
		// reaches its toggle.
		AppSettings.sharePlatforms.add(Integer.valueOf(4));
		show(new AccountBindFragment());
		CompoundButton toggle = (CompoundButton) activity.findViewById(R.id.acc_toggle);
		Platform weibo = ShareHelper.getPlatform(activity, 4);
		toggle.toggle();
		// Switching on needs an idle for authorisation to finish; switching off takes effect at
		// once.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(weibo.isValid());
		toggle.toggle();
		assertFalse(weibo.isValid());
	}

	@Test
	public void shareOverTheLimitIsRefused() {
		// Both directories sit under the app cache, so the image written on send can be checked
		// below.
		AppPaths.imageDir = activity.getCacheDir() + "/images/";
		AppPaths.tempDir = activity.getCacheDir() + "/temp/";
		Intent intent = new Intent(activity, ShareControlActivity.class).putExtra("share_type", 4)
				.putExtra("content_id", 3).putExtra("content_name", "Hall");
		ShareControlActivity share = Robolectric.buildActivity(ShareControlActivity.class, intent).setup().get();
		// share_type 4 picks the platform whose name becomes the title.
		assertEquals("Evernote", ((android.widget.TextView) share.findViewById(R.id.share_title)).getText().toString());
		android.widget.EditText text = (android.widget.EditText) share.findViewById(R.id.share_edittext);
		// The limit is not a plain char count: 141 copies of this one character are refused, while
		// 280 ASCII letters pass.
		text.setText(new String(new char[141]).replace('\0', '\u4e66'));
		share.findViewById(R.id.send).performClick();
		assertEquals("More than 140 ", ShadowToast.getTextOfLatestToast());
		assertFalse(share.isFinishing());
		text.setText(new String(new char[280]).replace('\0', 'a'));
		share.findViewById(R.id.send).performClick();
		assertTrue(share.isFinishing());
		// The image is saved under the content_id from the intent, 3, as 3.jpg in tempDir.
		assertTrue(new File(AppPaths.tempDir + "3.jpg").exists());
	}
}
