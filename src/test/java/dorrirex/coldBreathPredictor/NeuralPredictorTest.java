/*
 * Exercises NeuralPredictor end to end: stored observations are scored against their bins, and
 * training with either flag setting drives that error to zero. The stored history keeps the newest
 * sample first and stays bounded. Training skips samples whose bin is already predicted,
 * single-sample training moves scores at once, and the Predictor interface reaches the same
 * object. Every predictor comes from one helper, so all tests share one Sigmoid layer and one
 * input split setting.
 */
package dorrirex.coldBreathPredictor;

import static org.junit.Assert.*;

import dorrirex.coldBreathPredictor.roboneural.format.Utils;
import dorrirex.coldBreathPredictor.roboneural.net.ActivationFunction;
import dorrirex.coldBreathPredictor.roboneural.net.Sigmoid;
import org.junit.Test;

public class NeuralPredictorTest {
    /**
     * Arguments pass straight through to the constructor; the test below shows the constructor
     * overwrites layers[0] with the input width.
     */
    static NeuralPredictor predictor(int[] layers, double lr, int deleteAfter) {
        return new NeuralPredictor(layers, new ActivationFunction[]{new Sigmoid()}, lr, 1, new int[]{5}, deleteAfter);
    }

    @Test
    public void learnsFromObservationsInBothModes() {
        int[] layers = {0, 3};
        NeuralPredictor np = predictor(layers, 0.5, 10);
        // With the split setting {5}, one input value becomes five network inputs.
        assertEquals(5, layers[0]);
        np.addData(new double[]{0}, 0);
        np.addData(new double[]{1}, 2);
        // The expected error is built from the current untrained predictions, so it holds for any
        // starting weights: getGFError(n) sums the squared gaps between predicted and recorded bin
        // over the n stored samples.
        double expected = 0;
        expected += Math.pow(Utils.getBin(np.predictBins(new double[]{1})) - 2, 2);
        expected += Math.pow(Utils.getBin(np.predictBins(new double[]{0})) - 0, 2);
        assertEquals(expected, np.getGFError(2), 0);
        // maxIndicesBack is ignored in sequential mode, so both samples are learnt.
        np.train(3000, 0, false);
        assertEquals(0, np.getGFError(2), 0);
        np.addData(new double[]{0.5}, 1);
        // With the flag set, the count 3 covers all three stored samples.
        np.train(3000, 3, true);
        assertEquals(0, np.getGFError(3), 0);
        assertEquals(3, np.predictBins(new double[]{0.5}).length);
        assertEquals(1, Utils.getBin(np.predictBins(new double[]{0.5})));
    }

    @Test
    public void addDataKeepsNewestFirstAndDropsOldest() {
        NeuralPredictor np = predictor(new int[]{0, 3}, 0.5, 2);
        np.addData(new double[]{0}, 0);
        np.addData(new double[]{0.5}, 1);
        np.addData(new double[]{1}, 2);
        // A deleteAfter of 2 dropped the first observation; index 0 holds the newest, with its bin
        // stored as a one-hot output row.
        assertEquals(2, np.input.size());
        assertEquals(2, np.output.size());
        assertEquals(Integer.valueOf(2), np.guessFactors.get(0));
        assertEquals(Integer.valueOf(1), np.guessFactors.get(1));
        assertArrayEquals(new double[]{0, 0, 1}, np.output.get(0), 0);
        assertEquals(1, np.input.get(0)[4], 0);
    }

    @Test
    public void trainSkipsSamplesAlreadyPredictedRight() {
        NeuralPredictor np = predictor(new int[]{0, 3}, 0.5, 10);
        double[] x = {0.3};
        double[] before = np.predictBins(x);
        // Recording the bin that is already predicted means neither training mode should change
        // the weights.
        np.addData(x, Utils.getBin(before));
        np.train(50, 1, false);
        np.train(50, 1, true);
        assertArrayEquals(before, np.predictBins(x), 0);
    }

    @Test
    public void trainsOneSampleStraightAway() {
        NeuralPredictor np = predictor(new int[]{0, 2}, 0.1, 10);
        double[] x = {0.5};
        double[] before = np.predictBins(x);
        np.train(x, 1);
        double[] after = np.predictBins(x);
        assertTrue(after[0] < before[0]);
        assertTrue(after[1] > before[1]);
        double[] scores = {0.2, 0.9};
        np.train(x, scores);
        double[] moved = np.predictBins(x);
        for(int i=0; i<2; i++) {
            assertTrue(Math.abs(moved[i]-scores[i]) < Math.abs(after[i]-scores[i]));
        }
        // With learning rate 0, even a wrong target leaves the scores exactly as they were.
        np.setLearningRate(0);
        np.train(x, 0);
        assertArrayEquals(moved, np.predictBins(x), 0);
    }

    @Test
    public void worksThroughThePredictorInterface() {
        Predictor p = predictor(new int[]{0, 4}, 0.5, 10);
        p.init();
        p.addData(new double[]{0.2}, 1);
        p.addData(new double[]{0.8}, 3);
        assertEquals(4, p.predictBins(new double[]{0.5}).length);
    }
}
