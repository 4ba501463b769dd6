/**
 * The <code>SciMath</code> implements functions used for
 * scientific calculator.
 * Almost all functions can throw exception
 */
public class SciMath {
    /*
     * Exponent
     */
    public static double exp(double x) throws MathException {
        // Entry i is multiplied in when bit i of the integer part is set, so ten entries cover
        // integer parts up to 1023, above the 706 limit.
        final double[] expConst = {Math.E, 7.389056098930649, 54.59815003314422,
                2980.957987041726, 8.88611052050786E6, 7.896296018268061E13,
                6.235149080811582E27,3.887708405994552E55, 1.51142766500407E111,
                2.284413586539655E222};

        if (x < -706.0) { return 0.0; }
        if (x > 706.0) { throw new MathException("inf"); }
        // The series runs only on the fractional part of |x|, in [0, 1), so terms x0^n/n! shrink
        // fast; x = 5.25 gives x1 = 5 and x0 = 0.25, and bits 0 and 2 of 5 pick the table factors.
        double x0 = x;
        if (x < 0.0) { x0 = -x; }
        int x1 = (int)x0;
        x0 -= x1;

        long n = 1;
        double y = 1.0;
        double sn = 1.0;
        while (sn > 1.0E-16) {
            sn *= x0 / n;
            y += sn;
            n++;
        }
        int mask = 1;
        for (int i = 0; i < 10; i++) {
            if ((x1 & mask) != 0) { y *= expConst[i]; }
            mask <<= 1;
        }
        // A negative argument reuses the positive result as its reciprocal.
        if (x < 0.0) { y = 1.0 / y; }
        return y;
    }

    /*
     * Hyperbolic sine
     */
    public static double sinh(double x) throws MathException {
        double e = exp(x);
        return (e - 1.0/e) / 2.0;
    }

    /*
     * Hyperbolic cosine
     */
    public static double cosh(double x) throws MathException {
        double e = exp(x);
        return (e + 1.0/e) / 2.0;
    }

    /*
     * Hyperbolic tangent
     */
    public static double tanh(double x) throws MathException {
        double e = exp(x);
        return (e - 1.0/e) / (e + 1.0/e);
    }

    /*
     * Natural logarithm
     */
    public static double ln(double x) throws MathException {
        if (x < 0.0) { throw new MathException("error"); }
        if (x == 0.0) { throw new MathException("inf"); }
        // Scales by a power of ten m so that x/m lies in [0.1, 1]; for x = 50, m ends at 100 with
        // n = 2, giving x0 = -0.5.
        double m = 1.0;
        int n = 0;
        while (x > m) {
            m *= 10.0;
            n++;
        }
        while (x < m / 10.0) {
            m /= 10.0;
            n--;
        }
        double x0 = x / m - 1.0;
        double sn = x0;
        // Starts from n times ln 10 and adds the series for ln(1 + x0), each term derived from the
        // last by the factor -x0·n/(n+1).
        double y = n * 2.302585092994046;
        n = 1;
        while (Math.abs(sn) > 1.0E-16) {
            y += sn;
            sn *= -x0 * n / (n + 1);
            n++;
        }
        return y;
    }

    /*
     * Logarithm to the given base
     */
    public static double log(double x, double base) throws MathException {
        return ln(x) / ln(base);
    }

    /*
     * Power function
     */
    public static double pow(double x, double y) throws MathException {
        if (x == 0.0 && y > 0.0) { return 0.0; }
        // A negative base is accepted only with a whole exponent, whose parity sets the sign:
        // pow(-2, 3) is -exp(3 ln 2) = -8; other negative bases reach ln and raise "error".
        if (x < 0.0 && y == Math.floor(y)) {
            return (y % 2.0 == 0.0 ? 1.0 : -1.0) * exp(y*ln(-x));
        }
        return exp(y*ln(x));
    }

    /*
     * Arcsine
     */
    public static double arcsin(double x) throws MathException {
        if (Math.abs(x) > 1.0) { throw new MathException("error"); }
        double x0 = x;
        double y;
        if (x < 0.0) { x0 = -x; }
        // Near ±1 the series converges slowly, so arcsin x = π/2 − arcsin √(1 − x²) is used; the
        // new argument is at most about 0.7071 and takes the series branch.
        if (x0 > 0.7071068) {
            y = 1.5707963267948966 - arcsin(Math.sqrt(1.0 - x0 * x0));
        } else {
            y = 0.0;
            int n = 0;
            double sn = x0;
            while (Math.abs(sn) > 1.0E-16) {
                y += sn;
                // Ratio of consecutive terms of the arcsine power series, advancing the odd power
                // of x0 by two.
                sn *= x0 * x0 * (2 * n + 1) * (2 * n + 1) /
                        (2 * n + 3) / (2 * n + 2);
                n++;
            }
        }
        if (x < 0.0) {
            y = -y;
        }
        return y;
    }

    /*
     * Arccosine
     */
    public static double arccos(double x) throws MathException {
        return 1.5707963267948966 - arcsin(x);
    }

    /*
     * Arctangent
     */
    public static double arctan(double x) throws MathException {
        // x/√(1 + x²) maps x into (-1, 1), where its arcsine equals arctan x.
        return arcsin(x / Math.sqrt(1.0 + x * x));
    }

    /*
     * Inverse hyperbolic sine
     */
    public static double arcsinh(double x) throws MathException {
        return ln(x + Math.sqrt(x * x + 1.0));
    }

    /*
     * Inverse hyperbolic cosine
     */
    public static double arccosh(double x) throws MathException {
        return ln(x + Math.sqrt(x * x - 1.0));
    }

    /*
     * Inverse hyperbolic tangent
     */
    public static double arctanh(double x) throws MathException {
        // At 1 the quotient divides by zero, so "inf" is raised first; |x| > 1 makes the quotient
        // negative and ln raises "error".
        if (x == 1.0) { throw new MathException("inf"); }
        return ln((1.0 + x) / (1.0 - x)) / 2.0;
    }
}
