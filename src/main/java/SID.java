/*
 * Draws a calculator's numeric readout into a rectangle on a Screen, holding either a double or a
 * preset string and turning it into digit images in paint. The constructor derives, from the
 * mantissa width and exponent width, the ranges in which a plain and an exponential format fit.
 * formatNormal tries the plain form and formatExp the scientific one. paint falls back to an
 * infinity image when both return empty. Every setter stores its state and then asks the screen to
 * repaint.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The <code>SID</code> class is the scientific number display class
 * as used in this calculator.
 *
 */

public class SID implements Drawable {
    /**
     * Initialize display
     */
    public SID(Screen screen, Rect r, int w, int ew) {
        rect = r;
        width = w;
        expWidth = ew;
        this.screen = screen;
        // Baseline for bottom-anchored digits, centring them vertically: height 30 and digit
        // height 20 give 25, so a digit spans rows 5 to 25.
        y_ofs = (rect.height() + col.digit[0].getHeight()) / 2;
        
        // maxNormal becomes 10^w and minNormal 10^(1-w); with w = 8 plain numbers run from 1e-7 up
        // to just under 1e8.
        double norm = 1.0;
        for (int i = 0; i < w; i++) {
            norm *= 10.0;
        }
        maxNormal = norm;
        minNormal = 10.0 / norm;
        
        double exp = 1.0;
        for (int i = 0; i < ew; i++) {
            exp *= 10.0;
        }
        // The exponential limit is 10 raised to 10^ew, so ew = 2 gives maxExp 1e100 and minExp
        // 1e-99.
        norm = 1.0;
        for (int i = 0; i < exp; i++) {
            norm *= 10.0;
        }
        maxExp = norm;
        minExp = 10.0 / norm;
    }
    
    /**
     * Set value
     */
    public void setValue(String str) {
        // A non-empty string overrides the number in paint; value itself is left as it was.
        strValue = str;
        screen.repaint();
    }
    
    public void setValue(double v) {
        value = v;
        // Emptying the string makes paint format value instead.
        strValue = "";
        screen.repaint();
    }
    
    /**
     * Format normal number
     */
    private String formatNormal(double v) {
        boolean sign = v < 0.0;
        double vv = Math.abs(v);
        //Test if this format makes sense
        if (vv >= maxNormal - 0.5) {
            return "";
        }
        // Magnitudes between minExp and minNormal are refused so they go exponential; anything
        // below minExp is shown as zero.
        if (vv < minNormal) {
            if (!(vv < minExp)) {
                return "";
            }
            vv = 0.0;
        }
        // Round half a unit of the last digit shown
        double half = 0.5;
        // Divides by ten once per decimal that will be shown: width 8 and 3.14159265 have one
        // integer digit, so six divisions give 5e-7.
        for (int i = String.valueOf((long)vv).length() + 1; i < width; i++) {
            half /= 10.0;
        }
        vv += half;
        String s;
        if (vv >= 1.0) {
            s = String.valueOf((long)vv) + ".";
            vv -= (long)vv;
        } else {
            s = "0.";
        }
        // Digits are appended one at a time from the fraction until the string, dot included, is
        // width long; 3.14159265 plus 5e-7 at width 8 gives 3.141593.
        while (s.length() < width) {
            vv *= 10.0;
            s += String.valueOf((long)vv);
            vv -= (long)vv;
        }
        // Trailing zeros and then a bare dot are dropped, so 2.500000 prints as 2.5 and 100.0000
        // as 100.
        while (s.charAt(s.length() - 1) == '0') {
            s = s.substring(0, s.length() - 1);
        }
        if (s.charAt(s.length() - 1) == '.') {
            s = s.substring(0, s.length() - 1);
        }
        if (sign) {
            s = "-" + s;
        }
        return s;
    }
    
    /**
     * Format exponential number 
     */
    public String formatExp(double v) {
        boolean sign = v < 0.0;
        double vv = Math.abs(v);
        //Test if this format makes sense
        if (vv >= maxExp) {
            return "";
        }
        // Values too small to show become zero, which skips both normalising loops and leaves
        // exponent 0.
        if (vv < minExp) {
            vv = 0.0;
        }
        // Get exponent
        int exp = 0;
        // Shifts the magnitude into [1, 10), counting each shift in exp.
        if (vv >= 1.0) {
            while (vv >= 10.0) {
                vv /= 10.0;
                exp++;
            }
        } else {
            while (vv < 1.0 && vv != 0.0) {
                vv *= 10.0;
                exp--;
            }
        }
        // Rounding can carry the mantissa to 10, as 9.9999999 does at width 8; shifting back to 1
        // and raising exp keeps a single leading digit.
        if (formatNormal(vv).equals("10")) {
            vv /= 10.0;
            exp++;
        }
        // Zero-padded to expWidth digits and then signed, so exp -5 with expWidth 2 gives -05.
        String e = String.valueOf(Math.abs(exp));
        while (e.length() < expWidth) {
            e = "0" + e;
        }
        if (exp < 0) {
            e = "-" + e;
        }
        String s = formatNormal(vv) + "e" + e;
        if (sign) {
            s = "-" + s;
        }
        return s;
    }
    
