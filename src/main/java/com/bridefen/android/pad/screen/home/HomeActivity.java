/*
 * Runs the main screen: a store fragment in the content container, a ChannelFragment in
 * menu_frame, and toolbar icons whose listeners are bound in bindClickListeners. onCreate loads
 * book records into MyApplication and DownloadService before building views, shows the first
 * channel's store, listens for "down_finish" broadcasts, may prompt for a newer version and binds
 * OnlineService. The static currentPage records which page is in front; showStore, showSettings
 * and restoreState set it, and onKeyUp and onActivityResult read it to route back presses and
 * results. showSettings stashes any open book dialog's content in pendingContent, and restoreState
 * reopens it after popping the settings page.
 */
package com.bridefen.android.pad.screen.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.slidingmenu.lib.SlidingMenu;
import com.bridefen.android.db.BookRecordDao;
import com.bridefen.android.ad.third.Analytics;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.Channel;
import com.bridefen.android.online.service.OnlineService;
import com.bridefen.android.pad.down.DownloadService;
import com.bridefen.android.pad.screen.AppSettings;
import com.bridefen.android.pad.screen.BaseActivity;
import com.bridefen.android.pad.screen.DownloadInstaller;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.screen.ScreenMetrics;
import com.bridefen.android.screen.pad.slshjqk.VersionUtil;

public class HomeActivity extends BaseActivity {

    /**
     * Set after a version prompt is shown; each new instance starts with false, so onCreate runs
     * the update check every time the activity is created.
     */
    private boolean installed = false;
    /**
     * Cleared by hideTabsIfSingleChannel; while false, setMenuVisible leaves menuIcon alone and
     * restoreState skips its sliding-menu call.
     */
    private boolean multipleChannels = true;
    private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
    /**
     * Non-null only when this activity bound OnlineService itself, which tells onDestroy whether
     * to unbind.
     */
    private ServiceConnection serviceConnection;

    TextView titleView;
    private ImageView menuIcon;
    private ImageView storeIcon;
    private ImageView shelfIcon;
    private ImageView searchIcon;
    private ImageView accountIcon;
    private ImageView settingsIcon;

    /**
     * Content of a book dialog closed by showSettings, held until restoreState reopens it.
     */
    private Book pendingContent;
    public static final String TITLE_KEY = "titlename";
    public static final String DIALOG_TAG = "dialog";
    public static final String SETTING_TAG = "setting";
    public static final String SHELF_TAG = "shelf";
    public static final String STORE_TAG = "store";
    private String titleText;
    /**
     * Static and shared by all instances; after onCreate it is non-null, because
     * showDefaultChannel calls showStore, which sets STORE_TAG.
     */
    public static String currentPage;
    public static final String LOG_TAG = "HomeActivity";

