// Stand-in for the support library's page-change listener under its obfuscated name, which no
// served package has: it hands ViewPager's callbacks to the short names that Gallery12985 writes.
package android.support.v4.view;

public interface bb extends ViewPager.OnPageChangeListener {
	void a(int position);

	void a(int position, float positionOffset);

	void b(int state);

	@Override
	default void onPageSelected(int position) {
		a(position);
	}

	@Override
	default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		a(position, positionOffset);
	}

	@Override
	default void onPageScrollStateChanged(int state) {
		b(state);
	}
}
