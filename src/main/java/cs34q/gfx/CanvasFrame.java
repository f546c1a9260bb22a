/*
 * Builds a Swing window that combines a command console, a graphing panel with pan, zoom and axis
 * controls, and a program-loading button. Text typed in the input pane is sent with Ctrl+Enter:
 * the pane is cleared, the text is trimmed into a history list, echoed in italics to the output
 * pane and handed to each registered CmdListener, which may write back through display. Ctrl+Up
 * and Ctrl+Down walk that history through lastCmdIndex, which cycles over the history plus one
 * extra slot holding unsent text. Buttons and check boxes call into the current GraphingPanel, and
 * the panel's property-change events flow back to update the corner coordinate labels, resolution
 * fields and check box states. initComponents must run before the constructor wires the keymap,
 * styles and listeners, because those read its components.
 */
package cs34q.gfx;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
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
 * The top-level canvas window on which the graphics panel lives.
 * Some things to note: 
 * <ol>
 * <li>
 *  This is not a self-contained program. The intended use of this class is as a
 *  component within some visual interpreter / language. 
 * </li>
 * <li>
 *  It provides simple tool-bars in the panel design;
 * </li>
 * <li>
 *  It provides an interface to attach listeners that are notified when commands
 *  are entered in its input panel.
 * </li>
 * </ol>
 *
 */
public class CanvasFrame extends javax.swing.JFrame {
    private static final long serialVersionUID = 1L;
    
    
    // Some meta-data
    GraphingPanel graphArea;
    /**
     * Sent commands, trimmed, oldest first; entries are never removed, and duplicates and empty
     * strings are kept just as sent.
     */
    private ArrayList<String> cmdHistory;
    /**
     * Cursor for history browsing: -1 until the first send, after which it ranges from 0 to
     * cmdHistory.size(), where the value size() stands for the extra slot holding
     * mostRecentInpText. Each send resets it to the newest entry.
     */
    private int lastCmdIndex = -1;
    /**
     * Set only by the Ctrl+Up action, to whatever the pane showed when it ran with lastCmdIndex at
     * the newest entry; shown again when browsing reaches the extra slot. It is null until that
     * has happened once.
     */
    private String mostRecentInpText;
    /**
     * Notified in insertion order on each send; a plain list, so a listener added twice is called
     * twice.
     */
    private ArrayList<CmdListener> cmdListeners;
    /**
     * The frame's own keymap on the input pane: the three Ctrl bindings layered over the pane's
     * original keymap.
     */
    private Keymap inputKeyMap;
    /**
     * The input pane's document; replaceInpText edits it directly and consumeInputCommands locks
     * on it.
     */
    private Document inDoc;
    /**
     * The output pane's document; display appends to it and the named output styles are registered
     * in it.
     */
    private StyledDocument outDoc;
    /**
     * Base style for console output, derived from the default style whose font family the
     * constructor changes; it is the parent of the input style and of parentless styles from
     * addOutputStyle.
     */
    private Style outStyle;
    /**
     * Tracks the end of inDoc so replaceInpText can compute the input length; marked transient so
     * default serialization skips it.
     */
    private transient Position inDocEnd;
    
    // Implementation of other services
    private FileHandler fileHandler;
    
    
    /**
     * Constructs a canvas frame with the empty string as its title.
     */
    public CanvasFrame() {
        // Delegates with an empty title so that all setup, including the listener and style
        // wiring, lives in the one-argument constructor.
        this("");
    }
    
    
    /**
     * Constructs a canvas frame with the specified string as title.
     * @param title The frame's title.
     */
    public CanvasFrame(String title) {
        super(title);
        // Builds every Swing component first; the steps below read inputEditorPane,
        // outputTextArea, graphPanel and the axis check boxes, which are null until this call
        // returns.
        this.initComponents();
        
        // The initComponents method does not do everything.
        this.graphArea = new GraphingPanel();
        // The change listener captures the four axis check boxes in a map, so it has to be created
        // after initComponents; it keeps the corner labels, resolution fields and check boxes in
        // step with the panel.
        this.graphArea.addListener(mkChangeListener());
        // graphPanel uses a BorderLayout with the pan buttons on its four edges; adding without a
        // constraint places the graphing panel in the centre.
        this.graphPanel.add(this.graphArea);
        // Refreshes the hRes and vRes fields whenever the panel is resized or shown, which
        // replaces the placeholder text set during layout.
        this.graphArea.addComponentListener(mkGraphAreaSizeListener());
        
        // Set up the input panel and CLI
        this.cmdListeners = new ArrayList<>();
        // Creates a keymap named CmdBindings whose parent is the pane's current keymap, so keys
        // not bound here still fall through to the normal editing bindings such as typing, arrows
        // and plain Enter.
        this.inputKeyMap = JEditorPane.addKeymap("CmdBindings", this.inputEditorPane.getKeymap());
        // The action fields used here are set by field initializers, which Java runs before the
        // constructor body, so they are non-null at this point.
        this.setupCmdKeyBindings(inputKeyMap);
        this.inputEditorPane.setKeymap(this.inputKeyMap);
        this.inDoc = this.inputEditorPane.getDocument();
        
        // The cast holds because outputTextArea is a JTextPane, whose document is a
        // StyledDocument; the console styles are registered on it.
        this.outDoc = (StyledDocument)this.outputTextArea.getDocument();
        
        // A Position from getEndPosition moves with edits, so this one capture always reports the
        // current end; its offset is the document length plus one for the implicit trailing
        // character.
        this.inDocEnd = this.inDoc.getEndPosition();
        // Takes the default style of the shared default StyleContext and sets its font family to
        // the input pane's family, so output text uses the same face as typed input.
        Style defStyle = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
        StyleConstants.setFontFamily(defStyle, this.inputEditorPane.getFont().getFamily());
        // Registers that style in the output document under the default style name; outStyle then
        // serves as the parent for display text and for addOutputStyle calls with a null parent.
        outStyle = outDoc.addStyle(StyleContext.DEFAULT_STYLE, defStyle);
        // The input style inherits everything from outStyle and adds only italics;
        // consumeInputCommands and replaceInpText look it up by the name input.
        Style inputStyle = outDoc.addStyle("input", outStyle);        
        StyleConstants.setItalic(inputStyle, true);
        
        
        // Set up various services
        this.cmdHistory = new ArrayList<>();
         
    }  
        
