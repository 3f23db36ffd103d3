package org.jkiss.dbeaver.ui.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/** Host stand-in. */
public class BaseDialog extends Dialog {
    private final String title;
    private final Image icon;

    public BaseDialog(Shell parentShell, String title, Image icon) {
        super(parentShell);
        this.title = title;
        this.icon = icon;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(title);
        shell.setImage(icon);
    }

    @Override
    protected Composite createDialogArea(Composite parent) {
        return (Composite) super.createDialogArea(parent);
    }
}
