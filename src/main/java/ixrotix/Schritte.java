package ixrotix;

/**
 * Schritte zeichnet die Lese- und Tauschoperationen eines Sortieralgorithmus
 * auf einer Kopie der Steine auf und spielt sie anschließend schrittweise auf
 * den Steinen ab.
 */
class Schritte {

	static final double		KEINEMARKIERUNG		= -2;
	static final double		MARKIERUNGUNTEN		= -1;

	/**
	 * Capacity of the recording. Reaching it in tausche or stein throws the endless-loop
	 * SortierException.
	 */
	private static final int		ENDLOSSCHLEIFE		= 600000;

	private int				aktuell;							// Index des aktuellen Schritts
	private int				ende;							// direkt hinter dem letzten Element
	private int				markierungvon;
	private int					markierungbis;
	private int				leseschreibzugriffe;
	private double				markierunghöhe;
	private String				text;
	private String				letztertext;
	private Schritt[]			schritte	= new Schritt[ENDLOSSCHLEIFE];	// feste Größe
	private int[]				kopie;
	private double				winkel;
	private double				deltawinkel;
	private boolean				aktiv;
	private boolean				schrittaktiv;
	private boolean				weiter;

	private static class Schritt {

		/**
		 * Positions and marking bounds are stored as short, so they must stay within its range.
		 */
		private short	pos1;
		private short	pos2;
		private short	von;
		private short	bis;
		private float	höhe;
		private String	text;

		private Schritt(int pos1, int pos2, int von, int bis, double höhe, String text) {
			this.pos1 = (short) pos1;
			this.pos2 = (short) pos2;
			this.von = (short) von;
			this.bis = (short) bis;
			this.höhe = (float) höhe;
			this.text = text;
		}
	}

	Schritte() {
		zurücksetzen();
	}

	void zurücksetzen() {
		ende = 0;
		aktuell = 0;
		markierungbis = 0;
		markierungvon = 0;
		markierunghöhe = KEINEMARKIERUNG;
		stop(false);
	}

	void stop(boolean weitermöglich) {
			weiter = aktiv ? weitermöglich : false; 	// erst aktiv abspeichern, dann Änderung
			aktiv = false;
	}

	boolean weitermöglich() {	
		return weiter;
	}

	void weiter() {
		if (weiter) {
			weiter = false;
			aktiv = true;
		}
	}

	boolean start(Steine steine, Geschwindigkeit geschwindigkeit) {
		schrittaktiv = false;
		// Playback starts only when unplayed steps remain. Returns false if the first step already
		// ended it.
		return (aktiv = (ende > aktuell)) ? step(steine, geschwindigkeit) != 0 : false;
	}

	/**
	 * Führt einen Animationsschritt aus; ist der Winkel abgelaufen, werden die
	 * Steine des aktuellen Schritts getauscht und zum nächsten Schritt gewechselt.
	 * 
	 * @param steine Objekt, in dem die aktuelle, nicht-sortierte Belegung enthalten ist
	 * @param geschwindigkeit aktuelle Geschwindigkeit
	 * @return 0 für Ende, 20 bzw. -1 nach einem abgeschlossenen Schritt, sonst 1
	 */
	int step(Steine steine, Geschwindigkeit geschwindigkeit) {
		if (!schrittaktiv) {
			// A recorded step with invalid positions is the call that threw, recorded before its
			// check: playback ends there and never executes it, even as the first step.
			if (schritte[aktuell].pos1 < 0 || schritte[aktuell].pos1 >= steine.anzahl() || schritte[aktuell].pos2 < 0 || schritte[aktuell].pos2 >= steine.anzahl()) {
				aktiv = false;
				return 0;
			}
			winkel = Math.PI;
			// The angle runs down to about 0 in steps of deltawinkel. A fast swap takes 1.2π /
			// 0.4π = 3 frames. A fast read takes 2 frames; a slow read takes get()/2 frames, e.g.
			// 25 at 50.
			if (schritte[aktuell].pos1 != schritte[aktuell].pos2) {
				if (geschwindigkeit.schnell())
				{
					winkel = Math.PI * 1.2;
					deltawinkel = Math.PI * 0.4;
				} else
				{
					// Frames = get() * sqrt(distance / (anzahl - 1)). At 50, a swap across the
					// full width takes 50 frames and one across a quarter takes 25. pos1 != pos2
					// ensures anzahl > 1.
					deltawinkel = Math.PI / geschwindigkeit.get() / Math.sqrt((double) Math.abs(schritte[aktuell].pos1 - schritte[aktuell].pos2) / (steine.anzahl() - 1));
				}
			} else if (geschwindigkeit.schnell())
			{
				deltawinkel = Math.PI * 0.5;
			} else
			{
				deltawinkel = Math.PI / geschwindigkeit.get() * 2;
			}
			schrittaktiv = true;
		}
		// The tolerance absorbs rounding, so exact multiples finish without an extra frame.
		if ((winkel -= deltawinkel) < 0.0001) {
			steine.tauschen(schritte[aktuell].pos1, schritte[aktuell].pos2);
			schrittaktiv = false; // da ein neuer Schritt kommt
			aktuell++;
			if (aktuell == ende) {
				aktiv = false;
				return 0;
			}
			if (!geschwindigkeit.schnell())
			{
				return 20;
			} 
				
			if (geschwindigkeit.schnell()) {
				return -1;
			}
		}
		return 1;  
	}

