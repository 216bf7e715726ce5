/*
 * Wraps either a Status or a Tweet together with an avatar url, and gives one set of getters over
 * both, preferring status when it is set. The constructor only sets status. Each getter falls back
 * to an empty string or -1 when neither object is there.
 */
package com.mivorio.dev78405.app216206;

import twitter4j.Status;
import twitter4j.Tweet;
import twitter4j.User;

public final class TweetItem
{
    Status status = null;
    Tweet tweet = null;
    final String imageUrl;
    
    public TweetItem(Status status, String imageUrl) {
        this.status = status;
        this.imageUrl = imageUrl;
        tweet = null;
    }
    
    /**
     * When this is false, TweetAdapter skips binding the row and getItemId returns -1.
     */
    public boolean hasData() {
        return (status != null || tweet != null);
    }
    
    public long getId() {
    	if (status != null) {
    		return status.getId();
    	} else if (tweet != null) {
    		return tweet.getId();
    	} else {
    		return -1;
    	}
    }
    
    /**
     * For a tweet the user name stays empty, and TweetAdapter then shows the screen name in its
     * place.
     */
    public String getUserName() {
    	String name = "";
    	if (status != null) {
    		User user = status.getUser();
    		if (user != null) {
    			name = user.getName();
    		}
    	} else if (tweet != null) {
    	}
    	
    	return name;
    }
    
    public String getScreenName() {
    	String screenName = "";
    	if (status != null) {
    		User user = status.getUser();
    		if (user != null) {
    			screenName = user.getScreenName();
    		}
    	} else if (tweet != null) {
    		screenName = tweet.getFromUser();
    	}
    	
    	return screenName;
    }
    
    public String getText() {
    	String text = "";
    	if (status != null) {
    		text = status.getText();
    	} else if (tweet != null) {
    		text = tweet.getText();
    	}
    	
    	return text;
    }

}
