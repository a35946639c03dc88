/*
 * Maps danger to a gray, black at 0 and white at maxDanger; half of maxDanger gives 127.
 */
package dorrirex.coldBreathTools;

import java.awt.Color;

public class GraphingTools {
    public static Color blackGrayWhiteDanger(double danger, double maxDanger) {
        int white = (int) (danger/maxDanger*255);
        return new Color(white,white,white);
    }
}
