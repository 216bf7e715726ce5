package com.mivorio.dev78405.app216206;

/**
 * Style configuration held by ResourceHolder.
 */
public final class StyleConfig {
}
