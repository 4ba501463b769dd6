/*
 * Contract for items that paint themselves and report their bounds.
 */
import javax.microedition.lcdui.Graphics;

public interface Drawable
{
  public void paint(Graphics g);

  public Rect getRect();
}
