/*
 * List adapter that turns TweetItem objects into rows showing an avatar, a name, a screen name,
 * the tweet text with mentions, hashtags and links coloured, and a relative or absolute date. Rows
 * are inflated once and then reused through a TweetViewHolder kept in the view's tag. Thumbnails
 * go through the shared ImageLoader: a drawable returned at once is shown straight away, and
 * otherwise a placeholder is set and an ImageLoadCallback gets the view and url. Ids come from the
 * tweet itself, which backs hasStableIds.
 */
package com.mivorio.dev78405.app216206;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

public final class TweetAdapter extends ArrayAdapter<TweetItem> {
    
    private Context context;
    private int rowLayout;
    private int descriptionId;
    private int dateId;
    private int nameId;
    private int screenNameId;
    private ListView listView;
    private int thumbId;
    private int linkColor;
    
    private final LayoutInflater inflater;
    
    /**
     * Shared loader instance; a drawable it returns synchronously is shown without waiting for the
     * callback.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Bitmap placeholder = null;
    private boolean busy = false;

    public TweetAdapter(Context context, ArrayList<TweetItem> items, ListView listView) {
        // The row layout and text id also go to ArrayAdapter, but getView below does all of the
        // binding itself.
        super(context, R.layout.twitter_list_row, R.id.twitter_description, items);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.rowLayout = R.layout.twitter_list_row;
        this.descriptionId = R.id.twitter_description;
        this.dateId = R.id.twitter_date;
        this.thumbId = R.id.thumbnail;
        this.nameId = R.id.twitter_name;
        this.screenNameId = R.id.twitter_screenname;
        this.listView = listView;
        Resources res = context.getResources();
		// The span colour comes from the secondary_color resource. When the resources are null or
		// the colour is not found, a fixed ARGB value is used instead.
		if (res != null) {
			try {
				linkColor = res.getColor(R.color.secondary_color);
			} catch (Resources.NotFoundException e) {
				linkColor = 0xff0084c1;
			}
		} else {
			linkColor = 0xff0084c1;
		}
    }
    
    /**
     * Colours the range from start to end with linkColor and ignores null text or negative
     * indexes. When end is past length, both ends move back by the overflow, so start 10 and end
     * 25 on 20 characters become 5 to 20. A range still out of bounds makes setSpan throw
     * IndexOutOfBoundsException, and that span is skipped.
     */
    private void setLinkSpan(Spannable text, int startIndex, int endIndex, int length) {
    	if ((text == null) || (startIndex < 0) || (endIndex < 0))
    		return;
    	
    	try {
    		int xindex;
    		// Shift the span back when it runs past the end of the text
    		if (endIndex <= length)
    			xindex = 0;
    		else
    			xindex = endIndex - length;
    		
    		ForegroundColorSpan span = new ForegroundColorSpan(linkColor);
    		text.setSpan(span, startIndex - xindex, endIndex - xindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    	} catch (IndexOutOfBoundsException e) {
    	}
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
    
    @Override
    public long getItemId (int position) {
        // Returns the tweet id, or -1 for a missing item or one with neither status nor tweet, so
        // every empty item shares -1.
        TweetItem tweetItem = getItem(position);
        
        if ((tweetItem != null) && tweetItem.hasData())
            return tweetItem.getId();
            
        return -1;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	// A row is inflated only when there is no view to reuse. Its child views are looked up
    	// once and stored in the tag so later binds skip findViewById.
    	if(convertView == null) {
            convertView = inflater.inflate(rowLayout, parent, false);
            if (convertView != null) {
                TweetViewHolder holder = new TweetViewHolder();
                holder.nameView = (TextView)convertView.findViewById(nameId);
                holder.screenNameView = (TextView)convertView.findViewById(screenNameId);
                holder.textView = (TextView)convertView.findViewById(descriptionId);
                holder.dateView = (TextView)convertView.findViewById(dateId);
                holder.thumbView = (ImageView)convertView.findViewById(thumbId);
                convertView.setTag(holder);
            }
        }

        if(convertView != null) {
        	TweetViewHolder holder = (TweetViewHolder)convertView.getTag();
            TweetItem item = getItem(position);
            // A row with no holder or no data is returned as it is, with whatever the reused view
            // showed before.
            if (holder == null || item == null || !item.hasData())
                return convertView;
            
            if (holder.thumbView != null) {
            	String url = "";
            	// The thumbnail url is the item's image url.
            	if (item.imageUrl != null) {
            		url = item.imageUrl;
            	}
		        ImageLoadCallback callback = new ImageLoadCallback(holder.thumbView, url);
		        // The url is kept in the view's tag while a load may be pending, and cleared below
		        // when the drawable comes back at once.
		        holder.thumbView.setTag(url);
		        Drawable d = imageLoader.loadDrawable(url, callback);
		        if (d != null) {
		        	holder.thumbView.setImageDrawable(d);
		        	holder.thumbView.setTag(null);
		        } else {
		        	// No drawable yet, so the placeholder resource is shown meanwhile.
		        	holder.thumbView.setImageResource(R.drawable.thumbnail_placeholder);
		        }
            }
            
            String name = item.getUserName();
            String screenName = item.getScreenName();
            // Screen names get an @ prefix. When the display name is empty, the screen name moves
            // to the name line and the second line is blank, so name "" with screen name bob shows
            // @bob on the first line.
            if (!screenName.equals(""))
            	screenName = "@" + screenName;
            
            if (name.equals("")) {
            	name = screenName;
            	screenName = "";
            }           
            
            if (holder.nameView != null)
                holder.nameView.setText(name);
            
            if (holder.screenNameView != null)
                holder.screenNameView.setText(screenName);
            
            if (holder.textView != null) {
            	
                int length;
                // The length is taken from the same text that is set on the view and is used by
                // setLinkSpan's overflow shift.
                length = item.getText().length();
            	
            	// The SPANNABLE buffer type makes getText return a Spannable, which the casts
            	// below rely on.
            	holder.textView.setText(item.getText(), TextView.BufferType.SPANNABLE);
            	
            	UserMentionEntity[] mentions = null;
            	// Entities come from the status when there is one and otherwise from the tweet;
            	// the same choice repeats for hashtags, links and the date.
            	if (item.status != null) {
            		mentions = item.status.getUserMentionEntities();
            	} else if (item.tweet != null) {
            		mentions = item.tweet.getUserMentionEntities();
            	}
            	
            	if (mentions != null) {
            		// Each entity's start and end are character offsets into this text, all
            		// coloured with the same linkColor.
            		Spannable text = (Spannable)holder.textView.getText();
                	for (UserMentionEntity e: mentions) {
                        setLinkSpan(text, e.getStart(), e.getEnd(), length);
                	}
                }
            	
            	HashtagEntity[] hashtags = null;
            	if (item.status != null) {
            		hashtags = item.status.getHashtagEntities();
            	} else if (item.tweet != null) {
            		hashtags = item.tweet.getHashtagEntities();
            	}
            	
            	if (hashtags != null) {
            		Spannable text = (Spannable)holder.textView.getText();
                	for (HashtagEntity e: hashtags) {
                        setLinkSpan(text, e.getStart(), e.getEnd(), length);
                	}
                }
            	
            	URLEntity[] links = null;
            	if (item.status != null) {
            		links = item.status.getURLEntities();
            	} else if (item.tweet != null) {
            		links = item.tweet.getURLEntities();
            	}
            	
            	if (links != null) {
            		Spannable text = (Spannable)holder.textView.getText();
                	for (URLEntity e: links) {
                        setLinkSpan(text, e.getStart(), e.getEnd(), length);
                	}
                }
            }
            
            if (holder.dateView != null) {
            	Date date = null;
            	if (item.status != null) {
            		date = item.status.getCreatedAt();
            	} else if (item.tweet != null) {
            		date = item.tweet.getCreatedAt();
            	}
                
                Date currentDate = new Date();
                if (date != null) {
                	String str = "";

                		// Without a context the plural resources can't be read, so the absolute
                		// medium date and short time are shown.
                		if ((context != null) && (currentDate != null)) {
                			// diff is the age in milliseconds. Under a minute picks seconds, under
                			// an hour minutes and under a day hours. Under three days gives days
                			// plus the time, and anything older or in the future gives the date
                			// and time. A tweet 90 minutes old gives 5,400,000 / 3,600,000 = 1 for
                			// hours_ago.
                			long diff = currentDate.getTime() - date.getTime();
                			if (diff >= 0) {
                				if (diff < 60 * 1000) {
                					long sec = diff / 1000;
                					str = context.getResources().getQuantityString(R.plurals.seconds_ago, (int)sec, sec);
                				} else if(diff < 60 * 60 * 1000) {
                					long min = diff / (60 * 1000);
                					if (min >= 0) {
                						str = context.getResources().getQuantityString(R.plurals.minutes_ago, (int)min, min);
                					} else {
                						str = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
                					}
                				} else if(diff < 24 * 60 * 60 * 1000) {
                					long hour = diff / (60 * 60 * 1000);
                					if (hour >= 0) {
                						str = context.getResources().getQuantityString(R.plurals.hours_ago, (int)hour, hour);
                					} else {
                						str = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
                					}
                				} else if(diff < 3 * 24 * 60 * 60 * 1000) {
                					long days = diff / (24 * 60 * 60 * 1000);
                					if (days >= 0) {
                						str = context.getResources().getQuantityString(R.plurals.days_ago, (int)days, days);
                					} else {
                						str = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
                					}
                					// Within three days the short time is appended after a dash.
                					str += " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                				} else {
                					str = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
                					str += " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                				}
                			} else {
                				str = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
                				str += " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                			}
                		} else {
                			str = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
                			str += " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                		}
                		
                	holder.dateView.setText(str);
                } else {
                	// A missing date clears the field so a reused row does not keep an old date.
                	holder.dateView.setText("");
                }
            }
        }
        return convertView;
    }
}
