package fenrerel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.net.URL;
import java.util.HashMap;

/**
 * Es gibt mehrere Möglichkeiten die Methoden des Taktinterface aufzurufen:<br>
 * 1. Statisch: {@code B.quadrat(...)}<br>
 * 2. Importieren: <code>import static fenrerel.B.*;</code><br>
 * Man kann nun die Methoden ohne Punktnotation aufrufen: {@code quadrat(...)}<br>
 * <br>
 * <code>import static fenrerel.B.*;<br>
 * <br>
 * 		public void draw() {<br>
 * 			kreis(...);<br>
 * 			...<br>
 * 		}<br>
 * </code>
 * 
 */

public class B {
	
	/**
	 * NaN compares unequal to everything, itself included, so a test like x == AUTO is always
	 * false. Double.isNaN(x) is the way to recognise this value.
	 */
	public static final double AUTO = Double.NaN;
	
	// Konstanten für 'position'
	public static final int OBEN = 1;
	/**
	 * The position values are distinct single bits (1, 2, 4, 8), so they combine with | without
	 * overlap: OBEN | RECHTS is 9, UNTEN | LINKS is 6. A position of 0 sets none of them, which is
	 * what the image overloads without a position argument pass.
	 */
	public static final int UNTEN = 2;
	public static final int LINKS = 4;
	public static final int RECHTS = 8;
	
	// Konstanten für Maussteuerung
	/** Mausrechts-Button-Case */
	public static final int MAUSRECHTS = Integer.MAX_VALUE;
	/** Mauslinks-Button-Case */
	public static final int MAUSLINKS = MAUSRECHTS - 1;

	/** Mausrechts-Button-Up-Case */
	public static final int MRUP = MAUSRECHTS - 2;
	/** Mauslinks-Button-Up-Case */
	public static final int MLUP = MAUSRECHTS - 3;
	/** Mausrechts-Button-Down-Case */
	public static final int MRDOWN = MAUSRECHTS - 4;
	/** Mauslinks-Button-Down-Case */
	public static final int MLDOWN = MAUSRECHTS - 5;
	/** Mausbewegung-Case */
	public static final int MMOVE = MAUSRECHTS - 6;
	/** Mausziehung-Case */
	public static final int MDRAGG = MAUSRECHTS - 7;

	/** Fenster-Focusgained-Case */
	public static final int FOCUSGAINED = MAUSRECHTS - 8;
	/** Fenster-Focuslost-Case */
	public static final int FOCUSLOST = MAUSRECHTS - 9;
	/** Fenstergröße-ändern-Case */
	public static final int RESIZED = MAUSRECHTS - 10;

	/** ENTER-Case */
	public static final int RETURN = 10;
	/** ESCAPE-Case */
	public static final int ESC = 27;
	
	/**
	 * Lock object for mapXBild inside add, get and remove. HashMap does no locking of its own.
	 */
	private static final Object sync = new Object();
	/**
	 * One image per thread, keyed by Thread.getId(). An id can hold only one image at a time; a
	 * later add for the same id replaces the earlier one.
	 */
	private static final HashMap<Long, FenrerelBild> mapXBild = new HashMap<Long, FenrerelBild>();
	/**
	 * Every forwarding method below resolves its target as "b if non-null, else the calling
	 * thread's entry in mapXBild". A value set here overrides the per-thread entries for all
	 * threads at once. If b is null and the calling thread was never registered through add, get()
	 * yields null and the forwarded call throws a NullPointerException at the call site.
	 */
	private static FenrerelBild b;
	/**
	 * Holds the b that was active before initBild. There is a single slot, so only one saved
	 * target exists at any time.
	 */
	private static FenrerelBild bGespeichert;
	/**
	 * Number of windows that went through init and have not closed yet (see ende). It decides
	 * whether the next init installs a shared target or clears it.
	 */
	private static int init = 0;
	
	/**
	 * Temporarily redirects every forwarding call, on all threads, to xBild. Only one level is
	 * kept. A second initBild before removeBild overwrites bGespeichert, and the target saved by
	 * the first call is lost. Calls therefore have to come in pairs and must not nest.
	 */
	static void initBild(FenrerelBild xBild) {
		B.bGespeichert = B.b;
		B.b = xBild;
	}
	/**
	 * Restores the target saved by the most recent initBild. Without a preceding initBild it
	 * restores whatever bGespeichert holds, which is null right after init.
	 */
	static void removeBild() {
		B.b = B.bGespeichert;
	}
	/**
	 * Only a call while no other window is open installs xBild as the shared target in b. A call
	 * while another window is still open sets b to null instead. From then on no thread is served
	 * through the shared field, and every thread must have its own mapXBild entry. This lasts until
	 * all those windows have closed.
	 */
	static void init(FenrerelBild xBild) {
		if (init++ > 0) {
			// A second window does not replace the shared target. It removes it, so each window's
			// threads draw through their own mapXBild entry into their own image.
			B.b = null;
		} else {
			B.b = xBild;
		}
		// Cleared in both branches, so a removeBild that follows init restores null rather than a
		// target from before init.
		B.bGespeichert = null;
	}
	/**
	 * Registers xBild under the given thread's id. A second add for the same id replaces the
	 * earlier image, since HashMap.put overwrites. The thread is returned unchanged so the call
	 * can be chained, e.g. add(new Thread(r), bild).start(). The entry stays until remove runs on
	 * that thread. The JDK may hand the id of a terminated thread to a new one.
	 */
	static Thread add(Thread thread, FenrerelBild xBild) {
		long id = thread.getId();
		// The id is read from the thread object passed in, not from the caller. So a thread can be
		// registered before it starts and from a different thread.
		synchronized (sync) {
			mapXBild.put(id, xBild);
		}
		return thread;
	}
	/**
	 * Called when a window whose image went through init has closed.
	 */
	static void ende() {
		init--;
	}
	/**
	 * Must run on the thread that was registered, because the key is taken from
	 * Thread.currentThread(). Run from another thread, it removes that thread's entry or nothing.
	 * b is left as it is.
	 */
	static void remove() {
		synchronized (sync) {
			Thread t = Thread.currentThread();
			// Same key as add uses: the getId() of the registered thread.
			long id = t.getId();
			mapXBild.remove(id);
		}
	}
	// Liefert das dem aktuellen Thread zugeordnete Bild
	private static FenrerelBild get() {
		FenrerelBild Bild;
		synchronized (sync) {
			// The lookup key must equal the id passed to add for this thread, otherwise the map
			// has no entry for it.
			long id = Thread.currentThread().getId();
			// null when the current thread has no entry. None of the callers check for it; they
			// dereference the result directly.
			Bild = mapXBild.get(id);
		}
		// Returned after the lock is released. The image itself is used without holding sync, so
		// drawing calls from different threads do not wait on each other here.
		return Bild;
	}

