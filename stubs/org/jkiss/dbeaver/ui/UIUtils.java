package org.jkiss.dbeaver.ui;

import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.*;
import org.eclipse.swt.widgets.*;

/** Host stand-in. */
public class UIUtils {
    /**
     * horizontalSpan is ignored here; the host's version spans the label over that many columns.
     */
    public static void createInfoLabel(Composite parent, String text, int gridStyle, int horizontalSpan) {
        createControlLabel(parent, text).setLayoutData(new GridData(gridStyle));
    }

    public static Label createControlLabel(Composite parent, String text) {
        Label label = new Label(parent, SWT.NONE);
        label.setText(text);
        return label;
    }

    public static Composite createComposite(Composite parent, int columns) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(columns, false));
        return composite;
    }

    /**
     * Returns nothing here; the host's version returns the Button.
     */
    public static void createDialogButton(Composite parent, String text, SelectionListener listener) {
        Button button = new Button(parent, SWT.PUSH);
        button.setText(text);
        button.addSelectionListener(listener);
    }

    public static DialogSettings getDialogSettings(String key) { return new DialogSettings(key); }

    public static void asyncExec(Runnable runnable) { Display.getDefault().asyncExec(runnable); }
}
