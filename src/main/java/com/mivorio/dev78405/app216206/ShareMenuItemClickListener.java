/*
 * Menu click listener that asks the share intent factory, built from the provider's context and
 * history file, for the activity that matches the clicked item's id, then starts that activity.
 */
package com.mivorio.dev78405.app216206;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener
{
    final ShareActionProvider provider;
    
    ShareMenuItemClickListener(ShareActionProvider provider) {
        this.provider = provider;
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public boolean onMenuItemClick(MenuItem item) {
        ShareIntentFactory factory = ShareIntentFactory.get(provider.context, provider.historyFileName);
        Intent intent = factory.chooseActivity(item.getItemId());
        if (intent != null) {
            provider.context.startActivity(intent);
        }
        // Returns true even when no intent is found, so the click always counts as handled.
        return true;
    }
}
