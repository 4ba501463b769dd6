/*
 * Rectangle on the screen: left and top inclusive, right and bottom exclusive
 */
public class Rect
{
  public int left;
  public int top;
  public int right;
  public int bottom;

  /**
   * Rect(10,20,30,5) has right 40 and bottom 25, so it holds x 10 to 39 and y 20 to 24.
   */
  public Rect(int left,int top,int width,int height)
  {
    this.left = left;
    this.top = top;
    right = left + width;
    bottom = top + height;
  }

  public Rect(Rect r)
  {
    this(r.left,r.top,r.width(),r.height());
  }

  public int width()
  {
    return right - left;
  }

  public int height()
  {
    return bottom - top;
  }

  /*
   * Shrink by n pixels on every side
   */
  public void collapse(int n)
  {
    // Width and height each drop by 2n.
    left += n;
    top += n;
    right -= n;
    bottom -= n;
  }

  public boolean inRect(int x,int y)
  {
    return x >= left && x < right && y >= top && y < bottom;
  }
}
