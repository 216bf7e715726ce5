/*
 * Pairs an asset path with the callback that receives its loaded drawable.
 */
package com.mivorio.dev78405.app216206;

final class ImageRequest {
	ImageRequest(AsyncImageLoader owner) {
	  	this.owner = owner;
	  }
	
    public String url;
    public DrawableCallback callback;
    final AsyncImageLoader owner;

}
