/*
 * Key that draws, over the base box, an image centred in its rect, chosen from four slots by the
 * screen's current mode.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ButtonImage
  extends Button
{
  private Image[] image = new Image[4];

  public ButtonImage(int id,Screen s,Image img0,Image img1,Image img2,Image img3)
  {
    super(id,s);
    image[0] = img0;
    image[1] = img1;
    image[2] = img2;
    image[3] = img3;
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    Image i = image[screen.getMode()];
    // Modes with no image of their own reuse slot 0.
    if (i == null)
      i = image[0];
    int w,h;
    w = i.getWidth();
    h = i.getHeight();
    g.drawImage(i,rect.left + (rect.width() - w) / 2,rect.top + (rect.height() - h) / 2,Graphics.TOP | Graphics.LEFT);
  }
}
