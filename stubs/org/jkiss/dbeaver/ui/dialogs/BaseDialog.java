package org.jkiss.dbeaver.ui.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.*;

/** Host stand-in: no driver has an icon here. */
public class BaseDialog extends Dialog {
    private final String title;

    /**
     * The icon is ignored here; the host's dialog shows it.
     */
    public BaseDialog(Shell parentShell, String title, Image icon) {
        super(parentShell);
        this.title = title;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(title);
    }

    @Override
    protected Composite createDialogArea(Composite parent) {
        return (Composite) super.createDialogArea(parent);
    }
}
