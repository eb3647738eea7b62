/*
 * Shows cities as red dots with labels and, if given, a route as lines with its total length. With
 * a list of routes, keys '4' and '8' move through it, and between two routes up to two
 * intermediate steps show the differing edges: first in red, then with their distances beside the
 * dotted edges of the neighbouring route. The constructor fixes a square drawing area from the
 * city coordinates; zeichnen and taste share route, nummerRoute and zwischenschritt.
 */
package rucksack;

import fenrerel.B;
import fenrerel.Fenrerel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.ArrayList;

public class TspFrame extends Fenrerel {

	private static final BasicStroke	gepunktet	= new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
			1, new float[] { 2, 4 }, 0);

	private final ArrayList<Tsp.Stadt[]>	routen;
	private final Tsp.Stadt[]				städte;
	private Tsp.Stadt[]						route;

	private final int					anzahlRouten;
	private int							nummerRoute;
	private int							zwischenschritt;
	private final int					xmin, xmax, ymin, ymax;

	/** Konstruktor für mehrere Ansichten */
	public TspFrame(Tsp.Stadt[] städte, ArrayList<Tsp.Stadt[]> routen) {
		// Starts with the first route in the list; the title counts down, so it is shown as number
		// anzahlRouten.
		this(städte, routen, routen.get(0));
	}

	/** Konstruktor für einzelne Route */
	public TspFrame(Tsp.Stadt[] städte, Tsp.Stadt[] route) {
		this(städte, null, route);
	}

	/** Konstruktor nur für Städte */
	public TspFrame(Tsp.Stadt[] städte) {
		this(städte, null, null);
	}

	// privater Hauptkonstruktor
	private TspFrame(Tsp.Stadt[] städte, ArrayList<Tsp.Stadt[]> routen, Tsp.Stadt[] route) {
		this.städte = städte;
		this.routen = routen;
		this.route = route;

		anzahlRouten = routen != null ? routen.size() : 1;
		zwischenschritt = 0;
		nummerRoute = 0;
		int xmi = Integer.MAX_VALUE, xma = Integer.MIN_VALUE, ymi = Integer.MAX_VALUE, yma = Integer.MIN_VALUE;
		for (Tsp.Stadt stadt : städte) {
			xmi = Math.min(xmi, stadt.getX());
			xma = Math.max(xma, stadt.getX());
			ymi = Math.min(ymi, stadt.getY());
			yma = Math.max(yma, stadt.getY());
		}
		// Adds a margin of a twentieth per side; integer division makes it zero for spans under
		// 20.
		int d = (xma - xmi) / 20; // etwas Rand hinzufügen
		xmi -= d;
		xma += d;
		d = (yma - ymi) / 20;
		ymi -= d;
		yma += d;
		// Widens the shorter side equally at both ends to make the area square, e.g. x -10..210
		// and y -5..105 give d = -55, so y becomes -60..160.
		if ((d = ((yma - ymi) - (xma - xmi)) / 2) > 0) { // die kürzere Seite
															// beidseitig vergrößern
			xma += d;
			xmi -= d;
		} else {
			yma -= d;
			ymi += d;
		}
		this.xmin = xmi;
		this.xmax = xma;
		this.ymin = ymi;
		this.ymax = yma;
	}

	private void setTitle() {
		if (anzahlRouten > 1) {
			getFrame().setTitle(
					"Route Nummer " + (anzahlRouten - nummerRoute) + " von " + anzahlRouten
							+ (zwischenschritt == 0 ? "" : zwischenschritt == 1 ? " ." : " .."));
		}
	}

	public void start() {
		setTitle();
	}

	public void zeichnen() {

		B.bereich(xmin, ymin, xmax, ymax);

		// Städte zeichnen
		B.farbe(Color.red);
		for (Tsp.Stadt stadt : städte) {
			B.kreis(stadt.getX(), stadt.getY(), 5.0 * B.pixelBreite());
		}
		B.farbe(Color.black);

		// Texte zeichnen
		B.transparent(true);
		for (Tsp.Stadt stadt : städte) {
			double x = stadt.getX();
			double y = stadt.getY() + B.zeilenabstand() / 5.0;
			// Long labels of cities near the right edge, where the distance to xmax is at most a
			// quarter of that to xmin, go left of the dot; all others go right.
			if (stadt.getBeschreibung().length() >= 5
					&& !((xmax - x) / (x - xmin) > 0.25)) {
				x -= 8.0 * B.pixelBreite();
				B.text(stadt.getBeschreibung(), x, y, x, y, 8);
			} else {
				x += 8.0 * B.pixelBreite();
				B.text(stadt.getBeschreibung(), x, y, x, y, 4);
			}
		}
		B.transparent(false);

		if (route != null) {

			// Strecken zeichnen
			double 			 länge = 0;
			// The route that '8' moves to, against which the intermediate steps compare.
			final Tsp.Stadt[]	 nächsteRoute = nummerRoute > 0 ? routen.get(nummerRoute - 1) : null;

			for (int n = 0; n < route.length - 1; n++) {
				if (route[n] == null || route[n + 1] == null || route[n] == route[n + 1]) {
					continue;
				}
				final double x1 = route[n].getX();
				final double y1 = route[n].getY();
				final double x2 = route[n + 1].getX();
				final double y2 = route[n + 1].getY();
				// Edges missing from that route turn red during intermediate steps; at step 2
				// their distances are drawn as well.
				B.farbe(zwischenschritt != 0 && nächsteRoute != null && !enthält(nächsteRoute, route[n], route[n + 1])
						? Color.red : Color.blue);
				B.linie(x1, y1, x2, y2);
				if (zwischenschritt == 2 && nächsteRoute != null && !enthält(nächsteRoute, route[n], route[n + 1])) {
					B.zahl(route[n].entfernung(route[n + 1]), x1, y1, x2, y2);
				}
				länge += route[n].entfernung(route[n + 1]);
			}
			
			
			// Rounds to one decimal, e.g. 123.46 becomes 1235 / 10.0 = 123.5.
			B.text(" Länge: " + (Math.round(länge * 10) / 10.0), xmin, ymax);
			if (zwischenschritt == 2 && nächsteRoute != null) {
				B.farbe(Color.blue);
				B.stift(gepunktet); // Iteration über die nächste Route
				// Dotted edges of the next route that the current one lacks, each labelled with
				// its distance.
				for (int n = 0; n < nächsteRoute.length - 1; n++) {
					if (nächsteRoute[n] == null || nächsteRoute[n + 1] == null
							|| enthält(route, nächsteRoute[n], nächsteRoute[n + 1])) {
						continue;
					}
					final double x1 = nächsteRoute[n].getX();
					final double y1 = nächsteRoute[n].getY();
					final double x2 = nächsteRoute[n + 1].getX();
					final double y2 = nächsteRoute[n + 1].getY();
					B.linie(x1, y1, x2, y2);
					B.zahl(nächsteRoute[n].entfernung(nächsteRoute[n + 1]), x1, y1, x2, y2);
				}
			}
		}
	}

	public void taste(int taste) {
		switch (taste) {
			case ESC:
				dispose();
				break;
			case '4':
				if (routen != null) {
					// Moving to a higher index first undoes intermediate steps; on arrival it
					// starts at step 2 when the new route has edges the old one lacks, mirroring
					// '8'.
					if (nummerRoute < anzahlRouten - 1 || zwischenschritt > 0) {
						if (zwischenschritt > 0) {
							zwischenschritt--;
						} else {
							final Tsp.Stadt[] nextRoute = route;
							route = routen.get(++nummerRoute);
							zwischenschritt = enthältAndereStrecken(route, nextRoute) ? 2 : 0;
						}
						setTitle();
						repaint();
					} // sonst kein Effekt
				}
				break;
			case '8':
				if (routen != null) {
					if (nummerRoute > 0) {
						final Tsp.Stadt[] nextRoute = routen.get(nummerRoute - 1);
						// Steps through the intermediate views before switching; if every edge is
						// shared, the switch happens at once.
						if (zwischenschritt < 2 && enthältAndereStrecken(route, nextRoute)) {
							zwischenschritt++;
						} else {
							route = nextRoute;
							nummerRoute--;
							zwischenschritt = 0;
						}
						setTitle();
						repaint();
					} // sonst kein Effekt
				}
				break;
		}
	}

	// gibt true zurück, wenn die Route die angegebene Verbindung zwischen k und
	// l enthält, sonst false
	private boolean enthält(Tsp.Stadt[] route, Tsp.Stadt k, Tsp.Stadt l) {
		// Compares city objects by identity and accepts the edge in either direction.
		for (int n = 0; n < route.length - 1; n++) {
			if ((route[n] == k && route[n + 1] == l) || (route[n] == l && route[n + 1] == k)) {
				return true;
			}
		}
		return false;
	}

	// gibt true zurück, wenn vgl mindestens eine Strecke von route nicht
	// enthält
	private boolean enthältAndereStrecken(Tsp.Stadt[] route, Tsp.Stadt[] vgl) {
		// Skips null entries; an empty or one-city route yields false.
		for (int n = 0; n < route.length - 1; n++) {
			if (route[n] != null && route[n + 1] != null && !enthält(vgl, route[n], route[n + 1])) {
				return true;
			}
		}
		return false;
	}

}
