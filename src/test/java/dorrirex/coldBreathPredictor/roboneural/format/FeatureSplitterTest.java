/*
 * Checks FeatureSplitter.split: each value becomes as many bumps as its count, each exp(-(distance
 * to centre times count)^2), with centres spread from 0 to 1.
 */
package dorrirex.coldBreathPredictor.roboneural.format;

import static org.junit.Assert.*;

import org.junit.Test;

public class FeatureSplitterTest {
    @Test
    public void expandsEachValueIntoBumps() {
        double[] split = FeatureSplitter.split(new double[]{0.5, 0}, new int[]{3, 2});
        // With count 3, the value 0.5 sits 0.5 from centres 0 and 1: (0.5*3)^2 = 2.25.
        double side = Math.exp(-2.25);
        assertArrayEquals(new double[]{side, 1, side, 1, Math.exp(-4)}, split, 1e-12);
        assertEquals(0.105, side, 0.001);
    }

    @Test
    public void aSingleBumpSitsAtZero() {
        assertArrayEquals(new double[]{Math.exp(-0.09)}, FeatureSplitter.split(new double[]{0.3}, new int[]{1}), 1e-12);
    }

    @Test
    public void allZeroCountsGiveTheInputBack() {
        double[] data = {0.3, 0.7};
        assertSame(data, FeatureSplitter.split(data, new int[]{0, 0}));
    }
}
