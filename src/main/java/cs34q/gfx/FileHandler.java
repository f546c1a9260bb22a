/*
 * Pairs file-name suffixes with a Swing extension filter built from them, and leaves subclasses to
 * turn a Reader's content into a String.
 */
package cs34q.gfx;

import java.io.Reader;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * For processing files with respect to input file types.
 */
public abstract class FileHandler {

    String[] typeSuffixes;
    FileFilter filter;
    
    public FileHandler(String description, String... suffixes) {
        // The varargs array is kept as passed, not copied, so getTypeSuffixes returns the same
        // array.
        typeSuffixes = suffixes;
        filter = new FileNameExtensionFilter(description, typeSuffixes);
    }
    
    public String[] getTypeSuffixes() {
        return typeSuffixes;
    }

    public FileFilter getFilter() {
        return filter;
    }
    
    public abstract String processFile(Reader reader);
}
