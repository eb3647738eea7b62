/*
 * Holds a permutation of 0..n-1 with one color per value, where n comes from a fixed size table
 * stepped by index. It also shuffles the stones and draws them as bars, optionally lifting and
 * rotating two stones about their midpoint. The sorted flag is only set or cleared by callers.
 */
package ixrotix;

import fenrerel.B;

import java.awt.Color;

class Steine {
    private static final int STARTINDEX = 2;
    /**
     * `STARTINDEX` 2 starts with 10 stones; `index` always stays within this table.
     */
    private static final int[] ANZAHL = {3, 5, 10, 20, 50, 100, 200, 400};
    /**
     * `HOEHE` is used by `Sortierprogramm` to place its panels (1.5 × 40 = 60).
     */
    static final double HOEHE = 40;

    private Color[] farben;
    private int[] steine;
    private int index = STARTINDEX;
    private boolean sortiert;

    Steine() {
        erzeugeFarbenundSteine();
    }

    /**
     * Returns true only when the size changed; any change rebuilds and reshuffles all stones.
     */
    boolean mehrwennmöglich() {
        if (index < ANZAHL.length - 1) {
            index++;
            erzeugeFarbenundSteine();
            return true;
        } else
            return false;
    }

    boolean wenigerwennmöglich() {
        if (index > 0) {
            index--;
            erzeugeFarbenundSteine();
            return true;
        } else
            return false;
    }

    private void erzeugeFarbenundSteine() {
        int n;
        farben = new Color[ANZAHL[index]];
        steine = new int[ANZAHL[index]];
        for (n = 0; n < farben.length; n++)
            farben[n] = new Color(n / (farben.length - 1f), 0, (farben.length - 1 - n) / (farben.length - 1f));
        for (n = 0; n < steine.length; n++)
            steine[n] = n;
        mische();
        B.bereich(-0.03 * steine.length, 0, 1.03 * steine.length - 0.5, 2.5);
    }

    void mische() {
        int n, k, l, tmp;
        // Makes n² swaps of random pairs (k may equal l), e.g. 100 swaps for 10 stones.
        for (n = steine.length * steine.length; n > 0; n--) {
            k = (int) (Math.random() * steine.length);
            l = (int) (Math.random() * steine.length);
            tmp = steine[k];
            steine[k] = steine[l];
            steine[l] = tmp;
        }
        sortiert = false;
    }

    void tauschen(int pos1, int pos2) {
        int tmp = steine[pos1];
        steine[pos1] = steine[pos2];
        steine[pos2] = tmp;
    }

    void löschesortiert() {
        sortiert = false;
    }

    void setzesortiert() {
        sortiert = true;
    }

    boolean sortiert() {
        return sortiert;
    }

    int anzahl() {
        return steine.length;
    }

    boolean mehrmöglich() {
        return index < ANZAHL.length - 1;
    }

    boolean wenigermöglich() {
        return index > 0;
    }

    int stein(int n) {
        return steine[n];
    }

    void zeichnen(int auswegenblinken, double winkel, int von, int nach) {
        B.bereich(-0.03 * steine.length, 0, 1.03 * steine.length - 0.5, 2.5);
        int n;
        double y, x1, x2, l, r;
        for (n = 0; n < steine.length; n++)
            if (n != auswegenblinken && (winkel == 0 || n != von && n != nach)) {
                B.farbe(farben[steine[n]]);
                l = n + B.pixelBreite();
                r = n + 0.5 - B.pixelBreite();
                // Each bar is at least one pixel wide, even with 400 stones; its height
                // (value+1)/count makes the largest value exactly 1 tall.
                if (r - l < B.pixelBreite())
                    r = l + B.pixelBreite();
                B.rechteck(l, 0, r, (steine[n] + 1.0) / steine.length);
            }
        if (von >= 0) {
            if (von != nach) {
                // beide Steine drehen sich um die Mitte zwischen ihnen
                x1 = (von + nach) / 2.0 + 0.25;
                r = nach + 0.25 - x1;
                x2 = x1 + r * Math.cos(winkel);
                x1 -= r * Math.cos(winkel);
                y = Math.min(Math.abs(r), 1) * Math.sin(winkel);
                B.farbe(farben[steine[von]]);
                l = x2 - 0.25 + B.pixelBreite();
                r = x2 + 0.25 - B.pixelBreite();
                if (r - l < B.pixelBreite())
                    r = l + B.pixelBreite();
                B.rechteck(l, y, r, y + (steine[von] + 1.0) / steine.length);
            } else {
                // A stone moving to its own slot only rises by sin(winkel), without sideways
                // motion.
                x1 = von + 0.25;
                y = Math.sin(winkel);
            }
            B.farbe(farben[steine[nach]]);
            l = x1 - 0.25 + B.pixelBreite();
            r = x1 + 0.25 - B.pixelBreite();
            if (r - l < B.pixelBreite())
                r = l + B.pixelBreite();
            B.rechteck(l, y, r, y + (steine[nach] + 1.0) / steine.length);
        }
        // Index numbers appear only for up to 10 stones, in black for the hidden or moving ones.
        if (steine.length <= 10)
            for (n = 0; n < steine.length; n++) {
                B.farbe((n == auswegenblinken || winkel != 0 && (n == von || n == nach)) ? Color.black : Color.white);
                B.zahl(n, n + B.pixelBreite(), 3 * B.pixelHöhe(), n + 0.5 - B.pixelBreite(), 1, 2);
            }
    }
}
