/*
 * Returns the largest bin's index; a tie involving the middle bin keeps the middle, and empty
 * input gives 0.
 */
package dorrirex.coldBreathPredictor.roboneural.format;

public class Utils {
    public static int getBin(double[] bins) {
        int bestIndex=bins.length/2;
        for(int i=0; i<bins.length; i++) {
            if(bins[i] > bins[bestIndex]) {
                bestIndex = i;
            }
        }
        return bestIndex;
    }
}
