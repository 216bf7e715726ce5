/*
 * Reports the share item visible only when the provider has an availability object that says it is
 * available; null gives false.
 */
package com.mivorio.dev78405.app216206;

final class ShareVisibilityAdapter implements ShareVisibility {
    
    final ShareActionProvider provider;
    
    ShareVisibilityAdapter(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean isVisible() {
        return (provider.availability!=null) ? provider.availability.isAvailable() : false;
    }
}
