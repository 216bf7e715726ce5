/*
 * Supplies the share menu item as a sub-menu listing the apps that take the share intent. It
 * reaches a ShareIntentFactory shared with other code through the history file name, so
 * setShareHistoryFileName must come before setShareIntent for both to use the same factory.
 */
package com.mivorio.dev78405.app216206;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * The share item's provider: a sub-menu of the apps that take the share intent.
 */
public class ShareActionProvider extends ActionProvider {

	final Context context;
	String historyFileName = "share_history.xml";
	ShareAvailability availability;

	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	final void setShareHistoryFileName(String historyFileName) {
		this.historyFileName = historyFileName;
	}

	final void setShareIntent(Intent intent) {
		ShareIntentFactory.get(context, historyFileName).setIntent(intent);
	}

	@Override
	public View onCreateActionView() {
		// With no action view, the item shows as a plain item that opens its sub-menu.
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	/**
	 * One item an app, whose id is the app's index.
	 */
	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		// The sub-menu is cleared each time it is prepared, so items from an earlier list don't
		// pile up.
		subMenu.clear();
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> apps = ShareIntentFactory.get(context, historyFileName).getActivities();
		for (int i = 0; i < apps.size(); i++) {
			subMenu.add(0, i, i, apps.get(i).loadLabel(packageManager))
					.setIcon(apps.get(i).loadIcon(packageManager))
					.setOnMenuItemClickListener(new ShareMenuItemClickListener(this));
		}
	}
}