	/** {@link Fenrerel#ausschnitt(double, double, double, double)} */
	public static void ausschnitt(double links, double unten, double rechts, double oben) {
		(b != null ? b : get()).ausschnitt(links, unten, rechts, oben);
	}
	/** {@link Fenrerel#bereich(double, double, double, double)} */
	public static void bereich(double links, double unten, double rechts, double oben) {
		(b != null ? b : get()).bereich(links, unten, rechts, oben);
	}
	/** {@link Fenrerel#streckung()} */
	public static void streckung() {
		(b != null ? b : get()).streckung();
	}
	/** {@link Fenrerel#streckung(double)} */
	public static void streckung(double s) {
		(b != null ? b : get()).streckung(s);
	}
	/** {@link Fenrerel#streckung(double, double)} */
	public static void streckung(double sx, double sy) {
		(b != null ? b : get()).streckung(sx, sy);
	}
	/** {@link Fenrerel#verschiebung(double, double)} */
	public static void verschiebung(double dx, double dy) {
		(b != null ? b : get()).verschiebung(dx, dy);
	}
	/** {@link Fenrerel#verschiebung()} */
	public static void verschiebung() {
		(b != null ? b : get()).verschiebung();
	}
	/** {@link Fenrerel#randLinks()} */
	public static double randLinks() {
		// Evaluated against whichever image b or the thread entry resolves to at call time. After
		// initBild or removeBild, the same call can return the border of a different image.
		return (b != null ? b : get()).randLinks();
	}
	/** {@link Fenrerel#randUnten()} */
	public static double randUnten() {
		return (b != null ? b : get()).randUnten();
	}
	/** {@link Fenrerel#randRechts()} */
	public static double randRechts() {
		return (b != null ? b : get()).randRechts();
	}
	/** {@link Fenrerel#randOben()} */
	public static double randOben() {
		return (b != null ? b : get()).randOben();
	}
	/** {@link Fenrerel#getTextRechteck()} */
	public static Rechteck getTextRechteck() {
		return (b != null ? b : get()).getTextRechteck();
	}
	/** {@link Fenrerel#yFaktor()} */
	public static double yFaktor() {
		return (b != null ? b : get()).yFaktor();
	}
	/** {@link Fenrerel#breite()} */
	public static int breite() {
		// int pixels, in contrast to the double-returning breite(Image) and höhe(Image) further
		// down.
		return (b != null ? b : get()).breite();
	}
	/** {@link Fenrerel#höhe()} */
	public static int höhe() {
		// int, like breite(); höhe(Image) returns double.
		return (b != null ? b : get()).höhe();
	}
	/** {@link Fenrerel#pixelBreite()} */
	public static double pixelBreite() {
		return (b != null ? b : get()).pixelBreite();
	}
	/** {@link Fenrerel#pixelHöhe()} */
	public static double pixelHöhe() {
		return (b != null ? b : get()).pixelHöhe();
	}
	/** {@link Fenrerel#ränder} */
	public static Rechteck ränder() {
		// The Rechteck object comes from the image as returned.
		return (b != null ? b : get()).ränder();
	}
	/** {@link Fenrerel#focus()} */
	public static boolean focus() {
		return (b != null ? b : get()).focus();
	}
	/** {@link Fenrerel#zeilenabstand()} */
	public static double zeilenabstand() {
		return (b != null ? b : get()).zeilenabstand();
	}
	/** {@link Fenrerel#repaint()} */
	public static void repaint() {
		(b != null ? b : get()).repaint();
	}
	/** {@link Fenrerel#repaint(double, double, double, double)} */
	public static void repaint(double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).repaint(x1, y1, x2, y2);
	}
	/** {@link Fenrerel#punkt(double, double)} */
	public static void punkt(double x, double y) {
		(b != null ? b : get()).punkt(x, y);
	}
	/** {@link Fenrerel#punkt(double, double, double)} */
	public static void punkt(double x, double y, double stift) {
		(b != null ? b : get()).punkt(x, y, stift);
	}
	/** {@link Fenrerel#punkt(Color, double, double)} */
	public static void punkt(Color farbe, double x, double y) {
		(b != null ? b : get()).punkt(farbe, x, y);
	}
	/** {@link Fenrerel#punkt(String, double, double)} */
	public static void punkt(String farbe, double x, double y) {
		(b != null ? b : get()).punkt(farbe, x, y);
	}
	/** {@link Fenrerel#punkt(Color, double, double, double)} */
	public static void punkt(Color farbe, double x, double y, double stift) {
		(b != null ? b : get()).punkt(farbe, x, y, stift);
	}
	/** {@link Fenrerel#punkt(String, double, double, double)} */
	public static void punkt(String farbe, double x, double y, double stift) {
		(b != null ? b : get()).punkt(farbe, x, y, stift);
	}
	/** {@link Fenrerel#quadrat(double, double, double)} */
	public static void quadrat(double mx, double my, double r) {
		(b != null ? b : get()).quadrat(mx, my, r);
	}
	/** {@link Fenrerel#quadrat(Color, double, double, double)} */
	public static void quadrat(Color farbe, double mx, double my, double r) {
		(b != null ? b : get()).quadrat(farbe, mx, my, r);
	}
	/** {@link Fenrerel#quadrat(String, double, double, double)} */
	public static void quadrat(String farbe, double mx, double my, double r) {
		(b != null ? b : get()).quadrat(farbe, mx, my, r);
	}
	/** {@link Fenrerel#quadrat(double, double, double, double)} */
	public static void quadrat(double mx, double my, double r, double stift) {
		(b != null ? b : get()).quadrat(mx, my, r, stift);
	}
	/** {@link Fenrerel#quadrat(Color, double, double, double, double)} */
	public static void quadrat(Color farbe, double mx, double my, double r, double stift) {
		(b != null ? b : get()).quadrat(farbe, mx, my, r, stift);
	}
	/** {@link Fenrerel#quadrat(String, double, double, double, double)} */
	public static void quadrat(String farbe, double mx, double my, double r, double stift) {
		(b != null ? b : get()).quadrat(farbe, mx, my, r, stift);
	}
	/** {@link Fenrerel#linie(double, double, double, double)} */
	public static void linie(double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).linie(x1, y1, x2, y2);
	}
	/** {@link Fenrerel#linie(double, double, double, double, double)} */
	public static void linie(double x1, double y1, double x2, double y2, double stift) {
		(b != null ? b : get()).linie(x1, y1, x2, y2, stift);
	}
	/** {@link Fenrerel#linie(Color, double, double, double, double)} */
	public static void linie(Color farbe, double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).linie(farbe, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#linie(String, double, double, double, double)} */
	public static void linie(String farbe, double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).linie(farbe, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#linie(Color, double, double, double, double, double)} */
	public static void linie(Color farbe, double x1, double y1, double x2, double y2, double stift) {
		(b != null ? b : get()).linie(farbe, x1, y1, x2, y2, stift);
	}
	/** {@link Fenrerel#linie(String, double, double, double, double, double)} */
	public static void linie(String farbe, double x1, double y1, double x2, double y2, double stift) {
		(b != null ? b : get()).linie(farbe, x1, y1, x2, y2, stift);
	}
	/** {@link Fenrerel#kreis(double, double, double)} */
	public static void kreis(double mx, double my, double r) {
		(b != null ? b : get()).kreis(mx, my, r);
	}
	/** {@link Fenrerel#kreis(Color, double, double, double)} */
	public static void kreis(Color farbe, double mx, double my, double r) {
		(b != null ? b : get()).kreis(farbe, mx, my, r);
	}
	/** {@link Fenrerel#kreis(String, double, double, double)} */
	public static void kreis(String farbe, double mx, double my, double r) {
		(b != null ? b : get()).kreis(farbe, mx, my, r);
	}
	/** {@link Fenrerel#kreis(double, double, double, double)} */
	public static void kreis(double mx, double my, double r, double stift) {
		(b != null ? b : get()).kreis(mx, my, r, stift);
	}
	/** {@link Fenrerel#kreis(Color, double, double, double, double)} */
	public static void kreis(Color farbe, double mx, double my, double r, double stift) {
		(b != null ? b : get()).kreis(farbe, mx, my, r, stift);
	}
	/** {@link Fenrerel#kreis(String, double, double, double, double)} */
	public static void kreis(String farbe, double mx, double my, double r, double stift) {
		(b != null ? b : get()).kreis(farbe, mx, my, r, stift);
	}
	/** {@link Fenrerel#ellipse(double, double, double, double)} */
	public static void ellipse(double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).ellipse(x1, y1, x2, y2);
	}
	/** {@link Fenrerel#ellipse(double, double, double, double, double)} */
	public static void ellipse(double x1, double y1, double x2, double y2, double stift) {
		(b != null ? b : get()).ellipse(x1, y1, x2, y2, stift);
	}
	/** {@link Fenrerel#ellipse(Color, double, double, double, double)} */
	public static void ellipse(Color farbe, double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).ellipse(farbe, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#ellipse(String, double, double, double, double)} */
	public static void ellipse(String farbe, double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).ellipse(farbe, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#ellipse(Color, double, double, double, double, double)} */
	public static void ellipse(Color farbe, double x1, double y1, double x2, double y2, double stift) {
		(b != null ? b : get()).ellipse(farbe, x1, y1, x2, y2, stift);
	}
	/** {@link Fenrerel#ellipse(String, double, double, double, double, double)} */
	public static void ellipse(String farbe, double x1, double y1, double x2, double y2, double stift) {
		(b != null ? b : get()).ellipse(farbe, x1, y1, x2, y2, stift);
	}
	/** {@link Fenrerel#rechteck(double, double, double, double)} */
	public static void rechteck(double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).rechteck(x1, y1, x2, y2);
	}
	/** {@link Fenrerel#rechteck(double, double, double, double, double)} */
	public static void rechteck(double x1, double y1, double x2, double y2, double stift) {
		(b != null ? b : get()).rechteck(x1, y1, x2, y2, stift);
	}
	/** {@link Fenrerel#rechteck(Color, double, double, double, double)} */
	public static void rechteck(Color farbe, double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).rechteck(farbe, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#rechteck(String, double, double, double, double)} */
	public static void rechteck(String farbe, double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).rechteck(farbe, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#rechteck(Color, double, double, double, double, double)} */
	public static void rechteck(Color farbe, double x1, double y1, double x2, double y2, double stift) {
		(b != null ? b : get()).rechteck(farbe, x1, y1, x2, y2, stift);
	}
	/** {@link Fenrerel#rechteck(String, double, double, double, double, double)} */
	public static void rechteck(String farbe, double x1, double y1, double x2, double y2, double stift) {
		(b != null ? b : get()).rechteck(farbe, x1, y1, x2, y2, stift);
	}
	/** {@link Fenrerel#sektor(double, double, double, double, double, double)} */
	public static void sektor(double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).sektor(x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#sektor(double, double, double, double, double, double, double)} */
	public static void sektor(double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).sektor(x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#sektor(Color, double, double, double, double, double, double)} */
	public static void sektor(Color farbe, double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).sektor(farbe, x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#sektor(String, double, double, double, double, double, double)} */
	public static void sektor(String farbe, double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).sektor(farbe, x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#sektor(Color, double, double, double, double, double, double, double)} */
	public static void sektor(Color farbe, double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).sektor(farbe, x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#sektor(String, double, double, double, double, double, double, double)} */
	public static void sektor(String farbe, double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).sektor(farbe, x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#sektorRad(double, double, double, double, double, double)} */
	public static void sektorRad(double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).sektorRad(x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#sektorRad(double, double, double, double, double, double, double)} */
	public static void sektorRad(double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).sektorRad(x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#sektorRad(Color, double, double, double, double, double, double)} */
	public static void sektorRad(Color farbe, double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).sektorRad(farbe, x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#sektorRad(String, double, double, double, double, double, double)} */
	public static void sektorRad(String farbe, double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).sektorRad(farbe, x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#sektorRad(Color, double, double, double, double, double, double, double)} */
	public static void sektorRad(Color farbe, double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).sektorRad(farbe, x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#sektorRad(String, double, double, double, double, double, double, double)} */
	public static void sektorRad(String farbe, double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).sektorRad(farbe, x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#segment(double, double, double, double, double, double)} */
	public static void segment(double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).segment(x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#segment(double, double, double, double, double, double, double)} */
	public static void segment(double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).segment(x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#segment(Color, double, double, double, double, double, double)} */
	public static void segment(Color farbe, double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).segment(farbe, x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#segment(String, double, double, double, double, double, double)} */
	public static void segment(String farbe, double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).segment(farbe, x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#segment(Color, double, double, double, double, double, double, double)} */
	public static void segment(Color farbe, double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).segment(farbe, x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#segment(String, double, double, double, double, double, double, double)} */
	public static void segment(String farbe, double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).segment(farbe, x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#segmentRad(double, double, double, double, double, double)} */
	public static void segmentRad(double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).segmentRad(x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#segmentRad(double, double, double, double, double, double, double)} */
	public static void segmentRad(double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).segmentRad(x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#segmentRad(Color, double, double, double, double, double, double)} */
	public static void segmentRad(Color farbe, double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).segmentRad(farbe, x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#segmentRad(String, double, double, double, double, double, double)} */
	public static void segmentRad(String farbe, double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).segmentRad(farbe, x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#segmentRad(Color, double, double, double, double, double, double, double)} */
	public static void segmentRad(Color farbe, double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).segmentRad(farbe, x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#segmentRad(String, double, double, double, double, double, double, double)} */
	public static void segmentRad(String farbe, double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).segmentRad(farbe, x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#bogen(double, double, double, double, double, double)} */
	public static void bogen(double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).bogen(x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#bogen(double, double, double, double, double, double, double)} */
	public static void bogen(double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).bogen(x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#bogen(Color, double, double, double, double, double, double)} */
	public static void bogen(Color farbe, double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).bogen(farbe, x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#bogen(String, double, double, double, double, double, double)} */
	public static void bogen(String farbe, double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).bogen(farbe, x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#bogen(Color, double, double, double, double, double, double, double)} */
	public static void bogen(Color farbe, double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).bogen(farbe, x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#bogen(String, double, double, double, double, double, double, double)} */
	public static void bogen(String farbe, double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).bogen(farbe, x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#bogenRad(double, double, double, double, double, double)} */
	public static void bogenRad(double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).bogenRad(x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#bogenRad(double, double, double, double, double, double, double)} */
	public static void bogenRad(double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).bogenRad(x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#bogenRad(Color, double, double, double, double, double, double)} */
	public static void bogenRad(Color farbe, double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).bogenRad(farbe, x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#bogenRad(String, double, double, double, double, double, double)} */
	public static void bogenRad(String farbe, double x1, double y1, double x2, double y2, double start, double winkel) {
		(b != null ? b : get()).bogenRad(farbe, x1, y1, x2, y2, start, winkel);
	}
	/** {@link Fenrerel#bogenRad(Color, double, double, double, double, double, double, double)} */
	public static void bogenRad(Color farbe, double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).bogenRad(farbe, x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#bogenRad(String, double, double, double, double, double, double, double)} */
	public static void bogenRad(String farbe, double x1, double y1, double x2, double y2, double start, double winkel, double stift) {
		(b != null ? b : get()).bogenRad(farbe, x1, y1, x2, y2, start, winkel, stift);
	}
	/** {@link Fenrerel#ecke(double, double)} */
	public static void ecke(double x, double y) {
		(b != null ? b : get()).ecke(x, y);
	}
	/** {@link Fenrerel#vieleck(double...)} */
	public static void vieleck(double... eckenXY) {
		(b != null ? b : get()).vieleck(eckenXY);
	}
	/** {@link Fenrerel#vieleck(Color, double...)} */
	public static void vieleck(Color farbe, double... eckenXY) {
		(b != null ? b : get()).vieleck(farbe, eckenXY);
	}
	/** {@link Fenrerel#vieleck(String, double...)} */
	public static void vieleck(String farbe, double... eckenXY) {
		(b != null ? b : get()).vieleck(farbe, eckenXY);
	}
	/** {@link Fenrerel#streckenzug(double...)} */
	public static void streckenzug(double... eckenXY) {
		(b != null ? b : get()).streckenzug(eckenXY);
	}
	/** {@link Fenrerel#streckenzug(Color, double...)} */
	public static void streckenzug(Color farbe, double... eckenXY) {
		(b != null ? b : get()).streckenzug(farbe, eckenXY);
	}
	/** {@link Fenrerel#streckenzug(String, double...)} */
	public static void streckenzug(String farbe, double... eckenXY) {
		(b != null ? b : get()).streckenzug(farbe, eckenXY);
	}
	/** {@link Fenrerel#vieleck(double...)} */
	public static void vieleck() {
		(b != null ? b : get()).vieleck();
	}
	/** {@link Fenrerel#vieleck(Color, double...)} */
	public static void vieleck(Color farbe) {
		(b != null ? b : get()).vieleck(farbe);
	}
	/** {@link Fenrerel#vieleck(String, double...)} */
	public static void vieleck(String farbe) {
		(b != null ? b : get()).vieleck(farbe);
	}
	/** {@link Fenrerel#streckenzug(double...)} */
	public static void streckenzug() {
		(b != null ? b : get()).streckenzug();
	}
	/** {@link Fenrerel#streckenzug(Color, double...)} */
	public static void streckenzug(Color farbe) {
		(b != null ? b : get()).streckenzug(farbe);
	}
	/** {@link Fenrerel#streckenzug(String, double...)} */
	public static void streckenzug(String farbe) {
		(b != null ? b : get()).streckenzug(farbe);
	}
	/** {@link Fenrerel#fläche(double...)} */
	public static double fläche(double... eckenXY) {
		// Pure computation on coordinates, yet still forwarded to the resolved image. Without b or
		// a thread entry it throws like the drawing calls. eckenXY alternates x and y: the
		// triangle (0,0), (4,0), (4,3) is passed as 0, 0, 4, 0, 4, 3.
		return (b != null ? b : get()).fläche(eckenXY);
	}
	/** {@link Fenrerel#umfang(double...)} */
	public static double umfang(double... eckenXY) {
		// Same coordinate layout and the same need for a resolvable image as fläche.
		return (b != null ? b : get()).umfang(eckenXY);
	}
	/** {@link Fenrerel#länge(double...)} */
	public static double länge(double... eckenXY) {
		// Same coordinate layout and the same need for a resolvable image as fläche.
		return (b != null ? b : get()).länge(eckenXY);
	}
	/** {@link Fenrerel#punkt(Punkt)} */
	public static void punkt(Punkt p) {
		(b != null ? b : get()).punkt(p.x, p.y);
	}
	/** {@link Fenrerel#punkt(Punkt, double)} */
	public static void punkt(Punkt p, double stift) {
		(b != null ? b : get()).punkt(p.x, p.y, stift);
	}
	/** {@link Fenrerel#punkt(Color, Punkt)} */
	public static void punkt(Color farbe, Punkt p) {
		(b != null ? b : get()).punkt(farbe, p.x, p.y);
	}
	/** {@link Fenrerel#punkt(String, Punkt)} */
	public static void punkt(String farbe, Punkt p) {
		(b != null ? b : get()).punkt(farbe, p.x, p.y);
	}
	/** {@link Fenrerel#punkt(Color, Punkt, double)} */
	public static void punkt(Color farbe, Punkt p, double stift) {
		(b != null ? b : get()).punkt(farbe, p.x, p.y, stift);
	}
	/** {@link Fenrerel#punkt(String, Punkt, double)} */
	public static void punkt(String farbe, Punkt p, double stift) {
		(b != null ? b : get()).punkt(farbe, p.x, p.y, stift);
	}
	/** {@link Fenrerel#quadrat(Punkt, double)} */
	public static void quadrat(Punkt m, double r) {
		(b != null ? b : get()).quadrat(m.x, m.y, r);
	}
	/** {@link Fenrerel#quadrat(Color, Punkt, double)} */
	public static void quadrat(Color farbe, Punkt m, double r) {
		(b != null ? b : get()).quadrat(farbe, m.x, m.y, r);
	}
	/** {@link Fenrerel#quadrat(String, Punkt, double)} */
	public static void quadrat(String farbe, Punkt m, double r) {
		(b != null ? b : get()).quadrat(farbe, m.x, m.y, r);
	}
	/** {@link Fenrerel#quadrat(Punkt, double, double)} */
	public static void quadrat(Punkt m, double r, double stift) {
		(b != null ? b : get()).quadrat(m.x, m.y, r, stift);
	}
	/** {@link Fenrerel#quadrat(Color, Punkt, double, double)} */
	public static void quadrat(Color farbe, Punkt m, double r, double stift) {
		(b != null ? b : get()).quadrat(farbe, m.x, m.y, r, stift);
	}
	/** {@link Fenrerel#quadrat(String, Punkt, double, double)} */
	public static void quadrat(String farbe, Punkt m, double r, double stift) {
		(b != null ? b : get()).quadrat(farbe, m.x, m.y, r, stift);
	}
	/** {@link Fenrerel#linie(Punkt, Punkt)} */
	public static void linie(Punkt p1, Punkt p2) {
		(b != null ? b : get()).linie(p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#linie(Punkt, Punkt, double)} */
	public static void linie(Punkt p1, Punkt p2, double stift) {
		(b != null ? b : get()).linie(p1.x, p1.y, p2.x, p2.y, stift);
	}
	/** {@link Fenrerel#linie(Color, Punkt, Punkt)} */
	public static void linie(Color farbe, Punkt p1, Punkt p2) {
		(b != null ? b : get()).linie(farbe, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#linie(String, Punkt, Punkt)} */
	public static void linie(String farbe, Punkt p1, Punkt p2) {
		(b != null ? b : get()).linie(farbe, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#linie(Color, Punkt, Punkt, double)} */
	public static void linie(Color farbe, Punkt p1, Punkt p2, double stift) {
		(b != null ? b : get()).linie(farbe, p1.x, p1.y, p2.x, p2.y, stift);
	}
	/** {@link Fenrerel#linie(String, Punkt, Punkt, double)} */
	public static void linie(String farbe, Punkt p1, Punkt p2, double stift) {
		(b != null ? b : get()).linie(farbe, p1.x, p1.y, p2.x, p2.y, stift);
	}
	/** {@link Fenrerel#kreis(Punkt, double)} */
	public static void kreis(Punkt m, double r) {
		(b != null ? b : get()).kreis(m.x, m.y, r);
	}
	/** {@link Fenrerel#kreis(Color, Punkt, double)} */
	public static void kreis(Color farbe, Punkt m, double r) {
		(b != null ? b : get()).kreis(farbe, m.x, m.y, r);
	}
	/** {@link Fenrerel#kreis(String, Punkt, double)} */
	public static void kreis(String farbe, Punkt m, double r) {
		(b != null ? b : get()).kreis(farbe, m.x, m.y, r);
	}
	/** {@link Fenrerel#kreis(Punkt, double, double)} */
	public static void kreis(Punkt m, double r, double stift) {
		(b != null ? b : get()).kreis(m.x, m.y, r, stift);
	}
	/** {@link Fenrerel#kreis(Color, Punkt, double, double)} */
	public static void kreis(Color farbe, Punkt m, double r, double stift) {
		(b != null ? b : get()).kreis(farbe, m.x, m.y, r, stift);
	}
	/** {@link Fenrerel#kreis(String, Punkt, double, double)} */
	public static void kreis(String farbe, Punkt m, double r, double stift) {
		(b != null ? b : get()).kreis(farbe, m.x, m.y, r, stift);
	}
	/** {@link Fenrerel#ellipse(Punkt, Punkt)} */
	public static void ellipse(Punkt p1, Punkt p2) {
		(b != null ? b : get()).ellipse(p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#ellipse(Punkt, Punkt, double)} */
	public static void ellipse(Punkt p1, Punkt p2, double stift) {
		(b != null ? b : get()).ellipse(p1.x, p1.y, p2.x, p2.y, stift);
	}
	/** {@link Fenrerel#ellipse(Color, Punkt, Punkt)} */
	public static void ellipse(Color farbe, Punkt p1, Punkt p2) {
		(b != null ? b : get()).ellipse(farbe, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#ellipse(String, Punkt, Punkt)} */
	public static void ellipse(String farbe, Punkt p1, Punkt p2) {
		(b != null ? b : get()).ellipse(farbe, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#ellipse(Color, Punkt, Punkt, double)} */
	public static void ellipse(Color farbe, Punkt p1, Punkt p2, double stift) {
		(b != null ? b : get()).ellipse(farbe, p1.x, p1.y, p2.x, p2.y, stift);
	}
	/** {@link Fenrerel#ellipse(String, Punkt, Punkt, double)} */
	public static void ellipse(String farbe, Punkt p1, Punkt p2, double stift) {
		(b != null ? b : get()).ellipse(farbe, p1.x, p1.y, p2.x, p2.y, stift);
	}
	/** {@link Fenrerel#rechteck(Punkt, Punkt)} */
	public static void rechteck(Punkt p1, Punkt p2) {
		(b != null ? b : get()).rechteck(p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#rechteck(Punkt, Punkt, double)} */
	public static void rechteck(Punkt p1, Punkt p2, double stift) {
		(b != null ? b : get()).rechteck(p1.x, p1.y, p2.x, p2.y, stift);
	}
	/** {@link Fenrerel#rechteck(Color, Punkt, Punkt)} */
	public static void rechteck(Color farbe, Punkt p1, Punkt p2) {
		(b != null ? b : get()).rechteck(farbe, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#rechteck(String, Punkt, Punkt)} */
	public static void rechteck(String farbe, Punkt p1, Punkt p2) {
		(b != null ? b : get()).rechteck(farbe, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#rechteck(Color, Punkt, Punkt, double)} */
	public static void rechteck(Color farbe, Punkt p1, Punkt p2, double stift) {
		(b != null ? b : get()).rechteck(farbe, p1.x, p1.y, p2.x, p2.y, stift);
	}
	/** {@link Fenrerel#rechteck(String, Punkt, Punkt, double)} */
	public static void rechteck(String farbe, Punkt p1, Punkt p2, double stift) {
		(b != null ? b : get()).rechteck(farbe, p1.x, p1.y, p2.x, p2.y, stift);
	}
	/** {@link Fenrerel#rechteck(Punkt, double, double)} */
	public static void rechteck(Punkt p1, double rx, double ry) {
		(b != null ? b : get()).rechteck(p1.x - rx, p1.y - ry, p1.x + rx, p1.y + ry);
	}
	/** {@link Fenrerel#rechteck(Punkt, double, double, double)} */
	public static void rechteck(Punkt p1, double rx, double ry, double stift) {
		(b != null ? b : get()).rechteck(p1.x - rx, p1.y - ry, p1.x + rx, p1.y + ry, stift);
	}
	/** {@link Fenrerel#rechteck(Color, Punkt, double, double)} */
	public static void rechteck(Color farbe, Punkt p1, double rx, double ry) {
		(b != null ? b : get()).rechteck(farbe, p1.x - rx, p1.y - ry, p1.x + rx, p1.y + ry);
	}
	/** {@link Fenrerel#rechteck(String, Punkt, double, double)} */
	public static void rechteck(String farbe, Punkt p1, double rx, double ry) {
		(b != null ? b : get()).rechteck(farbe, p1.x - rx, p1.y - ry, p1.x + rx, p1.y + ry);
	}
	/** {@link Fenrerel#rechteck(Color, Punkt, double, double, double)} */
	public static void rechteck(Color farbe, Punkt p1, double rx, double ry, double stift) {
		(b != null ? b : get()).rechteck(farbe, p1.x - rx, p1.y - ry, p1.x + rx, p1.y + ry, stift);
	}
	/** {@link Fenrerel#rechteck(String, Punkt, double, double, double)} */
	public static void rechteck(String farbe, Punkt p1, double rx, double ry, double stift) {
		(b != null ? b : get()).rechteck(farbe, p1.x - rx, p1.y - ry, p1.x + rx, p1.y + ry, stift);
	}
	/** {@link Fenrerel#sektor(Punkt, Punkt, double, double)} */
	public static void sektor(Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).sektor(p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#sektor(Punkt, Punkt, double, double, double)} */
	public static void sektor(Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).sektor(p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#sektor(Color, Punkt, Punkt, double, double)} */
	public static void sektor(Color farbe, Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).sektor(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#sektor(String, Punkt, Punkt, double, double)} */
	public static void sektor(String farbe, Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).sektor(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#sektor(Color, Punkt, Punkt, double, double, double)} */
	public static void sektor(Color farbe, Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).sektor(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#sektor(String, Punkt, Punkt, double, double, double)} */
	public static void sektor(String farbe, Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).sektor(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#sektorRad(Punkt, Punkt, double, double)} */
	public static void sektorRad(Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).sektorRad(p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#sektorRad(Punkt, Punkt, double, double, double)} */
	public static void sektorRad(Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).sektorRad(p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#sektorRad(Color, Punkt, Punkt, double, double)} */
	public static void sektorRad(Color farbe, Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).sektorRad(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#sektorRad(String, Punkt, Punkt, double, double)} */
	public static void sektorRad(String farbe, Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).sektorRad(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#sektorRad(Color, Punkt, Punkt, double, double, double)} */
	public static void sektorRad(Color farbe, Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).sektorRad(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#sektorRad(String, Punkt, Punkt, double, double, double)} */
	public static void sektorRad(String farbe, Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).sektorRad(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#segment(Punkt, Punkt, double, double)} */
	public static void segment(Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).segment(p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#segment(Punkt, Punkt, double, double, double)} */
	public static void segment(Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).segment(p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#segment(Color, Punkt, Punkt, double, double)} */
	public static void segment(Color farbe, Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).segment(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#segment(String, Punkt, Punkt, double, double)} */
	public static void segment(String farbe, Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).segment(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#segment(Color, Punkt, Punkt, double, double, double)} */
	public static void segment(Color farbe, Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).segment(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#segment(String, Punkt, Punkt, double, double, double)} */
	public static void segment(String farbe, Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).segment(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#segmentRad(Punkt, Punkt, double, double)} */
	public static void segmentRad(Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).segmentRad(p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#segmentRad(Punkt, Punkt, double, double, double)} */
	public static void segmentRad(Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).segmentRad(p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#segmentRad(Color, Punkt, Punkt, double, double)} */
	public static void segmentRad(Color farbe, Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).segmentRad(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#segmentRad(String, Punkt, Punkt, double, double)} */
	public static void segmentRad(String farbe, Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).segmentRad(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#segmentRad(Color, Punkt, Punkt, double, double, double)} */
	public static void segmentRad(Color farbe, Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).segmentRad(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#segmentRad(String, Punkt, Punkt, double, double, double)} */
	public static void segmentRad(String farbe, Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).segmentRad(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#bogen(Punkt, Punkt, double, double)} */
	public static void bogen(Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).bogen(p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#bogen(Punkt, Punkt, double, double, double)} */
	public static void bogen(Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).bogen(p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#bogen(Color, Punkt, Punkt, double, double)} */
	public static void bogen(Color farbe, Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).bogen(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#bogen(String, Punkt, Punkt, double, double)} */
	public static void bogen(String farbe, Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).bogen(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#bogen(Color, Punkt, Punkt, double, double, double)} */
	public static void bogen(Color farbe, Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).bogen(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#bogen(String, Punkt, Punkt, double, double, double)} */
	public static void bogen(String farbe, Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).bogen(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#bogenRad(Punkt, Punkt, double, double)} */
	public static void bogenRad(Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).bogenRad(p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#bogenRad(Punkt, Punkt, double, double, double)} */
	public static void bogenRad(Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).bogenRad(p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#bogenRad(Color, Punkt, Punkt, double, double)} */
	public static void bogenRad(Color farbe, Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).bogenRad(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#bogenRad(String, Punkt, Punkt, double, double)} */
	public static void bogenRad(String farbe, Punkt p1, Punkt p2, double start, double winkel) {
		(b != null ? b : get()).bogenRad(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel);
	}
	/** {@link Fenrerel#bogenRad(Color, Punkt, Punkt, double, double, double)} */
	public static void bogenRad(Color farbe, Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).bogenRad(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#bogenRad(String, Punkt, Punkt, double, double, double)} */
	public static void bogenRad(String farbe, Punkt p1, Punkt p2, double start, double winkel, double stift) {
		(b != null ? b : get()).bogenRad(farbe, p1.x, p1.y, p2.x, p2.y, start, winkel, stift);
	}
	/** {@link Fenrerel#ecke(Punkt)} */
	public static void ecke(Punkt p) {
		(b != null ? b : get()).ecke(p.x, p.y);
	}
	/**
	 * Flattens points into the alternating x,y layout that the double... overloads take. For
	 * example, points (1,2), (3,4), (5,6) become {1, 2, 3, 4, 5, 6}, length 2·n. An empty array
	 * gives an empty result. A null array or a null element throws a NullPointerException before
	 * anything is forwarded. A new array is built on every call.
	 */
	private static double[] koordinateneinzeln(Punkt[] p) {
		double[] xy = new double[p.length * 2];
		for(int n = 0; n < p.length; n++) {
			// The even index holds x and the following odd index holds y of the same point; this
			// pairing must match the order the double... overloads read.
			xy[2 * n]     = p[n].x ;
			xy[2 * n + 1] = p[n].y ;
		}
		return xy;
	}
	/** {@link Fenrerel#vieleck(double...)} */
	public static void vieleck(Punkt... punkte) {
		(b != null ? b : get()).vieleck(koordinateneinzeln(punkte));
	}
	/** {@link Fenrerel#vieleck(Color, double...)} */
	public static void vieleck(Color farbe, Punkt... punkte) {
		(b != null ? b : get()).vieleck(farbe, koordinateneinzeln(punkte));
	}
	/** {@link Fenrerel#vieleck(String, double...)} */
	public static void vieleck(String farbe, Punkt... punkte) {
		(b != null ? b : get()).vieleck(farbe, koordinateneinzeln(punkte));
	}
	/** {@link Fenrerel#streckenzug(double...)} */
	public static void streckenzug(Punkt... punkte) {
		(b != null ? b : get()).streckenzug(koordinateneinzeln(punkte));
	}
	/** {@link Fenrerel#streckenzug(Color, double...)} */
	public static void streckenzug(Color farbe, Punkt... punkte) {
		(b != null ? b : get()).streckenzug(farbe, koordinateneinzeln(punkte));
	}
	/** {@link Fenrerel#streckenzug(String, double...)} */
	public static void streckenzug(String farbe, Punkt... punkte) {
		(b != null ? b : get()).streckenzug(farbe, koordinateneinzeln(punkte));
	}
	/** {@link Fenrerel#fläche(double...)} */
	public static double fläche(Punkt... punkte) {
		// The points are flattened first. A polygon given as Punkt values and one given as the
		// same numbers in x,y order therefore reach the image as identical arrays.
		return (b != null ? b : get()).fläche(koordinateneinzeln(punkte));
	}
	/** {@link Fenrerel#umfang(double...)} */
	public static double umfang(Punkt... punkte) {
		return (b != null ? b : get()).umfang(koordinateneinzeln(punkte));
	}
	/** {@link Fenrerel#länge(double...)} */
	public static double länge(Punkt... punkte) {
		return (b != null ? b : get()).länge(koordinateneinzeln(punkte));
	}
	/** {@link Fenrerel#doubleFormat(String)} */
	public static void doubleFormat(String Format) {
		(b != null ? b : get()).doubleFormat(Format);
	}
	/** {@link Fenrerel#doubleFormat(String, String)} */
	public static void doubleFormat(String Format, String Language) {
		(b != null ? b : get()).doubleFormat(Format, Language);
	}
	/** {@link Fenrerel#toString(double)} */
	public static String toString(double x) {
		// Static with a double parameter, so it overloads rather than overrides Object.toString().
		// The text comes from the current image, the same object that doubleFormat is forwarded
		// to.
		return (b != null ? b : get()).toString(x);
	}
	/** {@link Fenrerel#stift(double)} */
	public static void stift(double x) {
		(b != null ? b : get()).stift(x);
	}
	/** {@link Fenrerel#stift(BasicStroke)} */
	public static void stift(BasicStroke bs) {
		(b != null ? b : get()).stift(bs);
	}
	/** {@link Fenrerel#farbe(Color)} */
	public static void farbe(Color farbe) {
		(b != null ? b : get()).farbe(farbe);
	}
	/** {@link Fenrerel#farbe(int)} */
	public static void farbe(int farbe) {
		(b != null ? b : get()).farbe(farbe);
	}
	/** {@link Fenrerel#farbe(int, int, int)} */
	public static void farbe(int fr, int fg, int fb) {
		(b != null ? b : get()).farbe(fr, fg, fb);
	}
	/** {@link Fenrerel#farbe(String)} */
	public static void farbe(String name) {
		(b != null ? b : get()).farbe(name);
	}
	/** {@link Fenrerel#font(String, int, int)} */
	public static void font(String name, int style, int size) {
		(b != null ? b : get()).font(name, style, size);
	}
	/** {@link Fenrerel#font(int)} */
	public static void font(int size) {
		(b != null ? b : get()).font(size);
	}
	/** {@link Fenrerel#font(Font)} */
	public static void font(Font font) {
		(b != null ? b : get()).font(font);
	}
	/** {@link Fenrerel#zahl(double)} */
	public static void zahl(double d) {
		(b != null ? b : get()).zahl(d);
	}
	/** {@link Fenrerel#text(String)} */
	public static void text(String s) {
		(b != null ? b : get()).text(s);
	}
	/** {@link Fenrerel#zahl(Color, double)} */
	public static void zahl(Color farbe, double d) {
		(b != null ? b : get()).zahl(farbe, d);
	}
	/** {@link Fenrerel#text(Color, String)} */
	public static void text(Color farbe, String s) {
		(b != null ? b : get()).text(farbe, s);
	}
	/** {@link Fenrerel#zahl(String, double)} */
	public static void zahl(String farbe, double d) {
		(b != null ? b : get()).zahl(farbe, d);
	}
	/** {@link Fenrerel#text(String, String)} */
	public static void text(String farbe, String s) {
		(b != null ? b : get()).text(farbe, s);
	}
	/** {@link Fenrerel#zahl(double, double, double)} */
	public static void zahl(double d, double x, double y) {
		(b != null ? b : get()).zahl(d, x, y);
	}
	/** {@link Fenrerel#text(String, double, double)} */
	public static void text(String s, double x, double y) {
		(b != null ? b : get()).text(s, x, y);
	}
	/** {@link Fenrerel#zahl(double, double, double, double, double)} */
	public static void zahl(double d, double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).zahl(d, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#text(String, double, double, double, double)} */
	public static void text(String s, double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).text(s, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#zahl(double, double, double, double, double, int)} */
	public static void zahl(double d, double x1, double y1, double x2, double y2, int Format) {
		(b != null ? b : get()).zahl(d, x1, y1, x2, y2, Format);
	}
	/** {@link Fenrerel#text(String, double, double, double, double, int)} */
	public static void text(String s, double x1, double y1, double x2, double y2, int Format) {
		(b != null ? b : get()).text(s, x1, y1, x2, y2, Format);
	}
	/** {@link Fenrerel#zahl(Color, double, double, double, double, double)} */
	public static void zahl(Color farbe, double d, double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).zahl(farbe, d, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#text(Color, String, double, double, double, double)} */
	public static void text(Color farbe, String s, double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).text(farbe, s, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#zahl(Color, double, double, double, double, double, int)} */
	public static void zahl(Color farbe, double d, double x1, double y1, double x2, double y2, int Format) {
		(b != null ? b : get()).zahl(farbe, d, x1, y1, x2, y2, Format);
	}
	/** {@link Fenrerel#text(Color, String, double, double, double, double, int)} */
	public static void text(Color farbe, String s, double x1, double y1, double x2, double y2, int Format) {
		(b != null ? b : get()).text(farbe, s, x1, y1, x2, y2, Format);
	}
	/** {@link Fenrerel#zahl(Color, double, double, double)} */
	public static void zahl(Color farbe, double d, double x, double y) {
		(b != null ? b : get()).zahl(farbe, d, x, y);
	}
	/** {@link Fenrerel#text(Color, String, double, double)} */
	public static void text(Color farbe, String s, double x, double y) {
		(b != null ? b : get()).text(farbe, s, x, y);
	}
	/** {@link Fenrerel#zahl(String, double, double, double, double, double)} */
	public static void zahl(String farbe, double d, double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).zahl(farbe, d, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#text(String, String, double, double, double, double)} */
	public static void text(String farbe, String s, double x1, double y1, double x2, double y2) {
		(b != null ? b : get()).text(farbe, s, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#zahl(String, double, double, double, double, double, int)} */
	public static void zahl(String farbe, double d, double x1, double y1, double x2, double y2, int Format) {
		(b != null ? b : get()).zahl(farbe, d, x1, y1, x2, y2, Format);
	}
	/** {@link Fenrerel#text(String, String, double, double, double, double, int)} */
	public static void text(String farbe, String s, double x1, double y1, double x2, double y2, int Format) {
		(b != null ? b : get()).text(farbe, s, x1, y1, x2, y2, Format);
	}
	/** {@link Fenrerel#zahl(String, double, double, double)} */
	public static void zahl(String farbe, double d, double x, double y) {
		(b != null ? b : get()).zahl(farbe, d, x, y);
	}
	/** {@link Fenrerel#text(String, String, double, double)} */
	public static void text(String farbe, String s, double x, double y) {
		(b != null ? b : get()).text(farbe, s, x, y);
	}
	/** {@link Fenrerel#zahl(double, double, double)} */
	public static void zahl(double d, Punkt p) {
		(b != null ? b : get()).zahl(d, p.x, p.y);
	}
	/** {@link Fenrerel#text(String, double, double)} */
	public static void text(String s, Punkt p) {
		(b != null ? b : get()).text(s, p.x, p.y);
	}
	/** {@link Fenrerel#zahl(double, double, double, double, double)} */
	public static void zahl(double d, Punkt p1, Punkt p2) {
		(b != null ? b : get()).zahl(d, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#text(String, double, double, double, double)} */
	public static void text(String s, Punkt p1, Punkt p2) {
		(b != null ? b : get()).text(s, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#zahl(double, double, double, double, double, int)} */
	public static void zahl(double d, Punkt p1, Punkt p2, int Format) {
		(b != null ? b : get()).zahl(d, p1.x, p1.y, p2.x, p2.y, Format);
	}
	/** {@link Fenrerel#text(String, double, double, double, double, int)} */
	public static void text(String s, Punkt p1, Punkt p2, int Format) {
		(b != null ? b : get()).text(s, p1.x, p1.y, p2.x, p2.y, Format);
	}
	/** {@link Fenrerel#zahl(Color, double, double, double, double, double)} */
	public static void zahl(Color farbe, double d, Punkt p1, Punkt p2) {
		(b != null ? b : get()).zahl(farbe, d, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#text(Color, String, double, double, double, double)} */
	public static void text(Color farbe, String s, Punkt p1, Punkt p2) {
		(b != null ? b : get()).text(farbe, s, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#zahl(Color, double, double, double, double, double, int)} */
	public static void zahl(Color farbe, double d, Punkt p1, Punkt p2, int Format) {
		(b != null ? b : get()).zahl(farbe, d, p1.x, p1.y, p2.x, p2.y, Format);
	}
	/** {@link Fenrerel#text(Color, String, double, double, double, double, int)} */
	public static void text(Color farbe, String s, Punkt p1, Punkt p2, int Format) {
		(b != null ? b : get()).text(farbe, s, p1.x, p1.y, p2.x, p2.y, Format);
	}
	/** {@link Fenrerel#zahl(Color, double, double, double)} */
	public static void zahl(Color farbe, double d, Punkt p) {
		(b != null ? b : get()).zahl(farbe, d, p.x, p.y);
	}
	/** {@link Fenrerel#text(Color, String, double, double)} */
	public static void text(Color farbe, String s, Punkt p) {
		(b != null ? b : get()).text(farbe, s, p.x, p.y);
	}
	/** {@link Fenrerel#zahl(String, double, double, double, double, double)} */
	public static void zahl(String farbe, double d, Punkt p1, Punkt p2) {
		(b != null ? b : get()).zahl(farbe, d, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#text(String, String, double, double, double, double)} */
	public static void text(String farbe, String s, Punkt p1, Punkt p2) {
		(b != null ? b : get()).text(farbe, s, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#zahl(String, double, double, double, double, double, int)} */
	public static void zahl(String farbe, double d, Punkt p1, Punkt p2, int Format) {
		(b != null ? b : get()).zahl(farbe, d, p1.x, p1.y, p2.x, p2.y, Format);
	}
	/** {@link Fenrerel#text(String, String, double, double, double, double, int)} */
	public static void text(String farbe, String s, Punkt p1, Punkt p2, int Format) {
		(b != null ? b : get()).text(farbe, s, p1.x, p1.y, p2.x, p2.y, Format);
	}
	/** {@link Fenrerel#zahl(String, double, double, double)} */
	public static void zahl(String farbe, double d, Punkt p) {
		(b != null ? b : get()).zahl(farbe, d, p.x, p.y);
	}
	/** {@link Fenrerel#text(String, String, double, double)} */
	public static void text(String farbe, String s, Punkt p) {
		(b != null ? b : get()).text(farbe, s, p.x, p.y);
	}
	/** {@link Fenrerel#erzeugeBild(int, int, Object)} */
	public static Image erzeugeBild(int breite, int höhe, Object zeichnen) {
		// Static call on FenrerelBild. It needs neither b nor a registered thread, so it also
		// works before init or on unregistered threads.
		return FenrerelBild.erzeugeBild(breite, höhe, zeichnen);
	}
	/** {@link Fenrerel#ladeBild(String)} */
	public static Image ladeBild(String filename) {
		// Static like erzeugeBild; no current image is resolved.
		return FenrerelBild.ladeBild(filename);
	}
	/** {@link Fenrerel#ladeBild(URL)} */
	public static Image ladeBild(URL url) {
		// Static like erzeugeBild; no current image is resolved.
		return FenrerelBild.ladeBild(url);
	}
	/** {@link Fenrerel#bild(Image, double, double)} */
	public static boolean bild(Image img, double x, double y) {
		// The boolean comes from the image and is passed on unchanged.
		return (b != null ? b : get()).bild(img, x, y);
	}
	/** {@link Fenrerel#bild(Image, double, double, int)} */
	public static boolean bild(Image img, double x, double y, int Position) {
		return (b != null ? b : get()).bild(img, x, y, Position);
	}
	/** {@link Fenrerel#bild(Image, double, double, double, double)} */
	public static boolean bild(Image img, double x1, double y1, double x2, double y2) {
		// The two-corner form always goes through bildRad. Angle 0 is the same in degrees and
		// radians, so no conversion is needed here.
		return (b != null ? b : get()).bildRad(0d, img, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#bild(double, Image, double, double)} */
	public static boolean bild(double winkel, Image img, double x, double y) {
		// Scale 1 and position 0 fill in the arguments this overload leaves out. 0 sets none of
		// the OBEN/UNTEN/LINKS/RECHTS bits.
		return (b != null ? b : get()).bild(winkel, 1d, img, x, y, 0 );
	}
	/** {@link Fenrerel#bild(double, Image, double, double, int)} */
	public static boolean bild(double winkel, Image img, double x, double y, int position) {
		// Scale 1 as in the shorter form; position is passed through and may combine the position
		// bits.
		return (b != null ? b : get()).bild(winkel, 1d, img, x, y, position );
	}
	/** {@link Fenrerel#bild(double, double, Image, double, double, int)} */
	public static boolean bild(double winkel, double strecken, Image img, double x, double y) {
		// strecken replaces the scale 1 that the shorter overloads pass; position stays 0.
		return (b != null ? b : get()).bild(winkel, strecken, img, x, y, 0 );
	}
	/** {@link Fenrerel#bild(double, double, Image, double, double, int)} */
	public static boolean bild(double winkel, double strecken, Image img, double x, double y, int position) {
		return (b != null ? b : get()).bild(winkel, strecken, img, x, y, position);
	}
	/** {@link Fenrerel#bildRad(double, Image, double, double)} */
	public static boolean bildRad(double winkel, Image img, double x, double y) {
		// Same defaults as the degree form, scale 1 and position 0, but the angle is passed on to
		// bildRad unconverted.
		return (b != null ? b : get()).bildRad(winkel, 1d, img, x, y, 0 );
	}
	/** {@link Fenrerel#bildRad(double, Image, double, double, int)} */
	public static boolean bildRad(double winkel, Image img, double x, double y, int position) {
		return (b != null ? b : get()).bildRad(winkel, 1d, img, x, y, position);
	}
	/** {@link Fenrerel#bildRad(double, double, Image, double, double, int)} */
	public static boolean bildRad(double winkel, double strecken, Image img, double x, double y) {
		return (b != null ? b : get()).bildRad(winkel, strecken, img, x, y, 0);
	}
	/** {@link Fenrerel#bildRad(double, double, Image, double, double, int)} */
	public static boolean bildRad(double winkel, double strecken, Image img, double x, double y, int position) {
		return (b != null ? b : get()).bildRad(winkel, strecken, img, x, y, position);
	}
	/** {@link Fenrerel#bild(double, Image, double, double, double, double)} */
	public static boolean bild(double winkel, Image img, double x1, double y1, double x2, double y2) {
		// The two-corner form is used only as bildRad here, so the degree angle is converted
		// first. For example, 90 becomes π/2 ≈ 1.5708 and 180 becomes π.
		return (b != null ? b : get()).bildRad(Math.toRadians(winkel), img, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#bildRad(double, Image, double, double, double, double)} */
	public static boolean bildRad(double winkel, Image img, double x1, double y1, double x2, double y2) {
		// The angle is passed on unchanged and therefore has to be given in radians already.
		return (b != null ? b : get()).bildRad(winkel, img, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#bild(double, boolean, Image, double, double)} */
	public static boolean bild(double winkel, boolean spiegeln, Image img, double x, double y) {
		// Mirroring with rotation. Scale 1 and position 0 are the defaults, as in the unmirrored
		// single-point forms.
		return (b != null ? b : get()).bild(winkel, spiegeln, 1d, img, x, y, 0);
	}
	/** {@link Fenrerel#bild(double, boolean, Image, double, double, int)} */
	public static boolean bild(double winkel, boolean spiegeln, Image img, double x, double y, int position) {
		return (b != null ? b : get()).bild(winkel, spiegeln, 1d, img, x, y, position);
	}
	/** {@link Fenrerel#bild(double, boolean, double, Image, double, double, int)} */
	public static boolean bild(double winkel, boolean spiegeln, double strecken, Image img, double x, double y) {
		return (b != null ? b : get()).bild(winkel, spiegeln, strecken, img, x, y, 0);
	}
	/** {@link Fenrerel#bild(double, boolean, double, Image, double, double, int)} */
	public static boolean bild(double winkel, boolean spiegeln, double strecken, Image img, double x, double y, int position) {
		return (b != null ? b : get()).bild(winkel, spiegeln, strecken, img, x, y, position);
	}
	/** {@link Fenrerel#bildRad(double, boolean, Image, double, double)} */
	public static boolean bildRad(double winkel, boolean spiegeln, Image img, double x, double y) {
		return (b != null ? b : get()).bildRad(winkel, spiegeln, 1d, img, x, y, 0);
	}
	/** {@link Fenrerel#bildRad(double, boolean, Image, double, double, int)} */
	public static boolean bildRad(double winkel, boolean spiegeln, Image img, double x, double y, int position) {
		return (b != null ? b : get()).bildRad(winkel, spiegeln, 1d, img, x, y, position);
	}
	/** {@link Fenrerel#bildRad(double, boolean, double, Image, double, double, int)} */
	public static boolean bildRad(double winkel, boolean spiegeln, double strecken, Image img, double x, double y) {
		return (b != null ? b : get()).bildRad(winkel, spiegeln, strecken, img, x, y, 0);
	}
	/** {@link Fenrerel#bildRad(double, boolean, double, Image, double, double, int)} */
	public static boolean bildRad(double winkel, boolean spiegeln, double strecken, Image img, double x, double y, int position) {
		return (b != null ? b : get()).bildRad(winkel, spiegeln, strecken, img, x, y, position);
	}
	/** {@link Fenrerel#bild(double, boolean, Image, double, double, double, double)} */
	public static boolean bild(double winkel, boolean spiegeln, Image img, double x1, double y1, double x2, double y2) {
		// The same degree-to-radian conversion as the unmirrored two-corner form; spiegeln is
		// passed through untouched.
		return (b != null ? b : get()).bildRad(Math.toRadians(winkel), spiegeln, img, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#bildRad(double, boolean, Image, double, double, double, double)} */
	public static boolean bildRad(double winkel, boolean spiegeln, Image img, double x1, double y1, double x2, double y2) {
		// The radian variant; no conversion happens here.
		return (b != null ? b : get()).bildRad(winkel, spiegeln, img, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#bild(boolean, Image, double, double)} */
	public static boolean bild(boolean spiegeln, Image img, double x, double y) {
		// Angle 0d and scale 1. In this family only spiegeln, strecken and position vary.
		return (b != null ? b : get()).bild(0d, spiegeln, 1d, img, x, y, 0);
	}
	/** {@link Fenrerel#bild(boolean, Image, double, double, int)} */
	public static boolean bild(boolean spiegeln, Image img, double x, double y, int position) {
		return (b != null ? b : get()).bild(0d, spiegeln, 1d, img, x, y, position);
	}
	/** {@link Fenrerel#bild(boolean, double, Image, double, double, int)} */
	public static boolean bild(boolean spiegeln, double strecken, Image img, double x, double y) {
		return (b != null ? b : get()).bild(0d, spiegeln, strecken, img, x, y, 0);
	}
	/** {@link Fenrerel#bild(boolean, double, Image, double, double, int)} */
	public static boolean bild(boolean spiegeln, double strecken, Image img, double x, double y, int position) {
		return (b != null ? b : get()).bild(0d, spiegeln, strecken, img, x, y, position);
	}
	/** {@link Fenrerel#bild(boolean, Image, double, double, double, double)} */
	public static boolean bild(boolean spiegeln, Image img, double x1, double y1, double x2, double y2) {
		// Math.toRadians(0d) is 0.0, so this is the unrotated two-corner call with only mirroring
		// applied.
		return (b != null ? b : get()).bildRad(Math.toRadians(0d), spiegeln, img, x1, y1, x2, y2);
	}
	/** {@link Fenrerel#bild(Image, Punkt)} */
	public static boolean bild(Image img, Punkt p) {
		return (b != null ? b : get()).bild(img, p.x, p.y);
	}
	/** {@link Fenrerel#bild(Image, Punkt, int)} */
	public static boolean bild(Image img, Punkt p, int Position) {
		return (b != null ? b : get()).bild(img, p.x, p.y, Position);
	}
	/** {@link Fenrerel#bild(Image, Punkt, Punkt)} */
	public static boolean bild(Image img, Punkt p1, Punkt p2) {
		// Same as the coordinate form: two corners, angle 0, through bildRad.
		return (b != null ? b : get()).bildRad(0d, img, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#bild(double, Image, Punkt)} */
	public static boolean bild(double winkel, Image img, Punkt p) {
		// The Punkt form unpacks p.x and p.y and uses the same defaults, scale 1 and position 0,
		// as the coordinate form.
		return (b != null ? b : get()).bild(winkel, 1d, img, p.x, p.y, 0 );
	}
	/** {@link Fenrerel#bild(double, Image, Punkt, int)} */
	public static boolean bild(double winkel, Image img, Punkt p, int position) {
		return (b != null ? b : get()).bild(winkel, 1d, img, p.x, p.y, position );
	}
	/** {@link Fenrerel#bild(double, double, Image, Punkt, int)} */
	public static boolean bild(double winkel, double strecken, Image img, Punkt p) {
		return (b != null ? b : get()).bild(winkel, strecken, img, p.x, p.y, 0 );
	}
	/** {@link Fenrerel#bild(double, double, Image, Punkt, int)} */
	public static boolean bild(double winkel, double strecken, Image img, Punkt p, int position) {
		return (b != null ? b : get()).bild(winkel, strecken, img, p.x, p.y, position);
	}
	/** {@link Fenrerel#bildRad(double, Image, Punkt)} */
	public static boolean bildRad(double winkel, Image img, Punkt p) {
		return (b != null ? b : get()).bildRad(winkel, 1d, img, p.x, p.y, 0 );
	}
	/** {@link Fenrerel#bildRad(double, Image, Punkt, int)} */
	public static boolean bildRad(double winkel, Image img, Punkt p, int position) {
		return (b != null ? b : get()).bildRad(winkel, 1d, img, p.x, p.y, position);
	}
	/** {@link Fenrerel#bildRad(double, double, Image, Punkt)} */
	public static boolean bildRad(double winkel, double strecken, Image img, Punkt p) {
		return (b != null ? b : get()).bildRad(winkel, strecken, img, p.x, p.y, 0);
	}
	/** {@link Fenrerel#bildRad(double, double, Image, Punkt, int)} */
	public static boolean bildRad(double winkel, double strecken, Image img, Punkt p, int position) {
		return (b != null ? b : get()).bildRad(winkel, strecken, img, p.x, p.y, position);
	}
	/** {@link Fenrerel#bild(double, Image, Punkt, Punkt)} */
	public static boolean bild(double winkel, Image img, Punkt p1, Punkt p2) {
		// Punkt counterpart of the degree two-corner form, converted with Math.toRadians in the
		// same way: 45 becomes π/4 ≈ 0.7854.
		return (b != null ? b : get()).bildRad(Math.toRadians(winkel), img, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#bildRad(double, Image, Punkt, Punkt)} */
	public static boolean bildRad(double winkel, Image img, Punkt p1, Punkt p2) {
		// The radian angle is passed through unchanged.
		return (b != null ? b : get()).bildRad(winkel, img, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#bild(double, boolean, Image, Punkt)} */
	public static boolean bild(double winkel, boolean spiegeln, Image img, Punkt p) {
		return (b != null ? b : get()).bild(winkel, spiegeln, 1d, img, p.x, p.y, 0);
	}
	/** {@link Fenrerel#bild(double, boolean, Image, Punkt, int)} */
	public static boolean bild(double winkel, boolean spiegeln, Image img, Punkt p, int position) {
		return (b != null ? b : get()).bild(winkel, spiegeln, 1d, img, p.x, p.y, position);
	}
	/** {@link Fenrerel#bild(double, boolean, double, Image, Punkt)} */
	public static boolean bild(double winkel, boolean spiegeln, double strecken, Image img, Punkt p) {
		return (b != null ? b : get()).bild(winkel, spiegeln, strecken, img, p.x, p.y, 0);
	}
	/** {@link Fenrerel#bild(double, boolean, double, Image, Punkt, int)} */
	public static boolean bild(double winkel, boolean spiegeln, double strecken, Image img, Punkt p, int position) {
		return (b != null ? b : get()).bild(winkel, spiegeln, strecken, img, p.x, p.y, position);
	}
	/** {@link Fenrerel#bildRad(double, boolean, Image, Punkt)} */
	public static boolean bildRad(double winkel, boolean spiegeln, Image img, Punkt p) {
		return (b != null ? b : get()).bildRad(winkel, spiegeln, 1d, img, p.x, p.y, 0);
	}
	/** {@link Fenrerel#bildRad(double, boolean, Image, Punkt, int)} */
	public static boolean bildRad(double winkel, boolean spiegeln, Image img, Punkt p, int position) {
		return (b != null ? b : get()).bildRad(winkel, spiegeln, 1d, img, p.x, p.y, position);
	}
	/** {@link Fenrerel#bildRad(double, boolean, double, Image, Punkt)} */
	public static boolean bildRad(double winkel, boolean spiegeln, double strecken, Image img, Punkt p) {
		return (b != null ? b : get()).bildRad(winkel, spiegeln, strecken, img, p.x, p.y, 0);
	}
	/** {@link Fenrerel#bildRad(double, boolean, double, Image, Punkt, int)} */
	public static boolean bildRad(double winkel, boolean spiegeln, double strecken, Image img, Punkt p, int position) {
		return (b != null ? b : get()).bildRad(winkel, spiegeln, strecken, img, p.x, p.y, position);
	}
	/** {@link Fenrerel#bild(double, boolean, Image, Punkt, Punkt)} */
	public static boolean bild(double winkel, boolean spiegeln, Image img, Punkt p1, Punkt p2) {
		// The mirrored two-corner form with points; the degree angle is converted before bildRad,
		// as in the coordinate form.
		return (b != null ? b : get()).bildRad(Math.toRadians(winkel), spiegeln, img, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#bildRad(double, boolean, Image, Punkt, Punkt)} */
	public static boolean bildRad(double winkel, boolean spiegeln, Image img, Punkt p1, Punkt p2) {
		return (b != null ? b : get()).bildRad(winkel, spiegeln, img, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#bild(boolean, Image, Punkt)} */
	public static boolean bild(boolean spiegeln, Image img, Punkt p) {
		return (b != null ? b : get()).bild(0d, spiegeln, 1d, img, p.x, p.y, 0);
	}
	/** {@link Fenrerel#bild(boolean, Image, Punkt, int)} */
	public static boolean bild(boolean spiegeln, Image img, Punkt p, int position) {
		return (b != null ? b : get()).bild(0d, spiegeln, 1d, img, p.x, p.y, position);
	}
	/** {@link Fenrerel#bild(boolean, double, Image, Punkt)} */
	public static boolean bild(boolean spiegeln, double strecken, Image img, Punkt p) {
		return (b != null ? b : get()).bild(0d, spiegeln, strecken, img, p.x, p.y, 0);
	}
	/** {@link Fenrerel#bild(boolean, double, Image, Punkt, int)} */
	public static boolean bild(boolean spiegeln, double strecken, Image img, Punkt p, int position) {
		return (b != null ? b : get()).bild(0d, spiegeln, strecken, img, p.x, p.y, position);
	}
	/** {@link Fenrerel#bild(boolean, Image, Punkt, Punkt)} */
	public static boolean bild(boolean spiegeln, Image img, Punkt p1, Punkt p2) {
		// Angle 0 converts to 0.0; only spiegeln takes effect.
		return (b != null ? b : get()).bildRad(Math.toRadians(0d), spiegeln, img, p1.x, p1.y, p2.x, p2.y);
	}
	/** {@link Fenrerel#breite(Image)} */
	public static double breite(Image img) {
		// Returns double, unlike breite(), which returns int. It still resolves the current image,
		// so it throws on a thread with no image even though only img is passed.
		return (b != null ? b : get()).breite(img);
	}
	/** {@link Fenrerel#höhe(Image)} */
	public static double höhe(Image img) {
		// double, as with breite(Image), and it has the same need for a resolvable image.
		return (b != null ? b : get()).höhe(img);
	}
	/** {@link Fenrerel#transparent(boolean)} */
	public static void transparent(boolean bit) {
		(b != null ? b : get()).transparent(bit);
	}
	/** {@link Fenrerel#tasteGedrückt(int)} */
	public static boolean tasteGedrückt(int tastencode) {
		// Goes straight to Fenrerel and never touches b or mapXBild, so it runs on any thread,
		// registered or not.
		return Fenrerel.tasteGedrückt(tastencode);
	}
}
