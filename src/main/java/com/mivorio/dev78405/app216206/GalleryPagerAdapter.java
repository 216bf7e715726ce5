/*
 * Pages through the gallery's photos, building one PhotoViewerFragment per position from parallel
 * string arrays of file names, titles and captions. It tracks the fragment last instantiated at
 * each position through weak references, so getExistingFragment can find a live page without
 * keeping it in memory.
 */
package com.mivorio.dev78405.app216206;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {

	final Gallery12985 gallery;
	
	public GalleryPagerAdapter(Gallery12985 gallery, FragmentManager fm) {
		super(fm);
		this.gallery = gallery;
	}
	
	/**
	 * Keyed by page position. Destroyed pages clear their reference but keep the entry, so a
	 * lookup may find an empty reference and return null.
	 */
	private Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
	public final Fragment getExistingFragment(int position) {
		WeakReference<Fragment> wr = fragmentRefs.get(position);
		if (wr != null) {
			return wr.get();
		}
		return null;
		
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		WeakReference<Fragment> wr = fragmentRefs.get(position);
		if (wr != null) wr.clear();
	}
	
    @Override
    public final int getCount() {
    	   	
    	// The count comes from the file array alone, so the title and caption arrays need at least
    	// as many entries.
    	return gallery.getResources().getStringArray(R.array.Gallery12985_photo_files).length;
    }

    @Override
    public final Fragment getItem(final int position) {
		Resources r = gallery.getResources();
		
		PhotoViewerFragment ret = null;
        if (r != null) {
        	String[] photo_files = r.getStringArray(R.array.Gallery12985_photo_files); 
        	String[] photo_titles = r.getStringArray(R.array.Gallery12985_photo_titles);
        	String[] photo_captions = r.getStringArray(R.array.Gallery12985_photo_captions);
        	if (photo_files != null && photo_titles != null && photo_captions != null) {
        		// The asset path is the fixed gallery folder plus the file name, e.g. "a.jpg"
        		// gives Gallery12985/gallery_216206_78405_12985/a.jpg.
        		String fullname = "Gallery12985/gallery_216206_78405_12985/" + photo_files[position];
        		ret = PhotoViewerFragment.newInstance(fullname, photo_titles[position], photo_captions[position], gallery.captionVisible, gallery.imageLoader);
        	}
        }
     
        return ret;
    }
    
   @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment != null) {
        	// The cast expects every page to come from getItem. Any older reference at this
        	// position is cleared before the new one replaces it.
        	PhotoViewerFragment pvf = (PhotoViewerFragment) fragment;
        	WeakReference<Fragment> wr = fragmentRefs.get(position);
        	if (wr != null) wr.clear();
        	fragmentRefs.put(position, new WeakReference<Fragment>(pvf));
        }
        return fragment;
   }
}
