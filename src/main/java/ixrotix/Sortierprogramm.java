/*
 * Shows a row of shuffled stones and animates sorting them, driven by keys, mouse clicks and a
 * metronome tick. A key press runs a sort to completion at once, either a `sortieren` method found
 * by reflection or a `SortierAlgorithmus`, and that code reads and swaps stones only through
 * `stein` and `tausche`, which go to `schritte`. Afterwards `schritte.start` is asked to begin,
 * and `metronom` then advances `schritte` (or the click-driven `blinken`) once every `takt` ticks,
 * calling `repaint`. `zeichnen` draws the panels and stones from the shared `steine`, `schritte`
 * and `blinken` state. `start` must run first, since every other method uses the objects it
 * creates.
 */
package ixrotix;

import fenrerel.B;
import fenrerel.Fenrerel;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class Sortierprogramm extends Fenrerel {
    /**
     * Uses the English locale so the decimal separator is a point, and the pattern allows up to
     * three fraction digits with no trailing zeros, e.g. 1.0 gives "1" and 3.14159 gives "3.142".
     */
    static final DecimalFormat decimalFormat;

    static {
        decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        decimalFormat.applyPattern("0.###");
    }

    private static String name;
    /**
     * Both lookups go to `getMethod` on this instance; `taste` prefers the one-argument variant
     * (stone count) and falls back to the two-argument one (first and last index), treating null
     * as absent.
     */
    private final Method
            methodSortieren1 = getMethod("sortieren", int.class),
            methodSortieren2 = getMethod("sortieren", int.class, int.class);
    private Geschwindigkeit
            geschwindigkeit;
    private Steine
            steine;
    private Schritte
            schritte;
    private Blinken
            blinken;
    private SortierException
            exception;
    private int
            takt,            // Metronomtakte pro Bewegungsschritt (0: angehalten)
            t;               // Metronomtakte seit dem letzten Bewegungsschritt

    /**
     * `takt` starts at 0, so `metronom` does nothing until a sort, a click or 'w' sets it.
     */
    public final void start() {
        steine = new Steine();
        geschwindigkeit = new Geschwindigkeit(steine.anzahl());
        schritte = new Schritte();
        blinken = new Blinken();
        exception = null;
        B.transparent(true);
        t = 0;
        takt = 0;
    }

    private void schreibetext() {
        B.bereich(0, 0, 100, 100);
        double unten = Steine.HOEHE * 1.5;
        B.text("400 Steine - maximale Geschwindigkeit", 0, 0);
        // The size of the sample line, read back via `getTextRechteck`, gives the scale: the
        // larger of a width ratio (width over 46) and a height ratio wins, and the font is 14
        // divided by it, capped at 30, e.g. factor 0.5 gives 28 and factor 0.4 gives 35, capped to
        // 30.
        double faktor = Math.max(B.getTextRechteck().x2 / 46,
                B.zeilenabstand() / ((99 - unten) / 10.5));
        int schriftGröße = Math.min((int) (14 / faktor), 30);
        Font fehlerschrift = new Font(null, Font.BOLD, schriftGröße * 3 / 2);
        double dx = 2 * B.pixelBreite();
        double dy = 2 * B.pixelHöhe();
        // Each gray rectangle is drawn two pixels offset before its blue twin, so it shows as a
        // shadow.
        B.rechteck(Color.gray, 41.5 + dx, unten - 5 - dy, 99 + dx, 94 - dy);
        B.rechteck(Color.blue, 41.5, unten - 5, 99, 94);
        B.rechteck(Color.gray, 1 + dx, unten - dy, 49.5 + dx, 99 - dy);
        B.rechteck(Color.blue, 1, unten, 49.5, 99);
        B.font(schriftGröße);
        B.farbe(Color.yellow);
        B.text("\nTestprogramm für\nIxrotix", 1, unten, 49.5, 99, 1);
        String text = steine.anzahl() + " Steine  -  " + geschwindigkeit.text();
        // Each following line is bounded above by the bottom (`y1`) of the previous text's
        // rectangle, minus half a line spacing from here on, so the lines stack downward.
        B.text(text, 1, unten, 49.5, B.getTextRechteck().y1, 1);
        // An error message takes precedence over the result; `name` is null after a reflected
        // `sortieren` run, so then no algorithm name appears.
        if (exception != null) {
            B.font(fehlerschrift);
            B.text("hellrot", exception.getTextFehler(), 1, unten, 49.5, B.getTextRechteck().y1 - B.zeilenabstand() / 2, 1);
            B.font(schriftGröße);
            if (exception.hasPosition())
                B.text(exception.getTextPosition(), 1, unten, 49.5, B.getTextRechteck().y1 - B.zeilenabstand() / 2, 1);
        } else if (steine.sortiert()) {
            if (name != null)
                B.text(name, 1, unten, 49.5, B.getTextRechteck().y1 - B.zeilenabstand() / 2, 1);
            text = Integer.toString(schritte.leseschreibzugriffe()) + " Lese- und Schreiboperationen";
            B.text(text, 1, unten, 49.5, B.getTextRechteck().y1 - B.zeilenabstand() / 2, 1);
        }
        String infotext = schritte.getText();
        if (infotext != null)
            B.text(infotext, 1, unten, 49.5, B.getTextRechteck().y1 - B.zeilenabstand() / 2, 1);
        unten -= 5;
        double text1 = 50, text2 = 67, text3 = 99;
        double oben = 92;
        if (schritte.aktiv() || blinken.aktiv()) {
            B.text("ESC :", text1, unten, 66, oben, 9);
            B.text("Stop", text2, unten, text3, oben, 5);
        }
        // `oben` moves down even when the ESC line is hidden, so that slot stays reserved.
        oben -= B.zeilenabstand();
        if (steine.wenigermöglich()) {
            B.text("'\u2190' :", text1, unten, 66, oben, 9);
            B.text("weniger Steine", text2, unten, text3, oben, 5);
            oben -= B.zeilenabstand();
        }
        if (steine.mehrmöglich()) {
            B.text("'\u2192' :", text1, unten, 66, oben, 9);
            B.text("mehr Steine", text2, unten, text3, oben, 5);
            oben -= B.zeilenabstand();
        }
        if (geschwindigkeit.langsamermöglich()) {
            B.text("'\u2193' :", text1, unten, 66, oben, 9);
            B.text("langsamer", text2, unten, text3, oben, 5);
            oben -= B.zeilenabstand();
        }
        if (geschwindigkeit.schnellermöglich()) {
            B.text("'\u2191' :", text1, unten, 66, oben, 9);
            B.text("schneller", text2, unten, text3, oben, 5);
            oben -= B.zeilenabstand();
        }
        B.text("'m' :", text1, unten, 66, oben, 9);
        B.text("mischen", text2, unten, text3, oben, 5);
        oben -= B.zeilenabstand();
        B.text("ENTER :", text1, unten, 66, oben, 9);
        B.text("sortieren", text2, unten, text3, oben, 5);
        oben -= B.zeilenabstand();
        // The 'w' line comes last, so `oben` is not lowered after it.
        if (schritte.weitermöglich() || blinken.weitermöglich()) {
            B.text("'w' :", text1, unten, 66, oben, 9);
            B.text("weiter", text2, unten, text3, oben, 5);
        }
    }

    /**
     * During a step the blink index is -1 and the angle and indices from `schritte` make the two
     * moving stones draw rotated; otherwise angle 0 disables rotation and
     * `blinken.nichtzeichnen()` picks the stone to leave out.
     */
    public final void zeichnen() {
        schreibetext();
        if (schritte.schrittaktiv())
            steine.zeichnen(-1, schritte.winkel(), schritte.von(), schritte.nach());
        else
            steine.zeichnen(blinken.nichtzeichnen(), 0, -1, -1);
        if (schritte.markierung()) {
            B.farbe(Color.black);
            // The bar runs from 0.125 left of stone `markierungVon` to 0.625 right of the left
            // edge of stone `markierungBis`, slightly past both 0.5-wide stones, e.g. 2 to 4 spans
            // x 1.875 to 4.625.
            B.rechteck(schritte.markierungVon() - 0.125 + B.pixelBreite(), (1 + schritte.markierungHöhe()) / steine.anzahl() + B.pixelHöhe(),
                    schritte.markierungBis() + 0.625 - B.pixelBreite(), (1 + schritte.markierungHöhe()) / steine.anzahl() - B.pixelHöhe());
        }
    }

    public final void metronom() {
        int t2;
        // `t` counts ticks since the last step; `blinken` takes priority over `schritte` when both
        // are active.
        if (takt > 0 && ++t >= takt) {
            if (blinken.aktiv())
                blinken.step();
            else if (schritte.aktiv())
                switch (t2 = schritte.step(steine, geschwindigkeit)) {
                    // A step result of -1 means no wait: the recursive call still finds `t >=
                    // takt` and runs the next step in the same tick. Any other result becomes the
                    // new `takt`, and 0 halts the clock because `takt > 0` then fails.
                    case -1:
                        metronom(); // sofort den nächsten Schritt ausführen
                        break;
                    default:
                        takt = t2;
                }
            t = 0;
            repaint();
        }
    }

    public void text(int x) {
        schritte.setText(Integer.toString(x));
    }

    /**
     * Formats with `decimalFormat`, e.g. 2.50 shows as "2.5".
     */
    public void text(double x) {
        schritte.setText(decimalFormat.format(x));
    }

    public void text(String s) {
        schritte.setText(s);
    }

    public void markiere(int von, int bis) {
        // -1 here and -2 below are handed to `schritte.markiere` in place of a height; `schritte`
        // decides what they mean.
        schritte.markiere(von, bis, -1);
    }

    public void markiere() {
        schritte.markiere(0, 0, -2);
    }

    public void markiere(int von, int bis, double höhe) {
        schritte.markiere(von, bis, höhe);
    }

    public void tausche(int a, int b) {
        // Accesses go through `schritte`, not `steine`, so `schritte` sees every read and swap the
        // sorting code makes.
        schritte.tausche(a, b);
    }

    public int stein(int pos) {
        return schritte.stein(pos);
    }

    public final void maus(int taste, double x, double y) {
        // Stone n occupies x from n to n+0.5 and height (value+1)/count, so a hit needs a
        // fractional part of at most 0.5 and y at or below the top, e.g. with 10 stones, x=3.3 on
        // value 4 hits for y up to 0.5.
        if (taste == MAUSLINKS && x >= 0 && x < steine.anzahl() && x - (int) x <= 0.5 && y <= (steine.stein((int) x) + 1.0) / steine.anzahl()) {
            // A second click while blinking queues one step from the clicked position to the
            // blinking stone and starts it; a first click clears the error and starts blinking at
            // a 30-tick pace.
            if (blinken.aktiv()) {
                schritte.zurücksetzen();
                schritte.add((int) x, blinken.nummer());
                blinken.stop(false);
                schritte.start(steine, geschwindigkeit);
            } else {
                steine.löschesortiert();
                exception = null;
                schritte.stop(false);
                blinken.start((int) x);
                takt = 30;
            }
        }
    }

    public final void taste(int key) {
        switch (key) {
            case ENTER:
            case 's':
                stopp();
                // Preparation must come before the sort so the `stein` and `tausche` calls reach a
                // ready `schritte`.
                schritte.sortierenVorbereiten(steine);
                try {
                    if (methodSortieren1 != null)
                        methodSortieren1.invoke(this, steine.anzahl());
                    else if (methodSortieren2 != null)
                        methodSortieren2.invoke(this, 0, steine.anzahl() - 1);
                } catch (InvocationTargetException e) {
                    if (e.getCause() != null && e.getCause() instanceof SortierException)
                        exception = (SortierException) e.getCause();
                    else e.printStackTrace();
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    e.printStackTrace();
                }
                steine.setzesortiert();
                name = null;
                // `takt` becomes 1 only if `schritte.start` reports that it started; otherwise the
                // clock stays stopped.
                if (schritte.start(steine, geschwindigkeit))
                    takt = 1;
                repaint();
                break;
            // Each letter pair builds the same algorithm, passing false for lower case and true
            // for upper case.
            case 'b':
                sort(new SortierAlgorithmus.Bubblesort(this, false));
                break;
            case 'B':
                sort(new SortierAlgorithmus.Bubblesort(this, true));
                break;
            case 'q':
                sort(new SortierAlgorithmus.Quicksort(this, false));
                break;
            case 'Q':
                sort(new SortierAlgorithmus.Quicksort(this, true));
                break;
            case 'x':
                sort(new SortierAlgorithmus.Maxsort(this, false));
                break;
            case 'X':
                sort(new SortierAlgorithmus.Maxsort(this, true));
                break;
            case ESC:
                // With nothing running, ESC only clears the info text; otherwise both animations
                // stop and the sorted flag is cleared.
                if (!schritte.aktiv() && !blinken.aktiv()) {
                    schritte.setText(null);
                    repaint();
                } else {
                    steine.löschesortiert();
                    schritte.stop(true);
                    blinken.stop(true);
                    takt = 0;
                    repaint();
                }
                break;
            case RECHTS: // Pfeil rechts
                // A count change rebuilds and reshuffles the stones, so running animations are
                // stopped and `geschwindigkeit` gets the new count.
                if (steine.mehrwennmöglich()) {
                    stopp();
                    geschwindigkeit.steine(steine.anzahl());
                    repaint();
                }
                break;
            case LINKS: // Pfeil links
                if (steine.wenigerwennmöglich()) {
                    stopp();
                    geschwindigkeit.steine(steine.anzahl());
                    repaint();
                }
                break;
            case OBEN: // Pfeil hoch
                geschwindigkeit.schnellerwennmöglich();
                repaint();
                break;
            case UNTEN: // Pfeil runter
                geschwindigkeit.langsamerwennmöglich();
                repaint();
                break;
            case 'm':
                stopp();
                steine.mische();
                repaint();
                break;
            case 'w':
                // Only a resumable animation restarts: `schritte` at one tick per step, `blinken`
                // at 30.
                if (schritte.weitermöglich()) {
                    schritte.weiter();
                    steine.setzesortiert();
                    takt = 1;
                }
                if (blinken.weitermöglich()) {
                    blinken.weiter();
                    takt = 30;
                }
                break;
        }
    }

    private void stopp() {
        schritte.setText(null);
        schritte.stop(false);
        blinken.stop(false);
        exception = null;
        takt = 0;
    }

    /**
     * Follows the same flow as ENTER but records the algorithm's name for the result text;
     * exceptions from `sort` are not caught here.
     */
    private void sort(SortierAlgorithmus sortieralgorithmus) {
        stopp();
        schritte.sortierenVorbereiten(steine);
        sortieralgorithmus.sort(steine.anzahl());
        name = sortieralgorithmus.getName();
        steine.setzesortiert();
        if (schritte.start(steine, geschwindigkeit))
            takt = 1;
        repaint();
    }
}
