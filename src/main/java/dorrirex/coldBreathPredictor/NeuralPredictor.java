/*
 * Wraps the network as a bin predictor: each raw input is expanded by FeatureSplitter into
 * gaussian features before reaching the network, whose last layer size is the bin count. addData
 * keeps a newest-first window of recent samples in three parallel lists, and train replays samples
 * from that window, backpropagating only those whose predicted bin is wrong. predictBins returns
 * the raw network outputs.
 */
package dorrirex.coldBreathPredictor;

import dorrirex.coldBreathPredictor.roboneural.format.FeatureSplitter;
import dorrirex.coldBreathPredictor.roboneural.format.Utils;
import dorrirex.coldBreathPredictor.roboneural.net.ActivationFunction;
import dorrirex.coldBreathPredictor.roboneural.net.MultiLayerPerceptron;

import java.util.ArrayList;

public class NeuralPredictor extends Predictor{
    MultiLayerPerceptron mlp;
    ArrayList<double[]> input = new ArrayList<double[]>();
    ArrayList<double[]> output = new ArrayList<double[]>();
    ArrayList<Integer> guessFactors = new ArrayList<Integer>();
    public double learningRate;
    public int deleteAfter;
    public final int BIN_NUM;
    public final int[] FEATURES;
    public NeuralPredictor(int layers[], ActivationFunction[] functions, double lr, int batchSize, int[] features, int delete) {
        int inputNum=0;
        for(int i=0; i<features.length; i++) {
            inputNum += features[i];
        }
        // The first layer's width must equal the split feature count, so it is written into the
        // caller's array; features {3, 2} gives 5.
        layers[0] = inputNum;
        deleteAfter = delete;
        mlp = new MultiLayerPerceptron(layers, functions, lr, batchSize);
        BIN_NUM = layers[layers.length-1];
        FEATURES = features;
        learningRate = lr;
    }

    @Override
    public void init() {
        // The constructor has already set everything up.
    }
    public void setLearningRate(double lr) {
        learningRate=lr;
        mlp.setLearningRate(lr);
    }
    
    @Override
    public void addData(double[] data, int result) {
        double[] currentOutput = new double[BIN_NUM];
        // One-hot target; result must lie in [0, BIN_NUM) or this throws
        // ArrayIndexOutOfBoundsException.
        currentOutput[result] = 1;
        double[] featuredData = FeatureSplitter.split(data, FEATURES);
        // Index 0 holds the newest sample in all three lists, and the lists keep matching indices.
        input.add(0, featuredData);
        output.add(0, currentOutput);
        guessFactors.add(0,result);
        // Removes at most one oldest sample per call, so a lowered deleteAfter shrinks the window
        // only gradually.
        if(input.size() > deleteAfter) {
            int lastIndex = input.size()-1;
            input.remove(lastIndex);
            output.remove(lastIndex);
            guessFactors.remove(lastIndex);
        }
    }
    public void train(int trainNum, int maxIndicesBack, boolean random) {
        if(!output.isEmpty()) {
            int index;
            for(int i=0; i<trainNum; i++) {
                if(random) {
                    // Picks among the newest min(maxIndicesBack, size) samples.
                    index = (int)(Math.random() * Math.min(maxIndicesBack, output.size()));
                }
                else {
                    // Sequential mode cycles over every stored sample and ignores maxIndicesBack.
                    index = i%output.size();
                }
                // Correctly binned samples are skipped; weights move only when the network's batch
                // fills, so within a batch this check sees unchanged weights.
                if(Utils.getBin(mlp.getOutput(input.get(index))) != guessFactors.get(index)) {
                    mlp.backPropogate(input.get(index), output.get(index));
                }
            }
        }
    }
    
    /**
     * Trains on one sample directly, without storing it in the window.
     */
    public void train(double[] input, int gf) {
        double[] featuredData = FeatureSplitter.split(input, FEATURES);
        double[] output = new double[BIN_NUM];
        output[gf] = 1;
        mlp.backPropogate(featuredData,output);
    }
    public void train(double[] input, double[] output) {
        double[] featuredData = FeatureSplitter.split(input, FEATURES);
        mlp.backPropogate(featuredData,output);
    }
    
    @Override
    public double[] predictBins(double[] data) {
        double[] featuredData = FeatureSplitter.split(data, FEATURES);
        return mlp.getOutput(featuredData);
    }

    public double getGFError(int maxIndicesBack) {
        double error=0;
        // Sums the squared bin distance over the newest samples; a predicted bin of 5 against a
        // stored 3 adds 4.
        for(int i=0; i<Math.min(maxIndicesBack,output.size()); i++) {
            error += Math.pow(Utils.getBin(mlp.getOutput(input.get(i))) - guessFactors.get(i),2);
        }
        return error;
    }
}
