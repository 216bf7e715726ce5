/*
 * Final subclass of BaseConfig that declares no members and inherits everything unchanged.
 */
package com.mivorio.dev78405.app216206;

public final class ThemeConfig extends BaseConfig {
}
