/*
 * A FilePanel that creates a new ExwFileChooser on every getModel call, so files are always picked
 * through the EXW chooser.
 */
package talneRa.table;

import java.awt.Component;

import common.FilePanel;

public final class WorkspaceFilePanel extends FilePanel
{
    public WorkspaceFilePanel(Component owner, String name, String tooltip)
    {
	super(owner, name, tooltip, null);
    }
    
    @Override
    protected final ExwFileChooser getModel()
    {
	return new ExwFileChooser();
    }
}
