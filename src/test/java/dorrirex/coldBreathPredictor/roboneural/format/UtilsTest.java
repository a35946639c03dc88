/*
 * Checks that Utils.getBin returns the index of the highest score, choosing index 2 on the
 * four-score tie.
 */
package dorrirex.coldBreathPredictor.roboneural.format;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilsTest {
    @Test
    public void getBinPicksTheHighestAndKeepsTheMiddleOnATie() {
        assertEquals(0, Utils.getBin(new double[]{3, 1, 2}));
        assertEquals(2, Utils.getBin(new double[]{0, 5, 5, 0}));
    }
}
