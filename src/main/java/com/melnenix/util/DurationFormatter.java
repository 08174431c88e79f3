/*
 * Turns a duration in milliseconds into text naming only the largest nonzero unit among days,
 * hours, minutes and seconds.
 */
package com.melnenix.util;

import android.content.Context;

import com.garretor.melnenix.R;

public class DurationFormatter {

	public static String formatDuration(long timeMillis, Context context) { 
	
		long days =timeMillis / (1000*60*60*24);  
	    
		long hours =(timeMillis-days*(1000*60*60*24))/(1000* 60 * 60);  
        
		long minutes = (timeMillis-days*(1000*60*60*24) - hours*(1000* 60 * 60))/(1000* 60);  
          
		long seconds= (timeMillis-days*(1000*60*60*24) - hours*(1000* 60 * 60) - minutes*(1000*60))/1000; 
		
		StringBuilder sb = new StringBuilder(); 
        
		// Only the largest unit is shown: 150,000 ms gives 0 days, 0 hours, 2 minutes and 30
		// seconds, so "2" plus the minute label. Under one second, zero or negative input gives
		// the date_now text.
		if(days > 0) {  
            sb.append(days+context.getString(R.string.date_day));  
        } else if(hours > 0) {  
            sb.append(hours+context.getString(R.string.date_hour));  
        } else if(minutes > 0) {  
            sb.append(minutes+context.getString(R.string.date_min));  
        } else if(seconds > 0) {  
            sb.append(seconds+context.getString(R.string.date_s));  
        } else {  
        	sb.append(context.getString(R.string.date_now));
        }  
		return sb.toString();  
   
    } 
	
}