	int leseschreibzugriffe() {
		return leseschreibzugriffe;
	}

	boolean aktiv() {
		return aktiv;
	}

	boolean schrittaktiv() {
		return (aktiv && schrittaktiv);
	}

	void add(int pos1, int pos2) {
		// Keeps the last slot free and drops further steps silently instead of throwing.
		if (ende < ENDLOSSCHLEIFE - 1) {
			schritte[ende++] = new Schritt(pos1, pos2, markierungvon, markierungbis, markierunghöhe,text);
		}
	}

	boolean markierung() {
		// Markings stay visible while paused with a resume pending.
		return  ( (aktiv) || (weiter) ) && ( ende > aktuell) && schritte[aktuell].höhe > KEINEMARKIERUNG;	
	}

	int markierungVon() {		
		return schritte[aktuell].von;
	}

	int markierungBis() {
		return schritte[aktuell].bis;
	}

	double markierungHöhe() {
		return schritte[aktuell].höhe;
	}

	void setWinkel(double winkel) {
		this.winkel = winkel;
	}

	double winkel() {
		return winkel;
	}

	int von() {
		return (ende> aktuell) ? schritte[aktuell].pos1 : -1;
	}

	int nach() {
		return (ende> aktuell) ?schritte[aktuell].pos2 : -1;
	}

	void sortierenVorbereiten(Steine steine) {
		zurücksetzen();
		kopie = new int[steine.anzahl()];
		for (int n = 0; n < kopie.length; n++) {
			kopie[n] = steine.stein(n);
		}
		leseschreibzugriffe = 0;
	}

	/**
	 * Markiert die Steine im Bereich von .. bis mit der Markierungshöhe hoehe;
	 * bei ungültigen Werten wird eine SortierException geworfen.
	 */
	void markiere(int von, int bis, double hoehe) {
		markierungvon = von;
		markierungbis = bis;
		markierunghöhe = hoehe;
		// Heights from KEINEMARKIERUNG (-2) up to below kopie.length are valid. The fields are set
		// even when the check throws.
		if ((von < 0) || (von >= kopie.length) || (bis < 0) || (bis >= kopie.length) || (hoehe < KEINEMARKIERUNG) || (hoehe >= kopie.length)) {
			throw new SortierException(von, bis, hoehe, leseschreibzugriffe);
		}
	}

	void tausche(int e, int i) {
		if (ende < ENDLOSSCHLEIFE) // Schutz vor Endlosschleifen
		{
		// Recorded before the bounds check so playback stops exactly at the failing call.
		schritte[ende++] = new Schritt(e, i, markierungvon, markierungbis, markierunghöhe,text);
		if (e < 0 || e >= kopie.length || i < 0 || i >= kopie.length) {
			throw new SortierException(e, i, leseschreibzugriffe);
		}
		int tmp = kopie[e];
		kopie[e] = kopie[i];
		kopie[i] = tmp;
		// A swap counts as two accesses, a read as one.
		leseschreibzugriffe += 2;
		} else
		throw new SortierException();
	}

	int stein(int e) {
		if (ende < ENDLOSSCHLEIFE) // Schutz vor Endlosschleifen
		{
			// A read is recorded as a swap of a position with itself.
			schritte[ende++] = new Schritt(e, e, markierungvon, markierungbis, markierunghöhe,text); // erzeugt einen Schritt
			if (e < 0 || e >= kopie.length) {
				throw new SortierException(e, leseschreibzugriffe);
			}
			leseschreibzugriffe++;
			return kopie[e];
		} else
			throw new SortierException();
	}

	void setText(String text) {
		this.text = text;
		letztertext = text;
	}

	String getText() {
		// During playback this is the text of the current step, otherwise the last text set.
		return (aktiv) && (aktuell < schritte.length) && (schritte[aktuell] != null) ? schritte[aktuell].text : letztertext;
		
	}
}
