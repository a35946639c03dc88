/*
 * Geometry and bin helpers on an 800 by 600 area: wall distances, point projection with sin for x
 * and cos for y, and bin normalization and argmax.
 */
package dorrirex.coldBreathTools;

import java.awt.geom.Point2D;

public class Tools {
    public static double distWallAngular(double cx, double cy, double heading, int dir) {
        if(dir==0) {
            return 160;
        }
        // Integer division picks the direction: dir 1 gives (2)/2 = 1, so heading plus pi, and dir
        // -1 gives 0, so heading itself.
        double moveAngle = heading + Math.PI * ((dir+1)/2);
        double moved=0;
        // Steps 8 units at a time until within 18 of the nearest edge, so a start already that
        // close returns 0.
        while(distanceToWall(cx,cy) > 18) {
            cx += Math.sin(moveAngle)* 8;
            cy += Math.cos(moveAngle)* 8;
            moved += 8;
        }
        return Math.min(moved,160);
    }
    public static double distanceToWall(double x, double y) {
        return Math.min(Math.min(x,y), Math.min(800-x,600-y));
    }
    public static Point2D.Double project(Point2D.Double sourceLocation, double angle, double length) {
        return new Point2D.Double(sourceLocation.x + Math.sin(angle) * length,
            sourceLocation.y + Math.cos(angle) * length);
    }
    
    public static double[] normalizeBinValues(double[] bins) {
        double maxDanger=Double.NEGATIVE_INFINITY, minDanger=Double.POSITIVE_INFINITY, sum=0;
        for(int i=0; i<bins.length; i++) {
            sum+=bins[i];
            if(bins[i] > maxDanger) {
                maxDanger = bins[i];
            }
            if(bins[i] < minDanger) {
                minDanger = bins[i];
            }
        }
        // Zero sum or all-equal bins give all zeros; otherwise the minimum maps to 0 and the
        // maximum to 1.
        if(sum == 0 || maxDanger == minDanger) {
            return new double[bins.length];
        }
        // From here maxDanger holds the range; bins {2, 4, 6} give min 2, range 4, and {0, 0.5,
        // 1}.
        maxDanger -= minDanger;
        double[] normalized = new double[bins.length];
        for(int i=0; i<bins.length; i++) {
            normalized[i] = (bins[i]-minDanger)/maxDanger;
        }
        return normalized;
    }
    public static int getBestBin(double[] bins) {
        // Starting at 0 with a strict comparison, ties go to the earliest maximum, unlike
        // Utils.getBin.
        int bestIndex=0;
        for(int i=0; i<bins.length; i++) {
            if(bins[i] > bins[bestIndex]) {
                bestIndex = i;
            }
        }
        return bestIndex;
    }
}
