/*
 * Holds the file of a completed download. Two results are equal exactly when their files are
 * equal, and the hash follows the file.
 */
package app.ui2

import java.io.File

public class Finished(
    public val file: File
) : DownloadResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Finished) return false

        if (file != other.file) return false

        return true
    }

    override fun hashCode(): Int {
        return file.hashCode()
    }

    override fun toString(): String {
        return "Finished(file=$file)"
    }
}
