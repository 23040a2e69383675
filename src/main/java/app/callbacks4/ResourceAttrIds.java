/*
 * Holds four fixed arrays of resource attribute ids as shared static constants; the abstract class
 * has no other members.
 */
package app.callbacks4;

public abstract class ResourceAttrIds {
    public static final int[] attrIdGroupA = {2130968685, 2130969593, 2130969694, 2130969875};
    public static final int[] attrIdGroupB = {2130969586};
    public static final int[] attrIdGroupC = {2130968887, 2130968997, 2130968998, 2130969525};
    public static final int[] attrIdGroupD = {2130968648, 2130969501, 2130969552, 2130969649, 2130969814, 2130969929};
}
