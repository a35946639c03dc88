/*
 * Bell-shaped activation e^(-x²), peaking at 1 for input 0; the derivative -2x·e^(-x²) keeps its
 * sign, with its magnitude floored except at exactly 0.
 */
package dorrirex.coldBreathPredictor.roboneural.net;

public class Gaussian extends ActivationFunction{
    @Override
    public double getValue(double input) {
        return Math.exp(-Math.pow(input,2));
    }

    @Override
    public double getDerivative(double input) {
        double derivative = -2*input*getValue(input);
        double nonZeroPositiveDerivative = Math.max(Math.abs(derivative),1.354304923e-315);
        return nonZeroPositiveDerivative * Math.signum(derivative);
    }
}
