package org.jkiss.dbeaver.ui;

import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/** Host stand-in. */
public class UIUtils {
    public static void createInfoLabel(Composite parent, String text, int gridStyle, int horizontalSpan) {
        GridData gd = new GridData(gridStyle);
        gd.horizontalSpan = horizontalSpan;
        createControlLabel(parent, text).setLayoutData(gd);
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

    public static Button createDialogButton(Composite parent, String text, SelectionListener listener) {
        Button button = new Button(parent, SWT.PUSH);
        button.setText(text);
        button.addSelectionListener(listener);
        return button;
    }

    public static DialogSettings getDialogSettings(String key) {
        return new DialogSettings(key);
    }

    public static void asyncExec(Runnable runnable) {
        Display.getDefault().asyncExec(runnable);
    }
}
