import dorrirex.coldBreathPredictor.NeuralPredictor;
import dorrirex.coldBreathPredictor.roboneural.format.Utils;
import dorrirex.coldBreathPredictor.roboneural.net.ActivationFunction;
import dorrirex.coldBreathPredictor.roboneural.net.Sigmoid;
import dorrirex.coldBreathTools.GraphingTools;
import dorrirex.coldBreathTools.Tools;

import java.awt.Color;
import java.awt.geom.Point2D;

/**
 * Uses the library as a bot would: records positions on the 800 by 600 field with the bin seen
 * there, trains, then scores the bins for two new positions.
 */
public class PredictorExample {
    /**
     * Five bins, so binSeen gives 0 to 4 and every score array has five entries.
     */
    static final int BINS = 5;

    // Inputs in [0, 1]: room to the nearest wall, and room ahead and behind along the heading.
    static double[] inputs(double x, double y, double heading) {
        // The nearest wall is at most 300 away on this field, at the centre, and distWallAngular
        // stops at 160, so each divisor keeps its input within [0, 1].
        return new double[]{Tools.distanceToWall(x, y)/300,
            Tools.distWallAngular(x, y, heading, -1)/160,
            Tools.distWallAngular(x, y, heading, 1)/160};
    }

    // The example's own rule: the more room to the nearest wall, the higher the bin.
    static int binSeen(double[] inputs) {
        // For example, at the centre the first input is 1, which gives bin round(1*4) = 4.
        return (int)Math.round(inputs[0]*(BINS-1));
    }

    public static void main(String[] args) {
        // The constructor fills in layers[0]: three inputs split into 4 bumps each give 12 network
        // inputs.
        NeuralPredictor predictor = new NeuralPredictor(new int[]{0, 8, BINS},
            new ActivationFunction[]{new Sigmoid(), new Sigmoid()}, 0.5, 1, new int[]{4, 4, 4}, 100);
        for(int i=0; i<16; i++) {
            // Every sample stays at least 30 from each wall: x runs over 30..769 and y over
            // 30..569.
            double[] in = inputs(30 + (i*137)%740, 30 + (i*89)%540, i*0.7);
            predictor.addData(in, binSeen(in));
        }
        System.out.println("error before training: " + predictor.getGFError(16));
        predictor.train(5000, 16, false);
        System.out.println("error after training:  " + predictor.getGFError(16));

        Point2D.Double start = new Point2D.Double(400, 300);
        // Headings are measured from the y axis, so this point lands near (577, 477).
        Point2D.Double projected = Tools.project(start, Math.PI/4, 250);
        Point2D.Double[] positions = {start, projected};
        for(Point2D.Double p : positions) {
            double[] in = inputs(p.x, p.y, Math.PI/4);
            double[] scores = predictor.predictBins(in);
            System.out.printf("at (%.0f, %.0f), rule gives bin %d%n", p.x, p.y, binSeen(in));
            System.out.println("  scores: " + java.util.Arrays.toString(scores));
            System.out.println("  Utils.getBin: " + Utils.getBin(scores) + ", Tools.getBestBin: " + Tools.getBestBin(scores));
            double[] danger = Tools.normalizeBinValues(scores);
            for(int b=0; b<BINS; b++) {
                Color c = GraphingTools.blackGrayWhiteDanger(danger[b], 1);
                System.out.printf("  bin %d danger %.2f colour rgb(%d, %d, %d)%n", b, danger[b], c.getRed(), c.getGreen(), c.getBlue());
            }
        }
    }
}
