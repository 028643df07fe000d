/*
 * Holds a synth's patch and sequence bank collections as children of one document, and moves them
 * to and from a ZIP workspace file. Saving has each collection export its banks into a temporary
 * folder, then zips each path found there. Loading unzips into a temporary folder and rebuilds a
 * collection from each of the patches and sequences folders that exist, sorting its banks. Either
 * way the temporary folder is deleted afterwards, even when an exception escapes.
 */
package talneRa;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.patch.BankId;
import app.patch.Patch;
import app.patch.PatchBank;
import app.patch.PatchBankCollection;
import app.edit.PatchEdits;
import app.edit.PatchFiles;
import app.sequence.BankSlot;
import app.sequence.SequenceBank;
import app.sequence.SequenceBankCollection;
import common.AppInfo;
import common.FileType;
import common.synth.SynthDocument;
import common.synth.SynthNode;
import talneRa.table.ExwFileChooser;

/** A Muse synthesizer's data: at most one collection of patch banks and one
 *  of sequence banks, kept in a workspace (.exw) file. The file is a ZIP
 *  archive of the folders that the banks export: patches/bankNN/NAME.bank,
 *  patches/bankNN/patchMM/NAME.mmp, sequences/bankNN/NAME.bank and
 *  sequences/bankNN/seqMM/NAME.mmseq. */
public final class MuseSynth extends SynthDocument {

	public static final DataFlavor flavor = new DataFlavor(MuseSynth.class, "Muse Synthesizer");

	/** A synth with no banks, for the file. */
	public MuseSynth(File file, FileType type) {
		super(null, 0, type, file, type);
		// The first transfer flavor of the document is this synth's own.
		flavors[0] = flavor;
	}

	/** A synth with an empty bank for each of the given patch bank ids and
	 *  sequence bank slots. */
	public MuseSynth(File file, FileType type, Vector patchBanks, Vector sequenceBanks) {
		this(file, type);
		// An empty list adds no collection at all, so hasPatchBanks() is false afterwards rather
		// than true with no banks.
		if (!patchBanks.isEmpty()) {
			PatchBankCollection patches = new PatchBankCollection(this);
			for (Object bankId : patchBanks) {
				patches.addChild(new PatchBank(patches, 0, (BankId) bankId));
			}
			// Banks are added in the order given, so they are sorted once all are in.
			patches.sortBanks();
			addChild(patches);
		}
		if (!sequenceBanks.isEmpty()) {
			SequenceBankCollection sequences = new SequenceBankCollection(this);
			for (Object slot : sequenceBanks) {
				sequences.addChild(new SequenceBank(sequences, 0, (BankSlot) slot));
			}
			sequences.sortBanks();
			addChild(sequences);
		}
	}

	@Override
	public final String getTypeName() {
		return "Synth";
	}

	@Override
	public final String toString() {
		return file == null ? "Muse Synthesizer" : file.getName();
	}

	/** Keeps the patch banks before the sequence banks. */
	@Override
	public final void addChild(SynthNode node) {
		// Inserting at index 0 puts the patch collection first even when the sequence collection
		// was added before it, as createCopy and load may do.
		if (node instanceof PatchBankCollection) {
			insertChild(0, node);
		} else {
			super.addChild(node);
		}
	}

	public final PatchBankCollection getPatches() {
		// Returns the first patch collection among the children, or null when there is none.
		for (Object child : children) {
			if (child instanceof PatchBankCollection) {
				return (PatchBankCollection) child;
			}
		}
		return null;
	}

	public final SequenceBankCollection getSequences() {
		for (Object child : children) {
			if (child instanceof SequenceBankCollection) {
				return (SequenceBankCollection) child;
			}
		}
		return null;
	}

	public final boolean hasPatchBanks() {
		return getPatches() != null;
	}

	public final boolean hasSequenceBanks() {
		return getSequences() != null;
	}

	@Override
	public final Vector getChildNodes() {
		// A new Vector, so changes to the returned list leave the children untouched.
		return new Vector(children);
	}

	/** The patch a new patch starts as. */
	@Override
	public final Patch getOptions() {
		return PatchEdits.getInitialPatch();
	}

	/** Has the document changed since it was loaded or saved? */
	public final boolean isModified() {
		return changed;
	}

	public final void clearModified() {
		changed = false;
	}

	/** Does saving as the type change the kind of this document? */
	public final boolean isMode(FileType type) {
		// True when the given type differs from the type this document holds.
		return attributes != type;
	}

	/** A copy of this document of the given kind. */
	@Override
	public final MuseSynth createCopy(FileType type) {
		MuseSynth copy = new MuseSynth(file, type);
		for (Object child : children) {
			// Each child is cloned, and addChild keeps the patch collection first in the copy.
			copy.addChild((SynthNode) ((SynthNode) child).clone());
		}
		return copy;
	}

