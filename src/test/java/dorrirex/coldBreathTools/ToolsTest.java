/*
 * Checks Tools on the 800 by 600 field: best-bin choice and its tie rule, wall distance,
 * projection, the capped angular wall walk and min-max normalisation.
 */
package dorrirex.coldBreathTools;

import static org.junit.Assert.*;

import java.awt.geom.Point2D;
import org.junit.Test;

public class ToolsTest {
    @Test
    public void getBestBinPicksTheHighestAndTheLowestIndexOnATie() {
        assertEquals(2, Tools.getBestBin(new double[]{1, 2, 3}));
        assertEquals(0, Tools.getBestBin(new double[]{2, 2, 2}));
    }

    @Test
    public void measuresAndProjectsOnTheField() {
        assertEquals(10, Tools.distanceToWall(790, 300), 0);
        // A heading of pi/2 moves only along x, so headings are measured from the y axis.
        Point2D.Double p = Tools.project(new Point2D.Double(100, 100), Math.PI/2, 10);
        assertEquals(110, p.x, 1e-9);
        assertEquals(100, p.y, 1e-9);
    }

    @Test
    public void distWallAngularWalksToTheWallAndCaps() {
        // Far from every wall, the result stops at the 160 cap.
        assertEquals(160, Tools.distWallAngular(400, 300, 0, 0), 0);
        // dir -1 keeps the heading (toward y 600), dir 1 reverses it (toward y 0).
        assertEquals(88, Tools.distWallAngular(400, 500, 0, -1), 0);
        assertEquals(88, Tools.distWallAngular(400, 100, 0, 1), 0);
        assertEquals(160, Tools.distWallAngular(400, 300, 0, 1), 0);
        // A start 10 from the left wall gives 0, even though the walk runs along y.
        assertEquals(0, Tools.distWallAngular(10, 300, 0, 1), 0);
    }

    @Test
    public void normalizeBinValuesMapsMinToZeroAndMaxToOne() {
        assertArrayEquals(new double[]{0, 0.5, 1}, Tools.normalizeBinValues(new double[]{2, 4, 6}), 1e-12);
        assertArrayEquals(new double[]{0, 0}, Tools.normalizeBinValues(new double[]{-1, 1}), 0);
    }
}
