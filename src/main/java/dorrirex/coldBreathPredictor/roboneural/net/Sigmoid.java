/*
 * Logistic activation squashing any input into (0, 1), with derivative value times (1 - value), at
 * most 0.25 at input 0.
 */
package dorrirex.coldBreathPredictor.roboneural.net;

public class Sigmoid extends ActivationFunction{
    @Override
    public double getValue(double input) {
        return 1/(1+Math.exp(-input));
    }

    @Override
    public double getDerivative(double input) {
        //Max to prevent rounding to 0
        double value = getValue(input);
        return Math.max(value*(1-value),2.2204460492503126e-16);
    }
}
