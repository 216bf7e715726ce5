/*
 * Collects the fields of one feed item as a parser feeds it name and value pairs through setField,
 * for the channel given at construction. Link and media link values are resolved against an
 * item-level base, which may itself be built on a feed-level base set earlier. Description and
 * content accumulate across repeated calls. reset clears the per-item fields so one object can be
 * reused for the next item, while the channel, resolver, default date and feed base survive it.
 */
package com.mivorio.dev78405.app216206;

import android.content.ContentResolver;

public final class FeedEntry {
	  String title;
	  String link;
	  String mediaLink;
	  String thumb;
	  String description;
	  String encoded;
	  private String xmlBase;
	  String content;
	  String pubDate;
	  String updated;
	  String defaultPubDate;
	  long channelId;
	  ContentResolver resolver;
	  private String feedXmlBase;
	  boolean valid;

	  FeedEntry(ContentResolver resolver, long channelId) {
	    this.resolver = resolver;
	    this.channelId = channelId;
	    // Captured once before reset, so every reset gives pubDate this construction-time date
	    // until a pubdate field replaces it.
	    this.defaultPubDate = DateUtils.currentDate();
	    this.reset();
	    // Set after reset because reset never touches the feed base.
	    this.feedXmlBase = "";
	  }

	  public final void reset() {
	    this.title = "";
	    this.link = "";
	    this.mediaLink = "";
	    this.thumb = "";
	    this.description = "";
	    this.content = "";
	    this.pubDate = this.defaultPubDate;
	    this.updated = "";
	    this.encoded = "";
	    this.xmlBase = "";
	    this.valid = true;
	  }

	  public final void setField(String field, String value) {
	    // A field name that matches no branch leaves the entry unchanged.
	    if (field == "title") {
	      this.title = value;
	    } else if (field == "link") {
	    	
	    	if (value.startsWith("/"))
	    		value = value.substring(1);
	    	
	    	if (value != null) {
	    		if (!this.xmlBase.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) {
	    			this.link = this.xmlBase + "/" + value;
	    		} else {
	    			this.link = value;
	    		}
	    	}
    		this.link = this.link.replaceAll("\0","");
    		this.link = this.link.trim();
	    	
	    } else if (field == "media_link") {
	    	
	    	if (value.startsWith("/"))
	    		value = value.substring(1);
	    	
	    	if (value != null) {
	    		if (!this.xmlBase.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) {
	    			this.mediaLink = this.xmlBase + "/" + value;
	    		} else {
	    			this.mediaLink = value;
	    		}
	    	}
    		this.mediaLink = this.mediaLink .replaceAll("\0","");
	    	
	    } else if (field == "description") {
	      // Repeated description values are joined with a single space, so a then b yields "a b";
	      // content below works the same way.
	      if (!this.description.equals("")) {
	        this.description += " ";
	        this.description += value;
	      } else {
	        this.description = value;
	      }
	    } else if (field == "content") {
	      if (!this.content.equals("")) {
	        this.content += " ";
	        this.content += value;
	      } else {
	        this.content = value;
	      }
	    } else if (field == "pubdate") {
	      // A parsed pubdate replaces the construction-time default.
	      this.pubDate = DateUtils.formatDate(value);
	    } else if (field == "updated") {
	      this.updated = DateUtils.formatDate(value);
	    } else if (field == "thumb") {
	      this.thumb = value;
	    } else if (field == "encoded") {
	      this.encoded = value;
	    } else if (field == "xmlbase") {
	      if (value.startsWith("/")) {
	        value = value.substring(1);
	      }

	      if (value.endsWith("/")) {
	        value = value.substring(0, value.length() - 1);
	      }

	      if (this.xmlBase.equals("")) {
	        if (!this.feedXmlBase.equals("")) {
	          this.xmlBase = this.feedXmlBase + "/" + value;
	        } else {
	          this.xmlBase = value;
	        }
	      }
	      else
	      {
	        this.xmlBase += "/";
	        this.xmlBase += value;
	      }
	    }
	    else if (field == "feed_xmlbase")
	    {
	      int pos = value.lastIndexOf("/");
	      if ((pos != -1) && (value.indexOf(".", pos) != -1)) {
	        value = value.substring(0, pos);
	      }
	      if (value.endsWith("/")) {
	        value = value.substring(0, value.length() - 1);
	      }
	      this.feedXmlBase = value;
	    }
	  }
  }
