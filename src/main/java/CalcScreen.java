/*
 * Full-screen touch calculator. The constructor creates the SID strip, then image buttons whose
 * creation order fixes their place through enumRect and whose next links drive painting and hit
 * tests. pointerPressed handles the INV, HYPER and RAD toggles itself and sends other keys to
 * buttonWork, which edits the typed text strValue or has completeEdit push it onto the value stack
 * for calculate. A binary key waits in operation until the next operator or equals, so evaluation
 * runs left to right. A MathException puts its comment on the display.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class CalcScreen
  extends Canvas
  implements Screen
{
  /**
   * Strip that receives the value text and the memory and radian flags; button layout starts below
   * its bottom edge.
   */
  private SID sid;

  /**
   * Operand stack: completeEdit pushes typed numbers, calculate pops operands and pushes results,
   * and the top is what gets displayed after each operation.
   */
  private Stack value = new Stack(3);
  /**
   * Number being typed, as text; it holds "0" when fresh and may end in an exponent of e, sign and
   * two digits, as in "1.5e+07".
   */
  private String strValue = "0";

  /**
   * Modes are bit flags, INV being 1 and HYPER 2, so both together give 3; the values 0 to 3 index
   * the four image slots of ButtonImage and the trig tables in buttonWork.
   */
  private final int modeNormal = 0;
  private final int modeINV = 1;
  private final int modeHYPER = 2;
  private final int modeINV_HYPER = modeINV | modeHYPER;

  /**
   * Read by ButtonImage through getMode; buttonWork sets it back to normal after each action that
   * completes.
   */
  protected int mode = modeNormal;
  /**
   * Pending binary key ID, applied when the next operator or equals comes; 0 means none and
   * matches no case in calculate, so applying it leaves the stack alone.
   */
  private int operation = 0;
  /**
   * When false, trig inputs are taken as degrees and inverse trig results come out in degrees.
   */
  private boolean radMode = false;

  private double memory = 0.0;

  /**
   * True while keys edit strValue; false once completeEdit has pushed it, which makes C do nothing
   * and makes the plus-minus key negate the stack top.
   */
  private boolean editing = true;

  /**
   * X3, SQRT3, LN, E_POWER_X, R2D, FACTORIAL, X_Y, 1_X and E get no button of their own;
   * buttonWork reaches them through INV mode.
   */
  private final int btnRD = 1;
  private final int btnC = 2;
  private final int btnAC = 3;
  private final int btnX_POWER_Y = 4;
  private final int btnFACTORIAL = 6;
  private final int btnX2 = 8;
  private final int btnSQRT = 9;
  private final int btnX3 = 10;
  private final int btnSQRT3 = 11;
  private final int btnX_Y_Z = 12;
  private final int btnX_Y = 13;
  private final int btn1_X = 14;
  private final int btnINV = 15;
  private final int btnSIN = 16;
  private final int btnCOS = 17;
  private final int btnTAN = 18;
  private final int btnH = 19;
  private final int btnLG = 20;
  private final int btn10_POWER_X = 21;
  private final int btnLN = 22;
  private final int btnE_POWER_X = 23;
  private final int btnMR = 24;
  private final int btnMin = 25;
  private final int btnMP = 26;
  /**
   * Digit IDs are consecutive, so id - btn0 gives the digit: btn7 is 35, and 35 - 28 = 7.
   */
  private final int btn0 = 28;
  private final int btn1 = 29;
  private final int btn2 = 30;
  private final int btn3 = 31;
  private final int btn4 = 32;
  private final int btn5 = 33;
  private final int btn6 = 34;
  private final int btn7 = 35;
  private final int btn8 = 36;
  private final int btn9 = 37;
  private final int btnPLUS = 38;
  private final int btnMINUS = 39;
  private final int btnMUL = 40;
  private final int btnDIV = 41;
  private final int btnEXP = 42;
  private final int btnPI = 43;
  private final int btnE = 44;
  private final int btnDOT = 45;
  private final int btnPM = 46;
  private final int btnEQ = 47;
  private final int btnR2D = 48;
  private final int btnD2R = 49;
  private final int btnDEG = 50;

  // In "INV" mode
  private final int btnX_POWER_1_Y = 5;

