/*
 * Download result carrying a percentage. Equality, hashing and toString use only percent, so two
 * Progress(40) values compare equal. Any int is accepted, including negatives or values above 100.
 */
package app.ui2;


public final class Progress extends DownloadResult {
    public final int percent;

    public Progress(int percent) {
        this.percent = percent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return (o instanceof Progress) && this.percent == ((Progress) o).percent;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.percent);
    }

    @Override
    public String toString() {
        return "Progress(percent=" + this.percent + ")";
    }
}
