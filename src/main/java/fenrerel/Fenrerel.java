/*
 * Serves as a base panel for drawings and small games: a subclass declares any of the public
 * methods start, zeichnen, metronom, taste(int), maus(int, double, double) and stopp, and the
 * constructor looks them up by reflection so each is called only if present. init opens a
 * FenrerelFrame on the event thread; the first paintComponent creates the FenrerelBild, calls
 * start and, if metronom exists, starts a thread running run, which calls metronom about every 10
 * ms. Each later paint calls zeichnen, and key, focus and mouse events start TasteThread or
 * MausThread objects with an int code, while starteTaste and starteMaus pass such codes to taste
 * and maus. zeichnen, metronom, taste and maus, when invoked here, run under the static lock sync,
 * and held keys sit in a static set read by tasteGedrückt.
 */
package fenrerel;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.MemoryImageSource;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Die Klasse Fenrerel ist ein vereinfachtes Interface zu den
 * java.awt.Graphics Klassen. Sie dient somit zum Erstellen von 2D-Bildern.
 * Zudem kann man mit Hilfe von überschreibbaren Methoden, wie taste(),
 * metronom() und zeichnen(), animierte 2D-Bilder und kleine Computerspiele
 * entwerfen.
 *
 */
public class Fenrerel extends JPanel implements Runnable {

    //KONSTANTEN
    public static final int MAUSRECHTS = Integer.MAX_VALUE;     //Mausklick rechte Taste
    /**
     * Counting down from Integer.MAX_VALUE keeps these mouse, focus and resize codes far above any
     * char value (at most 65535) and away from the negative codes of keys without a char, so one
     * int can carry either kind.
     */
    public static final int MAUSLINKS = Integer.MAX_VALUE - 1;  //Mausklick linke Taste
    public static final int MRUP = Integer.MAX_VALUE - 2;       //Maustaste rechts losgelassen
    public static final int MLUP = Integer.MAX_VALUE - 3;       //Maustaste links losgelassen
    public static final int MRDOWN = Integer.MAX_VALUE - 4;     //Maustaste rechts gedrückt
    public static final int MLDOWN = Integer.MAX_VALUE - 5;     //Maustaste links gedrückt
    public static final int MMOVE = Integer.MAX_VALUE - 6;      //Cursor-Bewegung
    public static final int MDRAGG = Integer.MAX_VALUE - 7;     //Maus verschoben, ein Taste gedrückt
    public static final int FOCUSGAINED = Integer.MAX_VALUE - 8;//Grafiktaktbild hat Focus gewonnen
    public static final int FOCUSLOST = Integer.MAX_VALUE - 9;  //Grafiktaktbild hat Focus verloren
    public static final int RESIZED = Integer.MAX_VALUE - 10;   //Grafiktaktbild was resized

    /**
     * Arrow keys have no key char, so keyPressed passes minus their key code; these constants are
     * exactly those values, left arrow giving -VK_LEFT.
     */
    public static final int LINKS = -KeyEvent.VK_LEFT;          //Taste: Cursor links
    public static final int RECHTS = -KeyEvent.VK_RIGHT;        //Taste: Cursor rechts
    public static final int OBEN = -KeyEvent.VK_UP;             //Taste: Cursor oben
    public static final int UNTEN = -KeyEvent.VK_DOWN;          //Taste: Cursor unten

    /**
     * Enter and Escape do have chars, equal to VK_ENTER and VK_ESCAPE, so these codes stay
     * positive; RETURN and ENTER are the same value.
     */
    public static final int RETURN = KeyEvent.VK_ENTER;
    public static final int ENTER = KeyEvent.VK_ENTER;
    public static final int ESC = KeyEvent.VK_ESCAPE;

    /**
     * Static, so one lock serves all instances: zeichnen, metronom, taste and maus, invoked under
     * it here, never run at the same time, even across windows.
     */
    private static final Object sync = new Object();

    //VARIABLEN
    protected volatile FenrerelBild xBild = null;
    /**
     * Set on the event thread by init, so it is still null right after init returns and stays null
     * if init is never called.
     */
    protected FenrerelFrame xFrame = null;

    /**
     * Static, so every instance shares one set of held key codes, encoded as in keyPressed. It is
     * synchronized, because metronom reads it on its own thread while keys change it.
     */
    private static final Set<Integer> gedrückteTasten = Collections.synchronizedSet(new HashSet<>());

    /**
     * Set by xFrameClosed; the metronom loop in run checks it before each tick.
     */
    private boolean beendet;