// In "HYPER" mode
  private final int btnSINH = 60;
  private final int btnCOSH = 61;
  private final int btnTANH = 62;

// In "INV" mode
  private final int btnASIN = 63;
  private final int btnACOS = 64;
  private final int btnATAN = 65;
// In "INV & HYPER" mode
  private final int btnASINH = 66;
  private final int btnACOSH = 67;
  private final int btnATANH = 68;

  /**
   * Index 0 is the RAD toggle, 1 HYPER and 2 INV; pointerPressed and buttonWork address them by
   * these indexes.
   */
  private Vector btnList = new Vector();
  /**
   * Layout cursor of enumRect: column and row of the next slot to hand out.
   */
  private int xIndex = 0;
  private int yIndex = 0;

  private Display myDisplay;

  public CalcScreen(Display display)
  {
// Initialize display;
    myDisplay = display;
// Initialize screen;
    setFullScreenMode(true);
    // Created before any button, since enumRect measures from its bottom edge.
    sid = new SID(this,new Rect(0,0,getWidth(),30),8,2);
// Initialize button list;
    ImageCollection col = new ImageCollection();
    // RAD, HYPER and INV fill row 0 with column 1 skipped, the next 16 keys fill four 4-wide rows,
    // and the rest fill 5-wide rows, EQ last at double width.
    btnList.addElement(new ButtonImage(btnRD,this,col.rad,null,null,null));
    btnList.addElement(new ButtonImage(btnH,this,col.hyper,null,null,null));
    btnList.addElement(new ButtonImage(btnINV,this,col.inv,null,null,null));
    btnList.addElement(new ButtonImage(btnSIN,this,col.sin,col.arcsin,col.sinh,col.arcsinh));
    btnList.addElement(new ButtonImage(btnCOS,this,col.cos,col.arccos,col.cosh,col.arccosh));
    btnList.addElement(new ButtonImage(btnTAN,this,col.tan,col.arctan,col.tanh,col.arctanh));
    btnList.addElement(new ButtonImage(btnPI,this,col.pi,col.e,null,null));
    btnList.addElement(new ButtonImage(btnX2,this,col.x2,col.x3,null,null));
    btnList.addElement(new ButtonImage(btnSQRT,this,col.sqrt,col.sqrt3,null,null));
    btnList.addElement(new ButtonImage(btnLG,this,col.lg,col.ln,null,null));
    btnList.addElement(new ButtonImage(btn10_POWER_X,this,col.tenPowerX,col.ePowerX,null,null));
    btnList.addElement(new ButtonImage(btnMP,this,col.memoryPlus,col.memoryMinus,null,null));
    btnList.addElement(new ButtonImage(btnMin,this,col.memoryIn,null,null,null));
    btnList.addElement(new ButtonImage(btnMR,this,col.memoryRecall,null,null,null));
    btnList.addElement(new ButtonImage(btnX_Y_Z,this,col.xYZ,col.xY,null,null));
    btnList.addElement(new ButtonImage(btnX_POWER_Y,this,col.xPowerY,col.xPower1Y,null,null));
    btnList.addElement(new ButtonImage(btnD2R,this,col.d2r,col.r2d,null,null));
    btnList.addElement(new ButtonImage(btnDEG,this,col.deg,col.factorial,null,null));
    btnList.addElement(new ButtonImage(btnPM,this,col.plusMinus,col.reciprocal,null,null));
    btnList.addElement(new ButtonImage(btn7,this,col.digit7,null,null,null));
    btnList.addElement(new ButtonImage(btn8,this,col.digit8,null,null,null));
    btnList.addElement(new ButtonImage(btn9,this,col.digit9,null,null,null));
    btnList.addElement(new ButtonImage(btnC,this,col.clear,null,null,null));
    btnList.addElement(new ButtonImage(btnAC,this,col.allClear,null,null,null));
    btnList.addElement(new ButtonImage(btn4,this,col.digit4,null,null,null));
    btnList.addElement(new ButtonImage(btn5,this,col.digit5,null,null,null));
    btnList.addElement(new ButtonImage(btn6,this,col.digit6,null,null,null));
    btnList.addElement(new ButtonImage(btnMUL,this,col.mul,null,null,null));
    btnList.addElement(new ButtonImage(btnDIV,this,col.div,null,null,null));
    btnList.addElement(new ButtonImage(btn1,this,col.digit1,null,null,null));
    btnList.addElement(new ButtonImage(btn2,this,col.digit2,null,null,null));
    btnList.addElement(new ButtonImage(btn3,this,col.digit3,null,null,null));
    btnList.addElement(new ButtonImage(btnPLUS,this,col.plus,null,null,null));
    btnList.addElement(new ButtonImage(btnMINUS,this,col.minus,null,null,null));
    btnList.addElement(new ButtonImage(btn0,this,col.digit0,null,null,null));
    btnList.addElement(new ButtonImage(btnDOT,this,col.dot,null,null,null));
    btnList.addElement(new ButtonImage(btnEXP,this,col.exp,null,null,null));
    btnList.addElement(new ButtonImage(btnEQ,this,col.eq,null,null,null));
    // Chain each button to the one after it; the last gets null, which ends the walks in paint and
    // findPressed.
    for (int i=0; i<btnList.size()-1; i++)
      ((Button)btnList.elementAt(i)).next = (Button)btnList.elementAt(i+1);
    ((Button)btnList.lastElement()).next = null;
  }

  protected void paint(Graphics g)
  {
    // Clear to white, draw every button in list order, then the display strip on top.
    g.setColor(255,255,255);
    g.fillRect(0,0,getWidth(),getHeight());
    Button btn = (Button)btnList.elementAt(0);
    while (btn != null)
    {
      btn.paint(g);
      btn = btn.next;
    }
    sid.paint(g);
  }

  /**
   * Returns the first button in list order whose rect, after collapse(2), contains the point, or
   * null when the tap hits none.
   */
  private Button findPressed(int x,int y)
  {
    Button btn = (Button)btnList.elementAt(0);
    while (btn != null)
    {
      Rect rect = new Rect(btn.getRect());
      rect.collapse(2);
      if (rect.inRect(x,y))
      {
        return btn;
      }
      btn = btn.next;
    }
    return null;
  }

  protected void pointerPressed(int x,int y)
  {
    Button btn = findPressed(x,y);
    if (btn == null) return;
    myDisplay.vibrate(50);
    switch (btn.getID())
    {
      // Toggle keys change state and highlight here and repaint at once; they never reach
      // buttonWork.
      case btnRD:
        radMode = !radMode;
        sid.setRad(radMode);
        ((Button)btnList.elementAt(0)).setState(radMode);
        break;
      case btnINV:
        toggleINV();
        ((Button)btnList.elementAt(2)).setState(
          mode == modeINV || mode == modeINV_HYPER);
        break;
      case btnH:
        toggleHYPER();
        ((Button)btnList.elementAt(1)).setState(
          mode == modeHYPER || mode == modeINV_HYPER);
        break;
      // Other keys are drawn pressed and run; the repaint comes from pointerReleased, hence the
      // return.
      default:
        btn.setState(true);
        buttonWork(btn.getID());
        return;
    }
    repaint();
  }

  private void buttonWork(int id)
  {
    try
    {
      switch (id)
      {
        case btn0:
        case btn1:
        case btn2:
        case btn3:
        case btn4:
        case btn5:
        case btn6:
        case btn7:
        case btn8:
        case btn9:
          editing = true;
          // In exponent entry a digit shifts through the two exponent places: for "1.5e+07",
          // pressing 3 makes "073", dropping its first char leaves "73", giving "1.5e+73".
          int index = strValue.indexOf('e');
          if (index >= 0)
          {
// If in exp mode.
            String str = strValue.substring(index + 2);
            strValue = strValue.substring(0,index + 2) +
              (str + (id - btn0)).substring(1);
          }
          else
            strValue += (id - btn0);
          // Drop a leading zero unless "0." or "0e" follows: "0" then 5 gives "05", shown as "5".
          if (strValue.length() > 1 && strValue.charAt(0) ==
            '0' && strValue.charAt(1) != '.' && strValue.charAt(1) != 'e')
            strValue = strValue.substring(1);
          sid.setValue(strValue);
          break;
        case btnPI:
        {
          completeEdit();
          // INV turns the pi key into e.
          if (mode == modeINV)
            calculate(btnE);
          else
            calculate(btnPI);
          sid.setValue(value.getTop());
          break;
        }
        case btnX_POWER_Y:
          completeEdit();
          // Apply any pending operation first so its result becomes the base; INV selects the root
          // form, x to the 1/y.
          calculate(operation);
          sid.setValue(value.getTop());
          if (mode == modeINV)
            operation = btnX_POWER_1_Y;
          else
            operation = id;
          break;
        case btnPLUS:
        case btnMINUS:
        case btnMUL:
        case btnDIV:
          // No precedence: for 2 + 3 * 4 the * key applies the pending + to give 5, and = then
          // gives 20.
          completeEdit();
          calculate(operation);
          sid.setValue(value.getTop());
          operation = id;
          break;
        case btnEQ:
          completeEdit();
          calculate(operation);
          // Cleared so a second = only shows the top again.
          operation = 0;
          sid.setValue(value.getTop());
          break;
        case btnC:
          // Only while typing. Chars go one at a time: "1.5e+07" becomes "1.5e+0", whose lone
          // exponent digit sits at length - 3, so the next C removes the whole exponent, giving
          // "1.5"; a single char, or a minus and one char, returns to "0".
          if (!editing)
            break;
          index = strValue.indexOf('e');
          if (strValue.length() == 1 || (strValue.length() == 2 &&
            strValue.charAt(0) == '-'))
            strValue = "0";
          else if (index > 0 && index == strValue.length() - 3)
            strValue = strValue.substring(0,index);
          else
            strValue = strValue.substring(0,strValue.length() - 1);
          sid.setValue(strValue);
          break;
        case btnAC:
          // Resets the typed text and pending op; the stack and memory are left as they are.
          editing = true;
          strValue = "0";
          operation = 0;
          sid.setValue(strValue);
          break;
        case btnDOT:
          // At most one dot, and none once an exponent has started.
          if (strValue.indexOf('e') >= 0 || strValue.indexOf('.') >= 0)
            break;
          strValue += ".";
          sid.setValue(strValue);
          break;
        case btnEXP:
          // Starts an exponent of two zeros that later digits shift into; only one per number.
          if (strValue.indexOf('e') >= 0)
            break;
          strValue += "e+00";
          sid.setValue(strValue);
          break;
        case btnPM:
          // INV turns this key into the reciprocal.
          if (mode == modeINV)
          {
            completeEdit();
            calculate(btn1_X);
            sid.setValue(value.getTop());
            break;
          }
          // After a result, the sign of the stacked value is flipped in place.
          if (!editing)
          {
            value.setTop(-value.getTop());
            sid.setValue(value.getTop());
            break;
          }
          index = strValue.indexOf('e');
          // While typing, the exponent's sign flips if there is one, else the number's leading
          // minus.
          if (index >= 0)
          {
            if (strValue.charAt(index + 1) == '-')
              strValue = strValue.substring(0,index + 1) + "+" +
                strValue.substring(index + 2);
            else
              strValue = strValue.substring(0,index + 1) + "-" +
                strValue.substring(index + 2);
          }
          else
          {
            if (strValue.charAt(0) == '-')
              strValue = strValue.substring(1);
            else
              strValue = "-" + strValue;
          }
          sid.setValue(strValue);
          break;
        case btnMP:
          completeEdit();
          if (mode == modeINV)
            memory -= value.getTop();
          else
            memory += value.getTop();
          // The memory flag shows while memory is nonzero, so summing back to 0 clears it.
          sid.setMemory(memory != 0.0);
          break;
        case btnMR:
          completeEdit();
          // completeEdit runs first so a typed number is pushed below the recalled one, and the
          // next digit starts a new number.
          value.push(memory);
          sid.setValue(value.getTop());
          break;
        case btnMin:
          completeEdit();
          memory = value.getTop();
          sid.setMemory(memory != 0.0);
          break;
        case btnX2:
        case btnSQRT:
        case btnLG:
        case btn10_POWER_X:
        case btnD2R:
          completeEdit();
          // INV maps each key to its partner: square to cube, root to cube root, lg to ln, ten to
          // the x to e to the x, and degrees-to-radians to the reverse.
          if (mode == modeINV)
          {
            switch (id)
            {
              case btnX2:
                calculate(btnX3);
                break;
              case btnSQRT:
                calculate(btnSQRT3);
                break;
              case btnLG:
                calculate(btnLN);
                break;
              case btn10_POWER_X:
                calculate(btnE_POWER_X);
                break;
              case btnD2R:
                calculate(btnR2D);
                break;
            }
          }
          else
            calculate(id);
          sid.setValue(value.getTop());
          break;
        case btnSIN:
        case btnCOS:
        case btnTAN:
          completeEdit();
          switch (id)
          {
            case btnSIN:
              // Table order is normal, INV, HYPER, INV and HYPER, indexed directly by mode.
              calculate(new int[]
                {btnSIN,btnASIN,btnSINH,btnASINH}[mode]);
              break;
            case btnCOS:
              calculate(new int[]
                {btnCOS,btnACOS,btnCOSH,btnACOSH}[mode]);
              break;
            case btnTAN:
              calculate(new int[]
                {btnTAN,btnATAN,btnTANH,btnATANH}[mode]);
              break;
          }
          sid.setValue(value.getTop());
          break;
        case btnX_Y_Z:
        case btnDEG:
          completeEdit();
          // INV turns the fraction key into a pending a/b and the degree key into factorial.
          if (mode == modeINV)
          {
            switch (id)
            {
              case btnX_Y_Z:
                calculate(operation);
                operation = btnX_Y;
                break;
              case btnDEG:
                calculate(btnFACTORIAL);
                break;
            }
            sid.setValue(value.getTop());
            break;
          }
          else
          {
            // Repeating the same key keeps stacking operands: 12 DEG 30 DEG 15 = leaves 12, 30 and
            // 15, and = gives 12 + 30/60 + 15/3600 = 12.50417; a different pending op is applied
            // first.
            completeEdit();
            if (operation != id)
              calculate(operation);
            sid.setValue(value.getTop());
            operation = id;
            break;
          }
      }
      // Every completed action drops INV and HYPER and their highlight, so a toggle lasts one key;
      // after a MathException this reset is skipped.
      mode = modeNormal;
      ((Button)btnList.elementAt(1)).setState(false);
      ((Button)btnList.elementAt(2)).setState(false);
    }
    catch (MathException e)
    {
      // Show the error text in place of the value.
      sid.setValue(e.comment);
    }
  }

  /**
   * Parses the typed text once per number, pushes it and resets strValue to "0"; does nothing when
   * not editing.
   */
  private void completeEdit()
  {
    if (!editing)
      return;
    editing = false;
    if (strValue.length() == 0)
      return;
    value.push(Double.parseDouble(strValue));
    strValue = "0";
  }

  /**
   * Pops operands with the second operand first and pushes one result; an unknown op, including 0,
   * leaves the stack as is. Zero divisors throw MathException with "inf", a negative square root
   * with "error".
   */
  private void calculate(int op)
    throws MathException
  {
    double x,y,z;
    switch (op)
    {
// a^b
      case btnX_POWER_Y:
        y = value.pop();
        x = value.pop();
        value.push(SciMath.pow(x,y));
        break;
// a^(1/b)
      case btnX_POWER_1_Y:
        y = value.pop();
        x = value.pop();
        if (y == 0.0)
          throw new MathException("inf");
        else
          value.push(SciMath.pow(x,1.0 / y));
        break;
// a!
      case btnFACTORIAL:
        // Truncates to a whole number first; 5 gives 120, and 0 or any negative gives 1 since the
        // loop never runs.
        long a = (long)value.pop();
        double r = 1.0;
        for (int i = 1; i <= a; i++)
          r *= i;
        value.push(r);
        break;
// a^2
      case btnX2:
        x = value.pop();
        value.push(x * x);
        break;
// √a
      case btnSQRT:
        // The top is checked before popping, so on error the operand stays on the stack.
        if (value.getTop() < 0.0)
          throw new MathException("error");
        value.push(Math.sqrt(value.pop()));
        break;
// a^3
      case btnX3:
        x = value.pop();
        value.push(x * x * x);
        break;
// cube root of a
      case btnSQRT3:
        value.push(SciMath.pow(value.pop(),0.333333333333333333));
        break;
// a b° c'
      case btnX_Y_Z:
        // Mixed fraction: operands 1, 1, 2 give 1 + 1/2 = 1.5.
        z = value.pop();
        y = value.pop();
        x = value.pop();
        if (z == 0.0)
          throw new MathException("inf");
        else
          value.push(x + y / z);
        break;
// a/b
      case btnX_Y:
        y = value.pop();
        x = value.pop();
        if (y == 0.0)
          throw new MathException("inf");
        else
          value.push(x / y);
        break;
// 1/a
      case btn1_X:
        x = value.pop();
        if (x == 0.0)
          throw new MathException("inf");
        else
          value.push(1.0 / x);
        break;
      case btnSIN:
      case btnCOS:
      case btnTAN:
        x = value.pop();
        // Degree input is converted, then both sine and cosine are taken; tan is their ratio, and
        // an exact zero cosine throws.
        if (!radMode)
          x = Math.toRadians(x);
        y = Math.cos(x);
        x = Math.sin(x);
        switch (op)
        {
          case btnSIN:
            value.push(x);
            break;
          case btnCOS:
            value.push(y);
            break;
          case btnTAN:
            if (y == 0.0)
              throw new MathException("inf");
            value.push(x / y);
            break;
        }
        break;
// lg(a)
      case btnLG:
        value.push(SciMath.log(value.pop(),10));
        break;
      case btn10_POWER_X:
        value.push(SciMath.pow(10.0,value.pop()));
        break;
// ln(a)
      case btnLN:
        value.push(SciMath.ln(value.pop()));
        break;
// e^(a)
      case btnE_POWER_X:
        value.push(SciMath.exp(value.pop()));
        break;
      case btnPLUS:
        y = value.pop();
        x = value.pop();
        value.push(x + y);
        break;
      case btnMINUS:
        y = value.pop();
        x = value.pop();
        value.push(x - y);
        break;
      case btnMUL:
        y = value.pop();
        x = value.pop();
        value.push(x * y);
        break;
      case btnPI:
        value.push(Math.PI);
        break;
      case btnE:
        value.push(Math.E);
        break;
      case btnDIV:
        y = value.pop();
        x = value.pop();
        if (y == 0.0)
          throw new MathException("inf");
        else
          value.push(x / y);
        break;
      case btnR2D:
        // Conversions rewrite the top in place instead of popping and pushing.
        value.setTop(value.getTop() * 180.0 / Math.PI);
        break;
      case btnD2R:
        value.setTop(value.getTop() * Math.PI / 180.0);
        break;
      case btnDEG:
        // Degrees, minutes and seconds to decimal degrees: 12, 30, 15 give 12.50417.
        z = value.pop();
        y = value.pop();
        x = value.pop();
        value.push(x + (y / 60.0) + (z / 3600.0));
        break;
      case btnSINH:
        value.push(SciMath.sinh(value.pop()));
        break;
      case btnCOSH:
        value.push(SciMath.cosh(value.pop()));
        break;
      case btnTANH:
        value.push(SciMath.tanh(value.pop()));
        break;
      case btnASIN:
        value.push(SciMath.arcsin(value.pop()));
        // Inverse trig results come back in degrees unless RAD is on.
        if (!radMode)
          value.setTop(value.getTop() * 180.0 / Math.PI);
        break;
      case btnACOS:
        value.push(SciMath.arccos(value.pop()));
        if (!radMode)
          value.setTop(value.getTop() * 180.0 / Math.PI);
        break;
      case btnATAN:
        value.push(SciMath.arctan(value.pop()));
        if (!radMode)
          value.setTop(value.getTop() * 180.0 / Math.PI);
        break;
      case btnASINH:
        value.push(SciMath.arcsinh(value.pop()));
        break;
      case btnACOSH:
        value.push(SciMath.arccosh(value.pop()));
        break;
      case btnATANH:
        value.push(SciMath.arctanh(value.pop()));
        break;
    }
  }

  /**
   * Toggles keep their highlight; any other button under the release point is drawn unpressed and
   * the screen repainted.
   */
  protected void pointerReleased(int x,int y)
  {
    Button btn = findPressed(x,y);
    if (btn == null) return;
    switch (btn.getID())
    {
      case btnRD:
      case btnINV:
      case btnH:
        break;
      default:
        btn.setState(false);
        repaint();
        break;
    }
  }

  /**
   * Hands out the next button rect and advances the cursor. The height below the display is split
   * into 11 units: five 4-column rows of one unit, then four 5-column rows of 1.5 units anchored
   * at the bottom. With height 320 and display bottom 30 a unit is 289/11 = 26, the top rows end
   * at 161, and row 5 starts at 319 - 156 = 163.
   */
  public Rect enumRect()
  {
    Rect r;
    int w = getWidth();
    int h = getHeight();
    int buttonHeight = (h - sid.getRect().bottom - 1) / 11;
    // Column 1 of row 0 stays empty.
    if (yIndex == 0 && xIndex == 1)
      xIndex++;
    if (yIndex < 5)
    {
      r = new Rect(w * xIndex / 4,sid.getRect().bottom + 1 + buttonHeight * yIndex,
        w / 4,buttonHeight);
      xIndex++;
      if (xIndex == 4)
      {
        yIndex++;
        xIndex = 0;
      }
    }
    else
    {
       // The fourth slot of the last row, taken by EQ, is two columns wide.
       if (yIndex == 8 && xIndex == 3)
        r = new Rect(w * xIndex / 5,h - 1 - buttonHeight * 3 * (9 - yIndex) / 2,
          w * 2 / 5,buttonHeight * 3 / 2);
      else
        r = new Rect(w * xIndex / 5,h - 1 - buttonHeight * 3 * (9 - yIndex) / 2,
          w / 5,buttonHeight * 3 / 2);
      xIndex++;
      if (xIndex == 5)
      {
        yIndex++;
        xIndex = 0;
      }
    }
    return r;
  }

  /**
   * Flips the INV bit and keeps HYPER.
   */
  private void toggleINV()
  {
    switch (mode)
    {
      case modeNormal:
        mode = modeINV;
        break;
      case modeINV:
        mode = modeNormal;
        break;
      case modeHYPER:
        mode = modeINV_HYPER;
        break;
      case modeINV_HYPER:
        mode = modeHYPER;
        break;
    }
  }

  /**
   * Flips the HYPER bit and keeps INV.
   */
  private void toggleHYPER()
  {
    switch (mode)
    {
      case modeNormal:
        mode = modeHYPER;
        break;
      case modeINV:
        mode = modeINV_HYPER;
        break;
      case modeHYPER:
        mode = modeNormal;
        break;
      case modeINV_HYPER:
        mode = modeINV;
        break;
    }
  }

  /**
   * Mode index 0 to 3 that ButtonImage uses to pick an image.
   */
  public int getMode()
  {
    return mode;
  }
}
