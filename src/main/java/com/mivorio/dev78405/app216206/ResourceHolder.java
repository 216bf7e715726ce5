/*
 * Keeps static, process-wide references to theme, style and resource configuration objects and a
 * FeedActivity. It also holds integer size, padding and colour values that start at -1 (paddingTop
 * starts at 0) and a dark-theme flag.
 */
package com.mivorio.dev78405.app216206;

public final class ResourceHolder {
	
	private static ThemeConfig themeConfig;
	private static StyleConfig styleConfig;
	private static ResourceConfig resourceConfig;
	private static FeedActivity feedActivity;
	private static int imageWidth = -1;
	private static int imageHeight = -1;
	private static int paddingLeft = -1;
	private static int paddingTop = 0;
	private static int backgroundColor = -1;
	private static int textColor = -1;;
	private static int dividerColor = -1;
	private static int accentColor = -1;
	private static boolean useDarkTheme = false;
	
	/**
	 * Evaluates to 4.
	 */
	private static final int minThreads = Math.max(0, 4);
	
	static void releaseHolders(){
		if (themeConfig != null){
			ThemeConfig config = themeConfig;
		}
		if (styleConfig != null){
			StyleConfig style = styleConfig;
		}
		if (resourceConfig != null){
			ResourceConfig resources = resourceConfig;
		}
		if (feedActivity != null){
			FeedActivity activity = feedActivity;
		}
	}
}
