import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/*
 * SciCalc started in MicroEmulator's Headless host; keys are pressed on the
 * running CalcScreen and the display is read from its SID.
 */
public class SciCalcTest
{
  // The keys in the order CalcScreen lays them out
  private static final String[] keys = {"RAD","HYP","INV","sin","cos","tan",
    "pi","x^2","sqrt","lg","10^x","M+","Min","MR","a b/c","x^y","D>R","DMS",
    "+/-","7","8","9","C","AC","4","5","6","*","/","1","2","3","+","-","0",
    ".","EXP","="};

  private static CalcScreen screen;

  @BeforeClass
  public static void start() throws Exception
  {
    Headless.main(new String[] {"--usesystemclassloader","SciCalc"});
    for (int i = 0; i < 100 && screen == null; i++)
    {
      Object current = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
      if (current instanceof CalcScreen)
        screen = (CalcScreen)current;
      else
        Thread.sleep(100);
    }
  }

  private static Object field(Object o,String name) throws Exception
  {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  /*
   * Press and release each key of a sequence such as "2 + 3 ="
   */
  private static void press(String sequence) throws Exception
  {
    Vector buttons = (Vector)field(screen,"btnList");
    String[] names = sequence.split(" ");
    for (int n = 0; n < names.length; n++)
    {
      int i = java.util.Arrays.asList(keys).indexOf(names[n]);
      assertTrue("no key " + names[n],i >= 0);
      Rect r = ((Button)buttons.elementAt(i)).getRect();
      int x = (r.left + r.right) / 2;
      int y = (r.top + r.bottom) / 2;
      screen.pointerPressed(x,y);
      screen.pointerReleased(x,y);
    }
  }

  /*
   * What the display shows, formatted as SID.paint does
   */
  private static String shown() throws Exception
  {
    SID sid = (SID)field(screen,"sid");
    String s = (String)field(sid,"strValue");
    if (s.length() == 0)
    {
      double v = ((Double)field(sid,"value")).doubleValue();
      Method normal = SID.class.getDeclaredMethod("formatNormal",double.class);
      normal.setAccessible(true);
      s = (String)normal.invoke(sid,v);
      if (s.length() == 0)
        s = sid.formatExp(v);
    }
    return s.length() == 0 ? "inf" : s;
  }

  @Test
  public void startsAndAdds() throws Exception
  {
    assertTrue(screen != null);
    press("AC 2 + 3 =");
    assertEquals("5",shown());
  }
}
