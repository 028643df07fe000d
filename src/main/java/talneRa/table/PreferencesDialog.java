/*
 * Preferences editor that copies the static Prefs fields into Swing controls when constructed and
 * writes them back to Prefs only in applyChanges. The constructor builds every control from the
 * current Prefs values, arranges them on tabbed FormPanels, then packs the dialog and centres it
 * over the owning frame. The split and pane-type combos use the same index encoding as
 * applyChanges: split index 0 is no split, 1 horizontal, 2 vertical; pane-type index 0 is tree
 * view and 1 table view. PaneListener and LibraryPaneListener reach into the package-visible
 * combos and labels to keep the second-pane row in step with the chosen split.
 */
package talneRa.table;

import common.AppInfo;
import common.BaseDialog;
import common.FilterModePanel;
import common.FormPanel;
import common.synth.Prefs;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import talneRa.TalneRa;

/**
 *  PreferencesDialog lets the user edit the application preferences
 *
 *
 */
public final class PreferencesDialog extends BaseDialog
{

	private FormPanel contentPanel;
	private JTabbedPane tabs;

	private FormPanel newFilePanel;
	private FormPanel checkPanel;
	private FormPanel viewPanel;
	private FormPanel miscPanel;
	private FormPanel libraryPanel;

	private PatchListPanel patchBankPanel;
	private SequenceBankPanel sequenceBankPanel;

	private JCheckBox updatePlaylistCheck;

	private JCheckBox copyUserProgramsCheck;

	private JCheckBox checkDuplicatesCheck;
	private JCheckBox midiLoggingCheck;
	private JCheckBox warnReferencedCheck;

	//view panel
	JComboBox splitCombo;
	private JComboBox paneTypeCombo;
	/**
	 * splitCombo, secondPaneCombo, their library counterparts and the four JLabels below are
	 * package-visible because the pane listeners read the split index and change these controls
	 * directly.
	 */
	JComboBox secondPaneCombo;

	JComboBox librarySplitCombo;
	private JComboBox libraryPaneTypeCombo;
	JComboBox librarySecondPaneCombo;

	private JCheckBox viewToolBarCheck;
	private JCheckBox viewStatusCheck;
	JLabel paneLabel;
	JLabel secondPaneLabel;
	JLabel libraryPaneLabel;
	JLabel librarySecondPaneLabel;

	private JCheckBox loadLastFileCheck;
	private WorkspaceFilePanel startupDirChooser;
	private WorkspaceFilePanel cubasePatchDirChooser;
	private JCheckBox backdropCheck;
	private JComboBox addToLibraryCombo;
	private JComboBox nameConflictCombo;

	/**
	 * Caption list shared by both library-action combos. The selected index, 0 to 3, is what gets
	 * stored in Prefs.existingObjectAction and Prefs.sameNameObjectAction, so reordering these
	 * strings changes the meaning of stored values.
	 */
	private String[] libraryActionOptions = { "Add to Library", "Do not add to Library", "Overwrite Object in the Library", "Ask what to do" };

	private JCheckBox copyReferencedCheck;
	private JCheckBox promptAuthorCheck;
	private FilterModePanel ratingFilter;
	private FilterModePanel commentFilter;
	private FilterModePanel authorFilter;
	private FilterModePanel sourceFilter;

