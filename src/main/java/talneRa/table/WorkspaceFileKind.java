package talneRa.table;

import common.FileKind;

public final class WorkspaceFileKind extends FileKind
{
    public WorkspaceFileKind(WorkspaceActions owner, String name, String tooltip)
    {
	super(owner, name, tooltip);
    }
    
    @Override
    protected final ExwFileChooser createFileType()
    {
	return new ExwFileChooser();
    }
}
