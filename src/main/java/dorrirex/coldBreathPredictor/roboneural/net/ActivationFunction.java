/*
 * Activation contract: a value and its derivative at the same input.
 */
package dorrirex.coldBreathPredictor.roboneural.net;

public abstract class ActivationFunction {
    public abstract double getValue(double input);
    public abstract double getDerivative(double input);
}
