/*
 * One row of the account bind screen for a platform id. refreshState looks up the platform, sets
 * the switch from its validity and attaches a ToggleListener, which calls setAuthorized when the
 * user flips it; authorizing reports back through PlatformAuthListener, which refreshes the row
 * again.
 */
package com.bridefen.android.pad.screen.setting;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.widget.MySwitch;
import com.bridefen.share.ShareHelper;

public class PlatformItem {

	@SuppressLint("InflateParams")
	public PlatformItem(AccountBindFragment domain, int plat) {
        super();
        fragment = domain;
        root = null;
        platformId = plat;
        // Needs the fragment's inflater already stored, as onCreateView does before building rows.
        root = (RelativeLayout)domain.inflater.inflate(R.layout.account_item, null);
        icon = (ImageView)root.findViewById(R.id.acc_icon);
        label = (TextView)root.findViewById(R.id.acc_label);
        toggle = (MySwitch)root.findViewById(R.id.acc_toggle);
    }

	final void setAuthorized(boolean authorized){
		if(authorized){
			// Uses the platform saved by the last refreshState, so that call must come first.
			Platform p = platform;
            p.setPlatformActionListener(new PlatformAuthListener(this));
            p.authorize();
		} else if(platform != null){
			 platform.removeAccount();
             toggle.setChecked(false);
		}
	}
	
	final void refreshState() {
        Platform p = ShareHelper.getPlatform(fragment.getActivity(), platformId);
        platform = p;
        boolean valid = p == null ? false : p.isValid();
        if (valid) {
        	toggle.setChecked(true);
        } else {
        	toggle.setChecked(false);
        }
        // On the first call no listener is attached yet while the switch is set.
        toggle.setOnCheckedChangeListener(new ToggleListener(this));

    }
	
	final AccountBindFragment fragment;
    private Platform platform;
    private int platformId;
    RelativeLayout root;
    ImageView icon;
    TextView label;
    MySwitch toggle;
}
