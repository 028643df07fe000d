package talneRa.table;

import java.awt.Component;

import common.FilePanel;

public final class WorkspaceFileKind extends FilePanel
{
    public WorkspaceFileKind(Component owner, String name, String tooltip)
    {
	super(owner, name, tooltip, null);
    }
    
    @Override
    protected final ExwFileChooser getModel()
    {
	return new ExwFileChooser();
    }
}