    /**
     * Paint
     */
    public void paint(Graphics g) {
        g.setColor(0x0000ff);
        g.fillRect(rect.left, rect.top, rect.width(), rect.height());
        g.setColor(0x000000);
        g.drawRect(rect.left, rect.top, rect.width(), rect.height());
        
        g.setColor(0x000000);
        if (showMem) {
            g.drawImage(col.tinyM, rect.left, rect.top, Graphics.TOP | Graphics.LEFT);
        }
        if (showRad) {
            g.drawImage(col.tinyR, rect.left, rect.bottom, Graphics.BOTTOM | Graphics.LEFT);
        }
        
        // The mantissa ends left of a gap three tiny-minus widths wide, leaving room for the
        // exponent drawn from rect.right.
        int x = rect.right - col.tinyMinus.getWidth()*3 - 1;
        String s;
        if (strValue.length() == 0) {
            s = formatNormal(value);
            if (s.length() == 0) {
                s = formatExp(value);
            }
        } else {
            s = strValue;
        }
        // Neither format fits, so the value is shown as infinity.
        if (s.length() == 0) {
            s = "inf";
        }
        if (s.charAt(0) == 'i') {
            g.drawImage(col.infty, x, rect.top + y_ofs, Graphics.BOTTOM | Graphics.RIGHT);
            return;
        }
        int index = s.indexOf('e');
        // A string starting with e has no mantissa and draws the error image instead.
        if (index == 0) {
            g.drawImage(col.error, x, rect.top + y_ofs, Graphics.BOTTOM | Graphics.RIGHT);
            return;
        }
        if (index < 0) {
            index = s.length();
        }
        // Mantissa, drawn right to left
        for (int i = index - 1; i >= 0; i--) {
            char ch = s.charAt(i);
            Image img;
            if (ch >= '0' && ch <= '9') {
                img = col.digit[ch - '0'];
            } else if (ch == '.') {
                img = col.dot;
            } else if (ch == '-') {
                img = col.minus;
            } else {
                img = null;
            }
            if (img != null) {
                g.drawImage(img, x, rect.top + y_ofs, Graphics.BOTTOM | Graphics.RIGHT);
                x -= img.getWidth();
            }
        }
        // Exponent, drawn right to left with tiny images
        x = rect.right;
        // The loop stops above index, so the 'e' itself is never drawn.
        for (int i = s.length() - 1; i > index; i--) {
            char ch = s.charAt(i);
            Image img;
            if (ch >= '0' && ch <= '9') {
                img = col.tinyDigit[ch - '0'];
            } else if (ch == '-') {
                img = col.tinyMinus;
            } else {
                img = null;
            }
            if (img != null) {
                g.drawImage(img, x, rect.top + y_ofs, Graphics.BOTTOM | Graphics.RIGHT);
                x -= img.getWidth();
            }
        }
    }
    
    /**
     * Get position and size of this control
     */
    public Rect getRect() {
        return rect;
    }
    
    /**
     * Set memory indicator
     */
    public void setMemory(boolean show) {
        showMem = show;
        screen.repaint();
    }
    
    /**
     * Set rad indicator
     */
    public void setRad(boolean show) {
        showRad = show;
        screen.repaint();
    }
    
    /**
     * Controls
     */
    private int expWidth;
    private Rect rect;
    private Screen screen;
    private boolean showMem = false;
    private boolean showRad = false;
    private double value = 0.0;
    /**
     * Starts as "0" so zero shows before any value is set; while non-empty, paint draws this
     * string rather than value.
     */
    private String strValue = "0";
    
    /**
     * Limits
     */
    private int width;
    private double maxNormal;
    private double minNormal;
    private double maxExp;
    private double minExp;
    
    /* Internal stuff */
    private int y_ofs;
    /**
     * Supplies the digit, dot, minus, indicator, infinity and error images used by paint and the
     * constructor.
     */
    private ImageCollectionSID col = new ImageCollectionSID();
}
