/*
 * Extracts a zip archive into a target directory and returns the files it wrote. unzip reads
 * entries in order, creates directories, and streams each file out in 1 KB chunks. Every
 * destination passes through isInsideDir first, so entries whose canonical path leaves the target
 * are skipped. Errors are printed and end extraction with a partial list, except a malformed entry
 * name, which restarts the whole extraction with GBK.
 */
package app.util;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * 解压缩 zip压缩包 到指定目录
     *
     * @param zipPath  待解压缩zip文件包路径
     * @param targetPath 释放路径
     */
    public static List<File> unzip(String zipPath, @Nullable Charset charset, String targetPath) {
        final List<File> unzippedFiles = new ArrayList<>(5);
        ZipInputStream zis = null;
        FileOutputStream os = null;
        try {
            // A null charset means entry names are decoded as UTF-8.
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
            }
            zis = new ZipInputStream(new FileInputStream(zipPath), charset);
            // Its canonical form is the containment root for every isInsideDir check.
            final File baseDir = new File(targetPath + File.separator);
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                String path = entry.getName();
                if (entry.isDirectory()) {
                    // Directory entry names end in '/', so the last character is dropped, e.g.
                    // "img/" becomes "img".
                    path =  path.substring(0,path.length()-1); //去掉后面的/
                    File folderPath = new File(targetPath + File.separator + path);
                    // Entries that resolve outside the target, such as "../x/", are skipped and
                    // not created.
                    if (!isInsideDir(baseDir, folderPath)) {
                        continue;
                    }
                    //先创建目录路径
                    folderPath.mkdirs();
                    continue;
                }
                File tarFile = new File(targetPath + File.separator + path);
                if (!isInsideDir(baseDir, tarFile)) {
                    continue;
                }
                // Parent folders may be missing because an archive need not list directory entries
                // before their files.
                if (!tarFile.getParentFile().exists()) {
                    //先创建上级目录
                    tarFile.getParentFile().mkdirs();
                }
                //打开待写入文件
                os = new FileOutputStream(tarFile);
                //提取文件
                byte[] cache = new byte[1024];
                int readBuff;
                while ((readBuff = zis.read(cache)) != -1) {
                    os.write(cache, 0, readBuff);
                    os.flush();
                }
                // Closed after each entry; the finally block only handles a stream left open by an
                // exception.
                os.close();
                // Only files written through to the end are listed.
                unzippedFiles.add(tarFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // entry names not valid in the charset: retry with GBK
            if (e.getMessage() != null && e.getMessage().contains("MALFORMED[1]") && !charset.displayName().toLowerCase().contains("gbk")) {
                // The retry begins again at the first entry, so files written before the failure
                // are written again and its list replaces the partial one; a charset already named
                // GBK skips this, which ends the recursion.
                return unzip(zipPath, Charset.forName("GBK"), targetPath);
            }
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After any other error, this holds the files finished before the failing entry.
        return unzippedFiles;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links; the base directory itself
     * counts as inside.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        final String basePath = baseDir.getCanonicalPath();
        final String filePath = file.getCanonicalPath();
        if (filePath.equals(basePath)) {
            return true;
        }
        // Appending the separator keeps a sibling such as /data/out2 from passing as inside
        // /data/out.
        final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }
}
