/*
 * Launches another installed app when tapped. The package name is the message of a payload parsed
 * from the owning element's region, and the first activity listed for that package is started by
 * explicit component. A null payload makes the tap do nothing.
 */
package com.bridefen.android.reader.layout;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.model.JsonPayload;
import com.bridefen.android.reader.parser.AppConfigParser;

class OpenAppClickListener implements View.OnClickListener {

    private final Context context;
    final ButtonElement owner;

    OpenAppClickListener(ButtonElement owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        JsonPayload payload = new AppConfigParser(owner.item).parseAppConfig();
        if (payload != null) {
            try {

                String packageName = payload.getMessage();
                
                PackageManager manager = context.getPackageManager();
                PackageInfo info = null;
                try {
                    // GET_ACTIVITIES is required for info.activities to be filled in; without the
                    // flag that array is null.
                    info = manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);// 获取包的详细信息
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(context, context.getString(R.string.open_app_erro), Toast.LENGTH_SHORT).show();
                }
                ActivityInfo[] activities = info.activities;
                // The first declared activity is used, which need not be the launcher activity.
                ActivityInfo activity = activities[0];
                if (activity == null) {
                    throw new Exception(packageName+"不包含任何Activity");
                }
                String activityName = activity.name;
                Intent intent = new Intent();
                ComponentName cn = new ComponentName(packageName, activityName);
                intent.setComponent(cn);
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, context.getString(R.string.open_app_erro), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
