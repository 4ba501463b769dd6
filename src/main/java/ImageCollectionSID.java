import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * The <code>ImageCollectionSID</code> holds the characters of the number
 * display, drawn by <code>ImageCollection.label</code>: digits in the default
 * font, the exponent and the indicators in the small font. All digits have one
 * width, and all tiny images another, as SID leaves room for three of them.
 */
public class ImageCollectionSID {
    public Image[] digit = new Image[10];
    public Image dot;
    public Image minus;
    public Image[] tinyDigit = new Image[10];
    public Image tinyMinus;
    public Image tinyM;
    public Image tinyR;
    public Image infty;
    public Image error;

    public ImageCollectionSID() {
        Font font = Font.getDefaultFont();
        Font small = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Only the first ten characters, the digits, set the default-font width w; all thirteen
        // set the small width tw.
        String tiny = "0123456789-MR";
        int w = 0;
        int tw = 0;
        for (int i = 0; i < tiny.length(); i++) {
            if (i < 10) {
                w = Math.max(w, font.charWidth(tiny.charAt(i)));
            }
            tw = Math.max(tw, small.charWidth(tiny.charAt(i)));
        }
        for (int i = 0; i < 10; i++) {
            // Padding every digit to w makes a number's width depend only on its digit count: with
            // "1" 4 pixels and "0" 7, every digit image is 7 wide.
            digit[i] = ImageCollection.label(String.valueOf(i), font, w);
            tinyDigit[i] = ImageCollection.label(String.valueOf(i), small, tw);
        }
        // Dot and minus keep their own width.
        dot = ImageCollection.label(".", font, 0);
        minus = ImageCollection.label("-", font, 0);
        tinyMinus = ImageCollection.label("-", small, tw);
        tinyM = ImageCollection.label("M", small, tw);
        tinyR = ImageCollection.label("R", small, tw);
        infty = ImageCollection.label("inf", font, 0);
        error = ImageCollection.label("error", font, 0);
    }
}
