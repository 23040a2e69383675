/*
 * Download result with no known percentage. Its only field is final and always true, so all
 * instances are equal and share one hash code. toString prints the flag.
 */
package app.ui2;

public final class Indeterminate extends DownloadResult {
    public final boolean isIndeterminate;

    public Indeterminate() {
        this.isIndeterminate = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return (o instanceof Indeterminate) && this.isIndeterminate == ((Indeterminate) o).isIndeterminate;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isIndeterminate);
    }

    @Override
    public String toString() {
        return "Indeterminate(isIndeterminate=" + this.isIndeterminate + ")";
    }
}
