/*
 * Checks that blackGrayWhiteDanger shades from black at danger 0, through gray 127 at half the
 * maximum, to white at the maximum.
 */
package dorrirex.coldBreathTools;

import static org.junit.Assert.*;

import java.awt.Color;
import org.junit.Test;

public class GraphingToolsTest {
    @Test
    public void dangerRunsFromBlackToWhite() {
        assertEquals(Color.BLACK, GraphingTools.blackGrayWhiteDanger(0, 10));
        assertEquals(new Color(127, 127, 127), GraphingTools.blackGrayWhiteDanger(5, 10));
        assertEquals(Color.WHITE, GraphingTools.blackGrayWhiteDanger(10, 10));
    }
}
