/*
 * Smooths a stream of readings through three chained exponential stages held in static fields, so
 * one filter is shared by the whole process. update feeds in a value, getOutput reads the latest
 * smoothed value, and reset makes the next update restart from its input.
 */
package hk.teldato.swedawatch.service;

/**
 * Implementation of 3-stage low pass filter.
 *
 */
class SWLowPassFilter {
	private static double stage1 = -1;
	private static double stage2 = -1;
	private static double output = -1;
	
	private SWLowPassFilter() {
    }
    
    static void reset() {
    	stage1 = -1;
    }
    
    static void update(double input) {
    	// -1 means no history, so the first input seeds all three stages. Example: after reset,
    	// update(10) sets all three to 10; update(20) then gives stage1 12.25, stage2 11.0125 and
    	// output 10.455625.
    	if (stage1 == -1) {
    		stage1 = input;
    		stage2 = input;
    		output = input;
    	} else {
	    	stage1 = stage1 * 0.775 + input * 0.225;
	    	stage2 = stage2 * 0.55 + stage1 * 0.45;
	    	output = output * 0.55 + stage2 * 0.45;
    	}
    }
    
    static double getOutput() {
    	return output;
    }
}
