package com.bridefen.android.pad.screen.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.BaseFragment;
import com.bridefen.android.pad.screen.MyApplication;

public class AboutFragment extends BaseFragment{
	TextView versionView;
	com.bridefen.android.pad.widget.LoadingDialog progressDialog;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container the method returns null, so no view is built and initViews never runs.
		View parent = null;
		if(null != container){
			 parent = inflater.inflate(R.layout.fragment_about, null);
			 initViews(parent);
		}
		return parent;
	}
	
	private void initViews(View parent) {
		((TextView)parent.findViewById(R.id.copyright)).setText(MyApplication.instance.getString(R.string.all_rights_reserved) + 
				MyApplication.instance.getString(R.string.app_name));
		
		versionView = (TextView)parent.findViewById(R.id.version);
		versionView.setVisibility(View.GONE);
		
		View updateSection = parent.findViewById(R.id.update_section);
		updateSection.setOnClickListener(new VersionClickListener(this));
		com.baidu.autoupdatesdk.c.a(getActivity(), new UpdateCallback(this));
	}
}
