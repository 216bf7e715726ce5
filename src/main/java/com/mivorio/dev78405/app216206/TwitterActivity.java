package com.mivorio.dev78405.app216206;

/**
 * Concrete activity using Twitter12697's behaviour unchanged.
 */
public final class TwitterActivity extends Twitter12697 {
}
