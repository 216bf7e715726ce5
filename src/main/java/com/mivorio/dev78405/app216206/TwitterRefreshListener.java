/*
 * Refresh callback that reloads search results when the Twitter12697 feed is a search and the
 * timeline otherwise, leaving the work to that activity.
 */
package com.mivorio.dev78405.app216206;

final class TwitterRefreshListener implements RefreshCallback {
        
        final Twitter12697 twitter;

        TwitterRefreshListener(Twitter12697 twitter) {
            this.twitter = twitter;
        }
        
        @Override
        public void onRefresh() {
            if(twitter.feed.isSearch())
                twitter.refreshSearch();
            else
                twitter.refreshTimeline();
        }
        
    }