    /**
     * Each holds the public method of that name on the runtime class, or null when there is none;
     * every caller checks for null before invoking.
     */
    private final Method methodStart;
    private final Method methodZeichnen;
    private final Method methodMetronom;
    private final Method methodTaste;
    private final Method methodMaus;
    private final Method methodStopp;

    /**
     * Konstruktor legt das innere Panel an. Ein zweiter Aufruf von init() vom
     * abgeleiteten Panel macht aber einen neuen Frame auf.
     */
    public Fenrerel() {
        super();
        // Kept so the key listener can pass the panel, since this inside the adapter means the
        // adapter.
        Fenrerel main = this;

        //Zunächst Eventhandling
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                formMouseClicked(evt);
            }

            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }

            public void mouseReleased(MouseEvent evt) {
                formMouseReleased(evt);
            }
        });
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                formMouseDragged(evt);
            }

            public void mouseMoved(MouseEvent evt) {
                formMouseMoved(evt);
            }
        });
        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                formFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                // Keys released while another component has focus send no release here, so the set
                // is emptied to keep tasteGedrückt from reporting them as still held.
                gedrückteTasten.clear();
                formFocusLost(evt);
            }

        });

        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                int n;
                // Keys with a char use the char, 'a' giving 97; keys without one use the negated
                // key code, left arrow giving LINKS.
                if ((n = evt.getKeyChar()) == KeyEvent.CHAR_UNDEFINED) {
                    n = -evt.getKeyCode();
                }
                // Auto-repeat sends further presses without a release; only the first reaches
                // eventKeyPressed, while the line below starts a TasteThread for every press,
                // repeats included.
                if (!gedrückteTasten.contains(n)) {
                    gedrückteTasten.add(n);
                    eventKeyPressed(n);
                }
                B.add(new TasteThread(main, n), xBild).start();
            }

            public void keyReleased(KeyEvent evt) {
                int n;
                if ((n = evt.getKeyChar()) == KeyEvent.CHAR_UNDEFINED) {
                    n = -evt.getKeyCode();
                }
                // A release starts no TasteThread; it only updates the set and calls
                // eventKeyReleased.
                gedrückteTasten.remove(n);
                eventKeyReleased(n);
            }

        });

        // Null marks that the first paint has not happened; paintComponent builds the image then.
        xBild = null;    //Bild ungültig machen
        beendet = false;

        //Existieren bestimmte Methoden im abgeleiteten Panel?
        methodStart = getMethod("start");
        methodZeichnen = getMethod("zeichnen");
        methodMetronom = getMethod("metronom");
        // Parameter types must match exactly, so taste must take an int, and maus an int and two
        // doubles, to be found.
        methodTaste = getMethod("taste", new Class[]{int.class});
        methodMaus = getMethod("maus", new Class[]{int.class, double.class, double.class});
        methodStopp = getMethod("stopp");

        // The set is static, so a new instance also drops keys recorded by any earlier one.
        gedrückteTasten.clear();

    }

    /**
     * Class.getMethod sees only public methods, inherited ones included; a missing method gives
     * null instead of an exception.
     */
    public Method getMethod(String name, Class<?>... parameterTypes) {
        try {
            return getClass().getMethod(name, parameterTypes);
        } catch (NoSuchMethodException ex) {
            return null;
        }
    }

    public Image createImage(MemoryImageSource mis) {
        return super.createImage(mis);
    }

    /**
     * Ein zweiter Aufruf von init() vom abgeleiteten Panel macht aber einen
     * neuen Frame auf.
     */
    public void init(final int breite, final int höhe, final String titel) {
        final Fenrerel grafikPanel = this;
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                if ((breite > 0) && (höhe > 0)) {
                    xFrame = new FenrerelFrame(grafikPanel, breite, höhe, titel);
                    xFrame.setVisible(true);
                    xFrame.setExtendedState(Frame.NORMAL);
                } else {
                    xFrame = new FenrerelFrame(grafikPanel, Math.max(100, Math.abs(breite)), Math.max(100, Math.abs(höhe)), titel);
                    xFrame.setVisible(true);
                    xFrame.setExtendedState(Frame.MAXIMIZED_BOTH);
                }
                // Queued again so focus is requested after the frame has been shown, letting key
                // events reach this panel.
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        xFrame.requestFocus();
                        grafikPanel.requestFocus();
                    }
                });
            }
        });

    }

    public void init(int breite, int höhe) {
        // The title defaults to the full name of the runtime class, that is of the subclass.
        init(breite, höhe, getClass().getName());
    }

    public void init() {
        init(500, 500, getClass().getName());
    }

    public void init(String titel) {
        init(500, 500, titel);
    }

    public void dispose() {
        // Otherwise the frame is hidden and released; before init has run xFrame is null and
        // nothing happens.
        if (Thread.holdsLock(sync)) {
            // Called from taste, metronom or maus: the event thread may be waiting for sync in
            // paintComponent, so the window is closed there instead of waiting for it here.
            EventQueue.invokeLater(this::dispose);
        } else if (xFrame != null) {
            xFrame.setVisible(false);
            xFrame.dispose();

        }

    }

    public JFrame getFrame() {
        return xFrame;
    }

    /**
     * Calls maus with the code and picture coordinates while holding sync; reflection errors and
     * any other Throwable are dropped, so the calling thread ends quietly.
     */
    public void starteMaus(final int taste, MouseEvent evt, double x, double y) {
        try {
            synchronized (sync) {
                if (methodMaus != null) {
                    try {
                        methodMaus.invoke(this, taste, x, y);
                    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                    }

                }

            }
        } catch (Throwable ex) {
        }
    }

    /**
     * With no taste method, Escape falls back to beenden; with one, Escape goes to taste like any
     * key and closing is left to it.
     */
    public void starteTaste(int taste) {
        try {
            synchronized (sync) {
                if (methodTaste != null) {
                    try {
                        methodTaste.invoke(this, taste);
                    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                    }

                } else if (taste == KeyEvent.VK_ESCAPE) {
                    beenden();
                }

            }
        } catch (Throwable ex) {
        }

    }

    /**
     * stopp decides: a void stopp makes invoke return null, which closes; only a returned Boolean
     * false keeps the window open, and a failing call closes too.
     */
    public void beenden() {
        if (methodStopp != null) {
            try {
                Object ret = methodStopp.invoke(this);
                if ((ret == null) || !(ret instanceof Boolean) || (Boolean) ret) {
                    dispose();
                }
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                dispose();
            }

        } else {
            dispose();
        }

    }

    public void xFrameClosed() {
        //Metronom-Schleife in run() beenden
        beendet = true;
        // Only a window whose first paint went through B.init counts among the open ones.
        if (xBild != null) B.ende();

    }

    @Override
    public void repaint(int x1, int y1, int x2, int y2) {
        // Needs xBild, so valid only after the first paint; the rectangle from berechneRect is
        // widened by 2 pixels in width and height before repainting.
        Rectangle r = xBild.berechneRect(x1, y1, x2, y2);
        super.repaint(r.x, r.y, r.width + 2, r.height + 2);
    }

    public void repaint(double x1, double y1, double x2, double y2) {
        // Same as the int version, for double picture coordinates.
        Rectangle r = xBild.berechneRect(x1, y1, x2, y2);
        super.repaint(r.x, r.y, r.width + 2, r.height + 2);
    }

    @Override
    public void paintComponent(Graphics g) {
        // The first paint sets everything up once: image, B registration, start and the metronom
        // thread; later paints skip this because xBild is then set.
        if (xBild == null) {
            //Bild erzeugen und erstes Zeichnen des Bildschirms 
            xBild = new FenrerelBild(this);
            B.init(xBild);
            B.add(Thread.currentThread(), xBild);
            try {
                if (methodStart != null) {
                    try {
                        // start runs on the event thread, outside sync, before the first zeichnen.
                        methodStart.invoke(this);
                    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                        ex.printStackTrace();
                    }
                }
                if (methodMetronom != null) {
                    synchronized (this) {
                        // The thread runs this panel's run loop; it is started only here, so at
                        // most once per panel.
                        B.add(new Thread(this), xBild).start();
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            B.remove();
        }
        synchronized (sync) {
            // zeichnen runs only when startPaintComponent returns true, and endPaintComponent is
            // called only in that case.
            if (xBild.startPaintComponent(g)) {
                B.add(Thread.currentThread(), xBild);

                try {
                    if (methodZeichnen != null) {
                        try {
                            methodZeichnen.invoke(this);
                        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                B.remove();
                xBild.endPaintComponent();

            }

        }
    }

    /**
     * Final, so subclasses cannot replace the loop; it calls metronom under sync, measures its
     * duration and sleeps the rest of a 10 ms tick.
     */
    public final void run() {
        long dt = 0;
        long sleeptime = 0;
        //Metronom-Thread->kein Zugriff auf grafische Ausgabe
        while (!beendet) {
            //Zeitmanagement, damit jeder Thread mal drankommt
            long t0 = new Date().getTime();  //StartZeitpunkt

            //Metronom der Bibliothek verwenden im abgeleiteten Panel
            try {
                synchronized (sync) {
                    if (methodMetronom != null) {
                        try {
                            methodMetronom.invoke(this);
                        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }

            // Milliseconds spent in metronom, including any wait for sync.
            dt = new Date().getTime() - t0;

            // The loop ends once the panel is not showing; it is not restarted later, because
            // paintComponent starts it only on the first paint.
            if (isShowing()) {
                // A metronom taking 3 ms sleeps 7 ms, about 100 ticks per second; one taking 12 ms
                // gives -2 and no sleep.
                if ((sleeptime = 10 - dt) > 0) //max. 100 mal/sec
                {
                    try {
                        Thread.sleep(sleeptime);
                    } catch (InterruptedException e) {
                    }
                }
            } else {
                break;
            }
        }        //while
        B.remove();
    }

    //Eventhandler
    private void formComponentResized(ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
        // A resize repaints the whole panel, so the picture is drawn again at the new size.
        repaint();
    }//GEN-LAST:event_formComponentResized

    private void formFocusGained(FocusEvent evt) {//GEN-FIRST:event_formFocusGained
        // Focus changes go out as the codes FOCUSGAINED and FOCUSLOST in a TasteThread, like key
        // presses.
        B.add(new TasteThread(this, Fenrerel.FOCUSGAINED), xBild).start();
    }//GEN-LAST:event_formFocusGained

    private void formFocusLost(FocusEvent evt) {//GEN-FIRST:event_formFocusLost
        B.add(new TasteThread(this, Fenrerel.FOCUSLOST), xBild).start();
    }//GEN-LAST:event_formFocusLost

    private void formMouseClicked(MouseEvent evt) {//GEN-FIRST:event_formMouseClicked
        // Button 1 maps to MAUSLINKS and every other button, the middle one too, to MAUSRECHTS;
        // pixel positions pass through xZurück and yZurück of xBild, so mouse events need the
        // first paint done.
        B.add(new MausThread(this, evt, evt.getButton() == MouseEvent.BUTTON1 ? Fenrerel.MAUSLINKS : Fenrerel.MAUSRECHTS, xBild.xZurück(evt.getX()), xBild.yZurück(evt.getY())), xBild).start();
    }//GEN-LAST:event_formMouseClicked

    private void formMouseDragged(MouseEvent evt) {//GEN-FIRST:event_formMouseDragged
        B.add(new MausThread(this, evt, Fenrerel.MDRAGG, xBild.xZurück(evt.getX()), xBild.yZurück(evt.getY())), xBild).start();
    }//GEN-LAST:event_formMouseDragged

    private void formMouseMoved(MouseEvent evt) {//GEN-FIRST:event_formMouseMoved
        B.add(new MausThread(this, evt, Fenrerel.MMOVE, xBild.xZurück(evt.getX()), xBild.yZurück(evt.getY())), xBild).start();
    }//GEN-LAST:event_formMouseMoved

    private void formMousePressed(MouseEvent evt) {//GEN-FIRST:event_formMousePressed
        B.add(new MausThread(this, evt, evt.getButton() == MouseEvent.BUTTON1 ? Fenrerel.MLDOWN : Fenrerel.MRDOWN, xBild.xZurück(evt.getX()), xBild.yZurück(evt.getY())), xBild).start();
        // Pressing into the panel also gives it focus, so later keys reach the key listener.
        requestFocus();  //für Taste-Eingabe
    }//GEN-LAST:event_formMousePressed

    private void formMouseReleased(MouseEvent evt) {//GEN-FIRST:event_formMouseReleased
        B.add(new MausThread(this, evt, evt.getButton() == MouseEvent.BUTTON1 ? Fenrerel.MLUP : Fenrerel.MRUP, xBild.xZurück(evt.getX()), xBild.yZurück(evt.getY())), xBild).start();
    }//GEN-LAST:event_formMouseReleased

    /**
     * Empty hooks a subclass can override; called on the event thread, eventKeyPressed once per
     * held key, before that press's TasteThread starts.
     */
    protected void eventKeyPressed(int n) {
    }

    protected void eventKeyReleased(int n) {
    }

    /**
     * Uses the same encoding as keyPressed, so tasteGedrückt(LINKS) is true while the left arrow
     * is held and tasteGedrückt('a') while a is; metronom can poll it each tick.
     */
    public static boolean tasteGedrückt(int tastencode) {
        return gedrückteTasten.contains(tastencode);
    }

}
