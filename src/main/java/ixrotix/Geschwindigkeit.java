package ixrotix;

/**
 * Hilfskomponente zur Speicherung der Geschwindigkeit sowie zum Vor- und
 * Rückschalten der Geschwindigkeit. Ab NURSCHNELL Steinen ist nur die
 * maximale Geschwindigkeit möglich.
 */
class Geschwindigkeit {

	/**
	 * Starts at the second stage, value 50.
	 */
	private final static int	STARTINDEX				= 1;

	private static final int	NURSCHNELL				= 200;

	// Werte der Geschwindigkeitsstufen, von langsam nach schnell
	private static final int[]	GESCHWINDIGKEITEN	= { 200, 50, 20, 10 };

	private boolean				nurschnell;
	private int 					index = STARTINDEX;

	Geschwindigkeit(int anzahl) {
		nurschnell = false;
		steine(anzahl);
	}

	/**
	 * Schaltet ab NURSCHNELL Steinen auf ausschließlich maximale
	 * Geschwindigkeit um.
	 * 
	 * @param anzahl Anzahl der Steine
	 */
	void steine(int anzahl) {
		// Dropping below NURSCHNELL restores the earlier stage, since index is kept.
		if (anzahl >= NURSCHNELL) {
			nurschnell = true;
		} else {
			nurschnell = false;
		}
	}

	boolean schnellerwennmöglich() {
		if (schnellermöglich())  index ++; else return false;
		return true;
	}

	boolean langsamerwennmöglich() {
		if (langsamermöglich())  index--;  else return false;
		return true;
	}

	boolean schnellermöglich() {
		return !nurschnell && (index < GESCHWINDIGKEITEN.length - 1);
	}

	boolean langsamermöglich() {
		return !nurschnell && (index > 0);
	}

	int get() {
		return GESCHWINDIGKEITEN[nurschnell ? GESCHWINDIGKEITEN.length - 1 : index];
	}

	boolean schnell() {
		return nurschnell || (GESCHWINDIGKEITEN.length-1 == index);
	}

	String text() {
		if (nurschnell ||  (GESCHWINDIGKEITEN.length-1 == index)) {
			return "maximale Geschwindigkeit";
		} else {
			// Shown 1-based. The top stage reads as maximale Geschwindigkeit, so only 1 to 3
			// appear.
			return "Geschwindigkeit " + Integer.toString(index + 1);
		}
	}

}
