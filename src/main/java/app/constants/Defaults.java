/*
 * Two shared IndexedFunction constants, built with the arguments 4 and 5.
 */
package app.constants;

import app.functions.IndexedFunction;

public abstract class Defaults {
    public static final IndexedFunction SIZE_SMALL = new IndexedFunction(4);
    public static final IndexedFunction SIZE_LARGE = new IndexedFunction(5);

}
