/*
 * Imports patch and sequence files from a folder tree, taking bank and slot numbers from directory
 * names, and also deletes trees and extracts classpath resources to temp files. importPatches and
 * importSequences list files with findFiles, turn path components into zero-based numbers with
 * parseNumber, and hand each path to the matching slot's import. An IOException is logged rather
 * than thrown, while a name that does not parse escapes as a NumberFormatException.
 */
package app.edit;

import app.patch.BankId;
import app.patch.PatchBankCollection;
import app.sequence.BankSlot;
import app.sequence.SequenceBankCollection;

import common.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class PatchFiles {
    /**
     * Takes the path component `start` places from the end (1 is the file, 2 its directory, 3 the
     * grandparent), drops `offset` leading characters and parses the rest as a one-based number.
     * For example, a directory "abcde12" with start 2 and offset 5 yields "12", returned as 11.
     */
    public static int parseNumber(Path path, int start, int offset) {
        String s = path.getName(
                path.getNameCount() - start).toFile().getName();
        final String f = s.substring(offset);
        return Integer.parseInt(f) - 1;
    }
    public static Path getGrandparent(Path path) {
        return path.getParent().getParent();
    }
    public static List findFiles(Path folder, String suffix)
                                                        throws IOException {
        // Files.walk includes the root and every directory. The suffix test is on the whole path
        // string, so "mmp" matches any path ending in those letters, dot or not. The try closes
        // the stream.
        try (Stream<Path> walk = Files.walk(folder)) {
            return walk.filter(file -> file.toString().endsWith(suffix))
                    .collect(Collectors.toList());
        }
    }
    public static File[] listMatching(String regex, File folder) {
        // The regex must match the whole file name. listFiles returns null when the folder is not
        // a readable directory.
        return folder.listFiles(file -> file.getName().matches(regex));
    }
    public static void importPatches(
            Path prefix, PatchBankCollection banks) {
        try {
            List paths = PatchFiles.findFiles(prefix, "mmp");
            for (Object o : paths) {
                Path path = (Path) o;
                // The bank comes from the grandparent directory after a 4-character prefix, and
                // the patch from the parent directory after a 5-character prefix.
                BankId bankNo = BankId.fromValue(
                        PatchFiles.parseNumber(path, 3, 4));
                int patchNo = PatchFiles.parseNumber(path, 2, 5);
                banks.findBank(bankNo).getPatch(patchNo).importPatch(path);
            }
        } catch (IOException e) {
            Log.error("Error importing Patches", e);
        }
    }
    public static void importSequences(
            Path prefix, SequenceBankCollection banks) {
        try {
            List paths = PatchFiles.findFiles(prefix, "mmseq");
            for (Object o : paths) {
                Path path = (Path) o;
                BankSlot bankNo = BankSlot.fromCode(
                        PatchFiles.parseNumber(path, 3, 4));
                // Sequences use a 3-character prefix on the parent directory, instead of the 5
                // used for patches.
                int sequenceNo = PatchFiles.parseNumber(path, 2, 3);
                banks.findBank(bankNo).getSequence(sequenceNo).importFile(path);
            }
        } catch (IOException e) {
            Log.error("Error importing Sequences", e);
        }
    }
    public static void deleteRecursively(Path rootPath) throws IOException {
        try (Stream<Path> walk = Files.walk(rootPath)) {
            // Reverse path order puts every child before its parent, so each directory is already
            // empty when its turn comes. A false result from File.delete is ignored.
            walk.sorted(Comparator.reverseOrder())
                    .map(Path::toFile)
                    .forEach(File::delete);
        }
    }
    public static File extractResourceToTemp(String resourcePath,
            String prefix, String suffix) throws IOException {
        // The temp file exists before the resource is opened. A missing resource gives a null
        // stream, and transferTo then throws NullPointerException.
        File f = File.createTempFile(prefix, suffix);
        try (InputStream in =
                ClassLoader.getSystemResourceAsStream(resourcePath);
                OutputStream out = new FileOutputStream(f)) {
            in.transferTo(out);
        }
        return f;
    }
}
