/*
 * Turns a raw button message from the watch into a button event, and declares the callback through
 * which such events are handed on.
 */
package hk.teldato.swedawatch.service;

public class SWButtonParser {
	
	//Parse button response message
	static SWButtonResponse parseButtonResponse(byte[] data) {
	    // Byte 1 is checked first, so a top-key press wins whatever byte 2 holds. Otherwise byte 2
	    // decides: for example, {x,0,2} gives BottomKeyLong and {x,0,5} gives Undefined.
	    if (data[1]==1) {
	        return SWButtonResponse.TopKeyShort;
	    } else {
	        if (data[2]==1) {
	            return SWButtonResponse.BottomKeyShort;
	        } else if (data[2]==2) {
	            return SWButtonResponse.BottomKeyLong;
	        }
	    }
	    return SWButtonResponse.Undefined;
	}
	
	public static enum SWButtonResponse {
		Undefined,
		TopKeyShort,
		BottomKeyShort,
		BottomKeyLong
	}
	
	public static interface SWButtonCallback {
		/**
		 * Callback function after watch supplying response to button action. 
		 */
		public boolean onResponse(SWButtonResponse response);
	}
}
