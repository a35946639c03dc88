/*
 * Fully connected feed-forward network trained by backpropagation with mini-batch weight updates.
 * Each Layer holds a weight matrix whose extra last row is the bias, and getOutput chains the
 * layers' forward passes. backPropogate reruns the forward pass while storing each layer's inputs,
 * takes output error as target minus prediction, pushes it back layer by layer, and accumulates
 * per-layer changes. Only every batchSize-th call adds those changes to the weights, and both the
 * counter and the accumulated changes persist across calls.
 */
package dorrirex.coldBreathPredictor.roboneural.net;

public class MultiLayerPerceptron {
    int[] layerNum;
    Layer[] layers;
    double learningRate;
    int batchSize;
    int counter = 0;
    public MultiLayerPerceptron(int[] layerNum, ActivationFunction[] functions, double learningRate, int batchSize) {
        this.layerNum = layerNum;
        this.learningRate = learningRate;
        // One Layer per gap between sizes, so layerNum {4, 8, 3} yields two layers (4 to 8, then 8
        // to 3), and functions needs at least layerNum.length - 1 entries.
        layers = new Layer[layerNum.length-1];
        this.batchSize = batchSize;
        for(int i=0; i<layers.length; i++) {
            layers[i] = new Layer(layerNum[i], layerNum[i+1], learningRate, functions[i]);
        }
    }
    
    public double[] getOutput(double[] input) {
        return getLeveledOutput(input, layers.length);
    }
    
    private double[] getLeveledOutput(double[] input, int stopLayer) {
        double[] output=input;
        for(int i=0; i<stopLayer; i++) {
            output = layers[i].getOutput(output);
        }
        return output;
    }
    /**
     * Same forward pass as getLeveledOutput, but it records each layer's input, which
     * getDerivatives and setChange read afterwards.
     */
    private double[] setInputs(double[] input) {
        double[] output=input;
        for(int i=0; i<layers.length; i++) {
            layers[i].inputs = output;
            output = layers[i].getOutput(output);
        }
        return output;
    }
    public void backPropogate(double[] input, double[] output) {
        double[] predictedOutput = setInputs(input);
        double[] error = new double[predictedOutput.length];
        for(int i=0; i<error.length; i++) {
            error[i] = output[i] - predictedOutput[i];
        }
        layers[layers.length-1].error=error;
        // Runs from the second-to-last layer down to the first, each step using the error already
        // set on the layer above; a one-layer network skips this loop.
        for(int i=layers.length-2; i>=0; i--) {
            Layer next = layers[i+1];
            // Error passes back through the next layer's activation derivative at its weighted sum.
            double[] derivative = next.getDerivatives();
            double[] currentError = new double[layers[i].outputNum];
            for(int j=0; j<currentError.length; j++) {
                for(int k=0; k<next.outputNum; k++) {
                    currentError[j] += next.error[k] * derivative[k] * next.connections[j][k];
                }
            }
            layers[i].error = currentError;
        }
        // Changes are computed only after every layer's error is set and before any weight moves,
        // so all layers use the same weights for this sample.
        for(int i=0; i<layers.length; i++) {
            layers[i].setChange();
        }
        counter++;
        // A batchSize of 1 or less applies changes on every call; with 4, the first three calls
        // only accumulate and the fourth applies all four.
        if(counter >= batchSize) {
            counter=0;
            for(int i=0; i<layers.length; i++) {
                layers[i].train();
            }
        }
    }
    /**
     * Affects only changes accumulated afterwards; changes already summed keep the old rate.
     */
    public void setLearningRate(double lr) {
        learningRate=lr;
        for(int i=0; i<layers.length; i++) {
            layers[i].learningRate=lr;
        }
    }
    public class Layer {
    int inputNum, outputNum;
    double learningRate;
    double[][] connections, change;
    double[] error, inputs;
    ActivationFunction af;
        /**
         * connections[j][i] links input j to output i, with row inputNum acting as the bias;
         * weights start uniform in [-1, 1).
         */
        public Layer(int inputNum, int outputNum, double learningRate, ActivationFunction af) {
            this.inputNum=inputNum;
            this.outputNum=outputNum;
            this.learningRate=learningRate;
            connections = new double[inputNum+1][outputNum];
            change = new double[inputNum+1][outputNum];
            this.af=af;
            for(int i=0; i<inputNum+1; i++) {
                for(int j=0; j<outputNum; j++) {
                    connections[i][j] = Math.random()*2-1;
                }
            }
        }
        
        public double[] getOutput(double[] input) {
            double[] output = new double[outputNum];
            for(int i=0; i<outputNum; i++) {
                for(int j=0; j<inputNum; j++) {
                    output[i] += input[j]*connections[j][i];
                }
                output[i] += connections[inputNum][i];
                output[i] = af.getValue(output[i]);
            }
            return output;
        }
        
        public void setChange() {
            double[] derivative = getDerivatives();
            for(int i=0; i<outputNum; i++) {
                for(int j=0; j<inputNum; j++) {
                    // Since error is target minus output, adding this change moves the output
                    // toward the target; the bias row uses an implicit input of 1.
                    change[j][i] += learningRate * error[i] * inputs[j] * derivative[i];
                }
                change[inputNum][i] += learningRate * error[i] * derivative[i];
            }
        }
        
        /**
         * The activation's derivative at each output's weighted sum of the recorded inputs.
         */
        public double[] getDerivatives() {
            double[] derivative = new double[outputNum];
            for(int i=0; i<outputNum; i++) {
                double h=0;
                for(int j=0; j<inputNum; j++) {
                    h += inputs[j] * connections[j][i];
                }
                h += connections[inputNum][i];
                derivative[i] = af.getDerivative(h);
            }
            return derivative;
        }
        
        public void train() {
            for(int i=0; i<outputNum; i++) {
                for(int j=0; j<inputNum; j++) {
                    connections[j][i] += change[j][i];
                }
                connections[inputNum][i] += change[inputNum][i];
            }
            // Reallocating clears the accumulated changes for the next batch.
            change = new double[inputNum+1][outputNum];
        }
    }
}
