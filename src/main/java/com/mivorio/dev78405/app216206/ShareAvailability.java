package com.mivorio.dev78405.app216206;

/**
 * Tells whether the share item may be shown.
 * 
 * <p>
 * @see ShareActionProvider
 * </p>
 * 
 */
public interface ShareAvailability {
    
    /**
     * Returns if item visibility is possible.
     * @return if item visibility is possible.
     */
    boolean isAvailable();

}