	@Override
	public final boolean saveFile(Component parent, boolean saveAs) throws IOException {
		// With no file yet, the chooser proposes a file named after toString(), that is "Muse
		// Synthesizer". Cancelling returns false and leaves the file unchanged.
		if (saveAs || file == null) {
			ExwFileChooser chooser = new ExwFileChooser();
			File named = file == null ? new File(toString()) : file;
			if (!chooser.chooseFile(parent, AppInfo.getAppName() + " - Select the file to save to",
					named.getParentFile(), named, attributes, "FileSave")) {
				return false;
			}
			file = chooser.getChosenFile();
		}
		save();
		return true;
	}

	/** Writes the banks to the file. */
	@Override
	public final void save() throws IOException {
		Path folder = Files.createTempDirectory("exw");
		try {
			if (hasPatchBanks()) {
				// A relative path, so the exported banks land under the temporary folder's patches
				// subfolder.
				getPatches().setPath(Paths.get("patches"));
				getPatches().exportBanks(folder.toFile());
			}
			if (hasSequenceBanks()) {
				getSequences().setPath(Paths.get("sequences"));
				getSequences().exportTo(folder.toFile());
			}
			try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
				for (Object o : PatchFiles.findFiles(folder, "")) {
					Path path = (Path) o;
					// Entry names use '/' whatever the platform separator: on Windows
					// patches\bank01\X.bank becomes patches/bank01/X.bank.
					String name = folder.relativize(path).toString().replace(File.separatorChar, '/');
					// The temporary folder relativised to itself gives an empty name, which is
					// skipped.
					if (name.isEmpty()) {
						continue;
					}
					if (Files.isDirectory(path)) {
						// A trailing slash marks a ZIP entry as a directory.
						zip.putNextEntry(new ZipEntry(name + "/"));
					} else {
						zip.putNextEntry(new ZipEntry(name));
						Files.copy(path, zip);
					}
					zip.closeEntry();
				}
			}
		} finally {
			PatchFiles.deleteRecursively(folder);
		}
	}

	/** Reads the banks of the file. Returns whether it held Muse data. */
	public final boolean load(AppInfo appInfo, boolean quiet) throws IOException {
		Path folder = Files.createTempDirectory("exw");
		try {
			try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
				ZipEntry entry;
				while ((entry = zip.getNextEntry()) != null) {
					// Normalising before the check turns a name such as ../x into a path outside
					// the folder, which is refused with an IOException.
					Path path = folder.resolve(entry.getName()).normalize();
					if (!path.startsWith(folder)) {
						throw new IOException("Entry outside the workspace: " + entry.getName());
					}
					if (entry.isDirectory()) {
						Files.createDirectories(path);
					} else {
						// Parent folders are created here too, since a file's entry may come
						// without entries for its folders.
						Files.createDirectories(path.getParent());
						// Files.copy without options throws when the path already exists, so a
						// repeated entry name fails the load.
						Files.copy(zip, path);
					}
				}
			}
			Path patchFolder = folder.resolve("patches");
			if (Files.isDirectory(patchFolder)) {
				PatchBankCollection patches = new PatchBankCollection(this);
				for (Object o : PatchFiles.findFiles(patchFolder, ".bank")) {
					Path path = (Path) o;
					// The bank id comes from a number parsed out of the bank file's path.
					patches.addChild(new PatchBank(patches, 0, BankId.fromValue(PatchFiles.parseNumber(path, 2, 4)), path));
				}
				patches.sortBanks();
				// Patches are imported only after the banks are sorted, into the collection that
				// is not yet a child.
				PatchFiles.importPatches(patchFolder, patches);
				addChild(patches);
			}
			Path sequenceFolder = folder.resolve("sequences");
			if (Files.isDirectory(sequenceFolder)) {
				SequenceBankCollection sequences = new SequenceBankCollection(this);
				for (Object o : PatchFiles.findFiles(sequenceFolder, ".bank")) {
					Path path = (Path) o;
					sequences.addChild(new SequenceBank(sequences, 0, BankSlot.fromCode(PatchFiles.parseNumber(path, 2, 4)), path));
				}
				sequences.sortBanks();
				PatchFiles.importSequences(sequenceFolder, sequences);
				addChild(sequences);
			}
			// One notification covers both collections, sent after both are added.
			notifyStructureChanged();
			// False when the archive had neither folder. The document is then left with no banks.
			return hasPatchBanks() || hasSequenceBanks();
		} finally {
			PatchFiles.deleteRecursively(folder);
		}
	}
}
