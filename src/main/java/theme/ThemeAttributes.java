/*
 * Holds one shared static array of twelve int values and no other members.
 */
package theme;

public abstract class ThemeAttributes {
   public static final int[] themeAttrs = new int[]{16842948, 16842987, 16842993, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969224, 2130969538, 2130969599, 2130969617};
}
