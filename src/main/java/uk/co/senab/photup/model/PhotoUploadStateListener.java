/*
 * Reads a JSON server reply and moves the held upload to state 26 or 25 according to the reply's
 * error code; the other callbacks do nothing.
 */
package uk.co.senab.photup.model;

import com.app.net.ApiError;
import com.melnenix.common.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoUploadStateListener extends JsonResponseListener<Void> {
    
	PhotoUpload upload;
	
	@Override
    public void onResponse(String response, Object cookie) {
    	try {
        	JSONObject json=new JSONObject(response);
    		// Reading result as an int comes first, so a missing or non-integer result throws and
    		// leaves the state unchanged.
    		if(221003==json.getInt("errorState")){
    			json.getInt("result");
    			upload.setState(26);
    		}else{
    			upload.setState(25);
    		}
    	} catch( JSONException e  ) {
    		e.printStackTrace();
    	}
    }

	@Override
	public void onSuccess(Void result, Object cookie) {
		
	}
	
	@Override
	public void onError(ApiError err, Object cookie) {
		
	}

	@Override
	public void onFailure(ApiError err, Object cookie) {
		
	}

}
