// Stand-in for the ad service: not an ad library. Its calls keep the screens' lifecycle as
// written and show nothing.
package com.mivorio.dev78405.app216206;

final class AdHelper {
	static void create() {
	}

	static void createForPhotos() {
	}

	static void init() {
	}

	static void start() {
	}

	static void pause() {
	}

	static void stop() {
	}
}
