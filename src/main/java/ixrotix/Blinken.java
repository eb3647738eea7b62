package ixrotix;

/**
 * Blinken verwaltet die Blinkphase eines Steins. Ist das Blinken aktiv, wechselt
 * step() zwischen An- und Aus-Phase; nichtzeichnen() liefert in der Aus-Phase
 * die Nummer des Steins, der nicht gezeichnet werden soll.
 */
class Blinken {

	private boolean	aktiv;
	private boolean	phasean;
	private boolean	weiter	= false;
	private int		nummer;

	Blinken() {
		aktiv = false;
	}

	/**
	 * Always begins in the on phase and discards a pending resume.
	 */
	void start(int nummer) {
		phasean = true;
		aktiv = true;
		weiter = false;
		this.nummer = nummer;
	}

	void step() {
		phasean = !phasean;
	}

	/**
	 * Liefert die Nummer, die wegen einer Blinkphase nicht gezeichnet
	 * werden soll, sonst -1
	 */
	int nichtzeichnen() {
		return (aktiv && !phasean) ? nummer : -1;
	}

	/**
	 * A resume is only kept if blinking was active, so a second stop clears it.
	 */
	void stop(boolean weitermöglich) {
		weiter = aktiv ? weitermöglich : false;
		aktiv = false;
	}

	/**
	 * Resumes at most once per stop, keeping phase and nummer.
	 */
	void weiter() {
		if (weiter) {
			weiter = false;
			aktiv = true;
		}
	}
	
	boolean aktiv() {
		return aktiv;
	}

	int nummer() {
		return nummer;
	}

	boolean weitermöglich() {
		return weiter;
	}
}
