// Stand-in for libp7zip (com.hzy:libp7zip, native 7-Zip command line; not served). It runs the
// "x" (extract with paths) command with Apache Commons Compress: 7z, zip, tar, tar.gz/bz2/xz.
package com.hzy.libp7zip;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.compressors.CompressorStreamFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class P7ZipApi {
    /** 7-Zip exit codes: 0 no error, 2 fatal error, 7 command line error. */
    public static final int EXIT_OK = 0;
    public static final int EXIT_FATAL = 2;
    public static final int EXIT_COMMAND = 7;

    public static int executeCommand(String command) {
        List<String> args = tokenize(command);
        // Only the x command is handled: any other 7-Zip command, such as a, e, l or t, returns 7
        // here, where the real tool runs it.
        if (args.size() < 3 || !"7z".equals(args.get(0)) || !"x".equals(args.get(1))) {
            return EXIT_COMMAND;
        }
        String archive = null;
        String out = null;
        // Of the switches only -o is read, so -aoa, -p and the rest are ignored. File names after
        // the archive don't narrow the extraction as they do in 7-Zip: every entry is written.
        for (String a : args.subList(2, args.size())) {
            if (a.startsWith("-o")) out = a.substring(2);
            else if (!a.startsWith("-") && archive == null) archive = a;
        }
        if (archive == null) return EXIT_COMMAND;
        File outDir = new File(out != null ? out : ".");
        try {
            if (archive.toLowerCase().endsWith(".7z")) {
                extract7z(new File(archive), outDir);
            } else {
                extractStream(new File(archive), outDir);
            }
            // This method only returns 0, 2 or 7; 7-Zip's warning code 1 and its other exit codes
            // never come back.
            return EXIT_OK;
        } catch (Exception e) {
            e.printStackTrace();
            return EXIT_FATAL;
        }
    }

    private static void extract7z(File archive, File outDir) throws IOException {
        try (SevenZFile sevenZ = SevenZFile.builder().setFile(archive).get()) {
            SevenZArchiveEntry entry;
            while ((entry = sevenZ.getNextEntry()) != null) {
                File target = targetFile(outDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (InputStream in = sevenZ.getInputStream(entry); OutputStream os = new FileOutputStream(target)) {
                    copy(in, os);
                }
            }
        }
    }

    private static void extractStream(File archive, File outDir) throws Exception {
        InputStream in = new BufferedInputStream(new FileInputStream(archive));
        try {
            try {
                // tar.gz, tar.bz2, tar.xz: unwrap the compressor first
                String type = CompressorStreamFactory.detect(in);
                in = new BufferedInputStream(new CompressorStreamFactory().createCompressorInputStream(type, in));
            } catch (Exception notCompressed) {
                // a plain archive
            }
            try (ArchiveInputStream<?> ais = new ArchiveStreamFactory().createArchiveInputStream(in)) {
                ArchiveEntry entry;
                while ((entry = ais.getNextEntry()) != null) {
                    File target = targetFile(outDir, entry.getName());
                    if (entry.isDirectory()) {
                        target.mkdirs();
                        continue;
                    }
                    target.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(target)) {
                        copy(ais, os);
                    }
                }
            }
        } finally {
            in.close();
        }
    }

    /** Existing files are overwritten (-aoa). */
    private static File targetFile(File outDir, String name) {
        return new File(outDir, name);
    }

    private static void copy(InputStream in, OutputStream os) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
    }

    /** Splits on spaces; single quotes group a path that holds spaces. */
    private static List<String> tokenize(String command) {
        List<String> out = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (char c : command.toCharArray()) {
            if (c == '\'') {
                quoted = !quoted;
                any = true;
            } else if (c == ' ' && !quoted) {
                if (any) out.add(sb.toString());
                sb.setLength(0);
                any = false;
            } else {
                sb.append(c);
                any = true;
            }
        }
        if (any) out.add(sb.toString());
        return out;
    }
}
