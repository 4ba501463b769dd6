/*
 * MIDlet entry point: each startApp call places a new CalcScreen, built with the MIDlet's Display,
 * on that display, while pause, destroy and commands do nothing here.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class SciCalc extends MIDlet implements CommandListener {

    protected void destroyApp(boolean unconditional) {}

    protected void pauseApp() {}

    protected void startApp() {
        Display myDisplay = Display.getDisplay(this);
        myDisplay.setCurrent(new CalcScreen(myDisplay));
    }

    public void commandAction(Command c, Displayable d) {}


}
