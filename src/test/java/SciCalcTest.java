/*
 * Starts the SciCalc MIDlet once in MicroEmulator's headless host and waits for its CalcScreen to
 * become current. Keys are pressed by sending pointer press and release events to the centre of
 * each button, found by reflection in the screen's btnList. The display is read back from the
 * SID's private fields using SID's own formatters. All tests share the one screen, and every check
 * begins with AC so that its entry starts cleared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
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
    "pi","x^2","sqrt","lg","10^x","M+","Min","MR","ab/c","x^y","D>R","DMS",
    "+/-","7","8","9","C","AC","4","5","6","*","/","1","2","3","+","-","0",
    ".","EXP","="};

  /**
   * Stays null until start finds the screen, and is shared by every test.
   */
  private static CalcScreen screen;

  @BeforeClass
  public static void start() throws Exception
  {
    Headless.main(new String[] {"--usesystemclassloader","SciCalc"});
    // Polls up to 100 times at 100 ms, about ten seconds. If the screen never appears it stays
    // null: startsAndAdds then fails its assert, and the other tests throw from field.
    for (int i = 0; i < 100 && screen == null; i++)
    {
      Object current = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
      if (current instanceof CalcScreen)
        screen = (CalcScreen)current;
      else
        Thread.sleep(100);
    }
  }

  /**
   * getDeclaredField searches only the runtime class itself, so the field must be declared there
   * and not in a superclass.
   */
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
    // btnList holds the buttons in the same order as keys, so a name's index in keys selects its
    // button.
    Vector buttons = (Vector)field(screen,"btnList");
    // Names are split on single spaces, so a doubled space yields an empty name that fails the
    // assert below.
    String[] names = sequence.split(" ");
    for (int n = 0; n < names.length; n++)
    {
      int i = Arrays.asList(keys).indexOf(names[n]);
      assertTrue("no key " + names[n],i >= 0);
      Rect r = ((Button)buttons.elementAt(i)).getRect();
      // The centre, for example left 10 and right 30 gives 20, lies inside the button even though
      // right and bottom are exclusive.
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
    // A non-empty strValue is the text being typed; when it is empty the stored numeric value is
    // formatted instead.
    String s = (String)field(sid,"strValue");
    if (s.length() == 0)
    {
      double v = ((Double)field(sid,"value")).doubleValue();
      // formatNormal is private and needs reflection, while formatExp is called directly. Normal
      // formatting is tried first, then exponent form.
      Method normal = SID.class.getDeclaredMethod("formatNormal",double.class);
      normal.setAccessible(true);
      s = (String)normal.invoke(sid,v);
      if (s.length() == 0)
        s = sid.formatExp(v);
    }
    // If both formatters return empty the result is taken to be infinity, matching what 1 / 0
    // expects.
    return s.length() == 0 ? "inf" : s;
  }

  /*
   * Press the keys from AC on and check what the display shows
   */
  private static void check(String expected,String sequence) throws Exception
  {
    press("AC " + sequence);
    assertEquals(sequence,expected,shown());
  }

  private static boolean indicator(String name) throws Exception
  {
    return ((Boolean)field(field(screen,"sid"),name)).booleanValue();
  }

  @Test
  public void startsAndAdds() throws Exception
  {
    assertTrue(screen != null);
    check("5","2 + 3 =");
  }

  @Test
  public void entersNumbers() throws Exception
  {
    check("1.5e-03","1 . 5 EXP . 3 +/-");
    check("-12","1 2 3 +/- C");
    check("0","7 C");
    check("0","4 2 AC");
    check("2.5","1 . 5 . + 1 =");
    check("101","1 EXP 2 EXP + 1 =");
    check("1","5 +/- C + 1 =");
    check("2","1 EXP 2 C C + 1 =");
  }

  @Test
  public void arithmetic() throws Exception
  {
    // The expected 4 shows that operators apply left to right as entered: 7 - 2 is 5, times 3 is
    // 15, divided by 5 is 3, plus 1 is 4.
    check("4","7 - 2 * 3 / 5 + 1 =");
    check("inf","1 / 0 =");
    check("6","2 * 3 = =");
    check("8","2 + 3 = 7 + 1 =");
    check("-4","2 + 3 = +/- + 1 =");
  }

  @Test
  public void powersAndRoots() throws Exception
  {
    check("1024","2 x^y 1 0 =");
    // INV with x^y takes the root: 27 to the power 1/3 gives 3.
    check("3","2 7 INV x^y 3 =");
    check("inf","2 INV x^y 0 =");
    check("144","1 2 x^2");
    check("27","3 INV x^2");
    check("9","8 1 sqrt");
    check("error","4 +/- sqrt");
    check("3","2 7 INV sqrt");
    check("0","0 x^y 2 =");
    check("-8","2 +/- x^y 3 =");
  }

  @Test(timeout = 10000)
  public void logarithms() throws Exception
  {
    check("3","1 0 0 0 lg");
    check("2.302585","1 0 INV lg");
    check("-20.72327","1 EXP 9 +/- INV lg");
    check("inf","0 INV lg");
    check("error","5 +/- INV lg");
    check("1000","3 10^x");
    check("2.718282","1 INV 10^x");
  }

  @Test
  public void trigonometry() throws Exception
  {
    check("0.5","3 0 sin");
    check("0.5","6 0 cos");
    check("1","4 5 tan");
    // RAD toggles the angle mode, so it is pressed a second time below to return to degrees for
    // the later checks.
    press("RAD");
    assertTrue(indicator("showRad"));
    check("0.841471","1 sin");
    check("1.570796","1 INV sin");
    press("RAD");
    assertTrue(!indicator("showRad"));
    check("90","1 INV sin");
    check("90","0 INV cos");
    check("45","1 INV tan");
    check("error","2 INV sin");
    check("1.175201","1 HYP sin");
    check("1.543081","1 HYP cos");
    check("0.761594","1 HYP tan");
    check("0.881374","1 INV HYP sin");
    check("1.316958","2 INV HYP cos");
    check("0.549306",". 5 INV HYP tan");
  }

  @Test
  public void constantsAndReciprocal() throws Exception
  {
    check("3.141593","pi");
    check("2.718282","INV pi");
    check("0.25","4 INV +/-");
    check("inf","0 INV +/-");
  }

  @Test
  public void memory() throws Exception
  {
    check("8","5 Min AC MR + 3 =");
    check("5","2 + 3 = Min AC MR");
    assertTrue(indicator("showMem"));
    check("8","3 M+ AC MR");
    check("0","8 INV M+ AC MR");
    assertTrue(!indicator("showMem"));
  }

  @Test
  public void fractionsAndAngles() throws Exception
  {
    check("1.5","1 ab/c 1 ab/c 2 =");
    check("inf","1 ab/c 1 ab/c 0 =");
    check("0.75","3 INV ab/c 4 =");
    check("3.141593","1 8 0 D>R");
    check("57.29578","1 INV D>R");
    // 12 + 30/60 + 36/3600 is 12.51.
    check("12.51","1 2 DMS 3 0 DMS 3 6 =");
    check("120","5 INV DMS");
  }

  @Test
  public void displayFormats() throws Exception
  {
    check("1.073742e09","2 x^y 3 0 =");
    check("-1e-09","1 +/- EXP 9 +/- =");
    check("1e11","1 1 10^x");
    // 99999999.7 rounds up to 1e08 in the display.
    check("1e08","9 9 9 9 9 9 9 9 . 7 =");
    check("0.3","2 . 3 - 2 =");
    check("inf","1 EXP 9 9 x^2");
  }
}
