import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Faces of the keys: no art ships with the code, so each face is
 * its label drawn in black in the default font
 */
public class ImageCollection
{
  private static final Font font = Font.getDefaultFont();

  public Image ch01 = label("RAD",font,0);
  public Image ch02 = label("C",font,0);
  public Image ch03 = label("AC",font,0);
  public Image ch04 = label("x^y",font,0);
  public Image ch05 = label("x^1/y",font,0);
  public Image ch06 = label("x!",font,0);
  public Image ch08 = label("x^2",font,0);
  public Image ch09 = label("sqrt",font,0);
  public Image ch10 = label("x^3",font,0);
  public Image ch11 = label("cbrt",font,0);
  public Image ch12 = label("a b/c",font,0);
  public Image ch13 = label("a/b",font,0);
  public Image ch14 = label("1/x",font,0);
  public Image ch15 = label("INV",font,0);
  public Image ch19 = label("HYP",font,0);
  public Image ch20 = label("lg",font,0);
  public Image ch21 = label("10^x",font,0);
  public Image ch22 = label("ln",font,0);
  public Image ch23 = label("e^x",font,0);
  public Image ch24 = label("MR",font,0);
  public Image ch25 = label("Min",font,0);
  public Image ch26 = label("M+",font,0);
  public Image ch27 = label("M-",font,0);
  public Image ch28 = label("0",font,0);
  public Image ch29 = label("1",font,0);
  public Image ch30 = label("2",font,0);
  public Image ch31 = label("3",font,0);
  public Image ch32 = label("4",font,0);
  public Image ch33 = label("5",font,0);
  public Image ch34 = label("6",font,0);
  public Image ch35 = label("7",font,0);
  public Image ch36 = label("8",font,0);
  public Image ch37 = label("9",font,0);
  public Image ch38 = label("-",font,0);
  public Image ch39 = label("*",font,0);
  public Image ch40 = label("/",font,0);
  public Image ch41 = label("+",font,0);
  public Image ch42 = label(".",font,0);
  public Image ch43 = label("pi",font,0);
  public Image ch44 = label("EXP",font,0);
  public Image ch45 = label("+/-",font,0);
  public Image ch46 = label("e",font,0);
  public Image ch47 = label("=",font,0);
  public Image ch48 = label("R>D",font,0);
  public Image ch49 = label("D>R",font,0);
  public Image ch50 = label("DMS",font,0);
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
    Image img = Image.createImage(Math.max(width,font.stringWidth(text)),font.getHeight());
    Graphics g = img.getGraphics();
    g.setFont(font);
    g.setColor(0,0,0);
    g.drawString(text,0,0,Graphics.TOP | Graphics.LEFT);
    return img;
  }
}
