/*
 * Builds one small picture per calculator key, each showing the key's text in black in the default
 * font. All fifty-eight public fields are filled when an instance is constructed, and each one
 * goes through the static label helper. That helper makes an image as tall as the font and as wide
 * as the text, or as wide as a requested minimum if that is larger. ImageCollectionSID calls the
 * same helper with such a minimum so that its digits share one width.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Faces of the keys: no art ships with the code, so each face is
 * its label drawn in black in the default font
 */
public class ImageCollection
{
  /**
   * Being static, this is set when the class loads, before any instance field initializer below
   * reads it.
   */
  private static final Font font = Font.getDefaultFont();

  /**
   * A minimum width of 0 makes each face exactly as wide as its text, so faces differ in width.
   */
  public Image rad = label("RAD",font,0);
  public Image clear = label("C",font,0);
  public Image allClear = label("AC",font,0);
  public Image xPowerY = label("x^y",font,0);
  public Image xPower1Y = label("x^1/y",font,0);
  public Image factorial = label("x!",font,0);
  public Image x2 = label("x^2",font,0);
  public Image sqrt = label("sqrt",font,0);
  public Image x3 = label("x^3",font,0);
  public Image sqrt3 = label("cbrt",font,0);
  public Image xYZ = label("a b/c",font,0);
  public Image xY = label("a/b",font,0);
  public Image reciprocal = label("1/x",font,0);
  public Image inv = label("INV",font,0);
  public Image hyper = label("HYP",font,0);
  public Image lg = label("lg",font,0);
  public Image tenPowerX = label("10^x",font,0);
  public Image ln = label("ln",font,0);
  public Image ePowerX = label("e^x",font,0);
  public Image memoryRecall = label("MR",font,0);
  public Image memoryIn = label("Min",font,0);
  public Image memoryPlus = label("M+",font,0);
  public Image memoryMinus = label("M-",font,0);
  public Image digit0 = label("0",font,0);
  public Image digit1 = label("1",font,0);
  public Image digit2 = label("2",font,0);
  public Image digit3 = label("3",font,0);
  public Image digit4 = label("4",font,0);
  public Image digit5 = label("5",font,0);
  public Image digit6 = label("6",font,0);
  public Image digit7 = label("7",font,0);
  public Image digit8 = label("8",font,0);
  public Image digit9 = label("9",font,0);
  public Image minus = label("-",font,0);
  public Image mul = label("*",font,0);
  public Image div = label("/",font,0);
  public Image plus = label("+",font,0);
  public Image dot = label(".",font,0);
  public Image pi = label("pi",font,0);
  public Image exp = label("EXP",font,0);
  public Image plusMinus = label("+/-",font,0);
  public Image e = label("e",font,0);
  public Image eq = label("=",font,0);
  public Image r2d = label("R>D",font,0);
  public Image d2r = label("D>R",font,0);
  public Image deg = label("DMS",font,0);
  public Image sin = label("sin",font,0);
  public Image arcsin = label("asin",font,0);
  public Image sinh = label("sinh",font,0);
  public Image arcsinh = label("asinh",font,0);
  public Image cos = label("cos",font,0);
  public Image arccos = label("acos",font,0);
  public Image cosh = label("cosh",font,0);
  public Image arccosh = label("acosh",font,0);
  public Image tan = label("tan",font,0);
  public Image arctan = label("atan",font,0);
  public Image tanh = label("tanh",font,0);
  public Image arctanh = label("atanh",font,0);

  /*
   * Make an image of the text, at least width pixels wide
   */
  static Image label(String text,Font font,int width)
  {
    // The width is the larger of the two, for example width 0 with "RAD" gives the string's own
    // width. Text of zero width with width 0 asks MIDP for a zero-width image, which createImage
    // rejects, so text must be non-empty or width positive.
    Image img = Image.createImage(Math.max(width,font.stringWidth(text)),font.getHeight());
    Graphics g = img.getGraphics();
    g.setFont(font);
    g.setColor(0,0,0);
    // The text is anchored at the top-left corner, so any extra width from the minimum stays blank
    // on the right.
    g.drawString(text,0,0,Graphics.TOP | Graphics.LEFT);
    return img;
  }
}
