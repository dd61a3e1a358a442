/*
 * Classifies file extensions by exact string match, either as image types or as the wider set the
 * app supports.
 */
package unnamed;

public class FileTypeUtils {
    public static boolean isImageExtension(String extension) {
        // Matching is case-sensitive, so "JPG" gives false. A null extension throws
        // NullPointerException from the string switch.
        switch (extension) {
            case "jpg":
            case "jpeg":
            case "png":
                return true;

            default:
                return false;
        }
    }

    public static boolean isSupportedExtension(String extension) {
        switch (extension) {
            case "jpg":
            case "jpeg":
            case "png":
            case "doc":
            case "docx":
            case "pdf":
            case "mp3":
            case "mp4":
                return true;
        }

        return false;
    }
}
