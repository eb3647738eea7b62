/*
 * Defines the sorting algorithms to be animated: each subclass sorts the stones ascending in
 * sort(anzahl) and reaches them only through main, reading with stein, swapping with tausche and,
 * when markiert is set, showing the range under work and a height with markiere.
 */
package ixrotix;

/**
 * SortierAlgorithmus
 * 
 * Basisklasse der Ixrotix. Die Unterklassen sortieren die Steine aufsteigend und greifen dazu nur über die
 * Methoden von Sortierprogramm auf die Steine zu.
 */
abstract class SortierAlgorithmus {

	protected final Sortierprogramm	main;
	protected final boolean			markiert;
	private final String			name;

	SortierAlgorithmus(Sortierprogramm main, String name, boolean markiert) {
		this.main = main;
		this.name = name;
		this.markiert = markiert;
	}

	String getName() {
		return name;
	}

	abstract void sort(int anzahl);

	static class Quicksort extends SortierAlgorithmus {

		Quicksort(Sortierprogramm main, boolean markiert) {
			super(main, "Quicksort", markiert);
		}

		void sort(int anzahl) {
			sort(0, anzahl - 1);
		}

		private void sort(int links, int rechts) {
			if (links < rechts) {
				int l = links;
				int r = rechts;
				if (markiert)
					main.markiere(l, r);
				int wertl = main.stein(l);
				int wertr = main.stein(r);
				// The pivot is the mean of the two end values, e.g. 3 and 8 give m = 5, marked at
				// height 5.5 so the line lies between the two value groups.
				int m = (wertl + wertr) / 2;
				if (markiert)
					main.markiere(l, r, m + 0.5);
				for (;;) {
					L: {
						while (wertl <= m) {
							l++;
							if (l == r) {
								wertl = wertr;
								break L;
							}
							wertl = main.stein(l);
						}
						if (l < r) {
							while (wertr > m) {
								r--;
								if (r == l) {
									wertr = wertl; // verhindert weiteres Tauschen
									break;
								}
								wertr = main.stein(r);
							}
						}
					}
					if (l >= r)
						break;
					main.tausche(l, r);
					// Swaps the cached values too, so wertl and wertr keep matching positions l
					// and r without reading them again.
					int tmp = wertl;
					wertl = wertr;
					wertr = tmp;
				}
				sort(l, rechts);
				sort(links, r - 1);
			}
		}
	}

	static class Maxsort extends SortierAlgorithmus {

		Maxsort(Sortierprogramm main, boolean markiert) {
			super(main, "Maxsort", markiert);
		}

		void sort(int anzahl) {
			for (int e = anzahl - 1; e > 0; e--) {
				main.markiere(0, e);
				int pos = 0;
				int tmp, max = main.stein(0);
				if (markiert)
					main.markiere(0, e, max);
				for (int i = 1; i <= e; i++) {
					if ((tmp = main.stein(i)) > max) {
						max = tmp;
						pos = i;
						if (markiert)
							main.markiere(0, e, max);
					}
				}
				if (markiert)
					main.markiere();
				// Swaps only when the maximum is not already at the end; ties keep the first
				// maximum because the comparison is strict.
				if (pos != e) {
					main.tausche(pos, e);
				}
			}
		}
	}

	/**
	 * Bubblesort Optimiert: wenn kein Tausch erfolgte, ist man fertig und der Algorithmus beendet sich. 
	 */
	static class Bubblesort extends SortierAlgorithmus {

		Bubblesort(Sortierprogramm main, boolean markiert) {
			super(main, "Bubblesort", markiert);
		}

		void sort(int anzahl) {
			for (int i = anzahl ; i > 1; i--) {
				int flag = 0;
				if (markiert)
					main.markiere(0, 1);
				int alt, neu;
				alt = main.stein(0);
				for (int e = 1; e < i; e++) {
					if (markiert)
						main.markiere(e - 1, e, alt);
					// On a swap alt is kept, because the larger value has moved to position e;
					// otherwise the new, larger value becomes alt.
					if ((neu = main.stein(e)) < alt) {
						main.tausche(e - 1, e);
						flag = 1;
					} else
						alt = neu;
				}
				if (flag == 0)	// kein Tausch: bereits sortiert
					break;
			}
		}
	}

}
