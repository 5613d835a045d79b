/*
 * Opens the store details page for a package through a market URI, restricted to one store app
 * when marketPkg is non-empty; an empty pkg does nothing.
 */
package com.sellara.polly.tasks;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sellara.polly.App;

public class MarketLauncher {
	public static void openMarket(String pkg, String marketPkg) {
		// Any failure, such as no app able to handle the intent, is printed and swallowed.
		try {
			if (TextUtils.isEmpty(pkg)) {
				return;
			}
			Uri uri = Uri.parse("market://details?id=" + pkg);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			if (!TextUtils.isEmpty(marketPkg)) {
				intent.setPackage(marketPkg);
			}
			// Needed because the intent is started from the application context, not an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			App.Companion.getApplication().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
