package dorrirex.coldBreathPredictor.roboneural.format;

import dorrirex.coldBreathPredictor.roboneural.net.ActivationFunction;
import dorrirex.coldBreathPredictor.roboneural.net.Gaussian;

public class FeatureSplitter {
    static ActivationFunction gaussian = new Gaussian();
    //Expands each value into fNum[j] gaussian bumps spread evenly over [0, 1]
    public static double[] split(double[] data, int[] fNum) {
        int size=0;
        for(int i=0; i<fNum.length; i++) {
            size += fNum[i];
        }
        // All-zero counts return the input array itself, unexpanded.
        if(size==0) {
            return data;
        }
        double[] fData = new double[size];
        int i=0;
        // fNum needs an entry for every data value.
        for(int j=0; j<data.length; j++) {
            // A single bump sits at 0, like the first of several.
            double spacing = fNum[j] > 1 ? 1.0/(fNum[j]-1) : 0;
            for(int k=0; k<fNum[j]; k++) {
                double center = spacing*k;
                // Width narrows as counts grow: with 3 bumps, value 0.5 gives about 0.105, 1,
                // 0.105.
                fData[i] = gaussian.getValue((data[j]-center)*fNum[j]);
                i++;
            }
        }
        return fData;
    }
}
