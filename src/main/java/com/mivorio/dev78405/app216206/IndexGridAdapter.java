/*
 * Feeds the gallery index grid with square thumbnails, one per entry of the index file array. Each
 * cell is inflated once with a GridViewHolder tag and reused afterwards. Thumbnails are requested
 * from an AsyncImageLoader and shown at once when it returns a drawable; otherwise they are left
 * to the load callback.
 */
package com.mivorio.dev78405.app216206;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class IndexGridAdapter extends BaseAdapter {
    final Gallery12985_Index index;

    public IndexGridAdapter(Gallery12985_Index index, Context c) {
    	this.index = index;
    	// resources depend on the index activity, so they are read once it is set
    	r = index.getResources();
    	// Field initializers run before this body, so file_array_id already holds the index file
    	// array id here.
    	files = r.getStringArray(file_array_id);
        context = c;
        inflater = LayoutInflater.from(c);
    	imageLoader = AsyncImageLoader.create(context);
    }

    private Context context;
    private final LayoutInflater inflater;
    @Override
    public final int getCount() {return files.length;}
    @Override
    public final Object getItem(int position) {return null;}
    @Override
    public final long getItemId(int position) {return position;}
    private AsyncImageLoader imageLoader = null;
    int file_array_id = R.array.Gallery12985_photo_index_files;
    Resources r;
    String[] files;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	View ret = null;
    	// A negative position yields a null view.
    	if (position >= 0) {
    			if (convertView == null) {   				
   				if (inflater != null) {
    				ret = inflater.inflate(R.layout.index_grid_entry, parent, false);
    				if (ret != null) {
    					GridViewHolder bvh = new GridViewHolder();
    					bvh.thumbnail = (ImageView) ret.findViewById(R.id.thumbnail);
    					// Each thumbnail is sized square to the index's mGalleryItemSize.
    					bvh.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(index.mGalleryItemSize, index.mGalleryItemSize));
    					ret.setTag(bvh);
    				}
    			}
    		} else {
    			// A recycled view already carries its holder, so only its image is refreshed
    			// below.
    			ret = convertView;
    		}
    	}
		if (ret != null) {	
			GridViewHolder bvh = (GridViewHolder) ret.getTag(); 
			if (bvh != null && bvh.thumbnail != null) { 
				String fullname = "Gallery12985/gallery_216206_78405_12985/" + files[position];
				ImageLoadCallback clb = new ImageLoadCallback(bvh.thumbnail, fullname);
				// The tag records the path being loaded. It is cleared again when the loader
				// returns a drawable straight away.
				bvh.thumbnail.setTag(fullname);
				BitmapDrawable bd = imageLoader.load(fullname, clb);
				if (bd != null) {
					bvh.thumbnail.setImageDrawable(bd);
					bvh.thumbnail.setTag(null);
				}
			}
		}
    return ret;
    			 
    }
}
