/*
 * Checks MultiLayerPerceptron with hand-set weights: the forward pass matches a worked
 * Sigmoid-then-Gaussian value, and weight changes wait for a full batch. A Gaussian output below
 * zero still climbs toward its target, and the stored hidden-layer change equals a numerical
 * gradient. Finally, a hidden layer learns XOR.
 */
package dorrirex.coldBreathPredictor.roboneural.net;

import static org.junit.Assert.*;

import java.util.Random;
import org.junit.Test;

public class MultiLayerPerceptronTest {
    @Test
    public void runsAndTrainsOnceEveryBatch() {
        // With batch size 2, the first backPropogate only gathers changes and the second applies
        // them.
        MultiLayerPerceptron mlp = new MultiLayerPerceptron(new int[]{2, 1, 1},
            new ActivationFunction[]{new Sigmoid(), new Gaussian()}, 0.5, 2);
        // Each layer has one row per input plus a last bias row, so the hidden net input is 1*1 -
        // 1*0.5 + 0.5 = 1.
        mlp.layers[0].connections = new double[][]{{1}, {-1}, {0.5}};
        mlp.layers[1].connections = new double[][]{{2}, {-1}};
        double[] x = {1, 0.5};
        double hidden = 1/(1+Math.exp(-1.0));
        // The output net input is 2*hidden - 1, and the Gaussian gives exp(-net^2).
        double before = Math.exp(-Math.pow(2*hidden-1, 2));
        assertEquals(before, mlp.getOutput(x)[0], 1e-12);
        mlp.backPropogate(x, new double[]{1});
        assertEquals(before, mlp.getOutput(x)[0], 0);
        mlp.backPropogate(x, new double[]{1});
        double after = mlp.getOutput(x)[0];
        assertTrue(after > before);
        mlp.setLearningRate(0);
        mlp.backPropogate(x, new double[]{0});
        mlp.backPropogate(x, new double[]{0});
        assertEquals(after, mlp.getOutput(x)[0], 0);
    }

    @Test
    public void gaussianLayerBelowZeroMovesTowardTarget() {
        MultiLayerPerceptron mlp = new MultiLayerPerceptron(new int[]{1, 1},
            new ActivationFunction[]{new Gaussian()}, 0.1, 1);
        // The net input -0.5 - 0.3 = -0.8 sits left of the Gaussian peak, where raising the
        // weights raises the output.
        mlp.layers[0].connections = new double[][]{{-0.5}, {-0.3}};
        double[] x = {1};
        double before = mlp.getOutput(x)[0];
        mlp.backPropogate(x, new double[]{1});
        assertTrue(mlp.getOutput(x)[0] > before);
    }

    @Test
    public void hiddenLayerChangeFollowsTheErrorGradient() {
        MultiLayerPerceptron mlp = new MultiLayerPerceptron(new int[]{1, 1, 1},
            new ActivationFunction[]{new Sigmoid(), new Sigmoid()}, 1, 2);
        mlp.layers[0].connections = new double[][]{{0.8}, {-0.2}};
        mlp.layers[1].connections = new double[][]{{1.5}, {0.3}};
        double[] x = {0.6};
        // One call with batch size 2 stores the change without applying it; with learning rate 1,
        // that change should equal minus the slope of half the squared error, taken here by
        // central differences.
        mlp.backPropogate(x, new double[]{1});
        double[] w = mlp.layers[0].connections[0];
        w[0] += 1e-6;
        double up = Math.pow(1-mlp.getOutput(x)[0], 2)/2;
        w[0] -= 2e-6;
        double down = Math.pow(1-mlp.getOutput(x)[0], 2)/2;
        assertEquals(-(up-down)/2e-6, mlp.layers[0].change[0][0], 1e-8);
    }

    @Test
    public void hiddenLayerLearnsXor() {
        MultiLayerPerceptron mlp = new MultiLayerPerceptron(new int[]{2, 4, 1},
            new ActivationFunction[]{new Sigmoid(), new Sigmoid()}, 0.5, 1);
        // A fixed seed gives the same starting weights in [-1, 1) on every run.
        Random random = new Random(1);
        for(MultiLayerPerceptron.Layer layer : mlp.layers) {
            for(double[] row : layer.connections) {
                for(int j=0; j<row.length; j++) {
                    row[j] = random.nextDouble()*2-1;
                }
            }
        }
        double[][] xs = {{0, 0}, {0, 1}, {1, 0}, {1, 1}};
        for(int round=0; round<5000; round++) {
            for(double[] x : xs) {
                mlp.backPropogate(x, new double[]{(int)x[0] ^ (int)x[1]});
            }
        }
        for(double[] x : xs) {
            assertEquals((int)x[0] ^ (int)x[1], mlp.getOutput(x)[0], 0.2);
        }
    }
}
