/*
 * Builds a Swing window with a drawing area, view controls (pan, zoom, reset, axis toggles and a
 * readout of the visible corners) and a two-pane text console. Buttons, spinners and checkboxes
 * call into the current GraphingPanel. A property listener attached to that panel pushes its
 * changes back into the corner labels and checkboxes. Pressing and releasing Ctrl+Enter in the
 * input pane takes its text, echoes it in italics to the read-only output pane, clears the input
 * and hands the text to each registered CmdListener. Listeners can write results back through
 * display and the named output styles.
 */
package cs34q.gfx;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.KeyStroke;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Keymap;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * A JFrame whose components are built by initComponents and wired to a GraphingPanel that can be
 * swapped at runtime through setGraphArea.
 */
public class GraphingFrame extends javax.swing.JFrame { 
	private static final long serialVersionUID = 1L;

	/**
	 * The panel currently shown. The change listener compares each event's source with this field
	 * as it reads at event time, so after a swap only the new panel's events are handled.
	 */
	GraphingPanel graphArea;
	private String cmdBuffer;
	/**
	 * Receivers of each sent command, notified in the order they were added. Duplicates are
	 * allowed, and a duplicate is then called once per entry.
	 */
	private ArrayList<CmdListener> cmdListeners;
	/**
	 * A keymap that inherits from the input pane's original one, so ordinary editing keys still
	 * resolve through the parent.
	 */
	private Keymap inputKeyMap;
	private Document inDoc;
	/**
	 * The output pane's document. Styles added here are looked up by name in doSendAction and
	 * getOutputStyle.
	 */
	private StyledDocument outDoc;
	/**
	 * The base style named "default". The "input" style and any style added with a null parent
	 * inherit from it.
	 */
	private Style outStyle;
	
    /**
     * Creates new form GraphingFrame
     */
    public GraphingFrame() {
        // Delegates with an empty title, so both constructors go through the same setup.
        this("");
    }

	public GraphingFrame(String title) {
		super(title);
		// Must run first, because every widget field used below, including graphPanel and
		// inputEditorPane, is created inside initComponents.
		initComponents();
		graphArea = new GraphingPanel();
		graphPanel.add(graphArea);
		// Each call makes a fresh listener with its own checkbox map. Without it, the corner
		// labels and checkboxes would not follow changes made inside the panel.
		graphArea.addListener(mkChangeListener());
		
		// initialize command input from text area
		cmdListeners = new ArrayList<>();
		// create new keybinding group for input text area
		inputKeyMap = JEditorPane.addKeymap("CmdBindings", inputEditorPane.getKeymap());
		// sendAction is an instance field initializer, which Java runs before this constructor
		// body, so it is already non-null when the binding is added here.
		setupCmdKeyBindings(inputKeyMap);
		inputEditorPane.setKeymap(inputKeyMap);
		// keep the input text area's document
		inDoc = inputEditorPane.getDocument();
		
		// initialize command output to text area
		// set default styles
		outDoc = (StyledDocument)outputTextArea.getDocument();
		// This is the default style of the shared default StyleContext, so setting its font family
		// changes that shared style itself. Output text then uses the same family as the input
		// pane.
		Style defStyle = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		StyleConstants.setFontFamily(defStyle, inputEditorPane.getFont().getFamily());
		outStyle = outDoc.addStyle("default", defStyle);
		// A child of outStyle that only adds italics. doSendAction looks it up by the name "input"
		// to echo commands.
		Style s = outDoc.addStyle("input", outStyle);
		StyleConstants.setItalic(s, true);
	}
	