	private String[] channelOptions = { "Use Source Channel", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16" };

	public PreferencesDialog(TalneRa frame)
	{
		super(frame, AppInfo.getAppName() + " Preferences");

		// Each check box is created already set to its Prefs flag, so the dialog opens showing the
		// current settings.
		updatePlaylistCheck = new JCheckBox("Update Play List After Program Move", Prefs.updatePlayListAfterMove);
		copyUserProgramsCheck = new JCheckBox("Copy User Programs With Play List", Prefs.copyUserProgramsWithPlayList);
		checkDuplicatesCheck = new JCheckBox("Check For Duplicates When Moving or Copying Objects", Prefs.checkForDuplicates);
		warnReferencedCheck = new JCheckBox("Warn if Destination Object is Referenced When Moving or Copying Objects", Prefs.warnIfDestinationReferenced);
		viewToolBarCheck = new JCheckBox("View Tool Bar", Prefs.viewToolBar);
		viewStatusCheck = new JCheckBox("View Status Bar", Prefs.viewStatusBar);
		loadLastFileCheck = new JCheckBox("Load Last File On Startup", Prefs.loadLastFileOnStartup);
		backdropCheck = new JCheckBox("View Backdrop In Child Window", Prefs.viewBackdropInChildWindow);

		splitCombo = new JComboBox();
		splitCombo.addItem("No Split");
		splitCombo.addItem("Horizontal Split");
		splitCombo.addItem("Vertical Split");
		// A PaneListener is attached to all three view combos. It only reads splitCombo, so a
		// change in either pane-type combo just re-applies the labels for the current split.
		splitCombo.addActionListener(new PaneListener(this));

		paneTypeCombo = new JComboBox();
		paneTypeCombo.addItem("Tree View");
		paneTypeCombo.addItem("Table View");
		paneTypeCombo.addActionListener(new PaneListener(this));

		paneLabel = new JLabel("Pane");

		secondPaneCombo = new JComboBox();
		secondPaneCombo.addItem("Tree View");
		secondPaneCombo.addItem("Table View");
		secondPaneCombo.addActionListener(new PaneListener(this));
		// Hidden until a split is chosen; the Prefs restore below or PaneListener makes it
		// visible.
		secondPaneCombo.setVisible(false);

		secondPaneLabel = new JLabel();

		librarySplitCombo = new JComboBox();
		librarySplitCombo.addItem("No Split");
		librarySplitCombo.addItem("Horizontal Split");
		librarySplitCombo.addItem("Vertical Split");
		librarySplitCombo.addActionListener(new LibraryPaneListener(this));

		libraryPaneTypeCombo = new JComboBox();
		libraryPaneTypeCombo.addItem("Tree View");
		libraryPaneTypeCombo.addItem("Table View");
		libraryPaneTypeCombo.addActionListener(new LibraryPaneListener(this));

		libraryPaneLabel = new JLabel("Pane");

		librarySecondPaneCombo = new JComboBox();
		librarySecondPaneCombo.addItem("Tree View");
		librarySecondPaneCombo.addItem("Table View");
		librarySecondPaneCombo.addActionListener(new LibraryPaneListener(this));
		librarySecondPaneCombo.setVisible(false);

		librarySecondPaneLabel = new JLabel();

		// Restores the view combos from Prefs, setting the labels and second-pane visibility with
		// the same texts PaneListener uses so the form starts consistent with the split. In the
		// no-split case, secondPaneCombo keeps its first item, tree view, whatever
		// Prefs.secondPaneTreeView holds.
		if (Prefs.noSplit)
		{
			//no panes split
			splitCombo.setSelectedIndex(0);
			secondPaneCombo.setVisible(false);
			paneLabel.setText("Pane");
			secondPaneLabel.setText("");
			if (Prefs.firstPaneTreeView)
				paneTypeCombo.setSelectedIndex(0);
			else
				paneTypeCombo.setSelectedIndex(1);
		}
		else
		{
			secondPaneCombo.setVisible(true);
			// Any split that is not horizontal is shown as vertical: Prefs encodes vertical as
			// noSplit false and horizontalSplit false.
			if (Prefs.horizontalSplit)
			{
				//horizontal split
				splitCombo.setSelectedIndex(1);
				paneLabel.setText("Left Pane");
				secondPaneLabel.setText("Right Pane");
			}
			else
			{
				//vertical split
				splitCombo.setSelectedIndex(2);
				paneLabel.setText("Top Pane");
				secondPaneLabel.setText("Bottom Pane");
			}

			if (Prefs.firstPaneTreeView)
				paneTypeCombo.setSelectedIndex(0);
			else
				paneTypeCombo.setSelectedIndex(1);

			if (Prefs.secondPaneTreeView)
				secondPaneCombo.setSelectedIndex(0);
			else
				secondPaneCombo.setSelectedIndex(1);
		}

		// Same restore for the library view combos, using library-specific label texts that match
		// LibraryPaneListener.
		if (Prefs.libraryNoSplit)
		{
			//no panes split
			librarySplitCombo.setSelectedIndex(0);
			librarySecondPaneCombo.setVisible(false);
			libraryPaneLabel.setText("Library Pane");
			librarySecondPaneLabel.setText("");
			if (Prefs.libraryFirstPaneTreeView)
				libraryPaneTypeCombo.setSelectedIndex(0);
			else
				libraryPaneTypeCombo.setSelectedIndex(1);
		}
		else
		{
			librarySecondPaneCombo.setVisible(true);
			if (Prefs.libraryHorizontalSplit)
			{
				//horizontal split
				librarySplitCombo.setSelectedIndex(1);
				libraryPaneLabel.setText("Left Library Pane");
				librarySecondPaneLabel.setText("Right Library Pane");
			}
			else
			{
				//vertical split
				librarySplitCombo.setSelectedIndex(2);
				libraryPaneLabel.setText("Top Library Pane");
				librarySecondPaneLabel.setText("Bottom Library Pane");
			}

			if (Prefs.libraryFirstPaneTreeView)
				libraryPaneTypeCombo.setSelectedIndex(0);
			else
				libraryPaneTypeCombo.setSelectedIndex(1);

			if (Prefs.librarySecondPaneTreeView)
				librarySecondPaneCombo.setSelectedIndex(0);
			else
				librarySecondPaneCombo.setSelectedIndex(1);
		}

		addToLibraryCombo = new JComboBox(libraryActionOptions);
		// Prefs.existingObjectAction is used directly as an index into libraryActionOptions, so it
		// must be between -1 and 3; setSelectedIndex throws IllegalArgumentException outside that
		// range.
		addToLibraryCombo.setSelectedIndex(Prefs.existingObjectAction);

		nameConflictCombo = new JComboBox(libraryActionOptions);
		nameConflictCombo.setSelectedIndex(Prefs.sameNameObjectAction);

		copyReferencedCheck = new JCheckBox("Copy Referenced Objects to Library", Prefs.copyReferencedObjects);
		promptAuthorCheck = new JCheckBox("Prompt for Author of File When Adding a File", Prefs.promptForAuthor);
		// Each FilterModePanel takes a caption, two mode captions and its starting mode from
		// Prefs; applyChanges reads the choice back with getMode.
		ratingFilter = new FilterModePanel("Default Filter for Rating Column", "Match When Equal", "Match when Greater Than Or Equal To", Prefs.ratingFilterMode);
		commentFilter = new FilterModePanel("Default Filter for Comment Column", "Regular Expression", "Match Value", Prefs.commentFilterMode);
		authorFilter = new FilterModePanel("Default Filter for Author Column", "Regular Expression", "Match Value", Prefs.authorFilterMode);
		sourceFilter = new FilterModePanel("Default Filter for Source Column", "Regular Expression", "Match Value", Prefs.sourceFilterMode);

		// The sixteen Prefs flags are passed in bank order, P01 to P16, and applyChanges reads
		// them back through the matching isBankNNSelected accessors.
		patchBankPanel = new PatchListPanel(Prefs.patchBank01, Prefs.patchBank02, Prefs.patchBank03, Prefs.patchBank04, Prefs.patchBank05, Prefs.patchBank06, Prefs.patchBank07, Prefs.patchBank08, Prefs.patchBank09, Prefs.patchBank10, Prefs.patchBank11, Prefs.patchBank12, Prefs.patchBank13, Prefs.patchBank14, Prefs.patchBank15, Prefs.patchBank16);
		sequenceBankPanel = new SequenceBankPanel(Prefs.sequenceBank01, Prefs.sequenceBank02, Prefs.sequenceBank03, Prefs.sequenceBank04, Prefs.sequenceBank05, Prefs.sequenceBank06, Prefs.sequenceBank07, Prefs.sequenceBank08, Prefs.sequenceBank09, Prefs.sequenceBank10, Prefs.sequenceBank11, Prefs.sequenceBank12, Prefs.sequenceBank13, Prefs.sequenceBank14, Prefs.sequenceBank15, Prefs.sequenceBank16);

		contentPanel = new FormPanel();

		tabs = new JTabbedPane();

		newFilePanel = new FormPanel();
		checkPanel = new FormPanel();
		viewPanel = new FormPanel();
		libraryPanel = new FormPanel();
		miscPanel = new FormPanel();

		// The tabbed pane is the only child of the content panel, which becomes the dialog's
		// content pane further down.
		contentPanel.add(tabs);
		tabs.setOpaque(false);
		contentPanel.setOpaque(false);

		libraryPanel.addRow("When an object being added is already in the Library: ", addToLibraryCombo);
		libraryPanel.addRow("When an object being added has the same name as an object already in the Library: ", nameConflictCombo);
		libraryPanel.addRow("", copyReferencedCheck);
		libraryPanel.addRow("", promptAuthorCheck);
		libraryPanel.addRow("", ratingFilter);
		libraryPanel.addRow("", commentFilter);
		libraryPanel.addRow("", authorFilter);
		libraryPanel.addRow("", sourceFilter);

		// The order in which tabs are added sets the indexes used by selectTab: 0 new file
		// defaults, 1 checks, 2 default view, 3 misc.
		tabs.addTab("New File Default Preferences", newFilePanel);
		tabs.addTab("Check Preferences", checkPanel);
		tabs.addTab("Default View Preferences", viewPanel);
		tabs.addTab("Misc Preferences", miscPanel);

		//newFile
		newFilePanel.addRow("", patchBankPanel);
		newFilePanel.addRow("", sequenceBankPanel);
		newFilePanel.addFiller();

		//checkPanel
		checkPanel.addRow("", checkDuplicatesCheck);
		checkPanel.addRow("", warnReferencedCheck);

		//viewPanel
		viewPanel.addRow("Default View", splitCombo);
		// These JLabel instances are the ones PaneListener relabels when the split changes.
		viewPanel.addLabeledRow(paneLabel, paneTypeCombo);
		viewPanel.addLabeledRow(secondPaneLabel, secondPaneCombo);
		viewPanel.addRow("", viewToolBarCheck);
		viewPanel.addRow("", viewStatusCheck);
		viewPanel.addRow("", backdropCheck);

		//miscPanel
		startupDirChooser = new WorkspaceFilePanel(this, "muse.factory", "Select Startup Directory");
		startupDirChooser.setPath(Prefs.startupDirectory);
		midiLoggingCheck = new JCheckBox("Enable MIDI Logging", Prefs.midiLogging);
		cubasePatchDirChooser = new WorkspaceFilePanel(this, "muse.factory", "Select Cubase Patch Script Directory");
		cubasePatchDirChooser.setPath(Prefs.cubasePatchScriptDirectory);

		miscPanel.addRow("Startup Directory", startupDirChooser);
		miscPanel.addRow("", loadLastFileCheck);

		// Opacity is turned off on the inner controls so the panel background shows through
		// instead of each control painting its own.
		copyReferencedCheck.setOpaque(false);
		copyUserProgramsCheck.setOpaque(false);
		checkDuplicatesCheck.setOpaque(false);
		loadLastFileCheck.setOpaque(false);
		patchBankPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		sequenceBankPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		patchBankPanel.setOpaque(false);
		sequenceBankPanel.setOpaque(false);
		promptAuthorCheck.setOpaque(false);
		warnReferencedCheck.setOpaque(false);
		updatePlaylistCheck.setOpaque(false);
		viewStatusCheck.setOpaque(false);
		viewToolBarCheck.setOpaque(false);
		backdropCheck.setOpaque(false);
		authorFilter.setOpaque(false);
		commentFilter.setOpaque(false);
		ratingFilter.setOpaque(false);
		sourceFilter.setOpaque(false);
		startupDirChooser.setOpaque(false);
		cubasePatchDirChooser.setOpaque(false);
		midiLoggingCheck.setOpaque(false);

		this.setContentPane(contentPanel);

		this.setResizable(false);

		// The first pack gives startupDirChooser its laid-out height. Its minimum, maximum and
		// preferred widths are then pinned to 200 at that height, and the second pack lays the
		// dialog out again with those sizes.
		this.pack();

		startupDirChooser.setSize(800, (int) startupDirChooser.getSize().getHeight());
		startupDirChooser.setMinimumSize(new Dimension(200, (int) startupDirChooser.getSize().getHeight()));
		startupDirChooser.setMaximumSize(new Dimension(200, (int) startupDirChooser.getSize().getHeight()));
		startupDirChooser.setPreferredSize(new Dimension(200, (int) startupDirChooser.getSize().getHeight()));

		this.pack();

		Dimension pd = this.getSize();
		// Centres the dialog over the owning frame. With the frame at x 100 and 800 wide and the
		// dialog 600 wide, x becomes 100 + (800 - 600) / 2 = 200. A dialog wider than a frame near
		// the left edge gets a negative x, which is clamped to 0; y is not clamped.
		this.setLocation(frame.getX() + (frame.getWidth() - pd.width) / 2, frame.getY() + (frame.getHeight() - pd.height) / 2);
		if (this.getX() < 0)
			this.setLocation(0, this.getY());

		AppInfo.setHelpId(this.getRootPane(), "Options");
	}

	/**
	 *  Stores the values of the dialog in the preferences
	 */
	@Override
	public final void applyChanges()
	{
		// Each field below is overwritten from its control, regardless of which tab the user
		// visited.
		Prefs.updatePlayListAfterMove = updatePlaylistCheck.isSelected();
		Prefs.copyUserProgramsWithPlayList = copyUserProgramsCheck.isSelected();

		Prefs.checkForDuplicates = checkDuplicatesCheck.isSelected();
		Prefs.warnIfDestinationReferenced = warnReferencedCheck.isSelected();

		Prefs.viewToolBar = viewToolBarCheck.isSelected();
		Prefs.viewStatusBar = viewStatusCheck.isSelected();
		Prefs.startupDirectory = startupDirChooser.getPath();
		Prefs.cubasePatchScriptDirectory = cubasePatchDirChooser.getPath();
		Prefs.loadLastFileOnStartup = loadLastFileCheck.isSelected();
		Prefs.viewBackdropInChildWindow = backdropCheck.isSelected();

		// Split index 0 records no split and forces horizontalSplit to false. In that case
		// secondPaneTreeView is left untouched, so the stored second-pane type survives a switch
		// to no split.
		if (splitCombo.getSelectedIndex() == 0)
		{
			Prefs.noSplit = true;
			Prefs.horizontalSplit = false;
			if (paneTypeCombo.getSelectedIndex() == 0)
				Prefs.firstPaneTreeView = true;
			else
				Prefs.firstPaneTreeView = false;
		}
		else
		{
			Prefs.noSplit = false;
			// Index 1 stores horizontal. Index 2 stores horizontalSplit false, which together with
			// noSplit false means vertical.
			if (splitCombo.getSelectedIndex() == 1)
				Prefs.horizontalSplit = true;
			else
				Prefs.horizontalSplit = false;

			if (paneTypeCombo.getSelectedIndex() == 0)
				Prefs.firstPaneTreeView = true;
			else
				Prefs.firstPaneTreeView = false;

			if (secondPaneCombo.getSelectedIndex() == 0)
				Prefs.secondPaneTreeView = true;
			else
				Prefs.secondPaneTreeView = false;
		}

		// Library view settings use the same encoding as the main view: index 2 gives
		// libraryNoSplit false and libraryHorizontalSplit false.
		if (librarySplitCombo.getSelectedIndex() == 0)
		{
			Prefs.libraryNoSplit = true;
			Prefs.libraryHorizontalSplit = false;
			if (libraryPaneTypeCombo.getSelectedIndex() == 0)
				Prefs.libraryFirstPaneTreeView = true;
			else
				Prefs.libraryFirstPaneTreeView = false;
		}
		else
		{
			Prefs.libraryNoSplit = false;
			if (librarySplitCombo.getSelectedIndex() == 1)
				Prefs.libraryHorizontalSplit = true;
			else
				Prefs.libraryHorizontalSplit = false;

			if (libraryPaneTypeCombo.getSelectedIndex() == 0)
				Prefs.libraryFirstPaneTreeView = true;
			else
				Prefs.libraryFirstPaneTreeView = false;

			if (librarySecondPaneCombo.getSelectedIndex() == 0)
				Prefs.librarySecondPaneTreeView = true;
			else
				Prefs.librarySecondPaneTreeView = false;
		}

		// Bank flags are copied one by one in bank order, with patch and sequence banks taken from
		// their separate panels.
		Prefs.patchBank01 = patchBankPanel.isBank01Selected();
		Prefs.patchBank02 = patchBankPanel.isBank02Selected();
		Prefs.patchBank03 = patchBankPanel.isBank03Selected();
		Prefs.patchBank04 = patchBankPanel.isBank04Selected();
		Prefs.patchBank05 = patchBankPanel.isBank05Selected();
		Prefs.patchBank06 = patchBankPanel.isBank06Selected();
		Prefs.patchBank07 = patchBankPanel.isBank07Selected();
		Prefs.patchBank08 = patchBankPanel.isBank08Selected();
		Prefs.patchBank09 = patchBankPanel.isBank09Selected();
		Prefs.patchBank10 = patchBankPanel.isBank10Selected();
		Prefs.patchBank11 = patchBankPanel.isBank11Selected();
		Prefs.patchBank12 = patchBankPanel.isBank12Selected();
		Prefs.patchBank13 = patchBankPanel.isBank13Selected();
		Prefs.patchBank14 = patchBankPanel.isBank14Selected();
		Prefs.patchBank15 = patchBankPanel.isBank15Selected();
		Prefs.patchBank16 = patchBankPanel.isBank16Selected();
		Prefs.sequenceBank01 = sequenceBankPanel.isBank01Selected();
		Prefs.sequenceBank02 = sequenceBankPanel.isBank02Selected();
		Prefs.sequenceBank03 = sequenceBankPanel.isBank03Selected();
		Prefs.sequenceBank04 = sequenceBankPanel.isBank04Selected();
		Prefs.sequenceBank05 = sequenceBankPanel.isBank05Selected();
		Prefs.sequenceBank06 = sequenceBankPanel.isBank06Selected();
		Prefs.sequenceBank07 = sequenceBankPanel.isBank07Selected();
		Prefs.sequenceBank08 = sequenceBankPanel.isBank08Selected();
		Prefs.sequenceBank09 = sequenceBankPanel.isBank09Selected();
		Prefs.sequenceBank10 = sequenceBankPanel.isBank10Selected();
		Prefs.sequenceBank11 = sequenceBankPanel.isBank11Selected();
		Prefs.sequenceBank12 = sequenceBankPanel.isBank12Selected();
		Prefs.sequenceBank13 = sequenceBankPanel.isBank13Selected();
		Prefs.sequenceBank14 = sequenceBankPanel.isBank14Selected();
		Prefs.sequenceBank15 = sequenceBankPanel.isBank15Selected();
		Prefs.sequenceBank16 = sequenceBankPanel.isBank16Selected();

		// The stored action is the combo index into libraryActionOptions; for example, Ask what to
		// do is stored as 3.
		Prefs.existingObjectAction = addToLibraryCombo.getSelectedIndex();
		Prefs.sameNameObjectAction = nameConflictCombo.getSelectedIndex();

		Prefs.copyReferencedObjects = copyReferencedCheck.isSelected();
		Prefs.promptForAuthor = promptAuthorCheck.isSelected();
		Prefs.ratingFilterMode = ratingFilter.getMode();
		Prefs.commentFilterMode = commentFilter.getMode();
		Prefs.authorFilterMode = authorFilter.getMode();
		Prefs.sourceFilterMode = sourceFilter.getMode();

		Prefs.midiLogging = midiLoggingCheck.isSelected();
	}

	/**
	 * Selects a tab by its position in the order tabs were added; JTabbedPane throws
	 * IndexOutOfBoundsException for an index outside -1 to 3.
	 */
	public final void selectTab(int i)
	{
		tabs.setSelectedIndex(i);
	}
}
