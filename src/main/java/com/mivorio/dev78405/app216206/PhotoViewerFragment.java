package com.mivorio.dev78405.app216206;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One photo page: the photo, with its title and caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {

	/**
	 * newInstance sets loader and captionVisible directly on the instance. Those do not survive
	 * recreation, while the arguments do.
	 */
	private AsyncImageLoader loader;
	private boolean captionVisible;
	private ImageView photo;
	private SlidingPanel panel;

	static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
			boolean captionVisible, AsyncImageLoader loader) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString("assetPath", assetPath);
		args.putString("title", title);
		args.putString("caption", caption);
		args.putBoolean("captionVisible", captionVisible);
		fragment.setArguments(args);
		// Kept in the arguments as well, so a restored fragment can read it back.
		fragment.captionVisible = captionVisible;
		fragment.loader = loader;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment that the pager restores has no loader handed over, so it makes its own.
		if (loader == null) {
			// Read from the arguments only in the restored case, when no loader was handed over.
			captionVisible = getArguments().getBoolean("captionVisible");
			loader = AsyncImageLoader.create(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
		photo = (ImageView) view.findViewById(R.id.photo);
		// The photo gets a context menu.
		registerForContextMenu(photo);
		panel = (SlidingPanel) view.findViewById(R.id.caption_panel);
		((TextView) view.findViewById(R.id.photo_title)).setText(getArguments().getString("title"));
		((TextView) view.findViewById(R.id.photo_caption)).setText(getArguments().getString("caption"));
		// Applies a caption state set before the view existed, and starts loading the photo.
		updateCaption(captionVisible, true);
		return view;
	}

	/**
	 * Shows or hides the caption and reloads the photo when asked; before the view exists only the
	 * state is kept, and the view takes it when it is made.
	 */
	final void updateCaption(boolean visible, boolean reloadImage) {
		captionVisible = visible;
		// panel is null before onCreateView and after onDestroyView.
		if (panel == null) {
			return;
		}
		if (visible) {
			panel.show();
		} else {
			panel.hide();
		}
		if (reloadImage) {
			String assetPath = getArguments().getString("assetPath");
			// The tag names the asset this view waits for, so a late image meant for another asset
			// is dropped.
			photo.setTag(assetPath);
			BitmapDrawable cached = loader.load(assetPath, new ImageLoadCallback(photo, assetPath));
			if (cached != null) {
				photo.setImageDrawable(cached);
				photo.setTag(null);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With the views cleared, updateCaption keeps only the state until the next view is made.
		photo = null;
		panel = null;
	}
}