	/**
	 * Binds the send action to the release of Ctrl+Enter, because the last argument true makes the
	 * key stroke fire on key release. A plain Enter still reaches the parent keymap and inserts a
	 * newline.
	 */
	private void setupCmdKeyBindings(Keymap keymap) {
		keymap.addActionForKeyStroke(
			KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, true),
			sendAction); 
	}

	/**
	 * Kept as a field so the same Action object is shared by the key binding. The work itself is
	 * done in doSendAction, which has access to the frame's state.
	 */
	private Action sendAction = new AbstractAction("SEND") {
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e) {
			doSendAction(e);
		}
	};
	
	private void doSendAction(ActionEvent e) {
		// Leading and trailing whitespace is dropped before echoing and notifying. An empty input
		// still echoes a blank line and still notifies every listener with "".
		String text = inputEditorPane.getText().trim();
		
		// put text in buffer
		cmdBuffer = text;
		// display in output window
		Style inpStyle = outDoc.getStyle("input");
		// The echo and its newline are two separate appends at the document end. For example,
		// sending "plot x" adds "plot x\n" in italics after any earlier output.
		display(text, inpStyle);
		display("\n", inpStyle); // newline;
		// remove text from input window
		try {
			// Clears the input before the listeners run, so a listener sees an empty input pane
			// and may put new text there.
			inDoc.remove(0, inDoc.getLength()); // the whole input
		} catch (BadLocationException ex) {
			// A failed removal is only logged. The echo has already happened and the listeners are
			// still notified.
			Logger.getLogger(GraphingFrame.class.getName()).log(Level.SEVERE, null, ex);
		}
		// notify all listeners
		for (CmdListener l : cmdListeners) {
			// Each listener gets the trimmed text and this frame, so it can reply with display. If
			// a listener calls addCmdListener or removeCmdListener during this loop, the ArrayList
			// iterator throws ConcurrentModificationException. removeAllCmdListeners swaps in a
			// new list, so this loop finishes over the old one.
			l.cmdReceived(text, this);
		}
	}
	
	/**
	 * Shared with the change listener. It gives two decimals per coordinate in the default locale,
	 * for example -10f becomes "(-10.00, -10.00)", matching the initial labels set in
	 * initComponents.
	 */
	private final String COORD_FORMAT = "(%.2f, %.2f)";

    public GraphingPanel getGraphArea() {
        return graphArea;
    }
    
    /**
     * area must be non-null, because its addListener is called. The old panel is only removed from
     * the container, and any events it still fires are ignored because their source no longer
     * equals graphArea.
     */
    public void setGraphArea(GraphingPanel area) {
        graphPanel.remove(graphArea);
        graphArea = area;
        graphPanel.add(graphArea);
        // A new listener is needed because the existing ones ignore any source other than the
        // current graphArea.
        graphArea.addListener(mkChangeListener());
        // Lays out again so the newly added panel gets a size inside graphPanel's one-cell grid.
        validate();
    }
    
    /**
     * Returns null for a name that was never added. display accepts that null and inserts the text
     * with no attributes.
     */
    public Style getOutputStyle(String name) {
    	return outDoc.getStyle(name);
    }
    
    /**
     * A null parent makes the new style inherit from the "default" style, so it keeps the input
     * pane's font family.
     */
    public Style addOutputStyle(String name, Style parent) {
 		if (parent == null) {
			return outDoc.addStyle(name, outStyle);
		} else {
    	return outDoc.addStyle(name, parent);
    }
    }
    
    /**
     * Appends text to the end of the output pane. Because outputTextArea is only non-editable for
     * the user, inserting through the document still works.
     */
    public void display(String text, AttributeSet attribs) {
    	Position outputEnd = outDoc.getEndPosition();
    	try {
	    	// A document's end position is one past its last character, because of the implicit
	    	// trailing newline, so offset minus one equals getLength and the text is appended. On
	    	// an empty document the end offset is 1, so the insert goes at 0.
	    	outDoc.insertString(outputEnd.getOffset()-1, text, attribs);
    	} catch (BadLocationException ex) {
    		Logger.getLogger(GraphingFrame.class.getName()).log(Level.SEVERE, null, ex);
    	}
    }
    
    public void addCmdListener(CmdListener l) {
        cmdListeners.add(l);
    }
    
    public void removeCmdListener(CmdListener l) {
        cmdListeners.remove(l);
    }
    
    /**
     * Replaces the list rather than clearing it, so a notification loop already running over the
     * old list still completes.
     */
    public void removeAllCmdListeners() {
        cmdListeners= new ArrayList<>();
    }
    
    private PropertyChangeListener mkChangeListener() {
    	// Maps each visibility property name to the checkbox that mirrors it. Properties missing
    	// from the map are ignored after the cast below.
    	final HashMap<String, JCheckBox> checkBoxMap = new HashMap<>();
    	checkBoxMap.put(GraphingPanel.EVT_SHOW_X_AXIS, xAxisCheckBox);
    	checkBoxMap.put(GraphingPanel.EVT_SHOW_Y_AXIS, yAxisCheckBox);
        checkBoxMap.put(GraphingPanel.EVT_SHOW_X_MARKS, xMarksCheckBox);
        checkBoxMap.put(GraphingPanel.EVT_SHOW_Y_MARKS, yMarksCheckBox);
        
    	return new PropertyChangeListener() {
    		@Override
    		public void propertyChange(PropertyChangeEvent evt) {
    			// Events from any other source are ignored, including a panel that setGraphArea
    			// has replaced.
    			if (evt.getSource() == graphArea) {
    				String property = evt.getPropertyName();
    				if (property.equals(GraphingPanel.EVT_EXTENTS_CHANGED)) {
    					// The new value must be a float array of at least four entries:
    					// bottom-left x, y, then top-right x, y. For example, {-2, -1, 3, 4} shows
    					// "(-2.00, -1.00)" and "(3.00, 4.00)".
    					float[] extents = (float[])evt.getNewValue();
    					botLeftCoordLabel.setText(String.format(COORD_FORMAT,
                                                                extents[0], extents[1]));
                        topRightCoordLabel.setText(String.format(COORD_FORMAT,
                                                                 extents[2], extents[3]));
    				}
    				else {
                    // Every property other than the extents event must carry a Boolean new value.
                    // The cast and unboxing happen before the map lookup, so this holds even for
                    // names with no checkbox.
                    boolean visible = (Boolean)evt.getNewValue();
                    JCheckBox box = checkBoxMap.get(property);
                    if (box != null) {
                        // setSelected changes the box without firing an ActionEvent, so the
                        // checkbox handlers do not run and send the same state back to the panel.
                        box.setSelected(visible);
                        box.repaint();
                    }
				}
			}
		}
        };
      }

    /**
     * Creates and arranges every widget and attaches the button and checkbox handlers. It leaves
     * graphPanel empty; the constructor adds the drawing panel afterwards.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jSplitPane1 = new javax.swing.JSplitPane();
        graphContainerPanel = new javax.swing.JPanel();
        jSplitPane2 = new javax.swing.JSplitPane();
        graphPanel = new javax.swing.JPanel();
        graphControlsPanel = new javax.swing.JPanel();
        panLabel = new javax.swing.JLabel();
        panZoomPanel = new javax.swing.JPanel();
        vertPanPanel = new javax.swing.JPanel();
        // The fillers take the first and last cells of the one-column grid, so the up and down
        // buttons sit in the middle. GridLayout gives every cell the same size and ignores the
        // fillers' maximum sizes.
        filler3 = new javax.swing.Box.Filler(new java.awt.Dimension(0,
                        0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0,
                        32767));
        panUpButton = new javax.swing.JButton();
        vPanIncrSpinner = new javax.swing.JSpinner();
        panDownButton = new javax.swing.JButton();
        filler4 = new javax.swing.Box.Filler(new java.awt.Dimension(0,
                        0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0,
                        32767));
        horizPanPanel = new javax.swing.JPanel();
        leftFiller = new javax.swing.Box.Filler(new java.awt.Dimension(0,
                        0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767,
                        0));
        panLeftButton = new javax.swing.JButton();
        hPanIncrSpinner = new javax.swing.JSpinner();
        panRightButton = new javax.swing.JButton();
        rightFiller = new javax.swing.Box.Filler(new java.awt.Dimension(0,
                        0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767,
                        0));
        zoomPanel = new javax.swing.JPanel();
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0,
                        0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0,
                        20));
        zoomInButton = new javax.swing.JButton();
        zoomSpinner = new javax.swing.JSpinner();
        zoomResetButton = new javax.swing.JButton();
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0,
                        0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0,
                        20));
        panHomePanel = new javax.swing.JPanel();
        panHomeButton = new javax.swing.JButton();
        axesControlsPanel = new javax.swing.JPanel();
        axesLabel = new javax.swing.JLabel();
        axesButtonsPanel = new javax.swing.JPanel();
        xAxisCheckBox = new javax.swing.JCheckBox();
        yAxisCheckBox = new javax.swing.JCheckBox();
        xMarksCheckBox = new javax.swing.JCheckBox();
        yMarksCheckBox = new javax.swing.JCheckBox();
        jSeparator1 = new javax.swing.JSeparator();
        extentsInfoPanel = new javax.swing.JPanel();
        extentsLabelsPanel = new javax.swing.JPanel();
        bottomLeftTitleLabel = new javax.swing.JLabel();
        topRightTitleLabel = new javax.swing.JLabel();
        extentsValuesPanel = new javax.swing.JPanel();
        botLeftCoordLabel = new javax.swing.JLabel();
        topRightCoordLabel = new javax.swing.JLabel();
        textContainerPanel = new javax.swing.JPanel();
        inputAreaPanel = new javax.swing.JPanel();
        messageScrollPane = new javax.swing.JScrollPane();
        messageTextPane = new javax.swing.JTextPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        inputEditorPane = new javax.swing.JEditorPane();
        textScrollPane = new javax.swing.JScrollPane();
        outputTextArea = new javax.swing.JTextPane();

        // Closing this window ends the whole program.
        setDefaultCloseOperation(
                        javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // One row with as many columns as there are children; the split pane is its only child, so
        // it fills the frame.
        getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        // Puts the graph area above and the text console below, with one-touch arrows to collapse
        // either side.
        jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane1.setOneTouchExpandable(true);
        jSplitPane1.setOpaque(true);
        // Together with pack at the end, this preferred size sets the frame's initial size.
        jSplitPane1.setPreferredSize(new java.awt.Dimension(600, 600));

        graphContainerPanel.setLayout(new java.awt.GridLayout(1, 0));

        // 90 percent of any extra width goes to the drawing area on the left and 10 percent to the
        // controls.
        jSplitPane2.setResizeWeight(0.9);

        graphPanel.setToolTipText("The drawing area lives here");
        // Whatever GraphingPanel is placed here fills this one-by-one grid completely.
        graphPanel.setMinimumSize(new java.awt.Dimension(300, 300));
	graphPanel
		.setPreferredSize(new java.awt.Dimension(400, 400));
        graphPanel.setLayout(new java.awt.GridLayout(1, 1));
        jSplitPane2.setLeftComponent(graphPanel);

        graphControlsPanel.setMinimumSize(new java.awt.Dimension(200, 194));
        graphControlsPanel.setPreferredSize(new java.awt.Dimension(250, 250));
        // The controls stack from top to bottom: the pan label, the pan and zoom block, a
        // separator, then the corner readout.
        graphControlsPanel
                        .setLayout(new javax.swing.BoxLayout(
                                        graphControlsPanel,
                                        javax.swing.BoxLayout.PAGE_AXIS));

        panLabel.setText("Pan");
        graphControlsPanel.add(panLabel);

        panZoomPanel.setMaximumSize(new java.awt.Dimension(600, 500));
        panZoomPanel.setMinimumSize(new java.awt.Dimension(300, 200));
        panZoomPanel.setPreferredSize(new java.awt.Dimension(300, 300));
        panZoomPanel.setLayout(new java.awt.BorderLayout());

        vertPanPanel.setMinimumSize(new java.awt.Dimension(50, 106));
        vertPanPanel.setPreferredSize(new java.awt.Dimension(50, 160));
        vertPanPanel.setLayout(new java.awt.GridLayout(0, 1, 0, 5));

        filler3.setFocusable(false);
        vertPanPanel.add(filler3);

	panUpButton
		.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        // getResource returns null when the image is not on the classpath under /cs34q/gfx, and an
        // ImageIcon built from a null URL fails. The same applies to every icon below.
        panUpButton
                        .setIcon(new javax.swing.ImageIcon(getClass()
                                        .getResource("/cs34q/gfx/up.png")));
        panUpButton.setToolTipText("Pan Up");
        panUpButton.setMaximumSize(new java.awt.Dimension(75, 75));
        panUpButton.setPreferredSize(new java.awt.Dimension(50, 50));
        // Each handler only forwards to a named method, which reads the spinner value and calls
        // the panel.
        panUpButton
                        .addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
				panUpButtonActionPerformed(evt);
                            }
                        });
        vertPanPanel.add(panUpButton);

	// Start at 1, with a minimum of 0.5, no upper bound (null) and a step of 0.5. The values are
	// Doubles, which is why the pan handlers can cast getValue to Double.
	vPanIncrSpinner
		.setModel(new javax.swing.SpinnerNumberModel(
				Double.valueOf(1), Double.valueOf(0.5),
				null, Double.valueOf(0.5)));
        vPanIncrSpinner.setMinimumSize(new java.awt.Dimension(60, 32));
        vertPanPanel.add(vPanIncrSpinner);

	panDownButton
		.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        panDownButton.setIcon(new javax.swing.ImageIcon(getClass()
                        .getResource("/cs34q/gfx/down.png")));
        panDownButton.setToolTipText("Pan Down");
        panDownButton.setMaximumSize(new java.awt.Dimension(75, 75));
        panDownButton.setPreferredSize(new java.awt.Dimension(50, 50));
        panDownButton
                        .addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
								panDownButtonActionPerformed(evt);
                            }
                        });
        vertPanPanel.add(panDownButton);

        filler4.setFocusable(false);
        vertPanPanel.add(filler4);

        panZoomPanel.add(vertPanPanel, java.awt.BorderLayout.WEST);

        // One row with a 5 pixel gap: filler, left button, step spinner, right button, filler.
        horizPanPanel.setLayout(new java.awt.GridLayout(1, 0, 5, 0));

        leftFiller.setFocusable(false);
        horizPanPanel.add(leftFiller);

	panLeftButton
		.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        panLeftButton.setIcon(new javax.swing.ImageIcon(getClass()
                        .getResource("/cs34q/gfx/back.png")));
        panLeftButton.setToolTipText("Pan Left");
        panLeftButton.setMaximumSize(new java.awt.Dimension(75, 75));
        panLeftButton.setPreferredSize(new java.awt.Dimension(50, 50));
        panLeftButton
                        .addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
				panLeftButtonActionPerformed(evt);
                            }
                        });
        horizPanPanel.add(panLeftButton);

	hPanIncrSpinner
		.setModel(new javax.swing.SpinnerNumberModel(
				Double.valueOf(1), Double.valueOf(0.5),
				null, Double.valueOf(0.5)));
        hPanIncrSpinner.setMinimumSize(new java.awt.Dimension(60, 32));
        horizPanPanel.add(hPanIncrSpinner);

	panRightButton
		.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        panRightButton.setIcon(new javax.swing.ImageIcon(getClass()
                        .getResource("/cs34q/gfx/forward.png")));
        panRightButton.setToolTipText("Pan Right");
        panRightButton.setPreferredSize(new java.awt.Dimension(50, 50));
        panRightButton
                        .addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
				panRightButtonActionPerformed(evt);
                            }
                        });
        horizPanPanel.add(panRightButton);

        rightFiller.setFocusable(false);
        horizPanPanel.add(rightFiller);

        panZoomPanel.add(horizPanPanel, java.awt.BorderLayout.NORTH);

        // A single column with a 5 pixel vertical gap, laid out like the vertical pan column:
        // filler, zoom button, ratio spinner, reset button, filler.
        zoomPanel.setLayout(new java.awt.GridLayout(0, 1, 0, 5));

        filler1.setFocusable(false);
        zoomPanel.add(filler1);

	zoomInButton
		.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        zoomInButton.setIcon(new javax.swing.ImageIcon(getClass()
                        .getResource("/cs34q/gfx/zoom-in.png")));
        zoomInButton.setToolTipText("Set zoom ratio to value shown");
        zoomInButton
                        .addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
                                zoomInButtonActionPerformed(evt);
                            }
                        });
        zoomPanel.add(zoomInButton);
        zoomInButton.getAccessibleContext().setAccessibleName("SetZoom");

	// The minimum here is 0.0, unlike the pan spinners, so zero can be chosen;
	// zoomInButtonActionPerformed skips the call in that case.
	zoomSpinner
		.setModel(new javax.swing.SpinnerNumberModel(
				Double.valueOf(1), Double.valueOf(0.0),
				null, Double.valueOf(0.1)));
        zoomSpinner
                        .setToolTipText("Choose the scaling ratio");
        zoomSpinner.setAutoscrolls(true);
        zoomSpinner.setMinimumSize(new java.awt.Dimension(60, 32));
        zoomSpinner.setPreferredSize(new java.awt.Dimension(72, 32));
        zoomPanel.add(zoomSpinner);

	zoomResetButton
		.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        zoomResetButton.setIcon(new javax.swing.ImageIcon(getClass()
                        .getResource("/cs34q/gfx/zoom-original.png")));
        zoomResetButton.setToolTipText("Reset zoom ratio to 1");
        zoomResetButton
                        .setHorizontalTextPosition(
                                        javax.swing.SwingConstants.CENTER);
        zoomResetButton
                        .setVerticalTextPosition(
                                        javax.swing.SwingConstants.BOTTOM);
        zoomResetButton
                        .addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
								zoomResetButtonActionPerformed(evt);
                            }
                        });
        zoomPanel.add(zoomResetButton);

        filler2.setFocusable(false);
        zoomPanel.add(filler2);

        panZoomPanel.add(zoomPanel, java.awt.BorderLayout.EAST);

	panHomePanel
		.setPreferredSize(new java.awt.Dimension(50, 50));

	panHomeButton
		.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        panHomeButton.setText("Reset");
        panHomeButton.setToolTipText("Restor view to default");
        panHomeButton.setMaximumSize(new java.awt.Dimension(75, 75));
        panHomeButton.setPreferredSize(new java.awt.Dimension(30, 25));
        panHomeButton
                        .addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
                                panHomeButtonActionPerformed(evt);
                            }
                        });

        // With GroupLayout, the explicit size arguments replace the button's earlier 30 by 25
        // preferred size. The button becomes a fixed 75 by 75 square, with stretchable gaps on
        // each side that keep it roughly centred.
        javax.swing.GroupLayout panHomePanelLayout = new javax.swing.GroupLayout(
                        panHomePanel);
        panHomePanel.setLayout(panHomePanelLayout);
        // Gaps of 28 and 31 pixels left and right, each able to grow up to Short.MAX_VALUE.
        panHomePanelLayout
                        .setHorizontalGroup(panHomePanelLayout
                                        .createParallelGroup(
                                                        javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(
                                                        panHomePanelLayout
                                                                        .createSequentialGroup()
                                                                        .addContainerGap(
                                                                                        28,
                                                                                        Short.MAX_VALUE)
                                                                        .addComponent(
                                                                                        panHomeButton,
                                                                                        javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                                        75,
                                                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addContainerGap(
                                                                                        31,
                                                                                        Short.MAX_VALUE)));
        // The vertical gaps are 79 above and 89 below, also stretchable.
        panHomePanelLayout
                        .setVerticalGroup(panHomePanelLayout
                                        .createParallelGroup(
                                                        javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(
                                                        panHomePanelLayout
                                                                        .createSequentialGroup()
                                                                        .addContainerGap(
                                                                                        79,
                                                                                        Short.MAX_VALUE)
                                                                        .addComponent(
                                                                                        panHomeButton,
                                                                                        javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                                        75,
                                                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addContainerGap(
                                                                                        89,
                                                                                        Short.MAX_VALUE)));

        // The pan and zoom block is a BorderLayout: horizontal pan on top, vertical pan on the
        // left, zoom on the right, the reset button in the centre and the axis toggles at the
        // bottom.
        panZoomPanel.add(panHomePanel, java.awt.BorderLayout.CENTER);

        axesControlsPanel
                        .setLayout(new javax.swing.BoxLayout(
                                        axesControlsPanel,
                                        javax.swing.BoxLayout.PAGE_AXIS));

        axesLabel.setText("Axes");
        axesControlsPanel.add(axesLabel);

	axesButtonsPanel
		.setMaximumSize(new java.awt.Dimension(400, 50));
        // Two rows with columns computed from the child count, so the four checkboxes form a
        // two-by-two grid.
        axesButtonsPanel.setLayout(new java.awt.GridLayout(2, 0));

	xAxisCheckBox
		.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        xAxisCheckBox.setText("x - Axis");
        xAxisCheckBox
                        .addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
								xAxisCheckBoxActionPerformed(evt);
                            }
                        });
        axesButtonsPanel.add(xAxisCheckBox);

	yAxisCheckBox
		.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        yAxisCheckBox.setText("y - Axis");
        yAxisCheckBox
                        .addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
								yAxisCheckBoxActionPerformed(evt);
                            }
                        });
        axesButtonsPanel.add(yAxisCheckBox);

	xMarksCheckBox
		.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        xMarksCheckBox.setText("x - Scale");
        xMarksCheckBox
                        .addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
								xMarksCheckBoxActionPerformed(evt);
                            }
                        });
        axesButtonsPanel.add(xMarksCheckBox);

	yMarksCheckBox
		.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        yMarksCheckBox.setText("y - Scale");
        yMarksCheckBox
                        .addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
                                yMarksCheckBoxActionPerformed(evt);
                            }
                        });
        axesButtonsPanel.add(yMarksCheckBox);

        axesControlsPanel.add(axesButtonsPanel);

        panZoomPanel.add(axesControlsPanel, java.awt.BorderLayout.PAGE_END);

        graphControlsPanel.add(panZoomPanel);

	jSeparator1
		.setMaximumSize(new java.awt.Dimension(32767, 50));
        graphControlsPanel.add(jSeparator1);

        // Two equal columns 5 pixels apart: the right-aligned titles and the coordinate values.
        extentsInfoPanel.setLayout(new java.awt.GridLayout(1, 2, 5, 0));

        extentsLabelsPanel.setLayout(new java.awt.GridLayout(0, 1));

	bottomLeftTitleLabel
		.setHorizontalAlignment(
				javax.swing.SwingConstants.TRAILING);
        bottomLeftTitleLabel.setText("Bottom Left:");
        extentsLabelsPanel.add(bottomLeftTitleLabel);

	topRightTitleLabel
		.setHorizontalAlignment(
				javax.swing.SwingConstants.TRAILING);
        topRightTitleLabel.setText("Top Right:");
        topRightTitleLabel
                        .setHorizontalTextPosition(
                                        javax.swing.SwingConstants.RIGHT);
        extentsLabelsPanel.add(topRightTitleLabel);

        extentsInfoPanel.add(extentsLabelsPanel);

        extentsValuesPanel.setLayout(new java.awt.GridLayout(0, 1));

	// The initial text assumes a view from -10 to 10 on both axes. The change listener overwrites
	// it on the first extents event.
	botLeftCoordLabel
		.setText(String.format("(%.2f, %.2f)", -10f, -10f));
        extentsValuesPanel.add(botLeftCoordLabel);

	topRightCoordLabel
		.setText(String.format("(%.2f, %.2f)", 10f, 10f));
        extentsValuesPanel.add(topRightCoordLabel);

        extentsInfoPanel.add(extentsValuesPanel);

        graphControlsPanel.add(extentsInfoPanel);

        jSplitPane2.setRightComponent(graphControlsPanel);

        graphContainerPanel.add(jSplitPane2);

        jSplitPane1.setTopComponent(graphContainerPanel);

        // Splits the console into the input side on the left and the output on the right, each
        // half the width.
        textContainerPanel.setLayout(new java.awt.GridLayout(1, 2));

        inputAreaPanel.setLayout(new java.awt.BorderLayout());

        messageTextPane
                        .setText("Enter commands below.  Send by pressing CTRL+ENTER.");
        messageScrollPane.setViewportView(messageTextPane);

        inputAreaPanel.add(messageScrollPane, java.awt.BorderLayout.NORTH);

	// The font and colour set here are read by the constructor, which copies the font family into
	// the output's default style.
	inputEditorPane.setBackground(
			new java.awt.Color(203, 228, 203));
	inputEditorPane
		.setFont(new java.awt.Font("DejaVu Sans Mono", 0, 12));
        inputEditorPane.setToolTipText("");
        jScrollPane1.setViewportView(inputEditorPane);

        inputAreaPanel.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        textContainerPanel.add(inputAreaPanel);

        // Blocks typing only. display still writes through the document.
        outputTextArea.setEditable(false);
        outputTextArea.setToolTipText("");
        textScrollPane.setViewportView(outputTextArea);

        textContainerPanel.add(textScrollPane);

        jSplitPane1.setBottomComponent(textContainerPanel);

        getContentPane().add(jSplitPane1);

        // Sizes the window from the preferred sizes set above, mainly the 600 by 600 outer split
        // pane.
        pack();
    }//GEN-END:initComponents

    private void panRightButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_panRightButtonActionPerformed
        // A positive step moves by +x. The left handler sends the same step negated, so one click
        // of each cancels out.
        double xinc = (Double)hPanIncrSpinner.getModel().getValue();
        graphArea.pan((float)xinc, 0);
    }//GEN-LAST:event_panRightButtonActionPerformed

    private void panDownButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_panDownButtonActionPerformed
        double yinc = (Double)vPanIncrSpinner.getModel().getValue();
        // Down is a negative y step and up a positive one. For example, a spinner value of 1.5
        // gives pan(0, -1.5f) here.
        graphArea.pan(0, (float)-yinc);
    }//GEN-LAST:event_panDownButtonActionPerformed

    private void panUpButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_panUpButtonActionPerformed
        double yinc = (Double)vPanIncrSpinner.getModel().getValue();
        graphArea.pan(0, (float)yinc);
    }//GEN-LAST:event_panUpButtonActionPerformed

    private void panLeftButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_panLeftButtonActionPerformed
        double xinc = (Double)hPanIncrSpinner.getModel().getValue();
        graphArea.pan((float)-xinc, 0);
    }//GEN-LAST:event_panLeftButtonActionPerformed

    private void panHomeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_panHomeButtonActionPerformed
        // Only forwards to the panel. Any change of corners or axis flags comes back through the
        // change listener, not from this handler.
        graphArea.reset();
    }//GEN-LAST:event_panHomeButtonActionPerformed

    private void xAxisCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_xAxisCheckBoxActionPerformed
        // Reads the state after the click has toggled it and forwards it unchanged. The other
        // three checkbox handlers follow the same pattern.
        boolean state = xAxisCheckBox.getModel().isSelected();
        graphArea.showXAxis(state);
    }//GEN-LAST:event_xAxisCheckBoxActionPerformed

    private void yAxisCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_yAxisCheckBoxActionPerformed
        boolean state = yAxisCheckBox.getModel().isSelected();
        graphArea.showYAxis(state);
    }//GEN-LAST:event_yAxisCheckBoxActionPerformed

    private void xMarksCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_xMarksCheckBoxActionPerformed
        boolean state = xMarksCheckBox.getModel().isSelected();
        graphArea.showXMarks(state);
    }//GEN-LAST:event_xMarksCheckBoxActionPerformed

    private void yMarksCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_yMarksCheckBoxActionPerformed
        boolean state = yMarksCheckBox.getModel().isSelected();
        graphArea.showYMarks(state);
    }//GEN-LAST:event_yMarksCheckBoxActionPerformed

    private void zoomInButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_zoomInButtonActionPerformed
        double ratio = (Double)zoomSpinner.getModel().getValue();
        // Zero is reachable through the spinner's 0.0 minimum and is skipped without any call. Any
        // positive ratio is passed to both axes, so the aspect ratio is preserved.
        if (ratio > 0) {
            float r = (float)ratio;
            graphArea.scale(r, r);
        }
    }//GEN-LAST:event_zoomInButtonActionPerformed

    private void zoomResetButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_zoomResetButtonActionPerformed
        // Resets only the scale, whereas the Reset button calls the panel's full reset.
        graphArea.resetScale();
    }//GEN-LAST:event_zoomResetButtonActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Looks for Nimbus by its display name. If it is not found, the loop ends without a
            // change and the platform default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // A failure to load the look and feel is only logged, and startup continues with the
            // default one.
            java.util.logging.Logger.getLogger(GraphingFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(GraphingFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(GraphingFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(GraphingFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Created on the event dispatch thread through invokeLater, as Swing requires for
                // building and showing components.
                new GraphingFrame().setVisible(true);
            }
        });
    }

    /**
     * Implemented by anything that wants the sent commands.
     */
    public static interface CmdListener {

        /**
         * text is already trimmed and may be empty. source is the frame that sent it, so the
         * receiver can write a reply with display or addOutputStyle.
         */
        void cmdReceived(String text, GraphingFrame source);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel bottomLeftTitleLabel;
    private javax.swing.JPanel axesControlsPanel;
    private javax.swing.JPanel horizPanPanel;
    private javax.swing.JLabel axesLabel;
    private javax.swing.JPanel extentsValuesPanel;
    private javax.swing.JSplitPane jSplitPane2;
    /**
     * Receives the typed commands. Its keymap is replaced in the constructor to add the Ctrl+Enter
     * send binding.
     */
    private javax.swing.JEditorPane inputEditorPane;
    private javax.swing.Box.Filler filler3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel graphControlsPanel;
    private javax.swing.JLabel panLabel;
    private javax.swing.JButton zoomInButton;
    private javax.swing.JPanel graphPanel;
    private javax.swing.Box.Filler rightFiller;
    private javax.swing.JScrollPane messageScrollPane;
    private javax.swing.JPanel vertPanPanel;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JCheckBox xAxisCheckBox;
    private javax.swing.JPanel panHomePanel;
    /**
     * Declared as a JTextPane so that its document can be cast to StyledDocument in the
     * constructor.
     */
    private javax.swing.JTextPane outputTextArea;
    private javax.swing.Box.Filler leftFiller;
    private javax.swing.JScrollPane textScrollPane;
    private javax.swing.JCheckBox xMarksCheckBox;
    private javax.swing.JSpinner zoomSpinner;
    private javax.swing.JTextPane messageTextPane;
    private javax.swing.JPanel textContainerPanel;
    private javax.swing.JPanel axesButtonsPanel;
    private javax.swing.JPanel extentsLabelsPanel;
    private javax.swing.JButton panRightButton;
    private javax.swing.JCheckBox yAxisCheckBox;
    private javax.swing.JButton zoomResetButton;
    private javax.swing.JPanel panZoomPanel;
    private javax.swing.JSpinner vPanIncrSpinner;
    private javax.swing.JButton panDownButton;
    private javax.swing.JButton panLeftButton;
    private javax.swing.JLabel topRightCoordLabel;
    private javax.swing.JButton panHomeButton;
    /**
     * Updated only by the change listener, through COORD_FORMAT.
     */
    private javax.swing.JLabel botLeftCoordLabel;
    private javax.swing.Box.Filler filler2;
    private javax.swing.Box.Filler filler1;
    private javax.swing.JPanel inputAreaPanel;
    private javax.swing.JLabel topRightTitleLabel;
    private javax.swing.JPanel extentsInfoPanel;
    private javax.swing.JButton panUpButton;
    private javax.swing.JCheckBox yMarksCheckBox;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSpinner hPanIncrSpinner;
    private javax.swing.Box.Filler filler4;
    private javax.swing.JPanel zoomPanel;
    private javax.swing.JPanel graphContainerPanel;
    // End of variables declaration//GEN-END:variables
}
