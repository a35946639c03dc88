package dorrirex.coldBreathPredictor;

//Common interface for all predictors
public abstract class Predictor {
    public abstract void init();
    /**
     * result is the observed bin index.
     */
    public abstract void addData(double[] input, int result);
    /**
     * Returns one score per bin.
     */
    public abstract double[] predictBins(double[] input);
}
