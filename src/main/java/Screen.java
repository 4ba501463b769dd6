/*
 * Interface to screen
 */
public interface Screen {
    /*
     * Request to repaint
     */
    void repaint();

    /**
    * Get rectangle to paint on
    */
    public Rect enumRect();
    
    /**
     * Return calculator type 
     */
    public int getMode();
}
