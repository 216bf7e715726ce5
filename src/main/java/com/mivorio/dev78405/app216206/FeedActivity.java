/*
 * Concrete activity that uses BaseLoader's behaviour with nothing added.
 */
package com.mivorio.dev78405.app216206;

public final class FeedActivity extends BaseLoader {
}
