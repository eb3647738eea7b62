/*
 * Runs a Swing window in which a user hunts for a randomly drawn name in a Schuelerkartei, whose
 * size is picked by radio button, by typing indices; each lookup counts one step until the name
 * turns up. reset rebuilds the index, draws the target and clears the counters, and
 * eingabefeldActionPerformed handles typed indices; after a hit the next Enter calls reset. The
 * Automatik button starts a worker thread that calls automatik with the target, and code there
 * reaches the data through getAnzahl, getName and print. Those three check automatikläuft and
 * automatikThread and throw Error to stop a run that was cancelled or replaced. Manual and
 * automatic paths share schülerkartei, zuSuchenderSchüler, gefunden, anzahl and the text area.
 */
package drarotor;

public class GUI extends javax.swing.JFrame {

    /**
     * The card index being searched; reset replaces it with a new instance on every size change or
     * restart, so no lookups carry over.
     */
    private Schuelerkartei schülerkartei;
    /**
     * Name to find, drawn by reset; with the checkbox cleared it may be a name the index does not
     * hold, which the header line then says.
     */
    private String zuSuchenderSchüler;
    /**
     * Set by a lookup whose name equals the target; while true, the next Enter in the input field
     * starts a new search instead of looking up.
     */
    private boolean gefunden;
    /**
     * Lookups since the last reset or automatic start, printed as the step count on a hit; a hit
     * at the third lookup ends its line with "- 3 Schritte".
     */
    private int anzahl;
    /**
     * Written from the event thread only. While false, getAnzahl, getName and print throw Error,
     * as they do on any thread other than automatikThread.
     */
    private volatile boolean automatikläuft;
    /**
     * The worker of the latest automatic run. A worker whose run was cancelled and replaced by a
     * new one is no longer served by the accessors and leaves the new run alone.
     */
    private volatile Thread automatikThread;

