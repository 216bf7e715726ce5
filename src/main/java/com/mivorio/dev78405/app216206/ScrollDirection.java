/*
 * Scroll direction values; UP is the only constant.
 */
package com.mivorio.dev78405.app216206;

enum ScrollDirection {
	UP
}
