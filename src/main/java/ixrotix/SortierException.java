/*
 * Carries, for a failed call of a sorting algorithm, a text naming the call with its arguments and
 * how many read and write operations came before it; as an Error it passes catch blocks for
 * Exception.
 */
package ixrotix;

class SortierException extends Error {

	private final String textFehler;
	private final int   schritte;

	/** Fehler in stein() */
	SortierException(int nummer, int schritt) {
		textFehler = "stein(" + nummer + ")";
		schritte = schritt;
	}

	/** Fehler in tausche() */
	SortierException(int nummer1, int nummer2, int schritt) {
		textFehler = "tausche(" + nummer1 + ", " + nummer2 + ")";
		schritte = schritt;
	}

	/** Endlosschleife */
	SortierException() {
		textFehler = "Endlosschleife";
		// -1 marks the endless loop case, for which hasPosition reports no position.
		schritte = -1;
	}

	/** Fehler in markiere() */
	SortierException(int von, int bis, double höhe, int schritt) {
		textFehler = "markiere(" + von + ", " + bis + ", " + Sortierprogramm.decimalFormat.format(höhe) + ")";
		schritte = schritt;
	}

	String getTextFehler() {
		return textFehler;
	}

	boolean hasPosition() {
		return (schritte >= 0);
	}

	String getTextPosition() {
		return "nach " + schritte + " Lese- und Schreiboperationen";
	}
}
