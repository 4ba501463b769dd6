/**
 * The <code>Stack</code> is a fixed-size stack of doubles.
 */
public class Stack {
    /*
     * Initialize
     */
    public Stack(int n) {
        value = new double[n];
        for (int i = 0; i < n; i++) {
            value[i] = 0.0;
        }
    }

    /*
     * Get top element
     */
    double getTop() {
        // Index 0 is the top.
        return value[0];
    }

    /*
     * Set top element
     */
    void setTop(double v) {
        // Only one previous value is kept, and push and pop leave it alone. unsetTop therefore
        // restores the value from before the latest setTop.
        old = value[0];
        value[0] = v;
    }

    /*
     * Push new value to stack
     */
    void push(double v) {
        // The last element is dropped.
        for (int i = value.length - 1; i > 0; i--) {
            value[i] = value[i - 1];
        }
        value[0] = v;
    }

    /*
     * Pop value from head of stack
     */
    double pop() {
        double v = value[0];
        // The bottom element stays in place, so it is duplicated upward.
        for (int i = 0; i < value.length - 1; i++) {
            value[i] = value[i + 1];
        }
        return v;
    }

    /*
     * Restore the top element saved by setTop and return the replaced value
     */
    public double unsetTop() {
        double v = value[0];
        value[0] = old;
        return v;
    }

    private double[] value;
    private double old;
}
