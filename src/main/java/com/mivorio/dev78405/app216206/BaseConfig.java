package com.mivorio.dev78405.app216206;

/**
 * Common base type for configurations.
 */
public class BaseConfig {
}