    // Private helpers
    /**
     * Adds bindings to the keymap instance specified for intercepting special sequences sent into
     * the input pane, like CtlEnter and so on.
     * @param keymap The keymap instance for the input pane into which special input keys may
     * be entered.
     */
    private void setupCmdKeyBindings(Keymap keymap) {
        
        // Set up CTRL+ENTER as a send
        keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, true), 
                this.sendAction);
        // Set up Ctrl+Down as cycle forward through command history
        keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_DOWN_MASK, true), 
                this.nextCmdAction);
        // Set up Ctrl+Up as cycle back through command history
        keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_DOWN_MASK, true), 
                this.prevCmdAction);
        
        
    }
    
    /** The action to execute when pressing Ctrl+Enter in the command input */
    private final Action sendAction = new AbstractAction("SEND") {
        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
            // Delegates to the outer frame so the send logic can use its private fields and
            // listener list. This keystroke and the two history keystrokes are bound on key
            // release, since the third argument given to getKeyStroke is true.
            doSendAction(e);
        }       
    };
    
    /**
     * Helper to replace the input document text. The text supplied will replace whatever
     * is already in that input document; so that text must be captured elsewhere as necessary.
     * @param text The text to replace the input text with.
     * @return The current input text (before replacement). You need to capture this string for things
     * like cycling through history lists, or you lose access. 
     */
    protected String replaceInpText(String text) throws BadLocationException {
        // The input style comes from the output document; here it is used only as the attribute
        // set for the inserted text.
        Style inpStyle = this.outDoc.getStyle("input");
        Position start = this.inDoc.getStartPosition();
        Position end = this.inDoc.getEndPosition();
        // inDocEnd's offset is the document length plus one, so len is the number of real
        // characters; for example, with abc typed the end offset is 4, and 3 characters are
        // removed.
        int len = inDocEnd.getOffset()-1; // We don't interact with the dummy end char.
        // Read before the removal below, so the caller still receives the old text after it
        // disappears from the pane.
        String existingText = this.inDoc.getText(start.getOffset(), end.getOffset());
        // We delete the entire input (this is not the display) text if there is anything present,
        // and then replace it with the more recent value.
        if (len > 0) {
            // Skipped on an empty pane, where there is nothing to remove.
            this.inDoc.remove(0, len);
        }
        // Inserting at 0 into the now empty document makes the given text the whole content; an
        // empty string leaves the pane empty, which is how consumeInputCommands clears it.
        this.inDoc.insertString(0, text, inpStyle);
        return existingText;
    }
    
    /** The action to execute when pressing Ctrl+Up in the command input */
    private final Action prevCmdAction = new AbstractAction("PREV_CMD") {
        private static final long serialVersionUID = 1L;
        
        @Override
        public void actionPerformed(ActionEvent e) {
            // Before the first send there is no history to browse, so the keystroke does nothing.
            if (lastCmdIndex == -1)
                return;
            // The cycle has size()+1 slots: indices 0 to size()-1 are history entries and index
            // size() is the saved unsent text.
            int modulus = cmdHistory.size()+1; // Note we keep one spot free beyond the history
            String cmd;
            // The extra slot shows the text saved from the input pane rather than a history entry.
            if (lastCmdIndex == cmdHistory.size()) { // We internally treat this as 1 step beyond the
                                                     // end of our sequence.
                cmd = mostRecentInpText;
            } else {
                cmd = cmdHistory.get(lastCmdIndex);
            }
            try {
                // Shows the chosen text and gets back what the pane held before; that old text is
                // kept only in the case below.
                String shownText = replaceInpText(cmd);
                // Example with history [a, b] after sending b, so the index is 1: typing c and
                // then pressing Ctrl+Up shows b, saves c and moves the index to 0.
                if (lastCmdIndex == cmdHistory.size()-1) { // Only the unsent input is kept, not a history entry
                    mostRecentInpText = shownText;
                }
                // Steps backwards with wrap-around; adding modulus keeps the value non-negative,
                // because Java's % keeps the sign of the left operand. Example with size 2: index
                // 0 becomes (0-1+3)%3 = 2, the extra slot, so the next Ctrl+Up shows the saved
                // text.
                lastCmdIndex = (lastCmdIndex-1+modulus)%modulus;
            } catch (BadLocationException ex) {
                // Uses the offset reported by the exception as the log message.
                Logger.getLogger(CanvasFrame.class.getName())
                        .log(Level.SEVERE, String.valueOf(ex.offsetRequested()), ex);             
            }            
        }
        
    };
    
    /** The action to execute when pressing Ctrl+Down in the command input */
    private final Action nextCmdAction = new AbstractAction("NEXT_CMD") {
        private static final long serialVersionUID = 1L;
        
        @Override
        public void actionPerformed(ActionEvent e) {
            
            // Does nothing until a command has been sent.
            if (lastCmdIndex == -1)
                return;
            int modulus = cmdHistory.size()+1; // Note we keep one spot free beyond the history
            // Unlike Ctrl+Up, this moves first and then shows the text at the new position.
            // Example with history [a, b]: from index 2, the extra slot, it wraps to (2+1)%3 = 0
            // and shows a; from index 1 it moves to 2 and shows the saved text.
            lastCmdIndex = (lastCmdIndex+1)%modulus;
            String cmd;
            // Reaching index size() selects the saved unsent text instead of a history entry.
            if (lastCmdIndex == CanvasFrame.this.cmdHistory.size()) { // We internally treat this as 1 step beyond the
                                                                      // end of our sequence.
                cmd = CanvasFrame.this.mostRecentInpText;
            } else {
                cmd = CanvasFrame.this.cmdHistory.get(lastCmdIndex);
            }
            try {
                // The returned old text is discarded here; only Ctrl+Up records the pane's
                // contents.
                CanvasFrame.this.replaceInpText(cmd);
            } catch (BadLocationException ex) {
                Logger.getLogger(CanvasFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
    };
    
    private int addToCmdHistory(String text) {
        // Appends the command and points the browsing cursor at it, so the next Ctrl+Up shows this
        // command first. The returned index is ignored by consumeInputCommands.
        this.cmdHistory.add(text);
        this.lastCmdIndex = this.cmdHistory.size()-1;
        return this.lastCmdIndex;
    }
    
    /**
     * This method consumes the whole content of the input pane of the canvas frame. It is called
     * when the command specified by the user is dispatched. The consumed input is added (trimmed)
     * to the command history and echoed to the output area in the input style. Note this empties
     * the input pane.
     * @return The String value just consumed from the input window.
     */
    private String consumeInputCommands() {
        // Stays empty if the document edit fails, so listeners then receive an empty command.
        String inpText = "";
        
        // Locks on the input document so other code synchronizing on the same document cannot
        // interleave with the read, clear and echo steps.
        synchronized(inDoc) {
            try {
                // Reads and clears the pane in one step; the returned text is the command.
                inpText = replaceInpText("");
                // History stores the trimmed text, while the echo and the listeners get it
                // untrimmed.
                addToCmdHistory(inpText.trim());
                Style inpStyle = this.outDoc.getStyle("input");
                // Appends the command to the output pane in italics; no separator is added here,
                // so any line break has to come from the text itself.
                display(inpText, inpStyle);
            } catch (BadLocationException ex) {
                Logger.getLogger(CanvasFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return inpText;
    }
    
    /**
     * Executes the send action from the user: this occurs when the user presses Ctrl+Enter. The
     * implementation consumes the input and then passes it to every registered command listener.
     * @param e The triggering event.
     */
    private void doSendAction(ActionEvent e) {
        String text = consumeInputCommands();
        // Listeners run in registration order on the thread that handles the key event; each gets
        // the same text and this frame, so it can answer through display. Adding or removing a
        // listener from inside cmdReceived changes this list during the loop, which ArrayList's
        // iterator rejects with ConcurrentModificationException; removeAllCmdListeners swaps in a
        // new list, so this loop then finishes over the old one.
        for (CmdListener l : this.cmdListeners) {
            l.cmdReceived(text, this);
        }
    }
    
    private ComponentAdapter mkGraphAreaSizeListener() {
        return new ComponentAdapter() {
         @Override
         public void componentResized(ComponentEvent ce) {
             // Compares against the frame's current panel at event time, so listeners left on a
             // panel replaced by setGraphArea no longer have any effect.
             if (ce.getComponent() == CanvasFrame.this.graphArea) {
                 updateResolutions();
             }
         } 
         
         @Override
         public void componentShown(ComponentEvent ce) {
             // Showing the panel also refreshes the resolution fields.
             if (ce.getComponent() == CanvasFrame.this.graphArea) {
                 updateResolutions();
             }
         }
        };
    }
    // Listens to events from the graphics panel; generally, these are events which would make
    // updates to the extents of the graphics canvas or to the visibility of the axes.
    
    private final String COORD_FORMAT = "(%.2f, %.2f)";
    
    /**
     * Builds a new listener each time a panel is installed; the map ties each visibility event
     * name to its check box and is captured by the listener below.
     */
    private PropertyChangeListener mkChangeListener() {
        HashMap<String, JCheckBox> checkBoxMap = new HashMap<>();
        checkBoxMap.put(GraphingPanel.EVT_SHOW_X_AXIS, this.xAxisCheckBox);
        checkBoxMap.put(GraphingPanel.EVT_SHOW_Y_AXIS, this.yAxisCheckBox);
        checkBoxMap.put(GraphingPanel.EVT_SHOW_X_MARKS, this.xMarksCheckBox);
        checkBoxMap.put(GraphingPanel.EVT_SHOW_Y_MARKS, this.yMarksCheckBox);
        
        return new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Events from a panel that is no longer the current one are ignored, as in the
                // size listener.
                if (evt.getSource() == CanvasFrame.this.graphArea) {
                    String property = evt.getPropertyName();
                    if (property.equals(GraphingPanel.EVT_EXTENTS_CHANGED)) {
                        // The new value must be a float array ordered left, bottom, right, top;
                        // each corner label pairs one x with one y. Example: extents {-10, -10,
                        // 10, 10} give (-10.00, 10.00) for the top-left label.
                        float[] extents = (float[])evt.getNewValue();
                        float left = extents[0];
                        float bottom = extents[1];
                        float right = extents[2];
                        float top = extents[3];
                        CanvasFrame.this.botLeftCoordTextArea.setText(
                            String.format(COORD_FORMAT, left, bottom));
                        CanvasFrame.this.topLeftCoordTextArea.setText(
                            String.format(COORD_FORMAT, left, top));
                        CanvasFrame.this.botRightCoordTextArea.setText(
                            String.format(COORD_FORMAT, right, bottom));
                        CanvasFrame.this.topRightCoordTextArea.setText(
                            String.format(COORD_FORMAT, right, top));
                        // Refreshes the resolution fields along with the corner labels, since both
                        // are read from the panel's current state.
                        updateResolutions();
                    } else {
                        // Any property other than the extents must carry a Boolean new value,
                        // because it is cast before the map lookup.
                        boolean visible = (boolean)evt.getNewValue();
                        JCheckBox box = checkBoxMap.get(property);
                        // Unmapped property names are ignored. setSelected does not fire an
                        // ActionEvent, so the check box handlers that call back into the panel are
                        // not triggered and no feedback loop forms.
                        if (box != null) {
                            box.setSelected(visible);
                            box.repaint();
                        } 
                    }
                }
            }

        };
    }
    
    private void updateResolutions() {
        // Resolution is the reciprocal of the panel's scale, made positive with abs; a scale of
        // -25, for example, prints 0.040. A zero scale gives Infinity in double arithmetic rather
        // than an exception.
        double xRes = Math.abs(1.0/this.graphArea.getXScale());
        double yRes = Math.abs(1.0/this.graphArea.getYScale());
        this.hResFmtTextField.setText(String.format("%.3f", xRes));
        this.vResFmtTextField.setText(String.format("%.3f", yRes));
    }
    
    private String mkResStr(double logical, int actual) {
        // The same division as updateResolutions, but from a logical span and a pixel count; 20
        // over 400, for example, gives 0.050. An actual of 0 yields Infinity in double arithmetic,
        // which is formatted as the text Infinity.
        double res = logical/actual;
        return String.format("%.3f", res);
    }
    
    
    // Public interface
    
    /**
     * Interface used to process commands entered by the user in the input panel of a particular
     * canvas frame. One must conform to this interface if one wishes to be notified of commands
     * entered in the input panel.
     */
    public interface CmdListener {
        /**
         * Implementors of this CmdListener interface must implement this method to receive
         * notification of command soubmission from the user. The frame whence the cmd came is
         * passed along so as to differentiate/ identify the source of the call. The implementor
         * can then output to the frame or do any other processing.
         * @param text The command entered.
         * @param frame The frame upon which the command was entered. From this the source may
         * be identified and acted upon if need be. For example, display output could be shown
         * on this frame.    
         */
        public void cmdReceived(String text, CanvasFrame frame);
    }
    
    /**
     * Retrieves the graph area panel currently being managed by this graphics frame. 
     * @return the current in-use graphing panel.
     */
    public GraphingPanel getGraphArea() {
        return this.graphArea;
    }
    
    /**
     * Sets the current graphing area panel, replacing the existing one.
     * @param area The new graphing area panel to use. 
     */
    public void setGraphArea(GraphingPanel area) {
        // Detaches the old panel from the layout; its listeners stay attached to it but do
        // nothing, because they compare event sources with the current panel.
        this.graphPanel.remove(this.graphArea);
        this.graphArea = area;
        // Added without a constraint, so the BorderLayout places it in the centre between the pan
        // buttons.
        this.graphPanel.add(this.graphArea);
        // The new panel gets its own change and size listeners so the corner labels, check boxes
        // and resolutions follow it. The area passed in must be non-null, since these calls use it
        // directly.
        this.graphArea.addListener(mkChangeListener());
        this.graphArea.addComponentListener(mkGraphAreaSizeListener());
        // Lays out the container again after the child swap so the new panel is given a size and
        // position.
        validate();
    }
    
    /** 
     * Retrieves the style of the given name associated with this output document.
     * @return The style with the given name, if such a name exists. null otherwise.
     */
    public Style getOutputStyle(String name) {
        // Returns null for a name that was never added; input and the default-named style are
        // added during construction.
        return this.outDoc.getStyle(name);
    }
    
    /**
     * Adds the specified style under the provided name and with given parent-style.
     * @param name The name for the style (must be unique within the context of this output
     * document).
     * @param parent The parent with which to inherit properties from. If null, the default style
     * is used as the parent.
     * @return The created style.
     */
    public Style addOutputStyle(String name, Style parent) {
        // A null parent falls back to outStyle, so the new style inherits the font family the
        // constructor set.
        if (parent == null) {
            return this.outDoc.addStyle(name, outStyle);
        }
        return this.outDoc.addStyle(name, parent);
    }
    
     
    /**
     * Displays some text out on the console. 
     * @param text The text to display.
     */
    public void display(String text) {
        display(text, null);
    }
    
    /**
     * Displays some text out on the console. The attribute given specifies specific instructions
     * as to how text should be treated.
     * @param text The text to display.
     * @param attribs The attribute which should specify how to treat this piece of text. If null,
     *                no special instructions are carried out, i.e. it is treated as if displayed
     *                by the calling display(String) method.
     */
    public void display(String text, AttributeSet attribs) {
        Position outputEnd = outDoc.getEndPosition();
        try {
            // The end position's offset is one past the last real character, so inserting at
            // offset minus one appends after the current text and before the implicit trailing
            // character. Example: with 10 characters shown, the end offset is 11 and the text goes
            // in at 10. No newline is added, so callers supply their own line breaks.
            this.outDoc.insertString(outputEnd.getOffset()-1, text, attribs);
        } catch (BadLocationException ex) {
            Logger.getLogger(CanvasFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Adds a command listener. A command listener is hooked up to the frame and is notified when
     * the user enters a command and presses Ctlr+Enter.
     * @param l The listener to add to this frame. 
     */
    public void addCmdListener(CmdListener l) {
        // The same listener can be added twice and is then called twice for each command.
        this.cmdListeners.add(l);
    }
    
    /**
     * Sets the file handler for this graphics frame. Such a handler is expected to implement custom
     * behaviour for itself. In particular, the graphics frame does not know how to handle the
     * entire file, so this is the responsibilty of the file handler which when invoked gets a
     * reader which it may handle in any way it wishes including passing it to itself or to other
     * interpreters.
     * @param handler The file handler handling a file for this graphics frame.
     */
    public void setFileHandler(FileHandler handler) {
        this.fileHandler = handler;
        // The handler must be non-null here, because its filter is read immediately and given to
        // the file chooser.
        this.inputFileChooser.setFileFilter(this.fileHandler.getFilter());
    }
    
    /**
     * Removes the specified command listener, if it exists.
     * @param l The listener to remove. 
     */
    public void removeCmdListener(CmdListener l) {
        // Matches with equals and removes only the first occurrence, so a listener added twice
        // needs two removals.
        this.cmdListeners.remove(l);
    }
    
    /**
     * Removes all command listeners if any are defined.
     */
    public void removeAllCmdListeners() {
        // Swaps in a new list instead of clearing the old one, so a send loop already iterating
        // over the old list runs to its end without error.
        this.cmdListeners = new ArrayList<>();
    }
    
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the whole component tree. At the top level, jSplitPane3 puts the console on the
        // left and jSplitPane1 on the right; jSplitPane1 stacks the graph area and its controls
        // above the file loader and extents panel.
        java.awt.GridBagConstraints gridBagConstraints;

        // Every component is created before any is configured, so the later add calls never meet a
        // null child.
        inputFileChooser = new javax.swing.JFileChooser();
        jSplitPane3 = new javax.swing.JSplitPane();
        cliTextAreaPanel = new javax.swing.JPanel();
        outputTextScrollPane = new javax.swing.JScrollPane();
        outputTextArea = new javax.swing.JTextPane();
        inputAreaPanel = new javax.swing.JPanel();
        messageScrollPane = new javax.swing.JScrollPane();
        messageTextPane = new javax.swing.JTextPane();
        inputTextScrollPane = new javax.swing.JScrollPane();
        inputEditorPane = new javax.swing.JEditorPane();
        jSplitPane1 = new javax.swing.JSplitPane();
        graphContainerPanel = new javax.swing.JPanel();
        jSplitPane2 = new javax.swing.JSplitPane();
        graphPanel = new javax.swing.JPanel();
        panLeftButton = new javax.swing.JButton();
        panRightButton = new javax.swing.JButton();
        panUpButton = new javax.swing.JButton();
        panDownButton = new javax.swing.JButton();
        graphControlsPanel = new javax.swing.JPanel();
        panControlsPanel = new javax.swing.JPanel();
        horizPanPanel = new javax.swing.JPanel();
        hPanIncrLabel = new javax.swing.JLabel();
        leftFiller = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        hPanIncrSpinner = new javax.swing.JSpinner();
        filler5 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 10), new java.awt.Dimension(0, 10), new java.awt.Dimension(32767, 10));
        vertPanPanel = new javax.swing.JPanel();
        vPanIncrLabel = new javax.swing.JLabel();
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        vPanIncrSpinner = new javax.swing.JSpinner();
        filler6 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 10), new java.awt.Dimension(0, 10), new java.awt.Dimension(32767, 10));
        panHomePanel = new javax.swing.JPanel();
        panHomeButton = new javax.swing.JButton();
        filler9 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 10), new java.awt.Dimension(0, 32767));
        zoomPanel = new javax.swing.JPanel();
        zoomCtrlPanel = new javax.swing.JPanel();
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        zoomOutButton = new javax.swing.JButton();
        scaleFactorPanel = new javax.swing.JPanel();
        zoomCtrlTitleLabel = new javax.swing.JLabel();
        zoomSpinner = new javax.swing.JSpinner();
        zoomInButton = new javax.swing.JButton();
        filler8 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        zoomResetPanel = new javax.swing.JPanel();
        zoomResetButton = new javax.swing.JButton();
        filler10 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 10), new java.awt.Dimension(0, 32767));
        axesControlsPanel = new javax.swing.JPanel();
        axesButtonsPanel = new javax.swing.JPanel();
        xAxisCheckBox = new javax.swing.JCheckBox();
        yAxisCheckBox = new javax.swing.JCheckBox();
        xMarksCheckBox = new javax.swing.JCheckBox();
        yMarksCheckBox = new javax.swing.JCheckBox();
        jSeparator1 = new javax.swing.JSeparator();
        filler3 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 32767));
        graphAreaPropertiesPanel = new javax.swing.JPanel();
        fileManagerPanel = new javax.swing.JPanel();
        openFileButton = new javax.swing.JButton();
        fileLoadStatusScrollPane = new javax.swing.JScrollPane();
        openFileStatusTextArea = new javax.swing.JTextArea();
        coordExtentsInfoPanel = new javax.swing.JPanel();
        coordExtBoundaryPanel = new javax.swing.JPanel();
        coordExtControlsPanel = new javax.swing.JPanel();
        extPanHomeButton = new javax.swing.JButton();
        extZoomInButton = new javax.swing.JButton();
        extZoomResetButton = new javax.swing.JButton();
        extZoomOutButton = new javax.swing.JButton();
        topLeftCoordTextArea = new javax.swing.JTextArea();
        botLeftCoordTextArea = new javax.swing.JTextArea();
        topRightCoordTextArea = new javax.swing.JTextArea();
        botRightCoordTextArea = new javax.swing.JTextArea();
        extPanUpButton = new javax.swing.JButton();
        extPanDownButton = new javax.swing.JButton();
        extPanLeftButton = new javax.swing.JButton();
        extPanRightButton = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        hResTitleTextField = new javax.swing.JTextField();
        hResFmtTextField = new javax.swing.JFormattedTextField();
        vResTitleTextField = new javax.swing.JTextField();
        vResFmtTextField = new javax.swing.JFormattedTextField();

        // The open-file button and setFileHandler later apply the handler's file filter to this
        // chooser.
        inputFileChooser.setApproveButtonToolTipText("Load this file into the interpreter");
        inputFileChooser.setCurrentDirectory(new java.io.File("/home/user"));
        inputFileChooser.setDialogTitle("Load a Program");

        // Closing this window ends the whole JVM, including any interpreter hosting the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(1000, 700));
        // A one-by-one grid makes the single top-level split pane fill the content pane.
        getContentPane().setLayout(new java.awt.GridLayout(1, 1));

        // These size hints keep the console column between 200 and 300 pixels wide.
        cliTextAreaPanel.setMaximumSize(new java.awt.Dimension(300, Integer.MAX_VALUE));
        cliTextAreaPanel.setMinimumSize(new java.awt.Dimension(200, 50));
        cliTextAreaPanel.setPreferredSize(new java.awt.Dimension(250, 475));
        java.awt.GridBagLayout cliTextAreaPanelLayout = new java.awt.GridBagLayout();
        // Row weight overrides; GridBagLayout applies them only where they exceed the weights
        // computed from the constraints given below.
        cliTextAreaPanelLayout.rowWeights = new double[] {0.8, 0.2};
        cliTextAreaPanel.setLayout(cliTextAreaPanelLayout);

        // Read-only: console output is written only through display.
        outputTextArea.setEditable(false);
        outputTextArea.setToolTipText("");
        outputTextArea.setMaximumSize(new java.awt.Dimension(250, Integer.MAX_VALUE));
        outputTextArea.setMinimumSize(new java.awt.Dimension(100, 200));
        outputTextArea.setPreferredSize(new java.awt.Dimension(200, 400));
        outputTextScrollPane.setViewportView(outputTextArea);

        // The output scroll pane fills the default first cell and takes all spare space in both
        // directions.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        cliTextAreaPanel.add(outputTextScrollPane, gridBagConstraints);

        inputAreaPanel.setLayout(new javax.swing.BoxLayout(inputAreaPanel, javax.swing.BoxLayout.PAGE_AXIS));

        messageScrollPane.setPreferredSize(new java.awt.Dimension(250, 40));

        // Help text shown above the input; it names the same keys that the constructor binds.
        messageTextPane.setText("Enter commands below.\nSend by pressing CTRL+ENTER. \nUse CTRL+<UP> and CTRL+<DOWN> to cycle through previous and next commands in your command history.");
        messageTextPane.setMaximumSize(new java.awt.Dimension(375, 40));
        messageScrollPane.setViewportView(messageTextPane);

        inputAreaPanel.add(messageScrollPane);

        // Monospaced font and a green tint for the input; the constructor copies this font's
        // family into the output default style.
        inputEditorPane.setBackground(new java.awt.Color(203, 228, 203));
        inputEditorPane.setFont(new java.awt.Font("DejaVu Sans Mono", 0, 12)); // NOI18N
        inputEditorPane.setToolTipText("Type your commands here. Ctrl-Enter to send your command. Ctrl-<UP> and Ctrl-<DOWN> to cycle through previous and next commands in history.");
        inputEditorPane.setMinimumSize(new java.awt.Dimension(113, 50));
        inputEditorPane.setPreferredSize(new java.awt.Dimension(250, 50));
        inputTextScrollPane.setViewportView(inputEditorPane);

        inputAreaPanel.add(inputTextScrollPane);

        // The input area goes in row 1 under the output, with a 3-pixel right inset.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.3;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        cliTextAreaPanel.add(inputAreaPanel, gridBagConstraints);

        jSplitPane3.setLeftComponent(cliTextAreaPanel);

        // Vertical split: the graph and controls on top get 75 percent of any extra height and the
        // properties strip below gets the rest; the one-touch arrows let either side collapse.
        jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane1.setResizeWeight(0.75);
        jSplitPane1.setOneTouchExpandable(true);
        jSplitPane1.setPreferredSize(new java.awt.Dimension(600, 600));

        graphContainerPanel.setLayout(new java.awt.GridLayout(1, 1));

        // The graph panel gets 90 percent of extra width and the control column gets the rest.
        jSplitPane2.setResizeWeight(0.9);
        jSplitPane2.setPreferredSize(new java.awt.Dimension(1000, 600));

        graphPanel.setToolTipText("The drawing area lives here");
        graphPanel.setMinimumSize(new java.awt.Dimension(300, 300));
        graphPanel.setPreferredSize(new java.awt.Dimension(600, 600));
        // BorderLayout: the pan buttons take the four edges, and the graphing panel added in the
        // constructor fills the centre.
        graphPanel.setLayout(new java.awt.BorderLayout());

        panLeftButton.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        // Icons load from /cs34q/gfx on the classpath; getResource returns null for a missing
        // image and the ImageIcon constructor then throws, so the frame cannot be built without
        // these files.
        panLeftButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cs34q/gfx/back.png"))); // NOI18N
        panLeftButton.setToolTipText("Pan Left");
        panLeftButton.setMaximumSize(new java.awt.Dimension(75, 75));
        panLeftButton.setPreferredSize(new java.awt.Dimension(25, 50));
        // Each edge button calls the same handler as its twin in the extents panel, so both sets
        // behave alike.
        panLeftButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                panLeftButtonActionPerformed(evt);
            }
        });
        graphPanel.add(panLeftButton, java.awt.BorderLayout.WEST);

        panRightButton.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        panRightButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cs34q/gfx/forward.png"))); // NOI18N
        panRightButton.setToolTipText("Pan Right");
        panRightButton.setPreferredSize(new java.awt.Dimension(25, 50));
        panRightButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                panRightButtonActionPerformed(evt);
            }
        });
        graphPanel.add(panRightButton, java.awt.BorderLayout.EAST);

        panUpButton.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        panUpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cs34q/gfx/up.png"))); // NOI18N
        panUpButton.setToolTipText("Pan Up");
        panUpButton.setMaximumSize(new java.awt.Dimension(75, 75));
        panUpButton.setPreferredSize(new java.awt.Dimension(50, 25));
        panUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                panUpButtonActionPerformed(evt);
            }
        });
        graphPanel.add(panUpButton, java.awt.BorderLayout.NORTH);

        panDownButton.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        panDownButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cs34q/gfx/down.png"))); // NOI18N
        panDownButton.setToolTipText("Pan Down");
        panDownButton.setMaximumSize(new java.awt.Dimension(75, 75));
        panDownButton.setPreferredSize(new java.awt.Dimension(50, 25));
        panDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                panDownButtonActionPerformed(evt);
            }
        });
        graphPanel.add(panDownButton, java.awt.BorderLayout.SOUTH);

        jSplitPane2.setLeftComponent(graphPanel);

        graphControlsPanel.setMaximumSize(new java.awt.Dimension(300, 1000));
        graphControlsPanel.setMinimumSize(new java.awt.Dimension(200, 300));
        graphControlsPanel.setPreferredSize(new java.awt.Dimension(200, 600));
        graphControlsPanel.setLayout(new javax.swing.BoxLayout(graphControlsPanel, javax.swing.BoxLayout.PAGE_AXIS));

        // Pan section: two spinners set the step sizes read by the pan handlers, followed by the
        // reset button.
        panControlsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Pan"));
        panControlsPanel.setLayout(new javax.swing.BoxLayout(panControlsPanel, javax.swing.BoxLayout.PAGE_AXIS));

        horizPanPanel.setPreferredSize(new java.awt.Dimension(80, 32));
        horizPanPanel.setLayout(new javax.swing.BoxLayout(horizPanPanel, javax.swing.BoxLayout.LINE_AXIS));

        hPanIncrLabel.setText("Horizontal Pan Incr");
        horizPanPanel.add(hPanIncrLabel);
        horizPanPanel.add(leftFiller);

        // Starts at 1.0 with a minimum of 0.5, no maximum and a step of 0.5. The values are
        // Doubles, which the pan handlers rely on when they cast getValue to double.
        hPanIncrSpinner.setModel(new javax.swing.SpinnerNumberModel(Double.valueOf(1.0d), Double.valueOf(0.5d), null, Double.valueOf(0.5d)));
        hPanIncrSpinner.setToolTipText("The increment when panning left or right");
        hPanIncrSpinner.setMaximumSize(new java.awt.Dimension(32767, 40));
        hPanIncrSpinner.setMinimumSize(new java.awt.Dimension(60, 32));
        hPanIncrSpinner.setPreferredSize(new java.awt.Dimension(66, 32));
        horizPanPanel.add(hPanIncrSpinner);

        panControlsPanel.add(horizPanPanel);
        panControlsPanel.add(filler5);

        vertPanPanel.setMinimumSize(new java.awt.Dimension(30, 20));
        vertPanPanel.setPreferredSize(new java.awt.Dimension(80, 32));
        vertPanPanel.setLayout(new javax.swing.BoxLayout(vertPanPanel, javax.swing.BoxLayout.LINE_AXIS));

        vPanIncrLabel.setText("Vertical Pan Incr");
        vertPanPanel.add(vPanIncrLabel);
        vertPanPanel.add(filler1);

        // The same model as the horizontal spinner, used for vertical steps.
        vPanIncrSpinner.setModel(new javax.swing.SpinnerNumberModel(Double.valueOf(1.0d), Double.valueOf(0.5d), null, Double.valueOf(0.5d)));
        vPanIncrSpinner.setMaximumSize(new java.awt.Dimension(32767, 40));
        vPanIncrSpinner.setMinimumSize(new java.awt.Dimension(60, 32));
        vPanIncrSpinner.setPreferredSize(new java.awt.Dimension(60, 32));
        vertPanPanel.add(vPanIncrSpinner);

        panControlsPanel.add(vertPanPanel);
        panControlsPanel.add(filler6);

        panHomePanel.setPreferredSize(new java.awt.Dimension(50, 50));
        panHomePanel.setLayout(new javax.swing.BoxLayout(panHomePanel, javax.swing.BoxLayout.LINE_AXIS));

        panHomeButton.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        panHomeButton.setText("Reset To Centre Origin");
        panHomeButton.setToolTipText("Restor view to default");
        panHomeButton.setMaximumSize(new java.awt.Dimension(200, 32));
        panHomeButton.setMinimumSize(new java.awt.Dimension(140, 20));
        panHomeButton.setPreferredSize(new java.awt.Dimension(100, 25));
        // extPanHomeButton in the extents panel calls this same handler.
        panHomeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                panHomeButtonActionPerformed(evt);
            }
        });
        panHomePanel.add(panHomeButton);

        panControlsPanel.add(panHomePanel);

        graphControlsPanel.add(panControlsPanel);
        graphControlsPanel.add(filler9);

        zoomPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Zoom", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.ABOVE_TOP));
        // Two rows: the in and out buttons with the ratio spinner, then the reset button.
        zoomPanel.setLayout(new java.awt.GridLayout(2, 0));

        zoomCtrlPanel.setMinimumSize(new java.awt.Dimension(100, 40));
        zoomCtrlPanel.setPreferredSize(new java.awt.Dimension(140, 40));
        zoomCtrlPanel.setLayout(new java.awt.GridBagLayout());
        zoomCtrlPanel.add(filler2, new java.awt.GridBagConstraints());

        zoomOutButton.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        zoomOutButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cs34q/gfx/zoom-out.png"))); // NOI18N
        zoomOutButton.setText("Out");
        zoomOutButton.setToolTipText("Zoom out by magnification factor shown");
        zoomOutButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        zoomOutButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        zoomOutButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zoomOutButtonActionPerformed(evt);
            }
        });
        zoomCtrlPanel.add(zoomOutButton, new java.awt.GridBagConstraints());

        scaleFactorPanel.setLayout(new java.awt.GridBagLayout());

        zoomCtrlTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        zoomCtrlTitleLabel.setLabelFor(zoomSpinner);
        zoomCtrlTitleLabel.setText("Magnification");
        zoomCtrlTitleLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        zoomCtrlTitleLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        scaleFactorPanel.add(zoomCtrlTitleLabel, gridBagConstraints);

        // The ratio starts at 2.0 and may go down to 0.0; the zoom handlers skip the call unless
        // the ratio is above zero, so 0 has no effect.
        zoomSpinner.setModel(new javax.swing.SpinnerNumberModel(Double.valueOf(2.0d), Double.valueOf(0.0d), null, Double.valueOf(0.1d)));
        zoomSpinner.setToolTipText("Choose the scaling ratio");
        zoomSpinner.setAutoscrolls(true);
        zoomSpinner.setMinimumSize(new java.awt.Dimension(60, 32));
        zoomSpinner.setPreferredSize(new java.awt.Dimension(52, 32));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        scaleFactorPanel.add(zoomSpinner, gridBagConstraints);

        zoomCtrlPanel.add(scaleFactorPanel, new java.awt.GridBagConstraints());

        zoomInButton.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        zoomInButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cs34q/gfx/zoom-in.png"))); // NOI18N
        zoomInButton.setText("In");
        zoomInButton.setToolTipText("Zoom in by magnificaiton factor shown");
        zoomInButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        zoomInButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        zoomInButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zoomInButtonActionPerformed(evt);
            }
        });
        zoomCtrlPanel.add(zoomInButton, new java.awt.GridBagConstraints());
        zoomInButton.getAccessibleContext().setAccessibleName("SetZoom");

        zoomCtrlPanel.add(filler8, new java.awt.GridBagConstraints());

        zoomPanel.add(zoomCtrlPanel);

        zoomResetButton.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 10)); // NOI18N
        zoomResetButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cs34q/gfx/zoom-original.png"))); // NOI18N
        zoomResetButton.setText("Reset Zoom");
        zoomResetButton.setToolTipText("Reset zoom ratio to 1");
        zoomResetButton.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        zoomResetButton.setMinimumSize(new java.awt.Dimension(117, 20));
        zoomResetButton.setPreferredSize(new java.awt.Dimension(120, 30));
        zoomResetButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zoomResetButtonActionPerformed(evt);
            }
        });
        zoomResetPanel.add(zoomResetButton);

        zoomPanel.add(zoomResetPanel);

        graphControlsPanel.add(zoomPanel);
        graphControlsPanel.add(filler10);

        // Axes section: each check box toggles one axis or its scale marks on the panel, and the
        // change listener keeps the boxes in step with panel events.
        axesControlsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Axes"));
        axesControlsPanel.setLayout(new javax.swing.BoxLayout(axesControlsPanel, javax.swing.BoxLayout.PAGE_AXIS));

        axesButtonsPanel.setMaximumSize(new java.awt.Dimension(400, 50));
        axesButtonsPanel.setLayout(new java.awt.GridLayout(2, 0));

        xAxisCheckBox.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        xAxisCheckBox.setText("x - Axis");
        xAxisCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xAxisCheckBoxActionPerformed(evt);
            }
        });
        axesButtonsPanel.add(xAxisCheckBox);

        yAxisCheckBox.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        yAxisCheckBox.setText("y - Axis");
        yAxisCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                yAxisCheckBoxActionPerformed(evt);
            }
        });
        axesButtonsPanel.add(yAxisCheckBox);

        xMarksCheckBox.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        xMarksCheckBox.setText("x - Scale");
        xMarksCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xMarksCheckBoxActionPerformed(evt);
            }
        });
        axesButtonsPanel.add(xMarksCheckBox);

        yMarksCheckBox.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        yMarksCheckBox.setText("y - Scale");
        yMarksCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                yMarksCheckBoxActionPerformed(evt);
            }
        });
        axesButtonsPanel.add(yMarksCheckBox);

        axesControlsPanel.add(axesButtonsPanel);

        graphControlsPanel.add(axesControlsPanel);

        jSeparator1.setMaximumSize(new java.awt.Dimension(32767, 50));
        graphControlsPanel.add(jSeparator1);
        graphControlsPanel.add(filler3);

        jSplitPane2.setRightComponent(graphControlsPanel);

        graphContainerPanel.add(jSplitPane2);

        jSplitPane1.setTopComponent(graphContainerPanel);

        // Bottom strip: the file loader on the left and the extents panel on the right, side by
        // side.
        graphAreaPropertiesPanel.setMinimumSize(new java.awt.Dimension(32, 64));
        graphAreaPropertiesPanel.setPreferredSize(new java.awt.Dimension(736, 75));
        graphAreaPropertiesPanel.setLayout(new javax.swing.BoxLayout(graphAreaPropertiesPanel, javax.swing.BoxLayout.LINE_AXIS));

        fileManagerPanel.setLayout(new java.awt.BorderLayout());

        // Loading needs a FileHandler; without one, the button only writes a notice into the
        // status area.
        openFileButton.setLabel("Load Program from File");
        openFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openFileButtonActionPerformed(evt);
            }
        });
        fileManagerPanel.add(openFileButton, java.awt.BorderLayout.NORTH);

        // The status area collects one line per load attempt, appended by the open-file handler.
        openFileStatusTextArea.setColumns(20);
        openFileStatusTextArea.setRows(5);
        fileLoadStatusScrollPane.setViewportView(openFileStatusTextArea);

        fileManagerPanel.add(fileLoadStatusScrollPane, java.awt.BorderLayout.CENTER);

        graphAreaPropertiesPanel.add(fileManagerPanel);

        coordExtentsInfoPanel.setMaximumSize(new java.awt.Dimension(400, 400));
        coordExtentsInfoPanel.setMinimumSize(new java.awt.Dimension(150, 51));
        coordExtentsInfoPanel.setPreferredSize(new java.awt.Dimension(300, 101));
        // Grid of the extents panel: row 0 holds the resolution fields across all three columns,
        // while rows 1 to 3 hold the corner labels at the corners, the pan arrows on the edges and
        // the control box in the middle cell at column 1, row 2.
        coordExtentsInfoPanel.setLayout(new java.awt.GridBagLayout());

        coordExtBoundaryPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(51, 51, 255), 2));
        coordExtBoundaryPanel.setMinimumSize(new java.awt.Dimension(84, 84));
        coordExtBoundaryPanel.setPreferredSize(new java.awt.Dimension(100, 100));
        coordExtBoundaryPanel.setLayout(new java.awt.BorderLayout());

        coordExtControlsPanel.setBackground(new java.awt.Color(255, 255, 255));
        coordExtControlsPanel.setToolTipText("The current canvas extents");
        coordExtControlsPanel.setPreferredSize(new java.awt.Dimension(80, 80));
        // Centre box: a two-by-two grid of Home, zoom in, zoom reset and zoom out, each reusing
        // the main handlers.
        coordExtControlsPanel.setLayout(new java.awt.GridLayout(2, 2, 5, 5));

        extPanHomeButton.setText("Home");
        extPanHomeButton.setToolTipText("Restore origin to centre");
        extPanHomeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                panHomeButtonActionPerformed(evt);
            }
        });
        coordExtControlsPanel.add(extPanHomeButton);

        extZoomInButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cs34q/gfx/zoom-in.png"))); // NOI18N
        extZoomInButton.setToolTipText("Zoom in");
        extZoomInButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zoomInButtonActionPerformed(evt);
            }
        });
        coordExtControlsPanel.add(extZoomInButton);

        extZoomResetButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cs34q/gfx/zoom-original.png"))); // NOI18N
        extZoomResetButton.setToolTipText("Restor 1:1 magnification");
        extZoomResetButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zoomResetButtonActionPerformed(evt);
            }
        });
        coordExtControlsPanel.add(extZoomResetButton);

        extZoomOutButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cs34q/gfx/zoom-out.png"))); // NOI18N
        extZoomOutButton.setToolTipText("Zoom out");
        extZoomOutButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zoomOutButtonActionPerformed(evt);
            }
        });
        coordExtControlsPanel.add(extZoomOutButton);

        coordExtBoundaryPanel.add(coordExtControlsPanel, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        coordExtentsInfoPanel.add(coordExtBoundaryPanel, gridBagConstraints);

        // Placeholders for a view from -10 to 10 on both axes, shown until the panel's first
        // extents event rewrites them.
        topLeftCoordTextArea.setText(String.format(COORD_FORMAT, -10.0f, 10.0f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        coordExtentsInfoPanel.add(topLeftCoordTextArea, gridBagConstraints);

        botLeftCoordTextArea.setText(String.format(COORD_FORMAT, -10.0f, -10.0f));
        botLeftCoordTextArea.setMinimumSize(new java.awt.Dimension(98, 19));
        botLeftCoordTextArea.setPreferredSize(new java.awt.Dimension(98, 19));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        coordExtentsInfoPanel.add(botLeftCoordTextArea, gridBagConstraints);

        topRightCoordTextArea.setText(String.format(COORD_FORMAT, 10.0f, 10.0f));
        topRightCoordTextArea.setMinimumSize(new java.awt.Dimension(98, 19));
        topRightCoordTextArea.setPreferredSize(new java.awt.Dimension(98, 19));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        coordExtentsInfoPanel.add(topRightCoordTextArea, gridBagConstraints);

        botRightCoordTextArea.setText(String.format(COORD_FORMAT, 10.0f, -10.0f));
        botRightCoordTextArea.setMinimumSize(new java.awt.Dimension(98, 19));
        botRightCoordTextArea.setPreferredSize(new java.awt.Dimension(98, 19));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        coordExtentsInfoPanel.add(botRightCoordTextArea, gridBagConstraints);

        extPanUpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cs34q/gfx/up.png"))); // NOI18N
        extPanUpButton.setToolTipText("Pan Up");
        extPanUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                panUpButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        coordExtentsInfoPanel.add(extPanUpButton, gridBagConstraints);

        extPanDownButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cs34q/gfx/down.png"))); // NOI18N
        extPanDownButton.setToolTipText("Pan Down");
        extPanDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                panDownButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        coordExtentsInfoPanel.add(extPanDownButton, gridBagConstraints);

        extPanLeftButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cs34q/gfx/back.png"))); // NOI18N
        extPanLeftButton.setToolTipText("Pan Left");
        extPanLeftButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                panLeftButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        coordExtentsInfoPanel.add(extPanLeftButton, gridBagConstraints);

        extPanRightButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cs34q/gfx/forward.png"))); // NOI18N
        extPanRightButton.setToolTipText("Pan Right");
        extPanRightButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                panRightButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        coordExtentsInfoPanel.add(extPanRightButton, gridBagConstraints);

        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.LINE_AXIS));

        hResTitleTextField.setText("hRes:");
        hResTitleTextField.setMaximumSize(new java.awt.Dimension(100, Integer.MAX_VALUE));
        hResTitleTextField.setMinimumSize(new java.awt.Dimension(25, 21));
        hResTitleTextField.setPreferredSize(new java.awt.Dimension(50, 21));
        jPanel1.add(hResTitleTextField);

        jPanel1.add(hResFmtTextField);
        // Placeholder only: graphPanel has not been laid out yet, so its width is 0 and the text
        // reads Infinity until updateResolutions runs on the first resize or show.
        hResFmtTextField.setText(mkResStr(20, this.graphPanel.getWidth()));

        vResTitleTextField.setText("vRes:");
        vResTitleTextField.setMaximumSize(new java.awt.Dimension(100, Integer.MAX_VALUE));
        vResTitleTextField.setMinimumSize(new java.awt.Dimension(25, 21));
        vResTitleTextField.setPreferredSize(new java.awt.Dimension(50, 21));
        jPanel1.add(vResTitleTextField);

        jPanel1.add(vResFmtTextField);
        // The same placeholder for the height-based vertical value.
        vResFmtTextField.setText(mkResStr(20, this.graphPanel.getHeight()));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        coordExtentsInfoPanel.add(jPanel1, gridBagConstraints);

        graphAreaPropertiesPanel.add(coordExtentsInfoPanel);

        jSplitPane1.setBottomComponent(graphAreaPropertiesPanel);

        jSplitPane3.setRightComponent(jSplitPane1);

        getContentPane().add(jSplitPane3);

        // pack sizes the window to its preferred size, set above to 1000 by 700.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void panRightButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_panRightButtonActionPerformed
        // The spinner model holds Doubles, so the cast unboxes; the value is narrowed to float for
        // the pan call. Right is a positive x step.
        double xinc = (double)this.hPanIncrSpinner.getModel().getValue();
        this.graphArea.pan((float)xinc, 0.0f);
    }//GEN-LAST:event_panRightButtonActionPerformed

    private void panDownButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_panDownButtonActionPerformed
        double yinc = (double)this.vPanIncrSpinner.getModel().getValue();
        // Down passes the negated vertical step; a step of 1.5, for example, pans by (0, -1.5).
        this.graphArea.pan(0.0f, (float)-yinc);
    }//GEN-LAST:event_panDownButtonActionPerformed

    private void panUpButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_panUpButtonActionPerformed
        double yinc = (double)this.vPanIncrSpinner.getModel().getValue();
        // Up passes the vertical step unchanged.
        this.graphArea.pan(0.0f, (float)yinc);
    }//GEN-LAST:event_panUpButtonActionPerformed

    private void panLeftButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_panLeftButtonActionPerformed
        double xinc = (double)this.hPanIncrSpinner.getModel().getValue();
        // Left negates the horizontal step.
        this.graphArea.pan((float)-xinc, 0.0f);
    }//GEN-LAST:event_panLeftButtonActionPerformed

    private void panHomeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_panHomeButtonActionPerformed
        // Shared by panHomeButton and extPanHomeButton.
        this.graphArea.reset();
    }//GEN-LAST:event_panHomeButtonActionPerformed

    private void xAxisCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_xAxisCheckBoxActionPerformed
        // Reads the box state after the click and passes it to the panel. Updates from the panel
        // back to the box go through setSelected, which fires no ActionEvent, so this handler does
        // not run again.
        boolean state = this.xAxisCheckBox.getModel().isSelected();
        this.graphArea.showXAxis(state);
    }//GEN-LAST:event_xAxisCheckBoxActionPerformed

    private void yAxisCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_yAxisCheckBoxActionPerformed
        boolean state = this.yAxisCheckBox.getModel().isSelected();
        this.graphArea.showYAxis(state);
    }//GEN-LAST:event_yAxisCheckBoxActionPerformed

    private void xMarksCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_xMarksCheckBoxActionPerformed
        boolean state = this.xMarksCheckBox.getModel().isSelected();
        this.graphArea.showXMarks(state);
    }//GEN-LAST:event_xMarksCheckBoxActionPerformed

    private void yMarksCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_yMarksCheckBoxActionPerformed
        boolean state = this.yMarksCheckBox.getModel().isSelected();
        this.graphArea.showYMarks(state);
    }//GEN-LAST:event_yMarksCheckBoxActionPerformed

    private void zoomInButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_zoomInButtonActionPerformed
        double ratio = (double)this.zoomSpinner.getModel().getValue();
        // Ratios of 0 or below are ignored. Zoom in passes the reciprocal to the panel: 2.0 gives
        // scale(0.5, 0.5) and 4.0 gives 0.25.
        if (ratio > 0) {
            float r = (float)(1/ratio);
            this.graphArea.scale(r, r);
        }
    }//GEN-LAST:event_zoomInButtonActionPerformed

    private void zoomResetButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_zoomResetButtonActionPerformed
        // Shared with extZoomResetButton.
        this.graphArea.resetScale();
    }//GEN-LAST:event_zoomResetButtonActionPerformed

    private void zoomOutButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_zoomOutButtonActionPerformed
        double ratio = (double)this.zoomSpinner.getModel().getValue();
        if (ratio > 0) {
            // Zoom out passes the ratio itself, so 2.0 gives scale(2, 2), the inverse of zoom in
            // at the same ratio.
            float r = (float)ratio;
            this.graphArea.scale(r, r);
        }
    }//GEN-LAST:event_zoomOutButtonActionPerformed

    private void openFileButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_openFileButtonActionPerformed
        // Without a handler nothing can process the file, so a notice goes to the status area
        // instead of opening the chooser.
        if (this.fileHandler == null) {
            this.openFileStatusTextArea.append("\nNo file handler set: cannot open files!");
            return;
        }
        FileFilter filter = this.fileHandler.getFilter();
        // A null filter leaves whatever filter the chooser already had, such as the one from
        // setFileHandler.
        if (filter != null) {
            this.inputFileChooser.setFileFilter(filter);
        }
        // The dialog is modal and blocks until the user approves or cancels; cancelling or an
        // error returns a status other than APPROVE_OPTION, and nothing is loaded.
        int status = this.inputFileChooser.showDialog(this, "Load Program");
        if (status == JFileChooser.APPROVE_OPTION) {
            File programFile = this.inputFileChooser.getSelectedFile();
            try {
                // The handler reads from this reader and returns a status string, which is
                // appended below.
                FileReader reader = new FileReader(programFile);
                String result = this.fileHandler.processFile(reader);
                this.openFileStatusTextArea.append("\n" + result);
            } catch (FileNotFoundException ex) {
                // A missing or unreadable file is reported in the status area using the
                // exception's message.
                this.openFileStatusTextArea.append("\n" + ex.getMessage());
            }
        }
    }//GEN-LAST:event_openFileButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel axesButtonsPanel;
    private javax.swing.JPanel axesControlsPanel;
    /**
     * The four corner labels are rewritten by the change listener on each extents event.
     */
    private javax.swing.JTextArea botLeftCoordTextArea;
    private javax.swing.JTextArea botRightCoordTextArea;
    private javax.swing.JPanel cliTextAreaPanel;
    private javax.swing.JPanel coordExtBoundaryPanel;
    private javax.swing.JPanel coordExtControlsPanel;
    private javax.swing.JPanel coordExtentsInfoPanel;
    private javax.swing.JButton extPanDownButton;
    private javax.swing.JButton extPanHomeButton;
    private javax.swing.JButton extPanLeftButton;
    private javax.swing.JButton extPanRightButton;
    private javax.swing.JButton extPanUpButton;
    private javax.swing.JButton extZoomInButton;
    private javax.swing.JButton extZoomOutButton;
    private javax.swing.JButton extZoomResetButton;
    private javax.swing.JScrollPane fileLoadStatusScrollPane;
    private javax.swing.JPanel fileManagerPanel;
    private javax.swing.Box.Filler filler1;
    private javax.swing.Box.Filler filler10;
    private javax.swing.Box.Filler filler2;
    private javax.swing.Box.Filler filler3;
    private javax.swing.Box.Filler filler5;
    private javax.swing.Box.Filler filler6;
    private javax.swing.Box.Filler filler8;
    private javax.swing.Box.Filler filler9;
    private javax.swing.JPanel graphAreaPropertiesPanel;
    private javax.swing.JPanel graphContainerPanel;
    private javax.swing.JPanel graphControlsPanel;
    private javax.swing.JPanel graphPanel;
    private javax.swing.JLabel hPanIncrLabel;
    private javax.swing.JSpinner hPanIncrSpinner;
    /**
     * The hRes and vRes values are written by updateResolutions.
     */
    private javax.swing.JFormattedTextField hResFmtTextField;
    private javax.swing.JTextField hResTitleTextField;
    private javax.swing.JPanel horizPanPanel;
    private javax.swing.JPanel inputAreaPanel;
    /**
     * The command input pane; the constructor replaces its keymap.
     */
    private javax.swing.JEditorPane inputEditorPane;
    private javax.swing.JFileChooser inputFileChooser;
    private javax.swing.JScrollPane inputTextScrollPane;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JSplitPane jSplitPane2;
    private javax.swing.JSplitPane jSplitPane3;
    private javax.swing.Box.Filler leftFiller;
    private javax.swing.JScrollPane messageScrollPane;
    private javax.swing.JTextPane messageTextPane;
    private javax.swing.JButton openFileButton;
    private javax.swing.JTextArea openFileStatusTextArea;
    /**
     * The console output pane; its StyledDocument is outDoc.
     */
    private javax.swing.JTextPane outputTextArea;
    private javax.swing.JScrollPane outputTextScrollPane;
    private javax.swing.JPanel panControlsPanel;
    private javax.swing.JButton panDownButton;
    private javax.swing.JButton panHomeButton;
    private javax.swing.JPanel panHomePanel;
    private javax.swing.JButton panLeftButton;
    private javax.swing.JButton panRightButton;
    private javax.swing.JButton panUpButton;
    private javax.swing.JPanel scaleFactorPanel;
    private javax.swing.JTextArea topLeftCoordTextArea;
    private javax.swing.JTextArea topRightCoordTextArea;
    private javax.swing.JLabel vPanIncrLabel;
    private javax.swing.JSpinner vPanIncrSpinner;
    private javax.swing.JFormattedTextField vResFmtTextField;
    private javax.swing.JTextField vResTitleTextField;
    private javax.swing.JPanel vertPanPanel;
    /**
     * The axis check boxes are mapped to panel events in mkChangeListener.
     */
    private javax.swing.JCheckBox xAxisCheckBox;
    private javax.swing.JCheckBox xMarksCheckBox;
    private javax.swing.JCheckBox yAxisCheckBox;
    private javax.swing.JCheckBox yMarksCheckBox;
    private javax.swing.JPanel zoomCtrlPanel;
    private javax.swing.JLabel zoomCtrlTitleLabel;
    private javax.swing.JButton zoomInButton;
    private javax.swing.JButton zoomOutButton;
    private javax.swing.JPanel zoomPanel;
    private javax.swing.JButton zoomResetButton;
    private javax.swing.JPanel zoomResetPanel;
    /**
     * The magnification ratio read by both zoom handlers.
     */
    private javax.swing.JSpinner zoomSpinner;
    // End of variables declaration//GEN-END:variables

    public static void main(String[] args) {
        // Use pre-defined look and feels if available
        String[] plafPreferences = {"Flatlaf Light", "Nimbus", "Metal"};
        // Look-and-feel names are tried in the order listed; the first installed one is applied
        // and the labelled break leaves both loops. If none matches, the default look and feel
        // stays.
        try {
            javax.swing.UIManager.LookAndFeelInfo[] lafsAvailable = javax.swing.UIManager.
                    getInstalledLookAndFeels();
            found:
            for (String plafName : plafPreferences) {
                for (UIManager.LookAndFeelInfo info : lafsAvailable) {
                    if (plafName.equals(info.getName())) {
                        // Set before any component is created, so the whole frame uses it.
                        UIManager.setLookAndFeel(info.getClassName());
                        break found;
                    }                
                }
            }
        } catch (ClassNotFoundException ex) {
            // Failures are only logged; the frame is still created with whatever look and feel is
            // active.
            Logger.getLogger(CanvasFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(CanvasFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(CanvasFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(CanvasFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Construction and display run on the event dispatch thread through invokeLater,
                // as Swing components require.
                new CanvasFrame().setVisible(true);
            }
        });
    }
}