    private View.OnClickListener settingsClickListener = new ActivityClickListener(this);
    private View.OnClickListener storeClickListener = new HomeTabClickListener(this);
    private View.OnClickListener shelfClickListener = new ShelfTabClickListener(this);
    private View.OnClickListener searchClickListener = new OpenReaderClickListener(this);
    private View.OnClickListener accountClickListener = new ShelfRefreshClickListener(this);
    private View.OnClickListener menuClickListener = new ToolbarClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_Sample_Home);
        // Loads the book records and the shelf's books before any view is created, so fragments
        // built below can read them.
        MyApplication.bookRecords = new BookRecordDao(this).queryAll();
        DownloadService.loadShelf(MyApplication.bookRecords);
        setContentView(R.layout.activity_home);
        setBehindContentView(R.layout.slidingmenu_main_panle_view);

        initViews();
        bindClickListeners();
        configureSlidingMenu();
        showDefaultChannel();

        IntentFilter filter = new IntentFilter();
        filter.addAction("down_finish");
        // Unregistered in onDestroy; the action matches the broadcast that
        // OrderActivity.sendCancelBroadcast sends.
        registerReceiver(downloadReceiver, filter);

        if (!installed) {
            checkAndInstall();
        }

        bindOnlineService();
    }

    private void bindOnlineService() {
        // Skipped when the application already holds an online service; serviceConnection then
        // stays null.
        if (((MyApplication) getApplicationContext()).onlineService == null) {
            Intent i = new Intent(this, OnlineService.class);
            serviceConnection = new DownloadServiceConnection(this);
            bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void showDefaultChannel() {
        Fragment f;
        // With no channels the store gets a null channel; otherwise the first channel in the list
        // is shown.
        if (MyApplication.channels == null || MyApplication.channels.size() == 0)
            f = StoreFragment.newInstance(null);
        else
            f = StoreFragment.newInstance((Channel) MyApplication.channels.get(0));
        showStore(f);
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new ChannelFragment())
          .commit();

        hideTabsIfSingleChannel();
    }

    private void hideTabsIfSingleChannel() {
        // A null channel list keeps the tabs, while zero or one channel hides the menu icon and
        // sets multipleChannels false for later calls.
        if (MyApplication.channels != null && MyApplication.channels.size() <= 1) {
            multipleChannels = false;
            menuIcon.setVisibility(View.GONE);
            setMenuVisible(false);
            getSlidingMenu().k(2);
        }
    }

    public void resetHome() {
        // Cleared so a dialog stashed earlier is not reopened by a later restoreState.
        pendingContent = null;
        // performClick runs the listener bound to settingsIcon in bindClickListeners; the default
        // channel is shown again afterwards.
        settingsIcon.performClick();
        showDefaultChannel();
    }

    private void configureSlidingMenu() {
        SlidingMenu sm = getSlidingMenu();
        // The offset resource is converted from dp to pixels as offset * densityDpi / 160 with
        // integer division and subtracted from the screen width; for example, offset 100 at 240
        // dpi gives 150 px, so a 1280 px screen yields 1130.
        sm.e(ScreenMetrics.screenWidth -
          getResources().getInteger(R.integer.slidingmenu_offset) * (int) ScreenMetrics.densityDpi / 160);
        sm.b(0.35f);
        sm.k(1);
    }

    private void checkAndInstall() {
        // Any missing piece of update info, or an empty last version, ends the check without a
        // prompt.
        if (MyApplication.updateInfo == null
          || MyApplication.updateInfo.getClient() == null
          || MyApplication.updateInfo.getClient().getLastVersion() == null
          || MyApplication.updateInfo.getClient().getLastVersion().equals("")) return;
        String version = VersionUtil.secondSegment(MyApplication.updateInfo.getClient().getLastVersion());
        String current = AppSettings.getCurrentVersion(this);
        // A prompt needs the fetched version to be newer than both the build's versionName and the
        // version stored by AppSettings, so either one being current suppresses it.
        if (VersionUtil.isLessThan(getString(R.string.versionName), version) &&
          VersionUtil.isLessThan(current, version)) {
            DownloadInstaller.promptInstall(this, getString(R.string.versionName), version);
            installed = true;
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_text);
        titleText = getString(R.string.store);
        titleView.setText(titleText);
        menuIcon = (ImageView) findViewById(R.id.menu_icon);
        storeIcon = (ImageView) findViewById(R.id.store_icon);
        shelfIcon = (ImageView) findViewById(R.id.shelf_icon);
        searchIcon = (ImageView) findViewById(R.id.search_icon);
        accountIcon = (ImageView) findViewById(R.id.account_icon);
        settingsIcon = (ImageView) findViewById(R.id.settings_icon);

        // The search icon follows AppSettings.searchEnabled, read once when views are built.
        if (!AppSettings.searchEnabled) {
            searchIcon.setVisibility(View.GONE);
        } else {
            searchIcon.setVisibility(View.VISIBLE);
        }
    }

    private void bindClickListeners() {
        menuIcon.setOnClickListener(menuClickListener);
        storeIcon.setOnClickListener(shelfClickListener);
        shelfIcon.setOnClickListener(accountClickListener);
        searchIcon.setOnClickListener(searchClickListener);
        accountIcon.setOnClickListener(storeClickListener);
        settingsIcon.setOnClickListener(settingsClickListener);
    }

    final void setStoreVisible(boolean visible) {
        // The shelf and store icons are exclusive: exactly one is visible after this call.
        if (visible) {
            shelfIcon.setVisibility(View.VISIBLE);
            storeIcon.setVisibility(View.GONE);
        } else {
            shelfIcon.setVisibility(View.GONE);
            storeIcon.setVisibility(View.VISIBLE);
        }
    }

    final void setMenuVisible(boolean visible) {
        if (visible) {
            settingsIcon.setVisibility(View.VISIBLE);
            // The menu icon is shown opposite the settings icon, but only while there are several
            // channels; otherwise it stays hidden.
            if (multipleChannels)
                menuIcon.setVisibility(View.GONE);
        } else {
            settingsIcon.setVisibility(View.GONE);
            if (multipleChannels)
                menuIcon.setVisibility(View.VISIBLE);
        }
    }

    public void showSettings() {
        titleView.setText(R.string.settings);

        setStoreVisible(false);
        setMenuVisible(true);

        // Creating a new Fragment
        MainTabFragment tabFragment = MainTabFragment.newInstance(getString(R.string.settings));

        // Compares references, so it matches only when currentPage holds the SHELF_TAG constant
        // itself; that entry is popped before settings are stacked.
        if (currentPage == SHELF_TAG) {
            getSupportFragmentManager().popBackStack();
        }
        BookDetailDialog dialog = (BookDetailDialog) getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
        // An open book dialog is closed and its "content" argument kept in pendingContent for
        // restoreState to reopen.
        if (dialog != null) {
            pendingContent = (Book) dialog.getArguments().get("content");
            dialog.dismiss();
        }

        // Added rather than replaced and pushed on the back stack, so restoreState's popBackStack
        // removes the settings page and uncovers the store beneath.
        getSupportFragmentManager().beginTransaction()
          .setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom,
            R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom)
          .add(R.id.container, tabFragment, SETTING_TAG)
          .addToBackStack(null)
          .commit();

        getSlidingMenu().h();
        currentPage = SETTING_TAG;
        getSlidingMenu().k(2);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; the binding is released only if this activity
        // made it, and the application's service reference is then cleared.
        unregisterReceiver(downloadReceiver);
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
            ((MyApplication) getApplicationContext()).onlineService = null;
        }
        super.onDestroy();
    }

    public void showStore(Fragment f) {
        shelfIcon.setVisibility(View.GONE);
        storeIcon.setVisibility(View.VISIBLE);

        currentPage = STORE_TAG;
        Bundle b = f.getArguments();
        // The title comes from the fragment's TITLE_KEY argument; a fragment without arguments
        // keeps the previous title.
        if (b != null) {
            titleText = b.getString(TITLE_KEY);
            titleView.setText(titleText);
        }

        // The store is not pushed on the back stack, so popBackStack in restoreState never removes
        // it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, f, STORE_TAG).commit();
        // A Handler created here posts to the calling thread's looper, so RefreshRunnable runs
        // there about 100 ms after the commit is queued.
        new Handler().postDelayed(new RefreshRunnable(this), 100);
    }

    final void restoreState() {
        // Pops the settings page pushed by showSettings; titleText restores the title set by the
        // last showStore.
        getSupportFragmentManager().popBackStack();
        currentPage = STORE_TAG;
        titleView.setText(titleText);

        setStoreVisible(false);
        setMenuVisible(false);
        if (multipleChannels) getSlidingMenu().k(1);

        // A dialog stashed by showSettings is reopened once under DIALOG_TAG, and pendingContent
        // is cleared so a later restore does not open it again.
        if (pendingContent != null) {
            BookDetailDialog dialog = BookDetailDialog.newInstance(pendingContent);
            getSupportFragmentManager().beginTransaction()
              .setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_shrink_fade_out_from_bottom,
                R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_shrink_fade_out_from_bottom)
              .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
              .add(dialog, DIALOG_TAG)
              .commit();
            currentPage = DIALOG_TAG;
            pendingContent = null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean rtn = false;
        // Back is handled in a fixed order: leave the shelf page, then the sliding-menu check,
        // then let the settings fragment take the press before leaving settings, and otherwise
        // onRootBackPressed. Every back key-up is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (currentPage.equals(SHELF_TAG)) {
                restoreState();
            } else if (getSlidingMenu().j()) {
                getSlidingMenu().h();
            } else if (currentPage.equals(SETTING_TAG)) {
                // When handleBackPress returns true, restoreState is skipped and the settings page
                // stays.
                if (((MainTabFragment) getSupportFragmentManager().findFragmentByTag(SETTING_TAG)).handleBackPress())
                    return true;
                restoreState();
            } else {
                onRootBackPressed();
            }
            rtn = true;
        }
        return rtn;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SlidingMenu sm = getSlidingMenu();
        // Metrics are refreshed before the offset is recomputed with the same formula as
        // configureSlidingMenu, so the new screen width is used.
        ScreenMetrics.refresh(this);
        sm.e(ScreenMetrics.screenWidth -
          getResources().getInteger(R.integer.slidingmenu_offset) * (int) ScreenMetrics.densityDpi / 160);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving while settings are in front make the settings fragment show its default
        // tab.
        if (currentPage.equals(SETTING_TAG)) {
            ((MainTabFragment) getSupportFragmentManager().findFragmentByTag(SETTING_TAG)).showDefaultTab();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }
}
