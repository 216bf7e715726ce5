package com.mivorio.dev78405.app216206;

/**
 * Concrete activity using TwitterBaseActivity's behaviour unchanged.
 */
public final class TwitterActivity extends TwitterBaseActivity {
}
