/*
 * Keeps a smoothed level of a vector signal and feeds that level into a gain filter only once the
 * signal has settled. initFilters must run before process, or the fields are null.
 */
package unnamed;

public final class GainController {
    public Vector3 outputLevel;
    public Vector3 inputLevel;
    public LowPassFilter ratioSmoother;
    public LowPassFilter levelSmoother;
    public LowPassFilter gainSmoother;
    public Counter risingCount;
    public Counter quietCount;
    public final void initFilters() {
		outputLevel = new Vector3();
		inputLevel = new Vector3();
		ratioSmoother = new LowPassFilter(1.0);
		levelSmoother = new LowPassFilter(10.0);
		gainSmoother = new LowPassFilter(0.15f);
		risingCount = new Counter();
		quietCount = new Counter();
	}
    public final void process(Vector3 v, long time){
		// outputLevel becomes the sample minus the smoothed level; a length under 0.008 counts as
		// quiet, and any louder sample resets the quiet run.
		levelSmoother.addSample(v,time,1.0);
		Vector3.subtract(v, levelSmoother.state, outputLevel);
		double outputLen = outputLevel.length();
		boolean issilent=outputLen< 0.008f;
		if (issilent) quietCount.count++;
		else quietCount.count=0;
		if (quietCount.count>=10
				&&risingCount.count>=10) {
			double inputLen = v.length();
			if (inputLen< 0.35f) {
				// For example, an input length of 0.175 gives coeff 0.5 and weight 0.25; near-zero
				// input gives weight 1.
				double coeff=Math.max(0.0, 1-inputLen/0.35f);
				gainSmoother.addSample(levelSmoother.state,
						time,coeff*coeff);
			}
		}
	}
}
