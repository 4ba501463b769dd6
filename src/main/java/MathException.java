/**
 * Checked error carrying a short text shown instead of a result.
 */
public class MathException
  extends Exception
{
  public String comment;

  public MathException(String comment)
  {
    this.comment = comment;
  }
}
