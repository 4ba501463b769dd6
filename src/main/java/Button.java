/*
 * Base for an on-screen key: draws a rounded box, light grey while pressed and white otherwise,
 * with a black outline, and links to a following key through next.
 */
import javax.microedition.lcdui.Graphics;

abstract class Button
  implements Drawable
{
  protected Rect rect;
  protected Screen screen;
  protected boolean state;
  private int id;

  public Button next;

  public Button(int id,Screen s)
  {
    // Every new button takes the screen's next layout slot, so creation order decides position.
    rect = s.enumRect();
    screen = s;
    state = false;
    this.id = id;
  }

  public Rect getRect()
  {
    return rect;
  }

  public int getID()
  {
    return id;
  }

  public void paint(Graphics g)
  {
    int rnd = 15;
    if (state)
      g.setColor(200,200,200);
    else
      g.setColor(255,255,255);
    g.fillRoundRect(rect.left,rect.top,rect.width(),rect.height(),rnd,rnd);
    g.setColor(0,0,0);
    g.drawRoundRect(rect.left,rect.top,rect.width(),rect.height(),rnd,rnd);
  }

  public void setState(boolean pressed)
  {
    state = pressed;
  }
}
