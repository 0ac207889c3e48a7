/*
 * Maps the checked side-menu button to a new page fragment and shows it through
 * MainTabFragment.showTab with the matching tag. The keyboard is hidden first so it does not stay
 * over the new page. A fresh instance is created on each check, so selecting a tab again rebuilds
 * its page. An id that matches no button changes nothing after the keyboard is hidden.
 */
package com.bridefen.android.pad.screen.home;

import android.widget.RadioGroup;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.screen.setting.AboutFragment;
import com.bridefen.android.pad.screen.setting.AccountBindFragment;
import com.bridefen.android.pad.screen.setting.DebugFragment;
import com.bridefen.android.pad.screen.setting.HelpFragment;
import com.bridefen.android.pad.screen.setting.LoginFragment;
import com.bridefen.android.pad.screen.setting.ManagerFragment;
import com.bridefen.android.pad.screen.setting.ReadFragment;
import com.bridefen.android.pad.screen.setting.SettingsFragment;

class TabCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        fragment.hideKeyboard();
        // The apps tab depends on login state, using the same rule as showDefaultTab: a user with
        // a non-empty id sees ManagerFragment under TAG_MANAGER, and anyone else sees
        // LoginFragment under TAG_LOGIN.
        if (i == R.id.main_slide_apps) { // 个人信息
            if (MyApplication.user != null && MyApplication.user.getId() != null
                && !"".equals(MyApplication.user.getId())) {
                // 个人信息
                ManagerFragment managerfragment = new ManagerFragment();
                fragment.showTab(managerfragment, MainTabFragment.TAG_MANAGER);
            } else { // 登录
                LoginFragment loginFragment = new LoginFragment();
                fragment.showTab(loginFragment, MainTabFragment.TAG_LOGIN);
            }
        } else if (i == R.id.main_slide_games) { // 账号绑定
            // The account binding page is registered under TAG_SHARE, so any lookup of it must use
            // that tag.
            AccountBindFragment sharefragment = new AccountBindFragment();
            fragment.showTab(sharefragment, MainTabFragment.TAG_SHARE);
        } else if (i == R.id.main_slide_movies) { // 使用帮助
            HelpFragment helpfragment = new HelpFragment();
            fragment.showTab(helpfragment, MainTabFragment.TAG_HELP);
        } else if (i == R.id.main_slide_music) { // 关于我们
            AboutFragment aboutfragment = new AboutFragment();
            fragment.showTab(aboutfragment, MainTabFragment.TAG_ABOUT);
        } else if (i == R.id.main_slide_test) { //网络测试
            // onActivityCreated may remove the test, debug and read buttons, in which case these
            // branches cannot be reached.
            SettingsFragment settingsfragment = new SettingsFragment();
            fragment.showTab(settingsfragment, MainTabFragment.TAG_TEST);
        } else if (i == R.id.main_slide_debug) { //系统调试
            DebugFragment debugfragment = new DebugFragment();
            fragment.showTab(debugfragment, MainTabFragment.TAG_DEBUG);
        } else if (i == R.id.main_slide_read) { //阅译速记
            ReadFragment speedreadfragment = new ReadFragment();
            fragment.showTab(speedreadfragment, MainTabFragment.TAG_READ);   
        } 

    }

    final MainTabFragment fragment;

    TabCheckedListener(MainTabFragment maintabfragment) {
        super();
        fragment = maintabfragment;
    }
}