    /**
     * Creates new form GUI
     */
    public GUI() {
        // Must come first, since every line below uses widgets it creates.
        initComponents();
        // Selected before reset, so the first target is drawn with getRandom(true).
        nurVorhandeEintraege.setSelected(true);
        // Replaces the placeholder text from initComponents with the largest size Schuelerkartei
        // reports.
        radioButtonMax.setText(Integer.toString(Schuelerkartei.getMaxSize()));
        // Builds the first index; radioButton1000 is preselected in initComponents, so the window
        // starts with 1000 entries.
        reset(null);
        automatikläuft = false;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroupSize = new javax.swing.ButtonGroup();
        radioButton50 = new javax.swing.JRadioButton();
        radioButton100 = new javax.swing.JRadioButton();
        radioButton500 = new javax.swing.JRadioButton();
        radioButton1000 = new javax.swing.JRadioButton();
        radioButtonMax = new javax.swing.JRadioButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        textArea = new javax.swing.JTextArea();
        buttonReset = new javax.swing.JButton();
        eingabefeld = new javax.swing.JTextField();
        buttonAutomatik = new javax.swing.JButton();
        labelBereich = new javax.swing.JLabel();
        nurVorhandeEintraege = new javax.swing.JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Binäre Suche");

        // The five size buttons share one group, so selecting one clears the others; each also
        // calls reset, so a size change at once starts a new search with a fresh index.
        buttonGroupSize.add(radioButton50);
        radioButton50.setText("50");
        radioButton50.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reset(evt);
            }
        });

        buttonGroupSize.add(radioButton100);
        radioButton100.setText("100");
        radioButton100.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reset(evt);
            }
        });

        buttonGroupSize.add(radioButton500);
        radioButton500.setText("500");
        radioButton500.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reset(evt);
            }
        });

        buttonGroupSize.add(radioButton1000);
        // The only button selected at start, so reset picks 1000 until the user chooses another.
        radioButton1000.setSelected(true);
        radioButton1000.setText("1000");
        radioButton1000.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reset(evt);
            }
        });

        buttonGroupSize.add(radioButtonMax);
        // Placeholder only; the constructor overwrites it with Schuelerkartei.getMaxSize().
        radioButtonMax.setText("xxx");
        radioButtonMax.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reset(evt);
            }
        });

        textArea.setEditable(false);
        textArea.setColumns(20);
        textArea.setFont(new java.awt.Font("Monospaced", 0, 12)); // NOI18N
        textArea.setRows(5);
        // The area is disabled as well as read-only; the black disabled color keeps its text from
        // being drawn greyed out.
        textArea.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        textArea.setEnabled(false);
        jScrollPane1.setViewportView(textArea);

        buttonReset.setFont(new java.awt.Font("sansserif", 0, 12)); // NOI18N
        buttonReset.setText("reset");
        buttonReset.setMargin(new java.awt.Insets(0, 0, 0, 0));
        buttonReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reset(evt);
            }
        });

        // A JTextField fires its action on Enter, so each Enter is one lookup attempt.
        eingabefeld.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                eingabefeldActionPerformed(evt);
            }
        });

        buttonAutomatik.setFont(new java.awt.Font("sansserif", 0, 12)); // NOI18N
        buttonAutomatik.setText("Automatik");
        buttonAutomatik.setMargin(new java.awt.Insets(0, 0, 0, 0));
        buttonAutomatik.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonAutomatikActionPerformed(evt);
            }
        });

        labelBereich.setFont(new java.awt.Font("sansserif", 0, 10)); // NOI18N
        labelBereich.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Only the initial text; reset rewrites it with the range of the chosen size.
        labelBereich.setText("(0 ... 999)");
        labelBereich.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        labelBereich.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        nurVorhandeEintraege.setText("nur Vorhandene Einträge");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(radioButton50)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(radioButton100)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(radioButton500)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(radioButton1000)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(radioButtonMax)
                        .addGap(18, 18, 18)
                        .addComponent(buttonReset, javax.swing.GroupLayout.PREFERRED_SIZE, 73, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonAutomatik, javax.swing.GroupLayout.PREFERRED_SIZE, 87, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(labelBereich, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(eingabefeld, javax.swing.GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)))
                    .addComponent(nurVorhandeEintraege))
                .addContainerGap(13, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(nurVorhandeEintraege)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(radioButton50)
                    .addComponent(radioButton100)
                    .addComponent(radioButton500)
                    .addComponent(radioButton1000)
                    .addComponent(radioButtonMax)
                    .addComponent(buttonReset, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonAutomatik, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(eingabefeld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelBereich)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 406, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the frame to the preferred sizes given above, including the 406-pixel-high output
        // area.
        pack();
    }//GEN-END:initComponents

    /**
     * Starts a new search: stops any automatic run, builds an index of the selected size, draws a
     * target and writes the header. Runs from each size button, the reset button, the constructor
     * and the Enter after a hit.
     */
    private void reset(java.awt.event.ActionEvent evt) {
        // Clearing the flag makes the worker's next getAnzahl, getName or print throw Error; reset
        // does not wait for the worker to end.
        if (automatikläuft) {
            automatikläuft = false;
            buttonAutomatik.setText("Automatik");
        }
        if (radioButton50.isSelected()){
            schülerkartei = new Schuelerkartei(50);
        } else if (radioButton100.isSelected()) {
            schülerkartei = new Schuelerkartei(100);
        } else if (radioButton500.isSelected()) {
            schülerkartei = new Schuelerkartei(500);
        } else if (radioButton1000.isSelected()) {
            schülerkartei = new Schuelerkartei(1000);
        } else {
            // Reached when radioButtonMax is selected; the no-argument constructor is used instead
            // of a count.
            schülerkartei = new Schuelerkartei();
        }
        // Shows the valid index range; with 50 entries the label reads "(0 ... 49)".
        labelBereich.setText("(0 ... "+(schülerkartei.size()-1)+")");
        zuSuchenderSchüler = schülerkartei.getRandom(nurVorhandeEintraege.isSelected());
        // The header says whether the target is in the index, so a search that cannot succeed is
        // marked from the start.
        textArea.setText("Suche "+ zuSuchenderSchüler + (schülerkartei.schülerInKartei(zuSuchenderSchüler) ? "":" (nicht in der Kartei)")+ ".\n\n");
        // Selecting the field text lets the next typed index replace the old one.
        eingabefeld.selectAll();
        eingabefeld.requestFocus();
        // Cleared last, so the new search counts steps from zero and Enter looks up again.
        gefunden = false;
        anzahl = 0;
    }

    /**
     * Handles Enter: after a hit it only restarts; otherwise it reads an index, prints its name
     * and counts the step, marking a hit with birth date and step count.
     */
    private void eingabefeldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_eingabefeldActionPerformed
        if (gefunden) reset(null);
        else
        try {
            // Integer.decode also takes a sign, hex with "0x" or "#" and octal with a leading
            // zero, so "0x1F" gives 31 and "017" gives 15; text that is no number throws
            // NumberFormatException, which the catch below drops without counting a step.
            int n = Integer.decode(eingabefeld.getText());
            // Indices outside 0 to size-1 print nothing and count no step.
            if ((n < 0) || (n >= schülerkartei.size())) {
                // nix machen?
            } else {
                String name = schülerkartei.getName(n);
                anzahl++;
                // The index is right-aligned in four columns, so 7 prints as "   7: " followed by
                // the name.
                textArea.append(String.format("%4d: %s", n, name));
                if (name.equals(zuSuchenderSchüler)) {
                    // On a hit the line gets the birth date and step count, and the newline after
                    // the if then leaves a blank line below it.
                    textArea.append(" "+schülerkartei.getGeburtsdatum(n)+" - "+anzahl+" Schritte\n");
                    gefunden = true;
                }
                textArea.append("\n");
            }
        } catch (NumberFormatException e) {
        }
        // Runs on every path, bad input included, so the field stays focused and ready to be
        // overwritten.
        eingabefeld.selectAll();
        eingabefeld.requestFocus();
    }//GEN-LAST:event_eingabefeldActionPerformed

    /**
     * Toggles the automatic run: a click while running cancels, otherwise a new worker searches
     * the current target.
     */
    private void buttonAutomatikActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonAutomatikActionPerformed
        if (automatikläuft) {
            // Cancelling only clears the flag; the worker ends at its next accessor call through
            // the Error thrown there, or when automatik returns on its own.
            automatikläuft = false;
            buttonAutomatik.setText("Automatik");
        } else {
            // Only the step counter is cleared; target, text and gefunden stay, so the run
            // continues the current search.
            anzahl = 0;
            automatikläuft = true;
            buttonAutomatik.setText("abbruch");
            // Assigned before start, so the worker's first accessor call already finds itself as
            // automatikThread.
            automatikThread = new Thread(new Runnable() {
                public void run() {
                    // The catch takes the Error the accessors throw on cancellation, and any other
                    // Error from automatik, and drops it so the cleanup below still runs.
                    try {
                        // The field is read when the worker begins, so it searches the target
                        // current at that moment.
                        automatik(zuSuchenderSchüler);
                    }
                    catch (Error e) {
                        
                    }
                    // Runs both after automatik returns and after a cancelling Error, so the
                    // button always reverts, on the event thread, unless a new run has started.
                    final Thread lauf = Thread.currentThread();
                    // Flag and button are changed on the event thread, not on the worker.
                    java.awt.EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            // After a cancel and a restart, automatikThread holds the new worker,
                            // so an old worker's cleanup leaves the new run's flag and button
                            // untouched.
                            if (automatikThread == lauf) {
                                automatikläuft = false;
                                buttonAutomatik.setText("Automatik");
                            }
                        }
                    });
                }

            });
            automatikThread.start();
        }
    }//GEN-LAST:event_buttonAutomatikActionPerformed

    /**
     * True only on the worker of the run that is still active. Each accessor throws its cancelling
     * Error otherwise.
     */
    private boolean läuftAutomatik() {
        // A cancelled worker still running after a new start sees the flag true but a different
        // thread, so it gets false.
        return automatikläuft && Thread.currentThread() == automatikThread;
    }

    /**
     * Returns the number of entries, not the step counter anzahl; valid indices for getName run
     * from 0 to this value minus one.
     */
    protected int getAnzahl() {
        if (!läuftAutomatik()) {
            throw new Error();
        } else {
            return schülerkartei.size();
        }
    }
    
    /**
     * Does what a typed index does, counting a step and printing the line, then returns the name
     * for the caller to compare; unlike manual input it checks no index range.
     */
    protected String getName(int n) {        
        if (!läuftAutomatik()) {
            throw new Error();
        } else {
            String name = schülerkartei.getName(n);
            anzahl++;
            textArea.append(String.format("%4d: %s", n, name));
            if (name.equals(zuSuchenderSchüler)) {
                textArea.append(" "+schülerkartei.getGeburtsdatum(n)+" - "+anzahl+" Schritte\n");
                gefunden = true;
            }
            textArea.append("\n");
            // Moving the caret to the end scrolls the area to the newest line.
            textArea.setCaretPosition(textArea.getText().length());
            return name;
        }
        
        
    }

    /**
     * Lets automatik write free text, one line per call, into the same area as the lookups.
     */
    protected void print(String text) {
        if (!läuftAutomatik()) {
            throw new Error();
        } else {
            textArea.append(text+"\n");
            textArea.setCaretPosition(textArea.getText().length());
        }
               
    }
    
    /**
     * Delegates without the thread check the protected accessors make.
     */
    private String getGeburtsdatum(int n) {
       return schülerkartei.getGeburtsdatum(n);
    }
    
    /**
     * Static and without the run check, so automatik can compare names at any time; the order is
     * that of Schuelerkartei.compare.
     */
    public static int compare(String s1, String s2) {
        return Schuelerkartei.compare(s1, s2);
    }
    
    /**
     * Called on the worker with the target name; with this empty body the worker returns at once
     * and its cleanup resets the button.
     */
    public void automatik(String zuSuchenderSchüler) {
        
    }    
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is built on the event thread, as Swing requires.
                new GUI().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonAutomatik;
    private javax.swing.ButtonGroup buttonGroupSize;
    private javax.swing.JButton buttonReset;
    private javax.swing.JTextField eingabefeld;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelBereich;
    private javax.swing.JCheckBox nurVorhandeEintraege;
    private javax.swing.JRadioButton radioButton100;
    private javax.swing.JRadioButton radioButton1000;
    private javax.swing.JRadioButton radioButton50;
    private javax.swing.JRadioButton radioButton500;
    private javax.swing.JRadioButton radioButtonMax;
    /**
     * Receives all output, from typed lookups and from the automatic run.
     */
    private javax.swing.JTextArea textArea;
    // End of variables declaration//GEN-END:variables
}
