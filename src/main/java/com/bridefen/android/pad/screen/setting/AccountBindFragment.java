/*
 * Shows one row per sharing platform id in AppSettings.sharePlatforms, each a PlatformItem whose
 * icon, label and switch tag are set from the id. onCreateView stores the inflater before building
 * rows because each PlatformItem constructor inflates its row through it. Rows that stay present
 * are stored in itemMap under the id as text, added to the container, and then asked to
 * refreshState, which sets the switch from the platform's validity and attaches the toggle
 * listener.
 */
package com.bridefen.android.pad.screen.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.AppSettings;
import com.bridefen.android.pad.screen.BaseFragment;

import java.util.HashMap;
import java.util.List;

public class AccountBindFragment extends BaseFragment{
	LayoutInflater inflater;
	private LinearLayout container;
	/**
	 * Keys are the platform id as a string, for example "4"; values are the PlatformItem for that
	 * id.
	 */
	private HashMap itemMap;
	
	public AccountBindFragment(){
		itemMap = new HashMap();
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View parent = null;
		// Without a container nothing is inflated and null is returned.
		if(null != container){
			this.inflater = inflater;
            this.container = (LinearLayout)inflater.inflate(R.layout.fragment_account_bind, null);
            addPlatformItems();
            parent = this.container;
		}
		
		return parent;
	}
	
	private void addPlatformItems(){
		final List plats = AppSettings.sharePlatforms;
		int N = plats.size();
		for (int i = 0; i < N; i++) {
            final PlatformItem item = new PlatformItem(this, (Integer)plats.get(i));
            // Ids 1, 2 and 7 null out the row so it is skipped below; an id not listed here keeps
            // its inflated row with the layout's own icon and label and no switch tag.
            switch ((Integer)plats.get(i)) {
                case 1: {
                	// 不显示
                	item.root = null;
                }
                break;
                
                case 2: {
                	// 不显示
                	item.root = null;
                }
                break;
                
                case 4: {
                	item.icon.setBackgroundResource(R.drawable.account_sina);
                    item.label.setText(getString(R.string.account_weibo));
                    item.toggle.setTag(4);
                }
                break;
                
                case 5: {
                    item.icon.setBackgroundResource(R.drawable.account_qzone);
                    item.label.setText(getString(R.string.account_qzone));
                    item.toggle.setTag(5);
                }
                break;
                
                case 6: {
                    item.icon.setBackgroundResource(R.drawable.account_qq);
                    item.label.setText(getString(R.string.account_qq));
                    item.toggle.setTag(6);
                }
                break;
                
                case 7: {
                    item.root = null;
                }
                break;
                
                case 9: {
                    item.icon.setBackgroundResource(R.drawable.account_facebook);
                    item.label.setText(getString(R.string.account_facebook));
                    item.toggle.setTag(9);
                }
                break;

                case 10: {
                    item.icon.setBackgroundResource(R.drawable.account_twitter);
                    item.label.setText(getString(R.string.account_twitter));
                    item.toggle.setTag(10);
                }
                break;
            }

            // refreshState runs after addView, so the switch is set from the platform state once
            // the row is in the list.
            if (item.root != null) {
                itemMap.put(""+plats.get(i), item);
                this.container.addView(item.root);
                item.refreshState();
            }
		}
		
	}
}
